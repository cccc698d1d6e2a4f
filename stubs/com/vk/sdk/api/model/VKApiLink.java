// Stand-in for the VK SDK's VKApiLink: a link attachment.
package com.vk.sdk.api.model;

public class VKApiLink extends VKApiModel {
    public String url;

    @Override
    public String toString() {
        return "link " + url;
    }
}
