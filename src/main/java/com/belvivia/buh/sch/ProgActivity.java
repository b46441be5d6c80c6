/*
 * Shows a static about screen from the activity_prog layout with its action bar titled "О
 * программе"; it uses no database or shared state.
 */
package com.belvivia.buh.sch;

import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

public class ProgActivity extends SherlockActivity  {

	private ActionBar actionbar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_prog);

        
        actionbar = getSupportActionBar();
        actionbar.setTitle("О программе");
	}

}
