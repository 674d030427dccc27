// Stand-in for the AppBrain SDK's ad service: no interstitial or offer wall is shown,
// each request is only written to the log (tag "AppBrain").
package com.appbrain;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AdService {
	public enum BorderSize { MEDIUM }

	public void setPopupBorder(int color, BorderSize size) {
	}

	public void showInterstitial(Context context) {
		Log.i("AppBrain", "showInterstitial: no ad in this build");
	}

	public void showOfferWall(Activity activity) {
		Log.i("AppBrain", "showOfferWall: no offer wall in this build");
	}
}
