/*
 * Binds cursor columns into the account rows of the SimpleCursorAdapter lists used by MainActivity
 * and DetailedActivity: it writes the id and name text and styles the name label by the row's id.
 */
package com.belvivia.buh.sch;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.widget.SimpleCursorAdapter;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MYViewBinder implements SimpleCursorAdapter.ViewBinder {
	// Вьюбиндер для раскраски иде-стайл
	@Override
	public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
	    switch (view.getId()) {
	        case R.id.lv_item_id: // id счета рядом с названием
	            String id = cursor.getString(columnIndex);
	            ((TextView) view).setText(id);
		        // The label is found through the id view's parent, so both views must sit in the
		        // same RelativeLayout row.
		        TextView label = (TextView) ((RelativeLayout) view.getParent()).findViewById(R.id.lv_item_name);
		        // заголовки разделов выделяем цветом и жирным шрифтом
	        	if (id.equals("10") || id.equals("100") || id.equals("170") || id.equals("250") || id.equals("330") ||  id.equals("410") ||  id.equals("560") ||  id.equals("630") ||  id.equals("710")) {
	        		label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
	        		label.setTextColor(Color.argb(255,51,181,229));
	        		label.setTypeface(null, Typeface.BOLD);
	        	} else {
		        	// Other ids reset size, color and typeface, because ListView reuses row views
		        	// and a reused accent row would otherwise keep its style.
		        	label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		        	label.setTextColor(Color.WHITE);
		        	label.setTypeface(null, Typeface.NORMAL);
		        }
	            break;
	        case R.id.lv_item_name:
	        	String name = cursor.getString(columnIndex);
	            ((TextView) view).setText(name);
	            break;
	        default:
	            break;
	    }
	    // Returning true for every view tells the adapter the binding is done, so its default text
	    // binding never runs.
	    return true;
	}
}
