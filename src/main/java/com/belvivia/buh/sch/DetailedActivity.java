/*
 * Shows one account, chosen by the "id" string extra, as three swipeable pages: its description,
 * its sub-accounts, and its corresponding accounts in debit and credit lists. onCreate opens the
 * bundled database, copies the account row into the fields id, name, description and subs, then
 * builds the pager and the action bar tabs. The fragments read those fields and the helper from
 * their host activity, so they only work inside a DetailedActivity whose onCreate has run. Tabs
 * and pages are kept in step both ways, and the share item sends the description with the name as
 * subject.
 */
package com.belvivia.buh.sch;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.ShareActionProvider;

import java.io.IOException;

public class DetailedActivity extends SherlockFragmentActivity {

	/**
	 * Static, so that the fragment manager can create it again after a rotation. It reads
	 * myDbHelper and id from its DetailedActivity, so it depends on onCreate having filled them.
	 */
	public static class CorrFragment extends SherlockFragment {
		
	    @Override
		public SherlockFragmentActivity getSherlockActivity() {
			return super.getSherlockActivity();
		}
	    
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
            View frag = inflater.inflate(R.layout.fragment_corr, container, false);
            // Every database call and click below goes through this cast, so the fragment can only
            // be hosted by DetailedActivity; the final local lets the click listeners reach it.
            final DetailedActivity activity = (DetailedActivity) getActivity();
            
	            // лейаут с табхостом
	            TabHost tabHost = (TabHost) frag.findViewById(android.R.id.tabhost);
	            // setup() must come before addTab here, because the TabHost is found by id inside
	            // an inflated layout rather than provided by a TabActivity.
	            tabHost.setup();
	            
	            // A tab is added only when the account has correspondents of that type, "0" being
	            // debit and "1" credit; an account with only credit correspondents shows just the
	            // "По кредиту" tab, and one with none shows no tab at all.
	            if (activity.myDbHelper.hasCorrs(activity.id, "0")) {
		            TabHost.TabSpec tabSpec = tabHost.newTabSpec("tag1");
		            tabSpec.setContent(R.id.tab_debt);
		        	tabSpec.setIndicator("По дебету");
		        	tabHost.addTab(tabSpec);
	            }
	            if (activity.myDbHelper.hasCorrs(activity.id, "1")) {
		        	TabHost.TabSpec tabSpec = tabHost.newTabSpec("tag2");
		            tabSpec.setContent(R.id.tab_cred);
		        	tabSpec.setIndicator("По кредиту");
		        	tabHost.addTab(tabSpec);
	            }
	        	
	            // ListView для доступа к вкладкам
	            ListView lv_debt = (ListView) frag.findViewById(R.id.lv_debt);
	            // Both lists are filled below whether or not their tab was added above.
	            ListView lv_cred = (ListView) frag.findViewById(R.id.lv_cred);

	            // делаем запрос корр. счетов по дебету, получаем Cursor
	            Cursor cursor = activity.myDbHelper.getCorr(activity.id,"0");
	            
	            // данные и те поля, в которые эти данные ложатся
	            String[] from = new String[] {"name", "_id"};
	            // Columns and views pair by position, name into lv_item_name and _id into
	            // lv_item_id; getCorr returns its id column under the name _id, which
	            // SimpleCursorAdapter needs.
	            int[] to = new int[] {R.id.lv_item_name, R.id.lv_item_id};
	            
