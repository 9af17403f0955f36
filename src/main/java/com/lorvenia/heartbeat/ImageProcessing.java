package com.lorvenia.heartbeat;

/**
 * Reads camera preview frames in the YUV420SP (NV21) layout: a full Y plane, then interleaved V
 * and U samples at half resolution in both directions.
 */
public class ImageProcessing {

	// Average red value of the frame, 0 to 255, using the integer YUV to RGB conversion with each
	// pixel's red clamped to 0..255.
	public static int decodeYUV420SPtoRedAvg(byte[] yuv420sp, int height,
			int width) {
		final int frameSize = width * height;
		long sum = 0;
		for (int j = 0, yp = 0; j < height; j++) {
			// Each two rows of pixels share one row of V/U pairs, which starts after the Y plane.
			int uvp = frameSize + (j >> 1) * width, v = 0;
			for (int i = 0; i < width; i++, yp++) {
				int y = (0xff & yuv420sp[yp]) - 16;
				if (y < 0)
					y = 0;
				if ((i & 1) == 0) {
					v = (0xff & yuv420sp[uvp]) - 128;
					uvp += 2;
				}
				// Only Y and V feed red; U is never read. Red is in 1/1024 units, so the clamp at
				// 262143 gives 255 after the shift.
				int red = 1192 * y + 1634 * v;
				if (red < 0)
					red = 0;
				else if (red > 262143)
					red = 262143;
				sum += red >> 10;
			}
		}
		// A width or height of 0 throws ArithmeticException here.
		return (int) (sum / frameSize);
	}
}
