/*
 * Records a bitmap's size and the size of its axis-aligned bounding box after rotating it by
 * rotation degrees. setBitmap stores the size and recomputes the box, while null keeps the earlier
 * sizes.
 */
package com.mivorio.dev440028.app480333;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmapSize {
	int rotation = 0;
	int width;
	int height;
	int rotatedWidth;
	int rotatedHeight;
	Bitmap bitmap;

	public RotatedBitmapSize() {
		// With no bitmap yet, all sizes stay 0.
		setBitmap(null);
	}

	/**
	 * Must be rerun after rotation changes, since the rotated sizes are only refreshed here or in
	 * setBitmap.
	 */
	final void recalculate() {
		Matrix matrix = new Matrix();
		int dx = width / 2;
		int dy = height / 2;
		matrix.preTranslate(-dx, -dy);
		matrix.postRotate(rotation);
		matrix.postTranslate(dx, dx);

		// Mapping the rectangle yields its rotated bounds: 200x100 at 90 degrees gives 100x200,
		// and at 45 degrees it gives about 212x212.
		RectF rotatedRect = new RectF(0, 0, width, height);
		matrix.mapRect(rotatedRect);
		rotatedWidth = (int) rotatedRect.width();
		rotatedHeight = (int) rotatedRect.height();
	}

	public final void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		if (this.bitmap != null) {
			width = bitmap.getWidth();
			height = bitmap.getHeight();
			recalculate();
		}
	}
}
