/*
 * Handles taps on sample grid items: onPreClick writes statistics for the tapped sample, and
 * onAfterClick routes it to the rapid-create flow when it has a RapidCreateBean or to the sample
 * preview page otherwise. Child-view clicks are ignored. Shared StatisticsTracker fields are
 * written here, so the module id, extra data and tracking id reflect the last tapped sample.
 */
package cn.talbenia.eqxiu.lib.common.sample;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.RapidCreateBean;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.statistic.click.StatisticsRecyclerViewItemClick;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker;

import com.alibaba.android.arouter.facade.Postcard;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.router.RouterUtils;

import util.StringUtils;
import app.util.ViewUtils;

public class SampleItemClickListener extends StatisticsRecyclerViewItemClick {
    private BaseActivity activity;
    public SampleItemClickListener(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * The item named 在线收款 goes straight to the form editor as a new work; any other name opens the
     * create dialog with the name and biz type as arguments. The dialog route must resolve to a
     * DialogFragment, since the navigation result is cast and shown on the activity's fragment
     * manager.
     */
    private void openRapidCreate(RapidCreateBean rcb) {
        if (activity == null) return;
        if ("在线收款".equals(rcb.getName())) {
            Postcard postcard = RouterUtils.buildPostcard("/h5s/form/editor");
            postcard.withInt("biz_type", rcb.getBizType());
            postcard.withBoolean("is_create_new_work", true);
            postcard.navigation();
            return;
        }
        Bundle args = new Bundle();
        args.putString("rapid_create_name", rcb.getName());
        args.putInt("biz_type", rcb.getBizType());
        Postcard postcard = RouterUtils.buildPostcard("/h5s/form/create/dialog");
        postcard.with(args);
        DialogFragment rapidCreatedDialog = (DialogFragment) postcard.navigation();
        rapidCreatedDialog.show(activity.getSupportFragmentManager(), "");
    }

    @Override
    public void onAfterClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps that ViewUtils.isFastClick reports as too quick are dropped before any navigation.
        if (ViewUtils.isFastClick()) return;
        SampleBean item = (SampleBean) adapter.getItem(position);
        if (item.getRcb() != null) {
            // 快速创建
            RapidCreateBean rcb = item.getRcb();
            openRapidCreate(rcb);
        } else {
            // 跳转到样本预览页面
            RouterUtils.buildPostcard("/sample/sample/preview").withSerializable("sample_bean", item).navigation();
        }

    }

    @Override
    public void onPreClick(int position) {
        super.onPreClick(position);
        // Tracking runs only with a non-empty tkId and a position inside the data that holds a
        // SampleBean, which keeps the lookup from going past the end of the list.
        if (!StringUtils.isEmpty(StatisticsTracker.tkId) && position < baseQuickAdapter.getData().size() && baseQuickAdapter.getData().get(position) instanceof SampleBean) {
            SampleBean sampleBean = (SampleBean) baseQuickAdapter.getData().get(position);
            if (sampleBean.getAttrGroupId() == 11) {
                setModuleId(103);
            } else if (sampleBean.getAttrGroupId() == 10) {
                setModuleId(104);
            }else if (sampleBean.getAttrGroupId() == 14) {
                setModuleId(106);
            } else {
                setModuleId(105);
            }
            // A paid sample with id 42 yields product_id=42&order_id= with an empty order id, and
            // a free one yields product_id=42. The tracking id then gets the position appended, so
            // abc at position 3 becomes abc-3.
            if (sampleBean.getPrice() > 0) {
                StatisticsTracker.extraData = "product_id=" + sampleBean.getId() + "&" + "order_id=";
            } else {
                StatisticsTracker.extraData = "product_id=" + sampleBean.getId();
            }
            StatisticsTracker.updateTkId(StatisticsTracker.tkId + "-" + position);
        }

    }

}
