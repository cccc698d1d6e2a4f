/*
 * Persists strings, booleans, ints and arrays of strings, booleans, ints and bytes in a
 * SharedPreferences file opened in private mode under the name each call is given. Arrays are kept
 * as one string: string, int and byte elements are each followed by '<', and booleans become a run
 * of '1' and '0' characters. A reader therefore only works on a tag written by the saver of the
 * same type. Writers use apply(), so the next read sees the value at once while the disk write
 * finishes in the background. Every method catches any exception and logs it under the tag
 * "Saver", and the readers then return a fixed fallback.
 */
package fenronia.findacat3.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/* This class allows to simple & fast saving or reading of basic data types and arrays in SharedPreferences.
All operations with SharedPreferences is executed here => transfer the responsibility to this class for
saving & reading data from SharedPreferences.

If the intended data cannot be read or written correctly, the error is logged and
fallback data is returned.*/

public class Saver {

    /*  ---------------
        -----Сохранение----
        --------------- */

    public static void saveStr(String data, String tag, String datePaketeName, Context ctx) {
        // Any exception, such as one from a null Context, is only logged, and the value is not
        // saved; the caller gets no signal of the failure.
        try {
            SharedPreferences sp = ctx.getSharedPreferences(datePaketeName, Context.MODE_PRIVATE);
            SharedPreferences.Editor spEd = sp.edit();
            spEd.putString(tag, data);
            spEd.apply();
            Log.d("Saver", "String saved succesfully!");
        }
        catch (Exception e){
            Log.e("Saver", "Error on save string: " +e);
        }

    }

    public static void saveBool(boolean data, String tag, String dataPaketeName, Context ctx) {
        try {
            SharedPreferences sp = ctx.getSharedPreferences(dataPaketeName, Context.MODE_PRIVATE);
            SharedPreferences.Editor spEd = sp.edit();
            spEd.putBoolean(tag, data);
            spEd.apply();
            Log.d("Saver", "Boolean saved succesfully: "+data);
        }
        catch (Exception e){
            Log.e("Saver", "Error on save boolean: " +e);
        }

    }

    public static void saveInt(int data, String tag, String dataPaketeName, Context ctx){
        try {
            SharedPreferences sp = ctx.getSharedPreferences(dataPaketeName, Context.MODE_PRIVATE);
            SharedPreferences.Editor spEd = sp.edit();
            spEd.putInt(tag, data);
            spEd.apply();
            Log.d("Saver", "Int saved succesfully!");
        }
        catch (Exception e){
            Log.e("Saver", "Error on save int: " +e);
        }
    }

    /**
     * Each element is written followed by '<', so {"a","","b"} becomes "a<<b<", and an empty array
     * stores "". Elements must not contain '<', because getStrArray treats every '<' as the end of
     * an element.
     */
    public static void saveStrArray(String[] data, String tag, String dataPaketeName, Context ctx){
        try {
            SharedPreferences sp = ctx.getSharedPreferences(dataPaketeName, Context.MODE_PRIVATE);
            StringBuilder s = new StringBuilder();

            // A null array throws here, and the exception is caught, so nothing is stored for the
            // tag.
            for (int i = 0; i < data.length; i++) {
                s.append(data[i]);
                s.append("<");
            }

            SharedPreferences.Editor spEd = sp.edit();
            spEd.putString(tag, s.toString());
            spEd.apply();
            Log.d("Saver", "String array saved succesfully!");
        }
        catch (Exception e){
            Log.e("Saver", "Error on save string array: " +e);
        }
    }

    /**
     * Stores one character per element, '1' for true and '0' for false, with no separator, so
     * {true,false,true} becomes "101" and the string length equals the element count.
     */
    public static void saveBoolArray(boolean[] data, String tag, String dataPaketeName, Context ctx){
        try {
            SharedPreferences sp = ctx.getSharedPreferences(dataPaketeName, Context.MODE_PRIVATE);
            StringBuilder s = new StringBuilder();

            for (int i = 0; i < data.length; i++) {
                if (data[i])s.append("1");
                else s.append("0");
            }
            SharedPreferences.Editor spEd = sp.edit();
            spEd.putString(tag, s.toString());
            spEd.apply();
            Log.d("Saver", "Boolean array saved succesfully!");
        }
        catch (Exception e){
            Log.e("Saver", "Error on save boolean array: " +e);
        }
    }

