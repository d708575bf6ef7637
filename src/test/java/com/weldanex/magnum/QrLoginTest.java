/*
 * Drives QR login end to end. The scan button of MainLoginActivity starts MipcaActivityCapture for
 * a result, and a camera preview frame carrying a QR code of the user code followed by the box MAC
 * makes the scanner finish with that text. Feeding that result back to the login screen leads to
 * MainActivity with the MAC and a QR-login flag saved. openScanner launches the scanner and fires
 * every surfaceCreated callback registered on the preview's holder. frameOf draws a code into a
 * frame sized to the camera's preview. The second test checks that an empty decode and both back
 * paths close the scanner.
 */
package com.weldanex.magnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mining.app.zxing.camera.CameraManager;
import com.weldanex.magnum.util.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class QrLoginTest extends AppTestBase {

    /** The scanner, resumed, with its preview surface made; the host's player takes the beep. */
    private static MipcaActivityCapture openScanner() {
        // Every media source reports a 200 ms duration and no preparation delay, so the beep
        // player can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        MipcaActivityCapture scanner = launch(MipcaActivityCapture.class, new Intent());
        SurfaceView preview = (SurfaceView) scanner.findViewById(R.id.preview_view);
        SurfaceHolder holder = preview.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return scanner;
    }

    /** A preview frame (its luminance plane) showing a QR code of the text. */
    private static byte[] frameOf(String text, Camera camera) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is a square with the preview height as its side, drawn in the middle of the
        // frame horizontally.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
        // A YUV 4:2:0 frame holds width*height luminance bytes plus half as many colour bytes; for
        // a 640×480 preview that is 460800 bytes, 307200 of them luminance. Only the luminance
        // part is written.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        int left = (size.width - code.getWidth()) / 2;
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                int cx = x - left;
                boolean dark = cx >= 0 && cx < code.getWidth() && code.get(cx, y);
                // Dark modules are 0 and everything else 255, so the area beside the code is
                // white.
                frame[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void scannedBoxCodeLogsInWithItsMac() throws Exception {
        ActivityController<MainLoginActivity> login = Robolectric.buildActivity(MainLoginActivity.class).setup();
        login.get().findViewById(R.id.buttonScan).performClick();
        Intent scan = shadowOf(login.get()).getNextStartedActivityForResult().intent;
        assertEquals(MipcaActivityCapture.class.getName(), scan.getComponent().getClassName());

        MipcaActivityCapture scanner = openScanner();
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        // A blank frame holds no code, so the scanner must stay open.
        shadowOf(camera).invokePreviewCallback(new byte[camera.getParameters().getPreviewSize().width
                * camera.getParameters().getPreviewSize().height * 3 / 2]);
        assertTrue(!scanner.isFinishing());
        shadowOf(camera).invokePreviewCallback(frameOf(USER_CODE + BOX_MAC, camera));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals(USER_CODE + BOX_MAC, result.getStringExtra("result"));

        // Hands the scanner's result back to the login screen for the request that started the
        // scan.
        shadowOf(login.get()).receiveResult(scan, Activity.RESULT_OK, result);
        waitForStarted(MainActivity.class);
        assertEquals(BOX_MAC, Preferences.getString("sp_stb_mac", null));
        assertTrue(Preferences.getBoolean("sp_qr_login", false));
    }

    @Test
    public void emptyScanFailsAndBackClosesTheScanner() {
        MipcaActivityCapture scanner = openScanner();
        // A result with empty text must be treated as a failed scan.
        scanner.handleDecode(new Result("", null, null, null), null);
        assertEquals("Scan failed!", ShadowToast.getTextOfLatestToast());
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());

        // Fresh scanners are opened because the first has already finished; the back button and
        // the back key are each checked on their own.
        MipcaActivityCapture another = openScanner();
        another.findViewById(R.id.button_back).performClick();
        assertTrue(another.isFinishing());

        MipcaActivityCapture byKey = openScanner();
        byKey.onBackPressed();
        assertTrue(byKey.isFinishing());
    }
}
