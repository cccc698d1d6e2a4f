// Stand-in for the VK SDK's VKCaptchaDialog: no server here to send a captcha image, so it shows the error.
package com.vk.sdk.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.vk.sdk.VKUIHelper;
import com.vk.sdk.api.VKError;

public class VKCaptchaDialog {
    private final VKError captchaError;

    public VKCaptchaDialog(VKError captchaError) {
        this.captchaError = captchaError;
    }

    /** Shows on the activity VKUIHelper last saw resumed. */
    public void show() {
        Activity activity = VKUIHelper.getTopActivity();
        if (activity == null) {
            Log.w("VKCaptchaDialog", "No activity to show on: " + captchaError);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(captchaError.errorMessage)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
