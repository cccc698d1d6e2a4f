/*
 * Runs the share screen, where the player posts a fixed message to Twitter or VK. The Twitter path
 * runs from the login button callback through a network check to publishTweet. The VK path runs
 * from mVkPost through VK authorization to sdkListener.onReceiveNewToken, then a photo upload,
 * then a wall post carrying that photo and a link. The first successful post on each network adds
 * 5 points and sets a flag in "mysettings", and get_share_achiv unlocks that network's achievement
 * in "myachievements" with a dialog. onPause and onResume stop and start MyMusicService when sound
 * is on, except when leaving through Back.
 */
package fenronia.findacat3;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.services.StatusesService;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKScope;
import com.vk.sdk.VKSdk;
import com.vk.sdk.VKSdkListener;
import com.vk.sdk.VKUIHelper;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKApiConst;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKRequest.VKRequestListener;
import com.vk.sdk.api.VKResponse;
import com.vk.sdk.api.model.VKApiLink;
import com.vk.sdk.api.model.VKApiPhoto;
import com.vk.sdk.api.model.VKAttachments;
import com.vk.sdk.api.model.VKPhotoArray;
import com.vk.sdk.api.photo.VKImageParameters;
import com.vk.sdk.api.photo.VKUploadImage;
import com.vk.sdk.dialogs.VKCaptchaDialog;

import io.fabric.sdk.android.Fabric;

/**
 * "Share" activity
 */
public class ShareCode extends Activity{
	/**
	 * File names and keys for the two preference files read in onCreate. The settings file holds
	 * sound, vibration, points and the two bonus flags; the achievements file holds a_vk and a_tw.
	 */
	public static final String APP_PREFERENCES = "mysettings";
	public static final String APP_PREFERENCES_SOUND = "sound";
	public static final String APP_PREFERENCES_VIBRATION = "vibration";
	public static final String APP_POINTS = "points";
	public static final String APP_TW_REVENUE = "twitter_revenue";
	public static final String APP_VK_REVENUE = "vk_revenue";
	public static final String APP_ACHIEVEMENTS = "myachievements";

	/**
	 * onBackPressed sets this just before the activity is paused, so that pause leaves the music
	 * running for the next screen; onPause then clears it.
	 */
	boolean activitySwitchFlag = false;

	ImageView imageview_vk;
	/**
	 * In-memory copies of the preferences loaded in onCreate. The handlers change these fields and
	 * write them back, so they must stay in line with what is on disk.
	 */
	boolean sound, vibration, tw_revenue, vk_revenue;
	int points;
	SharedPreferences mSettings;
	/**
	 * True once the VK or Twitter achievement has been granted; they stop get_share_achiv from
	 * granting or showing it twice.
	 */
	boolean a_vk, a_tw;
	SharedPreferences mAchiv;
	
	TextView tv_share;
	private TwitterLoginButton loginButton;
	
