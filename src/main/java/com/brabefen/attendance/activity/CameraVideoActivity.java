/*
 * Camera screen that shows a live preview, saves a JPEG photo or an MPEG-4 video into the app's
 * private files folder, and then lets the user delete or keep it. The camera is opened in onResume
 * and released in onPause, after any running recording is stopped. The click handlers share the
 * camera, recorder and shotFile. The strip's position 0 makes the record handler take a picture,
 * and any other position starts or stops a recording. While a shot exists, record is hidden and
 * delete and save are shown; save finishes with the path.
 */
package com.brabefen.attendance.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brabefen.attendance.R;
import com.brabefen.attendance.view.AutoFitTextureView;
import com.brabefen.attendance.view.AutoLocateHorizontalView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Takes a photo or a video and gives its path back as the result extra "path". */
public class CameraVideoActivity extends BaseActivity implements TextureView.SurfaceTextureListener {

  ImageView videoPhoto;
  AutoFitTextureView videoTexture;
  SeekBar videoRecordSeekBar;
  TextView videoTime;
  ImageView videoSwitchFlash;
  ImageView videoSwitchCamera;
  ImageButton videoPlay;
  ImageButton videoDelete;
  AutoLocateHorizontalView videoMenu;
  ImageButton videoRecord;
  ImageButton videoSave;
  ImageButton videoMinePlay;
  SeekBar videoSeekBar;
  TextView videoSeekTime;
  TextView videoHintText;
  ImageView videoFouces;
  RelativeLayout mLayoutBottom;
  RelativeLayout rlCamera;
  TextView tvSbTxt;
  ImageView ivFlag;

  Unbinder unbinder;
  Camera camera;
  /**
   * Kept across pause, so onResume reopens the camera last chosen; starts at 0.
   */
  private int cameraId;
  private boolean flashOn;
  MediaRecorder recorder;
  /**
   * Null after a delete; delete and save both use it, so they need a shot taken first.
   */
  private File shotFile;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_camera_video);
    unbinder = ButterKnife.bind(this);
    // Position 0 is the photo mode and 1 the video mode, as recordVideoOrTakePhoto reads them.
    videoMenu.setItems("拍照", "录像");
    videoTexture.setSurfaceTextureListener(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    openCamera();
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (recorder != null) {
      // Stopped before the release below, because stopRecording locks the camera again.
      stopRecording();
    }
    camera.release();
    camera = null;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
  }

  /** Opens the current camera, flash off. Its preview shows once the texture is there. */
  private void openCamera() {
    camera = Camera.open(cameraId);
    // The preview is rotated for portrait, so the preview size goes in with height and width
    // swapped: a 1280x720 preview gives the view a 720:1280 ratio.
    camera.setDisplayOrientation(90);
    Camera.Size size = camera.getParameters().getPreviewSize();
    videoTexture.setAspectRatio(size.height, size.width);
    flashOn = false;
    videoSwitchFlash.setImageResource(R.drawable.ic_flash_off);
    // The listener attaches the preview when the texture first appears; after a pause or a camera
    // switch the texture already exists and that callback won't come, so it is called by hand, and
    // it ignores the sizes.
    if (videoTexture.isAvailable()) {
      onSurfaceTextureAvailable(videoTexture.getSurfaceTexture(), 0, 0);
    }
    camera.startPreview();
  }

  public void cameraOnClickListener(View view) {
    if (view.getId() == R.id.video_switch_flash) {
      flashOn = !flashOn;
      Camera.Parameters parameters = camera.getParameters();
      parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF);
      camera.setParameters(parameters);
      videoSwitchFlash.setImageResource(flashOn ? R.drawable.ic_flash_on : R.drawable.ic_flash_off);
    } else {
      camera.release();
      // Wraps round: with two cameras, 0 becomes 1 and 1 becomes 0. The old camera is released
      // above before the next one is opened.
      cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
      openCamera();
    }
  }

  public void recordVideoOrTakePhoto() {
    if (videoMenu.getSelectedPosition() == 0) {
      // takePicture leaves the preview stopped, so the taken frame stays on screen until
      // deleteVideoOrPicture restarts it.
      camera.takePicture(null, null, new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
          // On a write error the message is toasted and the shot buttons are not shown, so record
          // stays visible.
          shotFile = new File(getFilesDir(), System.currentTimeMillis() + ".jpg");
          try (FileOutputStream out = new FileOutputStream(shotFile)) {
            out.write(data);
          } catch (IOException e) {
            showToast(e.getMessage());
            return;
          }
          videoPhoto.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
          videoPhoto.setVisibility(View.VISIBLE);
          showShot(true);
        }
      });
    } else if (recorder == null) {
      startRecording();
    } else {
      stopRecording();
      showShot(true);
    }
  }

  private void startRecording() {
    shotFile = new File(getFilesDir(), System.currentTimeMillis() + ".mp4");
    // MediaRecorder can only take over an unlocked camera; stopRecording locks it back.
    camera.unlock();
    recorder = new MediaRecorder();
    recorder.setCamera(camera);
    // MediaRecorder needs this order: sources, output format, encoders, output file, then prepare
    // and start. A setter called out of order throws IllegalStateException.
    recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
    recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
    recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
    recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
    recorder.setOrientationHint(90);
    recorder.setOutputFile(shotFile.getPath());
    try {
      recorder.prepare();
      recorder.start();
    } catch (IOException e) {
      showToast(e.getMessage());
    }
  }

  private void stopRecording() {
    recorder.stop();
    recorder.release();
    recorder = null;
    camera.lock();
  }

  public void deleteVideoOrPicture() {
    shotFile.delete();
    shotFile = null;
    videoPhoto.setVisibility(View.GONE);
    showShot(false);
    // Needed after a photo, because takePicture stopped the preview.
    camera.startPreview();
  }

  public void saveVideoOrPhoto() {
    setResult(RESULT_OK, new Intent().putExtra("path", shotFile.getPath()));
    finish();
  }

  private void showShot(boolean shown) {
    videoRecord.setVisibility(shown ? View.GONE : View.VISIBLE);
    videoDelete.setVisibility(shown ? View.VISIBLE : View.GONE);
    videoSave.setVisibility(shown ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    try {
      camera.setPreviewTexture(surface);
    } catch (IOException e) {
      showToast(e.getMessage());
    }
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    return true;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {
  }
}
