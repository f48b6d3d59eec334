/*
 * Wraps an OkHttp response body so every read through its source reports the running byte count,
 * the declared length and whether the end was reached to a DownloadProgressListener; length and
 * type pass through unchanged.
 */
package cn.talbenia.eqxiu.lib.common.operationdialog.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    //用于回调到其他地方
    private final DownloadProgressListener progressListener;
    //okhttp的responsebody
    private final ResponseBody responseBody;
    //包装后的source
    private BufferedSource cachedSource;

    ProgressResponseBody(ResponseBody responseBody, DownloadProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public BufferedSource source() {
        // The wrapped source is built once and reused, since a new buffer per call would drop
        // bytes already buffered and restart the count.
        if (cachedSource == null) {
            //(增强版)source通过source方法包装的 所以我们手动重新包装一下 给它添加监听效果
            cachedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return cachedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            //记录当前读取字节数
            long bytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                //这个方法每次被调用多少 记录一下
                bytesRead += read != -1 ? read : 0;
                //回调出去
                progressListener.onProgress(bytesRead, responseBody.contentLength(), read == -1);
                return read;
            }
        };
    }


    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }


}
