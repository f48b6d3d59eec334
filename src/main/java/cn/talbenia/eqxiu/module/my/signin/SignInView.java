/*
 * Declares the callbacks a sign-in screen implements: sign-in results and check status, progress
 * and empty states, navigation buttons, work and sample display, sign items, templates and raw
 * JSON. Most callbacks take a ResultBean, and each one types only the slots it uses, leaving the
 * others as wildcards.
 */
package cn.talbenia.eqxiu.module.my.signin;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.SignCheckInfo;
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik;
import cn.talbenia.eqxiu.module.my.signin.domain.ObtainSignInTemplateResultItem;
import cn.talbenia.eqxiu.module.my.signin.domain.OneKeyGetSignItemBean;
import cn.talbenia.eqxiu.module.my.signin.domain.SignInBean;
import cn.talbenia.eqxiu.module.my.signin.domain.SignInInfo;
import cn.talbenia.eqxiu.module.my.signin.domain.SignItemBean;

import org.json.JSONObject;

public interface SignInView extends IBaseView {

    void showSignInResult(ResultBean<SignInBean, ?, SignInInfo> resultBean, String msg);

    void showSignCheckStatus(ResultBean<?, SignCheckInfo, ?> resultBean);

    void showSignCheckInfo(ResultBean<?, SignCheckInfo, ?> resultBean);

    void showProgress(boolean show);

    void clearSignInState();

    void showSignIn(ResultBean<SignInBean, ?, SignInInfo> resultBean);

    /**
     * Takes one flag per side to set whether the left and right buttons are shown.
     */
    void updateButtons(boolean needLeftShow, boolean needRightShow);

    void showEmptyState();

    void showWorkItem(int currentIndex, QuadeVik work, int workType);

    void showCount(int count);

    void showSignItem(ResultBean<SignItemBean, OneKeyGetSignItemBean, Integer> bean);

    /**
     * Receives the requested template IDs as a single String alongside the result.
     */
    void showSignInTemplate(ResultBean<?, ObtainSignInTemplateResultItem, ?> resultBean, String targetTemplateIds);

    void showOneKeySignItem(ResultBean<?, OneKeyGetSignItemBean, ?> resultBean, String type);

    void showTemplateByIndex(int position, ResultBean<?, ObtainSignInTemplateResultItem, ?> resultBean);

    void showSampleDetail(ResultBean<SampleBean, ?, ?> resultBean);

    void showSampleList(ResultBean<SampleBean, ?, ?> resultBean);

    void showJsonData(JSONObject json);

    /**
     * Delivers a sample together with its index, a JSONObject and an int timeout in one call.
     */
    void showSampleWithExtra(SampleBean sample, int currentIndex, JSONObject json, int timeOut);

}
