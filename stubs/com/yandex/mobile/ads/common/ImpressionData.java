// Stand-in for the Yandex Mobile Ads SDK's ImpressionData: never made, since no ad is ever shown.
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
