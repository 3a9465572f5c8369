/*
 * Keeps one process-wide wrapper around an ad object and a banner object, both created on the
 * first GetInstance call with that call's activity. Later calls return the same wrapper and ignore
 * their activity argument. The show, resume and close methods forward to the two objects, and
 * banner set-up runs on the activity's UI thread. DestroyAd releases both objects and clears the
 * static instance, so the next GetInstance builds a new wrapper and starts ad initialization
 * again.
 */
package com.Sysazo.Drag.racing.speed.game;

import android.app.Activity;

import com.zennoza.unions.JoyAd;
import com.zennoza.unions.JoyBannerAd;
import com.zennoza.unions.JoyBannerAdPosition;

public class AdunionIns {

	private static AdunionIns mInstanceAdunion = null;
	private JoyAd mAd = null;
	
	private Activity mAdAct = null; 
	
	private boolean mIsBannerInited = false;
	private JoyBannerAd mBanner = null;
	
	private boolean mIsAdInit = false;
	
	/**
	 * Starts at left-top, so the first ShowBannerAd with any other position also sets mInitBanner;
	 * DestroyAd resets it to this value.
	 */
	private JoyBannerAdPosition mShowPosition = JoyBannerAdPosition.POS_LEFT_TOP;
	private boolean mInitBanner = false;
	
	private AdunionIns(Activity act){
		if(!mIsAdInit){
			mIsAdInit = true;
			if(mAd == null){
				mAd = new JoyAd();
			}
			mAdAct = act;
			mAd.initAd(mAdAct);
			if(mBanner == null){
				mBanner = new JoyBannerAd();
			}
		}
	}
	
	public static AdunionIns GetInstance(Activity act){
		if(mInstanceAdunion == null){
			mInstanceAdunion = new AdunionIns(act);
		}
		
		return mInstanceAdunion;
	}
	
	public void InitAds(){
	}
	
	/**
	 * The position is recorded on the caller's thread, but the runnable reads the fields only when
	 * it runs, so two quick calls both initialize with the last position.
	 */
	public void ShowBannerAd(JoyBannerAdPosition pos){
		// a changed position forces the banner to be initialized again
		if(!mShowPosition.equals(pos)){
			mInitBanner = true;
		}
		mShowPosition = pos;
		mAdAct.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(!mIsBannerInited || mInitBanner){
					mBanner.initBannerAd(mAdAct, mShowPosition);
					mIsBannerInited = true;
					mInitBanner = false;
				}
				if(mBanner != null && mInstanceAdunion != null)
					mBanner.showBannerAd();
			}
		});
	}
	
	public void CloseBannerAd(){
		if(mBanner != null && mInstanceAdunion != null)
			mBanner.closeBannerAd();
	}
	
	/**
	 * show ad
	 * 
	 * @param adpoint
	 *            advertisement point
	 */
	public void ShowAds(String adpoint){

		if(mInstanceAdunion != null && mAd != null){
			mAd.showAd(adpoint);
		}
	}	
	
	public void ResumeAd(){
		if(mInstanceAdunion != null && mAd != null){
			mAd.resumeAd(mAdAct);
		}
	}

	
	public void DestroyAd(){
		if(mInstanceAdunion != null && mAd != null){
			mAd.destroyAd();
		}
		if(mInstanceAdunion != null && mBanner != null){
			mBanner.destroyBannerAd();
		}
		
		mInstanceAdunion = null;
		mAdAct = null;
		mIsBannerInited = false;
		mShowPosition = JoyBannerAdPosition.POS_LEFT_TOP;
		mBanner = null;
		mAd = null;
		mIsAdInit = false;
	}
	
	/**
	 * Creates a bare ad object when none exists, for example after DestroyAd, without calling
	 * initAd on it.
	 */
	public boolean haveSupportAd(){
		if(mAd == null){
			mAd = new JoyAd();
		}
		return mAd.haveSupportAd();
	}
	

	public int getSwitchTime(){
		if(mAd == null){
			mAd = new JoyAd();
		}
		return mAd.getSwitchTime();
	}
}
