/*
 * Holds one process-wide object that carries state shared by the activities: static screen sizes,
 * win and loss counts, user name, player count and similar flags. Each update method sets its
 * field and then commits it to its own preference file, under the same file and key names
 * MainActivity reads at start-up. This keeps the counts and name across restarts. The update
 * methods need myContext to be set beforehand, as MainActivity does.
 */
package valrerio.packaka.thirtyonesl;

import android.content.Context;
import android.content.SharedPreferences;

import com.appbrain.AppBrain;

public class Singletone {
	
	/**
	 * Created lazily by the first getClientInstance call and reused afterward.
	 */
	protected static Singletone instance = null;
	
	// display size
	public static int screenWidth = -1;
	public static int screenHeight = -1;
	public static int screenWidthPanel = -1;
	public static int screenHeightPanel = -1;
	
	public Context myContext = null;
	/**
	 * The counters hold -1 until loaded from preferences.
	 */
	public int Wins2Players = -1;
	public int Losses2Players = -1;
	public int Wins4Players = -1;
	public int Losses4Players = -1;
	public String UserName = "Guest";
	public String INTERSTITIAL_UNIT_ID = "";
	Context contextForAppBrain;
	public int numberOfPlayers = 0;
	public String packageName = "";
	public boolean gamePaused = false;
	public int CardDeckNumber = -1;
	
	
	public void updateUserName(String Name)
	{
		UserName = Name;
		// Store user name
		SharedPreferences settings = myContext.getSharedPreferences("Name1", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor  = settings.edit();
		editor.putString("UserName",Name);
		// commit writes to disk synchronously on the calling thread before returning.
		editor.commit();
	}
	
	// AppBrain
	public void showAppBrainInterstitial()
	{
		AppBrain.getAds().showInterstitial(contextForAppBrain);
	}
	
	public void updateWins2Players(int winsArg)
	{
		Wins2Players = winsArg;
		// Store Wins number
		SharedPreferences settings = myContext.getSharedPreferences("wins2Players", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor  = settings.edit();
		editor.putInt("scoreWins2Players",Wins2Players);
		editor.commit();
	}

	public void updateLosses2Players(int LossesArg)
	{
		Losses2Players = LossesArg;
		// Store Losses number
		SharedPreferences settings = myContext.getSharedPreferences("losses2Players", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor  = settings.edit();
		editor.putInt("scoreLosses2Players",Losses2Players);
		editor.commit();
	}
	
	public void updateWins4Players(int winsArg)
	{
		Wins4Players = winsArg;
		// Store Wins number
		SharedPreferences settings = myContext.getSharedPreferences("wins4Players", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor  = settings.edit();
		editor.putInt("scoreWins4Players",Wins4Players);
		editor.commit();
	}

	public void updateLosses4Players(int LossesArg)
	{
		Losses4Players = LossesArg;
		// Store Losses number
		SharedPreferences settings = myContext.getSharedPreferences("losses4Players", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor  = settings.edit();
		editor.putInt("scoreLosses4Players",Losses4Players);
		editor.commit();
	}

	//get instance of the singletone 
	public static Singletone getClientInstance() {
		    // The first call creates the instance; every later call returns that same object.
		    if (instance == null)
		    {
		            if (instance == null)
		            {
		                instance = new Singletone();
		            }
		    }
		    return instance;
	    }
	
	//set the display size of the device
	public static void setScreenSize(int screenWidth1, int screenHeight1) {
		// Both static sizes are overwritten together, so readers never see one updated and the
		// other left at -1.
		screenWidth = screenWidth1;
		screenHeight = screenHeight1;
	}
	
	//set the display size of the device
	public static void setScreenSizePanel(int screenWidth1, int screenHeight1) {
		screenWidthPanel = screenWidth1;
		screenHeightPanel = screenHeight1;
	}
}
