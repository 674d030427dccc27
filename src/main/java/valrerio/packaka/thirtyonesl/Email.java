package valrerio.packaka.thirtyonesl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class Email extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// hand a new e-mail about the app to the system's mail apps
		Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		email.putExtra(Intent.EXTRA_SUBJECT, "Thirty-One");
		startActivity(Intent.createChooser(email, "Send E-mail"));
		finish();
	}
}
