/*
 * Builds an ImageView that fills its RelativeLayout parent and loads the element's forward image
 * into it with a placeholder. Protocol-relative forward and back URLs gain an http: prefix that is
 * written back into the element's properties, so building the view also changes the stored
 * element.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.pip;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

import app.image.ImageLoader;

public class LinkImagePipElement extends BaseWidget {
	@Override
	protected void onElementBound() {
		setIcons(-1, -1, -1, 0);
	}

	public LinkImagePipElement(Context mActivity, ElementBean bean) {
		super(mActivity, bean);
	}

	@Override
	protected View getContentView() {
		ImageView imageview = new ImageView(activity);
		imageview.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		if (element != null && element.getProperties() != null) {
			String urlForward = element.getProperties().getForward();
			String urlBack = element.getProperties().getBack();
			if (urlForward != null) {
				// protocol-relative URLs get an explicit scheme
				if (urlForward.startsWith("//")) {
					urlForward = "http:" + urlForward;
					element.getProperties().setForward(urlForward);
				} else if (!urlForward.toLowerCase().startsWith("http")) {
					urlForward = PictureUtil.toCutUrl(urlForward);
				}
				ImageLoader.loadImageWithPlaceholder(activity, urlForward, imageview);
			}


			if (urlBack!= null && urlBack.startsWith("//")) {
				urlBack = "http:" + urlBack;
				element.getProperties().setBack(urlBack);
			}
		}

		return imageview;
	}
}
