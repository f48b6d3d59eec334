package cn.talbenia.eqxiu.module.main.scene.manage.h5;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.h5s.hd.HdActivity;

import java.util.ArrayList;

/**
 * Callbacks for H5ScenePresenter. onQueryFailed and onPublishFailed receive null when the request
 * itself fails, and onH5CopyFailed and onSceneCopyFailed receive code 0 with a fixed message in
 * that case.
 */
public interface H5SceneView extends IBaseView {

    /**
     * 保存场景成功
     */
    void onSaveSucceeded();


    /**
     * 发布场景成功
     */
    void onPublishSucceeded();

    /**
     * 操作成功
     */
    void onOperationSucceeded();

    /**
     * 删除场景成功
     */
    void onDeleteSucceeded();


    /**
     * 复制场景成功
     */
    void onCopySucceeded(boolean isUrl);


    /**
     * 达到限制次数
     *
     * @param msg 提示信息
     */
    void onLimitReached(String msg);


    /**
     * 需要登录
     */
    void onLoginRequired();

    /**
     * 场景查询失败
     *
     * @param msg h5失败信息
     */
    void onQueryFailed(String msg);


    /**
     * 删除场景失败
     */
    void onDeleteFailed();

    /**
     * 发布场景失败
     */
    void onPublishFailed(String msg);

    /**
     * 操作失败
     */
    void onOperationFailed();

    /**
     * 场景复制失败
     *
     * @param code error
     * @param msg  提示信息
     */
    void onH5CopyFailed(int code, String msg);

    /**
     * 没有权限
     */
    void onDeleteForbidden();

    /**
     * 复制失败
     */
    void onCopyForbidden();

    /**
     * 关联的活动场景
     *
     * @param response 活动列表
     */
    void showHdActivities(ArrayList<HdActivity> response);

    /**
     * 无关联的活动场景
     */
    void onHdActivitiesEmpty();

    /**
     * h5场景复制失败
     *
     * @param code 状态码
     * @param msg  提示信息
     */
    void onSceneCopyFailed(int code, String msg);

    /**
     * 场景状态修改失败
     */
    void onSceneStatusUpdated();
}
