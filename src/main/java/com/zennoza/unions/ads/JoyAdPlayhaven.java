/*
 * Wraps a PlayHaven content request as an ad platform. It is set up only when both the token and
 * the secret are configured. initAd preloads content, and showAd sends it and preloads again, so
 * isReady turns true for the next ad point.
 */
package com.zennoza.unions.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;

public class JoyAdPlayhaven extends JoyAdAdapter {
	private PHPublisherContentRequest mRequest;

	private JoyAdPlayhaven(Activity act) {
		super(act);
	}

	public static JoyAdAdapter getInstance(Activity act) {
		JoyAdAdapter ad = getAd(JoyAdPlayhaven.class);
		return ad != null ? ad : new JoyAdPlayhaven(act);
	}

	@Override
	public void initAd() {
		if (TextUtils.isEmpty(mPlayhavenToken) || TextUtils.isEmpty(mPlayhavenSecret)) {
			return;
		}
		// "more_games" is the placement this request preloads and sends.
		mRequest = new PHPublisherContentRequest(mActivity, mPlayhavenToken, mPlayhavenSecret, "more_games");
		mRequest.preload();
	}

	@Override
	public void showAd() {
		mRequest.send();
		mRequest.preload();
	}

	@Override
	protected boolean isReady() {
		return mRequest != null && mRequest.isReady();
	}
}
