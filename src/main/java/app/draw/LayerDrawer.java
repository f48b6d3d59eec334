/*
 * Draws one k_2 layer on a Canvas using a j_2, alpha, scale and Paint.
 */
package app.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import ha.k_2;

import ma.j_2;

public interface LayerDrawer {
    void draw(Canvas canvas, k_2 layer, j_2 transform, float alpha, float maxScale, Paint paint);
}
