// Stand-in for the VK SDK's VKApiPhoto: an uploaded photo.
package com.vk.sdk.api.model;

public class VKApiPhoto extends VKApiModel {
    public final int width;
    public final int height;

    public VKApiPhoto(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "photo " + width + "x" + height;
    }
}
