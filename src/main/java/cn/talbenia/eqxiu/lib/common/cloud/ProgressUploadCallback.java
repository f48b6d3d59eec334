package cn.talbenia.eqxiu.lib.common.cloud;

/**
 * 文件上传回调扩展带进度
 */
public interface ProgressUploadCallback extends UploadCallback<String> {

    /**
     * 文件上传过程中被周期性调用
     *
     * @param percent 文件上传过程百分比 范围0~1
     */
    void onProgress(double percent);
}
