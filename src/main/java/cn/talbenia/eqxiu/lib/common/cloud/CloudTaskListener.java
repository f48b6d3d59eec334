/*
 * Callbacks that report a cloud task's start, its cancellation and changes to its integer state.
 */
package cn.talbenia.eqxiu.lib.common.cloud;

/**
 * 任务监听器
 */
public interface CloudTaskListener {

    void onStarted();

    void onCancelled();

    /**
     * @param newState 新状态
     */
    void onStatusChanged(int newState);
}
