// Stand-in for the VK SDK's VKPhotoArray: a list of photos.
package com.vk.sdk.api.model;

import java.util.Arrays;
import java.util.List;

public class VKPhotoArray extends VKApiModel {
    private final List<VKApiPhoto> photos;

    public VKPhotoArray(VKApiPhoto... photos) {
        this.photos = Arrays.asList(photos);
    }

    public VKApiPhoto get(int index) {
        return photos.get(index);
    }

    @Override
    public String toString() {
        return photos.toString();
    }
}
