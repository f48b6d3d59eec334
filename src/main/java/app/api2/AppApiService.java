/*
 * Declares the app's HTTP endpoints as a Retrofit interface, where each method describes one
 * request. The method annotation gives the verb and path, and each parameter annotation places its
 * argument in the query string, a form-encoded body, a URL path segment or a raw body. Retrofit
 * builds the implementation. Every method returns an unstarted Call whose response the Retrofit
 * instance's converter turns into an org.json JSONObject, and each Call runs once through execute
 * or enqueue. Several paths are declared by more than one method with different argument sets.
 * Paths without a leading slash resolve under the base URL's path, while those starting with a
 * slash resolve from the host root.
 */
package app.api2;

import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * App 接口服务
 * 包含认证等接口
 */
public interface AppApiService {

    /**
     * The body is a prebuilt RequestBody, so no converter touches it and the caller must serialize
     * the JSON itself. Its result is read through copywriting/result by aiGenerateCallBack, which
     * takes an int taskId.
     */
    @Headers({
        "Content-Type: application/json",
        "Accept: application/json"
    })
    @POST("copywriting/generate")
    Call<JSONObject> aiTextGenerate(@Body RequestBody body);

    /**
     * The int tagType is always written as a field, while a null tagName is left out of the form.
     * updateFileTag, deleteFileTag and listFileTags address the created tag by a long tagId.
     */
    @FormUrlEncoded
    @POST("v2/user/file/tag/create")
    Call<JSONObject> createFileTag(@Field("tagType") int tagType, @Field("tagName") String tagName);

    /**
     * A POST with no body: every value rides in the query string. The three ints are always sent,
     * and the map's entries are appended after them, so a map key such as payway yields a repeated
     * parameter. Retrofit rejects a null map, key or value with an exception.
     */
    @POST("v3/app-pay/signature/merge")
    Call<JSONObject> mergePaySignature(@Query("payway") int payway, @Query("productId") int productId, @Query("type") int type, @QueryMap Map<String, String> params);

    /**
     * The leading slash makes this path resolve from the host root and drops any path the base URL
     * carries; getVideoPath does the same. pageTime is the only non-string field, and null strings
     * are omitted from the form.
     */
    @FormUrlEncoded
    @POST("/api/video/createVideo")
    Call<JSONObject> createVideo(@Field("bgAudioId") String bgAudioId, @Field("bgAudioUrl") String bgAudioUrl, @Field("code") String code, @Field("createUser") String createUser, @Field("isLandscape") String isLandscape, @Field("isWatermark") String isWatermark, @Field("pageTime") int pageTime, @Field("publishTime") String publishTime, @Field("url") String url);

    /**
     * The id and int type pair used here also keys getCheckStatus, getCheckNewStatus,
     * getCheckErrorMsg, examineWorks, publishWorks and checkWorksNotice.
     */
    @GET("v3/works/form/mata")
    Call<JSONObject> getWorksFormMeta(@Query("id") String id, @Query("type") int type);

    /**
     * Five methods post to v3/app-product/list, and only this one sends color, attrs and
     * transverse. Primitive fields such as sort are always sent, so zero goes out as "0"; only
     * null strings drop out of the form.
     */
    @FormUrlEncoded
    @POST("v3/app-product/list")
    Call<JSONObject> listAppProducts(@Field("id") long id, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("productType") int productType, @Field("searchCode") String searchCode, @Field("sort") int sort, @Field("sourceType") int sourceType, @Field("priceRange") String priceRange, @Field("color") String color, @Field("attrs") String attrs, @Field("transverse") String transverse);

    /**
     * The deletion is requested with a GET carrying the long activityId as a query parameter.
     */
    @GET("v3/scene/redpack/delete")
    Call<JSONObject> deleteSceneRedpack(@Query("activityId") long activityId);

    /**
     * 模块列表
     */
    @GET("v3/module/list-new")
    Call<JSONObject> listModulesNew(@QueryMap Map<String, String> params);

    /**
     * categoryId goes as a string field; a null value sends an empty form.
     */
    @FormUrlEncoded
    @POST("v2/app/category/list")
    Call<JSONObject> listCategories(@Field("categoryId") String categoryId);

    /**
     * ids travels as one string field, so any joining of several ids is done by the caller before
     * this call.
     */
    @FormUrlEncoded
    @POST("v2/user/msg/mark-read")
    Call<JSONObject> markMessagesRead(@Field("ids") String ids, @Field("type") int type);

    @GET("v3/check/new/status")
    Call<JSONObject> getCheckNewStatus(@Query("id") String id, @Query("type") int type);

    /**
     * The tag is addressed by its long tagId here, whereas createFileTag names it by tagType and
     * tagName.
     */
    @FormUrlEncoded
    @POST("v2/user/file/tag/update")
    Call<JSONObject> updateFileTag(@Field("tagId") long tagId, @Field("tagName") String tagName);

    @GET("v3/scene/redpack/data/sum")
    Call<JSONObject> getRedpackDataSum(@Query("sceneId") String sceneId);

    /**
     * verifyProductCallbackType posts to the same path with an extra type field.
     */
    @FormUrlEncoded
    @POST("v3/app-product/callback/verify")
    Call<JSONObject> verifyProductCallback(@Field("callbackId") int callbackId);

