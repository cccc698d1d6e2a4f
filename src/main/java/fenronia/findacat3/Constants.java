/*
 * Holds the Twitter key and secret and the VK app id that ShareCode uses, plus CATS_COUNT, the
 * only field that isn't final.
 */
package fenronia.findacat3;

/**
 * Contains constants for some fields
 */
public class Constants {
    public static final String TWITTER_KEY = "YOUR_TWITTER_KEY";
    public static final String TWITTER_SECRET = "YOUR_TWITTER_SECRET";
    public static final String VK_APP_ID = "YOUR_VK_APP_ID";
    public static int CATS_COUNT = 150;
}
