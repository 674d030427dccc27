/*
 * Shows a full-screen black dialog with a centered message and two buttons, "RATE US !!!" and
 * "OK". The views are sized as percentages of the screen dimensions kept in the Singletone
 * instance. Both buttons dismiss the dialog, and the rate button first tries to open this app's
 * store page; the back key is swallowed, so the buttons are the only way out. Separately,
 * admobFunction creates an interstitial ad, registers a listener that shows it once loaded, and
 * then calls loadInterstitial to request it.
 */
package valrerio.packaka.thirtyonesl;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

@SuppressLint("Instantiatable")
 public class DialogNewGame extends Dialog{
		private InterstitialAd interstitialAd;
		Typeface font;

	public interface ReadyListener {
		public void ready(String username);
	}
   Singletone s1=Singletone.getClientInstance();
   
   String txt="";

   EditText etName;
   private String name;
   char color ; 
   boolean thereIsWinner=false;
   int gamesCount;
   private static char[] temparr={'k','m','b','t'}; 

   private String my_INTERSTITIAL_UNIT_ID;
   
  
   /**
    * Stores the message text, the game count and the interstitial ad unit ID; the views themselves
    * are built later in onCreate.
    */
   public DialogNewGame(Context context,
          String _txt,int _gamesCount,String _INTERSTITIAL_UNIT_ID) {

	   super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

       
       this.txt=_txt;
       gamesCount=_gamesCount;
       this.my_INTERSTITIAL_UNIT_ID =_INTERSTITIAL_UNIT_ID;
       

   }

	/**
	 * Left empty so the back key does nothing and the dialog closes only through its buttons.
	 */
	@Override
	public void onBackPressed(){
	}

   @Override
   public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);

  if(gamesCount % 4 == 0 && gamesCount > 1) {
  }

   	// Root vertical layout fills the dialog and centers its single child, the message box.
   	LinearLayout ln_ver = new LinearLayout(getContext());
   	ln_ver.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
   	ln_ver.setOrientation(LinearLayout.VERTICAL);
   	ln_ver.setGravity(Gravity.CENTER);
       setContentView(ln_ver);

      	 Button btnRate = new Button(getContext());
      	 Button btnNewGame = new Button(getContext());
      
    	btnRate.setText("RATE US !!!");
    	btnNewGame.setText("OK");
		
         TextView tv1 = new TextView(getContext());
         tv1.setText(txt);
         tv1.setTextSize(20);
         
       tv1.setTextColor(Color.WHITE);
 		tv1.setGravity(Gravity.CENTER);

    
    	LinearLayout lnButtons = new LinearLayout(getContext());

    	lnButtons.setOrientation(LinearLayout.HORIZONTAL);
    	lnButtons.setGravity(Gravity.CENTER);
    	
       // Each button gets 30% of the panel width and 12% of its height, so a 1000×600 panel gives
       // 300×72 pixels, with integer division truncating.
       lnButtons.addView(btnRate,
       		(s1.screenWidthPanel*30/100),
       		(s1.screenHeightPanel*12/100)
       );
       
       
       lnButtons.addView(btnNewGame,
               (s1.screenWidthPanel*30/100),
               (s1.screenHeightPanel*12/100)
        );
       
       
       
       
       FrameLayout fl_buttons = new FrameLayout(getContext());
       fl_buttons.addView(lnButtons);
       
       
 	LinearLayout ln_TV_and_Buttons = new LinearLayout(getContext());

 	ln_TV_and_Buttons.setOrientation(LinearLayout.VERTICAL);
 	ln_TV_and_Buttons.setGravity(Gravity.CENTER);


 	ln_TV_and_Buttons.addView(tv1);
 	
 	// Empty TextView used as a gap of 2% by 2% of the panel between the message and the buttons.
 	TextView p = new TextView(getContext());
 	
 	ln_TV_and_Buttons.addView(p,
        (s1.screenWidthPanel*2/100),
        (s1.screenHeightPanel*2/100)
 );
 	
 	ln_TV_and_Buttons.addView(fl_buttons);
 	ln_TV_and_Buttons.setBackgroundColor(Color.BLACK);
 	
 	
    FrameLayout fl_tv_and_btns  = new FrameLayout(getContext());
    // The message box is 65% wide and 25% tall, e.g. 650×150 on a 1000×600 panel, and gets the
    // same size again when it is added to the root.
    fl_tv_and_btns.addView(ln_TV_and_Buttons ,
        (s1.screenWidthPanel*65/100),
        (s1.screenHeightPanel*25/100)
    );   
    
    ln_ver.addView(fl_tv_and_btns ,
   		 (s1.screenWidthPanel*65/100),
        (s1.screenHeightPanel*25/100)
   );

     btnRate.setOnClickListener(new View.OnClickListener() {
       @Override
       public void onClick(View v) {
       		String myUrl="market://details?id="+getContext().getPackageName();
    		  Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(myUrl));
    		  try {
    			  getContext().startActivity(i);
    		  } catch (ActivityNotFoundException e) {
    			  // no app store on this device
    		  }
    		  dismissMe();
       }
   });
     
     btnNewGame.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
        	  dismissMe();
         }
     });
}

   
   private void dismissMe(){
	   DialogNewGame.this.dismiss();
   }
   
   

	/**
	 * Requires interstitialAd to exist, and only admobFunction creates it; the request marks the
	 * emulator and this device's ANDROID_ID as test devices.
	 */
	public void loadInterstitial() {
	    // Load an interstitial ad.
	    String android_id = Settings.Secure.getString(this.getContext().getContentResolver(),
	            Settings.Secure.ANDROID_ID); 

	    AdRequest adRequest = new AdRequest.Builder()
	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    .addTestDevice(android_id)        
	    .build();

	    interstitialAd.loadAd(adRequest);
	}
	
	private void admobFunction(){
        // Create the InterstitialAd and set the adUnitId.
        interstitialAd = new InterstitialAd(this.getContext());
        interstitialAd.setAdUnitId(my_INTERSTITIAL_UNIT_ID);

        
        // The listener is attached before loadInterstitial starts the request, so the ad is shown
        // as soon as it finishes loading.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            	interstitialAd.show(); 
            }
        });
        // Create ad request.
        loadInterstitial(); 
	}
   
}
