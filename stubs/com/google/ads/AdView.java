/* Stand-in for the AdMob SDK's banner, whose ad service is not here: a plain solid 320 x 50 dp shape. */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

	public AdView(Activity act, String adUnitId) {
		super(act);
	}

	public void loadAd() {
		setBackgroundColor(Color.rgb(0x1e, 0x88, 0xe5));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (320 * density), (int) (50 * density));
	}
}
