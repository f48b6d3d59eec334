package app.api;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Requests for messages, switches, reminders and form data. Paths under app-h5-lp and under lp
 * mostly come in pairs with the same parameters, so a change to one needs the other checked. Scene
 * paths use sceneId where the lp paths use pageId. msgId is an int for replies but a Long for
 * setting choice. Deletes by pageId take a single Long ids, while scene deletes take ids as a
 * String. Most requests that change state here are GETs with query values. setSmsOpen is the only
 * form-encoded one, and it sends sceneId and open as fields. getSceneMsgData and exportSceneData
 * put sceneId in the path and add the map's entries as extra query values. getUserMsgCount is a v2
 * POST with no parameters.
 */
public interface MessageApi {

    // 留言列表分页查询
    @GET("v3/app-h5-lp/msg/list")
    Call<JSONObject> listMsgs(@Query("pageId") String pageId, @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    // 删除留言信息
    @GET("v3/lp/msg/delete")
    Call<JSONObject> deleteLpMsgs(@Query("pageId") String pageId, @Query("ids") Long ids);

    // 公众留言：回复
    @POST("v3/app-h5-lp/msg/reply")
    Call<JSONObject> replyMsg(@Query("pageId") String pageId, @Query("msgId") int id,
            @Query("content") String content);

    // 精选评论OR取消精选
    @POST("v3/app-h5-lp/msg/choice/set")
    Call<JSONObject> setMsgChoice(@Query("pageId") String pageId, @Query("msgId") Long msgId,
            @Query("choose") boolean choose);

    // 获取留言开关
    @GET("v3/app-h5-lp/get/switch")
    Call<JSONObject> getMsgSwitch(@Query("id") String id);

    // 获取分享数据
    @GET("v3/lp/data/share")
    Call<JSONObject> getShareData(@Query("id") String id);


    // 查看模板是否开启消息提醒
    @GET("v3/lp/get/msg/push/switch")
    Call<JSONObject> getMsgPushSwitch(@Query("id") String id);

    // app端 查看模板是否开启消息提醒
    @GET("v3/app-h5-lp/get/msg/push/switch")
    Call<JSONObject> getAppMsgPushSwitch(@Query("id") String id);

    // 更新模板是否开启消息提醒
    @GET("v3/lp/set/msg/push/switch")
    Call<JSONObject> setLpMsgPushSwitch(@Query("id") String id, @Query("formPush") boolean formPush);

    // app端 更新模板是否开启消息提醒
    @GET("v3/app-h5-lp/set/msg/push/switch")
    Call<JSONObject> setMsgPushSwitch(@Query("id") String id, @Query("formPush") boolean formPush);

    // 公用留言 回复留言
    /*
     * @param pageId 作品ID
     * @param msgId 留言ID
     * @param content 回复内容
     */
    @POST("v3/lp/msg/reply")
    Call<JSONObject> replyLpMsg(@Query("pageId") String pageId, @Query("msgId") int msgId,
            @Query("content") String content);

    // 公用留言 获取留言列表
    @GET("v3/lp/msg/list")
    Call<JSONObject> listLpMsgs(@Query("pageId") String pageId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    ///////////////////获取新消息的数量 start
    @POST("v2/user/msg/count")
    Call<JSONObject> getUserMsgCount();
    ///////////////////获取新消息的数量 end


    ///////////////////提醒 start
    // 模板设置回复是否短信提醒(开关)
    @FormUrlEncoded
    @POST("v3/scene/sms/open")
    Call<JSONObject> setSmsOpen(@Field("sceneId") String sceneId, @Field("open") boolean open);

    // 留言板开关
    @GET("v3/scene/msg/board/open")
    Call<JSONObject> openMsgBoard(@Query("sceneId") String sceneId, @Query("open") boolean open);

    // 表单开启开关
    @GET("v3/scene/form/open")
    Call<JSONObject> openForm(@Query("sceneId") String sceneId, @Query("open") boolean open);

    // 场景组件处理
    @GET("v3/scene/elements/deal")
    Call<JSONObject> getElementsDeal(@Query("sceneId") String sceneId);
    ///////////////////提醒 end


    ///////////////////表单数据 start
    // 获取表单数据
    /*
     * @param sceneId id
     * @param requestParam 参数Map
     */
    @GET("v3/scene/msg/data/{sceneId}")
    Call<JSONObject> getSceneMsgData(@Path("sceneId") String sceneId,
            @QueryMap Map<String, String> requestParam);

    // 表单数据导出
    /*
     * @param sceneId id
     * @param start 开始条数
     * @param end 结束条数
     * @param requestParam 参数列表
     */
    @GET("v3/scene/data/export/{sceneId}")
    Call<JSONObject> exportSceneData(@Path("sceneId") String sceneId, @Query("start") int start,
            @Query("end") int end, @QueryMap Map<String, String> requestParam);

    // 表单数据删除
    /*
     * @param sceneId id
     * @param dataIds 标识
     */
    @GET("v3/scene/data/delete")
    Call<JSONObject> deleteSceneData(@Query("sceneId") String sceneId,
            @Query("dataIds") String dataIds);

    // 留言删除
    /*
     * @param sceneId id
     * @param ids 标识
     */
    @GET("v3/scene/msg/data/delete")
    Call<JSONObject> deleteSceneMsgs(@Query("sceneId") String sceneId, @Query("ids") String ids);

    // 公共留言删除
    /*
     * @param pageId id
     * @param ids 标识
     */
    @GET("v3/app-h5-lp/msg/delete")
    Call<JSONObject> deleteMsg(@Query("pageId") String pageId, @Query("ids") Long ids);

    /*
     * 公众留言 设置精选留言
     * @param pageId ID
     * @param msgId 留言ID
     * @param choose 是否精选
     */
    @GET("v3/lp/msg/choice/set")
    Call<JSONObject> setLpMsgChoice(@Query("pageId") String pageId, @Query("msgId") Long msgId,
            @Query("choose") boolean choose);

}
