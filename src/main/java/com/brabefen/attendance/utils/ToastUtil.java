/*
 * Static helper that shows a message as a long-duration toast.
 */
package com.brabefen.attendance.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

  public static void showLongMessage(Context context, String message) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
  }
}
