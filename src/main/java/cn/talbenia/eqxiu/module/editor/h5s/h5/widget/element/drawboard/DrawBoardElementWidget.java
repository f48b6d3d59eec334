/*
 * Draws a static preview of a drawing-board element: a RelativeLayout filled with the board color
 * plus a small brush badge. The badge sits in the top-left corner, the RelativeLayout default, 24
 * dp square with 10 dp margins and 6 dp padding around the icon.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.drawboard;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

import app.res4.DrawableRes;

import util.ColorUtils;
import app.util.ViewUtils;

public class DrawBoardElementWidget extends BaseWidget {

    public DrawBoardElementWidget(Context context, ElementBean elementBean) {
        super(context, elementBean);
    }

    @Override
    protected View getContentView() {
        RelativeLayout container = new RelativeLayout(activity);
        int backgroundColor;
        try {
            // Any exception while reading or parsing the board color falls back to white instead
            // of failing the whole widget.
            backgroundColor = ColorUtils.parseColorValue(getElement().getProperties().getBoardColor());
        } catch (Exception e) {
            e.printStackTrace();
            backgroundColor = Color.WHITE;
        }
        container.setBackgroundColor(backgroundColor);

        ImageView brush = new ImageView(activity);
        RelativeLayout.LayoutParams brushParams = new RelativeLayout.LayoutParams(
                ViewUtils.dp2px(24),
                ViewUtils.dp2px(24));
        brush.setBackgroundResource(DrawableRes.bg_draw_board_brush);
        brush.setImageResource(DrawableRes.brush2);
        // The 6 dp padding on each side leaves 12 dp for the brush image inside the 24 dp badge
        // background.
        brush.setPadding(ViewUtils.dp2px(6), ViewUtils.dp2px(6), ViewUtils.dp2px(6), ViewUtils.dp2px(6));
        brushParams.setMargins(ViewUtils.dp2px(10), ViewUtils.dp2px(10), ViewUtils.dp2px(10), ViewUtils.dp2px(10));
        container.addView(brush, brushParams);

        return container;
    }

}
