/*
 * Shows the saved heart-rate history in a list and lets the user clear it or send it on. The list
 * is backed by a cursor from HistoryDatabase that a CustomCursorAdapter holds. Each use of the
 * database is wrapped in its own open and close. The delete and send buttons first check the row
 * count, so an empty history only shows a toast. Pressing back starts the monitor screen again.
 */
package com.lorvenia.heartbeat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvenia.cardiographheartbeat.R;

import java.util.ArrayList;

public class HistoryDisplay extends Activity implements View.OnClickListener {

	/**
	 * Held open only around each use, then closed straight away by the same block.
	 */
	HistoryDatabase hData;
	ArrayList<String> history_list;
	ListView lv;
	TextView delete, tvSendHistory; // to display the delete button and
									// tvSendHistory button
	Typeface tf;
	ImageView ivDelete, ivSendHistory;// displays image for delete and send
										// history options.

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.history);
		tf = Typeface.createFromAsset(getAssets(), "font/Roboto-Light.ttf");
		hData = new HistoryDatabase(this);
		history_list = new ArrayList<String>();
		delete = (TextView) findViewById(R.id.tvHome3);
		tvSendHistory = (TextView) findViewById(R.id.tvHome4);
		ivDelete = (ImageView) findViewById(R.id.ivHome3);
		ivSendHistory = (ImageView) findViewById(R.id.ivHome4);
		delete.setTypeface(tf);
		tvSendHistory.setTypeface(tf);
		delete.setOnClickListener(this);
		tvSendHistory.setOnClickListener(this);
		ivDelete.setOnClickListener(this);
		ivSendHistory.setOnClickListener(this);
		lv = (ListView) findViewById(R.id.listView);
		hData.open();

		// The adapter keeps this cursor after the database is closed. It is closed in onDestroy,
		// or when the adapter is replaced after a delete.
		lv.setAdapter(new CustomCursorAdapter(this, hData.getDatabaseCursor()));

		hData.close();

	}

	// overriding the onclick listener to provide functions to the delete and
	// send history buttons
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// The icon and the label of each option share a case, so tapping either one does the same
		// thing.
		case R.id.ivHome3:
		case R.id.tvHome3:
			hData.open();
			// show does not block, so close runs before the user answers. That is why the accept
			// handler reopens the database itself.
			if (hData.getRowCount() > 0) {
				showDeleteConfirmationDialog();
			} else {
				Toast.makeText(this, "No History element present",
						Toast.LENGTH_SHORT).show();
			}
			hData.close();
			break;

		case R.id.ivHome4:
		case R.id.tvHome4:
			hData.open();
			if (hData.getRowCount() > 0) {
				SendHistory sh = new SendHistory(this);
				sh.mailHistory();
			} else {
				Toast.makeText(this, "No History element present",
						Toast.LENGTH_SHORT).show();
			}
			hData.close();
			break;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		((CustomCursorAdapter) lv.getAdapter()).getCursor().close();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// HeartRateMonitor finishes itself when it opens this screen, so back must start it again
		// rather than return to it.
		startActivity(new Intent(this, HeartRateMonitor.class));
		finish();
	}

	// Display the delete dialog confirmation
	public void showDeleteConfirmationDialog() {
		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.delete_dialog);
		TextView t = (TextView) dialog.findViewById(R.id.tvDel);
		t.setTypeface(tf);

		Button acceptButton = (Button) dialog.findViewById(R.id.btDelYes);
		acceptButton.setTypeface(tf);
		acceptButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				hData.open();
				hData.deleteAll();
				((CustomCursorAdapter) lv.getAdapter()).getCursor().close();
				lv.setAdapter(new CustomCursorAdapter(HistoryDisplay.this,
						hData.getDatabaseCursor()));
				hData.close();
				dialog.dismiss();
			}
		});

		// Set the cancel button on the dialog and action
		Button declineButton = (Button) dialog.findViewById(R.id.btDelNo);
		declineButton.setTypeface(tf);
		declineButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Dismiss dialog
				dialog.dismiss();
			}
		});

		// Show the dialog
		dialog.show();

	}
}
