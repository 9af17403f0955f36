/*
 * Checks the result screen's ways out: Done stores the bpm with a date line in the history,
 * Discard and Back store nothing, and each returns by starting the monitor and finishing the
 * result.
 */
package com.lorvenia.heartbeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lorvenia.cardiographheartbeat.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

	/**
	 * Builds the screen as the monitor leaves it, with the measured bpm as the "result" extra;
	 * other tests reuse this to reach it.
	 */
	static Result open(String bpm) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Result.class);
		return Robolectric.buildActivity(Result.class, intent.putExtra("result", bpm)).setup()
				.get();
	}

	private static List<String> history() {
		HistoryDatabase hData = new HistoryDatabase(RuntimeEnvironment.getApplication());
		hData.open();
		List<String> rows = hData.getHistoryData();
		hData.close();
		return rows;
	}

	private static void assertReturnsToMonitor(Result screen) {
		assertTrue(screen.isFinishing());
		assertEquals(HeartRateMonitor.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void doneSavesTheBpmWithItsDateAndReturnsToTheMonitor() {
		Result screen = open("72");
		assertTrue(((TextView) screen.findViewById(R.id.tvBpm)).getText().toString().contains("72"));
		screen.findViewById(R.id.tvDone).performClick();
		assertReturnsToMonitor(screen);
		List<String> rows = history();
		assertEquals(1, rows.size());
		// A stored row reads back as the bpm, a newline, then the description, which Result fills
		// with the date and time the screen opened.
		String[] row = rows.get(0).split("\n");
		assertEquals("72", row[0]);
		assertTrue(row[1].length() > 0);
	}

	@Test
	public void discardAndBackSaveNothing() {
		Result screen = open("72");
		screen.findViewById(R.id.tvDiscard).performClick();
		assertReturnsToMonitor(screen);
		// A second screen in the same test, so the final empty check covers both Discard and Back.
		screen = open("80");
		screen.onBackPressed();
		assertReturnsToMonitor(screen);
		assertTrue(history().isEmpty());
	}
}
