/*
 * Drives Game through Robolectric the way a player would: open seeds the stored credit and builds
 * the activity, click presses its buttons, and idle advances the main looper so timed spin, win
 * and ad steps run. The cell helpers write a chosen symbol into both the image and the id of each
 * of the 15 cells, so the win checks, which the tests also call directly, see a known grid. spinTo
 * chains these in order: lines, bet presses, start, a wait, the grid, then a long wait until the
 * win is settled. Assertions read Game's package-visible fields and the stored preferences as well
 * as the screen.
 */
package com.rensavex.diamondtrio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

/** Jobs 6 to 13: Game as a player drives it, and the rules that its pay rests on. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Returns -1 when no credit is stored, so an unsaved value is told apart from a saved zero.
	 */
	static int storedCredit() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("total_scores", Context.MODE_PRIVATE)
				.getInt("credit", -1);
	}

	/**
	 * The credit is committed before the build so Game's onCreate reads it.
	 */
	static Game open(int credit) {
		RuntimeEnvironment.getApplication().getSharedPreferences("total_scores", Context.MODE_PRIVATE).edit()
				.putInt("credit", credit).commit();
		return Robolectric.buildActivity(Game.class).setup().get();
	}

	/**
	 * Runs every post and delayed message that falls due within the given time, which is how timed
	 * reel stops and payouts are reached without sleeping.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void click(Game game, int id) {
		game.findViewById(id).performClick();
	}

	/** Sets a cell as the reels do: its image and its id are the symbol's drawable. */
	static void put(ImageView cell, int symbol) {
		// The id is set too because openLoadsCreditAndFillsTheReels shows that Game keeps each
		// cell's id equal to its image, and a grid set by hand must keep that rule.
		cell.setImageResource(symbol);
		cell.setId(symbol);
	}

	/** Fills the grid row by row (top, middle, bottom), each row given from reel 1 to 5. */
	static void grid(Game g, int[] top, int[] middle, int[] bottom) {
		// Cell names give the reel first, then the row, so icon3x2View is reel 3, middle row; this
		// table turns them into [row][reel].
		ImageView[][] cells = {
				{ g.icon1x1View, g.icon2x1View, g.icon3x1View, g.icon4x1View, g.icon5x1View },
				{ g.icon1x2View, g.icon2x2View, g.icon3x2View, g.icon4x2View, g.icon5x2View },
				{ g.icon1x3View, g.icon2x3View, g.icon3x3View, g.icon4x3View, g.icon5x3View } };
		int[][] rows = { top, middle, bottom };
		for (int r = 0; r < 3; r++)
			for (int c = 0; c < 5; c++)
				put(cells[r][c], rows[r][c]);
	}

	/**
	 * Robolectric records the resource id a drawable was built from, since the Drawable itself
	 * does not carry it.
	 */
	static int imageRes(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** Spins with the given lines and bet, sets the grid once the reels stop, and scores it. */
	static Game spinTo(Game g, int linesButton, int betPresses, Runnable setGrid) {
		// The order matters: start does nothing without lines and a bet, as
		// startWithNoBetNoLinesOrTooLittleCreditDoesNothing shows.
		click(g, linesButton);
		for (int i = 0; i < betPresses; i++)
			click(g, R.id.button_bet_one);
		click(g, R.id.button_start);
		idle(1900);
		setGrid.run();
		// Ten seconds is well past the 2,300 ms after which spinTakesTheBetAndPaysTheMiddleRow
		// sees the win paid, so the returned Game has its win settled.
		idle(10000);
		return g;
	}

	/** Five sevens on the middle row, and no other win. */
	static void sevensOnMiddleRow(Game g) {
		// Top and bottom alternate apple and pear, so no row or V holds a paying run and no reel
		// has a star.
		int s = g.symbolSeven, a = g.symbolApple, p = g.symbolPear;
		grid(g, new int[] { a, p, a, p, a }, new int[] { s, s, s, s, s }, new int[] { p, a, p, a, p });
	}

	/** A spin on line 1 that wins 5000 x bet. */
	static Game winSevens(Game g, int betPresses) {
		// Five sevens pay 5000 times the bet, so one bet press wins 5000.
		return spinTo(g, R.id.button_lines_1, betPresses, () -> sevensOnMiddleRow(g));
	}

	@Test
	public void openLoadsCreditAndFillsTheReels() {
		// A stored credit of 0 opens as 1,000, shown with a grouping comma.
		Game first = open(0);
		assertEquals("1,000", first.creditText.getText().toString());
		assertEquals("0", first.winText.getText().toString());
		assertEquals("0", first.betText.getText().toString());
		HashSet<Integer> symbols = new HashSet<>(Arrays.asList(first.symbolSeven, first.symbolWatermelon,
				first.symbolBanana, first.symbolPear, first.symbolLemon, first.symbolStar, first.symbolCherry,
				first.symbolApple));
		for (ImageView cell : new ImageView[] { first.icon1x1View, first.icon1x2View, first.icon1x3View,
				first.icon2x1View, first.icon2x2View, first.icon2x3View, first.icon3x1View, first.icon3x2View,
				first.icon3x3View, first.icon4x1View, first.icon4x2View, first.icon4x3View, first.icon5x1View,
				first.icon5x2View, first.icon5x3View }) {
			assertTrue(symbols.contains(cell.getId()));
			assertEquals(cell.getId(), imageRes(cell));
		}
		assertEquals("2,500", open(2500).creditText.getText().toString());
	}

	@Test
	public void linesSetCountImageAndIndicators() {
		Game g = open(1000);
		click(g, R.id.button_lines_3);
		assertEquals(3, g.lineCount);
		assertEquals(R.drawable.line_3, MenuTest.backgroundRes(g.linesImage));
		assertEquals(R.drawable.line_button_3, imageRes(g.leftLineIndicator3));
		assertEquals(R.drawable.line_button_0, imageRes(g.rightLineIndicator4));
		click(g, R.id.button_lines_5);
		assertEquals(5, g.lineCount);
		assertEquals(R.drawable.line_5, MenuTest.backgroundRes(g.linesImage));
		assertEquals(R.drawable.line_button_5, imageRes(g.rightLineIndicator5));
		click(g, R.id.button_lines_1);
		assertEquals(1, g.lineCount);
		assertEquals(R.drawable.line_button_0, imageRes(g.leftLineIndicator2));
		assertEquals(R.drawable.button_line_1, MenuTest.backgroundRes(g.lines1Button));
		assertEquals(R.drawable.button_line_5_pasive, MenuTest.backgroundRes(g.lines5Button));
	}

	@Test
	public void linesAndBetAreRefusedWhileSpinningGamblingOrAWinWaits() {
		Game g = open(1000);
		click(g, R.id.button_lines_1);
		// Start goes with bet 1 on 1 line, so the line and bet presses that follow land mid-spin
		// and must change nothing.
		click(g, R.id.button_bet_one);
		click(g, R.id.button_start);
		click(g, R.id.button_lines_5);
		click(g, R.id.button_bet_max);
		assertEquals(1, g.lineCount);
		assertEquals(1, g.bet);
		// Runs out the first spin's timed work on the shared main looper before the next Game
		// opens.
		idle(10000);
		g = winSevens(open(1000), 1);
		// A win waits to be collected or gambled, so changes are refused; after double and red
		// they stay refused, whatever the guess did.
		click(g, R.id.button_lines_3);
		click(g, R.id.button_bet_one);
		assertEquals(1, g.lineCount);
		assertEquals(1, g.bet);
		click(g, R.id.button_double);
		click(g, R.id.button_red);
		click(g, R.id.button_lines_5);
		click(g, R.id.button_bet_max);
		assertEquals(1, g.lineCount);
		assertEquals(1, g.bet);
	}

	@Test
	public void betStepsThroughItsCycleAndMaxSetsOneThousand() {
		Game g = open(1000);
		click(g, R.id.button_lines_5);
		// Each Bet One press moves to the next step, and after 1000 it wraps back to 1.
		int[] steps = { 1, 2, 3, 4, 5, 10, 15, 20, 30, 40, 50, 100, 200, 300, 400, 500, 600, 700, 800, 900,
				1000, 1 };
		for (int step : steps) {
			click(g, R.id.button_bet_one);
			assertEquals(step, g.bet);
		}
		// The bet text shows bet times lines: 1 x 5 = "5", and Bet Max gives 1000 x 5 = "5,000".
		assertEquals("5", g.betText.getText().toString());
		click(g, R.id.button_bet_max);
		assertEquals(1000, g.bet);
		assertEquals("5,000", g.betText.getText().toString());
	}

	@Test
	public void spinTakesTheBetAndPaysTheMiddleRow() {
		Game g = open(1000);
		click(g, R.id.button_lines_1);
		click(g, R.id.button_bet_one);
		click(g, R.id.button_bet_one);
		click(g, R.id.button_start);
		// Start takes bet times lines at once, 2 x 1 = 2, leaving 998, and stores it before the
		// reels stop.
		assertEquals(998, g.credit);
		assertEquals(998, storedCredit());
		// spinState is -1 before any spin, 0 while spinning and 1 once a win is paid.
		assertEquals(0, g.spinState);
		assertTrue(g.flipColumn5.getInAnimation() != null);
		idle(1900);
		sevensOnMiddleRow(g);
		idle(300);
		assertEquals(R.drawable.line_1_5, MenuTest.backgroundRes(g.linesImage));
		assertTrue(g.icon5x2View.getDrawable() instanceof AnimationDrawable);
		assertTrue(((AnimationDrawable) g.icon5x2View.getDrawable()).isRunning());
		idle(2000);
		// 5000 x bet 2 = 10000; the line image returns to line_0 and doubleState turns 1.
		assertEquals(10000, g.win);
		assertEquals("10,000", g.winText.getText().toString());
		assertEquals(R.drawable.line_0, MenuTest.backgroundRes(g.linesImage));
		assertEquals(1, g.spinState);
		assertEquals(1, g.doubleState);
	}

	@Test
	public void startWithNoBetNoLinesOrTooLittleCreditDoesNothing() {
		Game g = open(1000);
		click(g, R.id.button_lines_1);
		click(g, R.id.button_start);
		assertEquals(1000, g.credit);
		assertEquals(-1, g.spinState);
		g = open(1000);
		click(g, R.id.button_bet_one);
		click(g, R.id.button_start);
		assertEquals(-1, g.spinState);
		g = open(500);
		click(g, R.id.button_lines_1);
		// Bet Max is 1000 on one line, more than the 500 credit, so start is refused.
		click(g, R.id.button_bet_max);
		click(g, R.id.button_start);
		assertEquals(500, g.credit);
		assertEquals(-1, g.spinState);
	}

	@Test
	public void startCollectsAWin() {
		Game g = winSevens(open(1000), 1);
		// With a win waiting, Start collects it instead of spinning: 1000 - 1 + 5000 = 5999,
		// stored at once.
		click(g, R.id.button_start);
		assertEquals(999 + 5000, g.credit);
		assertEquals(0, g.win);
		assertEquals(5999, storedCredit());
		// The collected win can no longer be gambled.
		click(g, R.id.button_double);
		assertEquals(0, g.doubleSwitcher.getDisplayedChild());
	}

	@Test
	public void doubleGuessesDoubleOrLoseTheWinAndStartLeaves() {
		boolean right = false, wrong = false;
		// Which colour wins is left to Game, so rounds repeat until both a right and a wrong guess
		// have run; 64 rounds that never give both fail the last assert.
		for (int round = 0; round < 64 && !(right && wrong); round++) {
			Game g = winSevens(open(1000), 1);
			click(g, R.id.button_double);
			assertEquals(1, g.doubleSwitcher.getDisplayedChild());
			assertEquals(R.drawable.double_card_0, imageRes(g.cardImage));
			click(g, R.id.button_red);
			// doubleColor 1 matches the red guess, so the win of 5000 doubles to 10000.
			if (g.doubleColor == 1) {
				right = true;
				assertEquals(10000, g.win);
				// A second double sets doubleState to -1, and a black guess then doubles again to
				// 20000 or loses it all.
				click(g, R.id.button_double);
				assertEquals(-1, g.doubleState);
				click(g, R.id.button_black);
				int afterSecond = g.doubleColor == 2 ? 20000 : 0;
				assertEquals(afterSecond, g.win);
				// Start leaves the gamble screen and adds the win to the 999 left after the bet.
				click(g, R.id.button_start);
				assertEquals(0, g.doubleSwitcher.getDisplayedChild());
				assertEquals(999 + afterSecond, g.credit);
				assertEquals(999 + afterSecond, storedCredit());
			} else {
				wrong = true;
				// A wrong guess loses the whole win and shows one of the two card images accepted
				// below.
				assertEquals(0, g.win);
				int card = imageRes(g.cardImage);
				assertTrue(card == R.drawable.duoble_card_pika || card == R.drawable.duoble_card_krest);
				click(g, R.id.button_start);
				assertEquals(0, g.doubleSwitcher.getDisplayedChild());
				assertEquals(999, g.credit);
			}
		}
		assertTrue(right && wrong);
	}

	@Test
	public void backSavesCreditAndFinishes() {
		// Spent credit comes back as 1000, which only a save stores.
		Game g = open(0);
		// Opening does not save, so the reset 1000 is not stored yet.
		assertEquals(0, storedCredit());
		// Only a key down is sent, which is enough for Game to save and finish.
		g.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(g.isFinishing());
		assertEquals(1000, storedCredit());
	}

	@Test
	public void adRefreshRunsBetweenResumeAndPause() {
		ActivityController<Game> controller = Robolectric.buildActivity(Game.class).setup();
		Game g = controller.get();
		idle(0);
		// Refresh is adHelper message 4: queued once the looper runs after resume, still queued 30
		// s later, gone after pause.
		assertTrue(g.adHelper.hasMessages(4));
		idle(30000);
		assertTrue(g.adHelper.hasMessages(4));
		controller.pause();
		assertFalse(g.adHelper.hasMessages(4));
	}

	@Test
	public void lineChecksPayRunsFromReelOneOnly() {
		Game g = open(1000);
		int c = g.symbolCherry, l = g.symbolLemon, a = g.symbolApple, s = g.symbolStar, b = g.symbolBanana;
		int[] other = { a, b, a, b, a };
		// Five lemons on top give 5; two cherries in the middle give 2 though the run breaks; two
		// lemons at the bottom give 0, so only cherries pay a pair.
		grid(g, new int[] { l, l, l, l, l }, new int[] { c, c, l, c, c }, new int[] { l, l, a, l, l });
		assertEquals(5, g.checkWinRow1());
		assertEquals(2, g.checkWinRow2());
		assertEquals(0, g.checkWinRow3());
		// Runs count from reel 1 to the first break: four lemons give 4, three bananas 3, while
		// five stars give 0 because stars pay by reel count.
		grid(g, new int[] { l, l, l, l, a }, new int[] { s, s, s, s, s }, new int[] { b, b, b, a, b });
		assertEquals(4, g.checkWinRow1());
		assertEquals(0, g.checkWinRow2());
		assertEquals(3, g.checkWinRow3());
		// V down: 1x1, 2x2, 3x3, 4x2, 5x1; V up: 1x3, 2x2, 3x1, 4x2, 5x3.
		grid(g, new int[] { a, b, l, b, a }, new int[] { b, a, l, a, b }, new int[] { l, b, a, b, l });
		// V down reads a, a, a, a, a for 5; V up starts l, a and gives 0.
		assertEquals(5, g.checkWinVDown());
		assertEquals(0, g.checkWinVUp());
		grid(g, new int[] { a, b, b, b, a }, new int[] { b, b, l, b, b }, new int[] { b, a, a, a, l });
		assertEquals(0, g.checkWinVDown());
		// V up reads b, b, b, b, l for 4, while V down breaks at reel 2.
		assertEquals(4, g.checkWinVUp());
		grid(g, other, other, other);
		assertEquals(0, g.checkWinRow2());
	}

	@Test
	public void starsCountReelsNotCells() {
		Game g = open(1000);
		int s = g.symbolStar, a = g.symbolApple, b = g.symbolBanana;
		// One star on each reel, in any row, counts 5.
		grid(g, new int[] { s, a, b, a, s }, new int[] { a, s, a, s, a }, new int[] { b, b, s, b, b });
		assertEquals(5, g.countStarReels());
		// Reel 1 has no star, yet reels 2 to 5 still count 4, so stars need not start on reel 1.
		grid(g, new int[] { a, a, b, a, s }, new int[] { a, s, a, s, a }, new int[] { b, b, s, b, b });
		assertEquals(4, g.countStarReels());
		// Reels 1, 4 and 5 count 3; gaps are allowed.
		grid(g, new int[] { s, a, b, a, a }, new int[] { a, a, a, s, a }, new int[] { b, b, b, b, s });
		assertEquals(3, g.countStarReels());
		// Three stars on reel 1 count once; with reel 4 that makes two reels, which gives 0.
		grid(g, new int[] { s, a, b, a, a }, new int[] { s, a, a, s, a }, new int[] { s, b, b, b, b });
		assertEquals(0, g.countStarReels());
	}

	@Test
	public void starsPayAndOnlySelectedLinesPay() {
		Game g = open(1000);
		int s = g.symbolStar, l = g.symbolLemon;
		// Three star reels, and five lemons on the top row, which line 1 alone does not pay.
		spinTo(g, R.id.button_lines_1, 2, () -> grid(g, new int[] { l, l, l, l, l },
				new int[] { s, g.symbolApple, s, g.symbolApple, s },
				new int[] { g.symbolPear, g.symbolBanana, g.symbolPear, g.symbolBanana, g.symbolPear }));
		// Three star reels pay 10 times the bet even on 1 line, 10 x 2 = 20, and the top lemons
		// add nothing there.
		assertEquals(10 * 2, g.win);
		Game three = open(1000);
		spinTo(three, R.id.button_lines_3, 2, () -> grid(three, new int[] { l, l, l, l, l },
				new int[] { s, g.symbolApple, s, g.symbolApple, s },
				new int[] { g.symbolPear, g.symbolBanana, g.symbolPear, g.symbolBanana, g.symbolPear }));
		// With 3 lines the top row pays too: five lemons at 200 plus the stars' 10, times bet 2,
		// is 420.
		assertEquals((10 + 200) * 2, three.win);
	}
}
