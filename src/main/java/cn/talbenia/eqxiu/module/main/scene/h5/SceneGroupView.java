package cn.talbenia.eqxiu.module.main.scene.h5;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.module.main.scene.SceneGroup;
import cn.talbenia.eqxiu.module.main.scene.SceneGroupBean;

import java.util.List;

import org.json.JSONObject;

/**
 * Callbacks the presenter uses for the scene group screen. The paging methods all take a
 * ResultBean of Scene items. H5 and form pages differ only in the page bean type,
 * ScenePresenter.H5ScenePageBean or ScenePresenter.FormListPageBean, so each result has to go to
 * the method whose type matches the list it was requested for.
 */
public interface SceneGroupView extends IBaseView {

    /**
     * 刷新场景分组列表
     *
     * @param groups 分组列表
     */
    void showSceneGroups(List<? extends SceneGroup> groups);

    /**
     * 关闭加载提示
     */
    void hideLoading();

    /**
     * 显示H5场景分页结果
     *
     * @param result 分页结果
     */
    void showH5ScenePage(ResultBean<Scene, ScenePresenter.H5ScenePageBean, ?> result);

    /**
     * 显示表单场景分页结果
     *
     * @param result 分页结果
     */
    void showFormScenePage(ResultBean<Scene, ScenePresenter.FormListPageBean, ?> result);

    /**
     * 显示表单场景
     *
     * @param result 分页结果
     */
    void showFormScenes(ResultBean<Scene, ScenePresenter.FormListPageBean, ?> result);

    /**
     * 网络错误（提示网络错误）
     */
    void onNetworkError();

    /**
     * 需要登录
     */
    void onLoginRequired();

    /**
     * 加载场景分组失败
     */
    void onLoadFailed();

    /**
     * 显示空场景列表
     */
    void showEmptyScenes();

    /**
     * 新建分组成功
     *
     * @param result 结果信息
     */
    void onSceneGroupCreated(ResultBean<SceneGroupBean, ?, ?> result);

    /**
     * 更新分组成功
     *
     * @param result 结果信息
     */
    void onSceneGroupUpdated(ResultBean<SceneGroupBean, ?, ?> result);

    /**
     * 删除分组成功
     */
    void onSceneGroupDeleted();

    /**
     * 移入移出场景
     */
    void onSceneMoved();

    /**
     * 删除场景
     */
    void onSceneDeleted();

    /**
     * 删除场景分组的全部场景
     */
    void onScenesDeleted();

    /**
     * 推送、重发等状态变更
     *
     * @param scene  场景对象
     * @param status 场景状态
     */
    void onSceneStatusChanged(Scene scene, boolean status);

    /**
     * json 数据初始化
     *
     * @param jsonObject jsonobject对象
     */
    void onJsonResult(JSONObject jsonObject);

    /**
     * 复制成功
     *
     * @param scene 场景对象
     */
    void onSceneCopied(Scene scene, boolean address);

    /**
     * 数据异常
     *
     * @param msg 提示信息
     */
    void showError(String msg);

    /**
     * 刷新页面
     */
    void onRefreshDone();

    /**
     * 作品含违规词（错误码 120313）
     *
     * @param msg 违规词提示
     */
    void showError19(String msg);

    /**
     * 显示H5场景
     */
    void showH5Scenes(ResultBean<Scene, ScenePresenter.H5ScenePageBean, ?> result, boolean append, String s);
}
