/*
 * Uploads local files to Tencent COS and then, for most uploads, registers the stored object with
 * the app's storage server. Each public method checks the path, names the object with a random
 * UUID plus the file's extension, and starts a TransferManager upload on the image or video
 * service. All but the simple image upload keep the byte total from the progress listener in a
 * ProgressHolder. When COS reports success with an access URL, they send the key, size and tag or
 * folder to the server in a background task, and its reply chooses onUploaded or onFailed.
 * Credentials come from TokenCredentialProvider, which fetches temporary keys per service index
 * and stores a trace id that failure reports send back to the server.
 */
package cn.talbenia.eqxiu.lib.common.cloud;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.talbenia.eqxiu.lib.common.domain.Music;
import cn.talbenia.eqxiu.lib.common.domain.TencentCloudToken;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import app.api2.StorageApi;
import app.net.ApiClient;
import app.net.JsonCallback;
import app.net.ServerUrls;
import app.util.BackgroundTask;
import app.util.JsonUtils;
import app.util.Logger;
import app.util.PreferenceUtils;
import app.util.ViewUtils;

/**
 * 腾讯云 COS 上传实现
 */
class CloudServiceImpl implements CloudService {

    /**
     * Used for image and general file uploads. Its credentials come from provider index 1, whose
     * trace id is stored under the image key.
     */
    private final CosXmlService imageService;

    /**
     * Used for video uploads. Its credentials come from provider index 2, whose trace id is stored
     * under the video key.
     */
    private final CosXmlService videoService;

    /**
     * Built with provider index 3. That provider also writes its trace id under the video key,
     * since only index 1 goes to the image key.
     */
    private final CosXmlService fileService;

