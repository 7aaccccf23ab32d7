/*
 * Draws a crop frame over the image and cuts the same region out of the bitmap. Both use cropRect,
 * which centers the frame and, with a fixed ratio, shrinks one side to match the ratio.
 */
package com.quarolix.o2o.home.ui.view.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 裁剪图片的ImageView：裁剪框为图片中央按所设宽高比的最大区域
 */
public class CropImageView extends ImageView {

	/** 辅助线：0不显示，1触摸时显示，2一直显示 */
	private int guidelines = 1;
	/**
	 * When false, the frame covers the whole image and the ratio is ignored.
	 */
	private boolean fixedAspectRatio;
	private int aspectRatioX = 1;
	private int aspectRatioY = 1;
	private final Paint paint = new Paint();

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFixedAspectRatio(boolean fixedAspectRatio) {
		this.fixedAspectRatio = fixedAspectRatio;
		invalidate();
	}

	public void setGuidelines(int guidelines) {
		this.guidelines = guidelines;
		invalidate();
	}

	public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
		this.aspectRatioX = aspectRatioX;
		this.aspectRatioY = aspectRatioY;
		invalidate();
	}

	/** 裁剪框在图片中的位置 */
	private Rect cropRect(int width, int height) {
		int w = width, h = height;
		if (fixedAspectRatio) {
			// Cross-multiplied in long to compare the image's shape with the ratio without
			// division or int overflow. At 400 by 300 with a 1:1 ratio, w becomes 300, so the rect
			// is (50, 0, 350, 300).
			if ((long) width * aspectRatioY > (long) height * aspectRatioX) {
				// Integer division truncates, and both ratio values must be nonzero because they
				// are used as divisors.
				w = height * aspectRatioX / aspectRatioY;
			} else {
				h = width * aspectRatioY / aspectRatioX;
			}
		}
		int left = (width - w) / 2, top = (height - h) / 2;
		return new Rect(left, top, left + w, top + h);
	}

	public Bitmap getCroppedImage() {
		Drawable drawable = getDrawable();
		if (!(drawable instanceof BitmapDrawable)) {
			return null;
		}
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		// Computed in bitmap pixels, so the cut matches the frame drawn in onDraw.
		Rect r = cropRect(bitmap.getWidth(), bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Drawable drawable = getDrawable();
		if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		RectF r = new RectF(cropRect(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
		// The rect is in image pixels. The image matrix maps it into view coordinates, and padding
		// is added because the matrix excludes it.
		getImageMatrix().mapRect(r);
		r.offset(getPaddingLeft(), getPaddingTop());
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		canvas.drawRect(r, paint);
		if (guidelines == 2) {
			paint.setStrokeWidth(1);
			// For i of 1 and 2, lines at one third and two thirds of the frame give a 3 by 3 grid.
			for (int i = 1; i < 3; i++) {
				float x = r.left + r.width() * i / 3, y = r.top + r.height() * i / 3;
				canvas.drawLine(x, r.top, x, r.bottom, paint);
				canvas.drawLine(r.left, y, r.right, y, paint);
			}
		}
	}
}
