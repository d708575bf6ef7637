/*
 * Signs in with a typed or scanned numeric user code through a two-step request chain. A click on
 * the login button checks the code, keeps its last two characters as usernameSuffix and requests
 * the settings URL as type 6. onRequestDone(6) then requests the login URL against the first
 * provider's IP as type 7, and a failed type 7 is retried once against the backup IP as type 107.
 * A successful 7 or 107 records the server IP and posts message 0, whose handler opens
 * MainActivity and closes this screen. onCreate skips the screen when a remembered login is
 * stored.
 */
package com.weldanex.magnum;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.weldanex.magnum.gesture.RequestCallback;
import com.weldanex.magnum.network.DataManager;
import com.weldanex.magnum.util.ApiUrls;
import com.weldanex.magnum.util.Logger;
import com.weldanex.magnum.util.Preferences;
import com.weldanex.magnum.util.PlaybackHelper;
import com.weldanex.magnum.util.ToastHelper;

/**
 * A login screen that offers login via user code.
 */
public class LoginActivity extends BaseActivity implements
        RequestCallback {

    private EditText usernameInput;
    //获取到EditText控件
    private EditText passwordInput;
    //获取到EditText控件
    private Button loginButton;
    private CheckBox saveLoginCheckBox;

    /**
     * Last two characters of userCode; it is sent as the password in the login URL and stored
     * under sp_password.
     */
    private String usernameSuffix;
    private String userCode;
    private SharedPreferences.Editor prefsEditor;
    private String stbUserCode;
    private String stbMac;
    private boolean qrScanned = false;

    /**
     * Read from sp_save_login in onCreate and used as the checkbox default only when that
     * preference has never been written.
     */
    private boolean rememberLogin;

    @Override
    public String onRequestDone(int type) {
        String url;
        switch (type) {
            // The settings request succeeded, so the login URL is built from userCode and its
            // two-character suffix against the first provider's IP and chained as type 7.
            case 6:
                ApiUrls.setMainMacEnabled(false);
                ApiUrls.setSerial(userCode);
                url = ApiUrls.loginUrl(this, DataManager.providers.get(0).getIp(), userCode,usernameSuffix, "1");
                DataManager.getInstance().request(url, 7, -1, this,
                        2);
                break;

            case 7:
                ToastHelper.makeToastFromResId(getBaseContext(), R.string.success).show();
                // The primary login succeeded, so later requests go to the primary IP; message 0
                // continues in handleMessage.
                ApiUrls.setIpServer(DataManager.providers.get(0).getIp());
                handler.sendEmptyMessage(0);
                break;
            case 107:
                ToastHelper.makeToastFromResId(getBaseContext(), R.string.success).show();
                // The backup retry succeeded, so the backup IP becomes the server for later
                // requests.
                ApiUrls.setIpServer(DataManager.providers.get(0).getBackupIp());
                handler.sendEmptyMessage(0);
                break;
        }
        return null;
    }

    @Override
    public String onRequestFailed(int type, String message) {
        String url;
        switch (type) {
            case 7:
                // Retry the login against the backup server before reporting the failure
                url = ApiUrls.loginUrl(this, DataManager.provider.getBackupIp(), userCode,usernameSuffix, "1");
                DataManager.getInstance().request(url, 107, -1, this,
                        2);
                break;
            // A failed settings request or a failed backup retry ends the chain with a failure
            // toast; no further request is made.
            case 6:
            case 107:
                Logger.debug("---------------1weq");
                ToastHelper.makeToastFromResId(getBaseContext(), R.string.fail).show();
                break;
        }
        return null;
    }

    @Override
    protected void initViews() {
        ImageView imgLogo = (ImageView) findViewById(R.id.img_logo);
        usernameInput = (EditText) findViewById(R.id.login_username_et);
//        只允许1234567890
        DigitsKeyListener myDigits = DigitsKeyListener.getInstance("1234567890");
        // Only digits can be typed, so the length check in onClick counts digits.
        usernameInput.setKeyListener(myDigits);
        // Fields are prefilled with the values onClick stored on the last attempt, falling back to
        // the ApiUrls defaults.
        usernameInput.setText(Preferences.getString("sp_username",ApiUrls.defaultUsername));
        passwordInput = (EditText) findViewById(R.id.login_password_et);
        passwordInput.setText(Preferences.getString("sp_password",ApiUrls.defaultCode));
        saveLoginCheckBox = (CheckBox) findViewById(R.id.saveLogincheckBox);
        saveLoginCheckBox.setChecked(Preferences.getBoolean("sp_save_login", rememberLogin));
        loginButton = (Button) findViewById(R.id.login_btn_login);
        loginButton.setOnClickListener(this);
        Logger.debug("--------------------11-");

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_usercode_login;
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ToastHelper.makeToastFromResId(getBaseContext(), R.string.success).show();
                PlaybackHelper.startActivityOf(getBaseContext(), MainActivity.class);
                // The suffix becomes the ApiUrls password only when both values were set by a
                // valid click in onClick.
                if (!TextUtils.isEmpty(usernameSuffix) && !TextUtils.isEmpty(userCode)) {
                    ApiUrls.setPassword(usernameSuffix);
                }
                finish();
                break;
            case 1:
                ToastHelper.makeToastFromResId(getBaseContext(), R.string.fail).show();
                break;

        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:

                // Request code 1 carries the scan result; a result longer than 10 characters is
                // split into a 10-character user code and the rest as stbMac, e.g.
                // "0123456789ABCDEF" gives "0123456789" and "ABCDEF".
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String scanResult = bundle.getString("result");
                    Log.d("redline", "result = " + scanResult);
                    if(scanResult!=null&&scanResult.length()>10) {
                        qrScanned = true;
                        stbUserCode = scanResult.substring(0, 10);
                        stbMac = scanResult.substring(10);
                        usernameInput.setText(stbUserCode);
                        // The scanned stbMac goes to ApiUrls and is kept under sp_stb_mac, which
                        // MainActivity reads back when sp_qr_login is true.
                        ApiUrls.setMainMac(stbMac);
                        Preferences.putString("sp_stb_mac",stbMac);
                        Log.d("redline", "StbUserCode = " + stbUserCode);
                        Log.d("redline", "StbMac = " + stbMac);
                    }
                    ToastHelper.makeToast(getBaseContext(), "auto login...").show();
                    // performClick runs onClick as if login were pressed, so any RESULT_OK starts
                    // a login with whatever the username field holds, even when the scan was too
                    // short to parse.
                    loginButton.performClick();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.login_btn_login) {
            Logger.debug("---------------------");
            ApiUrls.resetServer();
            // The button shows the pressed shape for 3000 ms; the posted Runnable then restores
            // the normal shape on the main thread.
            loginButton.setBackground(getResources().getDrawable(R.drawable.btn_click_shape));

            new Handler().postDelayed(new Runnable(){
                public void run() {
                    loginButton.setBackground(getResources().getDrawable(R.drawable.buttonshape));
                }
            }, 3000);
            String url = ApiUrls.settingsUrl(this, null);
            String usercode = usernameInput.getText().toString();
            // Codes of six or more digits are accepted, e.g. "12345678" gives usernameSuffix "78",
            // while "12345" is rejected.
            if(!TextUtils.isEmpty(usercode) && usercode.length()>5) {
                userCode = usercode;
                usernameSuffix = userCode.substring(userCode.length() - 2, userCode.length());
                ApiUrls.serialNumber = "userCode";
                // Type 6 is the settings request; its result continues in onRequestDone or
                // onRequestFailed.
                DataManager.getInstance().request(url, 6, -1, this,
                        1);
            }else{
                ToastHelper.makeToastFromResId(this, R.string.usercode_error).show();
                if (prefsEditor != null) {
                    prefsEditor.clear();
                    prefsEditor.commit();
                }

                return;
            }
        }
        // Reached after a valid request has been sent, and also for clicks on any other view;
        // these stored values are what initViews and onCreate read back.
        Preferences.putString("sp_username",userCode);
        Preferences.putString("sp_password",usernameSuffix);
        if (saveLoginCheckBox.isChecked()) {
            Preferences.putBoolean("sp_save_login", true);
        }else{
            Preferences.putBoolean("sp_save_login",false);
        }
        // A login from this screen is marked as not QR-based, so MainActivity disables the main
        // MAC on start.
        Preferences.putBoolean("sp_qr_login",false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With a remembered login whose stored values differ from the defaults, MainActivity is
        // started and this screen finished before the user sees it.
        rememberLogin = Preferences.getBoolean("sp_save_login", false);
        if (rememberLogin) {
            String name = Preferences.getString("sp_username",ApiUrls.defaultUsername);
            String pwd = Preferences.getString("sp_password",ApiUrls.defaultCode);
            if (!TextUtils.isEmpty(name) && !name.equals(ApiUrls.defaultUsername) && !TextUtils.isEmpty(pwd) && !pwd.equals(ApiUrls.defaultUsername)) {
                PlaybackHelper.startActivityOf(this, MainActivity.class);
                finish();
            }
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Reloads the stored username every time the screen resumes, overwriting any unsaved edit
        // in the field.
        usernameInput.setText(Preferences.getString("sp_username",ApiUrls.defaultUsername));
    }
}
