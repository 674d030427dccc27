/*
 * Hosts the game screen: it sets up ads, records the display size and the interstitial ad unit ID
 * in the Singletone instance, and places the game Panel with an ad container on top in a
 * RelativeLayout. The layout is hidden at first and made visible 3 seconds after onCreate through
 * a Handler on the main thread. Back presses go through a yes/no confirmation, and onDestroy
 * clears the activity reference that onCreate stored in the singleton.
 */
package valrerio.packaka.thirtyonesl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class GameActivity extends Activity {

   Singletone s=Singletone.getClientInstance();
  
    private static final String INTERSTITIAL_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    // The ad unit ID for the banner AdView.
    private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";

    private AdView adView; 
    private InterstitialAd interstitialAd;

    // Provide access to the banner container.
    private FrameLayout container;
		
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Drops the reference set in onCreate so the singleton does not keep pointing at a
		// destroyed activity.
		s.contextForAppBrain = null;
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedState) {
	         super.onRestoreInstanceState(savedState);
	     }
	         
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onBackPressed() 
	{
		//------------------------------Custom Exit Dialog----------------------------------------
		 
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() 
		{
		    @Override
		    public void onClick(DialogInterface dialog, int which) 
		    {
		        // Only the positive button finishes the activity; for "No" no case matches and the
		        // dialog just closes.
		        switch (which)
		        {
		        	case DialogInterface.BUTTON_POSITIVE:
		        	    //Yes button clicked
		        		GameActivity.this.finish();
						break;
		        }
		    }
		};
		 
		AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
		builder.setMessage("Are you sure do you want to exit?").setPositiveButton("Yes", dialogClickListener)
		    .setNegativeButton("No", dialogClickListener).show();
		
		//-----------------------------------------------------------------------------------------
		
	}
	
	Handler handler = new Handler();
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
	    super.onCreate(savedInstanceState);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(INTERSTITIAL_UNIT_ID);

        // The ad is shown as soon as it loads, but onCreate only configures it; loading starts
        // only when loadInterstitial is called.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            	interstitialAd.show(); 
            }
		});
		 
	    AppBrain.init(this);
	    AppBrain.getAds().setPopupBorder(Color.parseColor("#145214"), AdService.BorderSize.MEDIUM );
	    
        // Copies the interstitial unit ID into the singleton, next to this activity as
        // contextForAppBrain, which onDestroy clears again.
        s.INTERSTITIAL_UNIT_ID = INTERSTITIAL_UNIT_ID;
        
		s.contextForAppBrain = this;
		AppBrain.getAds().showInterstitial(this);	
			
	    Display display = getWindowManager().getDefaultDisplay();  
	    
    	int width = display.getWidth();
    	int height = display.getHeight();
    	
    	
    	// The display size is handed to the singleton before the Panel below is constructed.
    	s.setScreenSizePanel(width,height);
	    
	    Panel GameviewPanel = new Panel(this);
	    RelativeLayout layout = new RelativeLayout(this);
 	    layout.addView(GameviewPanel);

 	   adView = new AdView(this);
       RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
       
       
       // This rule pins the banner AdView to the top of its parent.
       lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
       
       adView.setLayoutParams(lp);
       adView.setAdSize(AdSize.SMART_BANNER);

       adView.setAdUnitId(AD_UNIT_ID);

       // Set the position
       container = new FrameLayout(this);
       // The banner container spans the full width and 11% of the height, e.g. 140 pixels on a
       // 1280-pixel-tall display. It is added after the Panel, so it is drawn above it, and it
       // must exist before loadAd runs, since loadAd clears and fills it.
       layout.addView(container, width, ((height * 11) / 100));

       loadAd();
       
       

       
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice(AD_UNIT_ID)        
		.build();

//Load the AdView with an AdRequest 
		adView.loadAd(adRequest);
       
        // The whole layout starts GONE, so neither the Panel nor the ads are visible until the
        // delayed Runnable below switches it to VISIBLE after 3000 ms.
        setContentView(layout);
        layout.setVisibility(RelativeLayout.GONE);
        
        handler.postDelayed(new Runnable() { 
    	       @Override 
    	       public void run() { 
        	        layout.setVisibility(RelativeLayout.VISIBLE);
    	       } 
    	   }, 3000); 

	}

 
    /**
     * Requires the interstitialAd created in onCreate; marks the emulator and this device's
     * ANDROID_ID as test devices before loading.
     */
    public void loadInterstitial() {
        // Load an interstitial ad.
        String android_id = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID); 

        AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice(android_id)        
        .build();

        interstitialAd.loadAd(adRequest);
    }
    
    /**
     * Loads AppBrain Banner ad.
     */
    private void loadAd() {
        // Remove the currently loaded ad (if any)
        container.removeAllViews();

        // A fresh banner replaces any previous one, so the container holds at most one; its
        // listener callbacks do nothing.
        AppBrainBanner banner = new AppBrainBanner(this);
        banner.setBannerListener(new BannerListener() {
                @Override
                public void onClick() {
                }

                @Override
                public void onAdRequestDone(boolean hasAd) {
                }
            });

        // Chooses the banner's title text, button text, design and color scheme by index;
        // requestAd is called only after the banner is in the container.
        banner.setTitleIndex(0);
        banner.setButtonTextIndex(2);
        banner.setDesign(2);
        banner.setColors(1);

        // Add our new AppBrainBanner to the container
        container.addView(banner);
        banner.requestAd();
    }
}
