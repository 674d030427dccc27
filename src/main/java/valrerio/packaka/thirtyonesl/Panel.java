/*
 * Runs a card game on a SurfaceView in which the user plays against one or three computer players:
 * each holds three cards, draws from a face-down pile or a face-up pile, and discards one, and a
 * hand is scored by its highest single-shape sum measured against 31. The constructor scales every
 * picture into a bitmap cache, builds and shuffles a 52-card deck, deals, picks a random starting
 * seat and starts a background thread that plays the computer seats. Touches on the UI thread move
 * the user's cards, and the background thread moves the computer cards; both change the shared
 * hands, piles and activePlayer, in several places inside synchronized(getHolder()) blocks. Cards
 * fly by per-step speeds that updatePhysics applies, and onDraw paints the table from the same
 * lists. A round ends when a hand reaches 31 or when a Done press comes round again; a result
 * dialog then opens, and dismissing it calls continueFunctoin to deal a new round.
 */
package valrerio.packaka.thirtyonesl;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import valrerio.packaka.thirtyonesl.Graphic.Coordinates;
import valrerio.packaka.thirtyonesl.Graphic.Speed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Acts as its own SurfaceHolder.Callback: surfaceCreated starts the CardThread built in the
 * constructor, and surfaceDestroyed stops and joins it. activePlayer holds 0 for the user, 1 to 3
 * for the computer seats, and -1 once a round's result is set, which halts turns until
 * continueFunctoin deals again.
 */
