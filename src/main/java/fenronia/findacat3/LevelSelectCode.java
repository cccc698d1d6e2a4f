package fenronia.findacat3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import fenronia.findacat3.core.utils.ToastUtils;

/**
 * Grid of every level. An open or current level starts the game on it; a locked one only says so.
 * Music is handled the same way as in AboutCode.
 */
public class LevelSelectCode extends Activity {
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_SOUND = "sound";
    boolean sound;
    SharedPreferences mSettings;
    ImageAdapter adapter;
    /**
     * Set when opening the game or the main menu, so the next onPause keeps the music playing.
     */
    boolean activitySwitchFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.level_select);

        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        sound = mSettings.getBoolean(APP_PREFERENCES_SOUND, true);

        // A fresh adapter holds one cell until the level states are read and the pictures built.
        adapter = new ImageAdapter(this);
        adapter.loadchanges();
        adapter.bild_images_grid();
        GridView gridView = (GridView) findViewById(R.id.gridView1);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if ((Integer) adapter.getItem(position) != R.drawable.lock) {
                    Intent intent = new Intent(LevelSelectCode.this, PlayingFieldCode.class);
                    intent.putExtra("what_level_selected", Integer.toString(position));
                    startActivity(intent);
                    activitySwitchFlag = true;
                } else {
                    ToastUtils.showAlertToast(LevelSelectCode.this, getString(R.string.level_locked));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(LevelSelectCode.this, MainMenuCode.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from_another_screen", false);
        startActivity(intent);
        activitySwitchFlag = true;
    }

    @Override
    public void onPause() {
        super.onPause();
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
        if (sound) {
            startService(new Intent(this, MyMusicService.class));
        }
    }
}
