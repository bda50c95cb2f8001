package com.brabefen.attendance.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A strip of items. The tapped one becomes the selected one and scrolls to the middle. */
public class AutoLocateHorizontalView extends HorizontalScrollView {

  private final LinearLayout strip;
  private int selectedPosition;

  public AutoLocateHorizontalView(Context context, AttributeSet attrs) {
    super(context, attrs);
    strip = new LinearLayout(context);
    addView(strip);
  }

  public void setItems(String... items) {
    for (int i = 0; i < items.length; i++) {
      final int position = i;
      TextView item = new TextView(getContext());
      item.setText(items[i]);
      item.setPadding(40, 20, 40, 20);
      item.setOnClickListener(v -> setSelectedPosition(position));
      strip.addView(item);
    }
    setSelectedPosition(0);
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  public void setSelectedPosition(int position) {
    selectedPosition = position;
    for (int i = 0; i < strip.getChildCount(); i++) {
      ((TextView) strip.getChildAt(i)).setTextColor(i == position ? Color.YELLOW : Color.WHITE);
    }
    View item = strip.getChildAt(position);
    smoothScrollTo(item.getLeft() + item.getWidth() / 2 - getWidth() / 2, 0);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // so that the end items can reach the middle
    strip.setPadding(w / 2, 0, w / 2, 0);
    post(() -> setSelectedPosition(selectedPosition));
  }
}
