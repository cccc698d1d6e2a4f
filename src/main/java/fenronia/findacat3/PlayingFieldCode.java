/*
 * Runs one level of a find-the-hidden-cat game. The chosen picture fills catLayout, each touch is
 * tested against a stored cat position for that level, and a hit marks the level done, scores it
 * and moves to the next picture through a two-phase animation. Progress, points, sound and
 * vibration settings, achievements, best times and the elapsed seconds of each level are kept in
 * several SharedPreferences files and the Saver helper; onCreate reads them and the code writes
 * them back as they change. A background Timer counts seconds while the screen is not paused:
 * showTimer stops it on a find, and onAnimationEnd starts a fresh one for the next picture. Misses
 * feed a counter that now and then offers a paid hint, and a small menu offers skipping, hints and
 * sound; after the last picture the finish counter rises and control returns to LevelSelectCode.
 */
package fenronia.findacat3;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.yandex.metrica.YandexMetrica;
import com.yandex.mobile.ads.banner.AdSize;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import fenronia.findacat3.core.Constants;
import fenronia.findacat3.core.Saver;
import fenronia.findacat3.core.utils.AnimationMotionUtils;
import fenronia.findacat3.core.utils.ToastUtils;

public class PlayingFieldCode extends Activity implements Animation.AnimationListener{
	/**
	 * APP_PREFERENCES holds sound, vibration and points. APP_TIMES holds the formatted time for
	 * each level. APP_LEVELS holds the progress string under APP_LEVELS_ELEMENTS. APP_ACHIEVEMENTS
	 * holds the achievement flags and the two counters.
	 */
	public static final String APP_PREFERENCES = "mysettings"; //настройки
	public static final String APP_TIMES = "mytimes"; //время
	public static final String APP_PREFERENCES_SOUND = "sound"; //звук
	public static final String APP_POINTS = "points"; //очки
	public static final String APP_PREFERENCES_VIBRATION = "vibration"; //вибрация
	public static final String APP_LEVELS = "mylevels"; //уровни
	public static final String APP_ACHIEVEMENTS = "myachievements"; //достижения
	public static final String APP_LEVELS_ELEMENTS = "myelements"; //массив уровней
	
	/**
	 * AdMob banner from the layout; if it fails to load it is hidden and the Yandex banner is
	 * loaded in its place.
	 */
	private AdView adView;
	/**
	 * Looked up only inside loadYandexAd, which runs from the AdMob failure callback, so it stays
	 * null until then.
	 */
	private BannerAdView yandexAdView;

	/**
	 * Seconds spent on the current level. onCreate restores it for the level from Saver, the Timer
	 * thread adds one each second, onPause writes it back, and a find or skip resets it to 0.
	 */
	private int timerCount = 0;
	/**
	 * Set while the screen is paused, so the Timer thread does not count that time.
	 */
	private volatile boolean timerPaused = false;
	/**
	 * Misses since this screen opened or since the last find or skip; checkCheater shows its hint
	 * offer when this reaches 7, 15, 23 and so on.
	 */
	private int cheaterCounter = 0;
	/**
	 * Whether a hint was bought on the current level. It is cleared by the next find or skip.
	 */
	private boolean wasHint = false;

	/**
	 * Last animation loaded by the menu and picture-change code; only the phase-one instance gets
	 * this activity as its listener.
	 */
	private Animation anim = null;
	private SharedPreferences mSettings;
	private SharedPreferences mAchiv;
	/**
	 * Spent on hints (3) and skips (10), earned one per find made without a hint, and written
	 * under APP_POINTS by savePoints after each change.
	 */
	private int points; //переменная очков
	private boolean sound, vibration;

	private int levelsCount; //здесь количество уровней
	private String levelsPlaceHolder;
	/**
	 * One slot per level holding 1 once that level's cat is found or the level is skipped,
	 * otherwise the digit loadProgress read; arrayToString turns it into the stored digit string.
	 */
	private byte helperFoundArray[];
	/**
	 * Cat centre for each level as [x, y] in thousandths of catLayout's width and height, filled
	 * by initializeCatsArray and read by onTouchEvent.
	 */
	private int catsArray[][];

	private int catResId; //ресурс картинки котика
  private int catsFoundCount;//количество найденных котиков
  private int endsCount;//количество прошлых игр

	/**
	 * Zero-based level index. It picks the catsArray row, the hints entry, the helperFoundArray
	 * slot, the Saver timer key and the drawable named "c" plus the index.
	 */
	private int pictureNumber; // номер текущего уровеня
	private String hints[];

	/**
	 * Replaced by a new Timer in each startTimer call; showTimer, a paid skip and onDestroy cancel
	 * it.
	 */
	private Timer gameTimer;
	/**
	 * Single-stream pool; mewSound is the sample id played on a find when sound is on, and
	 * onDestroy releases the pool.
	 */
	private SoundPool soundPool;
	private int mewSound;
	private Vibrator vibrator;

	private Context mContext;

	private Button menuBtnSkipLevel, menuBtnHint, menuBtnSound, btnOpenMenu;
	private RelativeLayout catLayout, main;
	/**
	 * isMenuOpened tracks the small menu. firstPartAnim and secondPartAnim tell onAnimationEnd
	 * which change phase it is seeing. wasEndAchivevement tells the finish paths that an end
	 * dialog will navigate. activitySwitchFlag marks that this screen started the next activity
	 * itself, so onPause leaves the music running.
	 */
	private boolean isMenuOpened = false, firstPartAnim, secondPartAnim = false, wasEndAchivevement = false, activitySwitchFlag = false;

	/**
	 * In-memory copies of the stored achievement flags, loaded in onCreate; each is set together
	 * with its stored key, so each badge dialog appears only once.
	 */
	private boolean a_10, a_20, a_30, a_40, a_50, a_60, a_70, a_80,
	a_90, a_100, a_110, a_120, a_130, a_140, a_150, a_160, a_170,
	a_180, a_190, a_200, a_210, a_220, a_230, a_240, a_250, a_260,
	a_270, a_280, a_290, a_300, a_310, a_320, a_330, a_end, a_end3, a_end5;

	public static final String TAG = "PlayingFieldCode";

  @Override
  public void onCreate(Bundle savedInstanceState) 
{
    super.onCreate(savedInstanceState);
    // Fullscreen and no-title are set before setContentView, since Android requires window
    // features to be requested before content is added.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.playing_field);
    YandexMetrica.reportEvent("Запустили игру");

    // Sizes catsArray and helperFoundArray and is the upper limit for catsFoundCount and for the
    // level index that ends the game.
    levelsCount = Constants.CATS_COUNT; //сюда количество уровней

    main = (RelativeLayout) findViewById(R.id.layout3);
    catLayout = (RelativeLayout) findViewById(R.id.mainlayoutid1);

    menuBtnSkipLevel = (Button) findViewById(R.id.button1); //кнопка пропуск
    menuBtnHint  = (Button) findViewById(R.id.button2);
    menuBtnSound = (Button) findViewById(R.id.button3);
    btnOpenMenu  = (Button) findViewById(R.id.button4);

    // The three menu buttons start hidden; openMenu and closeMenu toggle them.
    menuBtnSkipLevel.setVisibility(View.INVISIBLE);
  	menuBtnHint.setVisibility(View.INVISIBLE);
  	menuBtnSound.setVisibility(View.INVISIBLE);

    mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
    vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    // With nothing stored, sound defaults to on, vibration to off and points to 0.
    sound = mSettings.getBoolean(APP_PREFERENCES_SOUND, true);
    vibration = mSettings.getBoolean(APP_PREFERENCES_VIBRATION, false);
    points = mSettings.getInt(APP_POINTS, 0);

    //Загрузка данных о достижениях
    mAchiv = getSharedPreferences(APP_ACHIEVEMENTS, Context.MODE_PRIVATE);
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

    catsFoundCount = mAchiv.getInt("cat_f_count", 0);
    endsCount = mAchiv.getInt("end_count", 0);

    // Clamps a stored count above levelsCount and writes the clamped value back, so later loads
    // agree.
    if(catsFoundCount > levelsCount){catsFoundCount = levelsCount; saveIntAchievement("cat_f_count", levelsCount);}
    // Five finishes is the highest end badge, so larger stored values are cut to 5 and saved.
    if(endsCount > 5){endsCount = 5; saveIntAchievement("end_count", 5);}
    //конец загрузки

    hints = getResources().getStringArray(R.array.hints);

    //звук
    soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
    // load returns the sample id that the touch handler passes to play on each find.
    mewSound = soundPool.load(this, R.raw.mew_sound, 1);

    // The button image follows the stored sound setting; btn_sound swaps it later.
    if(!sound) menuBtnSound.setBackgroundResource(getApplicationContext().getResources().getIdentifier("btnmini_sound_off", "drawable", getPackageName()));
	  else menuBtnSound.setBackgroundResource(getApplicationContext().getResources().getIdentifier("btnmini_sound_on", "drawable", getPackageName()));

    mContext = this;
    // The level arrives as a string extra. A missing extras bundle or non-numeric text makes this
    // line throw, and the screen does not start.
    pictureNumber = Integer.parseInt(getIntent().getExtras().getString("what_level_selected"));
    // helperFoundArray must exist before loadProgress fills it, and catsArray before any touch is
    // tested.
    helperFoundArray = new byte[levelsCount];
    initializeCatsArray();
    loadProgress();//загрузка прогресса

    // Drawable name is "c" plus the level index, so level 12 uses c12.
    catResId = getApplicationContext().getResources().getIdentifier("c"+Integer.toString(pictureNumber), "drawable", getPackageName());//отображение правильной картинки
    catLayout.setBackgroundResource(catResId);

    // Resumes the seconds that onPause saved for this level, so leaving and reopening a level
    // keeps counting from where it stopped; finds and skips store 0 under this key.
    timerCount = Saver.getInt("TimerCount "+Integer.toString(pictureNumber), "CheaterFile", getApplicationContext()); //загрузка времени игры
    startTimer();
    collectGarbage();

	adView = (AdView)findViewById(R.id.adView);
	Bundle extras = new Bundle();
	// Network extras limit AdMob banners to content rated G.
	extras.putString("max_ad_content_rating", "G");
	AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
	adView.loadAd(adRequest);

	// On AdMob failure the error code is sent as an analytics event, the banner is removed from
	// the layout with GONE and the Yandex banner is tried; that banner's own failure is only
	// logged.
	adView.setAdListener(new AdListener() {

		@Override
		public void onAdFailedToLoad(LoadAdError loadAdError) {
			Map<String, Object> eventAttributes = new HashMap<String, Object>();
			eventAttributes.put("Error code", loadAdError.getCode());
			YandexMetrica.reportEvent("При загрузке рекламы от гугл произошла ошибка", eventAttributes);
			adView.setVisibility(View.GONE);
			loadYandexAd();
		}
	});
}

