/*
 * Fetches the intent that the share provider's activity chooser model holds under its default
 * history file, so tests can inspect what a screen shares.
 */
package com.actionbarsherlock.widget;

import android.content.Context;
import android.content.Intent;

/**
 * Test access to the intent that a ShareActionProvider hands to its data model, which
 * ActionBarSherlock keeps package-private.
 */
public final class SharedIntent {

    private SharedIntent() {}

    public static Intent of(Context context) {
        // Both the model and the file name are package-private, hence this helper's package.
        return ActivityChooserModel.get(context, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME).getIntent();
    }
}
