/*
 * String key-value settings store, read with a fallback default.
 */
package com.brabefen.attendance.config;

public interface IConfig {

  String getString(String key, String defValue);

  void setString(String key, String value);
}
