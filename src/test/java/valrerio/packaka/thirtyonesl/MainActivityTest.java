/*
 * Drives the main menu under Robolectric and checks where each of its five buttons leads: the
 * players screen, the rating prompt, the help screen, the settings dialog and the offer wall.
 * Scores and the user name sit in the static Singletone. Each test drops it first so the menu
 * rebuilds it from stored preferences, as a new process would. Screens the menu starts are created
 * through Host.startNext, and AppBrain calls are seen as log entries under the tag "AppBrain".
 */
package valrerio.packaka.thirtyonesl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.appbrain.AppBrainBanner;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void newProcess() {
		Singletone.instance = null;
	}

	private static MainActivity startMenu() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Play, Rate, Help, Settings, More apps: the menu's buttons in the order they stand. */
	private static Button button(Activity menu, int index) {
		return Host.views(menu, Button.class).get(index);
	}

	@Test
	public void menuReadsTheScoresTheGameStoredAndTheName() {
		Singletone game = Singletone.getClientInstance();
		// With a context set, the update methods also write the scores to preferences; dropping
		// the instance afterwards leaves only the stored values.
		game.myContext = RuntimeEnvironment.getApplication();
		game.updateWins2Players(3);
		game.updateLosses2Players(4);
		game.updateWins4Players(5);
		game.updateLosses4Players(6);
		Singletone.instance = null;

		// Starting the menu builds a new Singletone, which must read all four scores back.
		startMenu();

		Singletone s = Singletone.getClientInstance();
		assertEquals(3, s.Wins2Players);
		assertEquals(4, s.Losses2Players);
		assertEquals(5, s.Wins4Players);
		assertEquals(6, s.Losses4Players);
		// No name has been stored, so the default name applies.
		assertEquals("Guest", s.UserName);
	}

	@Test
	public void menuShowsFiveButtonsAndABannerForAPlayer() {
		MainActivity menu = startMenu();

		assertEquals(5, Host.views(menu, Button.class).size());
		// An ordinary user name gets the banner; the settings test shows the name for which none
		// is added.
		assertEquals(1, Host.views(menu, AppBrainBanner.class).size());
	}

	@Test
	public void settingsStoresTheNameForTheNextStartAndDevuserGetsNoBanner() throws Exception {
		MainActivity menu = startMenu();
		button(menu, 3).performClick();
		Activity settings = Host.startNext(menu).get();

		MyCustomDialog dialog = (MyCustomDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.name_box)).setText("devuser");
		dialog.findViewById(R.id.button01).performClick();

		assertTrue(settings.isFinishing());
		assertEquals("devuser", settings.getSharedPreferences("Name1", 0).getString("UserName", null));
		// A later start of the menu must read the name back from preferences.
		Singletone.instance = null;
		MainActivity restarted = startMenu();
		assertEquals("devuser", Singletone.getClientInstance().UserName);
		assertTrue(Host.views(restarted, AppBrainBanner.class).isEmpty());
	}

	@Test
	public void playOpensThePlayersScreenWhoseButtonsSetTheModeAndOpenTheGame() throws Exception {
		MainActivity menu = startMenu();
		button(menu, 0).performClick();
		Activity players = Host.startNext(menu).get();
		assertEquals(NumberOfPlayersActivity.class, players.getClass());

		int[] modes = { 2, 4 };
		for (int i = 0; i < modes.length; i++) {
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// game started by its own button.
			Host.views(players, Button.class).get(i).performClick();
			assertEquals(modes[i], Singletone.getClientInstance().numberOfPlayers);
			Intent game = shadowOf(players).getNextStartedActivity();
			assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		}
	}

	@Test
	public void helpShowsTheTitleAndTheRulesInAScrollView() throws Exception {
		MainActivity menu = startMenu();
		button(menu, 2).performClick();
		Activity help = Host.startNext(menu).get();

		List<TextView> texts = Host.views(help, TextView.class);
		assertEquals("Instructions", texts.get(0).getText().toString());
		ScrollView rules = Host.views(help, ScrollView.class).get(0);
		// The second TextView inside the scroll view holds the rules text.
		String text = Host.views(rules, TextView.class).get(1).getText().toString();
		assertTrue(text.contains("the ace is worth 11 points"));
		assertTrue(text.contains("Knocking"));
	}

	@Test
	public void rateAsksFirstThenOpensTheMarketAndCancelOpensNothing() {
		MainActivity menu = startMenu();
		button(menu, 1).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// Cancel must start nothing; the null check below proves that no intent was recorded.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(menu).getNextStartedActivity());

		button(menu, 1).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent market = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=valrerio.packaka.thirtyonesl", market.getDataString());
	}

	@Test
	public void moreAppsReachesTheOfferWall() {
		MainActivity menu = startMenu();
		ShadowLog.clear();
		button(menu, 4).performClick();

		// Only the first AppBrain entry after the clear is checked, so the offer wall must be the
		// first request made.
		assertTrue(ShadowLog.getLogsForTag("AppBrain").get(0).msg.startsWith("showOfferWall"));
	}

	@Test
	public void backShowsTheInterstitialAndClosesTheApp() {
		MainActivity menu = startMenu();
		ShadowLog.clear();
		menu.onBackPressed();

		// The interstitial must be requested before anything else is logged under the tag, and the
		// menu must then be finishing.
		assertTrue(ShadowLog.getLogsForTag("AppBrain").get(0).msg.startsWith("showInterstitial"));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void emailHandsAMailToTheSystemAndCloses() {
		MainActivity menu = startMenu();
		// Email does all its work in onCreate, starting the chooser and finishing, so building it
		// is enough.
		Email email = Robolectric.buildActivity(Email.class, new Intent(menu, Email.class)).setup().get();

		Intent chooser = shadowOf(email).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the mail intent in EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		assertTrue(email.isFinishing());
	}
}
