package app.api;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 通用接口
 */
public interface CommonService {

    @FormUrlEncoded
    @POST("v2/user/file/tag/create")
    Call<JSONObject> createFileTag(@Field("tagType") int tagType, @Field("tagName") String tagName);

    @FormUrlEncoded
    @POST("v2/user/file/tag/delete")
    Call<JSONObject> deleteFileTag(@Field("tagId") long tagId);

    @FormUrlEncoded
    @POST("v2/user/file/delete")
    Call<JSONObject> deleteFiles(@Field("fileIds") String fileIds);

    @GET("v2/user/file/storage/info")
    Call<JSONObject> getFileStorageInfo();

    @FormUrlEncoded
    @POST("v2/user/file/list")
    Call<JSONObject> getUserFiles(@Field("tagId") long tagId, @Field("fileType") int fileType, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    @POST("v2/user/file/tag/list")
    Call<JSONObject> listFileTags(@Query("tagType") int tagType);

    @FormUrlEncoded
    @POST("v2/user/file/move")
    Call<JSONObject> moveFiles(@Field("fromTagId") long fromTagId, @Field("toTagId") long toTagId, @Field("fileIds") String fileIds);

    @FormUrlEncoded
    @POST("v2/user/file/remove")
    Call<JSONObject> removeFilesFromTag(@Field("tagId") long tagId, @Field("fileIds") String fileIds);

    @FormUrlEncoded
    @POST("v2/user/file/tag/update")
    Call<JSONObject> updateFileTag(@Field("tagId") long tagId, @Field("tagName") String tagName);
}
