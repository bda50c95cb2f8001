// Stand-in for the QR scanner library's QrManager: a scan only keeps the app's callback, and
// whoever plays the scanner hands a ScanResult to getResultCallback().
package cn.bertsir.zbar;

import android.app.Activity;

import cn.bertsir.zbar.Qr.ScanResult;

public class QrManager {

  private static final QrManager INSTANCE = new QrManager();
  private OnScanResultCallback resultCallback;

  public static QrManager getInstance() {
    return INSTANCE;
  }

  public QrManager init(QrConfig options) {
    return this;
  }

  public void startScan(Activity activity, OnScanResultCallback resultCallback) {
    this.resultCallback = resultCallback;
  }

  public OnScanResultCallback getResultCallback() {
    return resultCallback;
  }

  public interface OnScanResultCallback {
    void onScanSuccess(ScanResult result);
  }
}
