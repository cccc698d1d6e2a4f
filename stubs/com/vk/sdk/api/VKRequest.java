// Stand-in for the VK SDK's VKRequest: no server here, so a request answers with the model built from it.
package com.vk.sdk.api;

import android.os.Handler;
import android.os.Looper;

import com.vk.sdk.api.model.VKApiModel;

public class VKRequest {
    public int attempts;

    private final String methodName;
    private final VKApiModel result;

    /** result is the model the method makes from its parameters. */
    public VKRequest(String methodName, VKApiModel result) {
        this.methodName = methodName;
        this.result = result;
    }

    /** Answers onComplete, posted to the main thread. */
    public void executeWithListener(final VKRequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(new VKResponse(VKRequest.this, result));
            }
        });
    }

    @Override
    public String toString() {
        return methodName;
    }

    public abstract static class VKRequestListener {
        public void onComplete(VKResponse response) {
        }

        public void attemptFailed(VKRequest request, int attemptNumber, int totalAttempts) {
        }

        public void onError(VKError error) {
        }
    }
}
