package cn.talbenia.eqxiu.lib.common.cloud;

/**
 * Every upload takes a local path and reports through the callback; an empty path goes straight to
 * onFailed. A tagId is stored only when it is positive, while a folderId is always stored. Apart
 * from the simple image upload, success means the upload finished and a file record was saved.
 */
public interface CloudService {

    /**
     * 文件上传
     *
     * @param local        本地路径
     * @param fileType     文件类型
     * @param recordName   本地文件记录名称
     * @param cb           文件上传回调
     * @param isMusic      是否音乐
     */
    void uploadFileSource(String local, String fileType, String recordName, boolean isMusic, UploadCallback cb, long tagId);

    /**
     * 带标签的图片上传
     *
     * @param local 本地路径
     * @param cb    图片上传回调
     * @param tagId 图片标签ID
     */
    void uploadImageTimed(String local, UploadCallback<String> cb, long tagId);

    /**
     * 图片上传到文件夹
     *
     * @param local        本地路径
     * @param fileType     文件类型
     * @param callback     文件上传回调
     * @param folderId     文件夹ID
     */
    void uploadImageWithName(String local, String fileType, UploadCallback<String> callback, long folderId);

    /**
     * 带进度视频上传到文件夹
     *
     * @param local    本地路径
     * @param callback 视频上传回调
     * @param folderId 文件夹ID
     */
    void uploadVideoWithProgress(String local, ProgressUploadCallback callback, long folderId);

    /**
     * 简单图片上传
     *
     * @param local 本地路径
     * @param cb    图片上传回调
     */
    void uploadImageSimple(String local, UploadCallback<String> cb);

    /**
     * 带标签的视频上传
     *
     * @param local 本地路径
     * @param cb    视频上传回调
     * @param tagId 视频标签ID
     */
    void uploadVideoTimed(String local, ProgressUploadCallback cb, long tagId);
}
