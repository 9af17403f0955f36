/*
 * Adapts a database Cursor to list rows, where newView inflates a row layout and bindView fills it
 * from the cursor's current row. Both fonts are loaded once in the constructor and reused for
 * every row bound.
 */
package com.lorvenia.heartbeat;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.support.v4.widget.CursorAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvenia.cardiographheartbeat.R;

class CustomCursorAdapter extends CursorAdapter {

	LayoutInflater inflater;
	Context context;
	Typeface tf1,tf2 ;

	public CustomCursorAdapter(Context context, Cursor c) {
		super(context, c);
		inflater = LayoutInflater.from(context);
		this.context = context;
		tf1 = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Condensed.ttf");
		tf2 = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Light.ttf");
	}

	
	@Override
	public void bindView(View view, Context context, Cursor cur) {
		TextView text1 = (TextView) view.findViewById(R.id.tvCustom1);
		TextView text2 = (TextView) view.findViewById(R.id.tvCustom2);
		// Column 1 gets a unit suffix, so a value of "72" shows as "72 bpm"; column 2 is shown
		// unchanged.
		text1.setText(cur.getString(1) + " bpm");
		text2.setText(cur.getString(2));
		// Sizes of 20 and 16 density-independent pixels, converted to pixels and set as pixels.
		float pixels1 = context.getResources().getDisplayMetrics().density * 20;
		float pixels2 = context.getResources().getDisplayMetrics().density * 16;
		// On a screen with density 2.0 this gives 40 px and 32 px.
		text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixels1);
		text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixels2);
		text1.setTypeface(tf1);
		text2.setTypeface(tf2);
		
	}

	@Override
	public View newView(Context context, Cursor cur, ViewGroup parent) {

		// Passing false keeps the row detached, since the list view attaches it itself.
		return inflater.inflate(R.layout.custom_row,parent,false);
	}

}
