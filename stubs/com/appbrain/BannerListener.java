// Stand-in for the AppBrain SDK's banner listener.
package com.appbrain;

public interface BannerListener {
	void onAdRequestDone(boolean adReceived);

	void onClick();
}
