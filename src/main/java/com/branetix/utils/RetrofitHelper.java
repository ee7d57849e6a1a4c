package com.branetix.utils;

import android.os.Handler;
import android.os.Looper;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Builds the API service and runs its calls asynchronously. Results are delivered on the main
 * thread, since callers update views from them.
 */
public class RetrofitHelper {

    private API api;

    /**
     * The server is Constants.URL unless the system property "server.url" names another one. Either
     * must end in '/'.
     */
    public RetrofitHelper() {
        api = new Retrofit.Builder()
                .baseUrl(System.getProperty("server.url", Constants.URL))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(API.class);
    }

    public API api() {
        return api;
    }

    /**
     * Every HTTP response, whatever its code, goes to onSuccess; callers check the code. onError
     * gets only failures with no response (code -1).
     */
    public void callApi(Call<ResponseBody> call, final ConnectionCallBack callBack) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                callBack.onSuccess(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callBack.onError(-1, t.getMessage());
            }
        });
    }

    public interface ConnectionCallBack {
        void onSuccess(Response<ResponseBody> response);

        void onError(int code, String error);
    }
}
