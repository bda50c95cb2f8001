/*
 * Builds a new Retrofit client on every call, taking the base URL from the string resource
 * base_url and converting bodies with fastjson, and returns its ApiInterface implementation.
 */
package com.brabefen.attendance.retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.brabefen.attendance.R;

import retrofit2.Retrofit;

public class RetrofitClient {

  /** Replies come back on the main thread. */
  public static ApiInterface getApiInterface(Context context) {
    return new Retrofit.Builder()
        .baseUrl(context.getString(R.string.base_url))
        .addConverterFactory(new Retrofit2ConverterFactory())
        .callbackExecutor(new Handler(Looper.getMainLooper())::post)
        .build()
        .create(ApiInterface.class);
  }
}
