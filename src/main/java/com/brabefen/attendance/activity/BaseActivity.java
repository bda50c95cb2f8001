/*
 * Base activity with a field me that refers to the activity itself, an edge-to-edge status bar
 * setup and a short toast helper.
 */
package com.brabefen.attendance.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

public class BaseActivity extends Activity {

  protected BaseActivity me = this;

  /** Lays the content under a transparent status bar with dark icons. */
  protected void initdeepStatusBar() {
    // With a transparent bar the views behind show through it, so layouts must leave room for the
    // bar themselves.
    getWindow().setStatusBarColor(Color.TRANSPARENT);
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
  }

  public void showToast(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }
}
