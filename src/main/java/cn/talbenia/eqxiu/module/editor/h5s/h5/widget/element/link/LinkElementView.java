/*
 * Link element widget that picks between an image link and a text link as its content.
 * getContentView chooses the image view when the element has a non-empty image source and the text
 * view otherwise, and keeps the chosen view in a field. Copying the widget may also add a trigger
 * to the host page's trigger group that points the copy at itself. refresh merges new data into
 * the bound element and binds it again.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.link;

import app.editor.cover.CoverWidgetHost;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

public class LinkElementView extends BaseWidget {
    private H5ImgLinkView imgLinkView;
    private H5TextLinkView textLinkView;

    public LinkElementView(Context context, ElementBean element) {
        super(context, element);
    }

    public LinkElementView(Context context, ElementBean element, int[] icons) {
        super(context, element, icons);
    }

    /**
     * The trigger is added only when the host's page, its properties and its trigger group all
     * exist; otherwise the copy is returned without one. Source and target are both the copy's id,
     * with event type 1 and both types set to "e".
     */
    @Override
    protected BaseWidget createWidgetCopy(BaseActivity activity, ElementBean element, CoverWidgetHost pageBean) {
        // Give the copied element a trigger of its own, taking the target of the original's trigger
        if (pageBean.getPageBean() != null && pageBean.getPageBean().getProperties() != null && pageBean.getPageBean().getProperties().getTriggerGroup() != null) {
            TriggerGroupBean triggerGroupBean = new TriggerGroupBean();
            triggerGroupBean.setSourceId(element.getId());
            triggerGroupBean.setTargetId(element.getId());
            triggerGroupBean.setEventType(1);
            triggerGroupBean.setSourceType("e");
            triggerGroupBean.setTargetType("e");
            for (TriggerGroupBean triggerGroup : pageBean.getPageBean().getProperties().getTriggerGroup()) {
                // The loop does not stop at a match: if several triggers have the original's id as
                // source, the last one supplies content and state, and with no match both stay
                // unset.
                if (triggerGroup.getSourceId() == getElement().getId()) {
                    triggerGroupBean.setTargetContent(triggerGroup.getTargetContent());
                    triggerGroupBean.setTargetState(triggerGroup.getTargetState());
                }
            }
            pageBean.getPageBean().getProperties().getTriggerGroup().add(triggerGroupBean);
        }
        return new LinkElementView(activity, element);
    }

    @Override
    protected View getContentView() {
        // Starts as null so a missing element or missing properties falls through to the text link
        // view.
        String imgSrc = null;
        if (element != null && element.getProperties() != null) {
            imgSrc = element.getProperties().getImgSrc();
        }
        if (TextUtils.isEmpty(imgSrc)) {
            textLinkView = new H5TextLinkView(activity);
            textLinkView.setElement(element);
            return textLinkView;
        } else {
            imgLinkView = new H5ImgLinkView(activity);
            imgLinkView.setElement(element);
            return imgLinkView;
        }
    }

    /**
     * The current children are removed first, then the new data is merged into the element already
     * bound, and that same element is passed back to setElement.
     */
    public void refresh(ElementBean element) {
        removeAllViews();
        getElement().update(element);
        setElement(getElement());
    }
}
