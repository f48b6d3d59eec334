package cn.talbenia.eqxiu.lib.common.statistic.data;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Statistics upload of the data-log server (ServerUrls.datalogUrl): one batch of events as the
 * JSON of a StatisticsInfoParent.
 */
public interface StatisticsService {

    @FormUrlEncoded
    @POST("app/log")
    Call<JSONObject> report(@Field("data") String json);
}
