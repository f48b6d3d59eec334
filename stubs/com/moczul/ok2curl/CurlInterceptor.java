// Stand-in for Ok2Curl's CurlInterceptor: logs every request as an equivalent curl command, then proceeds.
package com.moczul.ok2curl;

import com.moczul.ok2curl.logger.Loggable;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class CurlInterceptor implements Interceptor {

    private final Loggable logger;

    public CurlInterceptor(Loggable logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder curl = new StringBuilder("curl -X ").append(request.method());
        Headers headers = request.headers();
        for (int i = 0; i < headers.size(); i++) {
            curl.append(" -H \"").append(headers.name(i)).append(": ").append(headers.value(i)).append('"');
        }
        RequestBody body = request.body();
        if (body != null) {
            MediaType type = body.contentType();
            if (type != null && headers.get("Content-Type") == null) {
                curl.append(" -H \"Content-Type: ").append(type).append('"');
            }
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            curl.append(" -d '").append(buffer.readUtf8()).append('\'');
        }
        curl.append(" \"").append(request.url()).append('"');
        logger.log(curl.toString());
        return chain.proceed(request);
    }
}
