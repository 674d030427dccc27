/*
 * Plays rounds of Thirty-One end to end under Robolectric. startGame walks from the menu through
 * the players screen into GameActivity, and the tests then reach into the Panel's card lists, its
 * players and its active player. A human move is simulated with touch events on the panel, while
 * the computers and the drawing run on their own threads. Locking the panel's SurfaceHolder holds
 * both still, so hands and stock can be rearranged by swapping card faces. Each test resets the
 * Singletone first, and endGame afterwards destroys the surface and stops the computer players'
 * thread, so no game survives into the next test.
 */
package valrerio.packaka.thirtyonesl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSurfaceView;

/** Rounds of Thirty-One, started as the app starts them: menu, players screen, game. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Kept so that a test can destroy the game screen as Android would.
	 */
	private ActivityController<? extends Activity> screen;
	private GameActivity game;
	private Panel panel;

	@Before
	public void newProcess() {
		// Scores and mode live in the static Singletone; dropping it makes each test start as a
		// fresh process would, reading only stored preferences.
		Singletone.instance = null;
	}

	@After
	public void endGame() {
		// Nothing to end when no game was started, or when startRound's loop or the mode test
		// already ended it.
		if (panel == null)
			return;
		// Android destroys the surface with the screen; that ends the drawing thread
		ShadowSurfaceView.FakeSurfaceHolder holder = (ShadowSurfaceView.FakeSurfaceHolder) panel.getHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			callback.surfaceDestroyed(holder);
		// end the computer players' thread at once, so that no test sees another's game
		for (Thread thread : playersThreads())
			thread.stop();
		// Cleared so that a second call, such as @After following a game the test ended itself,
		// does nothing.
		panel = null;
	}

	/**
	 * A thread counts as a players' thread when any frame of its stack runs code of a nested or
	 * anonymous class of Panel, whose binary names contain "$".
	 */
	private static List<Thread> playersThreads() {
		List<Thread> found = new ArrayList<Thread>();
		for (Thread thread : Thread.getAllStackTraces().keySet())
			for (StackTraceElement frame : thread.getStackTrace())
				if (frame.getClassName().startsWith(Panel.class.getName() + "$")) {
					found.add(thread);
					// One matching frame is enough; leaving the frame loop keeps a thread from
					// being added more than once.
					break;
				}
		return found;
	}

	/**
	 * The players screen's first button starts a 2-player game and its second a 4-player one;
	 * Host.startNext then creates each activity that the previous one asked for.
	 */
	private void startGame(int players) throws Exception {
		Activity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		Host.views(menu, Button.class).get(0).performClick();
		Activity choose = Host.startNext(menu).get();
		Host.views(choose, Button.class).get(players == 2 ? 0 : 1).performClick();
		screen = Host.startNext(choose);
		game = (GameActivity) screen.get();
		panel = Host.views(game, Panel.class).get(0);
	}

	/**
	 * A round in which the player has the first turn, so that no computer has played yet; the table shows
	 * after 3 s and Android then creates the panel's surface.
	 */
	private void startRound(int players) throws Exception {
		startGame(players);
		// Games are started again until the player holds the first turn. Each dropped game is
		// ended first so that its threads stop playing.
		while (panel.activePlayer != 0) {
			endGame();
			startGame(players);
		}
		// Advances the looper's clock by 3 s, the delay after which the table shows, without
		// waiting that long in real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.VISIBLE, ((View) panel.getParent()).getVisibility());
		ShadowSurfaceView.FakeSurfaceHolder holder = (ShadowSurfaceView.FakeSurfaceHolder) panel.getHolder();
		// Robolectric creates no surface by itself; calling surfaceCreated on every callback does
		// what Android does once the view is shown.
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			callback.surfaceCreated(holder);
	}

	/**
	 * Polls every 20 ms for up to 30 s of real time, idling the main looper each time so that
	 * dialogs and other work posted by the game's threads run.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			assertTrue("the game stalled", System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Down time and event time are the same instant and the meta state is 0; the event goes
	 * through the panel's normal touch dispatch.
	 */
	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		panel.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/**
	 * A card's coordinates are its top-left corner, so the centre adds half the bitmap: a card at
	 * x 100 with width 60 has its centre at 130.
	 */
	private static float centreX(Graphic g) {
		return g.getCoordinates().getX() + g.getBitmap().getWidth() / 2f;
	}

	private static float centreY(Graphic g) {
		return g.getCoordinates().getY() + g.getBitmap().getHeight() / 2f;
	}

	private void tap(Graphic g) {
		touch(MotionEvent.ACTION_DOWN, centreX(g), centreY(g));
		touch(MotionEvent.ACTION_UP, centreX(g), centreY(g));
	}

	private void drag(Graphic card, float x, float y) {
		touch(MotionEvent.ACTION_DOWN, centreX(card), centreY(card));
		touch(MotionEvent.ACTION_MOVE, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void drag(Graphic card, Graphic target) {
		drag(card, centreX(target), centreY(target));
	}

	/**
	 * The last element is the top card of a pile; an empty list throws.
	 */
	private static Graphic top(List<Graphic> pile) {
		return pile.get(pile.size() - 1);
	}

	/**
	 * Searches the discard pile, the stock and every hand. The pile's shadow has no picture name,
	 * and equals on it returns false. A name that is not on the table fails the test.
	 */
	private Graphic find(String picName) {
		List<Graphic> all = new ArrayList<Graphic>(panel.tableShowCardList);
		all.addAll(panel.tableHideCardList);
		for (Player player : panel.players)
			all.addAll(player.CardList);
		for (Graphic card : all)
			if (picName.equals(card.getPicName()))
				return card;
		throw new AssertionError(picName);
	}

	/** The card at this place takes the named card's face, and the named card the face it had. */
	private void deal(Graphic place, String picName) {
		// Only the four face fields move, never the Graphic objects, so every list keeps its size
		// and order and the deck still holds each face once; swapping a card with itself changes
		// nothing.
		Graphic other = find(picName);
		int number = place.getCardNumber();
		String shape = place.getShape();
		String name = place.getPicName();
		Bitmap bitmap = place.getBitmap();
		place.setCardNumber(other.getCardNumber());
		place.setShape(other.getShape());
		place.setPicName(picName);
		place.setBitmap(other.getBitmap());
		other.setCardNumber(number);
		other.setShape(shape);
		other.setPicName(name);
		other.setBitmap(bitmap);
	}

	/**
	 * Gives the player's first picNames.length cards the named faces, in order.
	 */
	private void setHand(int player, String... picNames) {
		for (int i = 0; i < picNames.length; i++)
			deal(panel.players[player].CardList.get(i), picNames[i]);
	}

	/** The last named card comes on top of the stock. */
	private void setStockTop(String... picNames) {
		// The stock's top is its last element. With 45 cards and four names, the faces go to
		// indices 41 to 44, and the last name lands on 44.
		int first = panel.tableHideCardList.size() - picNames.length;
		for (int i = 0; i < picNames.length; i++)
			deal(panel.tableHideCardList.get(first + i), picNames[i]);
	}

	/**
	 * Checks the counts and that all 52 picture names differ. With 2 players the stock keeps 52 -
	 * 1 - 6 = 45 cards; with 4 players it keeps 39.
	 */
	private void assertFreshDeal(int players) {
		Set<String> cards = new HashSet<String>();
		for (int i = 0; i < players; i++) {
			assertEquals(3, panel.players[i].CardList.size());
			for (Graphic card : panel.players[i].CardList)
				cards.add(card.getPicName());
		}
		assertEquals(2, panel.tableShowCardList.size());
		assertNull(panel.tableShowCardList.get(0).getPicName()); // the shadow under the discard pile
		cards.add(panel.tableShowCardList.get(1).getPicName());
		assertEquals(52 - 1 - 3 * players, panel.tableHideCardList.size());
		for (Graphic card : panel.tableHideCardList)
			cards.add(card.getPicName());
		assertEquals(52, cards.size());
	}

	/**
	 * The round's end is shown by a DialogNewGame that the game's threads cause, so the test polls
	 * for it instead of expecting it at once.
	 */
	private static DialogNewGame result() throws InterruptedException {
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogNewGame);
		return (DialogNewGame) ShadowDialog.getLatestDialog();
	}

	/**
	 * Searches every TextView under the dialog's decor view and returns null when none shows
	 * exactly this text, which the tests check with assertNotNull.
	 */
	private static TextView withText(Dialog dialog, String text) {
		for (TextView view : Host.views(dialog.getWindow().getDecorView(), TextView.class))
			if (text.equals(view.getText().toString()))
				return view;
		return null;
	}

	/**
	 * Returns -1 when the key was never written, so a stored 0 and a missing score can be told
	 * apart.
	 */
	private int stored(String prefs, String key) {
		return game.getSharedPreferences(prefs, 0).getInt(key, -1);
	}

	@Test
	public void eachModeDealsTheWholeDeckOnce() throws Exception {
		for (int players : new int[] { 2, 4 }) {
			// Each mode needs a fresh Singletone, as it would get in a new process, and its game
			// must end before the next one starts.
			newProcess();
			startGame(players);
			assertFreshDeal(players);
			endGame();
		}
	}

	@Test
	public void thePlayerDrawsOnceAndThrowsOnlyOntoTheDiscardPileOnlyInTurn() throws Exception {
		startRound(2);
		List<Graphic> hand = panel.players[0].CardList;
		int stock = panel.tableHideCardList.size();
		int pile = panel.tableShowCardList.size();

		// three cards: nothing may be thrown yet
		Graphic card = hand.get(0);
		// Remembered so the test can see that the card went back to its place.
		int x = card.getCoordinates().getX();
		drag(card, top(panel.tableShowCardList));
		assertEquals(x, card.getCoordinates().getX());
		assertEquals(3, hand.size());

		Graphic discard = top(panel.tableShowCardList);
		// Tapping the discard pile's top card draws it into the hand, which then holds four cards.
		tap(discard);
		assertEquals(4, hand.size());
		assertTrue(hand.contains(discard));
		assertEquals(pile - 1, panel.tableShowCardList.size());

		// A second draw in the same turn must be ignored: hand and stock keep their sizes.
		tap(top(panel.tableHideCardList)); // a second draw
		assertEquals(4, hand.size());
		assertEquals(stock, panel.tableHideCardList.size());

		x = card.getCoordinates().getX();
		int y = card.getCoordinates().getY();
		// A drop away from the discard pile puts the card back at its old place.
		drag(card, 30, 100); // not onto the pile
		assertEquals(x, card.getCoordinates().getX());
		assertEquals(y, card.getCoordinates().getY());
		assertEquals(4, hand.size());

		// Throwing onto the pile ends the turn; the computer, player 1, is next.
		drag(card, top(panel.tableShowCardList));
		assertEquals(3, hand.size());
		assertSame(card, top(panel.tableShowCardList));
		assertEquals(1, panel.activePlayer);

		// Checked while player 1 holds the turn: the hand and the pile must not change.
		Graphic late = hand.get(0);
		x = late.getCoordinates().getX();
		drag(late, top(panel.tableShowCardList)); // out of turn
		assertEquals(x, late.getCoordinates().getX());
		assertEquals(3, hand.size());
		assertSame(card, top(panel.tableShowCardList));

		// the computer's move waits for the frame that the drawing thread is drawing, then the turn comes back
		synchronized (panel.getHolder()) {
			// Taken while the lock is held. List equality compares the same Graphic objects in the
			// same order, so any card moved between lists shows.
			List<Graphic> table = onTable();
			Thread.sleep(2500); // longer than a computer's turn
			assertTrue("a computer moved a card during the frame", table.equals(onTable()));
		}
		waitFor(() -> panel.activePlayer != 1); // the turn came back, or the computer made 31
	}

	private List<Graphic> onTable() {
		List<Graphic> cards = new ArrayList<Graphic>(panel.tableShowCardList);
		cards.addAll(panel.tableHideCardList);
		cards.addAll(panel.players[1].CardList);
		return cards;
	}

	@Test
	public void thePlayersThirtyOneOnADiscardWinsAtOnceAndOkDealsANewRound() throws Exception {
		startRound(2);
		// Faces are swapped under the holder's lock, so neither a frame nor a computer's move runs
		// while they change.
		synchronized (panel.getHolder()) {
			setHand(0, "zzal", "zzkl", "zz2t");
			setStockTop("zzql");
		}
		// Draws the card set on top of the stock, then throws the hand's third card onto the pile.
		tap(top(panel.tableHideCardList));
		drag(panel.players[0].CardList.get(2), top(panel.tableShowCardList));

		DialogNewGame dialog = result();
		assertNotNull(withText(dialog, "YOU WIN!!!"));
		// The win is counted both in memory and in the stored preferences, starting from 0 after
		// the reset.
		assertEquals(1, Singletone.getClientInstance().Wins2Players);
		assertEquals(1, stored("wins2Players", "scoreWins2Players"));

		// Cleared so that the first AppBrain entry in the log is the one that OK caused.
		ShadowLog.clear();
		withText(dialog, "OK").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("AppBrain").get(0).msg.startsWith("showInterstitial"));
		// OK deals a full new round at once.
		assertFreshDeal(2);
	}

	@Test
	public void aComputersThirtyOneOnADiscardLosesAtOnceAndRateOpensTheMarket() throws Exception {
		startRound(4);
		synchronized (panel.getHolder()) {
			setHand(0, "zzql", "zz2a", "zz3y");
			setHand(1, "zzal", "zzkl", "zz2t");
			// setHand swaps only faces, so the computer's total is set here by hand. The test
			// expects it to be 31 once that computer has taken the thrown card.
			panel.players[1].sumMaxShape = 21;
		}
		tap(top(panel.tableHideCardList));
		drag(panel.players[0].CardList.get(0), top(panel.tableShowCardList)); // the queen the computer needs

		DialogNewGame dialog = result();
		assertNotNull(withText(dialog, "YOU LOSE!!!"));
		assertEquals(31, panel.players[1].sumMaxShape);
		assertEquals(1, Singletone.getClientInstance().Losses4Players);
		assertEquals(1, stored("losses4Players", "scoreLosses4Players"));

		withText(dialog, "RATE US !!!").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent market = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=valrerio.packaka.thirtyonesl", market.getDataString());
		// The rate button also leaves a new round in play.
		assertTrue(panel.activePlayer != -1); // a new round
	}

	@Test
	public void afterThePlayerKnocksEveryComputerPlaysOnceAndACloserTotalWins() throws Exception {
		startRound(4);
		synchronized (panel.getHolder()) {
			setHand(0, "zz2a", "zz3y", "zz4t");
			setStockTop("zz4a", "zz3l", "zz2l", "zz5l");
			setHand(1, "zzay", "zzky", "zz8y");
			setHand(2, "zzat", "zzkt", "zz7t");
			setHand(3, "zzal", "zzkl", "zz9l");
		}
		Graphic done = null;
		// The knock button is found by its picture name among the panel's buttons.
		for (Graphic button : panel.buttonList)
			if (button.getPicName().equals("btn_done"))
				done = button;
		// The player knocks first, then draws and throws, so each computer gets one more move
		// after this turn.
		tap(done);
		tap(top(panel.tableHideCardList));
		drag(panel.players[0].CardList.get(2), top(panel.tableShowCardList));

		DialogNewGame dialog = result();
		assertNotNull(withText(dialog, "YOU LOSE!!!"));
		// The player's best total is 5, so the computers' closer totals win.
		assertEquals(5, panel.players[0].sumMaxShape);
		assertTrue(panel.players[3].isBtnDonePreesed); // the last to play after the knock
		assertEquals(0, panel.winnerPlayerNumber); // decided when the turn came back to the player
		assertEquals(1, Singletone.getClientInstance().Losses4Players);

		withText(dialog, "OK").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(500); // the players' thread sees the new round; a computer plays only after 1 s
		for (int i = 0; i < 4; i++) // no knock carried over; a computer may knock when dealt within 3 of 31
			assertFalse(panel.players[i].isBtnDonePreesed && (i == 0 || Math.abs(panel.players[i].sumMaxShape - 31) > 3));
		// By now a computer could have played in the new round. A round must be in play, and the
		// scores must be unchanged from the earlier loss.
		Thread.sleep(1000);
		assertTrue(panel.activePlayer != -1);
		assertEquals(1, Singletone.getClientInstance().Losses4Players);
		assertEquals(0, Singletone.getClientInstance().Wins4Players);
	}

	@Test
	public void aComputerKnocksTheTurnsGoRoundOnceAndATieGoesToThePlayer() throws Exception {
		startRound(2);
		synchronized (panel.getHolder()) {
			setHand(0, "zzaa", "zzka", "zz5y");
			setStockTop("zz8a", "zz3t", "zz2y");
			setHand(1, "zzal", "zzkl", "zz8l");
			// Set directly because setHand does not recompute totals; 29 is also the total the
			// test expects at the end.
			panel.players[1].sumMaxShape = 29;
		}
		tap(top(panel.tableHideCardList));
		drag(panel.players[0].CardList.get(2), top(panel.tableShowCardList));
		assertEquals(21, panel.players[0].sumMaxShape); // the best suit, not all the cards

		waitFor(() -> panel.activePlayer == 0 && panel.players[0].isBtnDonePreesed); // the turn came back
		assertTrue(panel.players[1].isBtnDonePreesed);
		// The player's last turn after the computer's knock: draw and throw once more.
		tap(top(panel.tableHideCardList));
		drag(panel.players[0].CardList.get(2), top(panel.tableShowCardList));

		DialogNewGame dialog = result();
		assertEquals(29, panel.players[0].sumMaxShape);
		// Equal totals of 29: the tie is scored as the player's win.
		assertEquals(29, panel.players[1].sumMaxShape);
		assertNotNull(withText(dialog, "YOU WIN!!!"));
		assertEquals(1, Singletone.getClientInstance().Wins2Players);
	}

	@Test
	public void theTableShowsScoresNamesAndTotalsAndAnEmptyStockIsRefilledFromTheDiscardPile() throws Exception {
		// Name and win count are stored before the game starts so that it reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences("Name1", 0).edit().putString("UserName", "Alice").commit();
		RuntimeEnvironment.getApplication().getSharedPreferences("wins2Players", 0).edit().putInt("scoreWins2Players", 7).commit();
		startRound(2);
		// A canvas the size of the panel's screen, so that one frame can be drawn and its calls
		// inspected.
		Canvas canvas = new Canvas(Bitmap.createBitmap(Singletone.screenWidthPanel, Singletone.screenHeightPanel, Bitmap.Config.ARGB_8888));
		Graphic discard;
		synchronized (panel.getHolder()) {
			discard = top(panel.tableShowCardList);
			// Moves the whole stock into the discard pile, above the shadow at index 0 and below
			// the discard, so the stock is empty when the frame is drawn.
			panel.tableShowCardList.addAll(1, panel.tableHideCardList);
			panel.tableHideCardList.clear();
			panel.onDraw(canvas); // one frame, as the drawing thread draws it on a device
		}

		// The frame refilled the stock. The pile's 47 entries (shadow, 45 cards, discard) became
		// 3: the shadow, one card and the old discard on top. The stock holds 44 = 52 - 6 - 2
		// cards.
		assertEquals(3, panel.tableShowCardList.size());
		assertSame(discard, top(panel.tableShowCardList));
		assertEquals(52 - 2 * 3 - 2, panel.tableHideCardList.size());
		ShadowLegacyCanvas drawn = Shadow.extract(canvas);
		Set<String> texts = new HashSet<String>();
		for (int i = 0; i < drawn.getTextHistoryCount(); i++)
			texts.add(drawn.getDrawnTextEvent(i).text);
		// The shadow canvas records every text drawn; the stored score, the player's name and
		// total, and the computer's name must be among them.
		assertTrue(texts.contains("Wins: 7"));
		assertTrue(texts.contains("Losses: 0"));
		assertTrue(texts.contains("Alice"));
		assertTrue(texts.contains(String.valueOf(panel.players[0].sumMaxShape)));
		assertTrue(texts.contains(panel.players[1].Name));
		// The description lists the drawable resources drawn, each followed by a space, so the
		// computer's picture and the knock button can be matched exactly.
		String pictures = drawn.getDescription();
		assertTrue(pictures.contains("drawable/player" + panel.players[1].Name + " "));
		assertTrue(pictures.contains("drawable/btn_done "));
	}

	@Test
	public void backAsksBeforeLeavingTheGame() throws Exception {
		startGame(2);
		game.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure do you want to exit?", shadowOf(ask).getMessage().toString());
		// The negative button keeps the game open.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(game.isFinishing());

		game.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());

		// Android destroys the finished screen, and the computer players' thread ends with it
		List<Thread> players = playersThreads();
		assertFalse(players.isEmpty());
		screen.destroy();
		for (Thread thread : players) {
			// Waits up to 5 s for each thread to end after the screen is destroyed.
			thread.join(5000);
			assertFalse(thread.isAlive());
		}
	}
}
