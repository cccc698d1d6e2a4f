/*
 * Robolectric tests of the game screen. Each test opens a level with an intent like the one from
 * the level grid and taps at points given in thousandths of the picture. The tests then read the
 * preference files for points ("mysettings"), found levels ("mylevels"), times ("mytimes"),
 * achievements ("myachievements") and seconds spent ("CheaterFile"). Preferences persist within a
 * test, so several starts in one test share them, and controller always holds the activity from
 * the latest start.
 */
package fenronia.findacat3;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayingFieldCodeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<PlayingFieldCode> controller;

    private SharedPreferences prefs(String name) {
        // Mode 0 is MODE_PRIVATE.
        return app.getSharedPreferences(name, 0);
    }

    private int points() {
        return prefs("mysettings").getInt("points", 0);
    }

    private char found(int level) {
        // "myelements" holds one character per level, '1' when found; charAt throws if the string
        // is shorter than level plus one.
        return prefs("mylevels").getString("myelements", "").charAt(level);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the level as LevelSelectCode does, with the given points. */
    private PlayingFieldCode start(int level, int points) {
        prefs("mysettings").edit().putInt("points", points).commit();
        Intent intent = new Intent(app, PlayingFieldCode.class);
        intent.putExtra("what_level_selected", Integer.toString(level));
        // visible() attaches the window so the views are laid out and have a size that tap can
        // scale by.
        controller = Robolectric.buildActivity(PlayingFieldCode.class, intent).setup().visible();
        idle();
        return controller.get();
    }

    /** ACTION_DOWN at x, y thousandths of the picture, plus dx pixels to the right. */
    private static void tap(PlayingFieldCode a, int x, int y, int dx) {
        View field = a.findViewById(R.id.mainlayoutid1);
        // A zero size would put every tap at the origin, so the test stops here instead.
        assertTrue(field.getWidth() > 0 && field.getHeight() > 0);
        long now = SystemClock.uptimeMillis();
        // The touch goes through the activity, so its own touch handling sees it. With a 1000 px
        // wide picture, x 451 and dx 50 give 501 px.
        a.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                field.getWidth() * x / 1000 + dx, field.getHeight() * y / 1000, 0));
    }

    private static void click(PlayingFieldCode a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void yes() {
        // In these confirm dialogs the negative button is the "yes" choice.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
    }

    private static String alertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static String toastText() {
        ViewGroup view = (ViewGroup) ShadowToast.getLatestToast().getView();
        // The alert toast keeps its message in the second child of its view.
        return ((TextView) view.getChildAt(1)).getText().toString();
    }

    private String hint(int level) {
        // The hints array is indexed by level.
        return app.getResources().getStringArray(R.array.hints)[level];
    }

    @Test
    public void findingTheCatScoresStoresTimeMarksLevelAndMovesOn() {
        PlayingFieldCode a = start(0, 0);
        // Point 451, 370 is on level 0's cat.
        tap(a, 451, 370, 0);
        assertEquals(1, points());
        // The time is stored as two-digit minutes and seconds.
        assertTrue(prefs("mytimes").getString("t0", "").matches("\\d\\d:\\d\\d"));
        assertEquals('1', found(0));
        assertEquals('0', found(1));
        // The find moved the screen on to level 1, so this tap is checked against level 1's cat.
        tap(a, 20, 875, 0); // the cat of level 1
        assertEquals(2, points());
        assertTrue(prefs("mytimes").contains("t1"));
        assertEquals('1', found(1));
    }

    @Test
    public void seventhMissBringsCheatDialogCountedAfreshPerLevelAndItsHelpCostsThreePoints() {
        // Starts with 4 points; the find below raises them to 5.
        PlayingFieldCode a = start(0, 4);
        for (int i = 0; i < 6; i++) tap(a, 100, 100, 0);
        tap(a, 451, 370, 0); // a find zeroes the misses
        for (int i = 0; i < 6; i++) tap(a, 100, 100, 0);
        // Six misses after the find bring no dialog, because the find set the miss count back to
        // zero.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        tap(a, 100, 100, 0);
        AlertDialog cheat = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(cheat.isShowing());
        // The message is formatted with the current balance: 4 plus 1 for the find gives 5.
        assertEquals(a.getString(R.string.Cheat_message, 5), alertMessage());
        cheat.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The screen is on level 1 after the find, so the help shows level 1's hint, and 5 minus 3
        // leaves 2 points.
        assertEquals(hint(1), alertMessage());
        assertEquals(2, points());
    }

    @Test
    public void touchLeavesMarkThatIsGoneAfterItsAnimation() {
        PlayingFieldCode a = start(0, 0);
        // layout3 is where touch marks are added.
        ViewGroup layout = a.findViewById(R.id.layout3);
        int children = layout.getChildCount();
        tap(a, 100, 100, 0);
        assertEquals(children + 1, layout.getChildCount());
        // One second covers the medium animation time, after which the end action has removed the
        // mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(children, layout.getChildCount());
    }

    @Test
    public void hitNeedsTouchWithinSixPercentOfWidthAndOpenMenuOnlyCloses() {
        PlayingFieldCode a = start(0, 0);
        int width = a.findViewById(R.id.mainlayoutid1).getWidth();
        ViewGroup layout = a.findViewById(R.id.layout3);
        int children = layout.getChildCount();
        // Opens the menu; the next tap only closes it, so button1 becomes hidden and no mark is
        // added.
        click(a, R.id.button4);
        tap(a, 451, 370, 0);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.button1).getVisibility());
        assertEquals(children, layout.getChildCount());
        // A shift of 7% of the width misses and 5% hits; with a 1000 px width that is 70 px
        // against 50 px.
        tap(a, 451, 370, (int) (0.07 * width));
        assertEquals(0, points());
        tap(a, 451, 370, (int) (0.05 * width));
        assertEquals(1, points());
    }

    @Test
    public void hintCostsThreePointsShowsLevelHintThenIsFreeAndItsLevelGivesNoPoint() {
        // Starts with 5 points so one hint can be paid for: 5 minus 3 leaves 2.
        PlayingFieldCode a = start(0, 5);
        click(a, R.id.button4);
        click(a, R.id.button2);
        yes();
        assertEquals(hint(0), alertMessage());
        assertEquals(2, points());
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // A second hint request shows a new dialog with the same hint at once, with no confirm
        // step and no charge.
        click(a, R.id.button2);
        assertTrue(first != ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(hint(0), alertMessage());
        assertEquals(2, points());
        // A hinted level is marked as found but earns no point; the next level's find adds one
        // again, 2 to 3.
        tap(a, 451, 370, 0);
        assertEquals('1', found(0));
        assertEquals(2, points());
        tap(a, 20, 875, 0);
        assertEquals(3, points());
    }

    @Test
    public void hintAndSkipWithTooFewPointsOnlyToast() {
        // Two points are fewer than the 3 a hint costs, so only the toast appears.
        PlayingFieldCode a = start(0, 2);
        click(a, R.id.button4);
        click(a, R.id.button2);
        yes();
        assertEquals(a.getString(R.string.not_enough_points), toastText());
        a = start(0, 9);
        // Clears earlier toasts so that the next check reads the skip's toast.
        ShadowToast.reset();
        click(a, R.id.button4);
        click(a, R.id.button1);
        yes();
        assertEquals(a.getString(R.string.not_enough_points), toastText());
        // Nine points are fewer than the 10 a skip costs: the balance stays and nothing is written
        // to "mylevels".
        assertEquals(9, points());
        assertEquals("", prefs("mylevels").getString("myelements", ""));
    }

    @Test
    public void skipCostsTenPointsMarksLevelFoundAndMovesOn() {
        // Twelve points minus the skip's 10 leaves 2; a skipped level is marked as found but
        // stores no time.
        PlayingFieldCode a = start(0, 12);
        click(a, R.id.button4);
        click(a, R.id.button1);
        yes();
        assertEquals(2, points());
        assertEquals('1', found(0));
        assertFalse(prefs("mytimes").contains("t0"));
        tap(a, 20, 875, 0); // the cat of level 1
        assertEquals(3, points());
        assertEquals('1', found(1));
    }

    @Test
    public void skippingLastLevelCountsFinishedGameAndEndAchievementOpensLevelGrid() {
        // Level 329 is the last one, and 10 points pay for the skip exactly, leaving 0.
        PlayingFieldCode a = start(329, 10);
        click(a, R.id.button4);
        click(a, R.id.button1);
        yes();
        assertEquals(0, points());
        assertEquals(1, prefs("myachievements").getInt("end_count", 0));
        assertTrue(prefs("myachievements").getBoolean("a_end", false));
        // The end achievement dialog holds the screen; only its Button01 opens the level grid.
        assertNull(shadowOf(a).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.Button01).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LevelSelectCode.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void findOnLastLevelWithoutNewEndAchievementGoesStraightToLevelGrid() {
        // With the end achievement already earned, finishing the game again only raises end_count.
        prefs("myachievements").edit().putInt("end_count", 1).putBoolean("a_end", true).commit();
        PlayingFieldCode a = start(329, 0);
        // Point 361, 634 is on the last level's cat; the find raises end_count from 1 to 2 and
        // opens the grid with CLEAR_TOP and no dialog.
        tap(a, 361, 634, 0);
        assertEquals(2, prefs("myachievements").getInt("end_count", 0));
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LevelSelectCode.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void skipOnLastLevelWithoutNewEndAchievementKeepsMusicOnTheWayToLevelGrid() {
        prefs("myachievements").edit().putInt("end_count", 1).putBoolean("a_end", true).commit();
        PlayingFieldCode a = start(329, 10);
        click(a, R.id.button4);
        click(a, R.id.button1);
        yes();
        assertEquals(LevelSelectCode.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The skip's switch to the grid set the switch flag, so this pause stops no service.
        controller.pause();
        assertNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void tenthFindShowsAchievementOnce() {
        // A count of 9 makes the next find the tenth.
        prefs("myachievements").edit().putInt("cat_f_count", 9).commit();
        PlayingFieldCode a = start(0, 0);
        tap(a, 451, 370, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(prefs("myachievements").getBoolean("a_10", false));
        dialog.findViewById(R.id.Button01).performClick();
        assertFalse(dialog.isShowing());
        // With a_10 already stored, a further tenth find shows no new dialog, so the latest dialog
        // stays the same object.
        prefs("myachievements").edit().putInt("cat_f_count", 9).commit();
        tap(start(0, 0), 451, 370, 0);
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void secondsOnLevelAreStoredOnPauseAndGoOnWhenItOpensAgain() throws Exception {
        // Sixty-five seconds are already stored for level 0, which is 01:05.
        prefs("CheaterFile").edit().putInt("TimerCount 0", 65).commit();
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        PlayingFieldCode a = start(0, 0);
        // About 1.3 s of play adds one second, so the stored value after the pause lies between 66
        // and 69.
        Thread.sleep(1300);
        controller.pause();
        int seconds = prefs("CheaterFile").getInt("TimerCount 0", 0);
        assertTrue(seconds >= 66 && seconds < 70);
        Thread.sleep(2300); // paused time does not count
        controller.resume().pause();
        // The 2.3 s spent paused must add less than two seconds.
        assertTrue(prefs("CheaterFile").getInt("TimerCount 0", 0) - seconds < 2);
        List<Thread> timers = new ArrayList<>(Thread.getAllStackTraces().keySet());
        timers.removeAll(before);
        timers.removeIf(thread -> !thread.getName().startsWith("Timer"));
        assertFalse(timers.isEmpty());
        // Destroying the activity must end its timer threads, which are checked by name as in the
        // other timer test.
        controller.stop().destroy();
        for (Thread timer : timers) {
            timer.join(2000);
            assertFalse(timer.isAlive());
        }
        a = start(0, 0);
        tap(a, 451, 370, 0);
        // On reopening, the count resumes from the stored seconds, so the find records a time
        // starting "01:0", and the counter is then reset to 0.
        assertTrue(prefs("mytimes").getString("t0", "").startsWith("01:0"));
        assertEquals(0, prefs("CheaterFile").getInt("TimerCount 0", -1));
    }

    @Test
    public void menuOpensAndClosesSoundButtonStoresChoiceAndBackClosesMenuFirst() {
        PlayingFieldCode a = start(0, 0);
        View sound = a.findViewById(R.id.button3);
        // button4 toggles the menu, and the sound button is visible only while the menu is open.
        click(a, R.id.button4);
        assertEquals(View.VISIBLE, sound.getVisibility());
        click(a, R.id.button4);
        assertEquals(View.INVISIBLE, sound.getVisibility());
        click(a, R.id.button4);
        // Each press flips the stored sound flag and the button's picture between off and on.
        click(a, R.id.button3);
        assertFalse(prefs("mysettings").getBoolean("sound", true));
        assertEquals(R.drawable.btnmini_sound_off, shadowOf(sound.getBackground()).getCreatedFromResId());
        click(a, R.id.button3);
        assertTrue(prefs("mysettings").getBoolean("sound", false));
        assertEquals(R.drawable.btnmini_sound_on, shadowOf(sound.getBackground()).getCreatedFromResId());
        // Back with the menu open only closes it; the second Back opens the level grid.
        a.onBackPressed();
        assertEquals(View.INVISIBLE, sound.getVisibility());
        assertNull(shadowOf(a).getNextStartedActivity());
        a.onBackPressed();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LevelSelectCode.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void failedAdMobBannerIsHiddenAndYandexBannerShown() {
        PlayingFieldCode a = start(0, 0);
        // The AdMob banner that failed to load is gone, and the yandex_banner view is shown in its
        // place.
        assertEquals(View.GONE, a.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.yandex_banner).getVisibility());
    }
}
