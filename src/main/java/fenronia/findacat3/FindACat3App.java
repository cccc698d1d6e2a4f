/*
 * Sets up each app process at start: it applies the stored language, then initialises the ad and
 * analytics SDKs. AdMob, with its test device list, is configured only when this process's name
 * equals the package name, that is in the main process. The Yandex ads SDK and AppMetrica are
 * started in every process that runs this class.
 */
package fenronia.findacat3;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;
import com.yandex.mobile.ads.common.InitializationListener;

import java.util.ArrayList;
import java.util.List;

public class FindACat3App extends MultiDexApplication {
    public final static String TAG = "FindACat3App";
    @Override
    public void onCreate() {
        super.onCreate();
        // The language picked in LanguageCode lasts from one start of the app to the next.
        LanguageCode.applyStoredLanguage(this);

        // Application.onCreate runs once in each process of the app, which is why the process name
        // is checked.
        final String currentProcessName = getProcessName(getApplicationContext());
        final String applicationPackageName = "fenronia.findacat3";
        if (currentProcessName.equals(applicationPackageName)) {
            List<String> hashes = new ArrayList<>();
            hashes.add("B3EEABB8EE11C2BE770B684D95219ECB");
            hashes.add("910B1C2CCF0F10971886B0105C17E1D2");
            hashes.add("21AA7C54B35B0CF655B2140B3E96CDC8");
            hashes.add("5601EF296506E054B7F899476A0C711C");
            hashes.add("5013D79C3586065E85E67F3DF942B0C0");
            hashes.add("BA113C088D6348B159A367825EC2FE5D");
            hashes.add("C3DA144DBBD56A31BCDF49BF8303B80E");
            // Requests from the listed devices get AdMob test ads; the configuration is set before
            // initialize.
            RequestConfiguration adMobConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(hashes).build();
            MobileAds.setRequestConfiguration(adMobConfiguration);
            MobileAds.initialize(getApplicationContext());
        }
        // The callback only logs; nothing waits for it.
        com.yandex.mobile.ads.common.MobileAds.initialize(this, new InitializationListener() {
            @Override
            public void onInitializationCompleted() {
                Log.d(TAG, "Yandex SDK initialized");
            }
        });
        // Создание расширенной конфигурации библиотеки.
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
// Инициализация AppMetrica SDK.
        YandexMetrica.activate(getApplicationContext(), config);
// Отслеживание активности пользователей.
        YandexMetrica.enableActivityAutoTracking(this);
    }
    /**
     * Scans the running processes reported by ActivityManager for the entry whose pid equals this
     * process's pid, and returns its name.
     */
    private static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = manager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo runningApp : runningApps) {
            if (runningApp.pid == android.os.Process.myPid()) {
                return runningApp.processName;
            }
        }
        return "";
    }
}
