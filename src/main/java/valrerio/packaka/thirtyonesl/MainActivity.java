/*
 * Runs the start menu. It initializes the ad library, loads the two- and four-player win and loss
 * counts and the user name from separate preference files into the shared Singletone, and stores
 * the screen size and package name there. It then builds the menu layout in code. The buttons open
 * the player-count screen, the name screen, the help screen, the ad offer wall or a rating prompt.
 * A banner ad fills the bottom container unless the saved name is exactly "devuser".
 */
package valrerio.packaka.thirtyonesl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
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

public class MainActivity extends Activity {
	/**
	 * Shared state object; values written to it here, such as the screen size, are read back by
	 * NumberOfPlayersActivity.
	 */
	Singletone s = Singletone.getClientInstance();
	/**
	 * Assigned only if ad initialization below completes; otherwise it keeps its null starting
	 * value.
	 */
	AdService adsb = null; // AppBrain
	private FrameLayout container;
	Typeface font;

	@Override
	public void onBackPressed() {
		// The default back handling runs first, then an interstitial ad is shown as the menu is
		// left, and the activity is finished.
		super.onBackPressed();

		// AppBrain
		AppBrain.getAds().showInterstitial(this);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// AppBrain
		try
		{
			AppBrain.init(this);		
			AppBrain.getAds().setPopupBorder(Color.parseColor("#145214"), AdService.BorderSize.MEDIUM);
			AppBrain.getSettings();
			adsb = AppBrain.getAds();
		}
		catch (Exception e){}

		// The application context is stored because Singletone's update methods use myContext to
		// write the preference files.
		s.myContext = getApplicationContext();

		// get saved 2 players wins number
		SharedPreferences settings = getApplicationContext().getSharedPreferences("wins2Players", MODE_PRIVATE);
		int Wins = settings.getInt("scoreWins2Players", 0);
		s.Wins2Players = Wins;

		// get saved 2 players losses number
		settings = getApplicationContext().getSharedPreferences("losses2Players", MODE_PRIVATE);
		int Losses = settings.getInt("scoreLosses2Players", 0);
		s.Losses2Players = Losses;

		// get saved 4 players wins number
		settings = getApplicationContext().getSharedPreferences("wins4Players", MODE_PRIVATE);
		Wins = settings.getInt("scoreWins4Players", 0);
		s.Wins4Players = Wins;

		// get saved 4 players losses number
		settings = getApplicationContext().getSharedPreferences("losses4Players", MODE_PRIVATE);
		Losses = settings.getInt("scoreLosses4Players", 0);
		s.Losses4Players = Losses;

		// get Name
		settings = getApplicationContext().getSharedPreferences("Name1", MODE_PRIVATE);
		// Falls back to "Guest" when no name has been saved yet.
		String Name = settings.getString("UserName", "Guest");
		s.UserName = Name;

		// Typeface.createFromAsset throws a RuntimeException if the font file is not in the
		// assets.
		font = Typeface.createFromAsset(getAssets(), "LETRRG.TTF"); 

		// Getting display size 
		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		// setScreenSize is static, so the values land in Singletone's static fields and are shared
		// by every holder of the instance.
		s.setScreenSize(screenWidth, screenHeight);
		s.packageName = getPackageName();


		// main panel 
		LinearLayout ln_ver = new LinearLayout(this);
		ln_ver.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		ln_ver.setOrientation(LinearLayout.VERTICAL);
		ln_ver.setBackgroundResource(R.drawable.bgmain);
		ln_ver.setGravity(Gravity.CENTER_HORIZONTAL);
		// An empty TextView spacer pushes the button row down by 20% of the screen height.
		ln_ver.addView(new TextView(this), screenWidth, screenHeight * 20 /100);
		setContentView(ln_ver);

		// buttons
		Button btnStart = new Button(this);
		Button btnHelp = new Button(this);
		Button btnEmail = new Button(this);
		Button btnMoreApps = new Button(this);
		Button btnUpdateName = new Button(this);
		Button btnReview = new Button(this);

		// Changing buttons background
		btnReview.setBackgroundResource(R.drawable.custom_btn_rate);
		btnStart.setBackgroundResource(R.drawable.custom_btn_play);
		btnMoreApps.setBackgroundResource(R.drawable.custom_btn_moreapps);
		btnHelp.setBackgroundResource(R.drawable.custom_btn_help);
		btnUpdateName.setBackgroundResource(R.drawable.custom_btn_setting);
		btnReview.setText("Rate");
		btnStart.setText("Play");
		btnMoreApps.setText("More apps");
		btnHelp.setText("Help");
		btnUpdateName.setText("Settings");

		// creat linear layout for buttons
		LinearLayout ln_Buttons = new LinearLayout(this);
		ln_Buttons.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		ln_Buttons.setOrientation(LinearLayout.HORIZONTAL);

		// Adding buttons to the panel 
		int buttonsHeight = screenHeight * 20 /100;
		int space_width = screenWidth * 3 /100;
		int buttonWidth = screenWidth * 30 /100;
		ln_Buttons.addView(new TextView(this), space_width/2, buttonsHeight);
		ln_Buttons.addView(btnStart, buttonWidth, buttonsHeight);
		ln_Buttons.addView(new TextView(this), space_width, buttonsHeight);
		ln_Buttons.addView(btnReview, buttonWidth, buttonsHeight);
		ln_Buttons.addView(new TextView(this), space_width, buttonsHeight);
		ln_Buttons.addView(btnHelp, buttonWidth, buttonsHeight);

		// buttons frame
		FrameLayout frameButtons = new FrameLayout(this);
		// The frame is 30% high while the buttons are only 20%, so the extra 10% stays empty below
		// the row.
		frameButtons.addView(ln_Buttons, screenWidth, screenHeight * 30 /100);

		// add frame to main panel
		ln_ver.addView(frameButtons, screenWidth, screenHeight * 30 /100);
		// A 19% spacer separates the main row from the smaller buttons.
		ln_ver.addView(new TextView(this), screenWidth, screenHeight*19/100);

		// add settings and more apps buttons
		LinearLayout ln_emailAndReview = new LinearLayout(this);
		ln_emailAndReview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		ln_emailAndReview.setOrientation(LinearLayout.HORIZONTAL);

		// The Settings and More apps buttons are each 23% wide and 16% high and are centered by
		// the gravity set below.
		ln_emailAndReview.addView(btnUpdateName,screenWidth * 23 /100, screenHeight * 16 /100);
		ln_emailAndReview.addView(btnMoreApps,screenWidth * 23 /100, screenHeight * 16 /100);

		ln_emailAndReview.setGravity(Gravity.CENTER);
		FrameLayout frame_emailAndReview = new FrameLayout(this);
		frame_emailAndReview.addView(ln_emailAndReview);
		ln_ver.addView(frame_emailAndReview);

		//Advertisement
		container = new FrameLayout(this);
		ln_ver.addView(new TextView(this), screenWidth, screenHeight * 5 /100);
		ln_ver.addView(container, screenWidth, screenHeight*12/100);
		// Exact, case-sensitive match. Any other name, including the default "Guest", gets the
		// banner.
		if (!s.UserName.equals("devuser")){
			loadAd();	
		}
		// Listeners
		btnStart.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	
				startActivity(new Intent(MainActivity.this, NumberOfPlayersActivity.class));			
			}
		});

		btnUpdateName.setOnClickListener(new View.OnClickListener() {				
			public void onClick(View v) {						
				startActivity(new Intent(MainActivity.this, EnterNameDialogActivity.class));
			}
		});

		btnMoreApps.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// AppBrain
				adsb.showOfferWall(MainActivity.this);

			}
		});

		btnHelp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	
				startActivity(new Intent(MainActivity.this, HelpActivity.class));
			}
		});

		btnEmail.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	
				// Both dialog buttons share this listener. Only the positive button opens the
				// Email activity; the negative case does nothing, and the dialog closes either
				// way.
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which){
						case DialogInterface.BUTTON_POSITIVE:{
							//Yes button clicked
							startActivity(new Intent(MainActivity.this, Email.class));
						}
						break;
						case DialogInterface.BUTTON_NEGATIVE:{
							//No button clicked
						}
						break;
						}
					}
				};
				AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
				builder.setMessage("We would be very happy if you will help us improving this application!").setPositiveButton("Send E-mail", dialogClickListener)
				.setNegativeButton("Cancel", dialogClickListener).show();
			}
		});

		btnReview.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which){
						case DialogInterface.BUTTON_POSITIVE:{
							//Yes button clicked
							String myUrl = "market://details?id="+getPackageName();
							Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(myUrl));
							// If no installed app handles the URI, the ActivityNotFoundException
							// is caught and the tap has no effect.
							try {
								startActivity(i);
							} catch (ActivityNotFoundException e) {
								// no app store on this device
							}
						}
						break;
						case DialogInterface.BUTTON_NEGATIVE:{
							//No button clicked
						}
						break;
						}
					}

				};

				AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
				builder.setMessage("If you liked this application, we would be very happy if you will rate us at the market!").setPositiveButton("Rate", dialogClickListener)
				.setNegativeButton("Cancel", dialogClickListener).show();
			}
		});

	}

	// AppBrain advertisement
	private void loadAd() {
		// The container is cleared first so a repeated call replaces the banner instead of
		// stacking a second one.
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
		// The ad is requested only after the banner is attached to the container.
		banner.requestAd();
	}

}
