/*
 * Hosts the game in a native-code activity that loads two native libraries, shows the GL surface
 * view with a centred progress bar over it, and forwards pause, resume and destroy to the GL view
 * and the ad wrapper. The static entry points post work to a shared handler, show the progress bar
 * for three seconds and ask AdunionIns for an ad by point name. They read the static context and
 * progressBar fields, so onCreate must have run before any of them is called.
 */
package com.Sysazo.Drag.racing.speed.game;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zennoza.unions.JoyBannerAdPosition;
import com.surprise.pluginSdk.utils.Util_PostLog;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class ApplicationDemo extends Cocos2dxActivity {
	private Cocos2dxGLSurfaceView mGLView;
	public static ApplicationDemo context;
	static {
        System.loadLibrary("cocosdenshion");
        System.loadLibrary("helloworld");
    }
	/**
	 * Created during class initialization, so it is bound to the looper of the thread that loads
	 * the class, and every posted runnable runs on that thread.
	 */
	static Handler handler = new Handler();
	private static ProgressBar progressBar = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// the layout goes first: setContentView removes the views added before it
		setContentView(R.layout.helloworld_demo);
		mGLView = findViewById(R.id.helloworld_gl_surfaceview);
		mGLView.setTextField(findViewById(R.id.textField));
		// Visible from the start; nothing hides it until the timer of the first showBar call
		// finishes.
		progressBar = new ProgressBar(this,null,android.R.attr.progressBarStyleLarge);
		context = this;		
		// Creating the ad wrapper here with this activity is what starts ad initialization, since
		// InitAds itself does nothing.
		initAds();
		FrameLayout mLayout = new FrameLayout(this);//create a layout
		mLayout.addView(progressBar);//add ProgressBar to the layout
		FrameLayout.LayoutParams mParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER);//build LayoutParams
		// addContentView layers the progress bar frame over the layout set above instead of
		// replacing it.
		addContentView(mLayout, mParam);
		String packageName = getApplication().getPackageName();
		super.setPackageName(packageName);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                			 WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Util_PostLog.postStatisLog(this);
	}
	
	private void initAds(){
		AdunionIns.GetInstance(this).InitAds();
	}
	
	
    @Override
    protected void onPause() {
    	super.onPause();
    	mGLView.onPause();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// If no wrapper exists at this point, GetInstance first creates one and starts
		// initialization, which DestroyAd then tears down.
		AdunionIns.GetInstance(this).DestroyAd();
	}
	
    @Override
    protected void onResume(){
    	super.onResume();
    	mGLView.onResume();
    	AdunionIns.GetInstance(this).ResumeAd();
    }

    public static void gameExit(){
    	handler.post(new Runnable() {
			public void run() {
				showBar();
				AdunionIns.GetInstance(context).ShowAds("gameexit");
			}
		});    	
    }
    
    public static void gameGift(){
		handler.post(new Runnable() {
			public void run() {
				showBar();
				AdunionIns.GetInstance(context).ShowAds("gamegift");
			}
		});
    }
    
    public static void gamePause(){
		handler.post(new Runnable() {
			public void run() {
				showBar();
				AdunionIns.GetInstance(context).ShowAds("gamepause");
			}
		});
    }
    
    public static void gameStart(){
		handler.post(new Runnable() {
			public void run() {
				showBar();
				AdunionIns.GetInstance(context).ShowAds("gamestart");
			}
		});
    }
    
    public static void gameDetail(){
		handler.post(new Runnable() {
			public void run() {
				showBar();
				AdunionIns.GetInstance(context).ShowAds("gamedetail");
			}
		});
    }
    
    public static void gameShowBanner(){
		handler.post(new Runnable() {
			public void run() {
				showBar();
				// Passes right-top, which differs from the wrapper's left-top start, so the first
				// banner request here initializes the banner.
				AdunionIns.GetInstance(context).ShowBannerAd(JoyBannerAdPosition.POS_RIGHT_TOP);
			}
		});
    }
    
    /**
     * Unlike the other entry points, this call is not posted to the handler and runs on the
     * caller's thread.
     */
    public static void closeBanner(){
    	AdunionIns.GetInstance(context).CloseBannerAd();
    }
    
    public static void moreGame(){
		handler.post( new Runnable() {			
			public void run() {
				Intent mIntent = new Intent("android.intent.action.VIEW",
						Uri.parse("http://list.moregames.example/android?language=en&tag=dev"));
				context.startActivity(mIntent);
			}
		});
    }
    // shows the progress bar and hides it again after three seconds
    public static void showBar(){
    	progressBar.setVisibility(View.VISIBLE);
    	// Ticks every second, but only onFinish acts; each call starts its own timer, so with
    	// overlapping calls the bar is hidden when the earliest timer ends.
    	new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
            	progressBar.setVisibility(View.GONE);
            }
        }.start();
    }
	public static void showDialog() {
	}
}
