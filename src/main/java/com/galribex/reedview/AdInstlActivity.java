package com.galribex.reedview;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galribex.AdViewTargeting;
import com.galribex.interfaces.AdInstlInterface;
import com.galribex.screen.interstitial.AdInstlManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import fenronia.findacat3.MainMenuCode;

/**
 * Main menu activity that also shows an interstitial on creation, then again after each dismissal:
 * on resume, and after a ten minute delay.
 */
public class AdInstlActivity extends MainMenuCode  implements AdInstlInterface{
	AdInstlManager adInstlManager ;
	private boolean isInstl=false;
	private Timer timer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestInterstitial();
	}
    public void requestInterstitial(){
		try {
			// The result is discarded; a missing package is only logged.
			getPackageManager().getApplicationInfo(getPackageName(),PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		adInstlManager = new AdInstlManager(this,"YOUR_ADVIEW_SDK_KEY");
		AdViewTargeting.setInstlSwitcherMode(AdViewTargeting.InstlSwitcher.CANCLOSED);
		AdViewTargeting.setAdChinaView(1);
		//Set the callback interface
		adInstlManager.setAdViewInterface(this);
		adInstlManager.requestAndshow();
		// Cleared on every request, so onResume re-requests only after a dismissal.
		isInstl=false;
		
    }
	
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume( this );
        if(isInstl){
        	requestInterstitial();
        }
        
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause( this );
    }

    @Override
    protected void onDestroy() {
        if (timer != null) timer.cancel();
        mHandler.removeMessages(0);
        super.onDestroy();
    }


	@Override
	public void onClickAd() {
		
	}

	@Override
	public void onDisplayAd() {
		
	}
	@Override
	public void onAdDismiss() {
		isInstl = true;
		// Show the interstitial again after ten minutes. One Timer serves every dismissal and is
		// cancelled in onDestroy.
		if (timer == null) timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(0);
			}
		};
		// 1000*60*10 = 600000 ms. The Timer thread never calls requestInterstitial itself; it posts
		// to mHandler so the request runs on the handler's thread.
		timer.schedule(task, 1000*60*10);
	}
	
	/**
	 * Bound to the thread that builds this activity. Message codes 0 and 1 both re-run
	 * requestInterstitial.
	 */
	private Handler mHandler = new Handler(){
		@Override  
        public void handleMessage(Message msg) {  
        	switch (msg.what) {
			case 0:
			case 1:
				 requestInterstitial();
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void onReceivedAd(int adType, View view) {
		
	}

	@Override
	public void onReceivedAdFailed(String reason) {
		
	}
}
