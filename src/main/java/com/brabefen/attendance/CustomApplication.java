/*
 * onCreate keeps the instance in a static field and wraps the private preferences file "config" as
 * an IConfig, reached through getApplication().getPreferenceConfig(). Until onCreate has run,
 * getApplication() returns null.
 */
package com.brabefen.attendance;

import android.app.Application;
import android.content.SharedPreferences;

import com.brabefen.attendance.config.IConfig;

public class CustomApplication extends Application {

  private static CustomApplication application;
  private IConfig preferenceConfig;

  @Override
  public void onCreate() {
    super.onCreate();
    application = this;
    final SharedPreferences preferences = getSharedPreferences("config", MODE_PRIVATE);
    preferenceConfig = new IConfig() {
      @Override
      public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
      }

      @Override
      public void setString(String key, String value) {
        // apply() changes the in-memory values at once and writes the file in the background, so a
        // getString right after already sees the new value.
        preferences.edit().putString(key, value).apply();
      }
    };
  }

  public static CustomApplication getApplication() {
    return application;
  }

  public IConfig getPreferenceConfig() {
    return preferenceConfig;
  }
}