    /**
     * All three services share one HTTPS configuration for the ap-shanghai region. Each gets its
     * own credential provider, so temporary tokens are fetched separately per service index.
     */
    CloudServiceImpl() {
        Context context = ViewUtils.getAppContext();
        String region = "ap-shanghai";
        // 创建 CosXmlServiceConfig 对象
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true)
                .builder();
        imageService = new CosXmlService(context, serviceConfig, new TokenCredentialProvider(1));
        videoService = new CosXmlService(context, serviceConfig, new TokenCredentialProvider(2));
        fileService = new CosXmlService(context, serviceConfig, new TokenCredentialProvider(3));
    }

    /**
     * 保存文件记录(单个)
     */
    private void saveImageRecord(final String path, final String fileType,
                                 final String fileName, final boolean isMusic, final UploadCallback cb,
                                 final long tagId, final long size) {
        // Builds the form sent to saveFileInfo. name is added only when it is not null. tagId is
        // added only when positive, so the -1 that the uploader wrappers pass for untagged uploads
        // leaves it out. Music records go through postForMusic and everything else through
        // postForId. Any exception raised here is swallowed without calling the callback.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("fileType", fileType);
            map.put("bizType", "0");
            map.put("path", path);
            if (fileName != null) {
                map.put("name", fileName);
            }
            map.put("size", String.valueOf(size));
            if (tagId > 0) {
                map.put("tagId", String.valueOf(tagId));
            }
            if (!isMusic) {
                postForId(fileType, path, map, cb);
            } else {
                postForMusic(map, cb);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 保存文件记录(文件夹)
     */
    private void saveFolderRecord(final String path, final String fileType, final String fileName,
                                  final UploadCallback cb, final long folderId, final long size) {
        // Same form as saveImageRecord, but it always carries folderId, never a tag, and always
        // goes through postForId. Exceptions here are only logged.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("fileType", fileType);
            map.put("bizType", "0");
            map.put("path", path);
            if (fileName != null) {
                map.put("name", fileName);
            }
            map.put("size", String.valueOf(size));
            map.put("folderId", String.valueOf(folderId));
            postForId(fileType, path, map, cb);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * doInBackground sends the form. onResult then parses the reply: code 200 calls onUploaded
     * with the COS key and the record id from obj.id (0 when obj is missing), and any other code
     * calls onFailed. A failed request returns an empty string, which JSONObject rejects, so that
     * case also ends in onFailed through the catch.
     */
    private void postForId(final String fileType, final String path, final Map<String, String> map, final UploadCallback cb) {
        new BackgroundTask<String>() {
            @Override
            protected String doInBackground() {
                try {
                    return postRequest(map);
                } catch (Exception e) {
                    Logger.error(e);
                    return "";
                }
            }

            @Override
            protected void onResult(String ret) {
                try {
                    JSONObject json = new JSONObject(ret);
                    // 返回200代表成功
                    int code = json.optInt("code");
                    JSONObject object = json.optJSONObject("obj");
                    long id = 0;
                    if (object != null) {
                        id = object.optLong("id");
                    }
                    if (code == 200) {
                        if (cb != null) {
                            cb.onUploaded(path, id);
                        }
                    } else {
                        if (cb != null) {
                            cb.onFailed();
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e);
                    if (cb != null) {
                        cb.onFailed();
                    }
                }
            }
        }.execute2();
    }

    /**
     * doInBackground parses the reply's obj string into a Music. A code other than 200, or any
     * exception, gives null. onResult passes that value to onUploaded with record id 0 in every
     * case, so on this path a failed save reaches the callback as a null value and onFailed is not
     * called.
     */
    private void postForMusic(final Map<String, String> map, final UploadCallback cb) {
        new BackgroundTask<Music>() {
            @Override
            protected Music doInBackground() {
                try {
                    String ret = postRequest(map);
                    JSONObject object = new JSONObject(ret);
                    // 返回200代表成功
                    if (object.getInt("code") != 200) {
                        return null;
                    }
                    String music = object.getString("obj");
                    return JsonUtils.fromJson(music, Music.class);
                } catch (Exception e) {
                    Logger.error(e);
                }
                return null;
            }

            @Override
            protected void onResult(Music music) {
                if (cb != null) {
                    cb.onUploaded(music, 0);
                }
            }
        }.execute2();
    }

    /**
     * Executes saveFileInfo synchronously, so both callers run it inside doInBackground. It
     * returns the body as JSON text, or an empty string when the map is null or no Call is
     * produced.
     */
    private String postRequest(Map<String, String> map) throws IOException {
        if (map == null) {
            return "";
        }
        Call<JSONObject> call = ApiClient.getService(StorageApi.class).saveFileInfo(map);
        if (call != null) {
            Response<JSONObject> response = call.execute();
            return response.body().toString();
        }
        return "";
    }

    /**
     * Creates a new TransferManager with default settings for each upload and starts the transfer
     * on imageService. The result and progress listeners are then attached to the returned task,
     * and a null progress listener is passed through as given.
     */
    private void uploadWithImageService(String local, String remote, String bucket,
                                        CosXmlResultListener resultListener,
                                        CosXmlProgressListener progressListener) {
        // 初始化 TransferConfig，这里使用默认配置
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        // 初始化 TransferManager
        TransferManager transferManager = new TransferManager(imageService, transferConfig);
        COSXMLTask cosxmlTask = transferManager.upload(bucket,
                remote, local, null);
        cosxmlTask.setCosXmlProgressListener(progressListener);
        cosxmlTask.setCosXmlResultListener(resultListener);
    }

    /**
     * Same steps as uploadWithImageService, but on videoService, so video uploads use index 2
     * credentials.
     */
    private void uploadWithVideoService(String local, String remote, String bucket, CosXmlResultListener resultListener,
                                        CosXmlProgressListener progressListener) {
        // 初始化 TransferConfig，这里使用默认配置
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        // 初始化 TransferManager
        TransferManager transferManager = new TransferManager(videoService, transferConfig);
        COSXMLTask cosxmlTask = transferManager.upload(bucket, remote, local, null);
        cosxmlTask.setCosXmlProgressListener(progressListener);
        cosxmlTask.setCosXmlResultListener(resultListener);
    }

    /**
     * Synchronously asks getCosToken for the given service index and returns the obj field as a
     * JSON string. A missing Call or any exception gives an empty string, which the provider then
     * hands to JsonUtils.
     */
    private static String fetchToken(int index) {
        Call<JSONObject> call = ApiClient.getService(StorageApi.class).getCosToken(index);
        if (call != null) {
            try {
                JSONObject object = call.execute().body();
                return object.optString("obj");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 按服务序号获取临时密钥
     */
    public static class TokenCredentialProvider extends BasicLifecycleCredentialProvider {

        /**
         * Index sent to getCosToken. Value 1 also selects the image trace-id key, and any other
         * value selects the video key.
         */
        private final int serviceIndex;

        public TokenCredentialProvider(int index) {
            serviceIndex = index;
        }

        /**
         * Builds session credentials from the temporary id, secret key, session token and expiry
         * time of the fetched token. If the token is null, reading it throws inside the try. The
         * raw token string is then reported under the default trace id, and null is returned.
         */
        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() {
            String tokenStr = fetchToken(serviceIndex);
            TencentCloudToken token = JsonUtils.fromJson(tokenStr, TencentCloudToken.class);
            if (token != null) {
                // The trace id is stored so that a later upload failure on this service can be
                // reported against the token that was issued.
                if (serviceIndex == 1) {
                    PreferenceUtils.putPermanentString(TRACE_ID_IMAGE, token.getTraceId());
                } else {
                    PreferenceUtils.putPermanentString(TRACE_ID_VIDEO, token.getTraceId());
                }
            }
            try {
                return new SessionQCloudCredentials(token.getTmpSecretId(),
                        token.getTmpSecretKey(), token.getSessionToken(), token.getExpiredTime());
            } catch (Exception e) {
                Logger.error(e);
                reportTraceError(TRACE_ID_DEFAULT, "TokenStr=" + tokenStr + "; Exception=" + e);
            }
            return null;
        }
    }

    /**
     * Preference keys for the last trace ids. TRACE_ID_DEFAULT also serves as the fallback value
     * when no trace id has been stored.
     */
    private static final String TRACE_ID_IMAGE = "tencent_cloud_trace_id_image";
    private static final String TRACE_ID_VIDEO = "tencent_cloud_trace_id_video";
    private static final String TRACE_ID_DEFAULT = "tencent_cloud_default_trace_id";

    /**
     * Used by the image-service uploads. It reads the image trace id, falling back to the
     * TRACE_ID_DEFAULT text, and reports both exceptions as strings. Either exception may be null,
     * which string concatenation prints as "null".
     */
    private void reportFailure(CosXmlClientException clientException, CosXmlServiceException serviceException) {
        String traceId = PreferenceUtils.getPermanentString(TRACE_ID_IMAGE, TRACE_ID_DEFAULT);
        String errorMsg = "ClientException=" + clientException + " ; ServiceException=" + serviceException;
        reportTraceError(traceId, errorMsg);
    }

    /**
     * Sent with enqueue, so the caller does not wait. The server's reply is only logged.
     */
    private static void reportTraceError(String traceId, String errorMsg) {
        ApiClient.getService(StorageApi.class).reportTokenError(traceId, errorMsg).enqueue(new JsonCallback(null) {
            @Override
            protected void onSuccess(@NonNull JSONObject object) {
                Logger.debugJson(object);
            }
        });
    }

    //******************************************************************************************
    // 上传进度监听
    //******************************************************************************************

    /**
     * 记录上传图片的总大小
     *
     * @param holder 进度holder
     * @param progress 进度
     * @param total 总体
     */
    private static void updateImageProgress(ProgressHolder holder, long progress, long total) {
        // Only the latest total is kept and progress is ignored. On success, saveImageRecord or
        // saveFolderRecord reads holder.total as the record size.
        holder.total = total;
    }

    /**
     * 上传视频进度回调,带进度
     */
    private static void updateVideoProgress(ProgressHolder holder, ProgressUploadCallback cb, long progress, long total) {
        // Records the total for the saved record size and reports progress as a fraction. For
        // example, 512 of 2048 bytes gives 0.25. Because this is float division, a total of 0
        // yields NaN or Infinity rather than an exception.
        holder.total = total;
        if (cb != null) {
            cb.onProgress(progress * 1.0f / total);
        }
    }

    /**
     * 上传视频进度回调,带进度
     */
    private static void updateVideoProgressAlt(ProgressHolder holder, ProgressUploadCallback cb, long progress, long total) {
        // Same body as updateVideoProgress. It is the progress listener for
        // uploadVideoWithProgress.
        holder.total = total;
        if (cb != null) {
            cb.onProgress(progress * 1.0f / total);
        }
    }

    /**
     * 上传公共图片，结果在主线程回调
     */
    @Override
    public void uploadImageSimple(String local, final UploadCallback<String> cb) {
        // cb must be non-null when local is empty, because this branch calls it without a null
        // check. The same holds in every upload method below.
        if (TextUtils.isEmpty(local)) {
            cb.onFailed();
            return;
        }
        // The object key is a random UUID plus everything from the last dot of the path. For
        // example, /sdcard/a/photo.jpg becomes <uuid>.jpg, and a path without a dot gets a bare
        // UUID.
        String remote = UUID.randomUUID().toString();
        if (local.contains(".")) {
            remote = remote + local.substring(local.lastIndexOf("."));
        }
        final String key = remote;
        uploadWithImageService(local, remote, ServerUrls.eqxiuBucket,
                new CosXmlResultListener() {

                    @Override
                    public void onFail(CosXmlRequest request,
                                       CosXmlClientException clientException,
                                       CosXmlServiceException serviceException) {
                        // Unlike the other upload methods, this one posts both outcomes to the
                        // main thread and saves no server record.
                        ViewUtils.runOnMainThread(() -> {
                            if (cb != null) {
                                cb.onFailed();
                            }
                        });
                        // The failure report is sent from the listener's thread after the callback
                        // has been queued.
                        CloudServiceImpl.this.reportFailure(clientException, serviceException);
                    }

                    @Override
                    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                        ViewUtils.runOnMainThread(() -> {
                            // Success requires a non-null accessUrl, and a result without one is
                            // treated as a failure.
                            COSXMLUploadTask.COSXMLUploadTaskResult uploadResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                            if (uploadResult != null && uploadResult.accessUrl != null) {
                                if (cb != null) {
                                    // No record exists here, so the record id is always 0 and the
                                    // value is the COS key.
                                    cb.onUploaded(key, 0);
                                }
                            } else {
                                if (cb != null) {
                                    cb.onFailed();
                                }
                            }
                        });
                    }
                },
                null);
    }

    /**
     * 图片上传到文件夹
     *
     * @param local        本地等待上传的图片地址
     * @param fileType     上传类型
     * @param folderId     所在文件夹id
     *
     */
    @Override
    public void uploadImageWithName(String local, String fileType, final UploadCallback<String> callback, final long folderId) {
        if (TextUtils.isEmpty(local)) {
            callback.onFailed();
            return;
        }
        String remote = UUID.randomUUID().toString();
        if (local.contains(".")) {
            remote = remote + local.substring(local.lastIndexOf("."));
        }
        final String key = remote;
        // The text after the last slash becomes the record name. For example, /sdcard/a/photo.jpg
        // gives photo.jpg.
        String fileName = local.substring(local.lastIndexOf("/") + 1);
        // The progress listener fills this, and on success it is read as the record size.
        final ProgressHolder holder = new ProgressHolder();
        uploadWithImageService(local, remote, ServerUrls.eqxiuBucket, new CosXmlResultListener() {

            @Override
            public void onFail(CosXmlRequest request,
                               CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                // Callbacks in this method are not moved to the main thread, so they run on
                // whichever thread the listener uses.
                if (callback != null) {
                    callback.onFailed();
                }
                CloudServiceImpl.this.reportFailure(clientException, serviceException);
            }

            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult uploadResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                // 上传结果返回空,或者是路径没有连接地址上传失败
                if (uploadResult != null && uploadResult.accessUrl != null) {
                    // The caller's fileType is stored with the record, which also carries
                    // folderId.
                    saveFolderRecord(key, fileType, fileName, callback, folderId, holder.total);
                } else {
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
            }
        }, (progress, total) -> updateImageProgress(holder, progress, total));
    }

    /**
     * 上传视频到文件夹，带进度
     */
    @Override
    public void uploadVideoWithProgress(String local, final ProgressUploadCallback callback, final long folderId) {
        if (TextUtils.isEmpty(local)) { // local is Empty
            callback.onFailed();
            return;
        }
        String remote = UUID.randomUUID().toString();
        if (local.contains(".")) {
            remote = remote + local.substring(local.lastIndexOf("."));
        }
        final String key = remote;
        String fileName = local.substring(local.lastIndexOf("/") + 1);
        final ProgressHolder holder = new ProgressHolder();
        // Video counterpart of uploadImageWithName, using the video service and video bucket.
        uploadWithVideoService(local, remote, ServerUrls.videoBucket, new CosXmlResultListener() {

            @Override
            public void onFail(CosXmlRequest request,
                               CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                if (callback != null) {
                    callback.onFailed();
                }
                // Video failures read the video trace id, because the video service's provider
                // stored it under that key.
                String traceId = PreferenceUtils.getPermanentString(TRACE_ID_VIDEO, TRACE_ID_DEFAULT);
                String errorMsg = "ClientException=" + clientException + " ; ServiceException=" + serviceException;
                reportTraceError(traceId, errorMsg);
            }

            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult uploadResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                if (uploadResult != null && uploadResult.accessUrl != null) {
                    // The record is saved with fileType "3" into the given folder.
                    saveFolderRecord(key, "3", fileName, callback, folderId, holder.total);
                } else {
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
            }
        }, (progress, total) -> updateVideoProgressAlt(holder, callback, progress, total));
    }

    /**
     * 带标签的图片上传
     *
     * @param local        本地等待上传的图片地址
     * @param cb           上传回调
     * @param tagId        标签id
     */
    @Override
    public void uploadImageTimed(String local, final UploadCallback<String> cb, final long tagId) {
        if (TextUtils.isEmpty(local)) {
            cb.onFailed();
            return;
        }
        String tempRemote = UUID.randomUUID().toString();
        if (local.contains(".")) {
            tempRemote = tempRemote + local.substring(local.lastIndexOf("."));
        }
        final String key = tempRemote;
        final ProgressHolder holder = new ProgressHolder();
        uploadWithImageService(local, key, ServerUrls.eqxiuBucket, new CosXmlResultListener() {

            @Override
            public void onFail(CosXmlRequest request,
                               CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                if (cb != null) {
                    cb.onFailed();
                }
                CloudServiceImpl.this.reportFailure(clientException, serviceException);
            }

            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult uploadResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                if (uploadResult != null && uploadResult.accessUrl != null) {
                    // A tagged image record with fileType "1" and no name. tagId is added only
                    // when it is positive.
                    saveImageRecord(key, "1", null, false, cb, tagId, holder.total);
                } else {
                    if (cb != null) {
                        cb.onFailed();
                    }
                }
            }
        }, (progress, total) -> updateImageProgressAlt(holder, progress, total));
    }

    /**
     * 上传视频(带进度)
     */
    @Override
    public void uploadVideoTimed(String local, final ProgressUploadCallback cb, final long tagId) {
        if (TextUtils.isEmpty(local)) { // local is Empty
            cb.onFailed();
            return;
        }
        String tempRemote = UUID.randomUUID().toString();
        if (local.contains(".")) {
            tempRemote = tempRemote + local.substring(local.lastIndexOf("."));
        }
        final String key = tempRemote;
        final ProgressHolder holder = new ProgressHolder();
        uploadWithVideoService(local, key, ServerUrls.videoBucket,
                new CosXmlResultListener() {

                    @Override
                    public void onFail(CosXmlRequest request,
                                       CosXmlClientException clientException,
                                       CosXmlServiceException serviceException) {
                        if (cb != null) {
                            cb.onFailed();
                        }
                        String traceId = PreferenceUtils.getPermanentString(TRACE_ID_VIDEO, TRACE_ID_DEFAULT);
                        String errorMsg = "ClientException=" + clientException + " ; ServiceException=" + serviceException;
                        reportTraceError(traceId, errorMsg);
                    }

                    @Override
                    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                        COSXMLUploadTask.COSXMLUploadTaskResult uploadResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                        if (uploadResult != null && uploadResult.accessUrl != null) {
                            // Saved as fileType "3" through saveImageRecord, so the tag rule
                            // applies and no folder is set.
                            saveImageRecord(key, "3", null, false, cb, tagId, holder.total);
                        } else {
                            if (cb != null) {
                                cb.onFailed();
                            }
                        }
                    }
                },
                (progress, total) -> updateVideoProgress(holder, cb, progress, total));
    }

    /**
     * 文件上传
     *
     * @param local      本地等待上传的文件地址
     * @param fileType   上传类型
     * @param callback   上传回调
     * @param fileName   文件名称
     * @param isMusic    是否为音乐
     * @param tagId      标签id
     * */
    @Override
    public void uploadFileSource(String local, String fileType, String fileName, boolean isMusic, final UploadCallback callback, final long tagId) {
        if (TextUtils.isEmpty(local)) {
            callback.onFailed();
            return;
        }
        String remote = UUID.randomUUID().toString();
        if (local.contains(".")) {
            remote = remote + local.substring(local.lastIndexOf("."));
        }
        final String key = remote;
        final ProgressHolder holder = new ProgressHolder();
        // Every file type goes to the image service and bucket. On success, isMusic decides
        // whether the server reply is read as a record id or as a Music object.
        uploadWithImageService(local, remote, ServerUrls.eqxiuBucket,
                new CosXmlResultListener() {

                    @Override
                    public void onFail(CosXmlRequest request,
                                       CosXmlClientException clientException,
                                       CosXmlServiceException serviceException) {
                        if (callback != null) {
                            callback.onFailed();
                        }
                        CloudServiceImpl.this.reportFailure(clientException, serviceException);
                    }

                    @Override
                    public void onSuccess(CosXmlRequest request,
                                          CosXmlResult result) {
                        COSXMLUploadTask.COSXMLUploadTaskResult uploadResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                        if (uploadResult != null && uploadResult.accessUrl != null) {
                            // Passes the caller's fileType and fileName on to the record.
                            saveImageRecord(key, fileType, fileName, isMusic, callback, tagId, holder.total);
                        } else {
                            if (callback != null) {
                                callback.onFailed();
                            }
                        }
                    }
                },
                (progress, total) -> updateImageProgress(holder, progress, total));
    }

    /**
     * Same body as updateImageProgress. It is the progress listener for uploadImageTimed.
     */
    private static void updateImageProgressAlt(ProgressHolder holder, long progress, long total) {
        holder.total = total;
    }
}
