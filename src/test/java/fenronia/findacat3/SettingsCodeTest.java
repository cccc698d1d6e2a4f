/*
 * Drives the SettingsCode screen under Robolectric. It checks that the music and vibration
 * switches save their choices to the APP_PREFERENCES file and act on them, by stopping or starting
 * MyMusicService and by vibrating. It also checks that picking a language in LanguageCode shows
 * the settings in that language and keeps it after the application is created again. Each test
 * builds a fresh activity with setup(), clicks views by id, and reads results from
 * SharedPreferences and Robolectric shadows.
 */
package fenronia.findacat3;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Vibrator;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsCodeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens the same file and mode the screen writes to, so reads here see its saved switches.
     */
    private SharedPreferences settings() {
        return app.getSharedPreferences(SettingsCode.APP_PREFERENCES, Context.MODE_PRIVATE);
    }

    @Test
    public void musicSwitchStoresChoiceAndStopsOrStartsMusic() {
        SettingsCode screen = Robolectric.buildActivity(SettingsCode.class).setup().get();
        // Drops services started while the screen set up, so the start check at 115 can only see
        // the second click's.
        shadowOf(app).clearStartedServices();
        screen.findViewById(R.id.switch1).performClick();
        // The default true means this passes only if false was actually stored by the first click.
        assertFalse(settings().getBoolean(SettingsCode.APP_PREFERENCES_SOUND, true));
        assertEquals(MyMusicService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        screen.findViewById(R.id.switch1).performClick();
        // The default false means this passes only if true was stored by the second click.
        assertTrue(settings().getBoolean(SettingsCode.APP_PREFERENCES_SOUND, false));
        assertEquals(MyMusicService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void vibrationSwitchStoresChoiceAndVibratesWhenTurnedOn() {
        SettingsCode screen = Robolectric.buildActivity(SettingsCode.class).setup().get();
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        screen.findViewById(R.id.switch2).performClick();
        assertTrue(settings().getBoolean(SettingsCode.APP_PREFERENCES_VIBRATION, false));
        // The first click turned vibration on, which must produce one 500 ms vibration.
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        screen.findViewById(R.id.switch2).performClick();
        assertFalse(settings().getBoolean(SettingsCode.APP_PREFERENCES_VIBRATION, true));
    }

    @Test
    public void russianPickShowsSettingsInRussianAndHoldsAfterRestart() {
        SettingsCode settingsScreen = Robolectric.buildActivity(SettingsCode.class).setup().get();
        // button3 opens the language screen, whose intent is captured next.
        settingsScreen.findViewById(R.id.button3).performClick();
        Intent toLanguage = shadowOf(settingsScreen).getNextStartedActivity();
        LanguageCode languageScreen = Robolectric.buildActivity(LanguageCode.class, toLanguage).setup().get();
        ListView languages = (ListView) languageScreen.findViewById(R.id.lvLanguages);
        // Clicks list position 1, which the Russian text checked at 141 shows to be Russian.
        languages.performItemClick(languages.getAdapter().getView(1, null, languages), 1, 1);

        Intent back = shadowOf(languageScreen).getNextStartedActivity();
        // LanguageCode answers by starting SettingsCode again; building it from that intent shows
        // the redrawn screen.
        SettingsCode russian = Robolectric.buildActivity(SettingsCode.class, back).setup().get();
        assertEquals("Музыка", ((TextView) russian.findViewById(R.id.switch1)).getText().toString());

        Resources resources = app.getResources();
        Configuration english = new Configuration(resources.getConfiguration());
        english.setLocale(Locale.ENGLISH);
        // Forces the resources back to English, so a Russian label later can only come from the
        // saved choice.
        resources.updateConfiguration(english, resources.getDisplayMetrics());
        // Calling onCreate again imitates a restart; the test expects the Application to apply the
        // saved language there.
        app.onCreate();
        SettingsCode restarted = Robolectric.buildActivity(SettingsCode.class).setup().get();
        assertEquals("Язык", ((TextView) restarted.findViewById(R.id.button3)).getText().toString());
    }
}
