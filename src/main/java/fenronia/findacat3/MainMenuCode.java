/*
 * Runs the game's main menu. onCreate sets up the button font, reads the sound and vibration flags
 * from shared preferences, grants a starting bonus on first launch, builds the exit dialog, starts
 * loading two interstitial ads and asks for ad consent where needed. The start button shows
 * whichever interstitial is ready and goes to level selection when it is dismissed, or goes there
 * at once when no ad is shown. The other buttons open their screens and set activitySwitchFlag,
 * which onPause reads so the music keeps playing across moves inside the app but stops when the
 * app is left.
 */
package fenronia.findacat3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.yandex.metrica.YandexMetrica;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

import java.util.HashMap;
import java.util.Map;

import fenronia.findacat3.core.utils.GraphicUtils;
import fenronia.findacat3.gui.dialogs.CancelableDialog;

public class MainMenuCode extends Activity {


    /**
     * Preference file and key names; SettingsCode declares the same file and sound/vibration
     * strings on its own, so both sets must stay equal or the two screens read different values.
     */
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_SOUND = "sound";
    public static final String APP_PREFERENCES_VIBRATION = "vibration";
    public static final String APP_POINTS = "points";
    public static final String APP_FIRST = "first_time";
    public static final String TAG = "MainMenuCode";

    private AlertDialog.Builder exitDialog;
    private boolean sound, vibration;
    private SharedPreferences mSettings;

    /**
     * Set right after another screen of the app is started, so the onPause that follows keeps the
     * music; onPause clears it again, so it covers one pause only.
     */
    private boolean activitySwitchFlag = false;
    /**
     * Holds the AdMob interstitial once it has loaded; it stays null until then and is set back to
     * null after a failed load, which StartClick checks before showing it.
     */
    private InterstitialAd interstitial;
    private Button btnStart;
    private Button btnSettings;
    private Button btnAchievements;
    private Button btnAbout;
    /**
     * Whether StartClick may show an ad at all; it comes from the from_another_screen extra, which
     * SettingsCode sends as false when going back, so that return trip skips the ad.
     */
    private boolean mWillLoad = true;

