/*
 * Lists every account from the bundled database and narrows the list as the user types in the
 * action bar search; tapping an account row opens DetailedActivity with its id, while section rows
 * only show a toast. onCreate prepares and opens the database before the first setList call, and
 * the cursor field holds the list's current cursor, replaced on each search change and closed in
 * onDestroy.
 */
package com.belvivia.buh.sch;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;

import java.io.IOException;

public class MainActivity extends SherlockActivity implements SearchView.OnQueryTextListener {
	
	private ListView lv;
	// курсор для списка аккаунтов
	private Cursor cursor;
	// поля курсора и вью, в которые они ложатся
	final String[] from = new String[] {"name", "_id"};
	final int[] to = new int[] {R.id.lv_item_name, R.id.lv_item_id};
	// ссылка для хранения дб
	private DataBaseHelper myDbHelper;
	// actionbar
	private ActionBar actionbar;
	// поиск и его текст
	private SearchView mSearchView;

	/**
	 * An empty string selects all accounts; any other text goes to getList(search), which matches
	 * name_up against the upper-cased text anywhere in it, so "касса" becomes the pattern
	 * "%КАССА%".
	 */
	private void setList(String search) {
		Cursor old = cursor;
		if (search.equals("")) {
			cursor = myDbHelper.getList();
		} else {
			cursor = myDbHelper.getList(search);
		}
        // Each call builds a new cursor and adapter, so the list is rebuilt on every search
        // change; the cursor it replaces is closed once the list has let go of it.
        SimpleCursorAdapter adapter =  new SimpleCursorAdapter(this, R.layout.lv_item, cursor, from, to, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        // handling the pretty colors
        adapter.setViewBinder(new MYViewBinder());
        lv.setAdapter(adapter);
        if (old != null) old.close();
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        lv = (ListView) findViewById(R.id.lv_list);
        
        actionbar = getSupportActionBar();
        actionbar.setTitle(R.string.app_name);

        // instantiate the db helper
        myDbHelper = new DataBaseHelper(this, this);
        try {
        	myDbHelper.createDataBase();
         } catch (IOException ioe) {
         		throw new Error("Unable to create database");
         }
        try {
        	myDbHelper.openDataBase();
         }catch(SQLException sqle){
               throw sqle;
         }
        
		// The first list load needs the database opened just above, and leaves cursor non-null for
		// onDestroy.
		setList("");
        
        // по клику на элемент перех к нему
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			// если разделитель - тоаст, иначе переходим к элементу
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		        String item_name = ((TextView) view
		                .findViewById(R.id.lv_item_name)).getText().toString();
		        // Section rows are recognised by the visible name text starting with "Раздел ",
		        // not by their id.
		        if (item_name.startsWith("Раздел ")) {
		        	Toast.makeText(MainActivity.this, "Выберите счет", Toast.LENGTH_SHORT).show();
		        }
		        else {
		        	// The id is taken from the row's id view text, the same string
		        	// DetailedActivity later reads from the "id" extra.
		        	String new_item_id = ((TextView) view
			                .findViewById(R.id.lv_item_id)).getText().toString();
					Intent intent = new Intent(MainActivity.this, DetailedActivity.class);
					intent.putExtra("id", new_item_id);
					startActivity(intent);
		        }
		    }
        });
    }
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
        getSupportMenuInflater().inflate(R.menu.main, menu);
        // The search box is the action view of bt_search; with this activity as listener, each
        // keystroke and each submit rebuilds the list.
        mSearchView = (SearchView) menu.findItem(R.id.bt_search).getActionView();
        mSearchView.setOnQueryTextListener(this);
        return true;
    }
    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.bt_info:
        	// Opens the about screen.
        	Intent intent = new Intent(this, ProgActivity.class);
			startActivity(intent);
            return true;
        case android.R.id.home:
            finish();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }


	@Override
	public boolean onQueryTextSubmit(String query) {
		setList(query);
		return true;
	}


	@Override
	public boolean onQueryTextChange(String newText) {
		// Clearing the box passes "", which restores the full list.
		setList(newText);
		return true;
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the list's current cursor before the helper closes the database.
		cursor.close();
		myDbHelper.close();
	}

}
