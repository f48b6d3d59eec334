package cn.talbenia.eqxiu.lib.common.cloud;

/**
 * 云上传器
 * <p>
 * 说明：
 * 提供各种上传接口
 */
public class CloudUploader {

    /**
     * One implementation is shared by the whole process and built on first use of this class. Its
     * constructor creates three COS clients from the app context.
     */
    private static final CloudService service = new CloudServiceImpl();

    /**
     * 文件上传
     *
     * @param local        本地路径
     * @param fileType     文件类型
     * @param recordName   本地文件记录名称
     * @param isMusic      是否音乐
     * @param cb           文件上传回调
     */
    public static void uploadFile(String local, String fileType, String recordName, boolean isMusic, UploadCallback cb) {
        // A tagId of -1 means no tag. The record only gets a tagId field when the value is
        // positive.
        service.uploadFileSource(local, fileType, recordName, isMusic, cb, -1L);
    }

    /**
     * 文件上传
     *
     * @param local        本地路径
     * @param fileType     文件类型
     * @param recordName   本地文件记录名称
     * @param isMusic      是否音乐
     * @param cb           文件上传回调
     * @param tagId        文件标签ID
     */
    public static void uploadFileWithTag(String local, String fileType, String recordName, boolean isMusic, UploadCallback cb, long tagId) {
        service.uploadFileSource(local, fileType, recordName, isMusic, cb, tagId);
    }

    /**
     * 图片上传
     *
     * @param local 本地路径
     * @param cb    图片上传回调
     */
    public static void uploadImage(String local, UploadCallback<String> cb) {
        // A tagId of -1 means no tag, so the saved record has no tagId field.
        uploadImageTimed(local, cb, -1L);
    }

    /**
     * 带标签的图片上传
     *
     * @param local 本地路径
     * @param cb    图片上传回调
     * @param tagId 图片标签ID
     */
    public static void uploadImageTimed(String local, UploadCallback<String> cb, long tagId) {
        service.uploadImageTimed(local, cb, tagId);
    }

    /**
     * 图片上传到文件夹
     *
     * @param local        本地路径
     * @param fileType     文件类型
     * @param callback     文件上传回调
     * @param folderId     文件夹ID
     */
    public static void uploadImageWithName(String local, String fileType, UploadCallback<String> callback, long folderId) {
        // folderId is always written into the saved record, even when it is not positive.
        service.uploadImageWithName(local, fileType, callback, folderId);
    }

    /**
     * 简单图片上传
     *
     * @param local 本地路径
     * @param cb    图片上传回调
     */
    public static void uploadImageSimple(String local, UploadCallback<String> cb) {
        // This saves no file record. The callback receives the generated object key with record id
        // 0.
        service.uploadImageSimple(local, cb);
    }

    /**
     * 视频带进度上传
     *
     * @param local 本地路径
     * @param cb    视频上传回调
     */
    public static void uploadVideo(String local, ProgressUploadCallback cb) {
        // A tagId of -1 leaves tagId out of the saved record. Progress goes to cb as a fraction
        // from 0 to 1.
        service.uploadVideoTimed(local, cb, -1L);
    }

    /**
     * 带标签的视频上传
     *
     * @param local 本地路径
     * @param cb    视频上传回调
     * @param tagId 视频标签ID
     */
    public static void uploadVideoTimed(String local, ProgressUploadCallback cb, long tagId) {
        service.uploadVideoTimed(local, cb, tagId);
    }

    /**
     * 带进度视频上传到文件夹
     *
     * @param local        本地路径
     * @param callback     视频上传回调
     * @param folderId     文件夹ID
     */
    public static void uploadVideoWithProgress(String local, ProgressUploadCallback callback, long folderId) {
        service.uploadVideoWithProgress(local, callback, folderId);
    }
}
