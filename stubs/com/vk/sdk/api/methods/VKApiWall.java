// Stand-in for the VK SDK's wall methods: a post answers with the post made from its parameters.
package com.vk.sdk.api.methods;

import com.vk.sdk.api.VKApiConst;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.model.VKApiPost;
import com.vk.sdk.api.model.VKAttachments;

public class VKApiWall {
    public VKRequest post(VKParameters parameters) {
        VKApiPost post = new VKApiPost((String) parameters.get(VKApiConst.MESSAGE),
                (VKAttachments) parameters.get(VKApiConst.ATTACHMENTS));
        return new VKRequest("wall.post", post);
    }
}
