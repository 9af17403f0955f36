package com.lorvenia.heartbeat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lorvenia.cardiographheartbeat.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Does the host's part for the monitor under Robolectric: starts it, creates its preview surface,
 * gives the camera its supported preview sizes and feeds it preview frames in real time.
 */
class MonitorHost {
	static final int WIDTH = 176, HEIGHT = 144;

	final HeartRateMonitor monitor;
	final Camera camera;

	MonitorHost() {
		monitor = Robolectric.buildActivity(HeartRateMonitor.class).setup().get();
		// The monitor keeps its camera in a static field, read here by reflection.
		camera = ReflectionHelpers.getStaticField(HeartRateMonitor.class, "camera");
		// Lists 176x144 first; frame() builds frames of that size.
		camera.getParameters().set("preview-size-values", WIDTH + "x" + HEIGHT + ",320x240");
		SurfaceView preview = (SurfaceView) monitor.findViewById(R.id.preview);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		// Plays the system's part when the preview surface appears and gets its size.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, PixelFormat.RGBA_8888, 320, 240);
		}
	}

	/**
	 * Feeds about 30 frames a second for at most the given time, or until the monitor finishes. The
	 * lens is covered by a finger whose beats follow the given rates in turn (red average 185 to
	 * 215), or is open (red average 60) when the only rate is 0. Returns what the monitor started
	 * when it finished, else null.
	 */
	Intent feed(long millis, int... bpms) throws InterruptedException {
		long last = System.currentTimeMillis(), end = last + millis;
		double phase = 0;
		while (!monitor.isFinishing() && System.currentTimeMillis() < end) {
			long now = System.currentTimeMillis();
			// phase counts beats; its whole part picks the current rate. With 50, 50, 150, beats 0
			// and 1 run at 50 and beat 2 at 150.
			phase += (now - last) * bpms[(int) phase % bpms.length] / 60000.0;
			last = now;
			// A first rate of 0 means an open lens, whatever rates follow.
			int red = bpms[0] == 0 ? 60 : (int) (200 + 15 * Math.sin(2 * Math.PI * phase));
			shadowOf(camera).invokePreviewCallback(frame(red));
			// About 30 frames a second; the monitor sees real elapsed time.
			Thread.sleep(33);
		}
		// null also when the time ran out first.
		return monitor.isFinishing() ? shadowOf(monitor).getNextStartedActivity() : null;
	}

	// An NV21 frame without colour whose red average is the given value.
	static byte[] frame(int red) {
		byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
		// Inverts red = 1192 (Y - 16) >> 10, rounding up so the shift gives red back: red 200
		// gives Y 188, and 1192 * 172 >> 10 is 200.
		java.util.Arrays.fill(frame, 0, WIDTH * HEIGHT, (byte) (16 + (red * 1024 + 1191) / 1192));
		// V and U at 128 add no colour.
		java.util.Arrays.fill(frame, WIDTH * HEIGHT, frame.length, (byte) 128);
		return frame;
	}
}
