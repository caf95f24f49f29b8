package dalnotia.com.dalnotia.adapters;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import dalnotia.com.dalnotia.constants.Constants;
import dalnotia.com.dalnotia.model.Api;

/**
 * Hands out the one Api, built by Retrofit on Constants.BASE_URL. BASE_URL may be reassigned at
 * run time, so the Api is built again when it no longer matches.
 */
public class RestApiAdapter {
    private static Api api;
    private static String baseUrl;

    public static Api getInstance() {
        if (api == null || !Constants.BASE_URL.equals(baseUrl)) {
            baseUrl = Constants.BASE_URL;
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }
}
