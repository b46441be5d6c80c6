/*
 * Robolectric tests for DataBaseHelper. The first test shows that createDataBase fills a missing
 * database file with 29 accounts. It keeps an existing file as it is, and it refills the file when
 * the "dbv" preference no longer matches. The second test checks hasSubs on known account ids.
 * Each test gets a fresh activity and helper from setUp. It always calls createDataBase before
 * openDataBase.
 */
package com.belvivia.buh.sch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    private Activity activity;
    private DataBaseHelper helper;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).create().get();
        helper = new DataBaseHelper(activity, activity);
    }

    /**
     * Runs createDataBase, openDataBase and getList in the order the helper needs, then closes the
     * helper and returns the row count.
     */
    private int accountsAfterCreate() throws Exception {
        helper.createDataBase();
        helper.openDataBase();
        int count = helper.getList().getCount();
        helper.close();
        return count;
    }

    @Test
    public void createDataBaseCopiesTheAssetOnlyWhenMissingOrOfAnotherVersion() throws Exception {
        File file = activity.getDatabasePath("bukh.sch");
        assertFalse(file.exists());
        assertEquals(29, accountsAfterCreate());

        // Deleting a row outside the helper makes a rewrite visible: 28 rows afterward means
        // createDataBase left the file alone.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("DELETE FROM accounts WHERE _id = 20");
        db.close();
        assertEquals(28, accountsAfterCreate());

        // Storing "0" under "dbv" in the activity's private preferences makes the next cycle
        // return all 29 rows again.
        activity.getPreferences(Activity.MODE_PRIVATE).edit().putString("dbv", "0").commit();
        assertEquals(29, accountsAfterCreate());
    }

    @Test
    public void hasSubsTakesNullAndEmptySubsAsNone() throws Exception {
        helper.createDataBase();
        helper.openDataBase();
        assertTrue(helper.hasSubs("340"));
        assertFalse(helper.hasSubs("20"));
        assertFalse(helper.hasSubs("30"));
    }
}