public class Panel extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Counts result dialogs. It is raised on the UI thread just before each DialogNewGame is built
	 * and passed to it, and initialize does not reset it.
	 */
	int gameCount;
	/**
	 * Top-left corner of the face-down pile's first card, set by GiveCardsToPlayersAndTable and
	 * HandleTableHideCardPlaces; the later cards in that pile fan out from this point.
	 */
	int tableHideCardX;
	int tableHideCardY;
	/**
	 * Top-left corner where face-up cards sit, set while dealing to half the panel width minus one
	 * card width, so that pile lies just left of centre.
	 */
	int tableShowCardX;
	int tableShowCardY;

	/**
	 * Lets one result dialog open at a time: each result path clears it before posting a dialog,
	 * and the dialog's dismiss listener sets it again after continueFunctoin has run.
	 */
	boolean showDialogNewGame = true;
	/**
	 * Seat whose turn ended the round, stored before activePlayer is set to -1; initialize puts it
	 * back to -1.
	 */
	int winnerPlayerNumber;

	/**
	 * Shared singleton read for the player count, the user name, the package name used in resource
	 * lookups, and the win and loss counters that the result paths raise.
	 */
	Singletone s = Singletone.getClientInstance();
	// Graphics
	private Graphic pointerToBlueCardHorizontal = null;
	/**
	 * Card-back templates drawn in place of hidden cards. The Horizontal variants are the same
	 * backs rotated by mat in the constructor, and the size of pointerToBlueCardVertical's bitmap
	 * serves as the full card size in the layout code.
	 */
	private Graphic pointerToBlueCardVertical = null;
	private Graphic pointerToBlueSmallCardVertical = null;
	private Graphic pointerToBlueSmallCardHorizontal = null;
	private Graphic pointerToYellowGlow = null;
	/**
	 * Card the user is dragging, copied from originGraphic on touch down and read on move and up.
	 */
	private Graphic _currentGraphic = null;
	private Graphic originGraphic = null;
	/**
	 * Maps drawable resource ids to bitmaps already scaled to the panel by fillBitmapCache. Cards,
	 * buttons and pictures all take their bitmaps from here, so a resource that is not cached
	 * yields null.
	 */
	private Map<Integer, Bitmap> _bitmapCache = new HashMap<Integer, Bitmap>();

	// Origin Coordinates
	int originX;
	/**
	 * Where the dragged card sat at touch down, so that an illegal drop or a drag near the top
	 * edge can put it back.
	 */
	int originY;

	/**
	 * The deck: fillCards builds it, shuffleArray mixes it, and dealing takes cards off its end
	 * until it is empty.
	 */
	private ArrayList<Graphic> cardList = new ArrayList<Graphic>();
	/**
	 * Wanted-card lists for the seats numbered 2 to 4, filled by addToNeedCards and searched by
	 * checkIfItWorthyToTakeCardFromShowTable.
	 */
	ArrayList<Graphic> ListOfNeedCardsP2;
	ArrayList<Graphic> ListOfNeedCardsP3;
	ArrayList<Graphic> ListOfNeedCardsP4;
	//table card HIDE
	ArrayList<Graphic> tableHideCardList;
	//table card SHOW
	ArrayList<Graphic> tableShowCardList;

	/**
	 * Seat 0 is the user; seats 1 to 3 are played by the background thread. The array length is
	 * s.numberOfPlayers, and the code reads seats 2 and 3 only when that count is 4.
	 */
	Player[] players;

	/**
	 * Hand size dealt at the start. The touch and turn code also rely on a hand of three growing
	 * to four after a draw and returning to three after a discard.
	 */
	int numberOfCardsToGiveToEachPlayer;

	// List for Buttons
	ArrayList<Graphic> buttonList;

	// Text paints
	Paint textPaintBlack;
	/**
	 * White paint at 5% of panel height, used for names, counters and the small Done labels;
	 * textPaintWhite2 uses 7% and draws sums and the full-size Done labels.
	 */
	Paint textPaintWhite;
	Paint textPaintRed;
	Paint textPaintWhite2;

	// Conditions
	volatile boolean isFinished;
	/**
	 * True from a touch down that hit one of the user's cards until the matching touch up.
	 */
	boolean touchedSomething;
	boolean ezer;
	/**
	 * Set when a round's result is decided. onDraw then shows the computer hands face up with
	 * their sums, updatePhysics stops moving cards, and both result checks in the players thread
	 * are skipped until continueFunctoin clears it.
	 */
	boolean isBtnContinueVisible;
	boolean isBtnSortVisible;
	/**
	 * Handshake with the players thread. That thread clears this flag before adding a discarded
	 * card to the face-up pile, then spins until updatePhysics sets it when the card lands.
	 */
	volatile boolean isStoppedInShowTable;
	/**
	 * Set when the user discards after pressing Done, if no one had pressed Done before; it arms
	 * the player-0 result check that fires when the turn comes back to the user.
	 */
	boolean chckForPlayer0;
	/**
	 * Raised with each result and cleared by continueFunctoin.
	 */
	boolean isGamePaused;
	boolean isBtnSortPress;

	// player whose turn it is
	volatile int activePlayer;

	Handler handler;

	// 1 = win, 2 = loss, -1 = undecided
	int winOrLoose;

	/**
	 * Size of the continue button, 15% of panel height by 12% of width, set in fillBitmapCache.
	 */
	int buttonHeight;
	int buttonWidth;

	int Wins;
	int Losses;
	boolean buttnClicked;
	int xStartShapesPic;
	int yStartShapesPic;

	/**
	 * True once some seat has pressed Done. From then on each seat that reaches its turn is marked
	 * done, and the round's result is computed when the turn reaches a seat that is already
	 * marked.
	 */
	boolean isBtnDonePressedBySomebody;

	Typeface font;

	/**
	 * Drawing thread that is given this panel. surfaceCreated starts it and replaces it if it is
	 * no longer alive, and surfaceDestroyed stops and joins it.
	 */
	private CardThread _thread;

	/**
	 * mat rotates by -90 degrees and matOpposite by +90. They turn the card backs and the small
	 * faces of the side seats in four-player games.
	 */
	Matrix mat;
	Matrix matOpposite;

	/**
	 * Builds a whole first round before the surface exists, and the order matters. The bitmap
	 * cache must be filled before any Graphic takes a bitmap from it, and seat positions must be
	 * set before dealing lays out the hands. Sums are computed before the players thread starts
	 * reading them. The CardThread is created here but started only in surfaceCreated.
	 */
	public Panel(Context context) {
		super(context);

		gameCount = 0;
		showDialogNewGame = true;
		s = Singletone.getClientInstance();
		// Graphics
		this.pointerToBlueCardHorizontal = null;
		this.pointerToBlueCardVertical = null;
		this.pointerToBlueSmallCardVertical = null;
		this.pointerToBlueSmallCardHorizontal= null;
		this.pointerToYellowGlow = null;
		this._currentGraphic = null;
		originGraphic = null;
		this._bitmapCache = new HashMap<Integer, Bitmap>();

		this.cardList = new ArrayList<Graphic>();
		 ListOfNeedCardsP2 = new ArrayList<Graphic>() ;
		 ListOfNeedCardsP3 = new ArrayList<Graphic>() ;
		 ListOfNeedCardsP4 = new ArrayList<Graphic>() ;
		//table card HIDE
		 tableHideCardList = new ArrayList<Graphic>() ;
		//table card SHOW
		tableShowCardList= new ArrayList<Graphic>();

		// The seats are created in the loop below. The array is sized from the singleton, so its
		// player count must be set before this view is built.
		players= new Player[s.numberOfPlayers];

		numberOfCardsToGiveToEachPlayer = 3;

		// List for Buttons
		buttonList = new ArrayList<Graphic>() ;

		// Text paints
		textPaintBlack = new Paint();
		textPaintWhite = new Paint();
		textPaintRed = new Paint();
		textPaintWhite2 = new Paint();
		// Conditions
		isFinished = false;
		touchedSomething= false;
		ezer = false;
		isBtnContinueVisible= false;
		isBtnSortVisible= true;
		isStoppedInShowTable= false;
		chckForPlayer0 = false;
		isGamePaused = false;
		isBtnSortPress=false;
		handler = new Handler();
		winOrLoose = -1;
		activePlayer = 0;

		Wins = 0;
		Losses = 0;

		buttnClicked= false;
		xStartShapesPic = 0;
		yStartShapesPic = 0;

		isBtnDonePressedBySomebody= false;

		Log.i("Speed Started", "Alden - The Speed game is starting!");
		font = Typeface.createFromAsset(context.getAssets(),
				"DroidSerif-Regular.ttf");

		// Text sizes follow panel height. With a panel 480 pixels high these are 5*480/100 = 24
		// and 7*480/100 = 33 after integer division.
		int hebFontSize = 5 * Singletone.screenHeightPanel / 100;
		int enFontSize = 7 * Singletone.screenHeightPanel / 100;

		textPaintBlack.setColor(Color.BLACK);
		textPaintBlack.setTextAlign(Paint.Align.CENTER);
		textPaintBlack.setTextSize(enFontSize);
		textPaintBlack.setTypeface(font);

		textPaintWhite.setColor(Color.WHITE);
		textPaintWhite.setTextAlign(Paint.Align.CENTER);
		textPaintWhite.setTextSize(hebFontSize);
		textPaintWhite.setTypeface(font);

		textPaintWhite2.setColor(Color.WHITE);
		textPaintWhite2.setTextAlign(Paint.Align.CENTER);
		textPaintWhite2.setTextSize(enFontSize);
		textPaintWhite2.setTypeface(font);

		textPaintRed.setColor(Color.RED);
		textPaintRed.setTextAlign(Paint.Align.CENTER);
		textPaintRed.setTextSize(enFontSize);
		textPaintRed.setTypeface(font);

		for (int i = 0; i < s.numberOfPlayers; i++) {
			this.players[i] = new Player();
		}
		// At first we need to fill the BitMap Cache with all the cards and
		// pictures we will use
		fillBitmapCache();
		// originGraphic gets a placeholder Graphic here; the first touch down replaces it with the
		// card that was hit, or with null.
		originGraphic = new Graphic(_bitmapCache.get(R.drawable.zzal));
		pointerToYellowGlow = new Graphic(
				_bitmapCache.get(R.drawable.zzcardglow), 0, "yellow",
				"zzcardglow", 0, 0);
		// create a pointer to a zzbackblue card
		pointerToBlueCardVertical = new Graphic(
				_bitmapCache.get(R.drawable.zzbackblue), 0, "blue",
				"zzbackblue", 0, 0);
		pointerToBlueSmallCardVertical = new Graphic(
				_bitmapCache.get(R.drawable.zzbackbluesmall), 0, "blue",
				"zzbackbluesmall", 0, 0);
		// Rotate zzbackblue

		//rotate matrix
		mat=new Matrix();
		// Rotating a tall card back by -90 degrees gives a wide one. The two Horizontal templates
		// below are built this way for the side seats of a four-player table.
		mat.postRotate(-90);	
		matOpposite = new Matrix();
		matOpposite.postRotate(90);
		
		
		pointerToBlueCardHorizontal = new Graphic(
				_bitmapCache.get(R.drawable.zzbackblue), 0, "blue",
				"zzbackblue", 0, 0);


		// createBitmap with mat returns a rotated bitmap, so the cached upright back used by
		// pointerToBlueCardVertical stays as it was.
		pointerToBlueCardHorizontal
				.setBitmap(Bitmap.createBitmap(
						pointerToBlueCardHorizontal.getBitmap(), 0, 0,
						pointerToBlueCardHorizontal.getBitmap().getWidth(),
						pointerToBlueCardHorizontal.getBitmap().getHeight(),
						mat, true));

		
		pointerToBlueSmallCardHorizontal = new Graphic(
				_bitmapCache.get(R.drawable.zzbackbluesmall), 0, "blue",
				"zzbackbluesmall", 0, 0);
		
		
		pointerToBlueSmallCardHorizontal
			.setBitmap(Bitmap.createBitmap(
					pointerToBlueSmallCardHorizontal.getBitmap(), 0, 0,
					pointerToBlueSmallCardHorizontal.getBitmap().getWidth(),
					pointerToBlueSmallCardHorizontal.getBitmap().getHeight(),
					mat, true));

		// Builds a fresh deck, then sets seat names and picture positions, then shuffles, then
		// deals; the deal places each card at its seat's position.
		fillCards();

		GiveNamesAndPicPlaces();
		// Shuffle The Cards
		shuffleArray(cardList); // Mix the cards

		// Deal the cards to the players and the table
		GiveCardsToPlayersAndTable();

		// Picks a random starting seat: nextInt(max - min + 1) gives 0 to max, so 0 or 1 with two
		// players and 0 to 3 with four.
		int max =1;
		if (s.numberOfPlayers == 4)
			max= 3;
		int min = 0;

		Random r = new Random();
		int x = r.nextInt(max - min + 1) + min;
		activePlayer = x;

		for (int i = 0; i < s.numberOfPlayers; i++) {
			calculateSum(players[i]);
		}

		// create a thread that simulates the players game.
		PlayersGameThread();

		// make sure the buttons are all in list
		fillButtons();

		// Registering the callback lets surfaceCreated start the drawing thread once the surface
		// is ready.
		getHolder().addCallback(this);
		_thread = new CardThread(this);
		setFocusable(true);
	}

	/**
	 * Sets the player's sumMaxShape and maxShape from its hand. Cards of each shape are totalled,
	 * and the largest running total seen is kept; because totals only grow, that equals the
	 * largest final shape total. On a tie, the shape that reached the value first is kept, since
	 * the test is strictly greater. Example: lev 10, ale 11, lev 9 gives lev 10, then ale 11, then
	 * lev 19, so the sum is 19 and the shape is lev. An empty hand gives a sum of 0.
	 */
	private void calculateSum(Player playerArg) {
		int sumTiltan = 0;
		int sumYaalom = 0;
		int sumLev = 0;
		int sumAle = 0;
		int maxShapeSum = 0;
		String Shape = "";
		for(Graphic card1 : playerArg.CardList){
			if(card1.getShape().equals("lev"))
			{
				sumLev = sumLev + card1.getCardNumber();
				if(sumLev > maxShapeSum) {
					maxShapeSum = sumLev;
					Shape = "lev";
				}
			}
			if(card1.getShape().equals("tiltan"))
			{
				sumTiltan = sumTiltan + card1.getCardNumber();
				if(sumTiltan > maxShapeSum) {
					maxShapeSum = sumTiltan;
					Shape = "tiltan";
				}
			}
			if(card1.getShape().equals("ale"))
			{
				sumAle = sumAle + card1.getCardNumber();
				if(sumAle > maxShapeSum) {
					maxShapeSum = sumAle;
					Shape = "ale";
				}
			}
			if(card1.getShape().equals("yaalom"))
			{
				sumYaalom = sumYaalom + card1.getCardNumber();
				if(sumYaalom > maxShapeSum){
					maxShapeSum = sumYaalom;
					Shape = "yaalom";
				}
			}
		}

		playerArg.sumMaxShape = maxShapeSum;
		playerArg.maxShape = Shape;

	}

	/**
	 * Gives the user the singleton's name and gives the computer seats distinct names from a
	 * shuffled list, then places the seat pictures as percentages of the panel. onDraw later loads
	 * each picture by putting "player" before the name, so each listed name needs a matching
	 * drawable in the bitmap cache.
	 */
	private void GiveNamesAndPicPlaces() {
		ArrayList<String> names = new ArrayList<String>();
		names.add("allen");
		names.add("baker");
		names.add("karen");
		names.add("kevin");
		names.add("laura");
		names.add("lewis");
		names.add("martin");
		names.add("robert");
		//shuffle the list
		shuffleNames(names);
		//place name to players
		players[0].Name = s.UserName;
		// After the shuffle the first one or three entries are used, so no two computer seats
		// share a name.
		players[1].Name = names.get(0);
		if (s.numberOfPlayers == 4){
			players[2].Name = names.get(1);
			players[3].Name = names.get(2);
		}
		//In client put pics place.
		players[1].xPlace = 15*Singletone.screenWidthPanel/100;
		// Seat 1 sits at 15% of width in both modes. With four players, seat 2 sits at 40% across
		// and seat 3 at 75%.
		players[1].yPlace = 37*Singletone.screenHeightPanel/100;
		if (s.numberOfPlayers == 4){
			players[2].xPlace = 40*Singletone.screenWidthPanel/100;
			players[2].yPlace = 28*Singletone.screenHeightPanel/100;
			players[3].xPlace = 75*Singletone.screenWidthPanel/100;
			players[3].yPlace = 37*Singletone.screenHeightPanel/100;
		}
	}

	/**
	 * Shuffles in place by the Fisher-Yates method. Walking from the last index down to 1, each
	 * slot swaps with a random index from 0 to itself, which gives every order an equal chance.
	 */
	private void shuffleNames(ArrayList<String> myList) {

		Random r = new Random();
		for (int i = myList.size() - 1; i > 0; i--) {
			int temp = r.nextInt(i + 1);
			String saved = myList.get(temp);

			myList.set(temp, myList.get(i));
			myList.set(i, saved);
		}
	}

	/**
	 * Resets for a new round. It clears the Done marks, empties the hands and both piles, builds a
	 * new deck, shuffles and deals, recomputes the sums, chooses a random starting seat and clears
	 * winnerPlayerNumber. The round flags such as isBtnContinueVisible are left to
	 * continueFunctoin.
	 */
	private void initialize() {
		for (int i = 0; i < s.numberOfPlayers; i++) {
			players[i].isBtnDonePreesed= false;
			// Old cards are dropped rather than returned to the deck. fillCards then builds 52 new
			// Graphic objects, so dealing starts from a full deck.
			while (players[i].CardList.size() > 0) {
				players[i].CardList.remove(0);
			}
		}
		while (tableShowCardList.size() > 0) {
			tableShowCardList.remove(0);
		}
		while (tableHideCardList.size() > 0) {
			tableHideCardList.remove(0);
		}
		fillCards();
		// Shuffle The Cards
		shuffleArray(cardList); // Mix the cards

		// Give Each Player num cards
		GiveCardsToPlayersAndTable();
		//calculate activePlayer
		int max =1;
		if (s.numberOfPlayers == 4)
			max= 3;
		int min = 0;
		
		Random r = new Random();
		int x = r.nextInt(max - min + 1) + min;
		
		for (int i = 0; i < s.numberOfPlayers; i++) {
			calculateSum(players[i]);
		}
		// activePlayer keeps its old value, which is -1 after a result, until the new hands are
		// dealt and summed, so the players thread does not start a turn on a half-built round.
		activePlayer = x;


		winnerPlayerNumber=-1;

	}


	/**
	 * Lays out the face-down pile again after onDraw refills it from the face-up pile. The first
	 * card sits a quarter card width right of the panel centre, at 56% of height minus half a
	 * card. Each further card moves screenWidthPanel/480 right and screenHeightPanel/320 up, so an
	 * 800 by 480 panel fans the pile one pixel right and one pixel up per card.
	 */
	private void HandleTableHideCardPlaces() {
		int distanceX = pointerToBlueCardVertical.getBitmap().getWidth() * 5/4;

		this.tableHideCardX = (Singletone.screenWidthPanel / 2 - pointerToBlueCardVertical.getBitmap().getWidth()) + distanceX;
		tableHideCardY = 56*Singletone.screenHeightPanel/100 - pointerToBlueCardVertical.getBitmap().getHeight() / 2;
		int scaleX = 0;
		int scaleY = 0;

		for (int i = 0; i <= this.tableHideCardList.size() - 1; i++) {
			tableHideCardList.get(i).getCoordinates().setX(tableHideCardX + scaleX);
			tableHideCardList.get(i).getCoordinates().setY(tableHideCardY + scaleY);
			scaleX = scaleX + Singletone.screenWidthPanel/480;
			scaleY = scaleY - Singletone.screenHeightPanel/320;
		}

	}

	
	/**
	 * Places the user's hand in a row whose bottom edge is at 99% of panel height. The first card
	 * starts at (panel width - card width) / 3, and each next card sits 110% of a card width
	 * further right. Example: a panel 800 wide with 96-pixel cards gives x = 234, 339, 444, 549.
	 */
	private void handlePlacesCardsP1() {
		int YcardP1 = 99*Singletone.screenHeightPanel/100;

		int distanceX = 0;

		int cardWidth = pointerToBlueCardVertical.getBitmap().getWidth();

		if (players[0].CardList.size() == 0)
			distanceX = 1;

		else
			distanceX = (Singletone.screenWidthPanel - cardWidth) / 3;
		for (int i = 0; i <= players[0].CardList.size() - 1; i++) {
			players[0].CardList.get(i).getCoordinates().setX(distanceX);
			players[0].CardList.get(i).getCoordinates()
					.setY(YcardP1 - players[0].CardList.get(i).getBitmap().getHeight());
			distanceX = distanceX + pointerToBlueCardVertical.getBitmap().getWidth() * 110 / 100;
		}

	}

	/**
	 * Seat 1's layout depends on table size. With four players its cards stack down the left edge
	 * at 3% of width from 22% of height, stepping by 110% of the rotated small back's height. With
	 * two players they form a row at 12% of height, spaced like the user's row.
	 */
	private void handlePlacesCardsP2() {
		if (s.numberOfPlayers == 4)
		{
			int Xcard = 3*Singletone.screenWidthPanel/100;
			int distanceY = 22*Singletone.screenHeightPanel/100;
			for (int i = 0; i <= players[1].CardList.size() - 1; i++) {
				players[1].CardList.get(i).getCoordinates().setX(Xcard);
				players[1].CardList.get(i).getCoordinates().setY(distanceY);
				distanceY += (pointerToBlueSmallCardHorizontal.getBitmap().getHeight() *110/100);
			}
		} else {
			int cardWidth = pointerToBlueCardVertical.getBitmap().getWidth();

			int distanceX = 0;
			if (players[1].CardList.size() == 0)
				distanceX = 1;

			else
				distanceX = (Singletone.screenWidthPanel - cardWidth) / 3;
			for (int i = 0; i <= players[1].CardList.size() - 1; i++) {
				players[1].CardList.get(i).getCoordinates().setX(distanceX);
				players[1].CardList.get(i).getCoordinates().setY(12*Singletone.screenHeightPanel/100);
				distanceX = distanceX + pointerToBlueCardVertical.getBitmap().getWidth() * 110 / 100;
			}

		}

	}

	/**
	 * Lays out players[2] in a row from 30% of panel width at 12% of height, each card 110% of a
	 * small card width further right.
	 */
	private void handlePlacesCardsP3() {
		int distanceX = 30*Singletone.screenWidthPanel/100;
		for (int i = 0; i <= players[2].CardList.size() - 1; i++) {
			players[2].CardList.get(i).getCoordinates().setX(distanceX);
			players[2].CardList.get(i).getCoordinates().setY(12*Singletone.screenHeightPanel/100);
			distanceX = distanceX + pointerToBlueSmallCardVertical.getBitmap().getWidth() * 110 / 100;
		}

	}

	/**
	 * Lays out players[3] in a column at the right edge. x is the panel width minus a small card
	 * width minus 3% of width, and each card sits 110% of the rotated small back's height below
	 * the last, starting from 22% of height.
	 */
	private void handlePlacesCardsP4() {
		int XcardP4 = Singletone.screenWidthPanel-pointerToBlueSmallCardVertical.getBitmap().getWidth()-3*Singletone.screenWidthPanel/100;
		int distanceY = 22*Singletone.screenHeightPanel/100;
		for (int i = 0; i <= players[3].CardList.size() - 1; i++) {
			players[3].CardList.get(i).getCoordinates().setX(XcardP4);
			players[3].CardList.get(i).getCoordinates().setY(distanceY);
			distanceY = distanceY + pointerToBlueSmallCardHorizontal.getBitmap().getHeight() * 110 / 100;
		}
	}

	
	
	/**
	 * Deals a round from the end of the shuffled deck. A placeholder and one face-up card start
	 * the face-up pile, three cards go to each seat in turn with that seat's layout applied, and
	 * each remaining card goes to the face-down pile. The deck must hold one face-up card, three
	 * per seat and at least one more; a full 52-card deck does.
	 */
	private void GiveCardsToPlayersAndTable() {
		//first is the show card
		int distanceX = 0;
		this.tableShowCardX = (Singletone.screenWidthPanel / 2 - pointerToBlueCardVertical.getBitmap().getWidth())+ distanceX;
		tableShowCardY = 58*Singletone.screenHeightPanel/100 - pointerToBlueCardVertical.getBitmap().getHeight() / 2;
		// for start a show card clear
		Graphic temp = new Graphic();
		temp.setBitmap(_bitmapCache.get(R.drawable.zzshadow));
		temp.getCoordinates().setX(tableShowCardX);
		temp.getCoordinates().setY(tableShowCardY);
		tableShowCardList.add(temp);
		// first card is move to show card table
		temp = cardList.get(cardList.size() - 1);
		temp.getCoordinates().setX(tableShowCardX);
		temp.getCoordinates().setY(tableShowCardY);
		tableShowCardList.add(temp);
		cardList.remove(cardList.size() - 1);

		//Give first 3 cards to P1
		for (int i = 1; i <= numberOfCardsToGiveToEachPlayer; i++) {
			temp = cardList.get(cardList.size() - 1);
			players[0].CardList.add(temp);
			cardList.remove(cardList.size() - 1);
		}
		handlePlacesCardsP1();

		//Give first 3 cards to P2
		for (int i = 1; i <= numberOfCardsToGiveToEachPlayer; i++) {
			temp = cardList.get(cardList.size() - 1);
			players[1].CardList.add(temp);
			cardList.remove(cardList.size() - 1);
		}
		handlePlacesCardsP2();

		if (s.numberOfPlayers ==4)
		{
			//Give first 3 cards to P3
			for (int i = 1; i <= numberOfCardsToGiveToEachPlayer; i++) {
				temp = cardList.get(cardList.size() - 1);
				players[2].CardList.add(temp);
				cardList.remove(cardList.size() - 1);
			}
			handlePlacesCardsP3();

			//Give first 3 cards to P4
			for (int i = 1; i <= this.numberOfCardsToGiveToEachPlayer; i++) {
				temp = cardList.get(cardList.size() - 1);
				players[3].CardList.add(temp);
				cardList.remove(cardList.size() - 1);
			}
			handlePlacesCardsP4();
		}


		// Table Hide Card


		distanceX = 0;
		// The face-down pile is anchored from the next card's width: half the panel width, minus
		// one card width, plus five quarters of one. This puts the first card a quarter card right
		// of centre, at 58% of height minus half a card.
		temp = cardList.get(cardList.size() - 1);
		distanceX = distanceX + temp.getBitmap().getWidth()* 5/4;
		tableHideCardX = (Singletone.screenWidthPanel / 2 - temp.getBitmap().getWidth()) + distanceX;
		tableHideCardY = 58 * Singletone.screenHeightPanel/100 - temp.getBitmap().getHeight() / 2;
		int scaleX = 0;
		int scaleY = 0;

		// Cards move from the end of the deck, so the deck's last card becomes the bottom of the
		// face-down pile. The fan offsets match those in HandleTableHideCardPlaces.
		while (cardList.size() > 0) {
			temp = cardList.get(cardList.size() - 1);
			temp.getCoordinates().setX(tableHideCardX + scaleX);
			temp.getCoordinates().setY(tableHideCardY + scaleY);
			this.tableHideCardList.add(temp);
			cardList.remove(cardList.size() - 1);
			scaleX = scaleX + Singletone.screenWidthPanel/480;
			scaleY = scaleY - Singletone.screenHeightPanel/320;

		}

	}

	/**
	 * Paints one frame from back to front: background, face-up pile, face-down pile, the win and
	 * loss label, the user's hand and label, the computer hands, each computer seat's picture,
	 * name, sum and Done button, and last the user's Done button. Computer hands show their faces
	 * only once isBtnContinueVisible is set. It also refills an empty face-down pile, so drawing
	 * changes game state.
	 */
	public void onDraw(Canvas canvas) {
		// Draw the background
		canvas.drawBitmap(_bitmapCache.get(R.drawable.wood), 0, 0, null);

		Bitmap bitmap;
		Coordinates coords;
		int XplaceLabel;
		int YplaceLabel;
		int YplaceWins;
		// The show table
		for (int i = 0; i <= this.tableShowCardList.size() - 1; i++) {
			// Each face-up card is drawn at its own position, so a card in flight shows over the
			// pile; the top card is the last one in the list.
			bitmap = this.tableShowCardList.get(i).getBitmap();
			coords = this.tableShowCardList.get(i).getCoordinates();
			canvas.drawBitmap(bitmap, coords.getX(), coords.getY(), null);

		}
		// The hide table
		if (tableHideCardList.size() == 0)
		{
			// Refill: walking down from the third card from the top to index 1, each card whose
			// number is below 20 moves to the face-down pile. This keeps the placeholder at index
			// 0 and the two top cards. Dealt cards are worth 2 to 11, so each card in that range
			// passes, and they move in reverse pile order with no shuffle. Walking downward keeps
			// the indices still to visit valid after each removal.
			for (int i = tableShowCardList.size() - 3; i > 0; i--) {
				if (tableShowCardList.get(i).getCardNumber() < 20) {
					tableHideCardList.add(tableShowCardList.get(i));
					tableShowCardList.remove(tableShowCardList.get(i));
				}
			}
			HandleTableHideCardPlaces();
		}

		for (int i = 0; i <= this.tableHideCardList.size() - 1; i++) {
			// The face-down pile is drawn with the back template at each card's position, whatever
			// face bitmap the card holds.
			bitmap = pointerToBlueCardVertical.getBitmap();
			coords = this.tableHideCardList.get(i).getCoordinates();
			canvas.drawBitmap(bitmap, coords.getX(), coords.getY(), null);

		}
		// Label for UserVsPC games
		XplaceLabel = Singletone.screenWidthPanel -(32 * Singletone.screenWidthPanel / 100);
		// The counter label sits 32% of width from the right edge, one card height above 89% of
		// panel height. The counters come from the singleton for the current table size, with
		// Losses drawn 4% of height below Wins.
		YplaceLabel = (89 * Singletone.screenHeightPanel / 100) - pointerToBlueCardVertical.getBitmap().getHeight();
		YplaceWins = YplaceLabel + (6*Singletone.screenHeightPanel/100);

		canvas.drawBitmap(_bitmapCache.get(R.drawable.label), XplaceLabel,
				YplaceLabel, null);
		if (s.numberOfPlayers ==4)
			canvas.drawText("Wins: " + s.Wins4Players,
					XplaceLabel
							+ _bitmapCache.get(R.drawable.label).getWidth() / 2,
					YplaceWins, textPaintWhite);
		else
			canvas.drawText("Wins: " + s.Wins2Players,
					XplaceLabel
							+ _bitmapCache.get(R.drawable.label).getWidth() / 2,
					YplaceWins, textPaintWhite);
		if (s.numberOfPlayers ==4)
			canvas.drawText("Losses: " + s.Losses4Players,XplaceLabel+_bitmapCache.get(R.drawable.label).getWidth()/2,YplaceWins+(4*Singletone.screenHeightPanel/100), textPaintWhite);
		else
			canvas.drawText("Losses: " + s.Losses2Players,XplaceLabel+_bitmapCache.get(R.drawable.label).getWidth()/2,YplaceWins+(4*Singletone.screenHeightPanel/100), textPaintWhite);

		// DRAWING THE USER
		// draw cards at already claculated places.
		for (int i = 0; i <= players[0].CardList.size() - 1; i++) {
			bitmap = players[0].CardList.get(i).getBitmap();
			coords = players[0].CardList.get(i).getCoordinates();
			canvas.drawBitmap(bitmap, coords.getX(), coords.getY(), null);
		}
		// draw user name and score

		int x ;
		// The user's name label goes at players[2]'s x in four-player games and is centred
		// otherwise. The user's sum is drawn 10% of width to its left in every frame, unlike the
		// computer sums.
		if (s.numberOfPlayers ==4)
			x = players[2].xPlace;
		else
			x = Singletone.screenWidthPanel/2 - _bitmapCache.get(R.drawable.label_blue).getWidth()/2;

		int y = 76*Singletone.screenHeightPanel/100;
		canvas.drawBitmap(_bitmapCache.get(R.drawable.label_blue), x,
				y - 3 * Singletone.screenHeightPanel/100, null);
		canvas.drawText(s.UserName, x
				+ _bitmapCache.get(R.drawable.label_blue).getWidth() * 50 / 100,
				y, textPaintWhite);
		//Show the SumMaxShape
		canvas.drawText(players[0].sumMaxShape+"", x - 10*Singletone.screenWidthPanel/100,
				y, textPaintWhite2);

		// Seat 1 in a four-player game is drawn from its last card to its first. Its small faces
		// are found by resource name, the card's picName plus "small", and are rotated with mat in
		// every frame while faces are shown.
		if (s.numberOfPlayers ==4)
		{
			// Draw Player 2

			for (int i = players[1].CardList.size() - 1; i >= 0; i--) {
				if (this.isBtnContinueVisible) {
					int ResSmallPic = this.getResources().getIdentifier(
							players[1].CardList.get(i).getPicName() + "small", "drawable",
							s.packageName);
					bitmap = _bitmapCache.get(ResSmallPic);
					bitmap = Bitmap.createBitmap(bitmap
							, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat,
							true);
				} else {
					bitmap = pointerToBlueSmallCardHorizontal.getBitmap();
				}
				coords = players[1].CardList.get(i).getCoordinates();
				canvas.drawBitmap(bitmap, coords.getX(), coords.getY(), null);
			}
		}
		else
		{
			// In a two-player game seat 1 sits opposite the user and shows full-size faces once
			// the result is decided.
			for (int i = 0; i <= players[1].CardList.size() - 1; i++) {
				if (this.isBtnContinueVisible) {

					bitmap = players[1].CardList.get(i).getBitmap();

				} else {
					bitmap = pointerToBlueCardVertical.getBitmap();
				}
				coords = players[1].CardList.get(i).getCoordinates();
				canvas.drawBitmap(bitmap, coords.getX(), coords.getY(), null);
			}		
		}
		if (s.numberOfPlayers ==4)
		{
			// Draw Player 3
			try {
				// players[2] shows its small faces without rotation. An exception inside this try
				// ends drawing of that hand for the frame without being reported.
				for (int i = 0; i <= players[2].CardList.size() - 1; i++) {

					if (this.isBtnContinueVisible) {
						int ResSmallPic = this.getResources().getIdentifier(
								players[2].CardList.get(i).getPicName()+"small",
								"drawable", s.packageName);
						bitmap = _bitmapCache.get(ResSmallPic);
					} else {
						bitmap = pointerToBlueSmallCardVertical.getBitmap();
					}
					coords = players[2].CardList.get(i).getCoordinates();
					canvas.drawBitmap(bitmap, coords.getX(), coords.getY(), null);
				}											
			}
			catch (Exception e) {

			}
			try {
				// draw player P4
				for (int i = 0; i <= players[3].CardList.size() - 1; i++) {
					if (this.isBtnContinueVisible) {
						int ResSmallPic = this.getResources().getIdentifier(
								players[3].CardList.get(i).getPicName()+"small", "drawable",
								s.packageName);

						bitmap = _bitmapCache.get(ResSmallPic);
						// players[3]'s faces are rotated the other way, with matOpposite, to suit
						// the right-hand seat.
						bitmap = Bitmap.createBitmap(bitmap
								, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matOpposite,
								true);
					} else {
						bitmap = pointerToBlueSmallCardHorizontal.getBitmap();
					}
					coords = players[3].CardList.get(i).getCoordinates();
					canvas.drawBitmap(bitmap, coords.getX(), coords.getY(), null);
				}
			} catch (Exception e) {

			}
		}
		
		// For seats 1 and up: a glow behind the seat's picture while it holds the turn, then the
		// picture, looked up as "player" plus the seat's name, with the name label under it.
		for (int i = 1;i < s.numberOfPlayers; i++) 
		{
			// draw glow player i
			if (activePlayer == i)
				canvas.drawBitmap(_bitmapCache.get(R.drawable.playerglow), players[i].xPlace - 2*Singletone.screenWidthPanel/100, players[i].yPlace, null);

			int ResUserPic = this.getResources().getIdentifier(
					"player"+players[i].Name, "drawable",
					s.packageName);


			canvas.drawBitmap(_bitmapCache.get(ResUserPic),
					players[i].xPlace - 2*Singletone.screenWidthPanel/100, players[i].yPlace, null);
			// draw user name and score

			 x = players[i].xPlace;
			y = players[i].yPlace+_bitmapCache.get(ResUserPic).getHeight();
			canvas.drawBitmap(_bitmapCache.get(R.drawable.label_blue), x,
					y - 3 * Singletone.screenHeightPanel/100, null);
			canvas.drawText(players[i].Name, x
					+ _bitmapCache.get(R.drawable.label_blue).getWidth() * 50/100,
					y + 1*Singletone.screenHeightPanel/100, textPaintWhite);
			//sum
			int sumX = 0;
			int sumY = 0;
			// The sum's position depends on the seat and the table size and is offset from the
			// label's centre. The sum is drawn only once isBtnContinueVisible is set, so computer
			// totals stay hidden during play. These offsets use Singletone.screenHeight rather
			// than screenHeightPanel.
			if (i ==1 || i==3)
			{
				if (s.numberOfPlayers ==4)
				{
					sumX = x +_bitmapCache.get(R.drawable.label_blue).getWidth() * 50/100;
					sumY = y-18*Singletone.screenHeight/100;
				}
				else
				{
					sumX = x +_bitmapCache.get(R.drawable.label_blue).getWidth() * 50/100+10*Singletone.screenWidthPanel/100;
					sumY = y-10*Singletone.screenHeight/100;
				}
			}
			if (i ==2)
			{

				sumX = x +_bitmapCache.get(R.drawable.label_blue).getWidth() * 50/100-10*Singletone.screenWidthPanel/100;
				sumY = y-8*Singletone.screenHeight/100;
			}
			if (this.isBtnContinueVisible)
				canvas.drawText(players[i].sumMaxShape+"", sumX, sumY, textPaintWhite2);

			
			// The same variables are reused for the seat's Done button. In two-player games seat
			// 1's button goes near the top-left corner, 4% of width across at y 0.
			if (i ==1 || i==3)
			{
				if (s.numberOfPlayers ==4)
				{
					sumX = x +_bitmapCache.get(R.drawable.label_blue).getWidth() * 50/100-5*Singletone.screenWidthPanel/100;
					sumY = y+2*Singletone.screenHeight/100;
				}
				else
				{
					sumX = 4*Singletone.screenWidthPanel/100;
					sumY = 0;
				}
			}
			if (i ==2)
			{
				sumX = x +_bitmapCache.get(R.drawable.label_blue).getWidth() * 50/100+5*Singletone.screenWidthPanel/100;
				sumY = y-15*Singletone.screenHeight/100;
			}
			// Four-player tables use the small Done images with the smaller white paint, and
			// two-player tables use the full-size ones. The pressed image shows once the seat's
			// isBtnDonePreesed is set.
			if (s.numberOfPlayers ==4)
			{
				if (!players[i].isBtnDonePreesed)
					canvas.drawBitmap(_bitmapCache.get(R.drawable.btn_done_small), sumX, sumY, null);
				else
					canvas.drawBitmap(_bitmapCache.get(R.drawable.btn_done_press_small), sumX, sumY, null);
				drawDone(canvas, _bitmapCache.get(R.drawable.btn_done_small), sumX, sumY, textPaintWhite);
			}
			else
			{
				if (!players[i].isBtnDonePreesed)
					canvas.drawBitmap(_bitmapCache.get(R.drawable.btn_done), sumX, sumY, null);
				else
					canvas.drawBitmap(_bitmapCache.get(R.drawable.btn_done_press), sumX, sumY, null);
				drawDone(canvas, _bitmapCache.get(R.drawable.btn_done), sumX, sumY, textPaintWhite2);
			}
		}
		// DRAW ALL CONTROLLERS ON PANEL FROM THE BUTTON LIST
		try {
			// From buttonList the user's Done button is drawn, with its pressed image once
			// players[0].isBtnDonePreesed is set. drawDone centres the label on whichever bitmap
			// was chosen.
			for (Graphic graphic : buttonList) {
				if (graphic.getPicName().equals("btn_continue")
						&& isBtnContinueVisible) {

				} else if (graphic.getPicName().equals("btn_done")) {
					if (!players[0].isBtnDonePreesed)
					{
						bitmap = graphic.getBitmap();
						coords = graphic.getCoordinates();
						canvas.drawBitmap(bitmap, coords.getX(), coords.getY(),
								null);
					}
					else
					{
						bitmap = _bitmapCache.get(R.drawable.btn_done_press);
						coords = graphic.getCoordinates();
						canvas.drawBitmap(bitmap, coords.getX(), coords.getY(),
								null);
					}
					drawDone(canvas, bitmap, coords.getX(), coords.getY(), textPaintWhite2);
				}
			}
		} catch (Exception e) {
		}


	}

	// the word on a Done button, in the middle of its picture
	private void drawDone(Canvas canvas, Bitmap button, int x, int y, Paint paint) {
		// x is the button's centre, which suits the paint's centre alignment. The baseline sits
		// half of (button height plus two thirds of the text size) below the top, which puts text
		// whose capitals span about two thirds of its size in the middle of the button. Example: a
		// 105-pixel button with 33-pixel text gives (105 + 22) / 2, a baseline 63.5 pixels below
		// the top.
		canvas.drawText("Done", x + button.getWidth() / 2, y + (button.getHeight() + paint.getTextSize() * 2 / 3) / 2, paint);
	}

	/**
	 * Adds the continue button at 68% of width and 12% of height, and the user's Done button at 4%
	 * of width and 77% of height; both take bitmaps already in the cache.
	 */
	private void fillButtons() {

		int height = Singletone.screenHeightPanel;
		int width = Singletone.screenWidthPanel;
		int cardHeight = pointerToBlueCardVertical.getBitmap().getHeight();
		int cardWidth = pointerToBlueCardVertical.getBitmap().getWidth();

		int Y = 12 * height / 100;
		int X = (68) * width / 100;

		// btn_finish
		addToButtonList(0, "continue", "btn_continue", X, Y);

		//btn_done
		X=4*Singletone.screenWidthPanel/100;
		Y= 77*Singletone.screenHeightPanel/100;
		addToButtonList(0, "done", "btn_done", X, Y);


	}

	/**
	 * Resolves the picture name to a drawable id at run time with getIdentifier and wraps the
	 * cached bitmap in a Graphic at the given position; Number and shape are stored as given.
	 */
	private void addToButtonList(int Number, String shape, String picName,
			int x, int y) {
		int resID = getResources().getIdentifier(picName, "drawable",
				s.packageName);
		Graphic button = new Graphic(_bitmapCache.get(resID), Number, shape,
				picName, x, y);
		buttonList.add(button);
	}

	/**
	 * Handles the user's input under the surface holder's lock, the same lock the players thread
	 * takes for its list changes. Touch down hit-tests the buttons, then the two piles, then the
	 * hand; move drags the held card; up either discards it onto the face-up pile or sends it
	 * back. It returns true so the view keeps receiving the rest of each gesture.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		synchronized (getHolder()) {
			int buttonXStart;
			int buttonXEnd;
			int buttonYStart;
			int buttonYEnd;
			int stratPointX;
			int stratPointY;
			int stopPointX;
			int stopPointY;
			int amplitude;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				buttnClicked = false;
				try {
					for (Graphic btn : this.buttonList) {
						// Hit tests use strict inequalities, so a touch exactly on a button's edge
						// misses. A hit on the continue button counts only while that button is
						// visible, and it only marks buttnClicked.
						if (btn.getPicName().equals("btn_continue") && isBtnContinueVisible) {
							buttonXStart = btn.getCoordinates().getX();
							buttonXEnd = buttonXStart + btn.getBitmap().getWidth();
							buttonYStart = btn.getCoordinates().getY();
							buttonYEnd = buttonYStart + btn.getBitmap().getHeight();

							if ((buttonXStart < (int) event.getX() && (int) event.getX() < buttonXEnd)
									&& (buttonYStart < (int) event.getY() && (int) event.getY() < buttonYEnd)) {
								// is buttnClicked
								buttnClicked = true;
								break;
							}
						} 
						 // The user's Done button responds only on the user's turn and only until
						 // it is pressed. Pressing it marks players[0] done but does not yet set
						 // isBtnDonePressedBySomebody; that happens when the user next discards.
						 if (btn.getPicName().equals("btn_done") && !players[0].isBtnDonePreesed && activePlayer ==0) {
							buttonXStart = btn.getCoordinates().getX();
							buttonXEnd = buttonXStart + btn.getBitmap().getWidth();
							buttonYStart = btn.getCoordinates().getY();
							buttonYEnd = buttonYStart + btn.getBitmap().getHeight();

							if ((buttonXStart < (int) event.getX() && (int) event.getX() < buttonXEnd)
									&& (buttonYStart < (int) event.getY() && (int) event.getY() < buttonYEnd)) {
								// is buttnClicked
								buttnClicked = true;
								players[0].isBtnDonePreesed= true;
								break;
							}
						} 
					}
					
					// with 3 cards in hand the user may take the top card
					// of the hidden pile or of the show pile
					if (players[0].CardList.size() == 3
							&& tableHideCardList.size() > 0 && activePlayer == 0) {
						// With exactly three cards on the user's turn, a tap on the top face-down
						// card draws it. Once the hand holds four cards, this test and the face-up
						// one below both fail, so one touch draws one card.
						Bitmap bitmap = this.tableHideCardList
								.get(tableHideCardList.size() - 1).getBitmap();
						Coordinates coords = this.tableHideCardList
								.get(tableHideCardList.size() - 1)
								.getCoordinates();
						buttonXStart = coords.getX();
						buttonXEnd = buttonXStart
								+ bitmap.getWidth();
						buttonYStart = coords.getY();
						buttonYEnd = buttonYStart + bitmap.getHeight();
						if ((buttonXStart < (int) event.getX() && (int) event
								.getX() < buttonXEnd)
								&& (buttonYStart < (int) event.getY() && (int) event
										.getY() < buttonYEnd)) {
							buttnClicked = true;
							Graphic tempGraphic = tableHideCardList
									.get(tableHideCardList.size() - 1);

							// Flight setup: keep the card's current spot, let handlePlacesCardsP1
							// write its slot in the hand, store that slot as the stop, move the
							// card back to the start, and give it a tenth of the distance as its
							// speed per physics step. Example: from x 500 to x 339 the x speed is
							// -161 / 10 = -16, truncated toward zero.
							stratPointX = tempGraphic.getCoordinates()
									.getX();
							stratPointY = tempGraphic.getCoordinates()
									.getY();

							players[0].CardList
									.add(tempGraphic);
							tableHideCardList.remove(tableHideCardList
									.size() - 1);

							handlePlacesCardsP1();
							// give the card the correct stop
							// Coordinates
							stopPointX = tempGraphic.getCoordinates()
									.getX();
							stopPointY = tempGraphic.getCoordinates()
									.getY();
							// Set stop
							tempGraphic.getCoordinates().stopPointX = stopPointX;
							tempGraphic.getCoordinates().stopPointY = stopPointY;

							// Set start
							tempGraphic.getCoordinates().setX(stratPointX);
							tempGraphic.getCoordinates().setY(stratPointY);


							amplitude = (stopPointX - stratPointX) / 10;
							tempGraphic.getSpeed().setX(amplitude);
							amplitude = (stopPointY - stratPointY) / 10;
							tempGraphic.getSpeed().setY(amplitude);
							// The sum is recalculated as soon as the card joins the hand, before
							// it has landed.
							calculateSum(players[0]);

						}
					}

					// Same draw from the face-up pile's top card. It runs only if the hand still
					// holds three cards, so a draw from the face-down pile above blocks it.
					if (players[0].CardList.size() == 3
							&& tableShowCardList.size() > 0 && activePlayer == 0) {
						Bitmap bitmap = this.tableShowCardList
								.get(tableShowCardList.size() - 1).getBitmap();
						Coordinates coords = this.tableShowCardList.get(
								tableShowCardList.size() - 1).getCoordinates();
						buttonXStart = coords.getX();
						buttonXEnd = buttonXStart + bitmap.getWidth();
						buttonYStart = coords.getY();
						buttonYEnd = buttonYStart + bitmap.getHeight();
						if ((buttonXStart < (int) event.getX() && (int) event
								.getX() < buttonXEnd)
								&& (buttonYStart < (int) event.getY() && (int) event
										.getY() < buttonYEnd)) {
							buttnClicked = true;

							Graphic tempGraphic = tableShowCardList
									.get(tableShowCardList.size() - 1);
							stratPointX = tempGraphic.getCoordinates()
									.getX();
							stratPointY = tempGraphic.getCoordinates()
									.getY();
							players[0].CardList
									.add(tempGraphic);
							tableShowCardList.remove(tableShowCardList
									.size() - 1);
							handlePlacesCardsP1();

							// give the card the correct stop
							// Coordinates
							stopPointX = tempGraphic.getCoordinates()
									.getX();
							stopPointY = tempGraphic.getCoordinates()
									.getY();
							// Set stop
							tempGraphic.getCoordinates().stopPointX = stopPointX;
							tempGraphic.getCoordinates().stopPointY = stopPointY;

							// Set start
							tempGraphic.getCoordinates().setX(stratPointX);
							tempGraphic.getCoordinates().setY(stratPointY);
							// create new speed
							amplitude = (stopPointX - stratPointX) / 10;
							tempGraphic.getSpeed().setX(amplitude);
							amplitude = (stopPointY - stratPointY) / 10;
							tempGraphic.getSpeed().setY(amplitude);
							calculateSum(players[0]);

						}
					}
					// A touch that hit no button or pile picks the user's topmost card under the
					// finger, if there is one, and records where that card was.
					if (!buttnClicked) {

						originGraphic = getGraphic(event.getX(), event.getY());

						// original Coordinates
						if (originGraphic != null) {
							// Set origin coordinates
							originX = originGraphic.getCoordinates().getX();
							originY = originGraphic.getCoordinates().getY();

							_currentGraphic = originGraphic;

							touchedSomething = true;

						} else {

							touchedSomething = false;
						}
					}

				}

				catch (Exception e) {
					// Any failure here is rethrown wrapped in a RuntimeException, so it propagates
					// out of onTouchEvent.
					throw new RuntimeException(e);
				}
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

				try {
					if (touchedSomething) {
						// A drag into the top 50 pixels puts the card back at its origin;
						// otherwise the touch point is passed to the card's coordinates through
						// setTouchedX and setTouchedY.
						if ((int) event.getY() < 50) {
							_currentGraphic.getCoordinates().setX(originX);
							_currentGraphic.getCoordinates().setY(originY);

						} else {

							_currentGraphic.getCoordinates().setTouchedX(
									(int) event.getX());
							_currentGraphic.getCoordinates().setTouchedY(
									(int) event.getY());

						}
					}

				} catch (Exception e) {

					throw new RuntimeException(e);
				}

			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				try {
					// a button was clicked
					if (buttnClicked)
						isBtnSortPress= false;

					// If Not Currect Player Then ...
					if (touchedSomething && activePlayer != 0) 
					{
						// A card dropped while another seat holds the turn goes straight back to
						// where it was.
						touchedSomething = false;
						_currentGraphic.getCoordinates().setX(originX);
						_currentGraphic.getCoordinates().setY(originY);

					}

					if (touchedSomething) {

						// A drop counts when the card overlaps the face-up top and the hand holds
						// four cards. The card then joins the face-up pile at the top card's
						// position and the hand closes up; any other drop sends it back to its
						// origin.
						boolean collision1 = false;
						boolean collision2 = false;
						touchedSomething = false;
						// Legal Move (collision with a target card)
						for (int i = 0; i <= players[0].CardList.size() - 1; i++) 
						{
							// After a successful discard activePlayer is no longer 0, so the later
							// passes of this loop do nothing. A failed drop repeats the same test
							// and reset on each pass.
							if (activePlayer == 0)
							{
								// checkcollision from show table
								collision2 = checkCollision(_currentGraphic,
										tableShowCardList
												.get(tableShowCardList.size() - 1));
								if (collision2
										&& players[0].CardList
												.size() == 4) {

									Graphic tempGraphic = _currentGraphic;
									players[0].CardList
											.remove(_currentGraphic);

									calculateSum(players[0]);
									// swap coordinates
									tempGraphic
											.getCoordinates()
											.setX(tableShowCardList
													.get(tableShowCardList
															.size() - 1)
													.getCoordinates()
													.getX());
									tempGraphic
											.getCoordinates()
											.setY(tableShowCardList
													.get(tableShowCardList
															.size() - 1)
													.getCoordinates()
													.getY());

									// The discarded card lands at once, with no flight, because
									// its coordinates were set to those of the old top.
									tableShowCardList.add(tempGraphic);

									
									
									handlePlacesCardsP1();

									// check win
									boolean res = false;
									// A user sum of exactly 31 after the discard wins at once,
									// without waiting for Done presses.
									if (activePlayer == 0
											&& players[0].sumMaxShape == 31)
										res = true;


									// If I win
									if (res && !isBtnContinueVisible) {
										// The counter for the current table size is raised through
										// the singleton before the result dialog is posted.
										if (s.numberOfPlayers ==4)
											s.updateWins4Players(s.Wins4Players + 1);
										else
											s.updateWins2Players(s.Wins2Players + 1);

										isGamePaused = true;
										isBtnContinueVisible = true;

										// The dialog is built on the UI thread through the hosting
										// Activity, so the context must be an Activity. Dismissing
										// it deals a new round, and only after that can a later
										// result open another dialog.
										if (showDialogNewGame) 
										{
											this.showDialogNewGame = false;
											((Activity) getContext()).runOnUiThread(new Runnable() {
												public void run() {
													gameCount++;
													DialogNewGame myDialog = new DialogNewGame(getContext(),"YOU WIN!!!",gameCount,s.INTERSTITIAL_UNIT_ID);
													myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {					                             
													    @Override 
													    public void onDismiss(DialogInterface dialog) {		                            	 
													    	continueFunctoin();
													    	showDialogNewGame= true;	
													    }
													});
													myDialog.show();
													myDialog.getWindow().setBackgroundDrawableResource(R.color.translucent_black);


												}
											});
											
										}
										
										isBtnSortVisible = false;

										winOrLoose = 1;
										// activePlayer -1 halts play: the players thread's turn
										// code needs a seat above 0, and its result checks need 0
										// or above.
										activePlayer = -1;

									}
									
									// pass the turn to player 1

									if (activePlayer != -1) {
										activePlayer = 1;
										// If the user pressed Done before this discard and no one
										// else had, the user becomes the seat that knocked. Every
										// other seat is marked done as its turn comes, and
										// chckForPlayer0 makes the result fire when the turn comes
										// back to the user.
										if (players[0].isBtnDonePreesed && !isBtnDonePressedBySomebody) {
											isBtnDonePressedBySomebody = true;
											chckForPlayer0 = true;
										}

									}

								} else {
									// Illegal Move
									_currentGraphic.getCoordinates()
											.setX(originX);
									_currentGraphic.getCoordinates()
											.setY(originY);

								}
							}
							
						}
						if (collision1 || collision2) {

						} else {
							// Drops that missed the face-up pile end here, back at the origin.
							_currentGraphic.getCoordinates().setX(originX);
							_currentGraphic.getCoordinates().setY(originY);

						}

					}

				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}

			return true;

		}

	}



	/**
	 * Runs from the result dialog's dismiss listener on the UI thread. It shows an interstitial
	 * through the singleton and clears the knock flags before initialize deals, so the new round
	 * cannot trigger a result check. It then clears isBtnContinueVisible, so cards move again and
	 * the computer faces are hidden.
	 */
	private void continueFunctoin() {
		s.showAppBrainInterstitial();
		chckForPlayer0 = false;
		isBtnDonePressedBySomebody= false;
		initialize();
		isBtnContinueVisible = false;
		isBtnSortVisible = true;
		winOrLoose = -1;
		isGamePaused = false;
	}

	/**
	 * Starts the background thread that plays seats 1 to 3 and settles rounds that end by Done
	 * presses. It loops until isFinished without sleeping between checks. On each pass it marks
	 * seats done after a knock, computes a result when the turn reaches a seat already done, and
	 * otherwise plays a computer turn with pauses for the card flights.
	 */
	private void PlayersGameThread() {
		Thread thread = new Thread(new Runnable() {

			public void run() {

				// res records that the last computer move reached 31; it is cleared at the start
				// of the next pass.
				boolean res = false;
			
				while (!isFinished) {
					// check others players win


					if (res) {
						res = false;

					}

					// once somebody pressed done, the user's done button is pressed too
					if (activePlayer ==0 && isBtnDonePressedBySomebody && !players[0].isBtnDonePreesed)
						players[activePlayer].isBtnDonePreesed =true;
					// round over on a computer player's turn: compare the sums
					if(activePlayer != -1 && activePlayer != 0 && isBtnDonePressedBySomebody && 
					   players[activePlayer].isBtnDonePreesed && !isBtnContinueVisible &&
					   !isBtnContinueVisible ){
						
						
						// ** WIN OR LOOSE ***//
						boolean isWon = true;

						// Result for a round that ends on a computer seat's turn: the user wins
						// unless another seat is strictly closer to 31, so ties go to the user.
						// Example: the user at 29 and seat 1 at 30 give differences 2 and 1, a
						// loss. In two-player games the unused differences stay 100 and cannot
						// beat the user's.
						int difP0= Math.abs(players[0].sumMaxShape- 31);
						int difP1= Math.abs(players[1].sumMaxShape- 31);

						int difP2= 100;
						int difP3= 100;
						if (s.numberOfPlayers ==4)
						{
							difP2= Math.abs(players[2].sumMaxShape- 31);
							difP3=	Math.abs(players[3].sumMaxShape- 31);
						}

						if (difP1 < difP0 || difP2 < difP0 || difP3 < difP0)
							isWon= false;

						// The counter for the current table size is updated through the singleton,
						// and winOrLoose becomes 1 for a win or 2 for a loss.
						if(isWon){
							if (s.numberOfPlayers ==4)
								s.updateWins4Players(s.Wins4Players+1);
							else
								s.updateWins2Players(s.Wins2Players+1);
							winOrLoose= 1;
						}
						else{
							if (s.numberOfPlayers ==4)
								s.updateLosses4Players(s.Losses4Players+1);
							else
								s.updateLosses2Players(s.Losses2Players+1);
							winOrLoose= 2;
						}

						// Setting isBtnContinueVisible also stops this check and the player-0
						// check from running again before continueFunctoin.
						isGamePaused = true;
						isBtnContinueVisible = true;

						String txt;
						if(isWon){
							txt="YOU WIN!!!";
						}
						else{
							txt="YOU LOSE!!!";
						}
						
						String txtFinal = txt;
						
						// As in the touch handler, the dialog is posted to the UI thread; txtFinal
						// is an effectively final copy that the Runnable can capture.
						if (showDialogNewGame)
						{
							showDialogNewGame = false;
							((Activity) getContext()).runOnUiThread(new Runnable() {
								public void run() {
									gameCount++;
									DialogNewGame myDialog = new DialogNewGame(getContext(),txtFinal,gameCount,s.INTERSTITIAL_UNIT_ID);
									myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {					                             
									    @Override 
									    public void onDismiss(DialogInterface dialog) {		                            	 
									    	continueFunctoin();
									    	showDialogNewGame = true;		                            	
									    }
									});
									myDialog.show();
									myDialog.getWindow().setBackgroundDrawableResource(R.color.translucent_black);
									
								}
							});
							
						}
							
		                
						// The seat whose turn ended the round is stored, and activePlayer -1 stops
						// further turns until the next deal.
						winnerPlayerNumber= activePlayer;
						activePlayer = -1;


					}
					//PLAYER 0 CHECK
					if(activePlayer != -1 && activePlayer == 0 && chckForPlayer0 && isBtnDonePressedBySomebody && 
							   players[activePlayer].isBtnDonePreesed && !isBtnContinueVisible &&
							   !isBtnContinueVisible){
								
								
								// ** WIN OR LOOSE ***//
								boolean isWon = true;

								// Player-0 result check: the same comparison, run when the turn
								// comes back to the user after the user knocked, which
								// chckForPlayer0 marks.
								int difP0= Math.abs(players[0].sumMaxShape- 31);
								int difP1= Math.abs(players[1].sumMaxShape- 31);

								int difP2= 100;
								int difP3= 100;
								if (s.numberOfPlayers ==4)
								{
									difP2= Math.abs(players[2].sumMaxShape- 31);
									difP3=	Math.abs(players[3].sumMaxShape- 31);
								}
								
								if (difP1 < difP0 || difP2 < difP0 || difP3 < difP0)
									isWon= false;

								if(isWon){
									if (s.numberOfPlayers ==4)
										s.updateWins4Players(s.Wins4Players+1);
									else
										s.updateWins2Players(s.Wins2Players+1);
									winOrLoose= 1;
								}
								else{
									if (s.numberOfPlayers ==4)
										s.updateLosses4Players(s.Losses4Players+1);
									else
										s.updateLosses2Players(s.Losses2Players+1);
									winOrLoose= 2;
								}

								isGamePaused = true;
								isBtnContinueVisible = true;

								String txt;
								if(isWon){
									txt="YOU WIN!!!";
								}
								else{
									txt="YOU LOSE!!!";
								}
								
								String txtFinal = txt;
								
								if (showDialogNewGame)
								{
									showDialogNewGame = false;
									((Activity) getContext()).runOnUiThread(new Runnable() {
										public void run() {
											gameCount++;
											DialogNewGame myDialog = new DialogNewGame(getContext(),txtFinal,gameCount,s.INTERSTITIAL_UNIT_ID);
											myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {					                             
											    @Override 
											    public void onDismiss(DialogInterface dialog) {		                            	 
											    	continueFunctoin();
											    	showDialogNewGame = true;		                            	
											    }
											});
											myDialog.show();
											myDialog.getWindow().setBackgroundDrawableResource(R.color.translucent_black);
											
										}
									});
									
								}
									
				                
								winnerPlayerNumber= activePlayer;
								activePlayer = -1;


							}
					// if current player is not me then
					if ( activePlayer > 0 && !(isBtnDonePressedBySomebody && players[activePlayer].isBtnDonePreesed) ) {
						//first check that btn not pressed by somebody
						
                        if (isBtnDonePressedBySomebody && !players[activePlayer].isBtnDonePreesed)
                        	players[activePlayer].isBtnDonePreesed= true;
						
                        // A computer seat that has not knocked does so when its sum is within 3 of
                        // 31, which for a three-card hand means 28 to 31. Setting
                        // isBtnDonePressedBySomebody here makes this seat the one whose next turn
                        // ends the round; the seat still plays this turn.
                        if (!players[activePlayer].isBtnDonePreesed){
                        	int dif=Math.abs(players[activePlayer].sumMaxShape- 31);
                        	if (dif<4){
                        		players[activePlayer].isBtnDonePreesed= true;
                        		isBtnDonePressedBySomebody=true;
                        	}
                        }
						// take the show card if it helps, otherwise take from
						// the hidden pile, then discard a card
						boolean takedFromHide = false;
						// wait before playing

						try {
							// A one-second pause on this background thread before the move.
							Thread.sleep(1000);
						} catch (Exception e) {

						}
						// Counts the hand's shapes and finds its lowest card number, which decide
						// where to draw from.
						int countLev = 0;
						int countAle = 0;
						int countTiltan = 0;
						int countYaalom = 0;
						// counting numerber of lev ale yaalom tiltan
						int minValue = 1000;
						for (Graphic card1: players[activePlayer].CardList){
							if (card1.getCardNumber() < minValue) 
								minValue = card1.getCardNumber();
							if(card1.getShape().equals("lev"))
								countLev++;
							if(card1.getShape().equals("tiltan"))
								countTiltan++;
							if(card1.getShape().equals("ale"))
								countAle++;
							if(card1.getShape().equals("yaalom"))
								countYaalom++;
						}
						// With three cards of one shape, the face-up top is taken only if it has
						// that shape and beats the lowest card. Otherwise a trial hand of the four
						// cards is scored, and the top is taken if it raises the best shape sum.
						// Example: lev 10, ale 5, yaalom 3 against a face-up lev 9 scores 19
						// against 10, so the top is taken.
						boolean takeFromShow = false;
						//**  take from Show **//
						if(countLev ==3 || countTiltan==3 || countYaalom ==3 || countAle == 3){
							//if there are 3 of same shape then check show
							if (tableShowCardList.get(tableShowCardList.size() - 1).getCardNumber() > minValue &&
								tableShowCardList.get(tableShowCardList.size() - 1).getShape().equals(players[activePlayer].CardList.get(0).getShape()))
								takeFromShow = true;
						}
						else{
							//there is no 3 of same shape then get the card to get higher sum.
							Player playerTemp = new Player();
							// playerTemp holds the same Graphic objects, and calculateSum on it
							// writes only to playerTemp, so the real seat's sums stay as they
							// were.
							for (Graphic card1 : players[activePlayer].CardList){
								playerTemp.CardList.add(card1);
							}
							playerTemp.CardList.add(tableShowCardList.get(tableShowCardList.size()-1));
							calculateSum(playerTemp);
							if (playerTemp.sumMaxShape > players[activePlayer].sumMaxShape)
								takeFromShow=true;
						}
						//play turn
						if (takeFromShow) {
							
							// The chosen card moves into the hand under the holder's lock, the
							// seat's layout writes its slot, and it flies there at a tenth of the
							// distance per step, as in the touch handler.
							Graphic tempGraphic = tableShowCardList.get(tableShowCardList.size() - 1);
							
							int stratPointX = tempGraphic.getCoordinates().getX();
							int stratPointY = tempGraphic.getCoordinates().getY();

							synchronized (getHolder()) {
								players[activePlayer].CardList.add(tempGraphic);
								tableShowCardList.remove(tempGraphic);
							}
							switch (activePlayer) {
							case 1:
								handlePlacesCardsP2();
								break;
							case 2:
								handlePlacesCardsP3();
								break;
							case 3:
								handlePlacesCardsP4();
								break;
							default:
								break;
							}

							calculateSum(players[activePlayer]);

						    int stopPointX = tempGraphic.getCoordinates().getX();
						    int stopPointY = tempGraphic.getCoordinates().getY();

						    // give to the temp graphic the correct stop Coordinates
						    tempGraphic.getCoordinates().stopPointX = stopPointX;
						    tempGraphic.getCoordinates().stopPointY = stopPointY;
						    // Set start
						    tempGraphic.getCoordinates().setX(stratPointX);
						    tempGraphic.getCoordinates().setY(stratPointY);
						    // create new speed
						    int amplitude = (stopPointX -stratPointX) / 10;
						    tempGraphic.getSpeed().setX(amplitude);
							amplitude = (stopPointY - stratPointY) / 10;
						    tempGraphic.getSpeed().setY(amplitude);
						}

						else if (tableHideCardList.size() > 0) {
							// Otherwise the face-down top is drawn the same way. If the face-up
							// top is refused and the face-down pile is empty, no card is drawn.
							Graphic tempGraphic = tableHideCardList.get(tableHideCardList.size() - 1);
							
							int stratPointX = tempGraphic.getCoordinates().getX();
							int stratPointY = tempGraphic.getCoordinates().getY();
	
							synchronized (getHolder()) {
								players[activePlayer].CardList.add(tempGraphic);
								tableHideCardList.remove(tempGraphic);
							}
							switch (activePlayer) {
							case 1:
								handlePlacesCardsP2();
								break;
							case 2:
								handlePlacesCardsP3();
								break;
							case 3:
								handlePlacesCardsP4();
								break;
							default:
								break;
							}

							calculateSum(players[activePlayer]);

						    int stopPointX = tempGraphic.getCoordinates().getX();
						    int stopPointY = tempGraphic.getCoordinates().getY();

						    // give to the temp graphic the correct stop Coordinates
						    tempGraphic.getCoordinates().stopPointX = stopPointX;
						    tempGraphic.getCoordinates().stopPointY = stopPointY;
						    // Set start
						    tempGraphic.getCoordinates().setX(stratPointX);
						    tempGraphic.getCoordinates().setY(stratPointY);
						    // create new speed
						    int amplitude = (stopPointX -stratPointX) / 10;
						    tempGraphic.getSpeed().setX(amplitude);
							
							
							amplitude = (stopPointY - stratPointY) / 10;
						    tempGraphic.getSpeed().setY(amplitude);

						}

						// wait while the card moves
						try {
							// A second pause lets the drawn card land before the discard.
							Thread.sleep(1000);
						} catch (Exception e) {

						}
						// throw card from hand to table
						Graphic cardToDiscard = null;
						int minShapeNumber = 1000;
						Graphic minCard= null;
						// Discard choice: the last card in the hand whose shape differs from
						// maxShape, or, if every card has that shape, the first card with the
						// lowest number. Example: lev 10, lev 9, ale 5, lev 2 discards ale 5,
						// while lev 10, lev 9, lev 2, lev 11 discards lev 2.
						for (Graphic card1: players[activePlayer].CardList){

							if (!card1.getShape().equals(players[activePlayer].maxShape))
								cardToDiscard = card1;
							if (card1.getCardNumber() < minShapeNumber){
								minShapeNumber = card1.getCardNumber();
								minCard = card1;
							}
						}
						if (cardToDiscard == null)
							cardToDiscard = minCard;

						// The card is removed before the relayout, so the remaining cards close up
						// while the discarded card keeps its hand position as the start of its
						// flight.
						synchronized (getHolder()) {
							players[activePlayer].CardList.remove(cardToDiscard);
						}
						calculateSum(players[activePlayer]);
						// rearrange the hand
						switch (activePlayer) {
						case 1:
							handlePlacesCardsP2();
							break;
						case 2:
							handlePlacesCardsP3();
							break;
						case 3:
							handlePlacesCardsP4();
							break;
						default:
							break;
						}

						int stratPointX = cardToDiscard.getCoordinates().getX();
					    int stratPointY = cardToDiscard.getCoordinates().getY();
					    // Its stop is the current face-up top, read before the card is added to
					    // that pile.
					    int stopPointX = tableShowCardList.get(tableShowCardList.size() - 1).getCoordinates().getX();
					    int stopPointY = tableShowCardList.get(tableShowCardList.size() - 1).getCoordinates().getY();
					    
					    // give to the temp graphic the correct stop Coordinates
					    cardToDiscard.getCoordinates().stopPointX = stopPointX;
					    cardToDiscard.getCoordinates().stopPointY = stopPointY;
					    // create new speed
					    int amplitude = (stopPointX -stratPointX) / 10;
					    cardToDiscard.getSpeed().setX(amplitude);
					    
					    amplitude = (stopPointY -stratPointY) / 10;
					    cardToDiscard.getSpeed().setY(amplitude);
					    
						// The flag is cleared before the card joins the face-up pile, so
						// updatePhysics cannot report this flight as landed before the wait below
						// starts watching for it.
						isStoppedInShowTable = false;
						synchronized (getHolder()) {
							tableShowCardList.add(cardToDiscard);
						}
						// check win of this player
						if (players[activePlayer].sumMaxShape == 31)
							res = true;
						
						// If this player reached 31 the user loses
						if (res && !isBtnContinueVisible) {
							
														
							// A computer seat that reaches 31 after its discard ends the round as
							// a loss for the user, with the same dialog, flag and activePlayer
							// steps as the other result paths.
							if (s.numberOfPlayers ==4)
								s.updateLosses4Players(s.Losses4Players+1);
							else
								s.updateLosses2Players(s.Losses2Players+1);
							isGamePaused = true;
							isBtnContinueVisible = true;
						
							if (showDialogNewGame) 
							{
								showDialogNewGame = false;
								
								
								((Activity) getContext()).runOnUiThread(new Runnable() {
									public void run() {
										gameCount++;
										DialogNewGame myDialog = new DialogNewGame(getContext(),"YOU LOSE!!!",gameCount,s.INTERSTITIAL_UNIT_ID);
										myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {					                             
										    @Override 
										    public void onDismiss(DialogInterface dialog) {		                            	 
										    	continueFunctoin();
										    	showDialogNewGame= true;		                            	
										    }
										});
										myDialog.show();
										myDialog.getWindow().setBackgroundDrawableResource(R.color.translucent_black);
									}
								});
							}

							isBtnSortVisible = false;

							winOrLoose = 2;

							winnerPlayerNumber= activePlayer;
							activePlayer = -1;

						}
						// wait for the discarded card to land, then pass the turn
						if (activePlayer != -1) {
								// takedFromHide stays false, so this spin runs whenever it is
								// reached. It waits without sleeping until the discarded card
								// lands or the view is detached.
								if (!takedFromHide){
									
									while (!isStoppedInShowTable && !isFinished){ 
										
									}
								}

							
							// The turn passes to the next seat and wraps from the last seat back
							// to the user; with four players, seat 3 passes to 0.
							activePlayer = (activePlayer + 1) % (s.numberOfPlayers);
							
							}

					}

				}

			}
		});
		// The thread is started from the constructor and is not kept in a field; it stops only
		// through isFinished.
		thread.start();
	}

	/**
	 * Returns whether the given card's number and shape match an entry in the wanted list of seat
	 * 2, 3 or 4. Any other seat number searches an empty list and returns false.
	 */
	private boolean checkIfItWorthyToTakeCardFromShowTable(
			Graphic cardFromShowTable, int playerNumber) {
		ArrayList<Graphic> List1 = new ArrayList<Graphic>();
		boolean returnVal = false;

		switch (playerNumber) {

		case 2:
			returnVal = false;
			List1 = ListOfNeedCardsP2;
			break;
		case 3:
			returnVal = false;
			List1 = ListOfNeedCardsP3;
			break;
		case 4:
			returnVal = false;
			List1 = ListOfNeedCardsP4;
			break;
		default:
			break;
		}
		
		for(Graphic gra1:List1){
			if (cardFromShowTable.getCardNumber() == gra1.getCardNumber() && 
					cardFromShowTable.getShape().equals(gra1.getShape())){
				returnVal=true;
				break;
			}
		}
		

		return returnVal;
	}

	private void addToNeedCards(int Number, String shape, int playerNumber) {

		// The wanted card has no bitmap, picture name or position; only its number and shape are
		// compared later. Seat numbers other than 2 to 4 add nothing.
		Graphic card = new Graphic(null, Number, shape, "", 0, 0);
		switch (playerNumber) {
		case 2:
			ListOfNeedCardsP2.add(card);
			break;
		case 3:
			ListOfNeedCardsP3.add(card);
			break;
		case 4:
			ListOfNeedCardsP4.add(card);
			break;
		}
	}

	/**
	 * Sorts in place with GraphicCardNumberComparator. Collections.sort is stable, so cards with
	 * equal keys keep their order.
	 */
	private void sortGraphicsByCardNumber(
			ArrayList<Graphic> argPlayerCardList) {
		Collections.sort(argPlayerCardList, new GraphicCardNumberComparator());
	}

	private void sortP2GraphicsByCardShape(
			ArrayList<Graphic> argPlayerCardList) {
		Collections.sort(argPlayerCardList, new GraphicShapeComparator());
	}

	/**
	 * Walks neighbouring pairs of the list, so it assumes that matching cards are adjacent. Equal
	 * numbers extend a same-number run, and consecutive numbers of one shape extend a sequence. At
	 * a pair that fits neither, a run or sequence with at least two links (three cards) closes as
	 * a set unless that pair ends the list; otherwise the hand fails. Example: 3l 3a 3t 5y 6y 7y
	 * closes the threes at 5y and ends with a two-link sequence, so it wins, while 4a 4l 4t 9y
	 * fails because its break falls on the last pair.
	 */
	private boolean determineIfWon(ArrayList<Graphic> ArgPlayerCardList) {
		boolean isWon = true;
		int countNumbers = 0;
		int countShapes = 0;
		int countGoodSets = 0;
		for (int i = 1; i <= ArgPlayerCardList.size() - 1; i++) {
			Graphic previous = ArgPlayerCardList.get(i - 1);
			Graphic current = ArgPlayerCardList.get(i);
			if (previous.getCardNumber() == current.getCardNumber()) {
				countNumbers++;
			} else {
				if (previous.getShape().equals(current.getShape())
						&& (previous.getCardNumber() + 1 == current
								.getCardNumber())) {
					countShapes++;
				} else {
					if (countNumbers >= 2
							&& i != ArgPlayerCardList.size() - 1) {
						countGoodSets++;
						countNumbers = 0;
						countShapes = 0;
					} else {
						if (countShapes >= 2
								&& i != ArgPlayerCardList.size() - 1) {
							countGoodSets++;
							countNumbers = 0;
							countShapes = 0;
						} else {
							isWon = false;
							return isWon;
						}

					}
				}
			}
		}
		// At the loop's end an open run or sequence of exactly one link is two cards that form no
		// set, so the hand fails.
		if (countNumbers == 1)
			isWon = false;
		if (countShapes == 1)
			isWon = false;
		return isWon;

	}

	/**
	 * Advances card flights by one step while no result is shown. Each face-up card moves by its
	 * speed, and its landing test depends on which seat holds the turn, because that seat's
	 * discard flies in a known direction. A card that passes its stop snaps onto it, stops, and
	 * sets isStoppedInShowTable for the players thread. The hands then move their drawn cards
	 * toward each seat.
	 */
	public void updatePhysics() {
		if (!isBtnContinueVisible) {
			// Move The Cards In Card Table
			for (Graphic graphic : tableShowCardList) {
				Coordinates coord = graphic.getCoordinates();
				Speed speed = graphic.getSpeed();
				// The face-up pile has a landing test only while seat 1, 2 or 3 holds the turn:
				// seat 1's discard flies right in four-player games and down in two-player games,
				// seat 2's flies down and seat 3's flies left. The user's discards are placed
				// directly and need no test.
				coord.setX(coord.getX() + speed.getX());
				coord.setY(coord.getY() + speed.getY());


				//up
				if ( activePlayer ==1)
				{
					if (s.numberOfPlayers ==4)
					{
						if (coord.getX() > coord.stopPointX) {
							if (speed.getX() != 0){
							
								isStoppedInShowTable = true;
								coord.setX(coord.stopPointX);
								coord.setY(coord.stopPointY);
								}
							if (speed.getY() != 0)
								speed.setY(0);
							if (speed.getX() != 0)
								speed.setX(0);
			
						}
					}
					else
					{
						if (coord.getY() > coord.stopPointY) {
							if (speed.getY() != 0 || speed.getX() != 0){
								
								isStoppedInShowTable = true;
								coord.setX(coord.stopPointX);
								coord.setY(coord.stopPointY);
								speed.setY(0);
								speed.setX(0);
								}
							
			
						}
					}
				}
				if ( activePlayer ==2)
				{
					if (coord.getY() > coord.stopPointY) {
						if (speed.getY() != 0){
						
							isStoppedInShowTable = true;
							coord.setX(coord.stopPointX);
							coord.setY(coord.stopPointY);
							}
						if (speed.getY() != 0)
							speed.setY(0);
						if (speed.getX() != 0)
							speed.setX(0);
	
					}
				}
				if ( activePlayer ==3)
				{
					if (coord.getX() < coord.stopPointX) {
						if (speed.getX() != 0){
						
							isStoppedInShowTable = true;
							coord.setX(coord.stopPointX);
							coord.setY(coord.stopPointY);
							}
						if (speed.getY() != 0)
							speed.setY(0);
						if (speed.getX() != 0)
							speed.setX(0);
	
					}
				}


			}

			// Move Player 0 Cards
			for (Graphic graphic : players[0].CardList) {
				Coordinates coord = graphic.getCoordinates();
				Speed speed = graphic.getSpeed();
				// A card the user draws flies down to the hand, so it lands once it passes its
				// stop height; it snaps onto the stop only if it was still moving vertically.
				coord.setX(coord.getX() + speed.getX());
				coord.setY(coord.getY() + speed.getY());

				//up
				if (coord.getY() > coord.stopPointY) {
					if (speed.getY() != 0)
						{
							coord.setX(coord.stopPointX);
							coord.setY(coord.stopPointY);
						}
					speed.setY(0);
					speed.setX(0);
					
				}


			}

			// Move Player 1 Cards
			for (Graphic graphic : players[1].CardList) {
				Coordinates coord = graphic.getCoordinates();
				Speed speed = graphic.getSpeed();
				// Seat 1's drawn card lands when it passes 5% of width while flying left in
				// four-player games, or when it passes its stop height while flying up in
				// two-player games. The 5% border is crossed before the 3% column, so the card
				// snaps onto its slot.
				coord.setX(coord.getX() + speed.getX());
				coord.setY(coord.getY() + speed.getY());

				if (s.numberOfPlayers ==4)
				{
					int Xborder = 5*Singletone.screenWidthPanel/100;
					//down
					if (coord.getX() < Xborder) {
						if (speed.getX() != 0)
						{
							coord.setX(coord.stopPointX);
							coord.setY(coord.stopPointY);
						}
						speed.setY(0);
						speed.setX(0);
						
					}
				}
				else
				{
					//down
					if (coord.getY() < coord.stopPointY) {
						if (speed.getY() != 0)
						{
							coord.setX(coord.stopPointX);
							coord.setY(coord.stopPointY);
						}
						speed.setY(0);
						speed.setX(0);
						
					}		
				}


			}		
			if (s.numberOfPlayers ==4)
			{
				// Move Player 2 Cards
				for (Graphic graphic: players[2].CardList) {
					Coordinates coord = graphic.getCoordinates();
					Speed speed = graphic.getSpeed();
					coord.setX(coord.getX() + speed.getX());
					coord.setY(coord.getY() + speed.getY());

					// players[2]'s drawn card flies up and lands once it rises above 12% of
					// height, the row's y.
					int Yborder = 12*Singletone.screenHeightPanel/100;
					//up
					if (coord.getY() < Yborder) {
						if (speed.getY() != 0)
						{
							coord.setX(coord.stopPointX);
							coord.setY(coord.stopPointY);
						}
						speed.setY(0);
						speed.setX(0);
						
					}



				}
				// Move Player 3 Cards
				for (Graphic graphic : players[3].CardList) {
					Coordinates coord = graphic.getCoordinates();
					Speed speed = graphic.getSpeed();
					coord.setX(coord.getX() + speed.getX());
					coord.setY(coord.getY() + speed.getY());
					// players[3]'s drawn card flies right and lands once it passes this border.
					// The border sits 1% of width before the column's x, so the card snaps onto
					// its slot as soon as it crosses.
					int Xborder = Singletone.screenWidthPanel-pointerToBlueSmallCardVertical.getBitmap().getWidth()- 4*Singletone.screenWidthPanel/100;
					// down
					if (coord.getX() > Xborder) {
						if (speed.getX() != 0)
						{
							coord.setX(coord.stopPointX);
							coord.setY(coord.stopPointY);
						}
						speed.setY(0);
						speed.setX(0);
					
					}

				}

			}

		}
	}



	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

	}

	/**
	 * A Java Thread can be started only once, so a new CardThread is built whenever the current
	 * one is not alive, for example after surfaceDestroyed joined it. setRunning(true) comes
	 * before start.
	 */
	public void surfaceCreated(SurfaceHolder arg0) {

		if (_thread.isAlive() != true)
			_thread = new CardThread(this);
		_thread.setRunning(true);
		_thread.start();

	}

	/**
	 * Asks the drawing thread to stop, then joins it and retries after interrupts, so that thread
	 * has finished before the surface goes away.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		_thread.setRunning(false);
		while (retry) {
			try {
				_thread.join();
				retry = false;
			} catch (InterruptedException e) {

			}
		}
		Log.i("thread", "Thread terminated...");

	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// the game screen is gone: the players' thread ends
		isFinished = true;
	}

	/**
	 * Builds the 52-card deck in four shapes: values 2 to 10 at face value, the twelve cards after
	 * the tens worth 10, and the last four worth 11. With these values the best one-shape hand of
	 * three cards is 11 + 10 + 10 = 31.
	 */
	private void fillCards() {

		addToCardList(2, "lev", "zz2l", 0, 0);
		addToCardList(2, "ale", "zz2a", 0, 0);
		addToCardList(2, "tiltan", "zz2t", 0, 0);
		addToCardList(2, "yaalom", "zz2y", 0, 0);

		addToCardList(3, "lev", "zz3l", 0, 0);
		addToCardList(3, "ale", "zz3a", 0, 0);
		addToCardList(3, "tiltan", "zz3t", 0, 0);
		addToCardList(3, "yaalom", "zz3y", 0, 0);

		addToCardList(4, "lev", "zz4l", 0, 0);
		addToCardList(4, "ale", "zz4a", 0, 0);
		addToCardList(4, "tiltan", "zz4t", 0, 0);
		addToCardList(4, "yaalom", "zz4y", 0, 0);

		addToCardList(5, "lev", "zz5l", 0, 0);
		addToCardList(5, "ale", "zz5a", 0, 0);
		addToCardList(5, "tiltan", "zz5t", 0, 0);
		addToCardList(5, "yaalom", "zz5y", 0, 0);

		addToCardList(6, "lev", "zz6l", 0, 0);
		addToCardList(6, "ale", "zz6a", 0, 0);
		addToCardList(6, "tiltan", "zz6t", 0, 0);
		addToCardList(6, "yaalom", "zz6y", 0, 0);

		addToCardList(7, "lev", "zz7l", 0, 0);
		addToCardList(7, "ale", "zz7a", 0, 0);
		addToCardList(7, "tiltan", "zz7t", 0, 0);
		addToCardList(7, "yaalom", "zz7y", 0, 0);

		addToCardList(8, "lev", "zz8l", 0, 0);
		addToCardList(8, "ale", "zz8a", 0, 0);
		addToCardList(8, "tiltan", "zz8t", 0, 0);
		addToCardList(8, "yaalom", "zz8y", 0, 0);

		addToCardList(9, "lev", "zz9l", 0, 0);
		addToCardList(9, "ale", "zz9a", 0, 0);
		addToCardList(9, "tiltan", "zz9t", 0, 0);
		addToCardList(9, "yaalom", "zz9y", 0, 0);

		addToCardList(10, "lev", "zz10l", 0, 0);
		addToCardList(10, "ale", "zz10a", 0, 0);
		addToCardList(10, "tiltan", "zz10t", 0, 0);
		addToCardList(10, "yaalom", "zz10y", 0, 0);
		// Valets = jackets = chilim
		addToCardList(10, "lev", "zzjl", 0, 0);
		addToCardList(10, "ale", "zzja", 0, 0);
		addToCardList(10, "tiltan", "zzjt", 0, 0);
		addToCardList(10, "yaalom", "zzjy", 0, 0);
		// Queens= malkot = mlat
		addToCardList(10, "lev", "zzql", 0, 0);
		addToCardList(10, "ale", "zzqa", 0, 0);
		addToCardList(10, "tiltan", "zzqt", 0, 0);
		addToCardList(10, "yaalom", "zzqy", 0, 0);
		// Kings  = melech
		addToCardList(10, "lev", "zzkl", 0, 0);
		addToCardList(10, "ale", "zzka", 0, 0);
		addToCardList(10, "tiltan", "zzkt", 0, 0);
		addToCardList(10, "yaalom", "zzky", 0, 0);

		addToCardList(11, "lev", "zzal", 0, 0);
		addToCardList(11, "ale", "zzaa", 0, 0);
		addToCardList(11, "tiltan", "zzat", 0, 0);
		addToCardList(11, "yaalom", "zzay", 0, 0);
	}

	/**
	 * The bitmap comes from the cache under the resource id that getIdentifier finds for picName,
	 * so fillBitmapCache must run first. An unknown name gives id 0, which has no cached bitmap.
	 */
	private void addToCardList(int Number, String shape, String picName, int X,
			int Y) {
		int resID = getResources().getIdentifier(picName, "drawable",
				s.packageName);
		Graphic card = new Graphic(_bitmapCache.get(resID), Number, shape,
				picName, X, Y);
		cardList.add(card);
	}

	/**
	 * Fisher-Yates shuffle that swaps card contents instead of list slots. For each i from the end
	 * down to 1, a random index from 0 to i trades number, picture name, position, shape and
	 * bitmap with slot i. The Graphic objects stay in their slots, and speeds and stop points are
	 * not swapped.
	 */
	private void shuffleArray(ArrayList<Graphic> myList) {
		Random r = new Random();
		for (int i = myList.size() - 1; i > 0; i--) {
			int temp = r.nextInt(i + 1);
			int resID = getResources().getIdentifier(
					myList.get(temp).getPicName(), "drawable",
					s.packageName);
			// savedCard copies the chosen slot first, because that slot is overwritten before its
			// old values are written into slot i.
			Graphic savedCard = new Graphic(_bitmapCache.get(resID), myList
					.get(temp).getCardNumber(), myList.get(temp).getShape(),
					myList.get(temp).getPicName(), myList.get(temp)
							.getCoordinates().getX(), myList.get(temp)
							.getCoordinates().getY());

			myList.get(temp).setCardNumber(myList.get(i).getCardNumber());
			myList.get(temp).setPicName(myList.get(i).getPicName());
			myList.get(temp).getCoordinates()
					.setX(myList.get(i).getCoordinates().getX());
			myList.get(temp).getCoordinates()
					.setY(myList.get(i).getCoordinates().getY());
			myList.get(temp).setShape(myList.get(i).getShape());
			resID = getResources().getIdentifier(myList.get(i).getPicName(),
					"drawable", s.packageName);
			myList.get(temp).setBitmap(_bitmapCache.get(resID));

			myList.get(i).setCardNumber(savedCard.getCardNumber());
			myList.get(i).setPicName(savedCard.getPicName());
			myList.get(i).getCoordinates()
					.setX(savedCard.getCoordinates().getX());
			myList.get(i).getCoordinates()
					.setY(savedCard.getCoordinates().getY());
			myList.get(i).setShape(savedCard.getShape());
			myList.get(i).setBitmap(savedCard.getBitmap());

		}
	}

	// Fill The Graphics cache
	private void fillBitmapCache() {

		
		// Decodes and scales each picture once, sized as percentages of the panel: full cards at
		// 22% of height by 12% of width, small cards at 15% by 8%, and player pictures at 18% by
		// 15%. Everything else reads these scaled bitmaps, so this must run before any Graphic is
		// built.
		int height = 20 * Singletone.screenHeightPanel / 100;
		int width = 24 * Singletone.screenWidthPanel / 100;
		_bitmapCache.put(R.drawable.txt_lose, handleChangeSize(R.drawable.txt_lose, height, width));
		_bitmapCache.put(R.drawable.txt_win, handleChangeSize(R.drawable.txt_win, height, width));

		// done buttons and name label
		_bitmapCache.put(R.drawable.btn_done,handleChangeSize(R.drawable.btn_done, (22*Singletone.screenHeightPanel/100), (23* Singletone.screenWidthPanel/ 100)));
		_bitmapCache.put(R.drawable.btn_done_press,handleChangeSize(R.drawable.btn_done_press, (22*Singletone.screenHeightPanel/100), (23* Singletone.screenWidthPanel/ 100)));
		_bitmapCache.put(R.drawable.btn_done_small,handleChangeSize(R.drawable.btn_done_small, (11*Singletone.screenHeightPanel/100), (11* Singletone.screenWidthPanel/ 100)));
		_bitmapCache.put(R.drawable.btn_done_press_small,handleChangeSize(R.drawable.btn_done_press_small, (11*Singletone.screenHeightPanel/100), (11 * Singletone.screenWidthPanel/ 100)));
		_bitmapCache.put(R.drawable.label_blue,handleChangeSize(R.drawable.label_blue, (4*Singletone.screenHeightPanel/100), (13* Singletone.screenWidthPanel/ 100)));
		// player pictures
		width = 15*Singletone.screenWidthPanel/100;
		height = 18 * Singletone.screenHeightPanel / 100;
	
		_bitmapCache.put(R.drawable.playerallen,handleChangeSize(R.drawable.playerallen, height, width));
		_bitmapCache.put(R.drawable.playerrobert,handleChangeSize(R.drawable.playerrobert, height, width));
		_bitmapCache.put(R.drawable.playermartin,handleChangeSize(R.drawable.playermartin, height, width));
		_bitmapCache.put(R.drawable.playerlewis,handleChangeSize(R.drawable.playerlewis, height, width));
		_bitmapCache.put(R.drawable.playerlaura,handleChangeSize(R.drawable.playerlaura, height, width));
		_bitmapCache.put(R.drawable.playerkevin,handleChangeSize(R.drawable.playerkevin, height, width));
		_bitmapCache.put(R.drawable.playerkaren,handleChangeSize(R.drawable.playerkaren, height, width));
		_bitmapCache.put(R.drawable.playerbaker,handleChangeSize(R.drawable.playerbaker, height, width));

		_bitmapCache.put(R.drawable.playerglow,handleChangeSize(R.drawable.playerglow, height, width));

		height = 22 * Singletone.screenHeightPanel / 100;
		width = 12 * Singletone.screenWidthPanel / 100;

		buttonHeight = 15 * Singletone.screenHeightPanel / 100;
		buttonWidth = 12 * Singletone.screenWidthPanel / 100;

		int labelWidth = 20 * Singletone.screenWidthPanel / 100;
		int labelHeight = 13 * Singletone.screenHeightPanel / 100;

		// continue button
		
		_bitmapCache.put(R.drawable.btn_continue,
				handleChangeSize(R.drawable.btn_continue, buttonHeight,
						buttonWidth));
		
		// The background is stretched over the whole panel.
		_bitmapCache.put(R.drawable.wood,handleChangeSize(R.drawable.wood, Singletone.screenHeightPanel, Singletone.screenWidthPanel)); 
		

		_bitmapCache.put(R.drawable.label,
				handleChangeSize(R.drawable.label, labelHeight, labelWidth));

		_bitmapCache.put(R.drawable.btn_continue,
				handleChangeSize(R.drawable.btn_continue, buttonHeight,
						buttonWidth));

		_bitmapCache.put(R.drawable.zzbackblue,
				handleChangeSize(R.drawable.zzbackblue, height, width));
		
		int smallCardHeight = 15*Singletone.screenHeightPanel/100;
		int smallCardWidth = 8*Singletone.screenWidthPanel/100;
		
		_bitmapCache.put(R.drawable.zzbackbluesmall,
				handleChangeSize(R.drawable.zzbackbluesmall, smallCardHeight, smallCardWidth));
		
		_bitmapCache.put(R.drawable.zzcardglow,
				handleChangeSize(R.drawable.zzcardglow, height, width));
		_bitmapCache.put(R.drawable.zzal,
				handleChangeSize(R.drawable.zzal, height, width));
		_bitmapCache.put(R.drawable.zzaa,
				handleChangeSize(R.drawable.zzaa, height, width));
		_bitmapCache.put(R.drawable.zzat,
				handleChangeSize(R.drawable.zzat, height, width));
		_bitmapCache.put(R.drawable.zzay,
				handleChangeSize(R.drawable.zzay, height, width));
		_bitmapCache.put(R.drawable.zz2l,
				handleChangeSize(R.drawable.zz2l, height, width));
		_bitmapCache.put(R.drawable.zz2a,
				handleChangeSize(R.drawable.zz2a, height, width));
		_bitmapCache.put(R.drawable.zz2t,
				handleChangeSize(R.drawable.zz2t, height, width));
		_bitmapCache.put(R.drawable.zz2y,
				handleChangeSize(R.drawable.zz2y, height, width));
		_bitmapCache.put(R.drawable.zz3l,
				handleChangeSize(R.drawable.zz3l, height, width));
		_bitmapCache.put(R.drawable.zz3a,
				handleChangeSize(R.drawable.zz3a, height, width));
		_bitmapCache.put(R.drawable.zz3t,
				handleChangeSize(R.drawable.zz3t, height, width));
		_bitmapCache.put(R.drawable.zz3y,
				handleChangeSize(R.drawable.zz3y, height, width));
		_bitmapCache.put(R.drawable.zz4l,
				handleChangeSize(R.drawable.zz4l, height, width));
		_bitmapCache.put(R.drawable.zz4a,
				handleChangeSize(R.drawable.zz4a, height, width));
		_bitmapCache.put(R.drawable.zz4t,
				handleChangeSize(R.drawable.zz4t, height, width));
		_bitmapCache.put(R.drawable.zz4y,
				handleChangeSize(R.drawable.zz4y, height, width));
		_bitmapCache.put(R.drawable.zz5l,
				handleChangeSize(R.drawable.zz5l, height, width));
		_bitmapCache.put(R.drawable.zz5a,
				handleChangeSize(R.drawable.zz5a, height, width));
		_bitmapCache.put(R.drawable.zz5t,
				handleChangeSize(R.drawable.zz5t, height, width));
		_bitmapCache.put(R.drawable.zz5y,
				handleChangeSize(R.drawable.zz5y, height, width));
		_bitmapCache.put(R.drawable.zz6l,
				handleChangeSize(R.drawable.zz6l, height, width));
		_bitmapCache.put(R.drawable.zz6a,
				handleChangeSize(R.drawable.zz6a, height, width));
		_bitmapCache.put(R.drawable.zz6t,
				handleChangeSize(R.drawable.zz6t, height, width));
		_bitmapCache.put(R.drawable.zz6y,
				handleChangeSize(R.drawable.zz6y, height, width));
		_bitmapCache.put(R.drawable.zz7l,
				handleChangeSize(R.drawable.zz7l, height, width));
		_bitmapCache.put(R.drawable.zz7a,
				handleChangeSize(R.drawable.zz7a, height, width));
		_bitmapCache.put(R.drawable.zz7t,
				handleChangeSize(R.drawable.zz7t, height, width));
		_bitmapCache.put(R.drawable.zz7y,
				handleChangeSize(R.drawable.zz7y, height, width));
		_bitmapCache.put(R.drawable.zz8l,
				handleChangeSize(R.drawable.zz8l, height, width));
		_bitmapCache.put(R.drawable.zz8a,
				handleChangeSize(R.drawable.zz8a, height, width));
		_bitmapCache.put(R.drawable.zz8t,
				handleChangeSize(R.drawable.zz8t, height, width));
		_bitmapCache.put(R.drawable.zz8y,
				handleChangeSize(R.drawable.zz8y, height, width));
		_bitmapCache.put(R.drawable.zz9l,
				handleChangeSize(R.drawable.zz9l, height, width));
		_bitmapCache.put(R.drawable.zz9a,
				handleChangeSize(R.drawable.zz9a, height, width));
		_bitmapCache.put(R.drawable.zz9t,
				handleChangeSize(R.drawable.zz9t, height, width));
		_bitmapCache.put(R.drawable.zz9y,
				handleChangeSize(R.drawable.zz9y, height, width));
		_bitmapCache.put(R.drawable.zz10l,
				handleChangeSize(R.drawable.zz10l, height, width));
		_bitmapCache.put(R.drawable.zz10a,
				handleChangeSize(R.drawable.zz10a, height, width));
		_bitmapCache.put(R.drawable.zz10t,
				handleChangeSize(R.drawable.zz10t, height, width));
		_bitmapCache.put(R.drawable.zz10y,
				handleChangeSize(R.drawable.zz10y, height, width));
		// Valets=chilim=jackets
		_bitmapCache.put(R.drawable.zzjl,
				handleChangeSize(R.drawable.zzjl, height, width));
		_bitmapCache.put(R.drawable.zzja,
				handleChangeSize(R.drawable.zzja, height, width));
		_bitmapCache.put(R.drawable.zzjt,
				handleChangeSize(R.drawable.zzjt, height, width));
		_bitmapCache.put(R.drawable.zzjy,
				handleChangeSize(R.drawable.zzjy, height, width));
		// Queens=Malkot=mlat
		_bitmapCache.put(R.drawable.zzql,
				handleChangeSize(R.drawable.zzql, height, width));
		_bitmapCache.put(R.drawable.zzqa,
				handleChangeSize(R.drawable.zzqa, height, width));
		_bitmapCache.put(R.drawable.zzqt,
				handleChangeSize(R.drawable.zzqt, height, width));
		_bitmapCache.put(R.drawable.zzqy,
				handleChangeSize(R.drawable.zzqy, height, width));
		// Kings=Melech
		_bitmapCache.put(R.drawable.zzkl,
				handleChangeSize(R.drawable.zzkl, height, width));
		_bitmapCache.put(R.drawable.zzka,
				handleChangeSize(R.drawable.zzka, height, width));
		_bitmapCache.put(R.drawable.zzkt,
				handleChangeSize(R.drawable.zzkt, height, width));
		_bitmapCache.put(R.drawable.zzky,
				handleChangeSize(R.drawable.zzky, height, width));

		// SMALL CARDS FOR OTHER PLAYERS

		_bitmapCache.put(R.drawable.zzalsmall,
				handleChangeSize(R.drawable.zzalsmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zzaasmall,
				handleChangeSize(R.drawable.zzaasmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zzatsmall,
				handleChangeSize(R.drawable.zzatsmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zzaysmall,
				handleChangeSize(R.drawable.zzaysmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz2lsmall,
				handleChangeSize(R.drawable.zz2lsmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz2asmall,
				handleChangeSize(R.drawable.zz2asmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz2tsmall,
				handleChangeSize(R.drawable.zz2tsmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz2ysmall,
				handleChangeSize(R.drawable.zz2ysmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz3lsmall,
				handleChangeSize(R.drawable.zz3lsmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz3asmall,
				handleChangeSize(R.drawable.zz3asmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz3tsmall,
				handleChangeSize(R.drawable.zz3tsmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz3ysmall,
				handleChangeSize(R.drawable.zz3ysmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz4lsmall,
				handleChangeSize(R.drawable.zz4lsmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz4asmall,
				handleChangeSize(R.drawable.zz4asmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz4tsmall,
				handleChangeSize(R.drawable.zz4tsmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz4ysmall,
				handleChangeSize(R.drawable.zz4ysmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz5lsmall,
				handleChangeSize(R.drawable.zz5lsmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz5asmall,
				handleChangeSize(R.drawable.zz5asmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz5tsmall,
				handleChangeSize(R.drawable.zz5tsmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz5ysmall,
				handleChangeSize(R.drawable.zz5ysmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz6lsmall,
				handleChangeSize(R.drawable.zz6lsmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz6asmall,
				handleChangeSize(R.drawable.zz6asmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz6tsmall,
				handleChangeSize(R.drawable.zz6tsmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz6ysmall,
				handleChangeSize(R.drawable.zz6ysmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz7lsmall,
				handleChangeSize(R.drawable.zz7lsmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz7asmall,
				handleChangeSize(R.drawable.zz7asmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz7tsmall,
				handleChangeSize(R.drawable.zz7tsmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz7ysmall,
				handleChangeSize(R.drawable.zz7ysmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz8lsmall,
				handleChangeSize(R.drawable.zz8lsmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz8asmall,
				handleChangeSize(R.drawable.zz8asmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz8tsmall,
				handleChangeSize(R.drawable.zz8tsmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz8ysmall,
				handleChangeSize(R.drawable.zz8ysmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz9lsmall,
				handleChangeSize(R.drawable.zz9lsmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz9asmall,
				handleChangeSize(R.drawable.zz9asmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz9tsmall,
				handleChangeSize(R.drawable.zz9tsmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz9ysmall,
				handleChangeSize(R.drawable.zz9ysmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz10lsmall,
				handleChangeSize(R.drawable.zz10lsmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz10asmall,
				handleChangeSize(R.drawable.zz10asmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz10tsmall,
				handleChangeSize(R.drawable.zz10tsmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zz10ysmall,
				handleChangeSize(R.drawable.zz10ysmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zzjlsmall,
				handleChangeSize(R.drawable.zzjlsmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zzjasmall,
				handleChangeSize(R.drawable.zzjasmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zzjtsmall,
				handleChangeSize(R.drawable.zzjtsmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zzjysmall,
				handleChangeSize(R.drawable.zzjysmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zzqlsmall,
				handleChangeSize(R.drawable.zzqlsmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zzqasmall,
				handleChangeSize(R.drawable.zzqasmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zzqtsmall,
				handleChangeSize(R.drawable.zzqtsmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zzqysmall,
				handleChangeSize(R.drawable.zzqysmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zzklsmall,
				handleChangeSize(R.drawable.zzklsmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zzkasmall,
				handleChangeSize(R.drawable.zzkasmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zzktsmall,
				handleChangeSize(R.drawable.zzktsmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zzkysmall,
				handleChangeSize(R.drawable.zzkysmall, smallCardHeight, smallCardWidth));
		_bitmapCache.put(R.drawable.zzcardglow,
				handleChangeSize(R.drawable.zzcardglow, height, width));
		//show table card
		_bitmapCache.put(R.drawable.zzshadow,
				handleChangeSize(R.drawable.zzshadow, height, width));

	}

	// decodes a resource and resizes it to the given size
	private Bitmap handleChangeSize(int id, int newHeight, int newWidth) {

		// BitmapFactory decodes the resource at its density-scaled size. The result is then
		// stretched to exactly the size asked for, without keeping the aspect ratio.
		Bitmap b = BitmapFactory.decodeResource(getResources(), id);

		return getResizedBitmap(b, newHeight, newWidth);
	}

	/**
	 * Scales each axis independently with a matrix. Example: a 200 by 300 bitmap asked to be 96
	 * wide and 105 high gets factors 0.48 and 0.35. Filtering is off, so the result is sampled
	 * without smoothing.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
				matrix, false);
		return resizedBitmap;
	}

	/**
	 * Does the same scaling as getResizedBitmap and applies no rotation.
	 */
	public Bitmap getRotatedBitmap(Bitmap bm, int newHeight, int newWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
				matrix, false);
		return resizedBitmap;
	}

	/**
	 * Returns the user's card under the point, searching from the last card so that, where cards
	 * overlap, the one drawn on top wins. Points on the edges count as inside; null means no card
	 * was hit.
	 */
	private Graphic getGraphic(float X, float Y) {
		Graphic retVal = null;
		int width;
		int height;
		int firstXRangeStart;
		int firstYRangeStart;
		int firstXRangeEnd;
		int firstYRangeEnd ;

			for (int i = players[0].CardList.size() - 1; i >= 0; i--) {
				width = players[0].CardList.get(i).getBitmap().getWidth();
				height = players[0].CardList.get(i).getBitmap().getHeight();
				firstXRangeStart = players[0].CardList.get(i).getCoordinates().getX();
				firstXRangeEnd = firstXRangeStart + width;
				firstYRangeStart = players[0].CardList.get(i).getCoordinates().getY();
				firstYRangeEnd = firstYRangeStart + height;

				if ((X >= firstXRangeStart && X <= firstXRangeEnd)
						&& (Y >= firstYRangeStart) && (Y <= firstYRangeEnd)) {
					retVal = players[0].CardList.get(i);
	
					return retVal;
				}
			}



		return retVal;
	}

	// Check whether two graphics overlap
	private boolean checkCollision(Graphic first, Graphic second) {
		// Both rectangles use the first graphic's width and height. They collide when the second's
		// left or right edge lies within the first's x range and its top or bottom edge lies
		// within the first's y range; for rectangles of equal size that means any overlap, edges
		// included. Example: first from x 100 to 196 and second from 150 to 246: the second's left
		// edge is inside, so the x test passes.
		boolean retValue = false;

		int width = first.getBitmap().getWidth();
		int height = first.getBitmap().getHeight();
		int firstXRangeStart = first.getCoordinates().getX();
		int firstXRangeEnd = firstXRangeStart + width;
		int firstYRangeStart = first.getCoordinates().getY();
		int firstYRangeEnd = firstYRangeStart + height;

		int secondXRangeStart = second.getCoordinates().getX();
		int secondXRangeEnd = secondXRangeStart + width;
		int secondYRangeStart = second.getCoordinates().getY();
		int secondYRangeEnd = secondYRangeStart + height;

		if (((secondXRangeStart >= firstXRangeStart && secondXRangeStart <= firstXRangeEnd) || (secondXRangeEnd >= firstXRangeStart && secondXRangeEnd <= firstXRangeEnd))
				&& ((secondYRangeStart >= firstYRangeStart && secondYRangeStart <= firstYRangeEnd) || (secondYRangeEnd >= firstYRangeStart && secondYRangeEnd <= firstYRangeEnd))) {
			retValue = true;

		}

		return retValue;
	}

	/**
	 * Same test, except that the second rectangle is screenWidthPanel/12 wide; its height is still
	 * the first graphic's.
	 */
	private boolean checkPartlyCollision(Graphic first, Graphic second) {
		boolean retValue = false;

		int width = first.getBitmap().getWidth();
		int height = first.getBitmap().getHeight();
		int firstXRangeStart = first.getCoordinates().getX();
		int firstXRangeEnd = firstXRangeStart + width;
		int firstYRangeStart = first.getCoordinates().getY();
		int firstYRangeEnd = firstYRangeStart + height;

		int secondXRangeStart = second.getCoordinates().getX();
		int secondXRangeEnd = secondXRangeStart + Singletone.screenWidthPanel/12;
		int secondYRangeStart = second.getCoordinates().getY();
		int secondYRangeEnd = secondYRangeStart + height;

		if (((secondXRangeStart >= firstXRangeStart && secondXRangeStart <= firstXRangeEnd) || (secondXRangeEnd >= firstXRangeStart && secondXRangeEnd <= firstXRangeEnd))
				&& ((secondYRangeStart >= firstYRangeStart && secondYRangeStart <= firstYRangeEnd) || (secondYRangeEnd >= firstYRangeStart && secondYRangeEnd <= firstYRangeEnd))) {
			retValue = true;

		}

		return retValue;
	}

}
