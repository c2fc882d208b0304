package com.yx.callshow.cool.api;

import com.blankj.utilcode.util.SPUtils;
import com.yx.callshow.cool.R;
import com.yx.callshow.cool.app.MyApplication;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The server client. {@code n} picks the host: 1 app (update, feedback), 3 ad report, 4 content,
 * 5 phone location. The server's address is the setting "server_url" (default: the resource
 * server_url, this machine).
 */
public class RetrofitClient {
    public static final String SERVER_URL = "server_url";

    private final ApiService service;

    public RetrofitClient(int n) {
        String server = SPUtils.getInstance().getString(SERVER_URL,
                MyApplication.Companion.getContext().getString(R.string.server_url));
        service = new Retrofit.Builder()
                .baseUrl(server + path(n))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    private static String path(int n) {
        switch (n) {
            case 3:
                return "ad/";
            case 4:
                return "content/";
            case 5:
                return "phone/";
            default:
                return "app/";
        }
    }

    public ApiService getService() {
        return service;
    }
}
