/*
 * Lists child categories as plain text rows. The single selected row is coloured with the main
 * colour and all others with the subhead colour, and changing the selection redraws the whole
 * list.
 */
package cn.talbenia.eqxiu.module.materials.font.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.talbenia.eqxiu.lib.common.domain.FendaRenTabBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.ids2.ColorRes;
import app.ids2.ViewIds;

import app.util.ViewUtils;

public class ChildrenLibAdapter extends BaseQuickAdapter<FendaRenTabBean.FendaRenChildrenBean, BaseViewHolder> {

    /**
     * -1 matches no layout position, so no row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public ChildrenLibAdapter(int layoutResId, @Nullable List<FendaRenTabBean.FendaRenChildrenBean> data) {
        super(layoutResId, data);
    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FendaRenTabBean.FendaRenChildrenBean item) {
        TextView textView = helper.getView(ViewIds.tv_children_text);
        textView.setText(item.getName());
        // Compares against the holder's layout position, so the stored index must use the same
        // numbering as the adapter's layout positions.
        if (helper.getLayoutPosition() == selectedPosition) {
            textView.setTextColor(ViewUtils.getColor(ColorRes.main_color));
        } else {
            textView.setTextColor(ViewUtils.getColor(ColorRes.theme_subhead));
        }
    }
}