    /**
     * Each map entry becomes its own form field; Retrofit throws if the map, a key or a value is
     * null. setLpConfig and the other FieldMap methods follow the same rule.
     */
    @FormUrlEncoded
    @POST("v3/lp/settings")
    Call<JSONObject> saveLpSettings(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v3/lp/config/set")
    Call<JSONObject> setLpConfig(@FieldMap Map<String, String> params);

    /**
     * Takes the same three arguments as openWorksAdBenefit; getWorksAdBenefitInfo reads the state
     * with id and worksType only.
     */
    @GET("v3/works/ad/benefit/close")
    Call<JSONObject> closeWorksAdBenefit(@Query("id") String id, @Query("benefitId") long benefitId, @Query("worksType") String worksType);

    /**
     * Retrofit percent-encodes query values, so imgUrl is passed as a raw URL and its reserved
     * characters are escaped on the way out.
     */
    @GET("v3/app-product/img/search")
    Call<JSONObject> searchProductsByImage(@Query("imgUrl") String imgUrl, @Query("searchCode") int searchCode, @Query("productType") int productType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("v2/mall/productCollect")
    Call<JSONObject> getProductCollect(@Query("productId") long productId);

    @GET("v3/works/ad/benefit/open")
    Call<JSONObject> openWorksAdBenefit(@Query("id") String id, @Query("benefitId") long benefitId, @Query("worksType") String worksType);

    /**
     * Values are Objects and are written with toString. setAgreeComment sends to the same path
     * with the fixed id, praise and openMsg parameters.
     */
    @GET("v3/app-h5-lp/set/switch")
    Call<JSONObject> switchH5LpSettings(@QueryMap Map<String, Object> params);

    @GET("v2/user/redpack/log")
    Call<JSONObject> getRedpackLog(@Query("logType") int logType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * All three fields are strings, and any that is null is omitted rather than sent empty.
     */
    @FormUrlEncoded
    @POST("v3/video/user/add/download/record")
    Call<JSONObject> addVideoDownloadRecord(@Field("videoId") String videoId, @Field("url") String url, @Field("videoQuality") String videoQuality);

    @FormUrlEncoded
    @POST("v2/app/category/property")
    Call<JSONObject> getCategoryProperties(@FieldMap Map<String, String> params);

    @GET("v2/user/info/count")
    Call<JSONObject> getUserInfoCount();

    /**
     * Sends the same twelve fields as searchProducts plus transverse, with searchCode as a string.
     */
    @FormUrlEncoded
    @POST("v3/app-product/search")
    Call<JSONObject> searchProductsWithTransverse(@Field("keyword") String keyword, @Field("priceRange") String priceRange, @Field("sort") int sort, @Field("color") String color, @Field("sourceType") int sourceType, @Field("categoryId") long categoryId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("platform") int platform, @Field("productType") int productType, @Field("searchCode") String searchCode, @Field("attrs") String attrs, @Field("transverse") String transverse);

    @GET("v3/print/cover/pure/get")
    Call<JSONObject> getPrintPureCover(@Query("printId") long printId);

    /**
     * Unlike deleteFiles, which takes only fileIds, this call scopes the file list to one tag;
     * moveFiles takes both a source and a target tag.
     */
    @FormUrlEncoded
    @POST("v2/user/file/remove")
    Call<JSONObject> removeFilesFromTag(@Field("tagId") long tagId, @Field("fileIds") String fileIds);

    /**
     * Eight fields; listFilteredProducts sends the same names and types to the same path.
     */
    @FormUrlEncoded
    @POST("v3/app-product/list")
    Call<JSONObject> listProductsBySource(@Field("id") long id, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("productType") int productType, @Field("searchCode") String searchCode, @Field("sort") int sort, @Field("priceRange") String priceRange, @Field("sourceType") int sourceType);

    @FormUrlEncoded
    @POST("v3/scene/base/set")
    Call<JSONObject> setSceneBase(@FieldMap Map<String, String> params);

    /**
     * The three flags are boxed, so a null flag is left out of the query string rather than sent
     * as false, and only the non-null switches reach the server.
     */
    @POST("v3/scene/component/set")
    Call<JSONObject> setSceneComponents(@Query("sceneId") String sceneId, @Query("isLike") Boolean isLike, @Query("isComment") Boolean isComment, @Query("isBottom") Boolean isBottom);

    /**
     * dealProducts and submitProductDeal post to the same path with a free-form field map instead
     * of these two fixed fields.
     */
    @FormUrlEncoded
    @POST("v3/app-product/deal")
    Call<JSONObject> dealProductByVideoType(@Field("productId") long productId, @Field("videoType") int videoType);

    /**
     * getIncrementalAppVersion is the related endpoint, keyed by int id and type instead of env.
     */
    @GET("v2/index/app/version")
    Call<JSONObject> getAppVersion(@Query("env") String env);

    /**
     * The fixed query parameters are sent first and the map entries after them, so a map key
     * repeating pageNo or plateForm produces a second value.
     */
    @GET("v3/app-h5-lp/my-new")
    Call<JSONObject> listMyH5Lp(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("plateForm") int plateForm, @Query("bizType") int bizType, @QueryMap Map<String, String> params);

    /**
     * The bare path "update" has no version prefix; this path, save, batchDelete and findDocs
     * resolve under whatever base URL this interface is created with.
     */
    @FormUrlEncoded
    @POST("update")
    Call<JSONObject> aiTextLibUpdate(@Field("id") int id, @Field("title") String title, @Field("content") String content);

    /**
     * enrollId is a boxed Long, so null drops that field, whereas manageVoteForm takes a primitive
     * long that is always sent.
     */
    @FormUrlEncoded
    @POST("v3/lp/vote/enroll/delete")
    Call<JSONObject> deleteVoteForm(@Field("id") String id, @Field("enrollId") Long enrollId);

    /**
     * Several ids are carried in the single callbackIds string.
     */
    @FormUrlEncoded
    @POST("v2/mall/callbackIds/verify")
    Call<JSONObject> verifyCallbackIds(@Field("callbackIds") String callbackIds);

    /**
     * A POST with no body: userId and type travel only in the URL.
     */
    @POST("v2/user/unbind/third")
    Call<JSONObject> unbindThirdParty(@Query("userId") String userId, @Query("type") String type);

    /**
     * Boxed paging values: passing null omits pageNo or pageSize from the URL.
     */
    @GET("v3/app-product/calendar/subscribes")
    Call<JSONObject> listCalendarSubscribes(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * 天气
     */
    @GET("v3/index/weather")
    Call<JSONObject> getWeather(@Query("country") String country, @Query("province") String province, @Query("leader") String leader, @Query("city") String city);

    /**
     * This is the same path as getChannelPageRecommendByWorks, which identifies the work by a
     * numeric worksId instead of workCode.
     */
    @FormUrlEncoded
    @POST("v3/app-product/channel/page/recommend")
    Call<JSONObject> getChannelPageRecommend(@Field("type") int type, @Field("workCode") String workCode, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Both paging ints are always sent.
     */
    @GET("v2/user/order/list")
    Call<JSONObject> listUserOrders(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("v3/app-product/deal")
    Call<JSONObject> dealProducts(@FieldMap Map<String, String> params);

    /**
     * A POST whose map goes into the query string with no body. getRenderStatus and
     * renderPureVideo address the render by a String videoId.
     */
    @POST("v3/video/render/cancel")
    Call<JSONObject> cancelVideoRender(@QueryMap Map<String, String> params);

    /**
     * Takes no arguments; listBankCards returns the bound cards and bindBankCard adds one.
     */
    @GET("v2/user/yeepay/check/has/bind/bank")
    Call<JSONObject> checkHasBoundBank();

    @GET("v3/app-product/hot/sub-words")
    Call<JSONObject> getHotSubWords(@Query("searchCode") int searchCode, @Query("keyword") String keyword);

    /**
     * userId is passed in explicitly here, whereas listCalendarSubscribes sends only paging.
     */
    @FormUrlEncoded
    @POST("v3/app-product/subscribe/my")
    Call<JSONObject> getCalendarSubscribeList(@Field("userId") String userId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * id is a boxed Long, so a null id leaves the field out of the form entirely.
     */
    @FormUrlEncoded
    @POST("v3/print/settings")
    Call<JSONObject> savePrintSettings(@Field("id") Long id, @Field("title") String title, @Field("description") String description);

    /**
     * Retrofit percent-encodes the id into a single path segment and throws if it is null;
     * getH5LpElement follows the same pattern.
     */
    @GET("v3/lp/element/{id}")
    Call<JSONObject> getLpElement(@Path("id") String id);

    @GET("v3/app-hd/info")
    Call<JSONObject> getHdInfo(@Query("id") String id);

    /**
     * The int ids goes in the query string of a bodiless POST to the bare path batchDelete.
     */
    @POST("batchDelete")
    Call<JSONObject> aiTextLibRemove(@Query("ids") int ids);

    /**
     * The caller supplies the serialized JSON body, and type fills the {type} segment, encoded as
     * one segment.
     */
    @Headers({
        "Content-Type: application/json",
        "Accept: application/json"
    })
    @POST("v2/user/yeepay/bank/bind/{type}")
    Call<JSONObject> bindBankCard(@Body RequestBody body, @Path("type") String type);

    @POST("v3/works/examine")
    Call<JSONObject> examineWorks(@Query("id") String id, @Query("type") int type);

    @FormUrlEncoded
    @POST("v2/member/product/deal")
    Call<JSONObject> dealMemberProduct(@Field("productId") long productId);

    /**
     * searchCode is an int here but a String in searchProductsByAttrs; both post to
     * composite/search, and a numeric code looks the same in the form either way.
     */
    @FormUrlEncoded
    @POST("v3/app-product/composite/search")
    Call<JSONObject> searchCompositeProducts(@Field("keyword") String keyword, @Field("priceRange") String priceRange, @Field("sort") int sort, @Field("color") String color, @Field("sourceType") int sourceType, @Field("categoryId") long categoryId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("platform") int platform, @Field("productType") int productType, @Field("searchCode") int searchCode, @Field("attrs") String attrs);

    /**
     * The bare path scene/page takes an arbitrary query map; getScenePageList hits the same path
     * with only a long sceneId.
     */
    @GET("scene/page")
    Call<JSONObject> getScenePage(@QueryMap Map<String, String> params);

    @GET("v3/scene/page/turn/list")
    Call<JSONObject> listScenePageTurns();

    /**
     * status is always sent, and a null failReason is omitted from the form.
     */
    @FormUrlEncoded
    @POST("v3/lp/vote/enroll/check")
    Call<JSONObject> manageVoteForm(@Field("id") String id, @Field("enrollId") long enrollId, @Field("status") int status, @Field("failReason") String failReason);

    /**
     * Posts with a query map and no body, whereas getCategoryDetail reaches the same path with
     * categoryId as a form field.
     */
    @POST("v2/app/category/detail")
    Call<JSONObject> getTopicDetail(@QueryMap Map<String, String> params);

    /**
     * The field name on the wire is "artistuid" as written in the annotation, not the Java
     * parameter name.
     */
    @FormUrlEncoded
    @POST("v2/index/bool/showker")
    Call<JSONObject> getShowkerBool(@Field("artistuid") String artistUid);

    /**
     * The whole request body is built from the map; an empty map posts an empty form.
     */
    @FormUrlEncoded
    @POST("v3/scene/my-new")
    Call<JSONObject> listMyScenes(@FieldMap Map<String, String> params);

    @GET("v3/check/status")
    Call<JSONObject> getCheckStatus(@Query("id") String id, @Query("type") int type);

    /**
     * type is a String here, unlike the int type used by most works and check endpoints.
     */
    @GET("v3/works/atmosphere/list")
    Call<JSONObject> listAtmospheres(@Query("type") String type);

    /**
     * A bodiless POST whose four single-letter arguments are all strings in the query.
     * textToImageResult reads the outcome by an int taskId.
     */
    @POST("text2image/async")
    Call<JSONObject> textToImage(@Query("k") String k, @Query("s") String s, @Query("w") String w, @Query("h") String h);

    @GET("copywriting/result")
    Call<JSONObject> aiGenerateCallBack(@Query("taskId") int taskId);

    /**
     * The pageId is a long rendered into the path segment, and the deletion is requested with a
     * GET.
     */
    @GET("v3/scene/delete/page/{pageId}")
    Call<JSONObject> deleteScenePage(@Path("pageId") long pageId);

    /**
     * Reads the result of imageToImage by an int taskId.
     */
    @GET("img2img/result")
    Call<JSONObject> imageToImageResult(@Query("taskId") int taskId);

    @GET("v3/scene/detail/{sceneId}")
    Call<JSONObject> getSceneDetail(@Path("sceneId") String sceneId);

    @GET("v3/app-product/pic-dynamic/record")
    Call<JSONObject> getPicDynamicRecord(@Query("id") int id);

    @GET("v3/scene/tpl/new-version")
    Call<JSONObject> getSceneTplNewVersion();

    /**
     * isTemplate is sent as a String, so the caller chooses its exact text.
     */
    @GET("v3/scene/sample/detail")
    Call<JSONObject> getSceneSampleDetail(@Query("id") long id, @Query("isTemplate") String isTemplate);

    /**
     * The bare path has no version prefix and takes no arguments.
     */
    @GET("benefit/usableNew")
    Call<JSONObject> getUsableNew();

    @POST("v3/ebooks/delete")
    Call<JSONObject> deleteEbook(@Query("id") String id);

    @GET("v3/app-hd/my")
    Call<JSONObject> listMyHd(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * The sceneId fills the path, and every map entry is added as a query parameter.
     */
    @GET("v3/scene/data/{sceneId}")
    Call<JSONObject> getSceneData(@Path("sceneId") String sceneId, @QueryMap Map<String, String> params);

    /**
     * listWenkuItems adds a required int groupId to the same type and paging arguments.
     */
    @GET("v3/child-like/wenku/groups")
    Call<JSONObject> listWenkuGroups(@Query("type") int type, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * cancelSubscription posts the same single field to the same path.
     */
    @FormUrlEncoded
    @POST("v3/app-product/subscribe/cancel")
    Call<JSONObject> cancelSubscribe(@Field("subscribeId") String subscribeId);

    /**
     * phone and code go in the query string of a POST with no body. sendPhoneBindCode and
     * checkBindCode share this scheme, and the v3 user methods send form fields instead.
     */
    @POST("v2/user/bind/phone")
    Call<JSONObject> bindPhone(@Query("phone") String phone, @Query("code") String code);

    @POST("v2/user/unbind/phone")
    Call<JSONObject> unbindPhone(@Query("phone") String phone, @Query("code") String code);

    @GET("v3/app-product/pic-dynamic/list")
    @Headers({
        "Content-Type: application/json",
        "Accept: application/json"
    })
    Call<JSONObject> listPicDynamic();

    @GET("v3/video/render/query")
    Call<JSONObject> getRenderStatus(@Query("videoId") String videoId);

    /**
     * No Content-Type header is declared, so the media type is whatever the caller gives the
     * RequestBody.
     */
    @POST("v3/video/setting")
    Call<JSONObject> saveVideoSetting(@Body RequestBody requestBody);

    @GET("v2/user/yeepay/check/has-certification")
    Call<JSONObject> checkHasCertification();

    /**
     * All four arguments are primitives and are always sent.
     */
    @GET("v2/file/userList")
    Call<JSONObject> listFileUsers(@Query("tagId") long tagId, @Query("fileType") int fileType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * subscribeDaySign, updateDaySign and removeDaySignSubscribe are the write-side calls of the
     * same feature.
     */
    @GET("v2/user/day/sign/detail")
    Call<JSONObject> getDaySignDetail();

    /**
     * config travels as one percent-encoded query value, so a large config lengthens the URL.
     * getPageComponentConfig reads it back with the first three arguments.
     */
    @POST("v3/scene/page/component/config/set")
    Call<JSONObject> setPageComponentConfig(@Query("sceneId") String sceneId, @Query("pageId") String pageId, @Query("elementId") String elementId, @Query("config") String config);

    @FormUrlEncoded
    @POST("v3/app-product/subscribe/add")
    Call<JSONObject> addSubscription(@Field("subscribeId") String subscribeId);

    @GET("v3/lp/data/list")
    Call<JSONObject> listLpData(@Query("id") String id, @QueryMap Map<String, String> params);

    @POST("v2/user/matter/delivery/save-harvest")
    Call<JSONObject> saveMatterDeliveryHarvest(@Query("collectionAddressId") int collectionAddressId, @Query("matterDeliveryId") int matterDeliveryId);

    /**
     * taskId is a String here, whereas the other task result calls take an int.
     */
    @POST("v3/app-audio-to-text/execute/result")
    Call<JSONObject> getAudioToTextResult(@Query("taskId") String taskId);

    @GET("v3/scene/page/list")
    Call<JSONObject> listScenePages(@Query("id") long id);

    @POST("v3/video/pure/render")
    Call<JSONObject> renderPureVideo(@Query("videoId") String videoId);

    /**
     * The caller builds the JSON body; the declared headers mark it as JSON and ask for JSON back.
     */
    @Headers({
        "Content-Type: application/json",
        "Accept: application/json"
    })
    @POST("v3/scene/settings/save")
    Call<JSONObject> saveSceneSettings(@Body RequestBody body);

    /**
     * A null specificUserId omits the parameter from the URL.
     */
    @GET("v2/user/info/balance")
    Call<JSONObject> getUserBalance(@Query("specificUserId") String specificUserId);

    @GET("v3/pics/print")
    Call<JSONObject> listPrintPics(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Resolves from the host root because of the leading slash, like createVideo.
     */
    @FormUrlEncoded
    @POST("/api/video/getVideoPath")
    Call<JSONObject> getVideoPath(@Field("code") String code, @Field("publishTime") String publishTime, @Field("videoName") String videoName);

    /**
     * getRedpackStyle requests the same path with the same int styleType.
     */
    @GET("v3/scene/redpack/reward/style-new")
    Call<JSONObject> getH5RedpackRewardStyle(@Query("styleType") int styleType);

    @GET("v2/index/app/version/incr")
    Call<JSONObject> getIncrementalAppVersion(@Query("id") int id, @Query("type") int type);

    @GET("v2/user/yeepay/bank/list")
    Call<JSONObject> listBankCards();

    @GET("v3/file/wps/preview")
    Call<JSONObject> getWpsPreview(@Query("id") String id);

    /**
     * Twelve fields with searchCode as a String; primitives such as categoryId and platform are
     * always sent, so zero reaches the server as "0".
     */
    @FormUrlEncoded
    @POST("v3/app-product/search")
    Call<JSONObject> searchProducts(@Field("keyword") String keyword, @Field("priceRange") String priceRange, @Field("sort") int sort, @Field("color") String color, @Field("sourceType") int sourceType, @Field("categoryId") long categoryId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("platform") int platform, @Field("productType") int productType, @Field("searchCode") String searchCode, @Field("attrs") String attrs);

    /**
     * Reordering and deletion go in one request as two separate id strings; a null string leaves
     * out that half of the request.
     */
    @FormUrlEncoded
    @POST("v3/scene/page/manage")
    Call<JSONObject> manageScenePages(@Field("sceneId") long sceneId, @Field("sortPageIds") String sortPageIds, @Field("deletePageIds") String deletePageIds);

    /**
     * The JSONObject body is serialized by the converter configured on the Retrofit instance,
     * while the map goes into the query string.
     */
    @Headers({
        "Content-Type: application/json",
        "Accept: application/json"
    })
    @POST("v2/user/bind/third")
    Call<JSONObject> bindThirdParty(@Body JSONObject body, @QueryMap Map<String, String> params);

    /**
     * isRecommend is a primitive and always sent; the other three hot/words methods never send it.
     */
    @GET("v3/app-product/hot/words")
    Call<JSONObject> getRecommendedHotWords(@Query("searchCode") int searchCode, @Query("top") int top, @Query("isRecommend") boolean isRecommend);

    @GET("v2/user/info/wechatFollowed")
    Call<JSONObject> getWechatFollowed();

    /**
     * status is a String, so null omits the filter.
     */
    @GET("v2/user/matter/delivery/list")
    Call<JSONObject> listMatterDeliveries(@Query("status") String status);

    @GET("v2/user/member/benefit/config")
    Call<JSONObject> getMemberBenefitConfig(@Query("memberId") int memberId, @Query("type") int type);

    @GET("v3/print/matting/times")
    Call<JSONObject> getMattingTimes();

    @GET("v2/user/member/benefit/check")
    Call<JSONObject> checkMemberBenefit(@Query("categoryId") String categoryId);

    /**
     * The bare path recharge/order/cancel carries no version prefix.
     */
    @FormUrlEncoded
    @POST("recharge/order/cancel")
    Call<JSONObject> cancelRechargeOrder(@Field("orderId") String orderId);

    /**
     * listComponentComments reads the comment list with the same sceneId and paging arguments.
     */
    @GET("v3/scene/component/like/list")
    Call<JSONObject> listComponentLikes(@Query("sceneId") String sceneId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Combines an Object-valued query map, written with toString, with a caller-built JSON body;
     * createBlankScene has the same shape.
     */
    @Headers({
        "Content-Type: application/json",
        "Accept: application/json"
    })
    @POST("v3/scene/create-new")
    Call<JSONObject> createScene(@QueryMap Map<String, Object> params, @Body RequestBody body);

    /**
     * properties and loadingLogo are plain string fields, so any structure inside them is encoded
     * by the caller.
     */
    @FormUrlEncoded
    @POST("v3/works/set/loading/logo")
    Call<JSONObject> setLoadingLogo(@Field("id") String id, @Field("type") int type, @Field("properties") String properties, @Field("loadingLogo") String loadingLogo);

    @GET("v3/scene/component/setting")
    Call<JSONObject> getComponentSetting(@Query("sceneId") String sceneId);

    @FormUrlEncoded
    @POST("v3/ebooks/settings")
    Call<JSONObject> saveEbookSettings(@FieldMap Map<String, String> params);

    /**
     * The leading slash resolves this from the host root, and action is sent in the query next to
     * the JSON body.
     */
    @Headers({
        "Content-Type: application/json",
        "Accept: application/json"
    })
    @POST("/m/serverless/audio_cut")
    Call<JSONObject> cutAudio(@Query("action") String action, @Body RequestBody body);

    @FormUrlEncoded
    @POST("v2/index/info/showker")
    Call<JSONObject> getShowkerInfo(@Field("showkerId") String showkerId);

    @GET("v3/app-product/ai-dynamic/list")
    Call<JSONObject> listAiDynamic();

    /**
     * Map values are Objects written with toString; listTeamMaterials takes the same kind of map.
     */
    @GET("v3/base-teams/share/list")
    Call<JSONObject> listTeamShares(@QueryMap Map<String, Object> params);

    /**
     * status is always sent; checkBindCode later checks the code with the same phone and status
     * plus relType.
     */
    @POST("v2/user/bind_or_relation/phone/code")
    Call<JSONObject> sendPhoneBindCode(@Query("phone") String phone, @Query("status") int status);

    /**
     * Same path as examineWorks, with wordsCheck added as an always-sent int.
     */
    @POST("v3/works/examine")
    Call<JSONObject> examineWorksWithWords(@Query("id") String id, @Query("type") int type, @Query("wordsCheck") int wordsCheck);

    @FormUrlEncoded
    @POST("v3/app-h5-lp/settings")
    Call<JSONObject> saveH5LpSettings(@FieldMap Map<String, String> params);

    /**
     * 认证-详情
     */
    @GET("v2/user/yeepay/certification/detail/{type}")
    Call<JSONObject> getCertificationDetail(@Path("type") String type);

    /**
     * A null accessCode is omitted, while status is always present.
     */
    @FormUrlEncoded
    @POST("v3/scene/set/access")
    Call<JSONObject> setSceneAccess(@Field("sceneId") String sceneId, @Field("status") int status, @Field("accessCode") String accessCode);

    /**
     * All three ids are longs sent in the query of a bodiless POST.
     */
    @POST("v3/ecology/content/product/log")
    Call<JSONObject> logEcologyProduct(@Query("productId") long productId, @Query("ecologyId") long ecologyId, @Query("workId") long workId);

    @FormUrlEncoded
    @POST("v3/app-hd/setting/save")
    Call<JSONObject> saveHdSettings(@FieldMap Map<String, String> params);

    @GET("v3/file/cut/query")
    Call<JSONObject> queryFileCut(@Query("path") String path, @Query("name") String name);

    @GET("v3/scene/backup/{sceneId}")
    Call<JSONObject> getSceneBackup(@Path("sceneId") String sceneId);

    /**
     * The boxed ids and commitTimes drop out when null, while the primitive commitFlag is always
     * sent.
     */
    @POST("v3/scene/form/commit/set")
    Call<JSONObject> setFormCommit(@Query("sceneId") Long sceneId, @Query("pageId") Long pageId, @Query("elementId") Long elementId, @Query("type") String type, @Query("commitFlag") boolean commitFlag, @Query("commitTimes") Integer commitTimes);

    /**
     * 企业-认证
     */
    @Headers({
        "Content-Type: application/json",
        "Accept: application/json"
    })
    @POST("v2/user/yeepay/enterprise/certification")
    Call<JSONObject> submitEnterpriseCertification(@Body RequestBody body);

    @GET("v3/scene/stat/unimport/list")
    Call<JSONObject> listUnimportedScenes();

    /**
     * Same query map and JSON body shape as createScene, on the blank variant of the path.
     */
    @Headers({
        "Content-Type: application/json",
        "Accept: application/json"
    })
    @POST("v3/scene/blank/create-new")
    Call<JSONObject> createBlankScene(@QueryMap Map<String, Object> params, @Body RequestBody body);

    /**
     * listAppCategoryChildren takes the same id plus an int type.
     */
    @GET("v3/app-category/list")
    Call<JSONObject> listAppCategoriesById(@Query("id") long id);

    /**
     * Several font names are carried in the single fonts string.
     */
    @GET("v3/app-product/font-family/resemble")
    Call<JSONObject> getResembleFonts(@Query("fonts") String fonts);

    /**
     * The bare path has no version prefix; bizType is a String and null omits it.
     */
    @GET("scene/category/list")
    Call<JSONObject> getAiTextCategory(@Query("bizType") String bizType);

    /**
     * All six values, including frontPath and backPath, travel as query parameters of a POST with
     * no body, and null ones are left out.
     */
    @POST("v2/user/certification/validate")
    Call<JSONObject> validateCertification(@Query("realName") String realName, @Query("identityCard") String identityCard, @Query("certificateType") String certificateType, @Query("expiryDate") String expiryDate, @Query("frontPath") String frontPath, @Query("backPath") String backPath);

    @GET("v3/app-h5-lp/tpl/version")
    Call<JSONObject> getH5LpTemplateVersion();

    @POST("v3/app-hd/delete")
    Call<JSONObject> deleteHd(@Query("id") String id);

    /**
     * The bare path save is resolved under the interface's base URL, like update and batchDelete.
     */
    @FormUrlEncoded
    @POST("save")
    Call<JSONObject> aiTextSave(@Field("content") String content, @Field("source") String source, @Field("title") String title);

    /**
     * redirectUrl is form-encoded by Retrofit, so the caller passes it unescaped.
     */
    @FormUrlEncoded
    @POST("v3/works/short/link/create")
    Call<JSONObject> createShortLink(@Field("id") long id, @Field("type") String type, @Field("redirectUrl") String redirectUrl);

    /**
     * listMaterialCollects and getCollectList read collected items by type, and
     * cancelMaterialCollect removes them by an ids string.
     */
    @Headers({
        "Content-Type: application/json",
        "Accept: application/json"
    })
    @POST("v3/material/collect")
    Call<JSONObject> collectMaterial(@Body RequestBody body);

    @GET("v3/app-product/art-words-dynamic/list")
    Call<JSONObject> listArtWordsDynamic(@Query("type") String type);

    /**
     * Without a leading slash, this m/e path resolves under the base URL's path, unlike the
     * slashed serverless path.
     */
    @Headers({
        "Content-Type: application/json",
        "Accept: application/json"
    })
    @POST("m/e/font/save/replace/product")
    Call<JSONObject> saveReplaceFontProduct(@Body RequestBody body);

    /**
     * publishWorksWithRender posts to the same path with an added videoRender flag.
     */
    @FormUrlEncoded
    @POST("v3/works/publish")
    Call<JSONObject> publishWorks(@Field("id") String id, @Field("type") int type);

    @GET("v2/user/certification_wxmerchant/check")
    Call<JSONObject> checkWxMerchantCertification();

    @GET("v3/print/element/for/qrcode/{printId}")
    Call<JSONObject> getPrintQrcodeElement(@Path("printId") long printId);

    /**
     * videoId is a long here, while the render calls pass it as a String.
     */
    @GET("v3/video/info")
    Call<JSONObject> getVideoInfo(@Query("videoId") long videoId);

    @GET("v3/app-hd/activitys")
    Call<JSONObject> getHdActivities(@Query("ids") String ids);

    @FormUrlEncoded
    @POST("v3/app-product/search")
    Call<JSONObject> searchProductsByCopyright(@Field("keyword") String keyword, @Field("categoryId") long categoryId, @Field("productType") int productType, @Field("searchCode") int searchCode, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("copyright") int copyright);

    @GET("v3/lp/my-new")
    Call<JSONObject> listMyLp(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("plateForm") int plateForm, @QueryMap Map<String, String> params);

    @POST("v3/app-ad/callback/for/register")
    Call<JSONObject> registerAdCallback(@Query("deviceId") String deviceId, @Query("androidId") String androidId, @Query("appChannel") String appChannel);

    /**
     * resHasProductId is a primitive boolean and always sent as true or false.
     */
    @GET("api/v3.1/editor/detail")
    Call<JSONObject> getEditorDetail(@Query("id") String id, @Query("type") String type, @Query("resHasProductId") boolean resHasProductId);

    /**
     * getHotKeyWords and getHotWordsTop declare the same path and arguments.
     */
    @GET("v3/app-product/hot/words")
    Call<JSONObject> getHotWords(@Query("searchCode") int searchCode, @Query("top") int top);

    @POST("v2/user/info/bythird")
    Call<JSONObject> getUserInfoByThird(@Query("type") String type, @Query("openId") String openId);

    @GET("v2/user/clue/tracking/by/code")
    Call<JSONObject> getClueTrackingByCode(@Query("eventCode") String eventCode);

    @GET("v3/material/collect/list")
    Call<JSONObject> listMaterialCollects(@Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("v3/app-product/list")
    Call<JSONObject> listProductsWithCopyright(@Field("id") long id, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("productType") int productType, @Field("searchCode") String searchCode, @Field("sort") int sort, @Field("priceRange") String priceRange, @Field("sourceType") int sourceType, @Field("copyright") int copyright);

    @GET("v3/scene/page/tpl/{pageId}")
    Call<JSONObject> getScenePageTemplate(@Path("pageId") String pageId);

    @GET("v3/works/temporary/link")
    Call<JSONObject> getTemporaryLink(@Query("id") String id, @Query("type") String type);

    /**
     * relType is always sent, and with status it travels beside phone and code in the query.
     */
    @POST("v2/user/check/bind/code")
    Call<JSONObject> checkBindCode(@Query("phone") String phone, @Query("code") String code, @Query("status") int status, @Query("relType") int relType);

    @FormUrlEncoded
    @POST("v3/app-product/search")
    Call<JSONObject> searchProductsSorted(@Field("keyword") String keyword, @Field("categoryId") long categoryId, @Field("productType") int productType, @Field("searchCode") int searchCode, @Field("sort") int sort, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("copyright") int copyright);

    @GET("v3/video/template/detail")
    Call<JSONObject> getVideoTemplateDetail(@Query("templateId") long templateId);

    /**
     * 福利列表
     */
    @FormUrlEncoded
    @POST("v2/user/list/benefit/goods")
    Call<JSONObject> getBenefitGoodsList(@Field("types") int[] types);

    @GET("v2/user/file/storage/info")
    Call<JSONObject> getFileStorageInfo();

    /**
     * 检查用户签名
     */
    @GET("v3/user/sign/check")
    Call<JSONObject> checkUserSign();

    /**
     * Deletes the tag by its long tagId; removeFilesFromTag and moveFiles also address tags by
     * that id.
     */
    @FormUrlEncoded
    @POST("v2/user/file/tag/delete")
    Call<JSONObject> deleteFileTag(@Field("tagId") long tagId);

    @GET("v3/app-product/filter-dynamic/list")
    Call<JSONObject> listFilterDynamic();

    @POST("v3/scene/redpack/reward/update")
    Call<JSONObject> updateRedpackReward(@Query("id") long id, @Query("auditStatus") int auditStatus);

    /**
     * A boxed Long, so a null id removes the parameter from the URL.
     */
    @GET("v2/mall/product/detail")
    Call<JSONObject> getMallProductDetail(@Query("id") Long id);

    @FormUrlEncoded
    @POST("v3/app-product/composite/recommend")
    Call<JSONObject> getCompositeRecommend(@Field("type") int type, @Field("positionId") String positionId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Every argument is primitive and sent in the query of a POST with no body.
     */
    @POST("v3/app-product/channel/recommend/new")
    Call<JSONObject> getChannelRecommendNew(@Query("type") int type, @Query("pageSize") int pageSize, @Query("productId") long productId, @Query("positionId") long positionId);

    /**
     * pageId fills the path, while copy and sceneId go in the query and are always present.
     */
    @GET("v3/scene/page/create/{pageId}")
    Call<JSONObject> createScenePageCopy(@Path("pageId") long pageId, @Query("copy") boolean copy, @Query("sceneId") long sceneId);

    @GET("v3/video/template/list")
    Call<JSONObject> listVideoTemplates(@QueryMap Map<String, String> params);

    @GET("v2/user/pay/avail/coupons")
    Call<JSONObject> getCouponList(@Query("goodsType") String goodsType);

    @GET("v3/app-h5-lp/element/{id}")
    Call<JSONObject> getH5LpElement(@Path("id") String id);

    /**
     * toolType and worksType go in the query next to the caller's JSON body.
     */
    @Headers({
        "Content-Type: application/json",
        "Accept: application/json"
    })
    @POST("v3/print/create")
    Call<JSONObject> createPrint(@Query("toolType") String toolType,@Query("worksType") String worksType, @Body RequestBody body);

    @FormUrlEncoded
    @POST("v2/user/file/delete")
    Call<JSONObject> deleteFiles(@Field("fileIds") String fileIds);

    /**
     * isHide is a primitive boolean and always sent.
     */
    @POST("v3/scene/component/comment/set")
    Call<JSONObject> setComponentComment(@Query("commentId") String commentId, @Query("isHide") boolean isHide);

    /**
     * The leading slash resolves this from the host root, outside the base URL's path.
     */
    @GET("/api/base/a/r/detail")
    Call<JSONObject> getBaseDetail(@Query("type") int type);

    /**
     * A POST with tagType in the query and no body.
     */
    @POST("v2/user/file/tag/list")
    Call<JSONObject> listFileTags(@Query("tagType") int tagType);

    @GET("v3/app-category/children")
    Call<JSONObject> listAppCategoryChildren(@Query("id") long id, @Query("type") int type);

    /**
     * The bare path findDocs pages the saved texts that aiTextSave, aiTextLibUpdate and
     * aiTextLibRemove change.
     */
    @GET("findDocs")
    Call<JSONObject> aiTextLib(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @POST("v3/material/collect/cancel")
    Call<JSONObject> cancelMaterialCollect(@Query("ids") String ids);

    /**
     * groupId is a primitive int and always sent, while the paging values are boxed and may be
     * omitted.
     */
    @GET("v3/child-like/wenku/list")
    Call<JSONObject> listWenkuItems(@Query("type") int type, @Query("groupId") int groupId, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * status is an always-sent int, and all four values go in the query.
     */
    @GET("v3/lp/vote/enroll/list")
    Call<JSONObject> loadSignUpAuditList(@Query("id") String id, @Query("status") int status, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 模块列表
     */
    @GET("v3/module/list-new")
    Call<JSONObject> listModulesByCode(@Query("code") String code);

    @POST("v2/user/day/sign/subscribe/remove")
    Call<JSONObject> removeDaySignSubscribe(@Query("id") int id);

    @GET("v3/print/my-new")
    Call<JSONObject> listMyPrints(@Query("plateForm") int plateForm, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Both tag ids are always sent, and the files are named in one fileIds string.
     */
    @FormUrlEncoded
    @POST("v2/user/file/move")
    Call<JSONObject> moveFiles(@Field("fromTagId") long fromTagId, @Field("toTagId") long toTagId, @Field("fileIds") String fileIds);

    /**
     * No JSON headers are declared, so the media type comes from the caller's RequestBody;
     * updateDaySign sends its body the same way.
     */
    @POST("v2/user/day/sign/subscribe")
    Call<JSONObject> subscribeDaySign(@Body RequestBody body);

    @GET("v2/user/operators")
    Call<JSONObject> getOperators();

    /**
     * deleteFavorites removes by a productIds string, checkFavorite tests one product, and
     * listFavorites pages by type.
     */
    @FormUrlEncoded
    @POST("v2/mall/favorite/add")
    Call<JSONObject> addFavorite(@Field("productId") long productId);

    /**
     * The id goes first and the map entries follow, so a map key named id adds a second id
     * parameter.
     */
    @GET("v3/app-h5-lp/data/list")
    Call<JSONObject> listH5LpData(@Query("id") String id, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v3/app-product/channel/page/recommend")
    Call<JSONObject> getChannelPageRecommendByWorks(@Field("type") int type, @Field("worksId") long worksId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * positionId and workCode are strings, and only the paging values are always sent.
     */
    @FormUrlEncoded
    @POST("v3/app-product/recommend/by/works/code")
    Call<JSONObject> getRecommendByWorksCode(@Field("positionId") String positionId, @Field("workCode") String workCode, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * The password goes as a form field in the request body, not in the URL.
     */
    @FormUrlEncoded
    @POST("v2/user/set/pwd")
    Call<JSONObject> setPassword(@Field("password") String password);

    /**
     * Every map entry becomes a query parameter; getAudioToTextResult fetches the outcome by a
     * String taskId.
     */
    @GET("v3/app-audio-to-text/execute-cos")
    Call<JSONObject> executeCosAudioToText(@QueryMap Map<String, String> params);

    @GET("v2/user/sms/benefit/count")
    Call<JSONObject> getSmsBenefitCount();

    /**
     * Both booleans are primitives, so every call sets both values explicitly.
     */
    @GET("v3/app-h5-lp/set/switch")
    Call<JSONObject> setAgreeComment(@Query("id") String id, @Query("praise") boolean praise, @Query("openMsg") boolean openMsg);

    @GET("v3/works/notice/check")
    Call<JSONObject> checkWorksNotice(@Query("id") String id, @Query("type") int type);

    @POST("v2/user/info/byphone")
    Call<JSONObject> getUserInfoByPhone(@Query("phone") String phone);

    @GET("v2/user/msg/group/list")
    Call<JSONObject> listMessageGroups();

    /**
     * unread is a primitive boolean, so the filter is always applied either way.
     */
    @GET("v2/user/msg/new/list")
    Call<JSONObject> listNewMessages(@Query("type") int type, @Query("unread") boolean unread, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 类目详情
     */
    @FormUrlEncoded
    @POST("v2/app/category/detail")
    Call<JSONObject> getCategoryDetail(@Field("categoryId") String categoryId);

    /**
     * Adds deductXd and properties to the mergePaySignature arguments; the map entries follow the
     * fixed parameters.
     */
    @POST("v3/app-pay/signature/merge")
    Call<JSONObject> mergePaySignatureDeduct(@Query("deductXd") int deductXd, @Query("payway") int payway, @Query("productId") int productId, @Query("type") int type, @Query("properties") String properties, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v2/mall/favorite/delete")
    Call<JSONObject> deleteFavorites(@Field("productIds") String productIds);

    /**
     * listMallFolderGroups pages the groups, whose id selects folders here; getMallFolderDetail
     * reads one folder by folderId.
     */
    @GET("v3/app-product/mall/folder/list")
    Call<JSONObject> listMallFolders(@Query("groupId") String groupId, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    @GET("v3/works/ad/benefit/info")
    Call<JSONObject> getWorksAdBenefitInfo(@Query("id") String id, @Query("worksType") String worksType);

    /**
     * 个人-认证
     */
    @Headers({
        "Content-Type: application/json",
        "Accept: application/json"
    })
    @POST("v2/user/yeepay/personal/certification")
    Call<JSONObject> submitPersonalCertification(@Body RequestBody body);

    @GET("v3/base-teams/material/list")
    Call<JSONObject> listTeamMaterials(@QueryMap Map<String, Object> params);

    @GET("v3/video/template/list_label")
    Call<JSONObject> listTemplateLabels(@Query("parentId") int parentId);

    /**
     * types is one string here, while getBenefitGoodsList sends an int array as repeated types
     * fields.
     */
    @FormUrlEncoded
    @POST("v2/user/goods/list")
    Call<JSONObject> listGoods(@Field("types") String types);

    /**
     * The long id fills the path, and the POST carries no body.
     */
    @POST("v2/mall/category/{id}")
    Call<JSONObject> getMallCategory(@Path("id") long id);

    @GET("v3/app-product/mall/folder/groups")
    Call<JSONObject> listMallFolderGroups(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    @FormUrlEncoded
    @POST("v3/app-product/deal")
    Call<JSONObject> submitProductDeal(@FieldMap Map<String, String> params);

    @GET("v2/user/reward/info")
    Call<JSONObject> getRewardInfo();

    @GET("text2image/result")
    Call<JSONObject> textToImageResult(@Query("taskId") int taskId);

    @FormUrlEncoded
    @POST("v3/app-product/callback/verify")
    Call<JSONObject> verifyProductCallbackType(@Field("callbackId") int callbackId, @Field("type") String type);

    /**
     * dealMallProductIds posts a field map of the same kind to the v2 mall path.
     */
    @FormUrlEncoded
    @POST("v3/app-product/productIds/deal")
    Call<JSONObject> dealProductIds(@FieldMap Map<String, String> params);

    @POST("v3/works/convert/h5-to-lp")
    Call<JSONObject> convertH5ToLp(@Query("id") String id);

    /**
     * excludeHoliday is an always-sent int, which sets it apart from the other list methods.
     */
    @FormUrlEncoded
    @POST("v3/app-product/list")
    Call<JSONObject> listProductsExcludeHoliday(@Field("id") long id, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("productType") int productType, @Field("searchCode") String searchCode, @Field("sort") int sort, @Field("priceRange") String priceRange, @Field("excludeHoliday") int excludeHoliday, @Field("sourceType") int sourceType);

    @FormUrlEncoded
    @POST("v2/mall/productIds/deal")
    Call<JSONObject> dealMallProductIds(@FieldMap Map<String, String> params);

    /**
     * listAppFiles declares the same path with the same kind of field map.
     */
    @FormUrlEncoded
    @POST("m/app/file/list")
    Call<JSONObject> getAppFileList(@FieldMap Map<String,String> params);

    @POST("v2/user/day/sign/update")
    Call<JSONObject> updateDaySign(@Body RequestBody body);

    @GET("v3/scene/redpack/reward/list")
    Call<JSONObject> listRedpackRewards(@Query("sceneId") String sceneId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("v2/user/yeepay/province-city-town")
    Call<JSONObject> getProvinceCityTown();

    @GET("v3/app-audio-to-text/style/list")
    Call<JSONObject> listAudioStyles();

    /**
     * videoRender is a primitive boolean, so it is always sent alongside id and type.
     */
    @FormUrlEncoded
    @POST("v3/works/publish")
    Call<JSONObject> publishWorksWithRender(@Field("id") String id, @Field("type") int type, @Field("videoRender") boolean videoRender);

    /**
     * The caller builds the JSON body; imageToImageResult reads the result by an int taskId.
     */
    @Headers({
        "Content-Type: application/json",
        "Accept: application/json"
    })
    @POST("img2img/async")
    Call<JSONObject> imageToImage(@Body RequestBody body);

    /**
     * The id fills the path, while type and license are form fields in the body.
     */
    @FormUrlEncoded
    @POST("v2/mall/product/verify/{id}")
    Call<JSONObject> verifyMallProduct(@Path("id") String id, @Field("type") int type, @Field("license") int license);

    /**
     * listFontsByFamily posts the same family field to the same path.
     */
    @FormUrlEncoded
    @POST("v2/font/list/family")
    Call<JSONObject> similarFontList(@Field("family") String family);

    @GET("v2/user/withdrawal/log")
    Call<JSONObject> getWithdrawalLog(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("v2/mall/favorite/check")
    Call<JSONObject> checkFavorite(@Field("productId") long productId);

    @FormUrlEncoded
    @POST("v2/user/pro/list")
    Call<JSONObject> listProVersions(@Field("type") int type, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("copyright") int copyright);

    @GET("v3/app-product/mall/folder/detail")
    Call<JSONObject> getMallFolderDetail(@Query("folderId") String folderId);

    /**
     * device is an always-sent int, alongside the paging values.
     */
    @GET("v3/video/my-new")
    Call<JSONObject> listMyVideos(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("device") int device);

    /**
     * The Java parameter lpId goes out under the query name id.
     */
    @GET("v3/lp/config/setting")
    Call<JSONObject> getLpConfigSetting(@Query("id") String lpId);

    @GET("v3/scene/component/comment/list")
    Call<JSONObject> listComponentComments(@Query("sceneId") String sceneId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * A GET that takes a long mattingId; getMattingTimes reads the count without arguments.
     */
    @GET("v3/print/matting/times/reduce")
    Call<JSONObject> reduceMattingTimes(@Query("mattingId") long mattingId);

    /**
     * Reads the config with a POST whose three values are all in the query.
     */
    @POST("v3/scene/page/component/config/get")
    Call<JSONObject> getPageComponentConfig(@Query("sceneId") String sceneId, @Query("pageId") String pageId, @Query("elementId") String elementId);

    @GET("v3/check/error/msg")
    Call<JSONObject> getCheckErrorMsg(@Query("id") String id, @Query("type") int type);

    /**
     * top caps the number of suggestions and is always sent, like searchCode.
     */
    @GET("v3/app-product/auto/complete")
    Call<JSONObject> autoCompleteKeyword(@Query("keyword") String keyword, @Query("top") int top, @Query("searchCode") int searchCode);

    @GET("v3/word/art/styles")
    Call<JSONObject> listArtStyles(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    @FormUrlEncoded
    @POST("v2/mall/favorite/list")
    Call<JSONObject> listFavorites(@Field("type") int type, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    @GET("v3/lp/attach/space")
    Call<JSONObject> getAttachSpace();

    /**
     * Under the api/v3.1 prefix like getEditorDetail; id, ruleType and signature go in the query,
     * beside the caller's JSON body.
     */
    @Headers({
        "Content-Type: application/json",
        "Accept: application/json"
    })
    @POST("api/v3.1/scene/save")
    Call<JSONObject> saveScene(@Query("id") long id, @Query("ruleType") int ruleType, @Query("signature") String signature, @Body RequestBody body);

    @GET("v2/file/list")
    Call<JSONObject> listFiles(@QueryMap Map<String, String> params);

    /**
     * Unlike bindPhone, phone and code go in a form body rather than the query string.
     */
    @FormUrlEncoded
    @POST("v3/user/bind/phone")
    Call<JSONObject> userBindPhone(@Field("phone") String phone, @Field("code") String code);

    @GET("v3/ai/text/category/content")
    Call<JSONObject> getAiTextCategoryContent(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v2/font/list/family")
    Call<JSONObject> listFontsByFamily(@Field("family") String family);

    @GET("v3/material/collect/list")
    Call<JSONObject> getCollectList(@Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("v3/app-product/subscribe/cancel")
    Call<JSONObject> cancelSubscription(@Field("subscribeId") String subscribeId);

    @FormUrlEncoded
    @POST("v3/user/bind/or/relation/phone/code")
    Call<JSONObject> userBindOrRelationPhoneCode(@Field("phone") String phone, @Field("status") int status);

    /**
     * The form-body counterpart of checkBindCode, with the same four values.
     */
    @FormUrlEncoded
    @POST("v3/user/check/bind/code")
    Call<JSONObject> userCheckBindCode(@Field("phone") String phone, @Field("code") String code, @Field("status") int status, @Field("relType") int relType);

    @GET("v3/ai/text/benefit/count")
    Call<JSONObject> getAiTextBenefitCount();

    /** The AI drawing options (description, scale and style lists) under "map". */
    @GET("v3/ai/product/control/list")
    Call<JSONObject> getProductControlList();

    /**
     * The long activityId is always sent as a form field.
     */
    @FormUrlEncoded
    @POST("v3/torvi/lin/widget/delete")
    Call<JSONObject> deleteTorviLinWidget(@Field("activityId") long activityId);

    @GET("v3/scene/redpack/reward/style-new")
    Call<JSONObject> getRedpackStyle(@Query("styleType") int styleType);

    /**
     * Looks the scene up through an id query parameter, whereas getSceneDetail puts the sceneId in
     * the path.
     */
    @GET("v3/scene/by/id")
    Call<JSONObject> getSceneById(@Query("id") String id);

    @GET("scene/page")
    Call<JSONObject> getScenePageList(@Query("sceneId") long sceneId);

    /**
     * preview is a primitive boolean and always sent.
     */
    @GET("v3/works/detail")
    Call<JSONObject> getWorksDetail(@Query("id") String id, @Query("type") String type, @Query("preview") boolean preview);

    @GET("v3/app-product/hot/words")
    Call<JSONObject> getHotKeyWords(@Query("searchCode") int searchCode, @Query("top") int top);

    @GET("v3/app-product/hot/words")
    Call<JSONObject> getHotWordsTop(@Query("searchCode") int searchCode, @Query("top") int top);

    @FormUrlEncoded
    @POST("m/app/file/list")
    Call<JSONObject> listAppFiles(@FieldMap Map<String, String> params);

    /**
     * Sends the same eight fields as listProductsBySource.
     */
    @FormUrlEncoded
    @POST("v3/app-product/list")
    Call<JSONObject> listFilteredProducts(@Field("id") long id, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("productType") int productType, @Field("searchCode") String searchCode, @Field("sort") int sort, @Field("priceRange") String priceRange, @Field("sourceType") int sourceType);

    /**
     * Same fields as searchProducts but posted to composite/search, with searchCode as a String.
     */
    @FormUrlEncoded
    @POST("v3/app-product/composite/search")
    Call<JSONObject> searchProductsByAttrs(@Field("keyword") String keyword, @Field("priceRange") String priceRange, @Field("sort") int sort, @Field("color") String color, @Field("sourceType") int sourceType, @Field("categoryId") long categoryId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("platform") int platform, @Field("productType") int productType, @Field("searchCode") String searchCode, @Field("attrs") String attrs);
}
