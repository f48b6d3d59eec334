/*
 * Displays an element as an inflated layout whose ImageView can show a thumbnail. Only the
 * three-argument constructor with showThumbnail true loads the element's src into that view with
 * Glide, skipping the memory cache and using no disk cache, so each load fetches the image again.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.pip;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.res4.ViewIds;
import app.res4.LayoutIds;

import app.util.ViewUtils;

public class LastScreenPipElement extends BaseWidget {

    private ImageView thumbnailView;

    @Override
    protected void onElementBound() {
        setIcons(-1, -1, -1, 0);
    }

    public LastScreenPipElement(Context mActivity, ElementBean bean, boolean showThumbnail) {
        super(mActivity, bean);

        if (showThumbnail) {
            // thumbnailView must already be assigned by getContentView when this runs, because
            // Glide's into does not accept a null view.
            loadThumbnail();
        }
    }

    public LastScreenPipElement(Context mActivity, ElementBean bean) {
        super(mActivity, bean);
    }

    private void loadThumbnail() {
        // Nothing is loaded when the element or its properties are null, and the layout's own
        // image stays.
        if (element != null && element.getProperties() != null) {
            Glide.with(getContext()).load(element.getProperties().getSrc())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(thumbnailView);
        }
    }

    @Override
    protected View getContentView() {
        View view = ViewUtils.inflate(LayoutIds.widget_last_screen);
        // loadThumbnail depends on this assignment.
        thumbnailView = (ImageView) view.findViewById(ViewIds.iv_thumbnail);
        return view;
    }
}
