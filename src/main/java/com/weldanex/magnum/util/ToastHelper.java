/*
 * Keeps one Toast with a custom layout and reuses it for every message. Whichever method runs
 * first builds it from the application context. Both then set the text, centre it with a y offset
 * of 100 and choose the short duration, returning it for the caller to show.
 */
package com.weldanex.magnum.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.weldanex.magnum.R;

public class ToastHelper {

    private static Toast toast;
    private static View toastView;
    private static TextView toastText;

    public static Toast makeToastFromResId(Context context, int resId) {

        if (null == toast) {
            // The application context keeps this long-lived static Toast from holding on to an
            // Activity.
            toast = new Toast(context.getApplicationContext());
            toastView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.toast_view, null);
            toastView.setVisibility(View.VISIBLE);
            toast.setView(toastView);
            toastText = (TextView) toastView.findViewById(R.id.tv_toast);
        }
        toastText.setText(context.getResources().getString(resId));
        toast.setGravity(Gravity.CENTER, 0, 100);
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }

    public static Toast makeToast(Context context, String text) {

        if (null == toast) {
            toast = new Toast(context.getApplicationContext());
            toastView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.toast_view, null);
            toastView.setVisibility(View.VISIBLE);
            toast.setView(toastView);
            toastText = (TextView) toastView.findViewById(R.id.tv_toast);
        }
        toastText.setText(text);
        toast.setGravity(Gravity.CENTER, 0, 100);
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }

}
