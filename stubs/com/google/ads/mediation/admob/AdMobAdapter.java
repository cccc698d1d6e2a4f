// Stand-in for the Google Mobile Ads SDK's AdMobAdapter: only names the network whose extras a request carries.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
