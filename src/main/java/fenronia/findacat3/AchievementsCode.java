/*
 * Lists achievements with an unlocked or locked picture for each. onCreate reads thirty-six
 * boolean flags from the "myachievements" preferences, and fillPictures turns each flag into a
 * drawable id at a fixed index of pictures. The loop then pairs those ids by index with the names
 * from the achivs string array, into maps that a SimpleAdapter binds to list_item rows. The sound
 * setting from "mysettings" controls MyMusicService as in AboutCode: started on resume, and
 * stopped on pause unless onBackPressed has just opened the main menu.
 */
package fenronia.findacat3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AchievementsCode extends Activity {
    private boolean sound;
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_SOUND = "sound";
    public static final String APP_ACHIEVEMENTS = "myachievements";
    /**
     * One flag per achievement; the field, its preference key and its drawable share the same
     * suffix, and a missing key reads as false, which shows as locked.
     */
    private boolean a_10, a_20, a_30, a_40, a_50, a_60, a_70, a_80, a_90, a_100, a_110, a_120,
            a_130, a_140, a_150, a_160, a_170, a_180, a_190, a_200, a_210, a_220, a_230, a_240,
            a_250, a_260, a_270, a_280, a_290, a_300, a_310, a_320, a_330, a_end, a_end3, a_end5;
    /**
     * mSettings holds the app settings and mAchiv the separate achievement file; this class only
     * reads both.
     */
    private SharedPreferences mSettings, mAchiv;

    /**
     * Drawable resource ids in list order; index i belongs to the i-th name in achivs.
     */
    private int[] pictures;
    // имена атрибутов для Map
    private final String ATTRIBUTE_NAME_TEXT1 = "text1";
    private final String ATTRIBUTE_NAME_IMAGE = "image";
    /**
     * Set by onBackPressed and cleared by each onPause; see onPause.
     */
    private boolean activitySwitchFlag = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must precede setContentView, since requestWindowFeature cannot be called after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //инициализация экрана для отображения во весь экран
        setContentView(R.layout.achievements);

        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        // Sound defaults to on when no value is stored.
        sound = mSettings.getBoolean(APP_PREFERENCES_SOUND, true);
        mAchiv = getSharedPreferences(APP_ACHIEVEMENTS, Context.MODE_PRIVATE);


        // Each key is read once here, so an achievement unlocked while this screen is open shows
        // only after the activity is created again.
        a_10 = mAchiv.getBoolean("a_10", false);
        a_20 = mAchiv.getBoolean("a_20", false);
        a_30 = mAchiv.getBoolean("a_30", false);
        a_40 = mAchiv.getBoolean("a_40", false);
        a_50 = mAchiv.getBoolean("a_50", false);
        a_60 = mAchiv.getBoolean("a_60", false);
        a_70 = mAchiv.getBoolean("a_70", false);
        a_80 = mAchiv.getBoolean("a_80", false);
        a_90 = mAchiv.getBoolean("a_90", false);
        a_100 = mAchiv.getBoolean("a_100", false);
        a_110 = mAchiv.getBoolean("a_110", false);
        a_120 = mAchiv.getBoolean("a_120", false);
        a_130 = mAchiv.getBoolean("a_130", false);
        a_140 = mAchiv.getBoolean("a_140", false);
        a_150 = mAchiv.getBoolean("a_150", false);
        a_160 = mAchiv.getBoolean("a_160", false);
        a_170 = mAchiv.getBoolean("a_170", false);
        a_180 = mAchiv.getBoolean("a_180", false);
        a_190 = mAchiv.getBoolean("a_190", false);
        a_200 = mAchiv.getBoolean("a_200", false);
        a_210 = mAchiv.getBoolean("a_210", false);
        a_220 = mAchiv.getBoolean("a_220", false);
        a_230 = mAchiv.getBoolean("a_230", false);
        a_240 = mAchiv.getBoolean("a_240", false);
        a_250 = mAchiv.getBoolean("a_250", false);
        a_260 = mAchiv.getBoolean("a_260", false);
        a_270 = mAchiv.getBoolean("a_270", false);
        a_280 = mAchiv.getBoolean("a_280", false);
        a_290 = mAchiv.getBoolean("a_290", false);
        a_300 = mAchiv.getBoolean("a_300", false);
        a_310 = mAchiv.getBoolean("a_310", false);
        a_320 = mAchiv.getBoolean("a_320", false);
        a_330 = mAchiv.getBoolean("a_330", false);
        a_end = mAchiv.getBoolean("a_end", false);
        a_end3 = mAchiv.getBoolean("a_end3", false);
        a_end5 = mAchiv.getBoolean("a_end5", false);

        // массив имен элементов соотвествующих списку ачивок
        String[] achiv = getResources().getStringArray(R.array.achivs);
        // 36 slots, one per flag loaded above. Changing the number of achievements means changing
        // this size, the fields, the loads and fillPictures together.
        pictures = new int[36];
        // Needs the flags loaded and the array allocated first; otherwise every slot would still
        // hold 0 instead of a drawable id.
        fillPictures();

        // упаковываем данные по ачивок в понятную для адаптера структуру
        ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>(
                achiv.length);
        Map<String, Object> m;
        for (int i = 0; i < achiv.length; i++) {
            // A new map per row, since the adapter keeps a reference to each map in data.
            m = new HashMap<String, Object>();
            m.put(ATTRIBUTE_NAME_TEXT1, achiv[i]);
            m.put(ATTRIBUTE_NAME_IMAGE, pictures[i]);
            data.add(m);
        }


        // массив имен атрибутов, из которых будут читаться данные
        String[] from = {ATTRIBUTE_NAME_TEXT1, ATTRIBUTE_NAME_IMAGE};
        // массив ID View-компонентов, в которые будут вставлять данные
        int[] to = {R.id.textView1, R.id.imageView1};

        // создаем адаптер
        SimpleAdapter sAdapter = new SimpleAdapter(this, data, R.layout.list_item,
                from, to);
        ListView lvSimple = (ListView) findViewById(R.id.lvSimple);
        // The adapter inflates list_item once per row.
        lvSimple.setAdapter(sAdapter);

    }

    /**
     * Writes all 36 slots. Each true flag picks its own drawable, and every locked achievement
     * shares a_close; for example a_30 true and a_40 false give pictures[2] = a_30 and pictures[3]
     * = a_close.
     */
    public void fillPictures() {
        if (a_10) {
            pictures[0] = R.drawable.a_10;
        } else {
            pictures[0] = R.drawable.a_close;
        }
        if (a_20) {
            pictures[1] = R.drawable.a_20;
        } else {
            pictures[1] = R.drawable.a_close;
        }
        if (a_30) {
            pictures[2] = R.drawable.a_30;
        } else {
            pictures[2] = R.drawable.a_close;
        }
        if (a_40) {
            pictures[3] = R.drawable.a_40;
        } else {
            pictures[3] = R.drawable.a_close;
        }
        if (a_50) {
            pictures[4] = R.drawable.a_50;
        } else {
            pictures[4] = R.drawable.a_close;
        }
        if (a_60) {
            pictures[5] = R.drawable.a_60;
        } else {
            pictures[5] = R.drawable.a_close;
        }
        if (a_70) {
            pictures[6] = R.drawable.a_70;
        } else {
            pictures[6] = R.drawable.a_close;
        }
        if (a_80) {
            pictures[7] = R.drawable.a_80;
        } else {
            pictures[7] = R.drawable.a_close;
        }
        if (a_90) {
            pictures[8] = R.drawable.a_90;
        } else {
            pictures[8] = R.drawable.a_close;
        }
        if (a_100) {
            pictures[9] = R.drawable.a_100;
        } else {
            pictures[9] = R.drawable.a_close;
        }
        if (a_110) {
            pictures[10] = R.drawable.a_110;
        } else {
            pictures[10] = R.drawable.a_close;
        }
        if (a_120) {
            pictures[11] = R.drawable.a_120;
        } else {
            pictures[11] = R.drawable.a_close;
        }
        if (a_130) {
            pictures[12] = R.drawable.a_130;
        } else {
            pictures[12] = R.drawable.a_close;
        }
        if (a_140) {
            pictures[13] = R.drawable.a_140;
        } else {
            pictures[13] = R.drawable.a_close;
        }
        if (a_150) {
            pictures[14] = R.drawable.a_150;
        } else {
            pictures[14] = R.drawable.a_close;
        }
        if (a_160) {
            pictures[15] = R.drawable.a_160;
        } else {
            pictures[15] = R.drawable.a_close;
        }
        if (a_170) {
            pictures[16] = R.drawable.a_170;
        } else {
            pictures[16] = R.drawable.a_close;
        }
        if (a_180) {
            pictures[17] = R.drawable.a_180;
        } else {
            pictures[17] = R.drawable.a_close;
        }
        if (a_190) {
            pictures[18] = R.drawable.a_190;
        } else {
            pictures[18] = R.drawable.a_close;
        }
        if (a_200) {
            pictures[19] = R.drawable.a_200;
        } else {
            pictures[19] = R.drawable.a_close;
        }
        if (a_210) {
            pictures[20] = R.drawable.a_210;
        } else {
            pictures[20] = R.drawable.a_close;
        }
        if (a_220) {
            pictures[21] = R.drawable.a_220;
        } else {
            pictures[21] = R.drawable.a_close;
        }
        if (a_230) {
            pictures[22] = R.drawable.a_230;
        } else {
            pictures[22] = R.drawable.a_close;
        }
        if (a_240) {
            pictures[23] = R.drawable.a_240;
        } else {
            pictures[23] = R.drawable.a_close;
        }
        if (a_250) {
            pictures[24] = R.drawable.a_250;
        } else {
            pictures[24] = R.drawable.a_close;
        }
        if (a_260) {
            pictures[25] = R.drawable.a_260;
        } else {
            pictures[25] = R.drawable.a_close;
        }
        if (a_270) {
            pictures[26] = R.drawable.a_270;
        } else {
            pictures[26] = R.drawable.a_close;
        }
        if (a_280) {
            pictures[27] = R.drawable.a_280;
        } else {
            pictures[27] = R.drawable.a_close;
        }
        if (a_290) {
            pictures[28] = R.drawable.a_290;
        } else {
            pictures[28] = R.drawable.a_close;
        }
        if (a_300) {
            pictures[29] = R.drawable.a_300;
        } else {
            pictures[29] = R.drawable.a_close;
        }
        if (a_310) {
            pictures[30] = R.drawable.a_310;
        } else {
            pictures[30] = R.drawable.a_close;
        }
        if (a_320) {
            pictures[31] = R.drawable.a_320;
        } else {
            pictures[31] = R.drawable.a_close;
        }
        if (a_330) {
            pictures[32] = R.drawable.a_330;
        } else {
            pictures[32] = R.drawable.a_close;
        }
        // The last three slots, 33 to 35, use named flags instead of a number; their order here
        // must match the last three entries of achivs.
        if (a_end) {
            pictures[33] = R.drawable.a_end;
        } else {
            pictures[33] = R.drawable.a_close;
        }
        if (a_end3) {
            pictures[34] = R.drawable.a_end3;
        } else {
            pictures[34] = R.drawable.a_close;
        }
        if (a_end5) {
            pictures[35] = R.drawable.a_end5;
        } else {
            pictures[35] = R.drawable.a_close;
        }
    }

    @Override
    public void onBackPressed() {
        // Same return path as AboutCode: CLEAR_TOP brings back the existing main menu, and super
        // is not called.
        Intent intent = new Intent(AchievementsCode.this, MainMenuCode.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from_another_screen", false);
        startActivity(intent);
        // Tells the next onPause not to stop the music, so it carries on in the main menu.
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
        // Reset on every pause, so a later pause, such as pressing home, stops the music again.
        activitySwitchFlag = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the music, or keeps it running, on every resume while sound is on.
        if (sound) {
            Intent svc = new Intent(this, MyMusicService.class);
            startService(svc);
        }

    }
}
