/*
 * Checks under Robolectric that the core Saver writes strings, booleans, ints and their arrays to
 * a named preference file and reads them back. It also checks what each reader gives for a key
 * never written, and what it gives when the stored value is of the wrong kind or won't parse. A
 * last test round-trips an int array and a string through the Saver of this test's own package.
 * Every test uses the file name F and the application context.
 */
package fenronia.findacat3;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SaverTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * One file name serves all tests; the missing-key test expects nothing left from the others,
     * so it relies on Robolectric's fresh application state per test.
     */
    private static final String F = "saver_test";

    @Test
    public void valuesAndArraysReadBackAsSaved() {
        fenronia.findacat3.core.Saver.saveStr("cat", "s", F, ctx);
        fenronia.findacat3.core.Saver.saveBool(true, "b", F, ctx);
        fenronia.findacat3.core.Saver.saveInt(-7, "i", F, ctx);
        // The empty element and the space inside "b c" must survive, so the string array's stored
        // form must keep them apart.
        fenronia.findacat3.core.Saver.saveStrArray(new String[]{"a", "", "b c"}, "sa", F, ctx);
        fenronia.findacat3.core.Saver.saveBoolArray(new boolean[]{true, false, true}, "ba", F, ctx);
        fenronia.findacat3.core.Saver.saveIntArray(new int[]{3, -1, 120}, "ia", F, ctx);
        // (byte) 200 wraps to -56, since 200 - 256 = -56, which is why the read at 36 expects -56.
        fenronia.findacat3.core.Saver.saveByteArray(new byte[]{-128, 0, (byte) 200}, "by", F, ctx);
        assertEquals("cat", fenronia.findacat3.core.Saver.getStr("s", F, ctx));
        // getBool takes its fallback as an argument; false here proves the stored true was read.
        assertTrue(fenronia.findacat3.core.Saver.getBool("b", F, false, ctx));
        assertEquals(-7, fenronia.findacat3.core.Saver.getInt("i", F, ctx));
        assertArrayEquals(new String[]{"a", "", "b c"}, fenronia.findacat3.core.Saver.getStrArray("sa", F, ctx));
        assertArrayEquals(new boolean[]{true, false, true}, fenronia.findacat3.core.Saver.getBoolArray("ba", F, ctx));
        assertArrayEquals(new int[]{3, -1, 120}, fenronia.findacat3.core.Saver.getIntArray("ia", F, ctx));
        assertArrayEquals(new byte[]{-128, 0, -56}, fenronia.findacat3.core.Saver.getByteArray("by", F, ctx));
    }

    @Test
    public void missingKeysGiveEachReadersDefault() {
        assertEquals("", fenronia.findacat3.core.Saver.getStr("x", F, ctx));
        // Passing true as the default shows a missing key returns the caller's default rather than
        // a fixed false.
        assertTrue(fenronia.findacat3.core.Saver.getBool("x", F, true, ctx));
        assertEquals(0, fenronia.findacat3.core.Saver.getInt("x", F, ctx));
        assertEquals(0, fenronia.findacat3.core.Saver.getStrArray("x", F, ctx).length);
        assertEquals(0, fenronia.findacat3.core.Saver.getBoolArray("x", F, ctx).length);
        assertArrayEquals(new int[0], fenronia.findacat3.core.Saver.getIntArray("x", F, ctx));
        // Unlike the int array at 46, a missing byte array comes back as one zero byte, not an
        // empty array.
        assertArrayEquals(new byte[]{0}, fenronia.findacat3.core.Saver.getByteArray("x", F, ctx));
    }

    @Test
    public void unreadableDataGivesEachReadersFallback() {
        fenronia.findacat3.core.Saver.saveInt(5, "n", F, ctx);
        // Saved as a string that is neither a boolean nor a number, so the typed readers below
        // must fall back.
        fenronia.findacat3.core.Saver.saveStr("1<x<", "t", F, ctx);
        // Key n holds an int, so reading it as a string gives the empty string.
        assertEquals("", fenronia.findacat3.core.Saver.getStr("n", F, ctx));
        // The caller's default was true, yet the reader returns false for this bad value.
        assertFalse(fenronia.findacat3.core.Saver.getBool("t", F, true, ctx));
        assertEquals(0, fenronia.findacat3.core.Saver.getInt("t", F, ctx));
        // For unreadable data the array readers return a one-element array holding the element's
        // zero value, not an empty array.
        assertArrayEquals(new String[]{""}, fenronia.findacat3.core.Saver.getStrArray("n", F, ctx));
        assertArrayEquals(new boolean[]{false}, fenronia.findacat3.core.Saver.getBoolArray("n", F, ctx));
        assertArrayEquals(new int[]{0}, fenronia.findacat3.core.Saver.getIntArray("t", F, ctx));
        assertArrayEquals(new byte[]{0}, fenronia.findacat3.core.Saver.getByteArray("t", F, ctx));
    }

    @Test
    public void olderSaverRoundTrip() {
        // These calls use the Saver in this test's own package, not the core one.
        Saver.saveIntArray(new int[]{4, -2}, "ia", F, ctx);
        Saver.saveStr("dog", "s", F, ctx);
        assertArrayEquals(new int[]{4, -2}, Saver.getIntArray("ia", F, ctx));
        assertEquals("dog", Saver.getStr("s", F, ctx));
    }
}
