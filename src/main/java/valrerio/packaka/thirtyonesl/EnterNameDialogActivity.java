/*
 * Hosts only a name-entry dialog: onCreate shows MyCustomDialog, and when the dialog reports a
 * name it is saved through the Singletone instance and the activity finishes.
 */
package valrerio.packaka.thirtyonesl;

import android.app.Activity;
import android.os.Bundle;

public class EnterNameDialogActivity extends Activity {
	public EnterNameDialogActivity() {
	}
	
	Singletone s=Singletone.getClientInstance();
	@Override 
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		MyCustomDialog myDialog = new MyCustomDialog(this,
				"",
				new OnReadyListener());
       myDialog.show();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Any pause, such as leaving the screen, ends the activity.
		this.finish();
	}
	

	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		this.finish();
	}  
	
	private class OnReadyListener implements MyCustomDialog.ReadyListener {
		public OnReadyListener() {
		}

		@Override
		public void ready(String username) {
			boolean didItWork= true;
			try {
				s.updateUserName(username);
			} catch (Exception e) {
				didItWork=false;
			}finally{
				// The activity stays open if saving the name threw.
				if(didItWork) {
					EnterNameDialogActivity.this.finish();
				}
			}
		}
	}

}
