/*
 * Binds each ElementBean to one list row. Its content text goes into the row's text view, and the
 * delete icon is registered as a child-click target, so taps on it reach the adapter's item-child
 * click listener rather than the row click listener.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.screenmenu.textnew;

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.res4.ViewIds;

import util.StringUtils;

import java.util.List;

public final class H5ScreenQuickTextEditAdapter extends BaseQuickAdapter<ElementBean, BaseViewHolder> {
    private List<? extends ElementBean> beans;

    public H5ScreenQuickTextEditAdapter(int layoutResId, List<? extends ElementBean> data) {
        super(layoutResId, (List<ElementBean>) data);
        this.beans = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ElementBean item) {
        if (helper != null) {
            helper.addOnClickListener(ViewIds.iv_delete_current_content);
        }
        if (helper != null) {
            // A null item or null content shows as empty text.
            helper.setText(ViewIds.tv_text_content, StringUtils.nullToEmpty(item != null ? item.getContent() : null));
        }
    }

}
