// Stand-in for the VK SDK's VKApiPost: a wall post.
package com.vk.sdk.api.model;

public class VKApiPost extends VKApiModel {
    public final String text;
    public final VKAttachments attachments;

    public VKApiPost(String text, VKAttachments attachments) {
        this.text = text;
        this.attachments = attachments;
    }

    @Override
    public String toString() {
        return "post \"" + text + "\" " + attachments;
    }
}