  /**
   * Sets up the Yandex banner from the layout with an ad unit id and a fixed 320x50 size. It
   * attaches a listener that only logs success or failure, then starts the load.
   */
  private void loadYandexAd() {
	  String adUnitId = "YOUR_YANDEX_AD_UNIT_ID";
	  yandexAdView = (BannerAdView) findViewById(R.id.yandex_banner);
	  yandexAdView.setAdUnitId(adUnitId);
	  yandexAdView.setVisibility(View.VISIBLE);

	  AdSize adSize = AdSize.BANNER_320x50;
	  yandexAdView.setAdSize(adSize);

	  final com.yandex.mobile.ads.common.AdRequest request = new com.yandex.mobile.ads.common.AdRequest.Builder().build();
	  yandexAdView.setBannerAdEventListener(new BannerAdEventListener() {
		@Override
		public void onAdLoaded() {
			Log.d(TAG, "yandex admob onAdLoaded");
		}

		@Override
		public void onAdFailedToLoad(AdRequestError adRequestError) {
			Log.d(TAG, "yandex admob onAdFailedToLoad: " + adRequestError.getCode());
		}

		@Override
		public void onAdClicked() {}

		@Override
		public void onLeftApplication() {}

		@Override
		public void onReturnedToApplication() {}

		@Override
		public void onImpression(ImpressionData impressionData) {}
	});

	  yandexAdView.loadAd(request);
  }

