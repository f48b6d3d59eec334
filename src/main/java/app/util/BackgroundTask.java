/*
 * Runs doInBackground on the ThreadPool executor and hands its value to onResult on the main
 * thread. An optional loading view is shown at the start and dismissed at the end. A subclass
 * supplies both steps and starts the work with execute2.
 */
package app.util;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

import java.io.IOException;

/**
 * 后台执行任务, 在主线程回调结果.
 *
 */
public abstract class BackgroundTask<T> {
    private T result;

    private IBaseView loadingView;

    public BackgroundTask() {
        this(null);
    }

    public BackgroundTask(IBaseView loadingView) {
        this.loadingView = loadingView;
    }

    protected abstract void onResult(T result);

    protected abstract T doInBackground() throws IOException;

    /**
     * showLoading runs on the calling thread before the work is submitted. Each call submits a new
     * Worker, so calling twice runs doInBackground twice, and both runs share the single result
     * field.
     */
    public void execute2() {
        if (loadingView != null) {
            loadingView.showLoading();
        }
        Worker worker = new Worker();
        ThreadPool.getExecutor().execute(worker);
    }

    private class Worker implements Runnable {
        @Override
        public void run() {
            try {
                result = doInBackground();

                ViewUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onResult(result);
                        if (loadingView != null) {
                            loadingView.dismissLoading();
                        }
                    }
                });

            } catch (Exception e) {
                // If doInBackground throws, onResult is never called, and the loading view is
                // still dismissed on the main thread.
                Logger.error(e);
                if (loadingView != null) {
                    ViewUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingView.dismissLoading();
                        }
                    });
                }
            }
        }
    }
}
