// Stand-in for Ok2Curl's Loggable: where CurlInterceptor writes each request's curl command.
package com.moczul.ok2curl.logger;

public interface Loggable {
    void log(String message);
}