  /**
   * Allocates one [x, y] pair per level and fills rows 0 through 329 with cat centres in
   * thousandths of the picture's width and height. For example, row 0 (451, 370) on a layout 1000
   * pixels wide and 2000 high is the point (451, 740).
   */
  void initializeCatsArray()
{
    catsArray = new int[levelsCount][2];
    catsArray[0][0] = 451; catsArray[0][1] = 370;
    catsArray[1][0] = 20; catsArray[1][1] = 875;
    catsArray[2][0] = 749; catsArray[2][1] = 815;
    catsArray[3][0] = 386; catsArray[3][1] = 567;
    catsArray[4][0] = 751; catsArray[4][1] = 377;
    catsArray[5][0] = 74; catsArray[5][1] = 661;
    catsArray[6][0] = 545; catsArray[6][1] = 382;
    catsArray[7][0] = 225; catsArray[7][1] = 526;
    catsArray[8][0] = 686; catsArray[8][1] = 523;
    catsArray[9][0] = 907; catsArray[9][1] = 689;
    catsArray[10][0] = 250; catsArray[10][1] = 709;
    catsArray[11][0] = 394; catsArray[11][1] = 960;
    catsArray[12][0] = 89; catsArray[12][1] = 361;
    catsArray[13][0] = 494; catsArray[13][1] = 359;
    catsArray[14][0] = 643; catsArray[14][1] = 328; 
    catsArray[15][0] = 244; catsArray[15][1] = 365; 
    catsArray[16][0] = 147; catsArray[16][1] = 704; 
    catsArray[17][0] = 767; catsArray[17][1] = 641;
    catsArray[18][0] = 594; catsArray[18][1] = 833;
    catsArray[19][0] = 78; catsArray[19][1] = 505;
    catsArray[20][0] = 330; catsArray[20][1] = 430;
    catsArray[21][0] = 118; catsArray[21][1] = 295;
    catsArray[22][0] = 563; catsArray[22][1] = 817;
    catsArray[23][0] = 879; catsArray[23][1] = 610;
    catsArray[24][0] = 728; catsArray[24][1] = 441;
    catsArray[25][0] = 214; catsArray[25][1] = 629;
    catsArray[26][0] = 987; catsArray[26][1] = 581;
    catsArray[27][0] = 986; catsArray[27][1] = 366;
    catsArray[28][0] = 19; catsArray[28][1] = 310;
    catsArray[29][0] = 952; catsArray[29][1] = 205;
    catsArray[30][0] = 85; catsArray[30][1] = 661;
    catsArray[31][0] = 653; catsArray[31][1] = 885;
    catsArray[32][0] = 842; catsArray[32][1] = 712;
    catsArray[33][0] = 732; catsArray[33][1] = 384;
    catsArray[34][0] = 87; catsArray[34][1] = 893;
    catsArray[35][0] = 519; catsArray[35][1] = 515;
    catsArray[36][0] = 61; catsArray[36][1] = 405;
    catsArray[37][0] = 117; catsArray[37][1] = 443;
    catsArray[38][0] = 970; catsArray[38][1] = 689;
    catsArray[39][0] = 331; catsArray[39][1] = 245;
    catsArray[40][0] = 841; catsArray[40][1] = 411;
    catsArray[41][0] = 40; catsArray[41][1] = 827;
    catsArray[42][0] = 906; catsArray[42][1] = 236;
    catsArray[43][0] = 469; catsArray[43][1] = 687;
    catsArray[44][0] = 866; catsArray[44][1] = 409;
    catsArray[45][0] = 586; catsArray[45][1] = 737;
    catsArray[46][0] = 881; catsArray[46][1] = 408;
    catsArray[47][0] = 288; catsArray[47][1] = 697;
    catsArray[48][0] = 755; catsArray[48][1] = 547;
    catsArray[49][0] = 991; catsArray[49][1] = 629;
    catsArray[50][0] = 154; catsArray[50][1] = 593;
    catsArray[51][0] = 69; catsArray[51][1] = 871;
    catsArray[52][0] = 684; catsArray[52][1] = 704;
    catsArray[53][0] = 607; catsArray[53][1] = 574;
    catsArray[54][0] = 856; catsArray[54][1] = 789;
    catsArray[55][0] = 260; catsArray[55][1] = 594;
    catsArray[56][0] = 902; catsArray[56][1] = 714;
    catsArray[57][0] = 356; catsArray[57][1] = 735;
    catsArray[58][0] = 259; catsArray[58][1] = 735;
    catsArray[59][0] = 823; catsArray[59][1] = 466;
    catsArray[60][0] = 962; catsArray[60][1] = 639;
    catsArray[61][0] = 658; catsArray[61][1] = 651;
    catsArray[62][0] = 441; catsArray[62][1] = 554;
    catsArray[63][0] = 77; catsArray[63][1] = 778;
    catsArray[64][0] = 131; catsArray[64][1] = 703;
    catsArray[65][0] = 283; catsArray[65][1] = 603;
    catsArray[66][0] = 578; catsArray[66][1] = 497;
    catsArray[67][0] = 404; catsArray[67][1] = 673;
    catsArray[68][0] = 499; catsArray[68][1] = 561;
    catsArray[69][0] = 984; catsArray[69][1] = 637;
    catsArray[70][0] = 736; catsArray[70][1] = 884;
    catsArray[71][0] = 868; catsArray[71][1] = 605;
    catsArray[72][0] = 161; catsArray[72][1] = 807;
    catsArray[73][0] = 929; catsArray[73][1] = 702;
    catsArray[74][0] = 865; catsArray[74][1] = 260;
    catsArray[75][0] = 793; catsArray[75][1] = 412;
    catsArray[76][0] = 621; catsArray[76][1] = 878;
    catsArray[77][0] = 686; catsArray[77][1] = 736;
    catsArray[78][0] = 378; catsArray[78][1] = 330;
    catsArray[79][0] = 269; catsArray[79][1] = 798;
    catsArray[80][0] = 36; catsArray[80][1] = 782;
    catsArray[81][0] = 302; catsArray[81][1] = 627;
    catsArray[82][0] = 501; catsArray[82][1] = 631;
    catsArray[83][0] = 650; catsArray[83][1] = 584;
    catsArray[84][0] = 747; catsArray[84][1] = 394;
    catsArray[85][0] = 884; catsArray[85][1] = 326;
    catsArray[86][0] = 47; catsArray[86][1] = 824;
    catsArray[87][0] = 441; catsArray[87][1] = 642;
    catsArray[88][0] = 230; catsArray[88][1] = 812;
    catsArray[89][0] = 115; catsArray[89][1] = 898;
    catsArray[90][0] = 718; catsArray[90][1] = 552;
    catsArray[91][0] = 573; catsArray[91][1] = 791;
    catsArray[92][0] = 80; catsArray[92][1] = 870;
    catsArray[93][0] = 431; catsArray[93][1] = 800;
    catsArray[94][0] = 64; catsArray[94][1] = 853;
    catsArray[95][0] = 154; catsArray[95][1] = 701;
    catsArray[96][0] = 753; catsArray[96][1] = 466;
    catsArray[97][0] = 840; catsArray[97][1] = 833;
    catsArray[98][0] = 791; catsArray[98][1] = 574;
    catsArray[99][0] = 886; catsArray[99][1] = 330;
    catsArray[100][0] = 445; catsArray[100][1] = 593;
    catsArray[101][0] = 640; catsArray[101][1] = 842;
    catsArray[102][0] = 794; catsArray[102][1] = 210;
    catsArray[103][0] = 892; catsArray[103][1] = 616;
    catsArray[104][0] = 590; catsArray[104][1] = 956;
    catsArray[105][0] = 83; catsArray[105][1] = 898;
    catsArray[106][0] = 271; catsArray[106][1] = 842;
    catsArray[107][0] = 108; catsArray[107][1] = 690;
    catsArray[108][0] = 799; catsArray[108][1] = 701;
    catsArray[109][0] = 888; catsArray[109][1] = 686;
    catsArray[110][0] = 204; catsArray[110][1] = 517;
    catsArray[111][0] = 130; catsArray[111][1] = 602;
    catsArray[112][0] = 185; catsArray[112][1] = 374;
    catsArray[113][0] = 106; catsArray[113][1] = 303;
    catsArray[114][0] = 235; catsArray[114][1] = 635;
    catsArray[115][0] = 236; catsArray[115][1] = 613;
    catsArray[116][0] = 53; catsArray[116][1] = 315;
    catsArray[117][0] = 468; catsArray[117][1] = 866;
    catsArray[118][0] = 837; catsArray[118][1] = 492;
    catsArray[119][0] = 213; catsArray[119][1] = 918;
    catsArray[120][0] = 181; catsArray[120][1] = 632;
    catsArray[121][0] = 423; catsArray[121][1] = 818;
    catsArray[122][0] = 424; catsArray[122][1] = 472;
    catsArray[123][0] = 848; catsArray[123][1] = 452;
    catsArray[124][0] = 941; catsArray[124][1] = 622;
    catsArray[125][0] = 270; catsArray[125][1] = 879;
    catsArray[126][0] = 898; catsArray[126][1] = 555;
    catsArray[127][0] = 531; catsArray[127][1] = 318;
    catsArray[128][0] = 111; catsArray[128][1] = 524;
    catsArray[129][0] = 877; catsArray[129][1] = 717;
    catsArray[130][0] = 306; catsArray[130][1] = 457;
    catsArray[131][0] = 193; catsArray[131][1] = 714;
    catsArray[132][0] = 219; catsArray[132][1] = 689;
    catsArray[133][0] = 869; catsArray[133][1] = 798;
    catsArray[134][0] = 830; catsArray[134][1] = 875;
    catsArray[135][0] = 837; catsArray[135][1] = 382;
    catsArray[136][0] = 236; catsArray[136][1] = 630;
    catsArray[137][0] = 412; catsArray[137][1] = 616;
    catsArray[138][0] = 514; catsArray[138][1] = 851;
    catsArray[139][0] = 779; catsArray[139][1] = 592;
    catsArray[140][0] = 937; catsArray[140][1] = 792;
    catsArray[141][0] = 910; catsArray[141][1] = 614;
    catsArray[142][0] = 734; catsArray[142][1] = 807;
    catsArray[143][0] = 656; catsArray[143][1] = 893;
    catsArray[144][0] = 129; catsArray[144][1] = 881;
    catsArray[145][0] = 280; catsArray[145][1] = 844;
    catsArray[146][0] = 944; catsArray[146][1] = 536;
    catsArray[147][0] = 250; catsArray[147][1] = 606;
    catsArray[148][0] = 937; catsArray[148][1] = 249;
    catsArray[149][0] = 700; catsArray[149][1] = 276;
    catsArray[150][0] = 30; catsArray[150][1] = 471;
    catsArray[151][0] = 205; catsArray[151][1] = 798;
    catsArray[152][0] = 132; catsArray[152][1] = 498;
    catsArray[153][0] = 943; catsArray[153][1] = 232;
    catsArray[154][0] = 909; catsArray[154][1] = 307;
    catsArray[155][0] = 258; catsArray[155][1] = 814;
    catsArray[156][0] = 124; catsArray[156][1] = 290;
    catsArray[157][0] = 760; catsArray[157][1] = 623;
    catsArray[158][0] = 826; catsArray[158][1] = 343;
    catsArray[159][0] = 360; catsArray[159][1] = 758;
    catsArray[160][0] = 78; catsArray[160][1] = 409;
    catsArray[161][0] = 304; catsArray[161][1] = 929;
    catsArray[162][0] = 186; catsArray[162][1] = 314;
    catsArray[163][0] = 771; catsArray[163][1] = 456;
    catsArray[164][0] = 106; catsArray[164][1] = 284;
    catsArray[165][0] = 223; catsArray[165][1] = 577;
    catsArray[166][0] = 85; catsArray[166][1] = 888;
    catsArray[167][0] = 777; catsArray[167][1] = 306;
    catsArray[168][0] = 933; catsArray[168][1] = 683;
    catsArray[169][0] = 318; catsArray[169][1] = 688;
    catsArray[170][0] = 453; catsArray[170][1] = 329;
    catsArray[171][0] = 873; catsArray[171][1] = 317;
    catsArray[172][0] = 776; catsArray[172][1] = 589;
    catsArray[173][0] = 231; catsArray[173][1] = 249;
    catsArray[174][0] = 248; catsArray[174][1] = 735;
    catsArray[175][0] = 256; catsArray[175][1] = 315;
    catsArray[176][0] = 397; catsArray[176][1] = 617;
    catsArray[177][0] = 798; catsArray[177][1] = 499;
    catsArray[178][0] = 733; catsArray[178][1] = 676;
    catsArray[179][0] = 841; catsArray[179][1] = 343;
    catsArray[180][0] = 629; catsArray[180][1] = 730;
    catsArray[181][0] = 57; catsArray[181][1] = 260;
    catsArray[182][0] = 556; catsArray[182][1] = 664;
    catsArray[183][0] = 408; catsArray[183][1] = 583;
    catsArray[184][0] = 914; catsArray[184][1] = 721;
    catsArray[185][0] = 971; catsArray[185][1] = 532;
    catsArray[186][0] = 850; catsArray[186][1] = 419;
    catsArray[187][0] = 682; catsArray[187][1] = 651;
    catsArray[188][0] = 397; catsArray[188][1] = 770;
    catsArray[189][0] = 166; catsArray[189][1] = 694;
    catsArray[190][0] = 824; catsArray[190][1] = 681;
    catsArray[191][0] = 918; catsArray[191][1] = 774;
    catsArray[192][0] = 676; catsArray[192][1] = 610;
    catsArray[193][0] = 891; catsArray[193][1] = 728;
    catsArray[194][0] = 71; catsArray[194][1] = 520;
    catsArray[195][0] = 167; catsArray[195][1] = 910;
    catsArray[196][0] = 390; catsArray[196][1] = 953;
    catsArray[197][0] = 65; catsArray[197][1] = 573;
    catsArray[198][0] = 22; catsArray[198][1] = 794;
    catsArray[199][0] = 665; catsArray[199][1] = 579;
    catsArray[200][0] = 524; catsArray[200][1] = 507;
    catsArray[201][0] = 27; catsArray[201][1] = 708;
    catsArray[202][0] = 313; catsArray[202][1] = 742;
    catsArray[203][0] = 354; catsArray[203][1] = 798;
    catsArray[204][0] = 214; catsArray[204][1] = 401;
    catsArray[205][0] = 933; catsArray[205][1] = 319;
    catsArray[206][0] = 515; catsArray[206][1] = 674;
    catsArray[207][0] = 530; catsArray[207][1] = 249;
    catsArray[208][0] = 717; catsArray[208][1] = 930;
    catsArray[209][0] = 881; catsArray[209][1] = 727;
    catsArray[210][0] = 388; catsArray[210][1] = 730;
    catsArray[211][0] = 525; catsArray[211][1] = 445;
    catsArray[212][0] = 607; catsArray[212][1] = 700;
    catsArray[213][0] = 744; catsArray[213][1] = 638;
    catsArray[214][0] = 267; catsArray[214][1] = 590;
    catsArray[215][0] = 148; catsArray[215][1] = 570;
    catsArray[216][0] = 96; catsArray[216][1] = 656;
    catsArray[217][0] = 489; catsArray[217][1] = 898;
    catsArray[218][0] = 809; catsArray[218][1] = 332;
    catsArray[219][0] = 334; catsArray[219][1] = 568;
    catsArray[220][0] = 393; catsArray[220][1] = 586;
    catsArray[221][0] = 132; catsArray[221][1] = 416;
    catsArray[222][0] = 531; catsArray[222][1] = 892;
    catsArray[223][0] = 814; catsArray[223][1] = 743;
    catsArray[224][0] = 601; catsArray[224][1] = 293;
    catsArray[225][0] = 951; catsArray[225][1] = 517;
    catsArray[226][0] = 206; catsArray[226][1] = 835;
    catsArray[227][0] = 170; catsArray[227][1] = 596;
    catsArray[228][0] = 180; catsArray[228][1] = 646;
    catsArray[229][0] = 374; catsArray[229][1] = 363;
    catsArray[230][0] = 166; catsArray[230][1] = 317;
    catsArray[231][0] = 516; catsArray[231][1] = 441;
    catsArray[232][0] = 240; catsArray[232][1] = 664;
    catsArray[233][0] = 531; catsArray[233][1] = 608;
    catsArray[234][0] = 733; catsArray[234][1] = 814;
    catsArray[235][0] = 574; catsArray[235][1] = 883;
    catsArray[236][0] = 516; catsArray[236][1] = 847;
    catsArray[237][0] = 749; catsArray[237][1] = 572;
    catsArray[238][0] = 792; catsArray[238][1] = 479;
    catsArray[239][0] = 565; catsArray[239][1] = 278;
    catsArray[240][0] = 877; catsArray[240][1] = 701;
    catsArray[241][0] = 369; catsArray[241][1] = 477;
    catsArray[242][0] = 406; catsArray[242][1] = 270;
    catsArray[243][0] = 287; catsArray[243][1] = 396;
    catsArray[244][0] = 440; catsArray[244][1] = 537;
    catsArray[245][0] = 119; catsArray[245][1] = 575;
    catsArray[246][0] = 594; catsArray[246][1] = 638;
    catsArray[247][0] = 235; catsArray[247][1] = 502;
    catsArray[248][0] = 393; catsArray[248][1] = 450;
    catsArray[249][0] = 675; catsArray[249][1] = 470;
    catsArray[250][0] = 431; catsArray[250][1] = 641;
    catsArray[251][0] = 208; catsArray[251][1] = 594;
    catsArray[252][0] = 724; catsArray[252][1] = 357;
    catsArray[253][0] = 426; catsArray[253][1] = 422;
    catsArray[254][0] = 428; catsArray[254][1] = 565;
    catsArray[255][0] = 218; catsArray[255][1] = 661;
    catsArray[256][0] = 776; catsArray[256][1] = 356;
    catsArray[257][0] = 81; catsArray[257][1] = 515;
    catsArray[258][0] = 426; catsArray[258][1] = 895;
    catsArray[259][0] = 645; catsArray[259][1] = 676;
    catsArray[260][0] = 868; catsArray[260][1] = 441;
    catsArray[261][0] = 161; catsArray[261][1] = 735;
    catsArray[262][0] = 193; catsArray[262][1] = 473;
    catsArray[263][0] = 126; catsArray[263][1] = 454;
    catsArray[264][0] = 281; catsArray[264][1] = 677;
    catsArray[265][0] = 238; catsArray[265][1] = 496;
    catsArray[266][0] = 861; catsArray[266][1] = 588;
    catsArray[267][0] = 103; catsArray[267][1] = 501;
    catsArray[268][0] = 47; catsArray[268][1] = 647;
    catsArray[269][0] = 242; catsArray[269][1] = 507;
    catsArray[270][0] = 506; catsArray[270][1] = 446;
    catsArray[271][0] = 692; catsArray[271][1] = 495;
    catsArray[272][0] = 387; catsArray[272][1] = 454;
    catsArray[273][0] = 536; catsArray[273][1] = 817;
    catsArray[274][0] = 301; catsArray[274][1] = 676;
    catsArray[275][0] = 695; catsArray[275][1] = 538;
    catsArray[276][0] = 965; catsArray[276][1] = 537;
    catsArray[277][0] = 501; catsArray[277][1] = 398;
    catsArray[278][0] = 802; catsArray[278][1] = 337;
    catsArray[279][0] = 337; catsArray[279][1] = 800;
    catsArray[280][0] = 881; catsArray[280][1] = 184;
    catsArray[281][0] = 280; catsArray[281][1] = 647;
    catsArray[282][0] = 269; catsArray[282][1] = 461;
    catsArray[283][0] = 69; catsArray[283][1] = 588;
    catsArray[284][0] = 972; catsArray[284][1] = 435;
    catsArray[285][0] = 515; catsArray[285][1] = 582;
    catsArray[286][0] = 947; catsArray[286][1] = 884;
    catsArray[287][0] = 515; catsArray[287][1] = 596;
    catsArray[288][0] = 142; catsArray[288][1] = 594;
    catsArray[289][0] = 341; catsArray[289][1] = 667;
    catsArray[290][0] = 341; catsArray[290][1] = 563;
    catsArray[291][0] = 87; catsArray[291][1] = 251;
    catsArray[292][0] = 156; catsArray[292][1] = 584;
    catsArray[293][0] = 530; catsArray[293][1] = 300;
    catsArray[294][0] = 758; catsArray[294][1] = 671;
    catsArray[295][0] = 44; catsArray[295][1] = 620;
    catsArray[296][0] = 461; catsArray[296][1] = 606;
    catsArray[297][0] = 592; catsArray[297][1] = 427;
    catsArray[298][0] = 766; catsArray[298][1] = 578;
    catsArray[299][0] = 573; catsArray[299][1] = 192;
    catsArray[300][0] = 733; catsArray[300][1] = 773;
    catsArray[301][0] = 726; catsArray[301][1] = 594;
    catsArray[302][0] = 830; catsArray[302][1] = 420;
    catsArray[303][0] = 369; catsArray[303][1] = 673;
    catsArray[304][0] = 639; catsArray[304][1] = 261;
    catsArray[305][0] = 787; catsArray[305][1] = 516;
    catsArray[306][0] = 25; catsArray[306][1] = 736;
    catsArray[307][0] = 796; catsArray[307][1] = 395;
    catsArray[308][0] = 193; catsArray[308][1] = 626;
    catsArray[309][0] = 14; catsArray[309][1] = 845;
    catsArray[310][0] = 650; catsArray[310][1] = 691;
    catsArray[311][0] = 726; catsArray[311][1] = 517;
    catsArray[312][0] = 509; catsArray[312][1] = 744;
    catsArray[313][0] = 130; catsArray[313][1] = 624;
    catsArray[314][0] = 533; catsArray[314][1] = 840;
    catsArray[315][0] = 874; catsArray[315][1] = 497;
    catsArray[316][0] = 69; catsArray[316][1] = 705;
    catsArray[317][0] = 467; catsArray[317][1] = 877;
    catsArray[318][0] = 188; catsArray[318][1] = 668;
    catsArray[319][0] = 630; catsArray[319][1] = 511;
    catsArray[320][0] = 377; catsArray[320][1] = 797;
    catsArray[321][0] = 606; catsArray[321][1] = 344;
    catsArray[322][0] = 90; catsArray[322][1] = 814;
    catsArray[323][0] = 754; catsArray[323][1] = 768;
    catsArray[324][0] = 457; catsArray[324][1] = 564;
    catsArray[325][0] = 789; catsArray[325][1] = 715;
    catsArray[326][0] = 917; catsArray[326][1] = 450;
    catsArray[327][0] = 525; catsArray[327][1] = 803;
    catsArray[328][0] = 592; catsArray[328][1] = 266;
    catsArray[329][0] = 361; catsArray[329][1] = 634;
}

