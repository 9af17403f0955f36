package com.lorvenia.heartbeat;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ImageProcessingTest {

	// A 4x4 NV21 frame: Y plane, then V/U pairs, one row of pairs for each two rows of pixels.
	private static byte[] frame(int y, int vTop, int vBottom) {
		// 16 Y bytes for 4x4 pixels, then 8 V/U bytes: two rows of two pairs.
		byte[] frame = new byte[24];
		Arrays.fill(frame, 0, 16, (byte) y);
		for (int k = 16; k < 24; k += 2) {
			// Bytes 16 to 19 are the pairs for pixel rows 0 and 1.
			frame[k] = (byte) (k < 20 ? vTop : vBottom);
			// U is 60; the red average ignores it.
			frame[k + 1] = (byte) 60;
		}
		return frame;
	}

	@Test
	public void averagesTheRedOfEveryPixel() {
		// Red is (1192 (Y - 16) + 1634 (V - 128)) >> 10: 212 in the top half, 97 in the bottom.
		assertEquals(154, ImageProcessing.decodeYUV420SPtoRedAvg(frame(100, 200, 128), 4, 4));
	}

	@Test
	public void clampsEachPixelToZeroTo255() {
		// Y 255 with V 255 goes past 255 before the clamp; Y 0 with V 0 goes below 0.
		assertEquals(255, ImageProcessing.decodeYUV420SPtoRedAvg(frame(255, 255, 255), 4, 4));
		assertEquals(0, ImageProcessing.decodeYUV420SPtoRedAvg(frame(0, 0, 0), 4, 4));
	}
}
