/*
 * Holds CATS_COUNT, a public static, non-final int set to 330 that any code can read or reassign.
 */
package fenronia.findacat3.core;

public class Constants {

    public static int CATS_COUNT = 330;
}
