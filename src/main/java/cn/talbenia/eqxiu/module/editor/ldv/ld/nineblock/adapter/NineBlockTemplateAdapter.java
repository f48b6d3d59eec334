/*
 * Binds each NineBlockTemplate row to two image views: the picture loaded from the item's URL, and
 * a check mark shown only while the item is checked. Taps on the picture are registered as child
 * clicks, for the adapter's item-child listener to handle.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.adapter;

import android.view.View;
import android.widget.ImageView;

import app.image.ImageLoader;
import app.res2.ResourceIds;
import util.StringUtils;

import cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.domain.NineBlockTemplate;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public final class NineBlockTemplateAdapter extends BaseQuickAdapter<NineBlockTemplate, BaseViewHolder> {

    public NineBlockTemplateAdapter(int layoutResId, List<NineBlockTemplate> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NineBlockTemplate item) {
        // A null holder binds nothing and registers no click.
        if (helper == null) {
            return;
        }
        View ivNineBlockTemplate = helper.getView(ResourceIds.iv_nine_block_template);
        View ivNineBlockTemplateChecked = helper.getView(ResourceIds.iv_nine_block_template_checked);

        // A null item skips both view updates, but its picture still gets the click registration
        // below.
        if (item != null) {
            // An empty URL skips loading and leaves the view with whatever image it already shows.
            if (!StringUtils.isEmpty(item.getUrl())) {
                ImageLoader.loadImageIfNotEmpty(mContext, item.getUrl(), (ImageView) ivNineBlockTemplate);
            }
            if (item.isChecked()) {
                ((ImageView) ivNineBlockTemplateChecked).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) ivNineBlockTemplateChecked).setVisibility(View.GONE);
            }
        }
        helper.addOnClickListener(ResourceIds.iv_nine_block_template);
    }
}
