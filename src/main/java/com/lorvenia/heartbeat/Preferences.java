package com.lorvenia.heartbeat;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.lorvenia.cardiographheartbeat.R;

/**
 * Settings screen: the checkbox "statusPlay" turns the beat beep on or off. The monitor reads it on
 * resume.
 */
public class Preferences extends PreferenceActivity {

	/**
	 * addPreferencesFromResource is deprecated on PreferenceActivity; the annotation silences that
	 * warning.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
