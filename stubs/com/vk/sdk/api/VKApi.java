// Stand-in for the VK SDK's VKApi: builds the requests; with no server each answers with the model it makes.
package com.vk.sdk.api;

import com.vk.sdk.api.methods.VKApiWall;
import com.vk.sdk.api.model.VKApiPhoto;
import com.vk.sdk.api.model.VKPhotoArray;
import com.vk.sdk.api.photo.VKUploadImage;

public class VKApi {
    /** Answers with a photo array holding the uploaded image as one photo. */
    public static VKRequest uploadWallPhotoRequest(VKUploadImage image, long userId, int groupId) {
        VKApiPhoto photo = new VKApiPhoto(image.image.getWidth(), image.image.getHeight());
        return new VKRequest("photos.saveWallPhoto", new VKPhotoArray(photo));
    }

    public static VKApiWall wall() {
        return new VKApiWall();
    }
}
