/*
 * Shows a contact screen with styled text and turns taps on four of its views into actions: going
 * back to the HeartRateMonitor screen, opening one of two web pages in a browser, or composing a
 * feedback email through an app chooser. onCreate must bind the views and register this activity
 * as their click listener before onClick can receive any tap. Both the home label and the back
 * button start HeartRateMonitor and finish this screen.
 */
package com.lorvenia.heartbeat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvenia.cardiographheartbeat.R;

public class Contacts extends Activity implements OnClickListener {

	TextView tMail1, tMail, tvHome1, tFb;
	ImageView fb, twitter;
	Typeface tf, tfHead;

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.contact);
		tf = Typeface.createFromAsset(this.getAssets(),"font/Roboto-Light.ttf");
		tMail1 = (TextView) findViewById(R.id.tMail1);
		tMail = (TextView) findViewById(R.id.tMail);
		tvHome1 = (TextView) findViewById(R.id.tvHome1);
		tFb = (TextView) findViewById(R.id.tFb);
		fb = (ImageView) findViewById(R.id.fb);
		twitter = (ImageView) findViewById(R.id.twitter);
		tMail1.setTypeface(tf);
		tMail.setTypeface(tf);
		tFb.setTypeface(tf);
		tvHome1.setTypeface(tf);
		// Colours are ARGB, so the leading FF makes them fully opaque.
		tFb.setTextColor(0xFF4F4F4F);
		tMail.setTextColor(0xFF4F4F4F);
		tMail1.setTextColor(0xFF2F7AF8);
		tvHome1.setOnClickListener(this);
		tMail1.setOnClickListener(this);
		fb.setOnClickListener(this);
		twitter.setOnClickListener(this);

	}

	public void onClick(View v) {
		// Only the four views given this listener reach here, so tMail and tFb taps are never
		// handled.
		switch (v.getId()) {
		case R.id.tvHome1:
			startActivity(new Intent(this, HeartRateMonitor.class));
			// Finishing keeps this screen off the back stack once home is shown.
			finish();
			break;
		case R.id.fb:
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://m.facebook.com/SampleStudio"));
			startActivity(browserIntent);

			break;
		case R.id.twitter:
			Intent browserTwitterIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://twitter.com/SampleStudio"));
			startActivity(browserTwitterIntent);

			break;
		case R.id.tMail1:

			final Intent emailIntent = new Intent(
					android.content.Intent.ACTION_SEND);
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[] { "feedback@studio.example" });
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"Feedback");
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					"--Feedback--");
			// The text/plain type limits the chooser to apps that accept plain text.
			emailIntent.setType("text/plain");
			startActivity(Intent.createChooser(emailIntent, "Send feedback"));
			break;

		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// After the default back handling, HeartRateMonitor is started anew rather than being
		// relied on from the back stack.
		startActivity(new Intent(this, HeartRateMonitor.class));
		finish();

	}

}
