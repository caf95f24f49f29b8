package dalnotia.com.dalnotia.adapters;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import dalnotia.com.dalnotia.constants.Constants;
import dalnotia.com.dalnotia.model.Api;

/**
 * Hands out the one Api, built by Retrofit on Constants.BASE_URL. BASE_URL may be reassigned at
 * run time, so the Api is built again when it no longer matches. A reply with an error status has
 * no body, so it reaches each call's onFailure, as a network failure does.
 */
public class RestApiAdapter {
    private static Api api;
    private static String baseUrl;

    public static Api getInstance() {
        if (api == null || !Constants.BASE_URL.equals(baseUrl)) {
            baseUrl = Constants.BASE_URL;
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Response response = chain.proceed(chain.request());
                            if (!response.isSuccessful()) {
                                response.close();
                                throw new IOException("HTTP " + response.code());
                            }
                            return response;
                        }
                    }).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }
}
