package valrerio.packaka.thirtyonesl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the tests ask of Android as the host: the views on a screen, and the activity it starts next. */
final class Host {

	/**
	 * Depth first, each view before its children and children in layout order, so callers can pick
	 * views by index.
	 */
	static <T extends View> List<T> views(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root))
			found.add(type.cast(root));
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				found.addAll(views(((ViewGroup) root).getChildAt(i), type));
		return found;
	}

	static <T extends View> List<T> views(Activity activity, Class<T> type) {
		// Starts at the content view, so only the activity's own layout is searched.
		return views(activity.findViewById(android.R.id.content), type);
	}

	/** Starts the activity that the given one asked for, as Android would; its controller ends it later. */
	static ActivityController<? extends Activity> startNext(Activity from) throws ClassNotFoundException {
		// Robolectric removes the intent it returns; with none started this is null and the next
		// line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// Built with that intent so its extras arrive; setup takes the screen up to resumed and
		// visible.
		return Robolectric.buildActivity(type, intent).setup();
	}
}
