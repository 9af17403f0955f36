package com.lorvenia.heartbeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvenia.cardiographheartbeat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasureTest {

	private static void assertMeasures(int bpm) throws Exception {
		// The monitor must open Result within 40 s, with a bpm no more than 5 from the rate fed.
		Intent result = new MonitorHost().feed(40000, bpm);
		assertEquals(Result.class.getName(), result.getComponent().getClassName());
		int measured = Integer.parseInt(result.getStringExtra("result"));
		assertTrue("measured " + measured + " for " + bpm, Math.abs(measured - bpm) <= 5);
	}

	// A second measurement, as after returning from the result screen, counts only its own beats.
	@Test
	public void fingerPulsingOpensResultNearItsRateEachTime() throws Exception {
		assertMeasures(72);
		assertMeasures(60);
	}

	private static int drawnColour(View view) {
		// Draws the view off screen and samples its centre pixel.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
	}

	// beat1 is green, beat2 red.
	@Test
	public void beatViewShowsRedWhileTheRedAverageFallsBelowItsRollingAverage() {
		MonitorHost host = new MonitorHost();
		View image = host.monitor.findViewById(R.id.image);
		// Four frames at 215 set the rolling average; one frame at 185 then falls below it.
		for (int i = 0; i < 4; i++)
			shadowOf(host.camera).invokePreviewCallback(MonitorHost.frame(215));
		assertEquals(0xFF1EAA3C, drawnColour(image));
		shadowOf(host.camera).invokePreviewCallback(MonitorHost.frame(185));
		assertEquals(0xFFDC1E1E, drawnColour(image));
	}

	@Test
	public void noFingerShowsGraph5AndNeverMeasures() throws Exception {
		MonitorHost host = new MonitorHost();
		// An open lens (red 60) for 2.5 s never opens a result.
		assertNull(host.feed(2500, 0));
		ImageView newest = (ImageView) host.monitor.findViewById(R.id.ivgraph4);
		// ivgraph4 holds the newest graph step.
		assertEquals(R.drawable.graph5, shadowOf(newest.getDrawable()).getCreatedFromResId());
	}

	// Rejected beats hold the countdown back: 5 s after the 4 s warm-up it has not left "12s left".
	@Test
	public void beatsOutOfRangeOrOffTheRollingAverageAreNotCounted() throws Exception {
		MonitorHost host = new MonitorHost();
		TextView head = (TextView) host.monitor.findViewById(R.id.head);
		assertNull(host.feed(9000, 200));
		assertEquals("Measuring 12s left. .", head.getText().toString());
		host = new MonitorHost();
		head = (TextView) host.monitor.findViewById(R.id.head);
		// A second host is fed rates of 50, 50 and 150 in turn; these beats are not counted
		// either.
		assertNull(host.feed(9000, 50, 50, 150));
		assertEquals("Measuring 12s left. .", head.getText().toString());
	}

	// Holds the lens at one red average, 10 frames a second, until the given time.
	private static void hold(MonitorHost host, int red, long until) throws InterruptedException {
		// do-while, so a time already past still feeds one frame: hold(host, 185, 0) is a single
		// low frame.
		do {
			shadowOf(host.camera).invokePreviewCallback(MonitorHost.frame(red));
			Thread.sleep(100);
		} while (System.currentTimeMillis() < until);
	}

	// A peak begun before the monitor was left is not timed across the break, and a steady finger
	// that gives no beat leaves the countdown waiting at 0 instead of opening a result.
	@Test
	public void afterResumingASteadyFingerCountsDownAndWaitsAtZeroWithoutBeats() throws Exception {
		MonitorHost host = new MonitorHost();
		hold(host, 215, System.currentTimeMillis() + 4100);
		// isPeakStarted is static, so a peak left open here carries into the next host.
		while (!HeartRateMonitor.isPeakStarted) {
			hold(host, 185, 0);
			hold(host, 215, 0);
		}
		// A new host stands for coming back to the monitor.
		host = new MonitorHost();
		long start = System.currentTimeMillis();
		TextView head = (TextView) host.monitor.findViewById(R.id.head);
		hold(host, 215, start + 4100);
		// One low frame after the warm-up gives a dip but no timed beat.
		hold(host, 185, 0);
		hold(host, 215, start + 10000);
		// A steady finger lets the countdown run even though no beat is counted.
		assertEquals("Measuring 8s left. .", head.getText().toString());
		hold(host, 215, start + 17500);
		assertEquals("Measuring 0s left. .", head.getText().toString());
		// At 0 the monitor stays open instead of finishing.
		assertTrue(!host.monitor.isFinishing());
	}
}
