// Stand-in for the Twitter kit's TwitterApiClient: hands out the services.
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.StatusesService;

public class TwitterApiClient {
    public StatusesService getStatusesService() {
        return new StatusesService();
    }
}