    /**
     * Writes each value in decimal followed by '<', so {3,-1} becomes "3<-1<"; the minus sign is
     * kept so that getIntArray can parse the value back.
     */
    public static void saveIntArray(int[] data, String tag, String dataPaketeName, Context ctx){
        try {
            SharedPreferences sp = ctx.getSharedPreferences(dataPaketeName, Context.MODE_PRIVATE);
            StringBuilder s = new StringBuilder();

            for (int i = 0; i < data.length; i++) {
                s.append(Integer.toString(data[i]));
                s.append("<");
            }

            SharedPreferences.Editor spEd = sp.edit();
            spEd.putString(tag, s.toString());
            spEd.apply();
            Log.d("Saver", "Int array saved succesfully!");
        }
        catch (Exception e){
            Log.e("Saver", "Error on save int array: " +e);
        }
    }

    /**
     * Uses the same layout as saveIntArray; Byte.toString gives signed values from -128 to 127, so
     * {-5,10} becomes "-5<10<".
     */
    public static void saveByteArray(byte[] data, String tag, String dataPaketeName, Context ctx){
        try {
            SharedPreferences sp = ctx.getSharedPreferences(dataPaketeName, Context.MODE_PRIVATE);
            StringBuilder s = new StringBuilder();

            for (int i = 0; i < data.length; i++) {
                s.append(Byte.toString(data[i]));
                s.append("<");
            }

            SharedPreferences.Editor spEd = sp.edit();
            spEd.putString(tag, s.toString());
            spEd.apply();
            Log.d("Saver", "Byte array saved succesfully!");
        }
        catch (Exception e){
            Log.e("Saver", "Error on save byte array: " +e);
        }
    }



    /*  ---------------
        -----Чтение----
        --------------- */
    public static String getStr(String tag, String dataPaketeName, Context ctx){
        try {
            String spTxt;
            SharedPreferences sp = ctx.getSharedPreferences(dataPaketeName, Context.MODE_PRIVATE);
            // A missing key reads as "", which is also the fallback on failure, so the two cases
            // look the same to the caller.
            spTxt = sp.getString(tag, "");
            Log.d("Saver", "String succesfully read: "+spTxt);
            return spTxt;
        }
        catch (Exception e){
            Log.e("Saver", "Error on read int: " +e);
            Log.e("Saver", "Protecting returns an empty string");
            return "";
        }
    }

    /**
     * railForException is only the default for a missing key, and the catch always returns false.
     * A null railForException fails when it is unboxed for getBoolean, and a key stored with a
     * non-boolean type makes getBoolean throw; both end in false.
     */
    public static boolean getBool(String tag, String dataPaketeName, Boolean railForException, Context ctx){
        try {
            boolean spTxt;
            SharedPreferences sp = ctx.getSharedPreferences(dataPaketeName, Context.MODE_PRIVATE);
            spTxt = sp.getBoolean(tag, railForException);
            Log.d("Saver", "Boolean succesfully read: "+spTxt);
            return spTxt;
        }
        catch (Exception e){
            Log.e("Saver", "Error on read boolean: " +e);
            Log.e("Saver", "Protecting returns false");
            return false;
        }
    }

    public static int getInt(String tag, String dataPaketeName, Context ctx){
        try {
            int spTxt;
            SharedPreferences sp = ctx.getSharedPreferences(dataPaketeName, Context.MODE_PRIVATE);
            // A missing key gives 0, and a key stored with another type makes getInt throw, which
            // also ends in 0.
            spTxt = sp.getInt(tag, 0);
            Log.d("Saver", "Int succesfully read: "+spTxt);
            return spTxt;
        }
        catch (Exception e){
            Log.e("Saver", "Error on read int: " +e);
            Log.e("Saver", "Protecting returns 0");
            return 0;
        }
    }

