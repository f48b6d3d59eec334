/*
 * Shows a link element's title as centred text that fills its RelativeLayout parent and uses the
 * element's css colours. setElement must be called after construction and reads both css and
 * properties from the element. The background starts transparent and is replaced only when the css
 * gives a non-empty background colour.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.link;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;

import app.res4.ColorRes;

import util.ColorUtils;
import util.StringUtils;

public class H5TextLinkView extends AppCompatTextView {
    /**
     * Kept from the constructor so setElement can read colour resources through it.
     */
    private Context context;


    public H5TextLinkView(Context context) {
        this(context, null);
    }

    public H5TextLinkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public H5TextLinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setElement(ElementBean elementBean) {
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(context.getResources().getColor(ColorRes.transparent));
        String backColor = elementBean.getCss().getBackgroundColor();
        if (!StringUtils.isEmpty(backColor)) {
            setBackgroundColor(ColorUtils.parseColor(backColor));
        }
        // The text colour is set from the css colour string every time, with no emptiness test
        // like the one used for the background.
        setTextColor(ColorUtils.parseColor(elementBean.getCss().getColor()));
        String title = StringUtils.formatText(elementBean.getProperties().getTitle());
        // An empty formatted title skips setText, so any text set earlier stays in place rather
        // than being cleared.
        if (!TextUtils.isEmpty(title)) {
            setText(title);
        }
        setGravity(Gravity.CENTER);
    }
}
