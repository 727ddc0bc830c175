package com.jaldatec.medical.RetrofitHttps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.jaldatec.medical.R;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit service once. The server address is the string resource server_url. A Map
 * body is sent as a form (application/x-www-form-urlencoded); other bodies and all responses go
 * through fastjson, so every call returns a com.alibaba.fastjson.JSONObject.
 */
public class GetDataFromServer {
    private static GetDataFromServer instance;
    private final GetDataFromServerInterface service;

    private GetDataFromServer(Context context) {
        service = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.server_url))
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
                        if (type != Map.class) {
                            return null;
                        }
                        return (Converter<Map<?, ?>, RequestBody>) params -> {
                            FormBody.Builder form = new FormBody.Builder();
                            for (Map.Entry<?, ?> e : params.entrySet()) {
                                form.add(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                            }
                            return form.build();
                        };
                    }
                })
                .addConverterFactory(new Retrofit2ConverterFactory())
                // callbacks on the main thread, as Retrofit does by itself on a device
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(GetDataFromServerInterface.class);
    }

    public static synchronized GetDataFromServer getInstance(Context context) {
        if (instance == null) {
            instance = new GetDataFromServer(context.getApplicationContext());
        }
        return instance;
    }

    public GetDataFromServerInterface getService() {
        return service;
    }
}
