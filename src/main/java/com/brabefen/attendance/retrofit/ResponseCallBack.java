package com.brabefen.attendance.retrofit;

import android.app.ProgressDialog;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.brabefen.attendance.model.BaseModel;
import com.brabefen.attendance.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a loading dialog while the call runs. A 2xx reply goes to onSuccess(); else the error is
 * toasted and onFailed() is called.
 */
public abstract class ResponseCallBack<T> implements Callback<T> {

  private final Context context;
  private ProgressDialog loading;

  public ResponseCallBack(Call<T> call, Context context, boolean showLoading, String loadingText) {
    this.context = context;
    if (showLoading) {
      loading = ProgressDialog.show(context, null, loadingText);
    }
  }

  public abstract void onSuccess(Response<T> response);

  public abstract void onFailed();

  @Override
  public void onResponse(Call<T> call, Response<T> response) {
    dismissLoading();
    if (response.isSuccessful()) {
      onSuccess(response);
      return;
    }
    String message = response.message();
    try {
      message = JSON.parseObject(response.errorBody().string(), BaseModel.class).message;
    } catch (Exception e) {
      // not our JSON: the status text stays
    }
    fail(message);
  }

  @Override
  public void onFailure(Call<T> call, Throwable t) {
    dismissLoading();
    fail(t.getMessage());
  }

  private void fail(String message) {
    ToastUtil.showLongMessage(context, message);
    onFailed();
  }

  private void dismissLoading() {
    if (loading != null) {
      loading.dismiss();
    }
  }
}
