package com.prinera.chattok.APIHelper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.prinera.chattok.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app. Its base URL is the string resource base_url, and replies
 * reach their callbacks on the main thread.
 */
public class APIClient {

    private static API api;

    public static synchronized API getApi(Context context) {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor((command) -> new Handler(Looper.getMainLooper()).post(command))
                    .build()
                    .create(API.class);
        }
        return api;
    }
}
