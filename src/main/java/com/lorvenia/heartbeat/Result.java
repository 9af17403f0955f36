package com.lorvenia.heartbeat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorvenia.cardiographheartbeat.R;

import java.text.DateFormat;
import java.util.Date;

/**
 * Shows the bpm of a measurement, given as the String extra "result". Done saves it to the history
 * with the date and time of the measurement; Discard and Back drop it. All return to the monitor,
 * which finished itself when it opened this screen.
 */
public class Result extends Activity implements View.OnClickListener {

	TextView tvBpm, tvDone, tvDiscard, tvContact;
	Typeface tf, tf2;
	String result, description;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.result);
		tf = Typeface.createFromAsset(getAssets(), "font/dsdigi.ttf");
		tf2 = Typeface.createFromAsset(getAssets(), "font/Roboto-Light.ttf");
		result = getIntent().getStringExtra("result");
		// The screen opens as the measurement ends.
		description = DateFormat.getDateTimeInstance().format(new Date());
		tvBpm = (TextView) findViewById(R.id.tvBpm);
		tvDone = (TextView) findViewById(R.id.tvDone);
		tvDiscard = (TextView) findViewById(R.id.tvDiscard);
		tvContact = (TextView) findViewById(R.id.menu_contact);
		tvBpm.setTypeface(tf);
		tvDone.setTypeface(tf2);
		tvDiscard.setTypeface(tf2);
		tvContact.setTypeface(tf2);
		tvBpm.setText(result + " bpm");
		tvDone.setOnClickListener(this);
		tvDiscard.setOnClickListener(this);
		tvContact.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvDone:
			HistoryDatabase hData = new HistoryDatabase(this);
			hData.open();
			// Stores the bpm as the row's first field and the time this screen opened as its
			// description.
			hData.newEntry(result, description);
			hData.close();
			returnToMonitor();
			break;
		case R.id.tvDiscard:
			returnToMonitor();
			break;
		case R.id.menu_contact:
			// Contact saves nothing and finishes this screen, so the measurement is dropped.
			startActivity(new Intent(this, Contacts.class));
			finish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// super finishes this screen, but the monitor has finished itself and must be started
		// again.
		super.onBackPressed();
		returnToMonitor();
	}

	/**
	 * Every way out of this screen except Contact goes through here.
	 */
	private void returnToMonitor() {
		startActivity(new Intent(this, HeartRateMonitor.class));
		finish();
	}
}