	/**
	 * Preference key that onReceiveNewToken saves the VK token under and mVkPost reads it from.
	 */
	private static String sTokenKey = "VK_ACCESS_TOKEN";
	/**
	 * Permissions requested at every authorize call, both in mVkPost and after a token expires.
	 * Wall and photo access cover the upload and wall post in onReceiveNewToken.
	 */
	private static String[] sMyScope = new String[]{
			VKScope.WALL,
			VKScope.NOHTTPS,
			VKScope.PHOTOS
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature has to run before setContentView, which comes later in this method.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		TwitterAuthConfig authConfig =  new TwitterAuthConfig(Constants.TWITTER_KEY, Constants.TWITTER_SECRET);
		// Twitter is set up through Fabric before setContentView inflates the layout that holds
		// twitter_login_button.
		Fabric.with(this, new Twitter(authConfig));
		
		setContentView(R.layout.share);
		
		mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		
		// First-run defaults: sound and vibration on, 0 points, no share bonus yet.
		sound = mSettings.getBoolean(APP_PREFERENCES_SOUND, true);
		vibration = mSettings.getBoolean(APP_PREFERENCES_VIBRATION, true);
		points = mSettings.getInt(APP_POINTS, 0);
		tw_revenue = mSettings.getBoolean(APP_TW_REVENUE, false);
		vk_revenue = mSettings.getBoolean(APP_VK_REVENUE, false);
		
		mAchiv = getSharedPreferences(APP_ACHIEVEMENTS, Context.MODE_PRIVATE);
		a_vk = mAchiv.getBoolean("a_vk", false);
		a_tw = mAchiv.getBoolean("a_tw", false);
		
		imageview_vk = (ImageView) findViewById(R.id.imageView1);
		tv_share = (TextView) findViewById(R.id.textView_share);
		
        Typeface face=Typeface.createFromAsset(getAssets(),"shrift.otf");
        tv_share.setTypeface(face);
        
        // Twitter button callback
        loginButton = (TwitterLoginButton) findViewById(R.id.twitter_login_button);
        // Runs when the Twitter login flow finishes. A successful login goes straight to posting,
        // but a tweet is attempted only if a network is reported.
        loginButton.setCallback(new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
            	if (isNetworkConnected())
			publishTweet();
          	else
        	      Toast.makeText(getApplicationContext(), getResources().getString(R.string.No_internet), Toast.LENGTH_LONG).show();
            }

            @Override
            public void failure(TwitterException exception) {
            	Toast.makeText(ShareCode.this, getResources().getString(R.string.tw_error), Toast.LENGTH_SHORT).show();
            }
        });
        
	}
	
	private void publishTweet() {
        Twitter.getInstance();
		StatusesService statusesService = Twitter.getApiClient().getStatusesService();
        // Posts the TV_post string as the status; the null arguments leave the optional update
        // parameters unset.
        statusesService.update(getResources().getString(R.string.TV_post), null, null, null, null, null, null, null, new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> tweetResult) {
                  Toast.makeText(ShareCode.this, getResources().getString(R.string.VK_Success), Toast.LENGTH_SHORT).show();
                  // The bonus is paid once per network. The first successful tweet raises points
                  // by 5 (for example 12 to 17) and sets tw_revenue, and commit writes both before
                  // returning, so later tweets add nothing.
                  if (!tw_revenue) {
                	  tw_revenue = true;
                	  points = points + 5;
                	  SharedPreferences.Editor editor = mSettings.edit();
                	  editor.putBoolean(APP_TW_REVENUE, tw_revenue);
                	  editor.putInt(APP_POINTS, points);
                      editor.commit();
                  }
                  
                  get_share_achiv(false);
            }

            @Override
            public void failure(TwitterException e) {
            	Toast.makeText(ShareCode.this, getResources().getString(R.string.tw_error), Toast.LENGTH_SHORT).show();
            }
        });
	}
	
	/**
	 * social_network true means VK and false means Twitter. The dialog is built on every call but
	 * shown only the first time for that network, and the flag is saved before the dialog appears.
	 */
	void get_share_achiv(final boolean social_network) {
		Typeface face=Typeface.createFromAsset(getAssets(),"shrift.otf"); //set font
		
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.achievements_dialog);
		// Not cancelable, so Back or a touch outside won't close it; only Button01 does.
		dialog.setCancelable(false);
		Button button = (Button)dialog.findViewById(R.id.Button01);
		TextView view = (TextView)dialog.findViewById(R.id.TextView01);
		button.setTypeface(face);
        view.setTypeface(face);
		
		final ImageView img = (ImageView)dialog.findViewById(R.id.ImageView01);
		
		button.setOnClickListener(new OnClickListener()
		{
			@Override
		    public void onClick(View v) {
		          dialog.cancel();
		       }
		});
		
		if (social_network) {
			if (! a_vk) {
				a_vk = true;
				save_bool_achiv("a_vk", a_vk);
				
				img.setImageResource(R.drawable.a_vk);
				
				dialog.show();
			}
		} else {
			if (! a_tw) {
				a_tw = true;
				save_bool_achiv("a_tw", a_tw);
				
				img.setImageResource(R.drawable.a_tw);
				
				dialog.show();
			}
		}
	}
	
	void save_bool_achiv(String desc, boolean ach) {
        SharedPreferences.Editor editor = mAchiv.edit();
        editor.putBoolean(desc, ach);
        editor.commit();
    }
	
	/**
	 * Returns true whenever the system reports an active network; both post paths check it first.
	 */
	boolean isNetworkConnected() {
	      ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	      NetworkInfo ni = cm.getActiveNetworkInfo();
	      if (ni == null) {   
	          return false;
	      }
	      return true;
	}
	
	/*
	 * VK Auth handler
	*/	
	private VKSdkListener sdkListener = new VKSdkListener() {
		@Override
		public void onCaptchaError(VKError captchaError) {
			new VKCaptchaDialog(captchaError).show();
		}
		@Override
	    public void onTokenExpired(VKAccessToken expiredToken) {
			// When the token expires, authorization is requested again with the same scope.
			VKSdk.authorize(sMyScope);
	    }

	    @Override
	    public void onAccessDenied(VKError authorizationError) {
	      new AlertDialog.Builder(ShareCode.this)
	              .setMessage(authorizationError.errorMessage)
	              .show();
	    }
		// Left empty, so a post is made only from onReceiveNewToken, when a new token is issued.
		@Override
	    public void onAcceptUserToken(VKAccessToken token) {
	      
	    }
		@Override
		public void onReceiveNewToken(VKAccessToken newToken) {
		      // The token is saved first so that the next mVkPost can hand it to VKSdk.initialize.
		      newToken.saveTokenToSharedPreferences(ShareCode.this, sTokenKey);
		      Bitmap mPostImage = BitmapFactory.decodeResource(getResources(), R.drawable.postimage);
		      // First of two requests: upload the postimage drawable as a PNG wall photo. The wall
		      // post is sent only from this request's onComplete.
		      VKRequest requestPhoto = VKApi.uploadWallPhotoRequest(new VKUploadImage(mPostImage, VKImageParameters.pngImage()), 0, 0);
		      // Up to 10 tries for this request; attemptFailed logs each failed try.
		      requestPhoto.attempts = 10;
		      requestPhoto.executeWithListener(new VKRequest.VKRequestListener() {
		          @Override
		          public void onComplete(VKResponse response) {
		              super.onComplete(response);
		                  Log.d("TAG!", "Est otvet: " + response);
		                  // The upload result is read as a photo array, and its first entry is
		                  // attached, followed by a link built from game_link.
		                  VKApiPhoto photoModel = ((VKPhotoArray) response.parsedModel).get(0);
		                  VKAttachments attachments = new VKAttachments();
		                  attachments.add(photoModel);
		                  VKApiLink link = new VKApiLink();
		                  link.url = ShareCode.this.getResources().getString(R.string.game_link);
		                  attachments.add(link);
		                  VKRequest request = VKApi.wall().post(VKParameters.from(VKApiConst.USER_ID, "0", VKApiConst.MESSAGE,ShareCode.this.getResources().getString(R.string.VK_post), VKApiConst.ATTACHMENTS, attachments));
		                  // The wall post also gets 10 tries; only its onComplete shows the
		                  // success toast and pays the bonus.
		                  request.attempts = 10;
		                  request.executeWithListener(new VKRequestListener() {
		                              @Override
		                              public void onComplete(VKResponse response) {
		                                  super.onComplete(response);
		                                  Log.d("TAG!", "Est otvet: " + response);
		                                  Toast toast = Toast.makeText(getApplicationContext(),
		  								      		getResources().getString(R.string.VK_Success), Toast.LENGTH_SHORT);
		                                  toast.setGravity(Gravity.CENTER, 0, 0);
		                                  toast.show();
		                                  
		                                  // Same once-only bonus as the Twitter path, tracked by
		                                  // vk_revenue: 5 points the first time, nothing
		                                  // afterwards.
		                                  if (! vk_revenue) {
		                                	  vk_revenue = true;
		                                	  points = points + 5;
		                                	  SharedPreferences.Editor editor = mSettings.edit();
		                                	  editor.putBoolean(APP_VK_REVENUE, vk_revenue);
		                                	  editor.putInt(APP_POINTS, points);
		                                      editor.commit();
		                                  }
		                                  
		                                  // Grants the VK achievement; repeat posts reach this
		                                  // line but show no dialog.
		                                  get_share_achiv(true);
		                              }
		                              @Override
		                              public void attemptFailed(VKRequest request, int attemptNumber, int totalAttempts) {
		                                  Log.d("TAG!", "Neudachnaya popitka!");
		                              }
		                              @Override
		                              public void onError(VKError error) {
		                                  Log.d("TAG!", "Oshibka: " + error);
		                              }
		                        });
		              
		          }
		          @Override public void attemptFailed(VKRequest request, int attemptNumber, int totalAttempts) {
		              Log.d("TAG!", "Neudachnaya popitka!");
		          }
		          @Override public void onError(VKError error) {
		              Log.d("TAG!", "Oshibka: " + error);
		          }
		      });
		  }
	};
	
	/*
	 *  VK Auth
	*/	
	public void mVkPost(View v) {
		// Click handler that only starts VK authorization; the post itself follows in sdkListener
		// once a token arrives.
		if (isNetworkConnected()) {
			VKSdk.initialize(sdkListener, Constants.VK_APP_ID, VKAccessToken.tokenFromSharedPreferences(this, sTokenKey));
			VKSdk.authorize(sMyScope, true, false);
		} else
		      Toast.makeText(getApplicationContext(), getResources().getString(R.string.No_internet), Toast.LENGTH_LONG).show();
	}
	
	/*
	 *  Go into "Main menu" by pressing on Back button
	*/	
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainMenuCode.class);
        // If a MainMenuCode instance is already in this task, CLEAR_TOP brings it up and finishes
        // the activities above it, this one included.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from_another_screen",false);
        startActivity(intent);
        // Set after startActivity but before the onPause it causes, so the music service keeps
        // running.
        activitySwitchFlag = true;
    }

    /*
     * Music pause/play on pause/resume application
     */
    @Override
    public void onPause() {
        super.onPause();
        // Music stops only when sound is on and this pause isn't a move to the menu. The flag is
        // then cleared so the next pause stops music again.
        if (!activitySwitchFlag && sound)
            stopService(new Intent(this, MyMusicService.class)); // Stop music
        activitySwitchFlag = false;
    }

    /*
     * Music pause/play on pause/resume application
     */
    @Override
    public void onResume() {
        super.onResume();
        VKUIHelper.onResume(this);
        if (sound)
            startService(new Intent(this, MyMusicService.class)); // Play music
    }

	/*
	 *  VK SDK desctroy
	*/	
    @Override
    protected void onDestroy() {
      super.onDestroy();
      VKUIHelper.onDestroy(this);
    }

	/*
	 *  VK SDK and Twitter login activity result
	*/	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Every result goes to both handlers; the Twitter login callback above fires only once
      // loginButton receives the result.
      VKUIHelper.onActivityResult(this, requestCode, resultCode, data);
       loginButton.onActivityResult(requestCode, resultCode, data);
    }

}
