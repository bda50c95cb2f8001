/*
 * Runs the first step of password recovery. The user enters a username and phone number and, when
 * the launching intent sets isShowCompany, an organization chosen by scanning a QR code. Three
 * text watchers enable the Next button only while every required field is non-blank. Next sends
 * the stored organization id, phone and username as a verification request; on a successful
 * response the screen opens FindPsdTwoActivity with the username and finishes. The preference
 * config is the shared state: a scan writes "id" and "orgName" into it, the company field displays
 * "orgName", and the request reads "id".
 */
package com.brabefen.attendance.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.brabefen.attendance.CustomApplication;
import com.brabefen.attendance.R;
import com.brabefen.attendance.config.IConfig;
import com.brabefen.attendance.model.BaseModel;
import com.brabefen.attendance.model.ScanModel;
import com.brabefen.attendance.retrofit.ResponseCallBack;
import com.brabefen.attendance.retrofit.RetrofitClient;
import com.brabefen.attendance.utils.StringUtils;
import com.brabefen.attendance.utils.ToastUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class FindPsdOneActivity extends BaseActivity {

    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_company)
    TextView etCompany;
    @BindView(R.id.status)
    View status;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_psd_one);
        ButterKnife.bind(this);
        initdeepStatusBar();
        // Sizes the spacer view to the system status bar height.
        showStatus();
        // Read before the watchers are attached, because the phone and username watchers use it to
        // decide whether the company field is required.
        isShowCompany = getIntent().getBooleanExtra("isShowCompany", false);
        if (isShowCompany) {
            layoutCompany.setVisibility(View.VISIBLE);
            companyLine.setVisibility(View.VISIBLE);
        } else {
            layoutCompany.setVisibility(View.GONE);
            companyLine.setVisibility(View.GONE);
        }
        // config must be set here, before the scan callback or getVerify can run, since both use
        // it; the company field starts with the stored orgName, or empty.
        config = CustomApplication.getApplication().getPreferenceConfig();
        etCompany.setText(config.getString("orgName", ""));
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The watcher is attached after the setText above, so the initial prefill does not fire
        // it; a later setText from a successful scan does.
        etCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the two watchers below, this check always requires the company text,
                // whether or not the company row is shown.
                if (!StringUtils.isBlank(s.toString()) && !StringUtils.isBlank(etUsername.getText().toString()) && !StringUtils.isBlank(etPhone.getText().toString())) {
                    btnNext.setBackgroundResource(R.drawable.bg_round_rect_blue);
                    btnNext.setEnabled(true);
                    btnNext.setClickable(true);
                } else {
                    btnNext.setBackgroundResource(R.drawable.bg_round_rect_gray_blue);
                    btnNext.setEnabled(false);
                    btnNext.setClickable(false);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The last clause makes the company required only when shown. Example:
                // isShowCompany false with a blank company, and phone and username filled, enables
                // Next; with isShowCompany true, the same input leaves it disabled.
                if (!StringUtils.isBlank(s.toString()) && !StringUtils.isBlank(etUsername.getText().toString()) && (!StringUtils.isBlank(etCompany.getText().toString())&&isShowCompany||!isShowCompany)) {
                    btnNext.setBackgroundResource(R.drawable.bg_round_rect_blue);
                    btnNext.setEnabled(true);
                    btnNext.setClickable(true);
                } else {
                    btnNext.setBackgroundResource(R.drawable.bg_round_rect_gray_blue);
                    btnNext.setEnabled(false);
                    btnNext.setClickable(false);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the phone watcher, with this field as the username and the phone
                // read from its view.
                if (!StringUtils.isBlank(s.toString()) && !StringUtils.isBlank(etPhone.getText().toString()) && (!StringUtils.isBlank(etCompany.getText().toString())&&isShowCompany||!isShowCompany)) {
                    btnNext.setBackgroundResource(R.drawable.bg_round_rect_blue);
                    btnNext.setEnabled(true);
                    btnNext.setClickable(true);
                } else {
                    btnNext.setBackgroundResource(R.drawable.bg_round_rect_gray_blue);
                    btnNext.setEnabled(false);
                    btnNext.setClickable(false);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerify();
            }
        });
        // The row is gone when isShowCompany is false, so scanning is reachable only when the
        // company is required.
        layoutCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQrCode();
            }
        });
    }

    private void startQrCode() {
        // A builder with no options set, so the scanner runs with the library defaults.
        QrConfig options = new QrConfig.Builder()
                .create();
        QrManager.getInstance().init(options)
                .startScan(me, new QrManager.OnScanResultCallback() {
                    @Override
                    public void onScanSuccess(ScanResult result) {
                        try {
                            if (result == null) {

                                ToastUtil.showLongMessage(me, "无效二维码");
                            } else {
                                // A content check runs before parsing, so content lacking
                                // "orgName" is rejected without parsing; content that contains it
                                // but is not valid JSON raises JSONException, caught below with a
                                // different toast.
                                if (result.getContent().contains("orgName")) {
                                    ScanModel scanModel = JSON.parseObject(result.getContent(), ScanModel.class);
                                    // Both values are stored in preferences, so the organization
                                    // persists for later screens; updating the text then re-runs
                                    // the company watcher.
                                    config.setString("id", scanModel.id);
                                    config.setString("orgName", scanModel.orgName);
                                    etCompany.setText(config.getString("orgName", ""));
                                } else {
                                    ToastUtil.showLongMessage(me, "无效二维码");
                                }
                            }
                        } catch (JSONException e) {
                            ToastUtil.showLongMessage(me, "请使用正确的二维码");
                        }
                    }
                });
    }

    @BindView(R.id.company_line)
    View companyLine;
    @BindView(R.id.layout_company)
    LinearLayout layoutCompany;
    /**
     * Set once in onCreate from the intent extra, defaulting to false.
     */
    private boolean isShowCompany;

    private void getVerify() {
        HashMap<String, String> map = new HashMap<>();
        // The organization id comes from preferences, not from the visible text, so it is whatever
        // the last successful scan stored, or an empty string if none.
        map.put("orgId", config.getString("id", ""));
        map.put("phoneNumber", etPhone.getText().toString());
        map.put("username", etUsername.getText().toString());
        Call call = RetrofitClient.getApiInterface(me).getPsdVerify(map);
        call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, "") {

            @Override
            public void onSuccess(Response<BaseModel> response) {
                // Navigation happens only when a response body exists; the server message is shown
                // first.
                if (response != null && response.body() != null) {
                    showToast(response.body().message);
                    Intent intent = new Intent(me, FindPsdTwoActivity.class);
                    intent.putExtra("username", etUsername.getText().toString());
                    startActivity(intent);
                    // Finishing removes this step from the back stack, so Back from the next step
                    // does not return here.
                    finish();
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For both request codes, a grant of the first requested permission retries the scan; an
        // empty or denied result shows a long toast asking the user to enable the permission in
        // the system settings.
        switch (requestCode) {
            case 11003:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startQrCode();
                } else {
                    Toast.makeText(me, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_LONG).show();
                }
                break;
            case 11004:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startQrCode();
                } else {
                    Toast.makeText(me, "请至权限中心打开本应用的文件读写权限",
                            Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
    private IConfig config = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showStatus() {
        // Looks up the platform's status bar height dimension by name; if it is not found the
        // height stays -1.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = -1;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // From Lollipop on, the spacer takes the looked-up height and becomes visible; on older
        // versions it is removed from layout.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            status.getLayoutParams().height = statusBarHeight;
            status.setVisibility(View.VISIBLE);
        } else {
            status.setVisibility(View.GONE);
        }
    }
}
