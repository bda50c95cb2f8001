/*
 * Robolectric tests that run CameraVideoActivity with two registered shadow cameras, tap its
 * views, and check the camera and MediaRecorder shadows, the files folder and the result intent.
 * Each test gets a freshly set-up activity, so camera 0 is open and previewing in photo mode.
 * shot() requires the files folder to hold exactly one file and returns that file.
 */
package com.brabefen.attendance.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.View;

import com.brabefen.attendance.R;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;

@RunWith(RobolectricTestRunner.class)
public class CameraVideoActivityTest {

  private ActivityController<CameraVideoActivity> controller;
  private CameraVideoActivity a;

  @Before
  public void open() {
    // Robolectric reports no cameras until they are registered; two entries make
    // getNumberOfCameras() return 2.
    ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
    ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
    // setup() creates, starts and resumes the activity and makes it visible, so the views are laid
    // out and the camera is open.
    controller = Robolectric.buildActivity(CameraVideoActivity.class).setup();
    a = controller.get();
  }

  /** The debouncing listener takes the next tap once the looper has run. */
  private void tap(View view) {
    // performClick returns true only when a click listener is set, so this also checks that the
    // view is wired to a handler.
    assertTrue(view.performClick());
    shadowOf(getMainLooper()).idle();
  }

  private File shot() {
    File[] files = a.getFilesDir().listFiles();
    assertEquals(1, files.length);
    return files[0];
  }

  @Test
  public void bindsAllViewsAndUnbindsOnce() throws Exception {
    // Pins one generated value of R.id.video_switch_flash, so a change to the resources can fail
    // this line.
    assertEquals(2131296824, R.id.video_switch_flash);
    int bound = 0;
    // The fields can be read without setAccessible only because they are package-private and this
    // test shares the package; 20 is the activity's number of view-typed fields.
    for (Field field : CameraVideoActivity.class.getDeclaredFields()) {
      if (View.class.isAssignableFrom(field.getType())) {
        assertNotNull(field.getName(), field.get(a));
        bound++;
      }
    }
    assertEquals(20, bound);
    controller.pause().stop().destroy();
    // Unbinding sets the bound fields back to null, and ButterKnife throws IllegalStateException
    // on a second unbind, which shows destroy already unbound once.
    assertNull(a.videoRecord);
    assertThrows(IllegalStateException.class, a.unbinder::unbind);
  }

  @Test
  public void flashTogglesOnAndOff() {
    // Flash starts off, so the first tap must give on and the second off.
    for (String mode : new String[] {Camera.Parameters.FLASH_MODE_ON, Camera.Parameters.FLASH_MODE_OFF}) {
      tap(a.videoSwitchFlash);
      assertEquals(mode, a.camera.getParameters().getFlashMode());
      assertEquals(mode.equals("on") ? R.drawable.ic_flash_on : R.drawable.ic_flash_off, shadowOf(a.videoSwitchFlash.getDrawable()).getCreatedFromResId());
    }
  }

  @Test
  public void switchesBetweenBackAndFrontCamera() {
    Camera back = a.camera;
    tap(a.videoSwitchCamera);
    assertTrue(shadowOf(back).isReleased());
    assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    assertTrue(shadowOf(a.camera).isPreviewing());
    tap(a.videoSwitchCamera);
    assertEquals(0, ShadowCamera.getLastOpenedCameraId());
  }

  @Test
  public void shootsPhotoOrVideoByMode() {
    tap(a.videoRecord);
    assertTrue(shot().getName().endsWith(".jpg"));
    assertEquals(View.VISIBLE, a.videoPhoto.getVisibility());
    assertEquals(View.VISIBLE, a.videoDelete.getVisibility());
    tap(a.videoDelete);

    View video = a.videoMenu.getChildAt(1);
    tap(video);
    // The strip's scroll rule rearranged: the chosen item's centre minus the scroll offset equals
    // half the strip width.
    assertEquals(a.videoMenu.getWidth() / 2, video.getLeft() + video.getWidth() / 2 - a.videoMenu.getScrollX());
    tap(a.videoRecord);
    // Taken now because stopping the recording sets a.recorder to null.
    ShadowMediaRecorder recorder = shadowOf(a.recorder);
    assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
    assertTrue(recorder.getOutputPath().endsWith(".mp4"));
    assertEquals(View.GONE, a.videoSave.getVisibility());
    tap(a.videoRecord);
    assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
    assertEquals(View.VISIBLE, a.videoSave.getVisibility());
    assertEquals(View.GONE, a.videoRecord.getVisibility());
  }

  @Test
  public void deleteRemovesShotAndReturnsToPreview() {
    tap(a.videoRecord);
    File photo = shot();
    // Stopped by hand, so the last assertion passes only if delete restarted the preview.
    a.camera.stopPreview();
    tap(a.videoDelete);
    assertFalse(photo.exists());
    assertEquals(View.GONE, a.videoPhoto.getVisibility());
    assertEquals(View.VISIBLE, a.videoRecord.getVisibility());
    assertTrue(shadowOf(a.camera).isPreviewing());
  }

  @Test
  public void saveReturnsShotPath() {
    tap(a.videoRecord);
    tap(a.videoSave);
    assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    assertEquals(shot().getPath(), shadowOf(a).getResultIntent().getStringExtra("path"));
    assertTrue(a.isFinishing());
  }
}
