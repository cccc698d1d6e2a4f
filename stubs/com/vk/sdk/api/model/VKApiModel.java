// Stand-in for the VK SDK's VKApiModel: the base of the answer models.
package com.vk.sdk.api.model;

public abstract class VKApiModel {
}
