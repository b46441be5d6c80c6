/*
 * Robolectric tests for MainActivity, the account list. launch starts whatever activity the
 * package's launch intent names, provided it extends MainActivity. It lets queued work build the
 * action bar menu, then reads the list view that every test uses. Tests cover the full list and
 * how heading rows are styled, narrowing the list through the search view, tapping a heading
 * versus an account, and opening the about screen from the info menu item. The expected numbers
 * rest on the same 29-account database as DataBaseHelperTest.
 */
package com.belvivia.buh.sch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.widget.SearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Row count of the unfiltered list; the search test expects this again after the query is
     * cleared.
     */
    private static final int ACCOUNTS = 29;
    /**
     * Text color expected on heading rows; ordinary account rows use white.
     */
    private static final int HEADING = Color.argb(255, 51, 181, 229);

    private ActivityController<? extends MainActivity> controller;
    private MainActivity activity;
    private ListView list;

    /** Starts the app as the launcher does, and lets the framework build the action bar menu. */
    @Before
    public void launch() throws Exception {
        // Going through the package manager tests the class the launcher would start; asSubclass
        // throws if it is not a MainActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.belvivia.buh.sch");
        Class<? extends MainActivity> main =
                Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class);
        controller = Robolectric.buildActivity(main, launch).setup().visible();
        activity = controller.get();
        // Idling lets the options menu be created, so the search view exists in the window's view
        // tree.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list = (ListView) activity.findViewById(R.id.lv_list);
    }

    private TextView row(int position, int view) {
        // Asks the adapter for a new row view with no recycled view, so row styling can be read
        // without laying out the list.
        return (TextView) list.getAdapter().getView(position, null, list).findViewById(view);
    }

    @Test
    public void startListsAllAccountsWithHeadingsHighlighted() {
        ListAdapter adapter = list.getAdapter();
        assertEquals(ACCOUNTS, adapter.getCount());
        // Strictly rising _id values show the list is ordered by _id.
        long previous = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            Cursor c = (Cursor) adapter.getItem(i);
            long id = c.getLong(c.getColumnIndexOrThrow("_id"));
            assertTrue(previous < id);
            previous = id;
            System.out.println(id + "\t" + c.getString(c.getColumnIndexOrThrow("name")));
        }
        // Position 0 is a heading row: id "10", bold, in the heading color.
        TextView heading = row(0, R.id.lv_item_name);
        assertEquals("10", row(0, R.id.lv_item_id).getText().toString());
        assertEquals("Раздел I. Внеоборотные активы", heading.getText().toString());
        assertEquals(HEADING, heading.getCurrentTextColor());
        assertEquals(Typeface.BOLD, heading.getTypeface().getStyle());
        TextView account = row(1, R.id.lv_item_name);
        assertEquals("01 Основные средства", account.getText().toString());
        assertEquals(Color.WHITE, account.getCurrentTextColor());
        // A plain row may have no typeface set at all, so null counts as normal.
        assertTrue(account.getTypeface() == null || account.getTypeface().getStyle() == Typeface.NORMAL);
    }

    /**
     * Depth-first walk that returns the first SearchView found, or null; the search view sits in
     * the action bar rather than under a known id.
     */
    private static SearchView find(View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Cursor listed() {
        return ((CursorAdapter) list.getAdapter()).getCursor();
    }

    @Test
    public void searchNarrowsTheListAndClearingRestoresIt() {
        SearchView search = find(activity.getWindow().getDecorView());
        Cursor all = listed();
        // Changing the query without submitting swaps in a filtered cursor, and the old cursor
        // must be closed; "касс" leaves one row.
        search.setQuery("касс", false);
        assertTrue(all.isClosed());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("50 Касса", row(0, R.id.lv_item_name).getText().toString());
        // Submitting goes through the same filtering; "расчет" matches 5 accounts.
        activity.onQueryTextSubmit("расчет");
        assertEquals(5, list.getAdapter().getCount());
        search.setQuery("", false);
        assertEquals(ACCOUNTS, list.getAdapter().getCount());
        // Destroying the activity must also close the cursor still held by the adapter.
        controller.destroy();
        assertTrue(listed().isClosed());
    }

    @Test
    public void tapOpensAnAccountButNotAHeading() {
        // Tapping a heading only shows a toast and starts nothing.
        shadowOf(list).performItemClick(0);
        assertEquals("Выберите счет", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(list).performItemClick(1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailedActivity.class.getName(), started.getComponent().getClassName());
        // Row 1 has _id 20, which becomes the "id" extra of the new card.
        assertEquals("20", started.getStringExtra("id"));
    }

    @Test
    public void infoItemOpensTheAboutScreen() {
        // Dispatches the info item as if it were chosen from the options menu.
        activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.bt_info, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProgActivity.class.getName(), started.getComponent().getClassName());

        ProgActivity about = Robolectric.buildActivity(ProgActivity.class, started).setup().visible().get();
        assertEquals("О программе", about.getSupportActionBar().getTitle());
        // The about screen's content root holds a single TextView showing prog_text.
        TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(about.getString(R.string.prog_text), text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
    }
}
