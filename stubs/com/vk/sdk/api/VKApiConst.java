// Stand-in for the VK SDK's VKApiConst: the parameter names.
package com.vk.sdk.api;

public class VKApiConst {
    public static final String USER_ID = "user_id";
    public static final String MESSAGE = "message";
    public static final String ATTACHMENTS = "attachments";
}
