/*
 * Stores single values and arrays in a SharedPreferences file whose name each call passes as
 * fileKey. Arrays are flattened to one string: string, int and byte arrays write each element
 * followed by '<', and boolean arrays write one '1' or '0' per element. The matching get methods
 * split that text back into an array. Every method catches any exception and logs it, and the read
 * methods then return a fallback value instead of throwing. Writes use apply, so they return
 * before the data reaches disk.
 */
package fenronia.findacat3;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * This class saves/getting variables in app shared preferences
 */
public class Saver {
    /**
     * Stores input under key in the file named fileKey. apply queues the disk write, but a read
     * right after it still sees the new value from memory.
     */
    public static void saveStr (String input, String key, String fileKey, Context c) {
        try {
            SharedPreferences mPrefs = c.getSharedPreferences(fileKey, Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = mPrefs.edit();
            ed.putString(key, input);
            ed.apply();
            Log.d("Saver", "String saved succesfully!");
        } catch (Exception e ) {
            Log.e("Saver", "Error on save string: " + e);
        }
    }
    /**
     * Same pattern as saveStr; getBool with the same key and fileKey reads the value back.
     */
    public static void saveBool(boolean input, String key, String fileKey, Context c) {
        try {
            SharedPreferences mPrefs = c.getSharedPreferences(fileKey, Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = mPrefs.edit();
            ed.putBoolean(key, input);
            ed.apply();
            Log.d("Saver", "Boolean saved succesfully: " + String.valueOf(input));
        } catch (Exception e ) {
            Log.e("Saver", "Error on save boolean: " + e);
        }
    }
    /**
     * Pairs with getInt, which returns 0 both for a missing key and after any read error, so a
     * stored 0 can't be told apart from no value.
     */
    public static void saveInt(int input, String key, String fileKey, Context c) {
        try {
            SharedPreferences mPrefs = c.getSharedPreferences(fileKey, Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = mPrefs.edit();
            ed.putInt(key, input);
            ed.apply();
            Log.d("Saver", "Int saved succesfully!");
        } catch (Exception e ) {
            Log.e("Saver", "Error on save int: " + e);
        }
    }
    /**
     * Each element is followed by '<', so {"a", "b"} becomes "a<b<" and an empty array becomes the
     * empty string. An element that itself contains '<' comes back from getStrArray as more than
     * one element. A null input array throws inside the try and is only logged.
     */
    public static void saveStrArray(String[] input, String key, String fileKey, Context c) {
        try {
            SharedPreferences mPrefs = c.getSharedPreferences(fileKey, Context.MODE_PRIVATE);
            StringBuilder buf = new StringBuilder();
            for (int i = 0; i < input.length; i++) {
                buf.append(input[i]);
                buf.append("<");
            }
            SharedPreferences.Editor ed = mPrefs.edit();
            ed.putString(key, buf.toString());
            ed.apply();
            Log.d("Saver", "String array saved succesfully!");
        } catch (Exception e ) {
            Log.e("Saver", "Error on save string array: " + e);
        }
    }
    /**
     * Writes one character per element with no separator, so {true, false, true} becomes "101";
     * getBoolArray uses the string length as the array length.
     */
    public static void saveBoolArray(boolean[] input, String key, String fileKey, Context c) {
        try {
            SharedPreferences mPrefs = c.getSharedPreferences(fileKey, Context.MODE_PRIVATE);
            StringBuilder buf = new StringBuilder();
            for (int i = 0; i < input.length; i++) {
                if (input[i])
                    buf.append("1");
                else
                    buf.append("0");
            }
            SharedPreferences.Editor ed = mPrefs.edit();
            ed.putString(key, buf.toString());
            ed.apply();
            Log.d("Saver", "Boolean array saved succesfully!");
        } catch (Exception e ) {
            Log.e("Saver", "Error on save boolean array: " + e);
        }
    }
    /**
     * Uses the same '<' terminator as saveStrArray, so {3, -1} is stored as "3<-1<".
     */
    public static void saveIntArray(int[] input, String key, String fileKey, Context c) {
        try {
            SharedPreferences mPrefs = c.getSharedPreferences(fileKey, Context.MODE_PRIVATE);
            StringBuilder buf = new StringBuilder();
            for (int i = 0; i < input.length; i++) {
                buf.append(Integer.toString(input[i]));
                buf.append("<");
            }
            SharedPreferences.Editor ed = mPrefs.edit();
            ed.putString(key, buf.toString());
            ed.apply();
            Log.d("Saver", "Int array saved succesfully!");
        } catch (Exception e ) {
            Log.e("Saver", "Error on save int array: " + e);
        }
    }
    /**
     * Each byte is written as its signed decimal value, so {-56, 7} is stored as "-56<7<" and
     * getByteArray parses it back.
     */
    public static void saveByteArray(byte[] input, String key, String fileKey, Context c) {
        try {
            SharedPreferences mPrefs = c.getSharedPreferences(fileKey, Context.MODE_PRIVATE);
            StringBuilder buf = new StringBuilder();
            for (int i = 0; i < input.length; i++) {
                buf.append(Byte.toString(input[i]));
                buf.append("<");
            }
            SharedPreferences.Editor ed = mPrefs.edit();
            ed.putString(key, buf.toString());
            ed.apply();
            Log.d("Saver", "Byte array saved succesfully!");
        } catch (Exception e ) {
            Log.e("Saver", "Error on save byte array: " + e);
        }
    }
    /**
     * A missing key and a failed read both return the empty string.
     */
    public static String getStr (String key, String fileKey, Context c) {
        try {
            SharedPreferences mPrefs = c.getSharedPreferences(fileKey, Context.MODE_PRIVATE);
            String getted = mPrefs.getString(key, "");
            Log.d("Saver", "String succesfully read: " + getted);
            return getted;
        } catch (Exception e) {
            Log.e("Saver", "Error on read int: " + e);
            Log.e("Saver", "Protecting returns an empty string");
            return "";
        }
    }
    /**
     * defaultCount is returned only when the key is absent. A null defaultCount fails on unboxing
     * and a non-boolean stored value fails on the cast; both end in the catch and return false.
     */
    public static boolean getBool(String key, String fileKey, Boolean defaultCount, Context c) {
        try {
            SharedPreferences mPrefs = c.getSharedPreferences(fileKey, Context.MODE_PRIVATE);
            boolean getted = mPrefs.getBoolean(key, defaultCount);
            Log.d("Saver", "Boolean succesfully read: " + String.valueOf(getted));
            return getted;
        } catch (Exception e) {
            Log.e("Saver", "Error on read boolean: " + e);
            Log.e("Saver", "Protecting returns false");
            return false;
        }
    }
    public static int getInt(String key, String fileKey, Context c) {
        try {
            SharedPreferences mPrefs = c.getSharedPreferences(fileKey, Context.MODE_PRIVATE);
            // A value stored under key with another type throws here, and the catch returns 0.
            int getted = mPrefs.getInt(key, 0);
            Log.d("Saver", "Int succesfully read: " + getted);
            return getted;
        } catch (Exception e) {
            Log.e("Saver", "Error on read int: " + e);
            Log.e("Saver", "Protecting returns 0");
            return 0;
        }
    }
    /**
     * Reads text written by saveStrArray. A missing key gives "" and so an empty array, while an
     * exception gives a one-element array holding "".
     */
    public static String[] getStrArray(String key, String fileKey, Context c) {
        try {
            SharedPreferences mPrefs = c.getSharedPreferences(fileKey, Context.MODE_PRIVATE);
            String getted = mPrefs.getString(key, "");
            // The count of '<' terminators fixes the array length before any element is cut out.
            int counter = 0;
            for (int i = 0; i < getted.length(); i++)
                if (getted.charAt(i) == '<')
                    counter++;
            String[] forException = new String[counter];
            for (int i = 0; i < counter; i++) {
                // indexOf(60) finds the next '<' (character code 60). The element is the text
                // before it, and the next line drops that text and the '<'. Tracing "a<b<" gives
                // "a" and then "b", leaving "".
                forException[i] = getted.substring(0, getted.indexOf(60));
                getted = getted.substring(getted.indexOf(60) + 1);
            }
            Log.d("Saver", "String array succesfully read!");
            return forException;
        } catch (Exception e) {
            Log.e("Saver", "Error on read string array: " + e);
            Log.e("Saver", "Protecting returns array with 1 empty element");
            String[] forException = {""};
            return forException;
        }
    }
    /**
     * Every character other than '1' reads as false, and a missing key gives an empty array.
     */
    public static boolean[] getBoolArray(String key, String fileKey, Context c) {
        try {
            SharedPreferences mPrefs = c.getSharedPreferences(fileKey, Context.MODE_PRIVATE);
            String getted = mPrefs.getString(key, "");
            boolean[] forException = new boolean[getted.length()];
            for (int i = 0; i < getted.length(); i++) {
                if (getted.charAt(i) == '1')
                    forException[i] = true;
                else
                    forException[i] = false;
            }
            Log.d("Saver", "Boolean array succesfully read!");
            return forException;
        } catch (Exception e) {
            Log.e("Saver", "Error on read boolean array: " + e);
            Log.e("Saver", "Protecting returns boolean array with 1 false element");
            boolean[] forException = {false};
            return forException;
        }
    }
    /**
     * Splits the text the same way as getStrArray. Any piece that isn't a valid int, such as the
     * empty piece in "<", makes parseInt throw, and the whole result becomes {0}.
     */
    public static int[] getIntArray(String key, String fileKey, Context c) {
        try {
            SharedPreferences mPrefs = c.getSharedPreferences(fileKey, Context.MODE_PRIVATE);
            String getted = mPrefs.getString(key, "");
            int counter = 0;
            for (int i = 0; i < getted.length(); i++)
                if (getted.charAt(i) == '<')
                    counter++;
            int[] forException = new int[counter];
            for (int i = 0; i < counter; i++) {
                forException[i] = Integer.parseInt(getted.substring(0, getted.indexOf(60)));
                getted = getted.substring(getted.indexOf(60) + 1);
            }
            Log.d("Saver", "Int array succesfully read!");
            return forException;
        } catch (Exception e) {
            Log.e("Saver", "Error on read int array: " + e);
            Log.e("Saver", "Protecting returns int array with 1 zero element");
            int[] forException = {0};
            return forException;
        }
    }
    /**
     * Unlike the other array readers, a missing value returns {0}, not an empty array.
     * The cast keeps only the low 8 bits, so "200<" reads as -56.
     */
    public static byte[] getByteArray(String key, String fileKey, Context c) {
        try {
            SharedPreferences mPrefs = c.getSharedPreferences(fileKey, Context.MODE_PRIVATE);
            String getted = mPrefs.getString(key, "");
            // A key that exists but holds the empty string gives an empty array; only an absent
            // key takes the else branch.
            if (mPrefs.contains(key)) {
                int counter = 0;
                for (int i = 0; i < getted.length(); i++)
                    if (getted.charAt(i) == '<')
                        counter++;
                byte[] forException = new byte[counter];
                for (int i = 0; i < counter; i++) {
                    forException[i] = (byte)Integer.parseInt(getted.substring(0, getted.indexOf(60)));
                    getted = getted.substring(getted.indexOf(60) + 1);
                }
                Log.d("Saver", "Byte array succesfully read!");
                return forException;
            } else {
                byte[] forException = {0};
                return forException;
            }
        } catch (Exception e) {
            Log.e("Saver", "Error on read byte array: " + e);
            Log.e("Saver", "Protecting returns byte array with 1 zero element");
            byte[] forException = { (byte)0 };
            return forException;
        }
    }
}
