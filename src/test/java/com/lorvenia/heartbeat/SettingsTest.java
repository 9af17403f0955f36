/*
 * Checks that the "statusPlay" checkbox turns the beep off: a monitor fed a pulsing finger plays
 * the beep while the box is checked, and no longer does after one click on it.
 */
package com.lorvenia.heartbeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.widget.ListView;

import com.lorvenia.cardiographheartbeat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private static boolean graphStepBeeps() throws Exception {
		// Feeds a new monitor about one and a half seconds of a 72 bpm finger, then asks the
		// beep's shadow whether the beep resource played.
		new MonitorHost().feed(1500, 72);
		return shadowOf(HeartRateMonitor.beep).wasResourcePlayed(R.raw.beep);
	}

	@SuppressWarnings("deprecation")
	@Test
	public void theCheckboxTurnsTheBeepOff() throws Exception {
		assertTrue(graphStepBeeps());

		MonitorHost host = new MonitorHost();
		host.monitor.findViewById(R.id.ivSettings).performClick();
		Intent intent = shadowOf(host.monitor).getNextStartedActivity();
		Preferences settings = Robolectric.buildActivity(Preferences.class, intent).setup().get();
		CheckBoxPreference statusPlay = (CheckBoxPreference) settings.findPreference("statusPlay");
		assertTrue(statusPlay.isChecked());
		ListView lv = settings.getListView();
		// The checkbox is the first row of the settings list, so clicking row 0 toggles it.
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		assertFalse(statusPlay.isChecked());

		// A new monitor reads the saved setting on resume, so it starts with the beep off.
		assertFalse(graphStepBeeps());
	}
}
