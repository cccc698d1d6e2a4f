/*
 * Shows an about screen with the player's stored points and two buttons that open web pages in
 * another app through ACTION_VIEW intents. onCreate reads sound, vibration and points once from
 * the "mysettings" preferences. The click handlers check the vibration flag and the network before
 * they launch anything. MyMusicService is started in onResume and stopped in onPause, except on
 * the pause right after onBackPressed opens the main menu: that method sets activitySwitchFlag so
 * the music keeps playing across the switch.
 */
package fenronia.findacat3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.yandex.metrica.YandexMetrica;

import fenronia.findacat3.core.utils.ToastUtils;

public class AboutCode extends Activity {
    boolean sound, vibration;
    int points;
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_SOUND = "sound";
    public static final String APP_POINTS = "points";
    public static final String APP_PREFERENCES_VIBRATION = "vibration";
    SharedPreferences mSettings;
    TextView tv_about;
    Button btn_group_vk;
    Button btn_all_apps;
    /**
     * Set by onBackPressed and cleared by every onPause, so it affects only the next pause.
     */
    boolean activitySwitchFlag = false;

    // Called when the activity is first created.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window settings come before setContentView, because requestWindowFeature must be
        // called before content is added.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //инициализация экрана для отображения во весь экран
        setContentView(R.layout.about);
        btn_group_vk = (Button) findViewById(R.id.button1);
        btn_all_apps=(Button) findViewById(R.id.button2);
        tv_about = (TextView) findViewById(R.id.textView_about);

        //начало установки шрифта
        Typeface tf1 = Typeface.createFromAsset(getAssets(), "shrift.otf");
        btn_group_vk.setTypeface(tf1);
        btn_all_apps.setTypeface(tf1);
        tv_about.setTypeface(tf1);
        //конец установки шрифта

        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        // Defaults when nothing is stored: sound on, vibration off, zero points.
        sound = mSettings.getBoolean(APP_PREFERENCES_SOUND, true);
        vibration = mSettings.getBoolean(APP_PREFERENCES_VIBRATION, false);
        points = mSettings.getInt(APP_POINTS, 0);

        // With 120 stored points the text is about_you_have, " 120 ", about_points, then a newline
        // and about_message.
        tv_about.setText(getResources().getString(R.string.about_you_have) + " " + Integer.toString(points) + " "
                + getResources().getString(R.string.about_points) + "\n" + getResources().getString(R.string.about_message));

    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    public void market_click(View v) {
        YandexMetrica.reportEvent("Открыли другие приложения");
        boolean network_connected = isNetworkConnected();
        if (vibration) {
            btn_all_apps.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        // Without a network only a toast is shown; the analytics event and the haptic feedback
        // happen either way.
        if (network_connected) {
            Intent intent1 = new Intent(Intent.ACTION_VIEW);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.setData(Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789"));
            startActivity(intent1);
        } else {
            ToastUtils.showAlertToast(this, getString(R.string.No_internet));
        }
    }

    public void vk_click(View v) {
        YandexMetrica.reportEvent("Открыли группу вк");
        boolean network_connected = isNetworkConnected();
        if (vibration) {
            btn_group_vk.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        if (network_connected) {
            Intent intent1 = new Intent(Intent.ACTION_VIEW); // Initialize the Intent schema
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.setData(Uri.parse("https://vk.com/example_games_group"));
            startActivity(intent1);
        } else {
            ToastUtils.showAlertToast(this, getString(R.string.No_internet));
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this press does not finish the activity by itself; CLEAR_TOP
        // finishes the activities above MainMenuCode when an instance of it already sits in the
        // task.
        Intent intent = new Intent(AboutCode.this, MainMenuCode.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from_another_screen", false);
        startActivity(intent);
        // Set after startActivity so the onPause that follows leaves the music running.
        activitySwitchFlag = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!activitySwitchFlag) {
            if (sound) {
                Intent svc = new Intent(this, MyMusicService.class);
                stopService(svc);
            }
        }
        activitySwitchFlag = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one; startService on a running service does
        // not create a second instance.
        if (sound) {
            Intent svc = new Intent(this, MyMusicService.class);
            startService(svc);
        }

    }
}
