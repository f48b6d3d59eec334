// Stand-in for the Tencent COS SDK's transfer task (com.tencent.cos.xml.transfer): runs on its own thread and reports to the listeners set on it.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

public abstract class COSXMLTask {

    protected final CosXmlRequest request;
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private long complete;
    private long target = -1;
    private boolean finished;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    protected COSXMLTask(CosXmlRequest request) {
        this.request = request;
    }

    /**
     * A listener set after the transfer has begun gets the progress reached so far at once.
     */
    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        long done;
        long total;
        synchronized (this) {
            progressListener = listener;
            done = complete;
            total = target;
        }
        if (listener != null && total >= 0) {
            listener.onProgress(done, total);
        }
    }

    /**
     * A listener set after the task has ended still gets its outcome.
     */
    public void setCosXmlResultListener(CosXmlResultListener listener) {
        synchronized (this) {
            resultListener = listener;
            if (!finished) {
                return;
            }
        }
        deliver(listener);
    }

    /** The work of the task; it reports through the methods below. */
    protected abstract void execute();

    void start() {
        Thread thread = new Thread(this::execute, "cos-transfer");
        thread.setDaemon(true);
        thread.start();
    }

    protected void onProgress(long complete, long target) {
        CosXmlProgressListener listener;
        synchronized (this) {
            this.complete = complete;
            this.target = target;
            listener = progressListener;
        }
        if (listener != null) {
            listener.onProgress(complete, target);
        }
    }

    protected void onSuccess(CosXmlResult result) {
        finish(result, null, null);
    }

    protected void onFail(CosXmlClientException clientException, CosXmlServiceException serviceException) {
        finish(null, clientException, serviceException);
    }

    private void finish(CosXmlResult result, CosXmlClientException clientException,
                        CosXmlServiceException serviceException) {
        CosXmlResultListener listener;
        synchronized (this) {
            this.result = result;
            this.clientException = clientException;
            this.serviceException = serviceException;
            finished = true;
            listener = resultListener;
        }
        if (listener != null) {
            deliver(listener);
        }
    }

    private void deliver(CosXmlResultListener listener) {
        if (clientException == null && serviceException == null) {
            listener.onSuccess(request, result);
        } else {
            listener.onFail(request, clientException, serviceException);
        }
    }
}
