// Stand-in for the VK SDK's VKResponse: the model a request answered with.
package com.vk.sdk.api;

import com.vk.sdk.api.model.VKApiModel;

public class VKResponse {
    public final VKRequest request;
    public final VKApiModel parsedModel;

    public VKResponse(VKRequest request, VKApiModel parsedModel) {
        this.request = request;
        this.parsedModel = parsedModel;
    }

    @Override
    public String toString() {
        return "VKResponse{" + request + ": " + parsedModel + "}";
    }
}
