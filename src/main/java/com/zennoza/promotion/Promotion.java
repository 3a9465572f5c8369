/*
 * Adds a single "More games" button to the activity's content at a chosen corner, and tapping it
 * opens the catalog URL. getInstance keeps one object per activity, and a later show moves the
 * existing button instead of adding another.
 */
package com.zennoza.promotion;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.zennoza.unions.JoyAd;

/**
 * A "More games" button over the game that opens the games catalog.
 */
public class Promotion {
	private static final int[] CORNERS = { Gravity.LEFT | Gravity.TOP, Gravity.RIGHT | Gravity.TOP,
			Gravity.LEFT | Gravity.BOTTOM, Gravity.RIGHT | Gravity.BOTTOM };
	private static Promotion mInstance = null;
	private final Activity mActivity;
	private Button mButton = null;

	private Promotion(Activity act) {
		mActivity = act;
	}

	public static Promotion getInstance(Activity act) {
		if (mInstance == null || mInstance.mActivity != act) {
			mInstance = new Promotion(act);
		}
		return mInstance;
	}

	/** position: 1 left top, 2 right top, 3 left bottom (also for any other), 4 right bottom */
	public void show(int position) {
		// Positions 1 to 4 map to CORNERS indices 0 to 3, and anything else maps to index 2, so
		// show(0) and show(7) both place the button at the bottom left.
		int corner = position >= 1 && position <= 4 ? position - 1 : 2;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, CORNERS[corner]);
		// A second call only replaces the layout params, which moves the button already added.
		if (mButton != null) {
			mButton.setLayoutParams(params);
			return;
		}
		mButton = new Button(mActivity);
		mButton.setText("More games");
		mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(JoyAd.CATALOG_URL)));
			}
		});
		mActivity.addContentView(mButton, params);
	}
}
