/*
 * Builds the instructions screen entirely in code: a vertical layout with a background image holds
 * a centered title and, below it, a scrollable block of rules text. All sizes are percentages of
 * the raw display size. On a screen 1280 pixels tall the title gets 256 pixels and the scroll area
 * 960, which together fill 95% of the height.
 */
package valrerio.packaka.thirtyonesl;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class HelpActivity extends Activity {
	Typeface font;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Getting display size 
		Display display = getWindowManager().getDefaultDisplay(); 
		// These are whole-display pixel sizes, so every size below is a share of the full screen
		// rather than of the area left after any system bars.
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();

		LinearLayout ln_ver = new LinearLayout(this);
		ln_ver.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		ln_ver.setOrientation(LinearLayout.VERTICAL);
		ln_ver.setBackgroundResource(R.drawable.helpbg);
		setContentView(ln_ver);

		TextView tvTitle = new TextView(this);
		tvTitle.setText("Instructions");
		tvTitle.setTextColor(Color.parseColor("#091821"));
		tvTitle.setTextSize(35);
		tvTitle.setGravity(Gravity.CENTER);
		tvTitle.setTypeface(font);
		// Full screen width and 20% of the height; integer division truncates, e.g. 1279*20/100 =
		// 255.
		ln_ver.addView(tvTitle, screenWidth, screenHeight*20/100);

		TextView tvHelp = new TextView(this);
		// Each paragraph is appended with a leading newline after the previous one's trailing
		// newline, so paragraphs end up separated by a blank line.
		String textTerms = "";
		textTerms += "\n" +
				"A standard 52 card deck is used. For scoring hands, the ace is worth 11 points, the kings, queens, and jacks are worth 10, and all other cards are worth their picture value.\n";
		textTerms+= "\n" +
				"The value of a three card hand is calculated by adding up the value of the cards held in any one suit. So if you have three cards of the same suit, you can add up all three. If only two cards are in the same suit you can add those, or use the value of the odd card if it is higher than the sum of the other two. If you have three different suits the value of your hand is the value of the highest card in it. The maximum hand value is 31, consisting of the ace and two ten-point cards in the same suit.\n";
		textTerms += "\n" + 
				"Knocking\n";
		textTerms += "\n" + 
				"If at the start of your turn, you believe that your hand value is at least as high as your opponents can achieve with one more turn, you can knock instead of drawing a card. Knocking ends your turn; you must keep the hand you had at the start of that turn, but each other player gets one final turn to draw and discard. After the player to the knocker's right has discarded, all players reveal their cards. Each player decides which suit is their point suit, and totals up their cards in that suit.\n";
		textTerms += "\n" + "In the end of the game if you have the closest sum to 31 you won, else you loose\n";
		textTerms += "\n" + " * Drag card to the discard pile for put there cards.\n";
		textTerms += "\n" + " * Tap on the stockpile for taking card from there.\n";
		textTerms += "\n" + "Enjoy!";
		tvHelp.setText(textTerms);
		tvHelp.setTextSize((float)(screenHeight * 2.5 / 100));
		tvHelp.setTextColor(Color.parseColor("#091821"));
		tvHelp.setTextSize(20);

		LinearLayout lineartvHelp = new LinearLayout(this);
		lineartvHelp.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		lineartvHelp.setOrientation(LinearLayout.HORIZONTAL);
		// An empty TextView 5% of the width wide works as a left margin in front of the text, e.g.
		// 720*5/100 = 36 pixels.
		lineartvHelp.addView(new TextView(this),screenWidth * 5 /100, screenHeight * 1 /100);
		lineartvHelp.addView(tvHelp);
		lineartvHelp.setGravity(Gravity.FILL_HORIZONTAL);

		// The scroll view wraps the whole horizontal row, so the long text scrolls vertically
		// while the margin stays beside it.
		ScrollView sv = new ScrollView(this);
		sv.setVerticalScrollBarEnabled(true);
		sv.setHorizontalScrollBarEnabled(false);
		sv.addView(lineartvHelp);

		// The frame fixes the scroll area at 75% of the screen height. Without a fixed height the
		// ScrollView would take whatever space the vertical layout leaves.
		FrameLayout frameHelpTV = new FrameLayout(this);
		frameHelpTV.addView(sv, screenWidth, 75*screenHeight/100);
		ln_ver.addView(frameHelpTV);
	}

}
