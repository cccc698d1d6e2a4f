/*
 * Shows the settings screen with one switch for music and one for vibration, stores the choices in
 * the same preference file the main menu reads, and starts or stops the music service to match.
 * onCreate reads the stored values, sets both switches and only then attaches the listener;
 * onCheckedChanged sends each switch to setMusic or setVibration, which read the switch state and
 * write it back. Back and the language button open other screens and set activitySwitchFlag so
 * onPause keeps the music; any other pause stops it.
 */
package fenronia.findacat3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.yandex.metrica.YandexMetrica;

public class SettingsCode extends Activity
        implements CompoundButton.OnCheckedChangeListener{

    /**
     * Must match the names in MainMenuCode, which reads the same file.
     */
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_SOUND = "sound";
    public static final String APP_PREFERENCES_VIBRATION = "vibration";

    boolean sound, vibration;
    SharedPreferences mSettings;
    Vibrator vibr;
    Button btn_language;
    boolean activitySwitchFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.settings);
        btn_language = (Button) findViewById(R.id.button3);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "shrift.otf");
        btn_language.setTypeface(typeface);

        // Получим из настроек данные о звуке и вибрации
        mSettings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);

        vibr = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        sound = mSettings.getBoolean(APP_PREFERENCES_SOUND, true);
        vibration = mSettings.getBoolean(APP_PREFERENCES_VIBRATION, false);
        Switch s1 = (Switch)findViewById(R.id.switch1);
        if (sound){
            startService(new Intent(this, MyMusicService.class));
            s1.setChecked(true);
        }
        else{
            s1.setChecked(false);
        }
        // The listener is attached after setChecked, so setting the stored value does not fire
        // setMusic, write preferences or send an analytics event.
        s1.setOnCheckedChangeListener(this);

        Switch s2 = (Switch)findViewById(R.id.switch2);
        if (vibration){
            s2.setChecked(true);
        }
        else{
            s2.setChecked(false);
        }

        s1.setTypeface(typeface);

        s2.setTypeface(typeface);
        s2.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Ids other than the two switches fall through and are ignored.
        switch (button.getId()){
            case R.id.switch1:
                setMusic();
                break;
            case R.id.switch2:
                setVibration();
                break;
        }
    }

    public void setMusic(){
        SharedPreferences.Editor editor = mSettings.edit();

        Switch s = (Switch)findViewById(R.id.switch1);

        // The switch's current state decides, not the sound field; the field and the stored value
        // then follow the switch.
        if(!(s.isChecked())) {
            YandexMetrica.reportEvent("Отключили звук");
            editor.putBoolean(APP_PREFERENCES_SOUND, false);
            stopService(new Intent(this, MyMusicService.class));
            sound = false;
        }
        else{
            YandexMetrica.reportEvent("Включили звук");
            editor.putBoolean(APP_PREFERENCES_SOUND, true);
            startService(new Intent(this, MyMusicService.class));
            sound = true;
        }
        editor.apply();
    }

    public void setVibration(){
        Switch s = (Switch) findViewById(R.id.switch2);
        SharedPreferences.Editor editor = mSettings.edit();

        if(!(s.isChecked())) {
            YandexMetrica.reportEvent("Отключили вибрацию");
            editor.putBoolean(APP_PREFERENCES_VIBRATION, false);
            vibration = false;
        }
        else {
            YandexMetrica.reportEvent("Включили вибрацию");
            editor.putBoolean(APP_PREFERENCES_VIBRATION, true);
            // A 500 ms buzz as feedback, only when vibration is switched on.
            vibr.vibrate(500);
            vibration = true;
        }
        editor.apply();
    }

    @Override
    public void onBackPressed() {
        // Переход на главное меню
        Intent intent = new Intent(this,MainMenuCode.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // MainMenuCode reads this extra into mWillLoad, so the next start tap there goes on
        // without an ad.
        intent.putExtra("from_another_screen", false);
        startActivity(intent);
        activitySwitchFlag = true;
    }

    // код для кнопок
    public void btn_sound_pressed(View v)
    {
        // Toggles sound; changed stops the second block from undoing the first. With sound false,
        // the first block sets it true and marks changed, so the second is skipped; with sound
        // true, only the second block runs and turns it off.
        SharedPreferences.Editor editor = mSettings.edit();
        boolean changed = false;

        if(!sound) {
            sound = true;
            changed = true;
            editor.putBoolean(APP_PREFERENCES_SOUND, true);
            editor.apply();
            startService(new Intent(this, MyMusicService.class));
        }

        if(sound && !changed) {
            sound = false;
            editor.putBoolean(APP_PREFERENCES_SOUND, false);
            editor.apply();
            stopService(new Intent(this, MyMusicService.class));
        }
    }
    public void btn_vibration_pressed(View v)
    {
        // Same toggle pattern as btn_sound_pressed, with an 800 ms buzz only when turning
        // vibration on.
        SharedPreferences.Editor editor = mSettings.edit();
        boolean changed = false;

        if(!vibration) {
            vibration = true;
            changed = true;
            editor.putBoolean(APP_PREFERENCES_VIBRATION, true);
            editor.apply();
            vibr.vibrate(800);
        }

        if(vibration && !changed) {
            vibration = false;
            editor.putBoolean(APP_PREFERENCES_VIBRATION, false);
            editor.apply();
        }
    }
    public void btn_language(View v){
        // Переход на настройки выбора языка
        Intent intent = new Intent(this,LanguageCode.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        activitySwitchFlag = true;
    }

    @Override
    public void onPause(){
        super.onPause();
        // Music stops only when the pause did not come from opening another screen of the app; the
        // flag is then cleared for the next pause.
        if(!activitySwitchFlag){
            if (sound){
                stopService(new Intent(this, MyMusicService.class));
            }
        }
        activitySwitchFlag = false;
    }

    @Override
    public void onResume(){
        super.onResume();
        if (sound){
            startService(new Intent(this, MyMusicService.class));
        }
    }
}
