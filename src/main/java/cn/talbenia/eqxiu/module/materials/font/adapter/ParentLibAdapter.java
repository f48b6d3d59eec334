/*
 * Lists top-level categories as text rows. The row at the selected layout position gets white text
 * on a pink gradient background; the rest get grey text on a light background.
 */
package cn.talbenia.eqxiu.module.materials.font.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.talbenia.eqxiu.lib.common.domain.FendaRenTabBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.ids2.ColorRes;
import app.ids2.DrawableRes;
import app.ids2.ViewIds;

import app.util.ViewUtils;

public class ParentLibAdapter extends BaseQuickAdapter<FendaRenTabBean.FendaRenParentBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectedPosition = 0;
    private boolean highlighted = false;

    public ParentLibAdapter(int layoutResId, @Nullable List<FendaRenTabBean.FendaRenParentBean> data) {
        super(layoutResId, data);
    }

    /**
     * Stores the new values and redraws every row, since the previously selected row also needs
     * its style reset.
     */
    public void setSelection(int position, boolean highlighted) {
        this.selectedPosition = position;
        this.highlighted = highlighted;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FendaRenTabBean.FendaRenParentBean item) {
        TextView textView = helper.getView(ViewIds.tv_parent_text);
        textView.setText(item.getName());
        if (helper.getLayoutPosition() == selectedPosition) {
            textView.setTextColor(ViewUtils.getColor(ColorRes.white));
            textView.setBackgroundResource(DrawableRes.shape_gradient_pink_r);
        } else {
            textView.setTextColor(ViewUtils.getColor(ColorRes.c_666666));
            textView.setBackgroundResource(DrawableRes.shape_bg_f5f6f9_r);
        }
    }
}