	            // создаем адаптер и настраиваем список
	            SimpleCursorAdapter adapter =  new SimpleCursorAdapter(activity, R.layout.lv_item, cursor, from, to, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
	            // handling the pretty colors
	            adapter.setViewBinder(new MYViewBinder());
	            lv_debt.setAdapter(adapter);
	            // по клику на элемент перех к нему
	            lv_debt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
	    		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    		        // The account id is read from the row's text. The long id parameter
	    		        // is not used.
	    		        String new_item_id = ((TextView) view
	    		                .findViewById(R.id.lv_item_id)).getText().toString();
	    				// Opening another DetailedActivity for the clicked account stacks it on
	    				// top of this one, so Back returns through each account visited in turn.
	    				Intent intent = new Intent(activity, DetailedActivity.class);
						intent.putExtra("id", new_item_id);
						activity.startActivity(intent);
	    		    }
	            });


	            // то же для кредита
	            Cursor cursor1 = activity.myDbHelper.getCorr(activity.id, "1");
	            // The credit list reuses the same from and to arrays; only the type passed to
	            // getCorr differs from the debit list.
	            SimpleCursorAdapter adapter1 =  new SimpleCursorAdapter(activity, R.layout.lv_item, cursor1, from, to, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
	            // handling the pretty colors
	            adapter1.setViewBinder(new MYViewBinder());
	            lv_cred.setAdapter(adapter1);
	            // по клику на элемент перех к нему
	            lv_cred.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
	    		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    		        String new_item_id = ((TextView) view
	    		                .findViewById(R.id.lv_item_id)).getText().toString();
	    				Intent intent = new Intent(activity, DetailedActivity.class);
						intent.putExtra("id", new_item_id);
						activity.startActivity(intent);
	    		    }
	            });

	            return frag;
		}
	    
	    @Override
	    public void onSaveInstanceState(Bundle outState) {
	    	super.onSaveInstanceState(outState);
	        setUserVisibleHint(true);
	    }

	    @Override
	    public void onViewCreated(View view, Bundle savedInstanceState) {
	        super.onViewCreated(view, savedInstanceState);
	    }
	}
	
	public static class SubsFragment extends SherlockFragment {
	
	    @Override
		public SherlockFragmentActivity getSherlockActivity() {
			return super.getSherlockActivity();
		}
	    
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
            View frag = inflater.inflate(R.layout.fragment_subs, container, false);
            
            TextView tv = (TextView) frag.findViewById(R.id.tv_subs);
            // subs holds either the account's subs column or, when hasSubs found it empty, the
            // placeholder message set in onCreate.
            tv.setText(((DetailedActivity) getActivity()).subs);

	        return frag;
		}
	    
	    @Override
	    public void onSaveInstanceState(Bundle outState) {
	    	super.onSaveInstanceState(outState);
	        setUserVisibleHint(true);
	    }

	    @Override
	    public void onViewCreated(View view, Bundle savedInstanceState) {
	        super.onViewCreated(view, savedInstanceState);
	    }
	}
	
	public static class AboutFragment extends SherlockFragment {

		@Override
		public SherlockFragmentActivity getSherlockActivity() {
			return super.getSherlockActivity();
		}
	    
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
            View frag = inflater.inflate(R.layout.fragment_about, container, false);

            TextView tv = (TextView) frag.findViewById(R.id.tv_description);
            // description comes straight from the account row read in onCreate.
            tv.setText(((DetailedActivity) getActivity()).description);

            return frag;
		}
	    
	    @Override
	    public void onSaveInstanceState(Bundle outState) {
	    	super.onSaveInstanceState(outState);
	        setUserVisibleHint(true);
	    }

	    @Override
	    public void onViewCreated(View view, Bundle savedInstanceState) {
	        super.onViewCreated(view, savedInstanceState);
	    }
	}

	    /**
	     * Page positions must match the order the tabs are added in onCreate: 0 for the
	     * description, 1 for sub-accounts, 2 for corresponding accounts; any other position also
	     * yields a CorrFragment. FragmentPagerAdapter asks getItem only for pages the fragment
	     * manager does not already hold.
	     */
	    public class ViewPagerAdapter extends FragmentPagerAdapter{
	        /**
	         * Must equal the number of action bar tabs, since each tab position is passed straight
	         * to the pager.
	         */
	        final int PAGE_COUNT = 3;

			public ViewPagerAdapter(FragmentManager fm) {
				super(fm);
			}
			
			@Override
			public int getCount() {
				return PAGE_COUNT;
			}

			@Override
			public Fragment getItem(int position) {
				switch (position) {
				case 0:
					return new AboutFragment();
				case 1:
					return new SubsFragment();
				default:
					return new CorrFragment();
				}
			}
	    }

		private ActionBar mActionBar;
	    private ViewPager mPager;
		/**
		 * Reused as a scratch holder while the three tabs are built.
		 */
		ActionBar.Tab tab;
		// помощник для запросов к БД
		DataBaseHelper myDbHelper;
		// парам из бандла
		String item_id;
		// все данные для текущего аккаунта
		String id;
		String name;
		String description;
		String subs;
		// провайдер для отправки
		private ShareActionProvider provider;
		
	    @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_detailed);

	        // получаем параметры из главной
			Bundle extras = getIntent().getExtras();
			// MainActivity and the correspondent lists both put the id as a String under "id", and
			// getItem concatenates it into its query.
			item_id = extras.getString("id");
	        // instantiate the db helper
	        myDbHelper = new DataBaseHelper(this, this);
	        try {
	            	// createDataBase copies the bundled database from assets when none exists or
	            	// the version saved in preferences differs; openDataBase must follow, since
	            	// every query below runs on the read-only handle it opens.
	            	myDbHelper.createDataBase();
	         } catch (IOException ioe) {
	         		throw new Error("Unable to create database");
	         }
	        try {
	        		myDbHelper.openDataBase();
	         }catch(SQLException sqle){
	               throw sqle;
	         }
			// получаем все данные из бд для текущего аккаунта
	        Cursor cursor = myDbHelper.getItem(item_id);
	        // Indexes follow getItem's column order: _id, name, description, subs. When no row
	        // matches, finish() is called but the rest of onCreate still runs with these fields
	        // left null.
	        if (cursor.moveToFirst()) {
	        	id = cursor.getString(0);
	        	name = cursor.getString(1);
	        	description = cursor.getString(2);
	        	subs = cursor.getString(3);
	        } else finish();
	        cursor.close();
	        // если субсчетов нет - выводим сообщение
	        if (!myDbHelper.hasSubs(item_id)) {subs = "Субсчетов для данного счета нет.";}
			
			// настраиваем нав бар
	        mActionBar = getSupportActionBar();
	        // Tab navigation mode is set before the tabs are added at the end of onCreate.
	        mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);            
			mActionBar.setDisplayHomeAsUpEnabled(true);
			mActionBar.setTitle(name);

			 
			// настраиваем пейджер
			mPager = (ViewPager) findViewById(R.id.pager);
			FragmentManager fm = getSupportFragmentManager();
			// Page change listener for ViewPager
	        ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
	            @Override
	            public void onPageSelected(int position) {
	                super.onPageSelected(position);
	                // Swiping the pager selects the action bar tab at the same position.
	                mActionBar.setSelectedNavigationItem(position);
	            }
	        };
	        mPager.setOnPageChangeListener(pageChangeListener);

			
			ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(fm);
			mPager.setAdapter(pagerAdapter);
			
			
			// Обработчик вкладок
			ActionBar.TabListener tabListener = new ActionBar.TabListener() {
				@Override
				// При нажатии на вкладку выбираем фрагмент 
				public void onTabSelected(ActionBar.Tab tab,
						FragmentTransaction ft) {
					// Tapping a tab moves the pager to the same position, the reverse of the page
					// listener above.
					mPager.setCurrentItem(tab.getPosition());
				}
				@Override
				public void onTabUnselected(ActionBar.Tab tab,
						FragmentTransaction ft) {
				}
				@Override
				public void onTabReselected(ActionBar.Tab tab,
						FragmentTransaction ft) {
				}
			};
			
			// создаем вкладки
			tab = mActionBar.newTab()
						.setText("Описание")
						.setTabListener(tabListener);
		    
		    // Tabs are added in pager page order, so a tab's position equals its page position.
		    mActionBar.addTab(tab);
		    
			tab = mActionBar.newTab()
						.setText("Субсчета")
						.setTabListener(tabListener);
		    
		    mActionBar.addTab(tab);
		    
			tab = mActionBar.newTab()
						.setText("Корр. счета")
						.setTabListener(tabListener);
		    
		    mActionBar.addTab(tab);
		    
		    
		}
		

	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	    	getSupportMenuInflater().inflate(R.menu.detailed, menu);
	        // The share button is served by the menu item's ShareActionProvider, which gets its
	        // intent here before the user opens it.
	        provider = (ShareActionProvider) menu.findItem(R.id.bt_share).getActionProvider(); 
	        Intent share = new Intent(android.content.Intent.ACTION_SEND);
	        // The shared text is the description followed by an attribution line, and the subject,
	        // used by mail apps, is the account name; both read fields filled in onCreate.
	        share.setType("text/plain");
	        // Добавляем текст
	        share.putExtra(Intent.EXTRA_TEXT, description+"\n\n \""+ "Данные взяты из программы "+"Бухгалтер.План Счетов\"" + " (https://play.google.com/store/apps/details?id=com.belvivia.buh.sch)");
	     // Добавляем заголовок (только для писем)
	        share.putExtra(Intent.EXTRA_SUBJECT, name+" (Бухгалтер.План Счетов)");
	        // Заносим Intent во ShareActionProvider
	        provider.setShareIntent(share);
	        return true;
	    }
	    

	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        switch (item.getItemId()) {
	        case R.id.bt_share:
	            // Nothing to do here, as the provider performs the share itself.
	            return true;
	        case android.R.id.home:
	            // Up just finishes, returning to whichever screen started this one, the main list
	            // or a previous account.
	            finish();
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	        }
	    }

	    @Override
	    protected void onDestroy() {
	        super.onDestroy();
	        // Closes the helper's read-only database handle and then the helper itself.
	        myDbHelper.close();
	    }
}