    public static String[] getStrArray(String tag, String dataPaketeName, Context ctx){
        try {
            String spTxt;
            SharedPreferences sp = ctx.getSharedPreferences(dataPaketeName, Context.MODE_PRIVATE);
            spTxt = sp.getString(tag, "");

            //get elements count
            int i, idx = 0;
            for (i = 0; i < spTxt.length(); i++) if (spTxt.charAt(i) == '<') idx++;

            //form array from string
            String[] out = new String[idx];
            // Each pass takes the text before the first '<' and then drops that text together with
            // its '<'. For "a<<b<", idx is 3 and the result is "a", "", "b". Text after the last
            // '<' is never read, and a missing key gives "" and so an empty array.
            for (i = 0; i < idx; i++) {
                int id = spTxt.indexOf('<');
                out[i] = spTxt.substring(0, id);
                spTxt = spTxt.substring(id + 1);
            }
            Log.d("Saver", "String array succesfully read!");
            return out;
        }
        catch (Exception e) {
            Log.e("Saver", "Error on read string array: " + e);
            Log.e("Saver", "Protecting returns array with 1 empty element");
            // A stored {""} reads back in the same shape, so this fallback cannot be told apart
            // from that saved value.
            String[] out = {""};
            return out;
        }

    }

    public static boolean[] getBoolArray(String tag, String dataPaketeName, Context ctx){
        try {
            String spTxt;
            SharedPreferences sp = ctx.getSharedPreferences(dataPaketeName, Context.MODE_PRIVATE);
            spTxt = sp.getString(tag, "");

            //get elements count
            int i, idx = 0;
            idx = spTxt.length();

            //form array from string
            boolean[] out = new boolean[idx];
            for (i = 0; i < spTxt.length(); i++) {
                // Any character other than '1' reads as false, and a missing key gives "" and so
                // an empty array.
                if (spTxt.charAt(i) == '1') out[i] = true;
                else out[i] = false;
            }
            Log.d("Saver", "Boolean array succesfully read!");
            return out;
        }
        catch (Exception e) {
            Log.e("Saver", "Error on read boolean array: " + e);
            Log.e("Saver", "Protecting returns boolean array with 1 false element");
            boolean[] out = {false};
            return out;
        }

    }

    public static int[] getIntArray(String tag, String dataPaketeName, Context ctx){
        try {
            String spTxt;
            SharedPreferences sp = ctx.getSharedPreferences(dataPaketeName, Context.MODE_PRIVATE);
            spTxt = sp.getString(tag, "");

            //get elements count
            int i, idx = 0;
            for (i = 0; i < spTxt.length(); i++) if (spTxt.charAt(i) == '<') idx++;

            //form array from string
            int[] out = new int[idx];
            for (i = 0; i < idx; i++) {
                int id = spTxt.indexOf('<');
                // A non-numeric or out-of-range piece makes parseInt throw, so the whole read
                // falls back to {0} instead of returning a partial array.
                out[i] = Integer.parseInt(spTxt.substring(0, id));
                spTxt = spTxt.substring(id + 1);
            }
            Log.d("Saver", "Int array succesfully read!");
            return out;
        }
        catch (Exception e) {
            Log.e("Saver", "Error on read int array: " + e);
            Log.e("Saver", "Protecting returns int array with 1 zero element");
            int out[] = {0};
            return out;
        }
    }

    public static byte[] getByteArray(String tag, String dataPaketeName, Context ctx){
        try {
            String spTxt;
            SharedPreferences sp = ctx.getSharedPreferences(dataPaketeName, Context.MODE_PRIVATE);
            spTxt = sp.getString(tag, "");
            // Unlike the other array readers, a missing value returns {0}; a saved empty byte
            // array reads back empty.
            if (!sp.contains(tag)){
                byte out[] = {0};
                return out;
            }

            //get elements count
            int i, idx = 0;
            for (i = 0; i < spTxt.length(); i++) if (spTxt.charAt(i) == '<') idx++;

            //form array from string
            byte[] out = new byte[idx];
            for (i = 0; i < idx; i++) {
                int id = spTxt.indexOf('<');
                // The text is parsed as an int and then cast, so values outside the byte range
                // wrap instead of failing: "200" becomes -56. saveByteArray only writes values
                // from -128 to 127.
                out[i] = (byte) Integer.parseInt(spTxt.substring(0, id));
                spTxt = spTxt.substring(id + 1);
            }
            Log.d("Saver", "Byte array succesfully read!");
            return out;
        }
        catch (Exception e) {
            Log.e("Saver", "Error on read byte array: " + e);
            Log.e("Saver", "Protecting returns byte array with 1 zero element");
            byte out[] = {0};
            return out;
        }
    }

}
