/*
 * Shows the language names from R.array.languages in a list drawn with the custom font. A tap
 * stores the matching locale code in the "mysettings" preferences and passes it to
 * applyStoredLanguage, which switches the application's resources. It then returns to SettingsCode
 * through openSettings, which is also what Back does. The music service is started on every resume
 * when sound is on, and it is stopped on pause unless openSettings has just set
 * activitySwitchFlag.
 */
package fenronia.findacat3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Locale;

/**
 * Language choice. A pick is stored, switches the app's resources and returns to the settings.
 * FindACat3App applies the stored language through applyStoredLanguage when the app starts.
 */
public class LanguageCode extends Activity {
    /**
     * These preference names and values match those that LevelSelectCode reads, so both screens
     * see the same stored settings.
     */
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_SOUND = "sound";
    public static final String APP_PREFERENCES_LANGUAGE = "language";
    /**
     * Locale codes in the order of R.array.languages.
     */
    private static final String[] LANGUAGE_CODES = {"en", "ru"};

    /**
     * Read only once in onCreate, so a sound change made elsewhere is not seen until this screen
     * is created again.
     */
    boolean sound;
    SharedPreferences mSettings;
    /**
     * Set by openSettings so that the onPause caused by the screen switch leaves the music
     * playing; each onPause clears it again.
     */
    boolean activitySwitchFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to come before setContentView, which is why the layout is set
        // last.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.language);

        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        // Sound counts as on when no value has ever been stored.
        sound = mSettings.getBoolean(APP_PREFERENCES_SOUND, true);

        // The typeface is loaded once and captured by the adapter below, so every row shares it.
        final Typeface typeface = Typeface.createFromAsset(getAssets(), "shrift.otf");
        ListView lvLanguages = (ListView) findViewById(R.id.lvLanguages);
        lvLanguages.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.languages)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The simple_list_item_1 row is a TextView, so the cast holds; super reuses
                // convertView when one is given.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTypeface(typeface);
                return view;
            }
        });
        lvLanguages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                SharedPreferences.Editor editor = mSettings.edit();
                // The row position indexes LANGUAGE_CODES, so the array and R.array.languages must
                // have the same length and order; for example, row 1 stores "ru".
                editor.putString(APP_PREFERENCES_LANGUAGE, LANGUAGE_CODES[position]);
                // apply writes to disk later but updates the in-memory values at once, so the read
                // in applyStoredLanguage on the next line already sees the new code.
                editor.apply();
                applyStoredLanguage(getApplicationContext());
                openSettings();
            }
        });
    }

    /**
     * Switches the application's resources to the stored language; without one nothing changes.
     */
    public static void applyStoredLanguage(Context context) {
        String language = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)
                .getString(APP_PREFERENCES_LANGUAGE, null);
        // A null value means no language was ever picked, and the system locale stays in force.
        if (language != null) {
            Resources resources = context.getApplicationContext().getResources();
            // The configuration is copied so that only the updateConfiguration call below changes
            // the live resources.
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(new Locale(language));
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    private void openSettings() {
        Intent intent = new Intent(this, SettingsCode.class);
        // With CLEAR_TOP, a SettingsCode already in the back stack is reused and the activities
        // above it, this one included, are finished instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // The flag is set after startActivity so that the onPause which follows the switch keeps
        // the music.
        activitySwitchFlag = true;
    }

    @Override
    public void onBackPressed() {
        openSettings();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause without a screen switch means the app is leaving the foreground, so the music
        // stops, but only if sound is on.
        if (!activitySwitchFlag) {
            if (sound) {
                stopService(new Intent(this, MyMusicService.class));
            }
        }
        activitySwitchFlag = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeated starts do no harm because MyMusicService ignores a start while its player
        // exists.
        if (sound) {
            startService(new Intent(this, MyMusicService.class));
        }
    }
}
