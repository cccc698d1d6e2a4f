// Stand-in for the VK SDK's VKAttachments: the attachments of a post.
package com.vk.sdk.api.model;

import java.util.ArrayList;
import java.util.List;

public class VKAttachments extends VKApiModel {
    private final List<VKApiModel> attachments = new ArrayList<>();

    public void add(VKApiModel attachment) {
        attachments.add(attachment);
    }

    @Override
    public String toString() {
        return attachments.toString();
    }
}
