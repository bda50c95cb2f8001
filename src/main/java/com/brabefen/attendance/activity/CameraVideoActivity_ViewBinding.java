/*
 * Connects a CameraVideoActivity to its views and clicks. The constructor looks up each view under
 * a root view, stores it in the matching activity field and attaches click listeners to five of
 * those views. The flash and camera-switch views both call cameraOnClickListener with the clicked
 * view, while delete, record and save call no-argument activity methods. unbind() nulls every
 * activity field and detaches the five listeners. Build it on the UI thread after the activity's
 * layout is set, and call unbind() at most once.
 */
package com.brabefen.attendance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabefen.attendance.R;
import com.brabefen.attendance.view.AutoFitTextureView;
import com.brabefen.attendance.view.AutoLocateHorizontalView;

public class CameraVideoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() reads it to null its fields and then sets it to null, which
   * marks the bindings as cleared.
   */
  private CameraVideoActivity target;

  /**
   * This field and the four below keep the views that received click listeners, so unbind() can
   * detach exactly those listeners later.
   */
  private View view2131296824;

  private View view2131296823;

  private View view2131296810;

  private View view2131296818;

  private View view2131296820;

  @UiThread
  public CameraVideoActivity_ViewBinding(CameraVideoActivity target) {
    // Uses the window's decor view as the search root, so the whole window hierarchy is searched;
    // the layout must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraVideoActivity_ViewBinding(final CameraVideoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is absent under source or the view
    // has another type, so a layout change that drops one of these views breaks construction.
    target.videoPhoto = Utils.findRequiredViewAsType(source, R.id.video_photo, "field 'videoPhoto'", ImageView.class);
    target.videoTexture = Utils.findRequiredViewAsType(source, R.id.video_texture, "field 'videoTexture'", AutoFitTextureView.class);
    target.videoRecordSeekBar = Utils.findRequiredViewAsType(source, R.id.video_record_seek_bar, "field 'videoRecordSeekBar'", SeekBar.class);
    target.videoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", TextView.class);
    // The view is looked up once as a plain View, then cast into the typed field, and the same
    // instance is kept for listener removal; the description string names both the field and the
    // click method for error messages.
    view = Utils.findRequiredView(source, R.id.video_switch_flash, "field 'videoSwitchFlash' and method 'cameraOnClickListener'");
    target.videoSwitchFlash = Utils.castView(view, R.id.video_switch_flash, "field 'videoSwitchFlash'", ImageView.class);
    view2131296824 = view;
    // A debouncing listener suppresses rapid repeat clicks, so a double tap gives one doClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Flash and camera-switch clicks share this handler, which must tell them apart from
        // clickedView.
        target.cameraOnClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_switch_camera, "field 'videoSwitchCamera' and method 'cameraOnClickListener'");
    target.videoSwitchCamera = Utils.castView(view, R.id.video_switch_camera, "field 'videoSwitchCamera'", ImageView.class);
    view2131296823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cameraOnClickListener(clickedView);
      }
    });
    target.videoPlay = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlay'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.video_delete, "field 'videoDelete' and method 'deleteVideoOrPicture'");
    target.videoDelete = Utils.castView(view, R.id.video_delete, "field 'videoDelete'", ImageButton.class);
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Unlike the two toggles, delete, record and save do not receive the clicked view.
        target.deleteVideoOrPicture();
      }
    });
    target.videoMenu = Utils.findRequiredViewAsType(source, R.id.video_menu, "field 'videoMenu'", AutoLocateHorizontalView.class);
    view = Utils.findRequiredView(source, R.id.video_record, "field 'videoRecord' and method 'recordVideoOrTakePhoto'");
    target.videoRecord = Utils.castView(view, R.id.video_record, "field 'videoRecord'", ImageButton.class);
    view2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.recordVideoOrTakePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_save, "field 'videoSave' and method 'saveVideoOrPhoto'");
    target.videoSave = Utils.castView(view, R.id.video_save, "field 'videoSave'", ImageButton.class);
    view2131296820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saveVideoOrPhoto();
      }
    });
    target.videoMinePlay = Utils.findRequiredViewAsType(source, R.id.video_mine_play, "field 'videoMinePlay'", ImageButton.class);
    target.videoSeekBar = Utils.findRequiredViewAsType(source, R.id.video_seek_bar, "field 'videoSeekBar'", SeekBar.class);
    target.videoSeekTime = Utils.findRequiredViewAsType(source, R.id.video_seek_time, "field 'videoSeekTime'", TextView.class);
    target.videoHintText = Utils.findRequiredViewAsType(source, R.id.video_hint_text, "field 'videoHintText'", TextView.class);
    target.videoFouces = Utils.findRequiredViewAsType(source, R.id.video_fouces, "field 'videoFouces'", ImageView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", RelativeLayout.class);
    target.rlCamera = Utils.findRequiredViewAsType(source, R.id.rl_camera, "field 'rlCamera'", RelativeLayout.class);
    target.tvSbTxt = Utils.findRequiredViewAsType(source, R.id.txt_sb_txt, "field 'tvSbTxt'", TextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraVideoActivity target = this.target;
    // A second unbind() call finds target already null and throws, because the view fields below
    // would also be null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPhoto = null;
    target.videoTexture = null;
    target.videoRecordSeekBar = null;
    target.videoTime = null;
    target.videoSwitchFlash = null;
    target.videoSwitchCamera = null;
    target.videoPlay = null;
    target.videoDelete = null;
    target.videoMenu = null;
    target.videoRecord = null;
    target.videoSave = null;
    target.videoMinePlay = null;
    target.videoSeekBar = null;
    target.videoSeekTime = null;
    target.videoHintText = null;
    target.videoFouces = null;
    target.mLayoutBottom = null;
    target.rlCamera = null;
    target.tvSbTxt = null;
    target.ivFlag = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable after unbind.
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131296823.setOnClickListener(null);
    view2131296823 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
  }
}
