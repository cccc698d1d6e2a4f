// Stand-in for the VK SDK's VKParameters: a request's named parameters.
package com.vk.sdk.api;

import java.util.HashMap;

public class VKParameters extends HashMap<String, Object> {
    /** Takes names and values in turn: from(name1, value1, name2, value2, ...). */
    public static VKParameters from(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Names and values must come in pairs");
        }
        VKParameters parameters = new VKParameters();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            parameters.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return parameters;
    }
}
