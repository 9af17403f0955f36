/*
 * Checks the history screen against rows written straight into the history database: how a row is
 * shown, that delete asks before it empties both the list and the stored rows, that mail carries
 * every row, and that with no rows delete and mail only toast. Each test reaches the screen
 * through the monitor's History click.
 */
package com.lorvenia.heartbeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvenia.cardiographheartbeat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

	// Saves the rows, then opens the history from the monitor's History text.
	private static HistoryDisplay openWith(String... bpms) {
		// Robolectric gives each test a fresh application, so only the rows written here are in
		// the history.
		HistoryDatabase hData = new HistoryDatabase(RuntimeEnvironment.getApplication());
		hData.open();
		for (String bpm : bpms)
			hData.newEntry(bpm, "measured at " + bpm);
		hData.close();
		HeartRateMonitor monitor = Robolectric.buildActivity(HeartRateMonitor.class).setup().get();
		monitor.findViewById(R.id.tvHome2).performClick();
		Intent intent = shadowOf(monitor).getNextStartedActivity();
		return Robolectric.buildActivity(HistoryDisplay.class, intent).setup().get();
	}

	/**
	 * Reads the count from the database, not the list, so a test can check that a delete reached
	 * storage as well as the screen.
	 */
	private static int rowCount(HistoryDisplay screen) {
		HistoryDatabase hData = new HistoryDatabase(screen);
		hData.open();
		int count = hData.getRowCount();
		hData.close();
		return count;
	}

	private static ListView list(HistoryDisplay screen) {
		return (ListView) screen.findViewById(R.id.listView);
	}

	// On a screen of density 2 the row's text is 20 and 16 density-independent pixels high.
	@Test
	@Config(qualifiers = "xhdpi")
	public void showsEachRowAsBpmOverItsDescription() {
		ListView lv = list(openWith("72", "65"));
		assertEquals(2, lv.getAdapter().getCount());
		// Position 1 holds "65", the second row written, so the list here keeps the order the rows
		// were saved in.
		View row = lv.getAdapter().getView(1, null, lv);
		TextView bpm = (TextView) row.findViewById(R.id.tvCustom1);
		TextView description = (TextView) row.findViewById(R.id.tvCustom2);
		assertEquals("65 bpm", bpm.getText().toString());
		assertEquals("measured at 65", description.getText().toString());
		// getTextSize reports pixels, so the expected values are the dp sizes times the density of
		// 2.
		assertEquals(40f, bpm.getTextSize(), 0.01f);
		assertEquals(32f, description.getTextSize(), 0.01f);
	}

	@Test
	public void deleteAsksFirstThenYesEmptiesAndNoKeeps() {
		HistoryDisplay screen = openWith("72", "65");
		screen.findViewById(R.id.tvHome3).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btDelNo).performClick();
		assertEquals(2, list(screen).getAdapter().getCount());
		assertEquals(2, rowCount(screen));

		// The delete icon opens the same confirmation as the delete text.
		screen.findViewById(R.id.ivHome3).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btDelYes).performClick();
		assertTrue(!dialog.isShowing());
		assertEquals(0, list(screen).getAdapter().getCount());
		assertEquals(0, rowCount(screen));
	}

	@Test
	public void mailHoldsEveryRow() {
		HistoryDisplay screen = openWith("72", "65");
		screen.findViewById(R.id.tvHome4).performClick();
		Intent mail = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		String text = mail.getStringExtra(Intent.EXTRA_TEXT);
		// Each row reaches the mail as its bpm and description joined by a newline; passing the
		// text as the message shows the whole mail if the check fails.
		assertTrue(text, text.contains("72\nmeasured at 72") && text.contains("65\nmeasured at 65"));
	}

	@Test
	public void emptyHistoryOnlyToastsOnDeleteAndMail() {
		HistoryDisplay screen = openWith();
		screen.findViewById(R.id.tvHome3).performClick();
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("No History element present", ShadowToast.getTextOfLatestToast());
		// Clearing the toast record makes the next check prove that the mail icon shows its own
		// toast, not the one left by delete.
		ShadowToast.reset();
		screen.findViewById(R.id.ivHome4).performClick();
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals("No History element present", ShadowToast.getTextOfLatestToast());
	}
}