    /**
     * Writes one flag into the achievements file; apply updates memory at once and writes to disk
     * in the background, so the touch handler does not wait on storage.
     */
    private void saveBooleanAchievement(String key, boolean bool)
{//сохранение достижения (бул)
        SharedPreferences.Editor editor = mAchiv.edit();
        editor.putBoolean(key, bool);
        editor.apply();//внесение изменений
    }

    /**
     * Same as saveBooleanAchievement, used for the cat_f_count and end_count counters.
     */
    private void saveIntAchievement (String key, int value) // только для целочисленых (cat_f_count,end_count)
{//сохранение достижения (инт)
        SharedPreferences.Editor editor = mAchiv.edit();
        editor.putInt(key, value);
        editor.apply(); //внесение изменений
    }

    /**
     * Builds one dialog, then tests each cat-count threshold from 10 to 330 in steps of 10 and the
     * finish counts 1, 3 and 5. A block fires only when the count equals its threshold exactly and
     * its flag is still false. It then sets the flag in memory and storage, puts the badge on the
     * shared dialog and shows it. catsFoundCount and endsCount each match at most one threshold,
     * so one call runs at most one cat block and one end block. If both run, the later one sets
     * the dialog's image and button.
     */
    private void checkAndShowAchievement()
{//проверка достижений
    	// Font from assets, applied to the dialog's button and text.
    	Typeface face = Typeface.createFromAsset(getAssets(), "shrift.otf");
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.achievements_dialog);
        // Not cancelable, so only the button closes the dialog or, for end badges, leaves the
        // screen.
        dialog.setCancelable(false);
        final Button button = (Button) dialog.findViewById(R.id.Button01);
        TextView sometext=(TextView)dialog.findViewById(R.id.TextView01);
        button.setTypeface(face);
        sometext.setTypeface(face);
        final ImageView achievement = (ImageView) dialog.findViewById(R.id.ImageView01);

