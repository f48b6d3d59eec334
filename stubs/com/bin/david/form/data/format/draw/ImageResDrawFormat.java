// Stand-in for SmartTable's ImageResDrawFormat: draws a drawable resource chosen per cell.
package com.bin.david.form.data.format.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public abstract class ImageResDrawFormat<T> extends BitmapDrawFormat<T> {
    public ImageResDrawFormat(int imageWidth, int imageHeight) {
        super(imageWidth, imageHeight);
    }

    protected abstract Context getContext();

    protected abstract int getResourceID(T t, String value, int position);

    @Override
    protected Bitmap getBitmap(T t, String value, int position) {
        int resId = getResourceID(t, value, position);
        if (resId == 0) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getImageWidth()), Math.max(1, getImageHeight()), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
