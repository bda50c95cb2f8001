/*
 * Horizontal row of text items added by setItems. The selected item is drawn yellow and the others
 * white, and the row is scrolled so the selected item's centre sits at the view's centre. The
 * selection is applied again after every layout, because item positions and widths are zero until
 * the children are laid out.
 */
package com.brabefen.attendance.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A strip of items. The tapped one becomes the selected one and moves to the middle. */
public class AutoLocateHorizontalView extends LinearLayout {

  private int selectedPosition;

  public AutoLocateHorizontalView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setItems(String... items) {
    for (int i = 0; i < items.length; i++) {
      final int position = i;
      TextView item = new TextView(getContext());
      item.setText(items[i]);
      item.setPadding(40, 0, 40, 0);
      item.setOnClickListener(v -> setSelectedPosition(position));
      addView(item);
    }
    setSelectedPosition(0);
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  public void setSelectedPosition(int position) {
    selectedPosition = position;
    for (int i = 0; i < getChildCount(); i++) {
      ((TextView) getChildAt(i)).setTextColor(i == position ? Color.YELLOW : Color.WHITE);
    }
    View item = getChildAt(position);
    // E.g. an item at left 300 with width 100, in a view 400 wide, gives scrollX 300 + 50 - 200 =
    // 150. Items near the start can give a negative offset.
    scrollTo(item.getLeft() + item.getWidth() / 2 - getWidth() / 2, 0);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    setSelectedPosition(selectedPosition);
  }
}