        // Example: the tenth find makes catsFoundCount 10 while a_10 is false, so the badge is
        // stored and shown; on later calls a_10 is true and the block is skipped.
        if((catsFoundCount==10)&&(!a_10))
        {YandexMetrica.reportEvent("Нашли 10 котов");
            a_10 = true;
            saveBooleanAchievement("a_10", true);
            achievement.setImageResource(R.drawable.a_10);
            // Plain badges only cancel the dialog; the next picture's change animation has already
            // been started behind it by the caller.
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();
        }

        if((catsFoundCount==20)&&(!a_20))
{        a_20 = true;
            saveBooleanAchievement("a_20", true);
            achievement.setImageResource(R.drawable.a_20);
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();
        }

        if((catsFoundCount==30)&&(!a_30))
        {
        a_30 = true;
            saveBooleanAchievement("a_30", true);
            achievement.setImageResource(R.drawable.a_30);
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();
        }

        if((catsFoundCount==40)&&(!a_40))
        {
        a_40 = true;
            saveBooleanAchievement("a_40", true);
            achievement.setImageResource(R.drawable.a_40);
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();
        }

        // Same pattern as the blocks above; the milestones 10, 50, 100, 200 and 300 to 330 also
        // send an analytics event.
        if((catsFoundCount==50)&&(!a_50))
        {YandexMetrica.reportEvent("Нашли 50 котов");
        a_50 = true;
            saveBooleanAchievement("a_50", true);
            achievement.setImageResource(R.drawable.a_50);
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();

        }

        if((catsFoundCount==60)&&(!a_60))
        {
        a_60 = true;
            saveBooleanAchievement("a_60", true);
            achievement.setImageResource(R.drawable.a_60);
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();

        }

        if((catsFoundCount==70)&&(!a_70))
        {
        a_70 = true;
            saveBooleanAchievement("a_70", true);
            achievement.setImageResource(R.drawable.a_70);
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();
        }

        if((catsFoundCount==80)&&(!a_80))
        {
        a_80 = true;
            saveBooleanAchievement("a_80", true);
            achievement.setImageResource(R.drawable.a_80);
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();

        }
        if((catsFoundCount==90)&&(!a_90))
        {
        a_90 = true;
            saveBooleanAchievement("a_90", true);
            achievement.setImageResource(R.drawable.a_90);
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();

        }

