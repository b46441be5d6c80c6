/*
 * Robolectric tests for DetailedActivity, the card of one account. start builds it from the intent
 * MainActivity sends, and open also makes it visible. Tests then switch its three pages through
 * showPage and read the views or the started intents. The "id" extra is the row _id, not the
 * account number. For example, id "340" opens the account titled "50 Касса", whose correspondence
 * page lists accounts 350 and 430 on one list and 350, 420 and 440 on the other. Tests check the
 * title and tabs, how tabs stay in step with the pager, the rebuild after recreation, the
 * sub-account text, the correspondence lists and tab-host tags, the share intent, and the up
 * action.
 */
package com.belvivia.buh.sch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.widget.SharedIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTabHost;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DetailedActivityTest {

    /** Starts the card of an account with the intent that MainActivity sends. */
    private static ActivityController<DetailedActivity> start(String id) {
        // Builds the intent the same way a caller outside the activity would, with only the "id"
        // string extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailedActivity.class);
        intent.putExtra("id", id);
        return Robolectric.buildActivity(DetailedActivity.class, intent).setup();
    }

    /** Opens the card of an account, and lets the framework build its menu. */
    private static DetailedActivity open(String id) {
        DetailedActivity card = start(id).visible().get();
        // Pending main-looper work has not run until this idle, so menu-dependent state such as
        // the share intent would not exist yet.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return card;
    }

    private static void showPage(DetailedActivity card, int page) {
        ActionBar bar = card.getSupportActionBar();
        bar.selectTab(bar.getTabAt(page));
        // Running queued tasks lets the tab selection reach the pager and page views before the
        // caller reads them.
        ShadowLooper.idleMainLooper();
    }

    private static String text(DetailedActivity card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void cardShowsTheAccountOnThreePagesJoinedToTabs() {
        DetailedActivity card = open("340");
        ActionBar bar = card.getSupportActionBar();
        assertEquals("50 Касса", bar.getTitle());
        assertEquals(3, bar.getTabCount());
        assertEquals("Описание", bar.getTabAt(0).getText());
        assertEquals("Субсчета", bar.getTabAt(1).getText());
        assertEquals("Корр. счета", bar.getTabAt(2).getText());
        assertEquals("Наличные деньги и денежные документы в кассе организации.", text(card, R.id.tv_description));

        ViewPager pager = (ViewPager) card.findViewById(R.id.pager);
        // Checks the link in both directions: selecting tab 2 moves the pager, and moving the
        // pager to 1 moves the selected tab.
        showPage(card, 2);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(1, bar.getSelectedNavigationIndex());
    }

    @Test
    public void cardIsRebuiltWhenTheDeviceTurns() {
        // Keeps the controller so the card can be recreated, as on rotation; the rebuilt card must
        // fill its debit list once the third page is shown.
        ActivityController<DetailedActivity> turned = start("340");
        showPage(turned.get(), 2);
        DetailedActivity card = turned.recreate().get();
        showPage(card, 2);
        assertEquals(List.of("350", "430"), ids((ListView) card.findViewById(R.id.lv_debt)));
    }

    @Test
    public void subsPageShowsTheSubAccountsOrThatThereAreNone() {
        DetailedActivity card = open("340");
        showPage(card, 1);
        // Sub-accounts appear one per line, joined by newline characters; account 30 has none and
        // gets a fixed message instead.
        assertEquals("50-1 Касса организации\n50-2 Операционная касса\n50-3 Денежные документы", text(card, R.id.tv_subs));

        card = open("30");
        showPage(card, 1);
        assertEquals("Субсчетов для данного счета нет.", text(card, R.id.tv_subs));
    }

    /**
     * Reads column 0 of each adapter row in list order, so lists can be compared as plain id
     * sequences.
     */
    private static List<String> ids(ListView list) {
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(((Cursor) list.getAdapter().getItem(i)).getString(0));
        }
        return ids;
    }

    /**
     * Shadow of the tab host on the correspondence page, used to see which of its tagged tabs were
     * added.
     */
    private static ShadowTabHost sides(DetailedActivity card) {
        return shadowOf((TabHost) card.findViewById(android.R.id.tabhost));
    }

    @Test
    public void corrPageListsDebitAndCreditAccountsAndOpensThem() {
        DetailedActivity card = open("340");
        showPage(card, 2);
        ListView debit = (ListView) card.findViewById(R.id.lv_debt);
        ListView credit = (ListView) card.findViewById(R.id.lv_cred);
        assertEquals(List.of("350", "430"), ids(debit));
        assertEquals(List.of("350", "420", "440"), ids(credit));
        assertNotNull(sides(card).getSpecByTag("tag1"));
        assertNotNull(sides(card).getSpecByTag("tag2"));

        // Position 1 of the debit list is account 430, so the click must start another card with
        // that id.
        shadowOf(debit).performItemClick(1);
        Intent started = shadowOf(card).getNextStartedActivity();
        assertEquals(DetailedActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("430", started.getStringExtra("id"));

        // Tab tags depend on the account: 340 has both, 20 has only tag1, and 120 has neither.
        card = open("20");
        showPage(card, 2);
        assertNotNull(sides(card).getSpecByTag("tag1"));
        assertNull(sides(card).getSpecByTag("tag2"));

        card = open("120");
        showPage(card, 2);
        assertNull(sides(card).getSpecByTag("tag1"));
        assertNull(sides(card).getSpecByTag("tag2"));
    }

    @Test
    public void shareCarriesTheDescriptionAndTheAccountName() {
        DetailedActivity card = open("340");
        Intent share = SharedIntent.of(card);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // Only the start of the text is compared: the description, a blank line, and the opening
        // of the credit line.
        assertTrue(text.startsWith("Наличные деньги и денежные документы в кассе организации.\n\n \"Данные взяты из программы "));
        // The subject is the action bar title followed by the application name in parentheses.
        assertEquals("50 Касса (Бухгалтер.План Счетов)", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void upFinishesTheCard() {
        DetailedActivity card = open("340");
        // The home item is the action bar up button, and it must finish the card.
        shadowOf(card).clickMenuItem(android.R.id.home);
        assertTrue(card.isFinishing());
    }
}
