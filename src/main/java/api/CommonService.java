package api;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 通用接口: the industry modules and light-design products that batch production starts from.
 */
public interface CommonService {

    @GET("v3/module/list-new")
    Call<JSONObject> loadIndustryModuleList(@Query("code") String code);

    /**
     * The same list endpoint as AppApiService.listAppProducts.
     */
    @FormUrlEncoded
    @POST("v3/app-product/list")
    Call<JSONObject> listAppProducts(@Field("id") long id, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("productType") int productType, @Field("searchCode") String searchCode, @Field("sort") int sort, @Field("sourceType") int sourceType, @Field("priceRange") String priceRange, @Field("color") String color, @Field("attrs") String attrs, @Field("transverse") String transverse);
}