        if((catsFoundCount==100)&&(!a_100))
        {YandexMetrica.reportEvent("Нашли 100 котов");
            a_100 = true;
                saveBooleanAchievement("a_100", true);
                achievement.setImageResource(R.drawable.a_100);
                button.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                            dialog.cancel();
                    }
                });
                dialog.show();

            }
        if((catsFoundCount==110)&&(!a_110))
        {
        a_110 = true;
            saveBooleanAchievement("a_110", true);
            achievement.setImageResource(R.drawable.a_110);
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();
        }
        if((catsFoundCount==120)&&(!a_120))
        {
        a_120 = true;
            saveBooleanAchievement("a_120", true);
            achievement.setImageResource(R.drawable.a_120);
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();

        }
        if((catsFoundCount==130)&&(!a_130))
        {
        a_130 = true;
            saveBooleanAchievement("a_130", true);
            achievement.setImageResource(R.drawable.a_130);
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();
        }
        if((catsFoundCount==140)&&(!a_140))
        {
        a_140 = true;
            saveBooleanAchievement("a_140", true);
            achievement.setImageResource(R.drawable.a_140);
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();

        }
        if((catsFoundCount==150)&&(!a_150))
        {
        a_150 = true;
            saveBooleanAchievement("a_150", true);
            achievement.setImageResource(R.drawable.a_150);
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();

        }
        if((catsFoundCount==160)&&(!a_160))
        {
        a_160 = true;
            saveBooleanAchievement("a_160", true);
            achievement.setImageResource(R.drawable.a_160);
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();

        }
        if((catsFoundCount==170)&&(!a_170))
        {
        a_170 = true;
            saveBooleanAchievement("a_170", true);
            achievement.setImageResource(R.drawable.a_170);
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();

        }
        if((catsFoundCount==180)&&(!a_180))
        {
        a_180 = true;
            saveBooleanAchievement("a_180", true);
            achievement.setImageResource(R.drawable.a_180);
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();

        }
        if((catsFoundCount==190)&&(!a_190))
        {
        a_190 = true;
            saveBooleanAchievement("a_190", true);
            achievement.setImageResource(R.drawable.a_190);
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();

        }
        if((catsFoundCount==200)&&(!a_200))
        {YandexMetrica.reportEvent("Нашли 200 котов");
            a_200 = true;
                saveBooleanAchievement("a_200", true);
                achievement.setImageResource(R.drawable.a_200);
                button.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                            dialog.cancel();
                    }
                });
                dialog.show();

            }
        if((catsFoundCount==210)&&(!a_210))
        {
        a_210 = true;
            saveBooleanAchievement("a_210", true);
            achievement.setImageResource(R.drawable.a_210);
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();

        }
        if((catsFoundCount==220)&&(!a_220))
        {
        a_220 = true;
            saveBooleanAchievement("a_220", true);
            achievement.setImageResource(R.drawable.a_220);
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();

        }
        if((catsFoundCount==230)&&(!a_230))
        {
        a_230 = true;
            saveBooleanAchievement("a_230", true);
            achievement.setImageResource(R.drawable.a_230);
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();

        }
        if((catsFoundCount==240)&&(!a_240))
        {
        a_240 = true;
            saveBooleanAchievement("a_240", true);
            achievement.setImageResource(R.drawable.a_240);

            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();

        }
        if((catsFoundCount==250)&&(!a_250))
        {
        a_250 = true;
            saveBooleanAchievement("a_250", true);
            achievement.setImageResource(R.drawable.a_250);

            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();

        }
        if((catsFoundCount==260)&&(!a_260))
        {
        a_260 = true;
            saveBooleanAchievement("a_260", true);
            achievement.setImageResource(R.drawable.a_260);

            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();

        }
        if((catsFoundCount==270)&&(!a_270))
        {
        a_270 = true;
            saveBooleanAchievement("a_270", true);
            achievement.setImageResource(R.drawable.a_270);

            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();

        }
        if((catsFoundCount==280)&&(!a_280))
        {
        a_280 = true;
            saveBooleanAchievement("a_280", true);
            achievement.setImageResource(R.drawable.a_280);

            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();

        }
        if((catsFoundCount==290)&&(!a_290))
        {
        a_290 = true;
            saveBooleanAchievement("a_290", true);
            achievement.setImageResource(R.drawable.a_290);

            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();

        }
        if((catsFoundCount==300)&&(!a_300))
        {YandexMetrica.reportEvent("Нашли 300 котов");
        a_300 = true;
            saveBooleanAchievement("a_300", true);
            achievement.setImageResource(R.drawable.a_300);

            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();

        }
        if((catsFoundCount==310)&&(!a_310))
        {YandexMetrica.reportEvent("Нашли 310 котов");
        a_310 = true;
            saveBooleanAchievement("a_310", true);
            achievement.setImageResource(R.drawable.a_310);

            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();

        }
        if((catsFoundCount==320)&&(!a_320))
        {YandexMetrica.reportEvent("Нашли 320 котов");
        a_320 = true;
            saveBooleanAchievement("a_320", true);
            achievement.setImageResource(R.drawable.a_320);

            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();

        }
        if((catsFoundCount==330)&&(!a_330))
        {YandexMetrica.reportEvent("Нашли 330 котов");
        a_330 = true;
            saveBooleanAchievement("a_330", true);
            achievement.setImageResource(R.drawable.a_330);

            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        dialog.cancel();
                }
            });
            dialog.show();

        }

        // End badges set wasEndAchivevement so the caller skips its own navigation, and their
        // button opens LevelSelectCode instead of closing the dialog. endsCount is capped at 5, so
        // a_end5 is the last of these.
        if((endsCount==1)&&(!a_end))
        {YandexMetrica.reportEvent("Прошли игру 1 раз");
        a_end = true;
            saveBooleanAchievement("a_end", true);
            achievement.setImageResource(R.drawable.a_end);
            wasEndAchivevement = true;
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        Intent i = new Intent(PlayingFieldCode.this, LevelSelectCode.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						// Marks the switch as planned, so onPause does not stop the music service
						// for it.
						activitySwitchFlag = true;
                }
            });
            dialog.show();

        }
        if((endsCount==3)&&(!a_end3))
        {YandexMetrica.reportEvent("Прошли игру 3 раза");
        a_end3 = true;
            saveBooleanAchievement("a_end3", true);
            achievement.setImageResource(R.drawable.a_end3);
            wasEndAchivevement = true;
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        Intent i = new Intent(PlayingFieldCode.this, LevelSelectCode.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						activitySwitchFlag = true;
                }
            });
            dialog.show();

        }
        if((endsCount==5)&&(!a_end5))
        {YandexMetrica.reportEvent("Прошли игру 5 раз");
        a_end5 = true;
            saveBooleanAchievement("a_end5", true);
            achievement.setImageResource(R.drawable.a_end5);
            wasEndAchivevement = true;
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        Intent i = new Intent(PlayingFieldCode.this, LevelSelectCode.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						activitySwitchFlag = true;
                }
            });
            dialog.show();

        }

        // Requests a collection after the dialog and its listeners have been set up.
        collectGarbage();
    }

    /**
     * Starts the first half of the picture change, with this activity as its listener.
     * pictureNumber must already point at the new level, because onAnimationEnd loads its drawable
     * when firstPartAnim is set.
     */
    private void changeAnimPhaseOne()
{
    anim = AnimationUtils.loadAnimation(this, R.anim.game_anim1_layout_cat);
    catLayout.startAnimation(anim);
    anim.setAnimationListener(this);
    firstPartAnim = true;
}

  /**
   * Second half of the change, run on the new background. No listener is attached; secondPartAnim
   * is read by onAnimationEnd in the same callback that called this method.
   */
  private void changeAnimPhaseTwo()
{
    anim = AnimationUtils.loadAnimation(this, R.anim.game_anim2_layout_cat);
    catLayout.startAnimation(anim);
    secondPartAnim = true;
}
//Блок работы с менюшкой
	//сохранение очков
    private void savePoints()
{
        // Stores the current total under APP_POINTS, so the next onCreate starts from it.
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putInt(APP_POINTS, points);
        editor.apply();//внесение изменений
    }

    /**
     * Plays the three slide-out animations, hides the menu buttons, clears the dark backdrop and
     * restores the open-menu icon; openMenu does the reverse with VISIBLE, the dark background and
     * the close icon.
     */
    private void closeMenu()
{
    LinearLayout menuLayout = (LinearLayout) findViewById(R.id.layout2);
	menuLayout.setBackgroundResource(R.drawable.prozrach);

    anim = AnimationUtils.loadAnimation(this, R.anim.game_anim_off_btn1);
    menuBtnSkipLevel.startAnimation(anim);
    anim = AnimationUtils.loadAnimation(this, R.anim.game_anim_off_btn2);
    menuBtnHint.startAnimation(anim);
    anim = AnimationUtils.loadAnimation(this, R.anim.game_anim_off_btn3);
    menuBtnSound.startAnimation(anim);

    isMenuOpened = false;

    menuBtnSkipLevel.setVisibility(View.INVISIBLE);
  	menuBtnHint.setVisibility(View.INVISIBLE);
  	menuBtnSound.setVisibility(View.INVISIBLE);

  	btnOpenMenu.setBackgroundResource(getApplicationContext().getResources().getIdentifier("btnmini_menu_on_field", "drawable", getPackageName()));
}

    private void openMenu()
{
    LinearLayout menuLayout = (LinearLayout) findViewById(R.id.layout2);
	menuLayout.setBackgroundResource(R.drawable.black70);

    anim = AnimationUtils.loadAnimation(this, R.anim.game_anim_on_btn1);
    menuBtnSkipLevel.startAnimation(anim);
    anim = AnimationUtils.loadAnimation(this, R.anim.game_anim_on_btn2);
    menuBtnHint.startAnimation(anim);
    anim = AnimationUtils.loadAnimation(this, R.anim.game_anim_on_btn3);
    menuBtnSound.startAnimation(anim);

    isMenuOpened = true;

    menuBtnSkipLevel.setVisibility(View.VISIBLE);
  	menuBtnHint.setVisibility(View.VISIBLE);
  	menuBtnSound.setVisibility(View.VISIBLE);

  	btnOpenMenu.setBackgroundResource(getApplicationContext().getResources().getIdentifier("btnmini_menu_off_field", "drawable", getPackageName()));
}

    //открытие маленького меню
    public void btn_menu (View v)
{
    // Toggles the menu from isMenuOpened; haptic feedback is given only when vibration is on.
    YandexMetrica.reportEvent("Открыли маленькое меню в игре");
    if(isMenuOpened)
        closeMenu();
    	else
    	openMenu();
    if (vibration) btnOpenMenu.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
}

    /**
     * Flips the sound setting, stores it, starts or stops MyMusicService to match and swaps the
     * icon. The same flag gates the mew on a find and the service calls in onPause and onResume.
     */
    public void btn_sound(View v) {
        SharedPreferences.Editor editor = mSettings.edit();
        if (!sound) {
            sound = true;
            editor.putBoolean(APP_PREFERENCES_SOUND, true);
            editor.apply();//внесение изменений
            // Music follows the new setting at once rather than waiting for the next onResume.
            startService(new Intent(this, MyMusicService.class));
            menuBtnSound.setBackgroundResource(getApplicationContext().getResources().getIdentifier("btnmini_sound_on", "drawable", getPackageName()));
        } else {
            sound = false;
            editor.putBoolean(APP_PREFERENCES_SOUND, false);
            editor.apply();//внесение изменений
            stopService(new Intent(this, MyMusicService.class));
            menuBtnSound.setBackgroundResource(getApplicationContext().getResources().getIdentifier("btnmini_sound_off", "drawable", getPackageName()));
        }
        if (vibration) menuBtnSound.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }

    /**
     * Asks for confirmation and shows the current points. The yes label is on the negative button
     * and the no label on the positive one. Confirming with at least 10 points pays 10, marks the
     * level done, zeroes its saved time and moves on; catsFoundCount is not raised, so a skip
     * earns no badge progress.
     */
    public void btn_skip_level (View v)
{
    String title = getResources().getString(R.string.Hint_title);
    String message = getResources().getString(R.string.Skip_message)+" "+Integer.toString(points);
    String button1String = getResources().getString(R.string.Hint_yes);
    String button2String = getResources().getString(R.string.Hint_no);

    AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
    ad.setTitle(title);
    ad.setMessage(message);
    ad.setNegativeButton(button1String, new DialogInterface.OnClickListener()
{
        @Override
        public void onClick(DialogInterface dialog, int which)
{
            // Example: with 12 points a skip leaves 2; with 9 points the else branch shows a toast
            // and nothing is spent.
            if(points >= 10)
{YandexMetrica.reportEvent("Пропустили уровень");
                // The timer is cancelled here. onAnimationEnd starts a new one when the next
                // picture comes in; on the last level no new timer is started.
                gameTimer.cancel();
                timerCount = 0;
                cheaterCounter = 0;
                wasHint = false;
                // Set and saved before pictureNumber moves, so the skipped level is the one
                // recorded.
                helperFoundArray[pictureNumber] = 1;
                saveChanges();
                closeMenu();
                points-=10;
                savePoints();
                // Zeroes the skipped level's saved seconds; later onPause calls write under the
                // next level's key.
                Saver.saveInt(0, "TimerCount "+Integer.toString(pictureNumber), "CheaterFile", getApplicationContext());

                // Not the last level, so advance and animate; the last level counts a finish
                // instead.
                if(pictureNumber != levelsCount-1)
                    {
                    pictureNumber=pictureNumber+1;
                    changeAnimPhaseOne();
                    collectGarbage();
                    }
                	else
                    	{
                    // Capped at 5 to match the highest end badge; a sixth finish stores 5 again.
                    endsCount = endsCount+1;
                    if(endsCount > 5){
                    endsCount = 5;
                    saveIntAchievement("end_count", endsCount);
                    }
                    saveIntAchievement("end_count", endsCount);
                    checkAndShowAchievement();
                    // If an end badge dialog is showing, its button does the navigation, so the
                    // screen stays until it is pressed.
                    if(!wasEndAchivevement)
{
                        Intent i = new Intent(PlayingFieldCode.this, LevelSelectCode.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						activitySwitchFlag = true;
                    }
                }
            }
            	else
            	{
            	ToastUtils.showAlertToast(PlayingFieldCode.this, getString(R.string.not_enough_points));
                closeMenu();
            }
        }
    });

    // Declining only closes the menu.
    ad.setPositiveButton(button2String, new DialogInterface.OnClickListener()
{
        @Override
        public void onClick(DialogInterface dialog, int which)
{
            closeMenu();
        }
    });

    if (vibration) menuBtnSkipLevel.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    // Non-cancelable, so a back press cannot dismiss it without a choice.
    ad.setCancelable(false);
    ad.show();
}

    /**
     * If a hint was already bought on this level, it is shown again for free without asking.
     * Otherwise a confirm dialog shows the points. Confirming with 3 or more deducts 3, sets
     * wasHint and shows hints[pictureNumber]; with fewer points a toast appears. Because wasHint
     * is set, the next find gives no point.
     */
    public void btn_hint(View v)
{
    String title = getResources().getString(R.string.Hint_title);
    String message = getResources().getString(R.string.Hint_message)+" "+Integer.toString(points);
    String button1String = getResources().getString(R.string.Hint_yes);
    String button2String = getResources().getString(R.string.Hint_no);

    AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
    ad.setTitle(title);
    ad.setMessage(message);
    ad.setNegativeButton(button1String, new DialogInterface.OnClickListener()
{
        @Override
        public void onClick(DialogInterface dialog, int which)
{
            // Example: 5 points become 2 and wasHint is set. The return skips the checks below,
            // which would otherwise see wasHint true and show the hint a second time.
            if(points >= 3 && !wasHint){YandexMetrica.reportEvent("Взяли подсказку");
                showHintDialog(hints[pictureNumber]);
                closeMenu();
                wasHint = true;
                points-=3;
                savePoints();
                return;
            }
            if(points >= 3 && wasHint){
                showHintDialog(hints[pictureNumber]);
                closeMenu();
            }
            if(points < 3 && !wasHint)
{
            	ToastUtils.showAlertToast(PlayingFieldCode.this, getString(R.string.not_enough_points));
            	closeMenu();
            }
        }
    });
    ad.setPositiveButton(button2String, new DialogInterface.OnClickListener()
{

        @Override
        public void onClick(DialogInterface dialog, int which)
{
            closeMenu();
        }
    });
    if(vibration) menuBtnHint.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    // Checked after the builder is set up: when wasHint is true the dialog is never shown.
    if(wasHint){
        showHintDialog(hints[pictureNumber]);
        closeMenu();
    } else
    {
        ad.setCancelable(false);
        ad.show();
    }
}
//конец блока работы с менюшкой
   
    private void startTimer()
{
    	// Each call makes a new Timer, because a cancelled java.util.Timer cannot be scheduled
    	// again. The task first runs after one second and then every second on the Timer's own
    	// thread, adding 1 to timerCount unless onPause has set timerPaused.
    	gameTimer = new Timer();
    TimerTask t = new TimerTask()
{
        @Override
        public void run()
{
            if(!timerPaused) timerCount++;
        }
    };
    gameTimer.schedule(t, 1000, 1000);
}
    
    /**
     * Stops the level's timer, formats timerCount as mm:ss, stores it under "t" plus the level
     * index in APP_TIMES and shows it in a toast. It runs before pictureNumber advances, so the
     * time is filed under the level just found. Any exception is caught and dropped, so a failure
     * here does not interrupt the find.
     */
    private void showTimer()
{
        try {
            gameTimer.cancel();
            String time = "";
            String timerst = getResources().getString(R.string.Timer);
            // Example: 125 seconds gives 125/60 = 2 minutes, padded to "02", and 125 - 120 = 5
            // seconds, padded to "05", so "02:05". The integer division happens before floor; 6000
            // seconds or more gives three minute digits.
            String minutesstring = Integer.toString((int) Math.floor((timerCount)/60));
            if (minutesstring.length()==1){minutesstring = "0"+minutesstring;}
            double seconds = timerCount - (60*Math.floor((timerCount)/60));
            String secondsstring = Integer.toString((int)seconds);
            if (secondsstring.length()==1){secondsstring = "0"+secondsstring;}
            time += minutesstring + ":" + (secondsstring);
            SharedPreferences mRecords = mContext.getSharedPreferences(APP_TIMES, Context.MODE_PRIVATE);
            
            SharedPreferences.Editor editor = mRecords.edit();
            // Each find overwrites this level's entry, whether or not the new time is shorter.
            editor.putString("t"+pictureNumber, time);
            editor.apply();//внесение изменений
            ToastUtils.showAlertToast(PlayingFieldCode.this, timerst + " " + time);
        }catch (Exception e){}

    }

    /**
     * Called after each miss has raised cheaterCounter. It fires when cheaterCounter + 1 is a
     * multiple of 8, that is on the 7th, 15th and 23rd miss. The help button shows a bought hint
     * again for free, otherwise buys one for 3 points if affordable, otherwise shows a toast.
     */
    private void checkCheater()
{
        if((cheaterCounter+1) % 8 == 0)
{
            // The default text is formatted with the current points; once a hint has been bought,
            // a different message replaces it.
            String defaultMessage = getString(R.string.Cheat_message, points);
            String message;
            if(wasHint){
                message = getString(R.string.cheat_message_again);
            }
            else {message = defaultMessage;}

            AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
            ad.setTitle(R.string.Cheat_title);
            ad.setMessage(message);

            ad.setPositiveButton(R.string.Cheat_help, new DialogInterface.OnClickListener()
{
               public void onClick(DialogInterface dialog, int which)
{
            	   if(wasHint){
            		   showHintDialog(hints[pictureNumber]);
                   } else if (points>=3){
                       YandexMetrica.reportEvent("Взяли подсказку из диалога");
                       showHintDialog(hints[pictureNumber]);
                       wasHint = true;
                       points-=3;
                       ToastUtils.showHintToast(PlayingFieldCode.this, getString(R.string.point_for_hint));
                       savePoints();
                   } else {
                       ToastUtils.showAlertToast(PlayingFieldCode.this, getString(R.string.not_enough_points));
                   }
                }
            });

            // This button does nothing beyond closing the dialog.
            ad.setNegativeButton(R.string.Cheat_ok, new DialogInterface.OnClickListener()
{
                public void onClick(DialogInterface dialog, int which)
{
                }
            });
            ad.setCancelable(false);
            ad.show();
        }
    }

    /**
     * Shown when the progress string cannot be read. Its only button opens MainMenuCode with
     * CLEAR_TOP and does not set activitySwitchFlag, so onPause stops the music service if sound
     * is on.
     */
    private void createErrorAndShow()
{
        AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
        ad.setTitle(R.string.Error_title);
        ad.setMessage(R.string.Error_message);

        ad.setPositiveButton(R.string.Error_button, new DialogInterface.OnClickListener()
{
            public void onClick(DialogInterface dialog, int which)
{
                Intent i = new Intent(PlayingFieldCode.this, MainMenuCode.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
            }

        });
        ad.setCancelable(false);
        ad.show();
    }

    private void loadProgress()
{
        // присваиваем или прогресс игры до определенного момента, или новый лист уровней
        SharedPreferences levels = getSharedPreferences(APP_LEVELS, Context.MODE_PRIVATE);
        // With nothing stored, the default is a run of 0 characters, so each level it covers reads
        // as not done.
        levelsPlaceHolder = levels.getString(APP_LEVELS_ELEMENTS, "0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000");
        stringToArray();
    }

    /**
     * Pads the stored string with more 0 characters, so a shorter stored string still yields
     * digits for later levels. It then converts each of the first levelsCount characters with
     * Character.getNumericValue. Example: a stored "101" gives levels 0 and 2 done and all others
     * not. If the padded string is still shorter than levelsCount, charAt throws and the error
     * dialog is shown.
     */
    private void stringToArray()
{//раскладываем levels string на массив по элементам
    	try
{
            levelsPlaceHolder = levelsPlaceHolder+"00000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
            for(int i = 0;i<levelsCount; i++){
                helperFoundArray[i] =(byte) Character.getNumericValue(levelsPlaceHolder.charAt(i));
            }
        }catch (Exception e){
            createErrorAndShow();
        }
	}

    /**
     * Rebuilds levelsPlaceHolder from helperFoundArray and stores it; each find and each skip
     * calls this right after setting the level's slot to 1.
     */
    private void saveChanges()
{//сохранение всех изменений уровней
        SharedPreferences.Editor editor = getSharedPreferences(APP_LEVELS, Context.MODE_PRIVATE).edit();
        arrayToString();
        editor.putString(APP_LEVELS_ELEMENTS, levelsPlaceHolder);
        editor.apply();//внесение изменений
    }

    /**
     * Concatenates one decimal digit per level in order, so {1, 0, 1} gives "101", the layout
     * stringToArray reads back.
     */
    private void arrayToString()
{//переводим обратно в строку
        levelsPlaceHolder = "";
        for(int i = 0;i<levelsCount;i++) levelsPlaceHolder=levelsPlaceHolder+Integer.toString(helperFoundArray[i]);
    }

    /**
     * A touch while the menu is open only closes it. Otherwise each ACTION_DOWN leaves a mark and
     * is compared with the current cat's centre, scaled from thousandths to pixels. It counts as a
     * hit when it lies within 6% of catLayout's width of that centre on both axes; the vertical
     * test also uses the width. Misses raise cheaterCounter and may show the hint offer.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
{
        if(isMenuOpened)
        {
            closeMenu();
            isMenuOpened = false;
            return super.onTouchEvent(event);
        }
        
    	int x = (int) event.getX();
        int y = (int) event.getY();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
{
            // The mark is placed for every down touch, hit or miss.
            if(!isMenuOpened) placeMark(x, y);
            // Example: width 1000, height 2000, row (451, 370) gives centre (451, 740) and a
            // margin of 60, so x must lie strictly between 391 and 511 and y between 680 and 800.
            if(x - 0.06*catLayout.getWidth() < (catLayout.getWidth() * catsArray[pictureNumber][0] / 1000))
            {
                if(x + 0.06*catLayout.getWidth() > (catLayout.getWidth() * catsArray[pictureNumber][0] / 1000) )
                {
                    if(y - 0.06*catLayout.getWidth() < (catLayout.getHeight() * catsArray[pictureNumber][1] / 1000) )
                    {
                        if(y + 0.06*catLayout.getWidth() > (catLayout.getHeight() * catsArray[pictureNumber][1] / 1000) )
                        {
                        	if(isMenuOpened) return super.onTouchEvent(event);

                            YandexMetrica.reportEvent("Нашли кота");
                            // The new count is saved and badges are checked before the clamp
                            // below, so the check sees the raised value.
                            catsFoundCount++;
                            saveIntAchievement("cat_f_count", catsFoundCount);
                            checkAndShowAchievement();

                            if(catsFoundCount > levelsCount){catsFoundCount = levelsCount; saveIntAchievement("cat_f_count", levelsCount);}

                        	// Order matters: showTimer reads timerCount and pictureNumber before
                        	// they are reset and advanced.
                        	showTimer();
                        	timerCount = 0;
                        	cheaterCounter = 0;
                        	// Marks the level done and saves it; the stored seconds are zeroed so
                        	// a later visit starts from 0.
                        	helperFoundArray[pictureNumber] = 1;
                        	Saver.saveInt(0, "TimerCount "+Integer.toString(pictureNumber), "CheaterFile", getApplicationContext());     
                        	saveChanges();                   	
                        	if(sound)soundPool.play(mewSound, 1, 1, 0, 0, 1);
                        	if(vibration) vibrator.vibrate(500);
                        	// A find earns 1 point only when no hint was bought; otherwise the
                        	// bought hint is used up, and either way the next level starts with
                        	// wasHint false.
                        	if(!wasHint) {points++; savePoints();} else {wasHint = false;}
                        	
                            // Same advance-or-finish logic as a paid skip: the next picture is
                            // animated in, or after the last level the finish counter rises and
                            // badges are checked before leaving.
                            if(pictureNumber != levelsCount-1)
								{
                            	pictureNumber=pictureNumber+1;
                            	changeAnimPhaseOne();
                            	collectGarbage();
								}
                        		else
                        		{
                            	endsCount = endsCount+1;
                            	if(endsCount > 5){
                                endsCount = 5;
                        		saveIntAchievement("end_count", 5);
                            	}
                        		saveIntAchievement("end_count", endsCount);
                                checkAndShowAchievement();
                                if(!wasEndAchivevement)
                    			{
                        			Intent i = new Intent(PlayingFieldCode.this, LevelSelectCode.class);
        							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        							startActivity(i);
        							activitySwitchFlag = true;
                    			}
                        	}
                        }
                        	else
{                        		cheaterCounter++;
                                checkCheater();
                   }
                }
            		else
            		{
                            cheaterCounter++;
                            checkCheater();
                   }
                }
            		else
            		{
                        cheaterCounter++;
                        checkCheater();
            		}
        }
    	else
{
            // Events other than ACTION_DOWN also advance cheaterCounter and can bring up the hint
            // offer.
            cheaterCounter++;
            checkCheater();
    	}
        }
        return super.onTouchEvent(event);
    }

    /**
     * Adds to main a square marker whose sides are 5% of catLayout's width. It is centred on the
     * touch by shifting it half its size left and up, and AnimationMotionUtils is given the view
     * and its parent to animate it away.
     */
    private void placeMark(int x, int y)
{
    	ImageView clickMark = new ImageView(this);
    	clickMark.setLayoutParams(new LinearLayout.LayoutParams((int) (0.05*catLayout.getWidth()), (int) (0.05*catLayout.getWidth())));
    	clickMark.setImageResource(R.drawable.point);
    	clickMark.setX(x - (clickMark.getLayoutParams().width / 2));
    	clickMark.setY(y - (clickMark.getLayoutParams().height / 2));
    	main.addView(clickMark);
    	AnimationMotionUtils.removeMarkWithAnimation(clickMark, main, this);
	}

    /**
     * Back first closes an open menu; otherwise it returns to LevelSelectCode with CLEAR_TOP and
     * marks the switch, so onPause keeps the music playing.
     */
    @Override
    public void onBackPressed()
{
        if(isMenuOpened)
{YandexMetrica.reportEvent("Нажали назад из поля поиска котов");
                closeMenu();
                isMenuOpened = false;
                return;
            }
        
    	Intent i = new Intent(PlayingFieldCode.this, LevelSelectCode.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		activitySwitchFlag = true;
    }

    /**
     * Both calls only request a collection; the runtime decides whether and when to run it.
     */
    private void collectGarbage()
{
        System.gc();
        Runtime.getRuntime().gc();
	}

    /**
     * Non-cancelable dialog showing the hint text; its single button only closes it, and the level
     * timer keeps running meanwhile.
     */
    private void showHintDialog(String hint)
{
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(hint);
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.AdBtnClose, new DialogInterface.OnClickListener()
{
            @Override
            public void onClick(DialogInterface dialog, int which)
{
            }
        });
        dialog.show();
	}

    /**
     * Only the phase-one animation reports here. With firstPartAnim set, the background switches
     * to the new level's drawable and phase two starts, which sets secondPartAnim. The next check
     * then starts the level timer at once, while phase two is still playing. Both flags are
     * cleared afterwards so a later end event does not repeat the swap.
     */
    @Override
    public void onAnimationEnd(Animation animation)
{
        if(firstPartAnim)
{
        	catResId = getApplicationContext().getResources().getIdentifier("c"+Integer.toString(pictureNumber), "drawable", getPackageName());
        	catLayout.setBackgroundResource(catResId);
        	changeAnimPhaseTwo();
		}
        if(secondPartAnim)startTimer();

        firstPartAnim = false;
        secondPartAnim = false;
	}

    @Override
    public void onAnimationRepeat(Animation animation)
{
    }

    @Override
    public void onAnimationStart(Animation animation){}
    
    /**
     * Stops the seconds count and saves it under this level's Saver key so onCreate can resume it.
     * The music service is stopped only when sound is on and this screen did not start the next
     * activity itself; the flag is then cleared for the next pause.
     */
    @Override
    public void onPause()
{
        super.onPause();
    	timerPaused = true;
    	Saver.saveInt(timerCount, "TimerCount "+Integer.toString(pictureNumber), "CheaterFile", getApplicationContext());
    	if(!activitySwitchFlag)
    		if (sound)stopService(new Intent(this, MyMusicService.class));
    	activitySwitchFlag = false;
    }

    /**
     * Lets the Timer task count again and restarts the music service when sound is on, undoing
     * what onPause did.
     */
    @Override
    public void onResume()
{
        super.onResume();
    	timerPaused = false;
    	if(sound)startService(new Intent(this, MyMusicService.class));
    }

    /**
     * Cancels the current Timer so its thread ends, and releases the sound pool's samples before
     * the activity is destroyed.
     */
    @Override
    protected void onDestroy()
{
        gameTimer.cancel();
        soundPool.release();
        super.onDestroy();
    }
}
