/*
 * One Retrofit call: POST user/psdVerify with the map as form fields, reply read as BaseModel.
 */
package com.brabefen.attendance.retrofit;

import com.brabefen.attendance.model.BaseModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {

  @FormUrlEncoded
  @POST("user/psdVerify")
  Call<BaseModel> getPsdVerify(@FieldMap Map<String, String> map);
}
