/*
 * Retrofit endpoint declarations, each path relative to the base URL of the Retrofit instance that
 * creates them. Form posts send url-encoded fields, GETs fill {…} path segments, and each response
 * is converted into the model type shown.
 */
package dalnotia.com.dalnotia.model;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface Api {
    /**
     * The form key "for" is a Java keyword, so its parameter is named fors. The other keys match
     * TickerTypes, whose arrays list the allowed values.
     */
    @FormUrlEncoded
    @POST("post/upload")
    Call<String> sendTicker(
            @Field("ticker_user_id") String ticker_user_id,
            @Field("type") String type,
            @Field("for") String fors,
            @Field("com") String com,
            @Field("other") String other,
            @Field("price") String price,
            @Field("phone") String phone,
            @Field("size") String size,
            @Field("city") String city);

    @GET("get/ticker")
    Call<List<TickerModel>> getTicker();

    @GET("get/tickertypes")
    Call<TickerTypes> getDataSpinners();

    /**
     * Retrofit URL-encodes the path value, so a user_id containing a slash cannot add a path
     * segment.
     */
    @GET("get/get_ticker/{user_id}")
    Call<SocialResponseModel> getDataOfUser(
            @Path("user_id") String user_id);

    @FormUrlEncoded
    @POST("post/register")
    Call<RegisterResponse> registerUser(
            @Field("name") String name,
            @Field("email") String email,
            @Field("phone") String phone,
            @Field("password") String password);

    /**
     * Posts to post/login with the same nine keys as SocialSendModel and returns the stored user
     * record.
     */
    @FormUrlEncoded
    @POST("post/login")
    Call<SocialResponseModel> registerSocial(
            @Field("oauth_provider") String oauth_provider,
            @Field("oauth_uid") String oauth_uid,
            @Field("first_name") String first_name,
            @Field("last_name") String last_name,
            @Field("email") String email,
            @Field("gender") String gender,
            @Field("locale") String locale,
            @Field("picture") String picture,
            @Field("link") String link
    );

    @GET("get/feature")
    Call<ArrayList<Video>> listFeatures();

    @GET("get/showcat")
    Call<ArrayList<NavModel>> listNav();

    /**
     * Same path as listNav plus an id segment, returning the entries under that category.
     */
    @GET("get/showcat/{id}")
    Call<ArrayList<NavListModel>> getNavList(
            @Path("id") String id);


    @GET("get/categories")
    Call<ArrayList<Category>> listCategories();

    @GET("get/video/{id}")
    Call<SingleVideoModel> getVideo(
            @Path("id") String id);
    /**
     * Fixed paths for sale and rent. getSearch fills that same segment, so a search term of "sale"
     * requests the same URL as getSale.
     */
    @GET("get/search/sale")
    Call<ArrayList<SearchModel>> getSale();
    @GET("get/search/rent")
    Call<ArrayList<SearchModel>> getRent();

    @GET("get/search/{search}")
    Call<ArrayList<SearchModel>> getSearch(
            @Path("search") String search);


}
