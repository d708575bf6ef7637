/*
 * Serves as the first login screen and offers two routes: the user-code button opens
 * LoginActivity, and the scan button opens MipcaActivityCapture with request code 1. A scan result
 * longer than 10 characters is split into a 10-character user code and stbMac. loginWithUserCode
 * then stores the login and runs the same chain as LoginActivity: settings request type 6, login
 * request type 7, and a backup-IP retry as type 107 when 7 fails. With qrLogin set, the login URL
 * comes from loginUrlWithMac using the scanned code and stbMac. A successful login posts message
 * 0, which opens MainActivity; onCreate does this at once for a saved login.
 */
package com.weldanex.magnum;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.weldanex.magnum.gesture.RequestCallback;
import com.weldanex.magnum.network.DataManager;
import com.weldanex.magnum.util.ApiUrls;
import com.weldanex.magnum.util.Logger;
import com.weldanex.magnum.util.Preferences;
import com.weldanex.magnum.util.PlaybackHelper;
import com.weldanex.magnum.util.ToastHelper;

/**
 * A login screen that offers login via user code or QR code scan.
 */
public class MainLoginActivity extends BaseActivity implements
        RequestCallback {

    /**
     * Last two characters of userCode, sent as the password for a login without a scan.
     */
    private String usernameSuffix;
    private String userCode;
    Button loginButton;
    private String stbUserCode;
    private String stbMac;
    /**
     * Set once a scan result is parsed; it selects the MAC-based login URL in both request
     * callbacks.
     */
    private boolean qrLogin = false;

    private boolean saveLogin;

    /**
     * Accepts codes longer than five characters; a scanned code always has 10, e.g. "0123456789"
     * gives usernameSuffix "89".
     */
    private void loginWithUserCode(String code){
        Logger.debug("---------------------");
        ApiUrls.resetServer();
        String url = ApiUrls.settingsUrl(this, null);
        String usercode = code;
        if(!TextUtils.isEmpty(usercode) && usercode.length()>5) {
            userCode = usercode;
            usernameSuffix = userCode.substring(userCode.length() - 2, userCode.length());
            ApiUrls.serialNumber = "userCode";
            // Preferences are written as soon as the request is sent, before its result arrives,
            // and mark the login as saved and QR-based, so MainActivity restores the stored
            // stbMac.
            Preferences.putString("sp_stb_mac",stbMac);
            DataManager.getInstance().request(url, 6, -1, this,
                    1);
            System.out.println("USERCODE "+userCode);
            Preferences.putString("sp_username",userCode);
            Preferences.putString("sp_password",usernameSuffix);
            Preferences.putBoolean("sp_save_login",true);
            Preferences.putBoolean("sp_qr_login",true);
        }else{
            ToastHelper.makeToastFromResId(this, R.string.usercode_error).show();
            Preferences.clearAll();

        }
    }

    @Override
    public String onRequestDone(int type) {
        String url;
        switch (type) {
            case 6:
                // A scanned login uses the MAC URL with stbUserCode; otherwise the user code and
                // its suffix are used, as in LoginActivity.
                if(qrLogin) {
                    ApiUrls.setMainMacEnabled(true);
                    ApiUrls.setSerial(stbUserCode);
                    url = ApiUrls.loginUrlWithMac(this, DataManager.providers.get(0).getIp(), "1", stbUserCode, stbMac);
                }else {
                    ApiUrls.setMainMacEnabled(false);
                    ApiUrls.setSerial(userCode);
                    url = ApiUrls.loginUrl(this, DataManager.providers.get(0).getIp(), userCode, usernameSuffix, "1");
                }
                DataManager.getInstance().request(url, 7, -1, this,
                        2);
                break;

            case 7:
                ToastHelper.makeToastFromResId(getBaseContext(), R.string.success).show();
                // The primary login succeeded, so the primary IP becomes the server; message 0
                // then opens MainActivity.
                ApiUrls.setIpServer(DataManager.providers.get(0).getIp());
                handler.sendEmptyMessage(0);
                break;
            case 107:
                ToastHelper.makeToastFromResId(getBaseContext(), R.string.success).show();
                // The backup retry succeeded, so the backup IP is kept for later requests.
                ApiUrls.setIpServer(DataManager.providers.get(0).getBackupIp());
                handler.sendEmptyMessage(0);
                break;
            case 108:
                // Type 108 is handled like type 7 and keeps the primary IP.
                ToastHelper.makeToastFromResId(getBaseContext(), R.string.success).show();
                ApiUrls.setIpServer(DataManager.providers.get(0).getIp());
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
                if(qrLogin){
                    url = ApiUrls.loginUrlWithMac(this, DataManager.provider.getBackupIp(), "1", stbUserCode, stbMac);
                }else{
                    url = ApiUrls.loginUrl(this, DataManager.provider.getBackupIp(), userCode,usernameSuffix, "1");
                }
                DataManager.getInstance().request(url, 107, -1, this,
                        2);
                break;
            // A failed settings request or a failed retry ends the chain with a failure toast.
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
        Button usercodeLoginButton = (Button) findViewById(R.id.uc_login_btn);
        Button qrLoginButton = (Button) findViewById(R.id.buttonScan);
        // Both buttons route through onClick, which switches on the view id.
        usercodeLoginButton.setOnClickListener(this);
        qrLoginButton.setOnClickListener(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_login;

    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Unlike LoginActivity, this handler sets no password in ApiUrls.
                ToastHelper.makeToastFromResId(getBaseContext(), R.string.success).show();
                PlaybackHelper.startActivityOf(getBaseContext(), MainActivity.class);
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

                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String scanResult = bundle.getString("result");
                    Log.d("redline", "result = " + scanResult);


                    // Shorter results are ignored, but the auto-login toast is still shown.
                    if(scanResult!=null&&scanResult.length()>10) {
                        qrLogin = true;
                        stbUserCode = scanResult.substring(0, 10);
                        stbMac = scanResult.substring(10);
                        ApiUrls.setMainMac(stbMac);
                        Log.d("redline", "StbUserCode = " + stbUserCode);
                        Log.d("redline", "StbMac = " + stbMac);
                        // The scanned code goes through the same length check and request chain as
                        // a typed one.
                        loginWithUserCode(stbUserCode);
                    }
                    ToastHelper.makeToast(getBaseContext(), "auto login...").show();
                }
                break;
            default:
                break;
        }
    }



    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.uc_login_btn:
                // The pressed shape shows for 2000 ms, and then the posted Runnable restores the
                // normal shape on the main thread.
                final Button mybutton = (Button) findViewById(R.id.uc_login_btn);
                mybutton.setBackground(getResources().getDrawable(R.drawable.btn_click_shape));

                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        mybutton.setBackground(getResources().getDrawable(R.drawable.buttonshape));
                    }
                }, 2000);
                // Typed user-code login happens in LoginActivity, and this screen stays beneath
                // it.
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.buttonScan:
                final Button myButton = (Button) findViewById(R.id.buttonScan);
                myButton.setBackground(getResources().getDrawable(R.drawable.btn_click_shape1));

                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        myButton.setBackground(getResources().getDrawable(R.drawable.btn_shape));
                    }
                }, 2000);


                Intent openCameraIntent = new Intent();
                openCameraIntent.setClass(this, MipcaActivityCapture.class);
                // Request code 1 matches the case handled in onActivityResult.
                openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(openCameraIntent, 1);
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set and initViews is called here, before the saved-login check may finish
        // the screen.
        setContentView(R.layout.activity_main_login);
        loginButton = (Button) findViewById(R.id.login_btn_login);


        initViews();
        saveLogin = Preferences.getBoolean("sp_save_login", false);
        // Same saved-login test as LoginActivity: stored values that are non-empty and not the
        // defaults skip straight to MainActivity.
        if (saveLogin) {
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
    }
}
