/*
 * Robolectric tests for the first password-recovery screen, opened with the extra isShowCompany
 * and filled with a username and a phone number. They check when Next is enabled, QR content
 * handed to the callback that the QrManager stub keeps, and the answers to permission requests.
 * They also check the verify request against the stub server, which runs as a separate JVM, and
 * read each outcome from the latest toast.
 */
package com.brabefen.attendance.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrManager;

import com.brabefen.attendance.CustomApplication;
import com.brabefen.attendance.R;
import com.brabefen.attendance.config.IConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindPsdOneActivityTest {

  private final IConfig config = CustomApplication.getApplication().getPreferenceConfig();
  private Process server;

  private FindPsdOneActivity open(boolean showCompany, String username) {
    // The test writes the views straight through their package-visible fields.
    FindPsdOneActivity a = Robolectric.buildActivity(FindPsdOneActivity.class, new Intent().putExtra("isShowCompany", showCompany)).setup().get();
    a.etUsername.setText(username);
    a.etPhone.setText("13800000001");
    return a;
  }

  private static void assertNext(boolean on, FindPsdOneActivity a) {
    assertEquals(on, a.btnNext.isEnabled());
    assertEquals(on ? R.drawable.bg_round_rect_blue : R.drawable.bg_round_rect_gray_blue, shadowOf(a.btnNext.getBackground()).getCreatedFromResId());
  }

  private static void scan(String content) {
    QrManager.getInstance().getResultCallback().onScanSuccess(new ScanResult(content));
  }

  @Test
  public void opensWithCompanyRowOnlyWhenAsked() {
    // The company field is filled from the stored orgName when the activity opens.
    config.setString("orgName", "Acme");
    FindPsdOneActivity a = open(true, "");
    assertEquals(View.VISIBLE, a.companyLine.getVisibility());
    assertEquals("Acme", a.etCompany.getText().toString());
    assertTrue(a.status.getHeight() > 0);
    assertNext(false, a);
    a.btnClose.performClick();
    assertTrue(a.isFinishing());
    assertEquals(View.GONE, open(false, "").layoutCompany.getVisibility());
  }

  @Test
  public void nextNeedsUsernamePhoneAndShownCompany() {
    FindPsdOneActivity a = open(false, "zhangsan");
    assertNext(true, a);
    a.etUsername.setText(" ");
    assertNext(false, a);
    a = open(true, "zhangsan");
    // With the company row shown, an empty company keeps Next off.
    assertNext(false, a);
    a.etCompany.setText("Acme");
    assertNext(true, a);
  }

  @Test
  public void scanStoresOrganizationOrRejectsContent() {
    FindPsdOneActivity a = open(true, "");
    // The stub's startScan only records the callback; scan() then plays the scanner by calling it.
    a.layoutCompany.performClick();
    // JSON without orgName gets one message and text that isn't JSON gets another; only the full
    // object stores id under "id" and shows orgName.
    scan("{\"id\":\"7\"}");
    assertEquals("无效二维码", ShadowToast.getTextOfLatestToast());
    scan("orgName but not json");
    assertEquals("请使用正确的二维码", ShadowToast.getTextOfLatestToast());
    scan("{\"id\":\"7\",\"orgName\":\"Acme\"}");
    assertEquals("7", config.getString("id", ""));
    assertEquals("Acme", a.etCompany.getText().toString());
  }

  @Test
  public void permissionAnswers() {
    FindPsdOneActivity a = open(true, "");
    for (int code : new int[] {11003, 11004}) {
      Object before = QrManager.getInstance().getResultCallback();
      // 0 and -1 are PackageManager's granted and denied values. A grant must register a new scan
      // callback, and a denial must toast a text that depends on the code.
      a.onRequestPermissionsResult(code, new String[1], new int[] {0});
      assertNotSame(before, QrManager.getInstance().getResultCallback());
      a.onRequestPermissionsResult(code, new String[1], new int[] {-1});
      assertTrue(ShadowToast.getTextOfLatestToast().contains(code == 11003 ? "相机" : "文件"));
    }
  }

  /** Taps Next and waits for the server stand-in. */
  private FindPsdOneActivity verify(String username) throws Exception {
    if (server == null) {
      // Started once per test from the source file. Reading one byte waits for the line printed
      // after server.start(), so the request can't arrive before the port is open.
      server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/AttendanceServer.java").start();
      server.getInputStream().read();
    }
    FindPsdOneActivity a = open(false, username);
    // Cleared so the loop below stops on the reply's toast and not an older one.
    ShadowToast.reset();
    a.btnNext.performClick();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    // Waits at most 200 × 50 ms = 10 s; idling the main looper runs the reply callback, which
    // Retrofit posts there.
    for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
      Thread.sleep(50);
      shadowOf(getMainLooper()).idle();
    }
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    return a;
  }

  @After
  public void stopServer() throws Exception {
    // destroy and waitFor free port 8080 before the next test starts its own server.
    if (server != null) {
      server.destroy();
      server.waitFor();
    }
  }

  @Test
  public void verifiedUserGoesOnToStepTwo() throws Exception {
    FindPsdOneActivity a = verify("zhangsan");
    assertEquals("验证码已发送至13800000001", ShadowToast.getTextOfLatestToast());
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(FindPsdTwoActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("zhangsan", next.getStringExtra("username"));
    assertTrue(a.isFinishing());
  }

  @Test
  public void failedVerificationStays() throws Exception {
    FindPsdOneActivity a = verify("nobody");
    // ResponseCallBack reads this from the 404 body's JSON message.
    assertEquals("用户名、手机号或公司不正确", ShadowToast.getTextOfLatestToast());
    assertFalse(a.isFinishing());
    // The field stays set, so the next verify won't restart the server and the call fails to
    // connect; its exception text, which names the host, is toasted.
    stopServer();
    a = verify("zhangsan");
    assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
    assertNull(shadowOf(a).getNextStartedActivity());
  }
}
