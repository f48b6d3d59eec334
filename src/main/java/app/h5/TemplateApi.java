/*
 * Retrofit calls that fetch versioned mobile HTML templates; the version argument fills the
 * {version} path segment.
 */
package app.h5;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface TemplateApi {
    @GET("h5_view_2/mobile_{version}.html")
    Call<String> fetchH5Template(@Path("version") String version);

    @GET("ls/mobile_{version}.html")
    Call<String> fetchLsTemplate(@Path("version") String version);
}
