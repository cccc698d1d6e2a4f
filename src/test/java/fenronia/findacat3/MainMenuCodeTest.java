/*
 * Robolectric tests of the main menu, started with the package's launcher intent. They cover the
 * one-time grant of ten points, the buttons that open the level grid, settings, achievements and
 * about screens, and the leave dialog behind Back. They also cover the consent dialog, which
 * ignores Back and stores a personalized choice on submit, the privacy link, and MyMusicService's
 * player lifecycle. The last test checks that a pause stops the music unless a button has just
 * switched screens.
 */
package fenronia.findacat3;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainMenuCodeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences settings() {
        return app.getSharedPreferences(MainMenuCode.APP_PREFERENCES, Context.MODE_PRIVATE);
    }

    private ActivityController<MainMenuCode> launch() {
        // Uses the same intent a launcher would send, so the menu starts as it does on a real
        // launch.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainMenuCode.class, intent).setup();
    }

    private static Dialog consentDialog() {
        // Runs the work queued on the main looper so that a dialog shown from a posted callback
        // exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstStartGrantsTenPointsOnce() {
        launch();
        assertEquals(10, settings().getInt(MainMenuCode.APP_POINTS, 0));
        settings().edit().putInt(MainMenuCode.APP_POINTS, 3).commit();
        // The second launch leaves the balance of 3 untouched, so the ten points are granted only
        // once.
        launch();
        assertEquals(3, settings().getInt(MainMenuCode.APP_POINTS, 0));
    }

    @Test
    public void startOpensLevelGridWhenNoAdIsFilled() {
        MainMenuCode menu = launch().get();
        // Idling first lets the ad loading settle with no ad filled, so Start opens the level grid
        // directly.
        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewById(R.id.btnStart).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(LevelSelectCode.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        MainMenuCode menu = launch().get();
        int[] buttons = {R.id.btnSetting, R.id.btnAchievments, R.id.btnAbout};
        Class<?>[] screens = {SettingsCode.class, AchievementsCode.class, AboutCode.class};
        // Each click leaves one started intent, which the following check removes from the queue.
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backAsksToLeaveAndOnlyYesLeaves() {
        MainMenuCode menu = launch().get();
        menu.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // In this dialog the positive button keeps the app open: the dialog closes, the menu is
        // not finishing and nothing starts.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());
        assertNull(shadowOf(menu).getNextStartedActivity());

        menu.onBackPressed();
        // The negative button leaves: the menu finishes and an intent with the home category
        // starts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
        assertTrue(shadowOf(menu).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void consentDialogStaysOnBackAndSubmitStoresPersonalized() {
        launch();
        Dialog dialog = consentDialog();
        assertNotNull(dialog.findViewById(R.id.dialog_gdpr));
        dialog.onBackPressed();
        // Back does not cancel the consent dialog.
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.submit).performClick();
        assertFalse(dialog.isShowing());
        // A one-element array lets the anonymous listener hand the reported status back to the
        // test.
        final ConsentStatus[] stored = new ConsentStatus[1];
        // Asks the consent library for the status it has stored, with an empty publisher id list.
        ConsentInformation.getInstance(app).requestConsentInfoUpdate(new String[0], new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                stored[0] = consentStatus;
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Submit stored the personalized status.
        assertEquals(ConsentStatus.PERSONALIZED, stored[0]);
    }

    @Test
    public void privacyOpensThePrivacyPage() {
        MainMenuCode menu = launch().get();
        consentDialog().findViewById(R.id.privacy).performClick();
        Intent page = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().startsWith("http"));
    }

    @Test
    public void musicServicePlaysAndReleases() {
        // Gives every data source 1000 ms of media info, which the shadow player needs before
        // create can prepare it.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MyMusicService service = Robolectric.buildService(MyMusicService.class).create().startCommand(0, 1).get();
        android.media.MediaPlayer player = service.player;
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        // A second start must keep the same player, since the service only creates one while none
        // exists.
        service.onStartCommand(null, 0, 2);
        assertTrue(player == service.player);
        service.onDestroy();
        // onDestroy released the player, which moves the shadow into its END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void pauseStopsMusicUnlessSwitchingScreens() {
        ActivityController<MainMenuCode> controller = launch();
        // Launching the menu started the music service.
        assertNotNull(shadowOf(app).getNextStartedService());
        controller.get().findViewById(R.id.btnAbout).performClick();
        controller.pause();
        // The About click set the switch flag, so this pause stopped nothing.
        assertNull(shadowOf(app).getNextStoppedService());
        // After resuming, a plain pause has no switch behind it, so the service is stopped.
        controller.resume().pause();
        assertEquals(MyMusicService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
