package com.lorvenia.heartbeat;

import android.widget.TextView;

import com.lorvenia.cardiographheartbeat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric plays Android and starts the monitor; a finger pulsing at -Dbpm (72 if not
 * given) covers the lens until the monitor opens the result screen. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartRateExample {

	@Test
	public void measure() throws Exception {
		// -Dbpm must be an integer, or parseInt throws.
		int bpm = Integer.parseInt(System.getProperty("bpm", "72"));
		MonitorHost host = new MonitorHost();
		System.out.println("Finger on the lens, pulsing at " + bpm + " bpm ...");
		// Frames are fed in real time, so a run can take the full minute.
		android.content.Intent result = host.feed(60000, bpm);
		System.out.println("Monitor: " + text(host.monitor, R.id.head) + "  pulse "
				+ text(host.monitor, R.id.pulse));
		// null means the monitor had not finished when the minute ran out.
		if (result == null) {
			System.out.println("No result within a minute.");
			return;
		}
		// The intent the monitor started carries the "result" extra.
		Result screen = Robolectric.buildActivity(Result.class, result).setup().get();
		System.out.println("Result screen: " + text(screen, R.id.tvBpm));
	}

	private static CharSequence text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText();
	}
}