    private static final  String AD_UNIT_ID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate so it is in place before any view is inflated.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to run before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.main_menu);
        YandexMetrica.reportEvent("Открыли главное меню");

        // Заранее загружаем класс AsyncTask
        try{
            Class.forName("android.os.AsyncTask");
        }
        catch(Throwable ignore){}

        // Находим кнопки
        btnStart = (Button) findViewById(R.id.btnStart);
        btnSettings = (Button) findViewById(R.id.btnSetting);
        btnAchievements = (Button) findViewById(R.id.btnAchievments);
        btnAbout = (Button) findViewById(R.id.btnAbout);

        // One typeface loaded from assets and shared by all four buttons.
        Typeface typeface = Typeface.createFromAsset(getAssets(),"shrift.otf");

        btnStart.setTypeface(typeface);
        btnSettings.setTypeface(typeface);
        btnAchievements.setTypeface(typeface);
        btnAbout.setTypeface(typeface);

        // Получим из настроек данные о звуке и вибрации
        mSettings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        // Defaults when a key is missing: sound on, vibration off.
        sound = mSettings.getBoolean(APP_PREFERENCES_SOUND, true);
        vibration = mSettings.getBoolean(APP_PREFERENCES_VIBRATION, false);

        // APP_FIRST defaults to true, so only a fresh install gets the 10 points; the flag is then
        // stored as false and this block never runs again for that install.
        if (mSettings.getBoolean(APP_FIRST, true)){
            SharedPreferences.Editor editor = mSettings.edit();
            editor.putInt(APP_POINTS, 10); // стартовый бонус дали
            editor.putBoolean(APP_FIRST, false); // убираем первый запуск
            editor.apply();
        }

        // The music service starts only when sound is on; onResume starts it again too, and
        // startService on a running service does not create a second one.
        if (sound){
            startService(new Intent(this, MyMusicService.class));
        }

        // Всплывающее окно. Если сказали выйти, то выходим
        String exittitle = getResources().getString(R.string.Exit_title);
        String exitmessage = getResources().getString(R.string.Exit_message);
        String exityes = getResources().getString(R.string.Exit_yes);
        String exitno = getResources().getString(R.string.Exit_no);

        exitDialog = new AlertDialog.Builder(this);
        exitDialog.setTitle(exittitle);
        exitDialog.setMessage(exitmessage);
        // The positive slot carries the "no" label and only closes the dialog, while the negative
        // slot below carries "yes" and performs the exit.
        exitDialog.setPositiveButton(exitno, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }

        });
        // Exit stops the music if it was on, finishes this activity and then opens the home screen
        // in a new task, so the user lands on the launcher.
        exitDialog.setNegativeButton(exityes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                YandexMetrica.reportEvent("Вышли из игры");
                if (sound){
                    stopService(new Intent(MainMenuCode.this, MyMusicService.class));
                }
                finish();

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // Back key and outside touches do not dismiss the dialog; one of the two buttons must be
        // chosen.
        exitDialog.setCancelable(false);

        // admob ads load
        Bundle extras = new Bundle();
        // AdMob network extra that limits ads to general-audience content.
        extras.putString("max_ad_content_rating", "G");
        // The Yandex interstitial loads alongside the AdMob one, so StartClick has a fallback when
        // AdMob is not ready.
        loadYandexInterstitialAd();
        InterstitialAd.load(this,AD_UNIT_ID,
                new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitial = interstitialAd;
                        // Dismissing the ad continues to level selection, so the ad sits between
                        // the start tap and the next screen.
                        interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                startLevelSelect();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, "Error load admob: " + loadAdError.getMessage());
                        // Cleared so StartClick falls through to the Yandex ad or goes straight
                        // on.
                        interstitial = null;
                    }



        });
        try{
            // Defaults to true when the extra is absent; a launch from the launcher therefore
            // allows an ad, while a return from settings passes false.
            mWillLoad = getIntent().getBooleanExtra("from_another_screen", true);
        }
        catch (Throwable ignore){}
        checkGdpr();
    }

    /**
     * Fallback interstitial created by loadYandexInterstitialAd; StartClick shows it only when
     * AdMob has none and isLoaded reports true.
     */
    com.yandex.mobile.ads.interstitial.InterstitialAd interstitialYandexAd;
    private void loadYandexInterstitialAd(){
        interstitialYandexAd = new com.yandex.mobile.ads.interstitial.InterstitialAd(this);
        interstitialYandexAd.setAdUnitId("YOUR_YANDEX_AD_UNIT_ID");
        // Создание запроса объявления
        final com.yandex.mobile.ads.common.AdRequest adRequest =
                new com.yandex.mobile.ads.common.AdRequest.Builder().build();
        interstitialYandexAd.setInterstitialAdEventListener(new InterstitialAdEventListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "yandex interstitial admob onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {
                Log.d(TAG, "yandex interstitial admob onAdFailedToLoad: " + adRequestError.getCode());
            }

            @Override
            public void onAdShown() {
                Log.d(TAG, "yandex interstitial admob onAdShown");
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "yandex interstitial admob onAdDismissed");
                // As with AdMob, closing this ad goes on to level selection.
                startLevelSelect();
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "yandex interstitial admob onAdClicked");
            }

            @Override
            public void onLeftApplication() {
                Log.d(TAG, "yandex interstitial admob onLeftApplication");
            }

            @Override
            public void onReturnedToApplication() {
                Log.d(TAG, "yandex interstitial admob onReturnedToApplication");
            }

            @Override
            public void onImpression(ImpressionData impressionData) {
                Log.d(TAG, "yandex interstitial admob onImpression");
            }
        });
        // Загрузка объявления...
        interstitialYandexAd.loadAd(adRequest);
    }
    /**
     * Runs only for users in the EEA or with an unknown location. After any successful update,
     * whatever the returned status, it shows the consent dialog; submit stores personalized
     * consent and cancels the dialog. A failed update is logged and sent as an analytics event
     * with the error text.
     */
    private void checkGdpr(){
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        if (consentInformation.isRequestLocationInEeaOrUnknown()) {
            String[] publisherIds = {"YOUR_PUBLISHER_ID"};
            consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                @Override
                public void onConsentInfoUpdated(ConsentStatus consentStatus) {


                    final CancelableDialog dialog = new CancelableDialog(MainMenuCode.this, R.style.Theme_Dialog, R.id.dialog_gdpr);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams layoutParams = window.getAttributes();
                        layoutParams.dimAmount = 0.6f; // Dim level. 0.0 - no dim, 1.0 - completely opaque
                        window.setAttributes(layoutParams);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    }
                    dialog.setContentView(R.layout.dialog_gdpr);
                    Button privacyButton = (Button) dialog.findViewById(R.id.privacy);
                    privacyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("http://privacy.example/privacy.html"));
                            startActivity(intent);
                        }
                    });
                    Button submitButton = (Button) dialog.findViewById(R.id.submit);
                    submitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ConsentInformation consentInformation = ConsentInformation.getInstance(MainMenuCode.this);
                            // Submitting records personalized consent before closing the dialog.
                            consentInformation.setConsentStatus(ConsentStatus.PERSONALIZED);
                            dialog.cancel();
                        }
                    });
                    dialog.setRealCancelable(false);
                    GraphicUtils.animateDialog(dialog);
                    dialog.show();
                }

                @Override
                public void onFailedToUpdateConsentInfo(String errorDescription) {
                    Log.e(TAG, "Error on request consent info update: " + errorDescription);
                    Map<String, Object> eventAttributes = new HashMap<String, Object>();
                    eventAttributes.put("description", errorDescription);
                    YandexMetrica.reportEvent("Не удалось обновить consent info", eventAttributes);
                }
            });
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Treats any active network as connected, whether or not it actually reaches the internet;
        // getActiveNetworkInfo returns null when there is no active network.
        return cm.getActiveNetworkInfo() != null;
    }
    /**
     * Called from StartClick and from both ad dismiss callbacks. CLEAR_TOP removes activities
     * above an existing LevelSelectCode in the task instead of stacking another copy, and the flag
     * is set after starting so the coming onPause keeps the music.
     */
    public void startLevelSelect(){
        if (vibration){
            btnStart.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }

        // Переход в LevelSelectCode
        Intent intent = new Intent(this,LevelSelectCode.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        activitySwitchFlag = true;
    }
    /**
     * Choice order: with ads allowed and a network, show AdMob if loaded, else Yandex if loaded,
     * else go on directly; without either condition, go on directly. For example, online with only
     * the Yandex ad loaded, the Yandex ad shows and onAdDismissed starts level selection.
     */
    public void StartClick(View v) {
        YandexMetrica.reportEvent("Нажали кнопку старт");
        if (mWillLoad && isNetworkConnected()){
            if (interstitial != null) {
                interstitial.show(this);
            } else {
                if (interstitialYandexAd!= null && interstitialYandexAd.isLoaded()){
                    interstitialYandexAd.show();
                }
                else
                {
                    startLevelSelect();
                }
            }
        }
        else{
            startLevelSelect();
        }
    }

    public void SettingsClick(View v) {
        YandexMetrica.reportEvent("Открыли настройки");
        if (vibration){
            btnSettings.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }

        // Переход в Настройки
        Intent intent = new Intent(this,SettingsCode.class);
        // Same pattern as startLevelSelect: haptic tick if vibration is on, CLEAR_TOP start, then
        // the flag so the music survives the pause.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        activitySwitchFlag = true;
    }

    public void AchievementsClick(View v) {
        YandexMetrica.reportEvent("Открыли список ачивок");
        if (vibration){
            btnAchievements.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }

        // Переход в Успехи
        Intent intent = new Intent(this,AchievementsCode.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        activitySwitchFlag = true;
    }

    public void AboutClick(View v) {
        YandexMetrica.reportEvent("Открыли о приложении");
        if (vibration){
            btnAbout.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        //Переход в "Об игре"
        Intent intent = new Intent(this,AboutCode.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        activitySwitchFlag = true;
    }

    /**
     * Back never closes the menu directly; only the "yes" choice in the exit dialog does.
     */
    @Override
    public void onBackPressed() {
        // если на главном окне нажали кнопку назад, то спрашиваем, выйти ли из игры
        exitDialog.show();

    }

    @Override
    public void onPause(){
        super.onPause();
        if(!activitySwitchFlag){
            if (sound){
                stopService(new Intent(this, MyMusicService.class));
            }
        }
        // Reset so a later pause caused by leaving the app stops the music.
        activitySwitchFlag = false;
    }
    @Override
    public void onResume(){
        super.onResume();
        // Starts the music on every resume while sound is on, including the return from another
        // screen where it was left running.
        if (sound){
            startService(new Intent(this, MyMusicService.class));
        }


    }

}
