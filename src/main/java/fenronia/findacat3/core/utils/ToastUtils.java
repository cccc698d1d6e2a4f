/*
 * Shows custom toasts through the Toasty library with the app's primary color and white text; each
 * method picks a success, hint or alert icon.
 */
package fenronia.findacat3.core.utils;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import es.dmoral.toasty.Toasty;

import fenronia.findacat3.R;

public class ToastUtils {

    private static final String TAG = "ToastUtils";

    public static void showSuccessToast(Activity activity, String message) {
        // After the message come the icon, the background tint, the text color, duration 0 (the
        // value of Toast.LENGTH_SHORT), and two flags that show the icon and apply the tint; the
        // other two methods differ only in their drawable.
        Toasty.custom(activity, message, ContextCompat.getDrawable(activity, R.drawable.toast_success),
                activity.getResources().getColor(R.color.colorPrimary),
                activity.getResources().getColor(R.color.colorWhite), 0, true, true)
                .show();
    }

    public static void showHintToast(Activity activity, String message) {
        Toasty.custom(activity, message, ContextCompat.getDrawable(activity, R.drawable.toast_hint),
                activity.getResources().getColor(R.color.colorPrimary),
                activity.getResources().getColor(R.color.colorWhite), 0, true, true)
                .show();
    }

    public static void showAlertToast(Activity activity, String message) {
        Toasty.custom(activity, message, ContextCompat.getDrawable(activity, R.drawable.toast_alert),
                activity.getResources().getColor(R.color.colorPrimary),
                activity.getResources().getColor(R.color.colorWhite), 0, true, true)
                .show();
    }

}
