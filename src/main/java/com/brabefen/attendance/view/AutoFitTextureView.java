/*
 * TextureView measured at the full offered width, with a height derived from the width:height
 * ratio given to setAspectRatio.
 */
package com.brabefen.attendance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/** Keeps the aspect ratio it is given, at the full width. */
public class AutoFitTextureView extends TextureView {

  private int ratioWidth;
  private int ratioHeight;

  public AutoFitTextureView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAspectRatio(int width, int height) {
    ratioWidth = width;
    ratioHeight = height;
    requestLayout();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    // E.g. width 1080 at ratio 720:1280 gives 1080 * 1280 / 720 = 1920. ratioWidth 0 means no
    // ratio is set yet, which keeps the offered height and avoids dividing by zero.
    setMeasuredDimension(width, ratioWidth == 0 ? MeasureSpec.getSize(heightMeasureSpec) : width * ratioHeight / ratioWidth);
  }
}
