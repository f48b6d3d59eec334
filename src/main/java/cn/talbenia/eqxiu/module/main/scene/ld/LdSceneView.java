package cn.talbenia.eqxiu.module.main.scene.ld;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik;

import org.json.JSONObject;

/**
 * View for ld works. Single results and paged lists both carry QuadeVik items with
 * LdScenePresenter.LdPageBean paging.
 */
public interface LdSceneView extends IBaseView {

    /**
     * 显示ld作品信息
     *
     * @param result 结果信息
     */
    void showQuadeVik(ResultBean<QuadeVik, LdScenePresenter.LdPageBean, ?> result);

    /**
     * 关闭加载提示
     */
    void hideLoading();

    /**
     * 显示ld分页结果
     *
     * @param result 分页结果
     */
    void showLdPage(ResultBean<QuadeVik, LdScenePresenter.LdPageBean, ?> result);

    /**
     * json 数据初始化
     *
     * @param jsonObject jsonobject对象
     */
    void onJsonResult(JSONObject jsonObject);

    /**
     * showLdPage 的默认参数调用
     */
    final class Companion {
        /**
         * Calls showLdPage with defaulting. If bit 0 of i is set, resultBean is replaced by null,
         * so i = 1 passes null and i = 0 passes resultBean unchanged. A non-null Obj always throws
         * instead.
         */
        public static void showLdPageDefault(LdSceneView ldSceneView, ResultBean resultBean, int i, Object Obj) {
            if (Obj == null) {
                if ((i & 1) != 0) {
                    resultBean = (ResultBean) null;
                }
                ldSceneView.showLdPage(resultBean);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyPrintFail");
        }
    }
}
