/*
 * Shows a name-entry dialog from the custom_dialog layout. When OK is pressed, the typed text goes
 * to the ReadyListener given at construction and the dialog dismisses itself. The name passed to
 * the constructor is only stored in a field.
 */
package valrerio.packaka.thirtyonesl;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

// Widget GUI Code: custom_dialog.xml
public class MyCustomDialog extends Dialog {

	private String name;
	private ReadyListener readyListener;
	EditText etName;

	public MyCustomDialog(Context context, String name,
			ReadyListener readyListener) {
		super(context);
		this.name = name;
		this.readyListener = readyListener;
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Widget GUI Code: custom_dialog.xml
		setContentView(R.layout.custom_dialog);
		setTitle("Enter your Name ");
		Button buttonOK = (Button) findViewById(R.id.button01);
		buttonOK.setOnClickListener(new OKListener());
		// The OK handler reads etName, which is looked up here when the dialog's content is
		// created.
		etName = (EditText) findViewById(R.id.name_box);
	}

	//Event handlers for buron click
	private class OKListener implements android.view.View.OnClickListener {
		public void onClick(View v) {
			// String.valueOf turns the box's Editable into a plain String. An empty box yields an
			// empty string, which is passed on unchanged.
			readyListener.ready(String.valueOf(etName.getText()));
			MyCustomDialog.this.dismiss();
		}
	}

	public interface ReadyListener {
		public void ready(String name);
	}

}
