/*
 * Screen contract driven by SamplePresenter. It covers sample display and errors, favorite state,
 * order and payment results, works lookup, recommended lists with a tracking id, and collect
 * product ids. setCollectResult takes optional messages, and SamplePresenter passes at most one.
 */
package app.sample6;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;

import java.util.ArrayList;

import org.json.JSONObject;

public interface SampleView extends BaseView {

    void showSample(SampleBean sample);

    void setCollected(boolean collected);

    void showSampleError();

    void setCollectResult(boolean result, String... msgs);

    void showOrderId(int id);

    void showCallbackId(int id);

    void showOrderError(String msg);

    void showAlreadyPurchased(String msg);

    void showPaymentPending(String msg);

    void showWorks(JSONObject works);

    void showWorksEmpty();

    void showSampleList(ArrayList<SampleBean> sampleBeanList, String trackingId);

    void showPayError(String msg);

    void showSampleNotFound();

    void showSampleDetail(SampleBean sample);

    void showProductIds(long yearId, long permanentId, long freeId);

    void showProductEmpty();
}
