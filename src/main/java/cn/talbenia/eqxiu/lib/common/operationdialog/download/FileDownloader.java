/*
 * Downloads a URL to a file asynchronously with OkHttp and reports progress through a
 * DownloadProgressListener. enqueueDownload clears any old file at the target path, builds a
 * client whose network interceptor swaps the response body for a ProgressResponseBody, and
 * enqueues the call. The success callback then streams that body to disk with saveResponse, and
 * reading it is what drives the progress callbacks. Every failure path, whether setup, HTTP
 * status, network or write, reports bytes 0 and total -1 with done false.
 */
package cn.talbenia.eqxiu.lib.common.operationdialog.download;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.net.HeaderInterceptor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class FileDownloader {
    /**
     * Returns the enqueued Call so callers can cancel it, or null when setup throws, for instance
     * when OkHttp rejects a malformed URL. The Callback methods, and so progress and most failure
     * reports, run on an OkHttp worker thread, while a setup failure is reported on the calling
     * thread.
     */
    public static Call enqueueDownload(final String url, final String dir, final String fileName, final DownloadProgressListener listener) {
        try {
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
            File videoDir = new File(file, fileName);
            if (videoDir.exists()) {
                videoDir.delete();
            }
            //构造client
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            // A fresh client is built for each download, so this listener is bound to this one
            // call only.
            client.addNetworkInterceptor(chain -> attachProgress(listener, chain));
            client.readTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderInterceptor());
            Call call = client.build().newCall(new Request.Builder().url(url).build());

            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (!response.isSuccessful()) {//下载出错了
                        listener.onProgress(0, -1, false);
                        response.close();
                        return;
                    }
                    //进行保存的操作
                    try {
                        saveResponse(response, dir, fileName);
                    } catch (Exception e) {
                        e.printStackTrace();
                        response.close();
                        // Removes the partly written file so a failed download leaves nothing at
                        // the target path.
                        new File(dir, fileName).delete();
                        listener.onProgress(0, -1, false);
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onProgress(0, -1, false);
                }
            });
            return call;
        } catch (Exception e) {
            e.printStackTrace();
            //出错了 当前进度为0 总大小为-1
            listener.onProgress(0, -1, false);
        }
        return null;
    }


    private static Response attachProgress(DownloadProgressListener listener, Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        //获取okhttp原始的响应体
        ResponseBody responseBody = response.body();
        //创建自己的responsebody
        ProgressResponseBody progressResponseBody = new ProgressResponseBody(responseBody, listener);
        //将responseBody设置到response中 假装它的body支持回调监听功能
        return response.newBuilder().body(progressResponseBody).build();
    }

    /**
     * Creates the directory if it is missing, then copies the body in reads of up to 4096 bytes
     * into the sink's own buffer. emit writes each chunk to the file so memory stays bounded, and
     * the finally blocks close the source and then the sink, which flushes whatever remains.
     */
    private static void saveResponse(Response response, String dir, String fileName) throws IOException {
        File file1 = new File(dir);
        if (!file1.exists()) {
            file1.mkdirs();
        }
        BufferedSink bufferedSink = Okio.buffer(Okio.sink(new File(file1, fileName)));
        Buffer buffer = bufferedSink.buffer();
        try {
            Source source = response.body().source();
            try {
                while (source.read(buffer, 4096) != -1) {
                    bufferedSink.emit();
                }
            } finally {
                source.close();
            }
        } finally {
            bufferedSink.close();
        }
    }
}
