/*
 * Blurs a bitmap with a separable Gaussian kernel in 16.16 fixed point: a horizontal pass writes
 * each row into a scratch array, then a vertical pass writes back into the pixel array, which is
 * stored in a mutable copy. The caller sets bitmap and radius, through create and setRadius or
 * directly, then calls blur; the source bitmap is only read.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;

public final class GaussianBlur {
	/**
	 * Source image; blur returns it unchanged when it is null or recycled.
	 */
	public Bitmap bitmap;
	public float radius;

	/**
	 * Starts with radius 8 and no bitmap, so blur returns null until bitmap is set.
	 */
	public static GaussianBlur create() {
		GaussianBlur blur = new GaussianBlur();

		blur.radius = 8.0f;
		return blur;
	}

	public final Bitmap blur() {
		if (bitmap == null || bitmap.isRecycled()) {
			return bitmap;
		}

		// Whatever setRadius or a direct write left in the field is clamped to 0.1..25 here; for
		// example 40 becomes 25 and a negative value becomes 0.1.
		float f = Math.min(25.0f, Math.max(0.1f, radius));
		Bitmap input = bitmap;
		int r = Math.round(f);

		// Radii below 0.5 round to 0, and the result is then an unblurred ARGB_8888 copy rather
		// than a one-tap kernel.
		if (r < 1) {
			return input.copy(Bitmap.Config.ARGB_8888, true);
		}

		// A null config or a hardware config (API 26 and up) is replaced with ARGB_8888, since
		// getPixels cannot read hardware bitmap memory.
		Bitmap.Config config = input.getConfig();
		Bitmap.Config sourceConfig =
				(config == null || (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE))
						? Bitmap.Config.ARGB_8888
						: config;

		Bitmap bitmapCopy = input.copy(sourceConfig, true);
		// If the copy fails, the original bitmap is returned unblurred.
		if (bitmapCopy == null) {
			return input;
		}

		int w = bitmapCopy.getWidth();
		int h = bitmapCopy.getHeight();
		int totalPixels = w * h;

		int kernelSize = r * 2 + 1;
		float[] gaussianKernel = new float[kernelSize];
		// For r = 8 the kernel has 17 taps and sigma = 8 / 2.4 ≈ 3.33; the 0.8 floor only takes
		// effect for r = 1.
		float sigma = Math.max(0.8f, r / 2.4f);
		float twoSigmaSquare = 2.0f * sigma * sigma;
		float kernelSum = 0.0f;

		for (int i = -r; i <= r; i++) {
			float weight = (float) Math.exp(-(i * i) / twoSigmaSquare);
			gaussianKernel[i + r] = weight;
			kernelSum += weight;
		}

		// Kernel weights in 16.16 fixed point.
		int[] intKernel = new int[kernelSize];
		int intKernelSum = 0;
		float fixedPointScale = 65536.0f;

		for (int i = 0; i < kernelSize; i++) {
			// Each weight becomes its share of the float sum times 65536, rounded, so the rounded
			// values may add up to slightly more or less than 65536.
			int kValue = Math.round(gaussianKernel[i] / kernelSum * fixedPointScale);
			intKernel[i] = kValue;
			intKernelSum += kValue;
		}

		// Put the rounding error on the centre weight so the weights sum to 65536.
		intKernel[r] = 65536 - intKernelSum + intKernel[r];

		int[] pixels = new int[totalPixels];
		int[] temp = new int[totalPixels];

		bitmapCopy.getPixels(pixels, 0, w, 0, 0, w, h);

		// Horizontal pass from pixels into temp, clamping at the row edges.
		for (int y = 0; y < h; y++) {
			int rowOffset = y * w;

			// Columns below safeLimit need clamped reads on the left; when r >= w this loop alone
			// covers the whole row and the next two loops do nothing.
			int safeLimit = Math.min(r, w);
			for (int x = 0; x < safeLimit; x++) {
				int a = 0, red = 0, g = 0, b = 0;
				for (int k = -r; k <= r; k++) {
					int xx = x + k;
					if (xx < 0) {
						xx = 0;
					} else if (xx >= w) {
						xx = w - 1;
					}
					int pixel = pixels[rowOffset + xx];
					int weight = intKernel[k + r];
					a += ((pixel >>> 24) & 0xFF) * weight;
					red += ((pixel >>> 16) & 0xFF) * weight;
					g += ((pixel >>> 8) & 0xFF) * weight;
					b += (pixel & 0xFF) * weight;
				}
				// With the weights summing to exactly 65536, an accumulator is at most 255 × 65536
				// = 16,711,680, well inside an int; adding 32768 and shifting right by 16 rounds
				// it to the nearest channel value.
				a = (a + 32768) >> 16;
				red = (red + 32768) >> 16;
				g = (g + 32768) >> 16;
				b = (b + 32768) >> 16;
				int ar = a > 255
						? 255
						: (a < 0 ? 0 : a);
				int rr = red > 255
						? 255
						: (red < 0 ? 0 : red);
				int gr = g > 255
						? 255
						: (g < 0 ? 0 : g);
				int br = b > 255
						? 255
						: (b < 0 ? 0 : b);
				temp[rowOffset + x] = (ar << 24) | (rr << 16) | (gr << 8) | br;
			}

			// Columns from r to w - r - 1 have every tap inside the row, so they read pixels[baseX
			// + k] with no edge checks.
			int maxX = w - r;
			for (int x = safeLimit; x < maxX; x++) {
				int rowIdx = rowOffset + x;
				int baseX = rowIdx - r;
				int a = 0, red = 0, g = 0, b = 0;
				for (int k = 0; k < kernelSize; k++) {
					int pixel = pixels[baseX + k];
					int weight = intKernel[k];
					a += ((pixel >>> 24) & 0xFF) * weight;
					red += ((pixel >>> 16) & 0xFF) * weight;
					g += ((pixel >>> 8) & 0xFF) * weight;
					b += (pixel & 0xFF) * weight;
				}
				a = (a + 32768) >> 16;
				red = (red + 32768) >> 16;
				g = (g + 32768) >> 16;
				b = (b + 32768) >> 16;
				int ar = a > 255
						? 255
						: (a < 0 ? 0 : a);
				int rr = red > 255
						? 255
						: (red < 0 ? 0 : red);
				int gr = g > 255
						? 255
						: (g < 0 ? 0 : g);
				int br = b > 255
						? 255
						: (b < 0 ? 0 : b);
				temp[rowIdx] = (ar << 24) | (rr << 16) | (gr << 8) | br;
			}

			// Starting at the larger bound keeps columns already done by the left loop from being
			// redone; for w = 10 and r = 8, this loop covers columns 8 and 9 only.
			int startX = Math.max(safeLimit, maxX);
			for (int x = startX; x < w; x++) {
				int a = 0, red = 0, g = 0, b = 0;
				for (int k = -r; k <= r; k++) {
					int xx = x + k;
					if (xx < 0) {
						xx = 0;
					} else if (xx >= w) {
						xx = w - 1;
					}
					int pixel = pixels[rowOffset + xx];
					int weight = intKernel[k + r];
					a += ((pixel >>> 24) & 0xFF) * weight;
					red += ((pixel >>> 16) & 0xFF) * weight;
					g += ((pixel >>> 8) & 0xFF) * weight;
					b += (pixel & 0xFF) * weight;
				}
				a = (a + 32768) >> 16;
				red = (red + 32768) >> 16;
				g = (g + 32768) >> 16;
				b = (b + 32768) >> 16;
				int ar = a > 255
						? 255
						: (a < 0 ? 0 : a);
				int rr = red > 255
						? 255
						: (red < 0 ? 0 : red);
				int gr = g > 255
						? 255
						: (g < 0 ? 0 : g);
				int br = b > 255
						? 255
						: (b < 0 ? 0 : b);
				temp[rowOffset + x] = (ar << 24) | (rr << 16) | (gr << 8) | br;
			}
		}

		// Vertical pass from temp back into pixels, in blocks of 128 columns.
		int blockSize = 128;
		// Works in 128-column strips so each row read from temp stays within a narrow band,
		// splitting rows into top, middle and bottom ranges as the horizontal pass splits columns.
		for (int bx = 0; bx < w; bx += blockSize) {
			int minX = bx;
			int maxX = Math.min(bx + blockSize, w);
			int safeLimit = Math.min(r, h);
			for (int y = 0; y < safeLimit; y++) {
				int rowOffset = y * w;
				for (int x = minX; x < maxX; x++) {
					int a = 0, red = 0, g = 0, b = 0;
					for (int k = -r; k <= r; k++) {
						int yy = y + k;
						if (yy < 0) {
							yy = 0;
						} else if (yy >= h) {
							yy = h - 1;
						}
						int pixel = temp[yy * w + x];
						int weight = intKernel[k + r];
						a += ((pixel >>> 24) & 0xFF) * weight;
						red += ((pixel >>> 16) & 0xFF) * weight;
						g += ((pixel >>> 8) & 0xFF) * weight;
						b += (pixel & 0xFF) * weight;
					}
					a = (a + 32768) >> 16;
					red = (red + 32768) >> 16;
					g = (g + 32768) >> 16;
					b = (b + 32768) >> 16;
					int ar = a > 255
							? 255
							: (a < 0 ? 0 : a);
					int rr = red > 255
							? 255
							: (red < 0 ? 0 : red);
					int gr = g > 255
							? 255
							: (g < 0 ? 0 : g);
					int br = b > 255
							? 255
							: (b < 0 ? 0 : b);
					pixels[rowOffset + x] = (ar << 24) | (rr << 16) | (gr << 8) | br;
				}
			}

			// Rows r to h - r - 1 read all taps from temp without clamping; each output depends
			// only on temp, so strip order does not change the result.
			int maxY = h - r;
			for (int y = safeLimit; y < maxY; y++) {
				int rowOffset = y * w;
				for (int x = minX; x < maxX; x++) {
					int baseY = y - r;
					int a = 0, red = 0, g = 0, b = 0;
					for (int k = 0; k < kernelSize; k++) {
						int pixel = temp[(k + baseY) * w + x];
						int weight = intKernel[k];
						a += ((pixel >>> 24) & 0xFF) * weight;
						red += ((pixel >>> 16) & 0xFF) * weight;
						g += ((pixel >>> 8) & 0xFF) * weight;
						b += (pixel & 0xFF) * weight;
					}
					a = (a + 32768) >> 16;
					red = (red + 32768) >> 16;
					g = (g + 32768) >> 16;
					b = (b + 32768) >> 16;
					int ar = a > 255
							? 255
							: (a < 0 ? 0 : a);
					int rr = red > 255
							? 255
							: (red < 0 ? 0 : red);
					int gr = g > 255
							? 255
							: (g < 0 ? 0 : g);
					int br = b > 255
							? 255
							: (b < 0 ? 0 : b);
					pixels[rowOffset + x] = (ar << 24) | (rr << 16) | (gr << 8) | br;
				}
			}

			int startY = Math.max(safeLimit, maxY);
			for (int y = startY; y < h; y++) {
				int rowOffset = y * w;
				for (int x = minX; x < maxX; x++) {
					int a = 0, red = 0, g = 0, b = 0;
					for (int k = -r; k <= r; k++) {
						int yy = y + k;
						if (yy < 0) {
							yy = 0;
						} else if (yy >= h) {
							yy = h - 1;
						}
						int pixel = temp[yy * w + x];
						int weight = intKernel[k + r];
						a += ((pixel >>> 24) & 0xFF) * weight;
						red += ((pixel >>> 16) & 0xFF) * weight;
						g += ((pixel >>> 8) & 0xFF) * weight;
						b += (pixel & 0xFF) * weight;
					}
					a = (a + 32768) >> 16;
					red = (red + 32768) >> 16;
					g = (g + 32768) >> 16;
					b = (b + 32768) >> 16;
					int ar = a > 255
							? 255
							: (a < 0 ? 0 : a);
					int rr = red > 255
							? 255
							: (red < 0 ? 0 : red);
					int gr = g > 255
							? 255
							: (g < 0 ? 0 : g);
					int br = b > 255
							? 255
							: (b < 0 ? 0 : b);
					pixels[rowOffset + x] = (ar << 24) | (rr << 16) | (gr << 8) | br;
				}
			}
		}

		// The blurred pixels go into the copy, which is returned; the bitmap field still refers to
		// the unblurred source.
		bitmapCopy.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmapCopy;
	}

	/**
	 * Values strictly between 0 and 25 are kept; zero, negatives, 25 and above, and NaN all become
	 * 25, whereas blur clamps low values up to 0.1.
	 */
	public final void setRadius(float radius) {
		this.radius = radius < 25.0F && radius > 0.0F ? radius : 25.0F;
	}
}
