/*
 * Handles taps on items in a list of NormeTo entries. In onPreClick it adds the tapped position to
 * the statistics tracking id and records the item's id as extra data. In onAfterClick it opens the
 * "/sample/ld/preview" route with three things: a copy of the adapter's list with every status-3
 * entry removed, stored in AppStateStore; the tapped item's index within that filtered copy; and
 * the filter parameter set through setFilterParameter. Fast repeated taps and taps on status-3
 * items open nothing.
 */
package cn.talbenia.eqxiu.module.sample.ld;

import android.app.Activity;
import android.view.View;

import app.config2.AppStateStore;
import app.router.RouterUtils;
import util.StringUtils;
import app.util.ViewUtils;
import cn.talbenia.eqxiu.lib.common.domain.FilterParameter;
import cn.talbenia.eqxiu.lib.common.domain.NormeTo;
import cn.talbenia.eqxiu.lib.common.statistic.click.StatisticsRecyclerViewItemClick;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker;

import com.alibaba.android.arouter.facade.Postcard;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * LD模板商品点击监听器
 */
public class LdItemClickListener extends StatisticsRecyclerViewItemClick {
    private Activity activity;
    /**
     * Passed unchanged to the preview route, so null is sent until setFilterParameter is called.
     */
    private FilterParameter filterParameter;
    private boolean showFilter = false;

    public LdItemClickListener(Activity activity) {
        super(activity, 930503L);
        this.activity = activity;
    }

    @Override
    public void onChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onAfterClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns without navigating when ViewUtils reports a fast repeated click.
        if (ViewUtils.isFastClick()) {
            return;
        }
        if (activity != null) {
            List<NormeTo> ldSamples = adapter.getData();
            NormeTo normeTo = ldSamples.get(position);
            // A tap on a status-3 entry does nothing, and a null status counts as not 3. The null
            // check comes first because comparing a null Integer with 3 would throw on unboxing.
            if (normeTo.getStatus() != null && normeTo.getStatus() == 3) {
                return;
            }
            // Works on a copy, so the adapter's own list keeps its status-3 entries while the
            // preview gets only the others.
            ArrayList<NormeTo> newSamples = new ArrayList<>(ldSamples);
            // 移除 status 为 3 的模板
            Iterator<NormeTo> iterator = newSamples.iterator();
            while (iterator.hasNext()) {
                NormeTo sample = iterator.next();
                if (sample.getStatus() != null && sample.getStatus() == 3) {
                    iterator.remove();
                }
            }
            // 在过滤后列表中的位置
            int index = position;
            // Finds the tapped entry by equals in the filtered copy. For example, statuses [3, 1,
            // 1] tapped at position 2 give index 1. If nothing matches, the raw adapter position
            // is kept.
            for (int i = 0; i < newSamples.size(); i++) {
                if (normeTo.equals(newSamples.get(i))) {
                    index = i;
                    break;
                }
            }
            Postcard postcard = RouterUtils.buildPostcard("/sample/ld/preview");
            postcard.withInt("ld_index", index);
            // The list reaches the preview through the shared AppStateStore, not the postcard, and
            // it is stored before navigation() runs.
            AppStateStore.instance.setLdSamples(newSamples);
            postcard.withSerializable("ld_filter_parameter", filterParameter);
            postcard.navigation();
        }
    }

    @Override
    public void onPreClick(int position) {
        super.onPreClick(position);
        // With a tracking id present, "-position" is appended, so "abc" tapped at 4 becomes
        // "abc-4". Without one, the id is cleared to null.
        if (!StringUtils.isEmpty(StatisticsTracker.tkId)) {
            // Extra data is set only for positions inside the data that hold a NormeTo. Otherwise
            // it is left as it was.
            if (position < baseQuickAdapter.getData().size() && baseQuickAdapter.getData().get(position) instanceof NormeTo) {
                NormeTo normeTo = (NormeTo) baseQuickAdapter.getData().get(position);
                StatisticsTracker.extraData = "product_id=" + normeTo.getId();
            }
            StatisticsTracker.updateTkId(StatisticsTracker.tkId + "-" + position);
        } else {
            StatisticsTracker.updateTkId(null);
        }
    }

    /**
     * Same as the single-argument constructor, but also records showFilter.
     */
    public LdItemClickListener(Activity activity, boolean showFilter) {
        super(activity, 930503L);
        this.showFilter = showFilter;
        this.activity = activity;
    }

    public void setFilterParameter(FilterParameter filterParameter) {
        this.filterParameter = filterParameter;
    }
}
