package cn.talbenia.eqxiu.lib.common.cloud;

import androidx.annotation.Nullable;

/**
 * 文件上传回调基类
 *
 * @param <T> 值类型
 */
public interface UploadCallback<T> {

    /**
     * 文件上传成功时被调用
     *
     * @param value    文件上传返回值
     * @param recoreId 文件记录ID
     */
    void onUploaded(@Nullable T value, long recoreId);

    /**
     * 文件上传失败时被调用
     */
    void onFailed();
}
