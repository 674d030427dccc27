/*
 * Lets the player choose a two- or four-player game: the tapped button writes 2 or 4 into
 * Singletone.numberOfPlayers and then opens GameActivity. The screen is built in code from
 * percentage sizes. The spacers use the screen size stored statically in Singletone, while the
 * buttons use the size read from the display here. A banner ad is loaded into a container at the
 * bottom.
 */
package valrerio.packaka.thirtyonesl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;

public class NumberOfPlayersActivity extends Activity {
	Singletone s = Singletone.getClientInstance();
	AdService adsb = null; // AppBrain
	private FrameLayout container;
	Typeface font;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// AppBrain
		try
		{
			// Ad initialization errors are swallowed so the screen still builds.
			AppBrain.init(this);		
			AppBrain.getSettings();
			adsb = AppBrain.getAds();
		}
		catch (Exception e){}

		font = Typeface.createFromAsset(getAssets(), "LETRRG.TTF"); 

		// Getting display size 
		Display display = getWindowManager().getDefaultDisplay(); 
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();

		// main panel
		LinearLayout ln_ver = new LinearLayout(this);
		ln_ver.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		ln_ver.setOrientation(LinearLayout.VERTICAL);
		ln_ver.setBackgroundResource(R.drawable.bgchoose);
		ln_ver.setGravity(Gravity.CENTER_HORIZONTAL);
		setContentView(ln_ver);

		// This uses the static size from Singletone rather than the local values. If that size was
		// never set, width -1 equals FILL_PARENT, and the height -1*22/100 truncates to 0.
		ln_ver.addView(new TextView(this),s.screenWidth , s.screenHeight*22/100);

		// buttons 
		Button btn2Players = new Button(this);
		Button btn4Players = new Button(this);

		// Changing buttons background
		btn2Players.setBackgroundResource(R.drawable.custom_btn_2_players);
		btn2Players.setText("2 players");
		// Each choice button is 60% wide and 10% high, e.g. 288 by 80 pixels on a 480x800 screen.
		ln_ver.addView(btn2Players, screenWidth * 60 /100, screenHeight * 10 /100);

		btn4Players.setBackgroundResource(R.drawable.custom_btn_4_players);
		btn4Players.setText("4 players");

		//Adding buttons to the panel
		ln_ver.addView(new TextView(this),s.screenWidth , s.screenHeight * 5 /100); //width,height
		ln_ver.addView(btn4Players, screenWidth * 60 /100, screenHeight * 10 /100);
		// A large 44% spacer pushes the ad container toward the bottom of the screen.
		ln_ver.addView(new TextView(this),s.screenWidth , s.screenHeight* 44/100);


		// advertisement
		container = new FrameLayout(this);
		ln_ver.addView(container, screenWidth, screenHeight*13/100);
		loadAd();


		// Listeners
		btn2Players.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The choice is written to the shared instance before GameActivity is started.
				s.numberOfPlayers = 2;
				startActivity(new Intent(NumberOfPlayersActivity.this, GameActivity.class));
			}
		});

		// Listeners
		btn4Players.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				s.numberOfPlayers = 4;
				startActivity(new Intent(NumberOfPlayersActivity.this, GameActivity.class));
			}
		});
	}

	// AppBrain advertisement
	private void loadAd() {
		// The container is cleared so a repeated call does not stack banners. The banner is
		// styled, attached and only then asked for an ad.
		container.removeAllViews();
		// Create the AppBrainBanner object.
		AppBrainBanner banner = new AppBrainBanner(this);

		// Enables you to listen for different events.
		BannerListener listener = new BannerListener() {
			@Override
			public void onAdRequestDone(boolean adReceived) {
			}
			@Override
			public void onClick() {
			}
		};
		banner.setBannerListener(listener);

		banner.setTitleIndex(0);
		banner.setButtonTextIndex(2);
		banner.setDesign(3);
		banner.setColors(1);
		container.addView(banner);
		banner.requestAd();
	}

}
