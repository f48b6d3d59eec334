/*
 * Retrofit service that fetches any URL and returns its body unconverted.
 */
package app.net;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * 不解析的Service
 *
 */

public interface RawService {
    @GET
    Call<ResponseBody> fetchUrl(@Url String url);

}
