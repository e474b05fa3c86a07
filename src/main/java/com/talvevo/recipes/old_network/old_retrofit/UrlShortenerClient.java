package com.talvevo.recipes.old_network.old_retrofit;

import com.talvevo.recipes.old_data.old_model.EntityId;
import com.talvevo.recipes.old_data.old_model.LongUrlBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit client of the URL shortener. The service's base URL comes from the system property
 * recipes.shortener.url (default http://127.0.0.1:8089/, the stand-in server of stubs/).
 */
public final class UrlShortenerClient {

    public interface UrlShortener {
        /**
         * Answers {"id": short url, "longUrl": the url sent}.
         */
        @POST("urlshortener/v1/url")
        Call<EntityId> shortenUrl(@Query("key") String key, @Body LongUrlBody body);
    }

    public final UrlShortener urlShortener;

    public UrlShortenerClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("recipes.shortener.url", "http://127.0.0.1:8089/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        urlShortener = retrofit.create(UrlShortener.class);
    }
}
