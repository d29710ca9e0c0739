/*
 * Runs a five-reel, three-row slot machine with up to five paylines, a star prize and a red/black
 * double-up gamble, and keeps credit in SharedPreferences. Start deducts lineCount * bet, saves
 * credit and calls startSpin, which flips columns and refills reels on Handler timers. 2100 ms
 * later resolveSpin reads the grid and queues star and payline animations and payouts one second
 * apart, then finishSpin unlocks the controls. Each cell's symbol is held as its ImageView's id,
 * which the fill methods set to the symbol's drawable id and the win checks and payouts read back.
 * spinState and doubleState gate every button in onClick.
 */
package com.rensavex.diamondtrio;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;

import java.text.NumberFormat;

/**
 * Registered in onCreate as the click listener of all nine game buttons, so one onClick dispatches
 * on the clicked view's id. The symbol cells never get this listener.
 */
public class Game extends Activity implements View.OnClickListener {

	// Millennial Media ad
	private MMAdView adView;
	/**
	 * Built in onCreate around the ad view. onResume calls its startRefresh and onPause calls its
	 * cancelRefresh, which pairs the two calls with the activity's foreground time.
	 */
	AdRefreshHandler adHelper;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before any findViewById call below, because every view field
		// in this class is looked up from it.
		setContentView(R.layout.game);

		
		// Millennial Ad
		MMSDK.initialize(this);
		// The ad view is found in the game layout, given a new request and asked once for an ad
		// here. After that it is handed to adHelper.
		adView = (MMAdView) findViewById(R.id.adView);
		MMRequest request = new MMRequest();
		adView.setMMRequest(request);
		adView.getAd();		
		
		adHelper = new AdRefreshHandler(adView);
		
		// платформенный регулятор громкости устанавливаем на медиаконтент
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// настройка пула звуков
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		// Each load returns the sound id that later soundPool.play calls pass back. Every play
		// call in this class uses priority 0, loop 0 (play once) and rate 1, so only the volumes
		// differ, for example 0.8 for the credit sound.
		spinSound = soundPool.load(this, R.raw.s_baraban, 1);
		creditSound = soundPool.load(this, R.raw.s_credits, 1);
		betSound = soundPool.load(this, R.raw.s_button_line_bet, 1);
		line2Sound = soundPool.load(this, R.raw.s_line_icon_2, 1);
		line3Sound = soundPool.load(this, R.raw.s_line_icon_3, 1);
		line4Sound = soundPool.load(this, R.raw.s_line_icon_4, 1);
		line5Sound = soundPool.load(this, R.raw.s_line_icon_5, 1);
		doubleSound = soundPool.load(this, R.raw.s_button_duoble, 1);
		doubleCardSound = soundPool.load(this, R.raw.s_button_duoble_card, 1);
		// Runs all of resolveSpin's posts: payouts, line animations, clears and finishSpin. It is
		// created here on the main thread, so every runnable it posts works on the views from that
		// thread.
		handler = new Handler();
		// flip animation object for column 1
		flipInAnimationCol1 = AnimationUtils.loadAnimation(this, R.anim.flipin);
		flipOutAnimationCol1 = AnimationUtils.loadAnimation(this, R.anim.flipout);
		// flip animation object for column 2
		flipInAnimationCol2 = AnimationUtils.loadAnimation(this, R.anim.flipin);
		flipOutAnimationCol2 = AnimationUtils.loadAnimation(this, R.anim.flipout);
		// flip animation object for column 3
		flipInAnimationCol3 = AnimationUtils.loadAnimation(this, R.anim.flipin);
		flipOutAnimationCol3 = AnimationUtils.loadAnimation(this, R.anim.flipout);
		// flip animation object for column 4
		flipInAnimationCol4 = AnimationUtils.loadAnimation(this, R.anim.flipin);
		flipOutAnimationCol4 = AnimationUtils.loadAnimation(this, R.anim.flipout);
		// flip animation object for column 5
		flipInAnimationCol5 = AnimationUtils.loadAnimation(this, R.anim.flipin);
		flipOutAnimationCol5 = AnimationUtils.loadAnimation(this, R.anim.flipout);
		// flip objects for columns
		flipColumn1 = (ViewFlipper) findViewById(R.id.flip_column_1);
		flipColumn2 = (ViewFlipper) findViewById(R.id.flip_column_2);
		flipColumn3 = (ViewFlipper) findViewById(R.id.flip_column_3);
		flipColumn4 = (ViewFlipper) findViewById(R.id.flip_column_4);
		flipColumn5 = (ViewFlipper) findViewById(R.id.flip_column_5);
		// group columns and barabans double
		doubleSwitcher = (ViewSwitcher)findViewById(R.id.switcher_baraban_double);
		groupColumns = findViewById(R.id.group_columns);
		groupDouble = findViewById(R.id.group_double);
		// assign linew buttons, set listener and turn off default sound
		lines1Button = (Button) findViewById(R.id.button_lines_1);
		lines1Button.setOnClickListener(this);
		lines1Button.setSoundEffectsEnabled(false);
		lines3Button = (Button) findViewById(R.id.button_lines_3);
		lines3Button.setOnClickListener(this);
		lines3Button.setSoundEffectsEnabled(false);
		lines5Button = (Button) findViewById(R.id.button_lines_5);
		lines5Button.setOnClickListener(this);
		lines5Button.setSoundEffectsEnabled(false);
		// assign other controls
		doubleButton = (Button) findViewById(R.id.button_double);
		doubleButton.setOnClickListener(this);
		doubleButton.setSoundEffectsEnabled(false);
		startButton = (Button) findViewById(R.id.button_start);
		startButton.setOnClickListener(this);
		startButton.setSoundEffectsEnabled(false);
		betOneButton = (Button) findViewById(R.id.button_bet_one);
		betOneButton.setOnClickListener(this);
		betOneButton.setSoundEffectsEnabled(false);
		betMaxButton = (Button) findViewById(R.id.button_bet_max);
		betMaxButton.setOnClickListener(this);
		betMaxButton.setSoundEffectsEnabled(false);
		redButton = (Button) findViewById(R.id.button_red);
		redButton.setOnClickListener(this);
		redButton.setSoundEffectsEnabled(false);
		blackButton = (Button) findViewById(R.id.button_black);
		blackButton.setOnClickListener(this);
		blackButton.setSoundEffectsEnabled(false);
		
		// linesImage's background shows the chosen lines or the current winning line segment.
		// cardImage shows the gamble card set by drawDoubleCard.
		linesImage = (ImageView) findViewById(R.id.img_lines);
		cardImage = (ImageView) findViewById(R.id.img_card);
		
		leftLineIndicator1 = (ImageView) findViewById(R.id.indicator_line_l_1);
		leftLineIndicator2 = (ImageView) findViewById(R.id.indicator_line_l_2);
		leftLineIndicator3 = (ImageView) findViewById(R.id.indicator_line_l_3);
		leftLineIndicator4 = (ImageView) findViewById(R.id.indicator_line_l_4);
		leftLineIndicator5 = (ImageView) findViewById(R.id.indicator_line_l_5);
		rightLineIndicator1 = (ImageView) findViewById(R.id.indicator_line_r_1);
		rightLineIndicator2 = (ImageView) findViewById(R.id.indicator_line_r_2);
		rightLineIndicator3 = (ImageView) findViewById(R.id.indicator_line_r_3);
		rightLineIndicator4 = (ImageView) findViewById(R.id.indicator_line_r_4);
		rightLineIndicator5 = (ImageView) findViewById(R.id.indicator_line_r_5);
		
		// The cells are found by their layout ids here, but the fill methods later replace each
		// view's id with its symbol's drawable id. These lookups must therefore stay ahead of the
		// spinReel calls at the end of onCreate, because after those calls findViewById with these
		// layout ids would no longer find the cells.
		icon1x1View = (ImageView) findViewById(R.id.icon_1x1);
		icon1x2View = (ImageView) findViewById(R.id.icon_1x2);
		icon1x3View = (ImageView) findViewById(R.id.icon_1x3);
		icon2x1View = (ImageView) findViewById(R.id.icon_2x1);
		icon2x2View = (ImageView) findViewById(R.id.icon_2x2);
		icon2x3View = (ImageView) findViewById(R.id.icon_2x3);
		icon3x1View = (ImageView) findViewById(R.id.icon_3x1);
		icon3x2View = (ImageView) findViewById(R.id.icon_3x2);
		icon3x3View = (ImageView) findViewById(R.id.icon_3x3);
		icon4x1View = (ImageView) findViewById(R.id.icon_4x1);
		icon4x2View = (ImageView) findViewById(R.id.icon_4x2);
		icon4x3View = (ImageView) findViewById(R.id.icon_4x3);
		icon5x1View = (ImageView) findViewById(R.id.icon_5x1);
		icon5x2View = (ImageView) findViewById(R.id.icon_5x2);
		icon5x3View = (ImageView) findViewById(R.id.icon_5x3);
		
		// Counters for total bet, current win and credit. Only updateLabels writes them.
		creditText = (TextView) findViewById(R.id.text_credit);
		winText = (TextView) findViewById(R.id.text_win);
		betText = (TextView) findViewById(R.id.text_bet);
		
		// Both states start at -1: no spin has run and no gamble is open. With no lines and a zero
		// bet, a start press returns without doing anything until a line count and a bet are
		// chosen.
		spinState = -1;
		doubleState = -1;
		lineCount = 0;
		bet = 0;
		
		// loadCredit gives 0 when nothing is stored, so a first launch, or a saved credit of 0,
		// starts with 1000. That refill reaches storage only at the next saveCredit.
		loadCredit();
		if (credit < 1) {
			credit = 1000;
		}
		// updateLabels computes totalBet before it redraws anything, so totalBet is 0 here and
		// only later updateLabels calls change it.
		updateLabels();
		
		// Fills every cell with a random symbol before the first spin, so each cell already shows
		// a symbol and holds that symbol's drawable id as its view id.
		spinReel1();
		spinReel2();
		spinReel3();
		spinReel4();
		spinReel5();
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	/**
	 * The refresh calls here and in onPause follow the activity's visible lifetime. The null check
	 * skips them when adHelper has not been assigned.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (adHelper != null) {
			adHelper.startRefresh();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (adHelper != null) {
			adHelper.cancelRefresh();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * The pool is released before super.onDestroy, and after this it cannot play any sound.
	 */
	@Override
	protected void onDestroy() {
		soundPool.release();
		super.onDestroy();
	}

	/**
	 * Adds one line's payout. The multiplier applies to the per-line bet, not to totalBet. With
	 * bet 20 and three sevens on a line (multiplier 100), win grows by 2000, and several winning
	 * lines add up, each through its own posted runnable.
	 */
	public void addWinnings(int multiplier) {
		win += bet * multiplier;
		updateLabels();
	}

	/**
	 * Computes totalBet from lineCount and bet, shows all three counters with the locale's integer
	 * formatting, then redraws the buttons. updateButtons reads totalBet, so calling it here keeps
	 * its start-button test current; for example 5 lines at bet 200 give totalBet 1000.
	 */
	public void updateLabels() {
		// Обновление общей ставки
		totalBet = lineCount * bet;
		betLabel = NumberFormat.getIntegerInstance().format(totalBet);
		betText.setText(betLabel);
		// Обновление общего выигрыша
		winLabel = NumberFormat.getIntegerInstance().format(win);
		winText.setText(winLabel);
		// Обновление общего кредита
		creditLabel = NumberFormat.getIntegerInstance().format(credit);
		creditText.setText(creditLabel);
		// Обновление состояния кнопок
		updateButtons();
	}

	/**
	 * Every case that ends in break falls through to the updateLabels call at the bottom, which
	 * refreshes the counters, totalBet and the buttons. A case that returns early leaves the
	 * display as it was.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Line choice is locked while spinState is 0 (reels moving, payouts pending or a guess
		// awaited) or 2 (a guess was played), and while an uncollected win is shown. This keeps
		// the lines from changing between a spin and its payout.
		case R.id.button_lines_1:
			if (spinState == 0 || spinState == 2) {
				return;
			}
			if (win > 0) {
				return;
			}
			linesImage.setBackgroundResource(R.drawable.line_1);
			soundPool.play(betSound, 1, 1, 0, 0, 1);
			// This case and the two below set only 1, 3 or 5, and updateButtons has branches for
			// exactly these values plus 0.
			lineCount = 1;
			updateButtons();
			break;
		case R.id.button_lines_3:
			if (spinState == 0 || spinState == 2) {
				return;
			}
			if (win > 0) {
				return;
			}
			linesImage.setBackgroundResource(R.drawable.line_3);
			soundPool.play(betSound, 1, 1, 0, 0, 1);
			lineCount = 3;
			updateButtons();
			break;
		case R.id.button_lines_5:
			if (spinState == 0 || spinState == 2) {
				return;
			}
			if (win > 0) {
				return;
			}
			linesImage.setBackgroundResource(R.drawable.line_5);
			soundPool.play(betSound, 1, 1, 0, 0, 1);
			lineCount = 5;
			updateButtons();
			break;
		case R.id.button_bet_one:
			if (spinState == 0 || spinState == 2) {
				return;
			}
			if (win > 0) {
				return;
			}
			// Bet One steps by one up to 5, by five up to 20, by ten up to 50, then to 100, then
			// by 100 up to 1000, and wraps 1000 back to 1. From 0 the sequence is 1, 2, 3, 4, 5,
			// 10, 15, 20, 30, 40, 50, 100, 200 … 1000, 1. The bet == 1000 test comes first because
			// no later branch matches 1000.
			if (bet == 1000) {
				bet = 1;	
			} else if (bet < 5) {
				bet++;
			} else if (bet < 20) {
				bet += 5;
			} else if (bet < 50) {
				bet += 10;
			} else if (bet < 100) {
				bet += 50;
			} else if (bet < 1000) {
				bet += 100;
			}
			soundPool.play(betSound, 1, 1, 0, 0, 1);
			break;
		case R.id.button_bet_max:
			if (spinState == 0 || spinState == 2) {
				return;
			}
			if (win > 0) {
				return;
			}
			// Jumps straight to the top of the Bet One ladder, so the next Bet One press wraps the
			// bet to 1.
			bet = 1000;
			soundPool.play(betSound, 1, 1, 0, 0, 1);
			break;
		case R.id.button_start:
			// A spin needs credit, a bet, at least one line, enough credit for totalBet, no pending
			// win, and no lost gamble still on screen (doubleState 0). Credit is deducted and saved
			// before the reels move, so leaving during the spin does not give it back.
			if (credit != 0 && bet != 0 && lineCount != 0 && totalBet <= credit && win <= 0 && doubleState != 0) {
				// Only an idle (-1) or finished (1) spin may start. For any other spinState the
				// press passes the outer test but only breaks to updateLabels.
				if (win == 0 && spinState == -1 || win == 0 && spinState == 1) {
					// Example: credit 1000 with 3 lines at bet 20 gives totalBet 60 and leaves
					// 940.
					credit = credit - totalBet;
					saveCredit();
					// для анимации отбрасываем все выигрышные линии сразу при
					// старте спина
					linesImage.setBackgroundResource(R.drawable.line_0);
					startSpin();
					// задержка для определения выигрыша
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							resolveSpin();
						}
					}, 2100);
				}
				break;
			}
			// Leaving the gamble panel after a lost (0) or won (2) guess. The switcher returns to
			// the reels, the gamble resets to -1, and spinState becomes 1 so that the collect test
			// below can pass in the same press.
			if (doubleState == 0 || doubleState == 2) {
				doubleSwitcher.showPrevious();
				doubleState = -1;
				spinState = 1;
				updateButtons();
				saveCredit();
			}
			// Moves a pending win into credit. Example: after a won guess with win 80 and credit
			// 940, one press leaves the gamble and sets credit to 1020 and win to 0. A lost guess
			// leaves win at 0 and ends at the return below.
			if (win > 0 && spinState == 1) {
				credit = credit + win;
				win = 0;
				doubleState = -1;
				soundPool.play(creditSound, 0.8f, 0.8f, 0, 0, 1);
				saveCredit();
				break;
			}
			// Nothing was applied, so return skips the trailing updateLabels. A lost guess already
			// showed win 0 when red or black was pressed.
			return;
		// Opens a gamble on the current win. spinState 0 blocks it while reels or payouts are
		// running and while a guess is awaited.
		case R.id.button_double:
			if (spinState == 0) {
				return;
			}
			// After a winning spin (doubleState 1, set by finishSpin), the first press switches to
			// the gamble panel, resets the card and colour buttons and arms a guess with
			// doubleState -1. spinState 0 then locks lines, bets, start and this button until red
			// or black is pressed.
			if (doubleState == 1) {
				soundPool.play(doubleSound, 1, 1, 0, 0, 1);
				doubleSwitcher.showNext();
				cardImage.setImageResource(R.drawable.double_card_0);
				redButton.setBackgroundResource(R.drawable.double_button_red);
				blackButton.setBackgroundResource(R.drawable.double_button_black);
				doubleState = -1;
				spinState = 0;
			}
			// After a won guess (doubleState 2) the panel is already showing, so only the card and
			// buttons are reset for another guess on the doubled win. The first block has already
			// changed doubleState to -1, so one press never runs both blocks.
			if (doubleState == 2) {
				soundPool.play(doubleSound, 1, 1, 0, 0, 1);
				cardImage.setImageResource(R.drawable.double_card_0);
				redButton.setBackgroundResource(R.drawable.double_button_red);
				blackButton.setBackgroundResource(R.drawable.double_button_black);
				doubleState = -1;
				spinState = 0;
			}
			break;
		// A guess is taken only while doubleState is -1. Once a card is drawn, doubleState becomes
		// 2 or 0 and further presses on red or black change nothing until the double or start
		// button resets the gamble.
		case R.id.button_red:
			if (doubleState == -1) {
				soundPool.play(doubleCardSound, 1, 1, 0, 0, 1);
				redButton.setBackgroundResource(R.drawable.double_button_red_active);
				drawDoubleCard();
				// угадали масть
				if (doubleColor == 1) {
					// Colour 1 wins for red and colour 2 wins for black; drawDoubleCard sets the
					// colour just before this test. Example: win 40 becomes 80, and spinState 2
					// lets the double button offer another guess.
					win = win * 2;
					doubleState = 2;
					spinState = 2;
				}
				// НЕ угадали масть
			if (doubleColor == 2) {
				// A wrong guess forfeits the whole win. doubleState 0 makes the next start press
				// return to the reels instead of spinning, and updateButtons greys out the double
				// button because win is 0.
				win = 0;
				doubleState = 0;
				spinState = 2;
			}
			}
			break;
		// Mirror of the red case with the colours swapped: colour 2 doubles the win and colour 1
		// forfeits it.
		case R.id.button_black:
			if (doubleState == -1) {
				soundPool.play(doubleCardSound, 1, 1, 0, 0, 1);
				blackButton.setBackgroundResource(R.drawable.double_button_black_active);
				drawDoubleCard();
				// угадали масть
				if (doubleColor == 2) {
					win = win * 2;
					doubleState = 2;
					spinState = 2;
				}
				// НЕ угадали масть
				if (doubleColor == 1) {
					win = 0;
					doubleState = 0;
					spinState = 2;
				}
			}
			break;
		}
		updateLabels();
	}
	
	/**
	 * Opens the private total_scores preferences on each call and writes credit under creditKey
	 * with commit, which writes synchronously. It is called when a spin is charged, when a win is
	 * collected, when the gamble panel is left and on the back key.
	 */
	void saveCredit() {
        preferences = getSharedPreferences("total_scores", MODE_PRIVATE);
        preferences.edit().putInt(creditKey, credit).commit();
	}
	
	/**
	 * Sets credit directly rather than returning it, and uses 0 when the key is absent.
	 */
	void loadCredit() {
        preferences = getSharedPreferences("total_scores", MODE_PRIVATE);
        credit = preferences.getInt(creditKey, 0);
	}
	
	/**
	 * Redraws the buttons from the shared fields. The tests run top to bottom and later ones
	 * overwrite earlier ones, so in any state that matches both an active test and a passive test
	 * the passive image wins.
	 */
	public void updateButtons() {
		// кнопки ставки на линии
		if (lineCount == 0) {
			lines1Button.setBackgroundResource(R.drawable.button_line_1_pasive);
			lines3Button.setBackgroundResource(R.drawable.button_line_3_pasive);
			lines5Button.setBackgroundResource(R.drawable.button_line_5_pasive);
			leftLineIndicator1.setImageResource(R.drawable.line_button_0);
			rightLineIndicator1.setImageResource(R.drawable.line_button_0);
			leftLineIndicator2.setImageResource(R.drawable.line_button_0);
			rightLineIndicator2.setImageResource(R.drawable.line_button_0);
			leftLineIndicator3.setImageResource(R.drawable.line_button_0);
			rightLineIndicator3.setImageResource(R.drawable.line_button_0);
			leftLineIndicator4.setImageResource(R.drawable.line_button_0);
			rightLineIndicator4.setImageResource(R.drawable.line_button_0);
			leftLineIndicator5.setImageResource(R.drawable.line_button_0);
			rightLineIndicator5.setImageResource(R.drawable.line_button_0);
		}
		// Each choice lights its own line button and sets line markers 1..n to images
		// line_button_1..n, leaving the others at line_button_0.
		if (lineCount == 1) {
			lines1Button.setBackgroundResource(R.drawable.button_line_1);
			lines3Button.setBackgroundResource(R.drawable.button_line_3_pasive);
			lines5Button.setBackgroundResource(R.drawable.button_line_5_pasive);
			leftLineIndicator1.setImageResource(R.drawable.line_button_1);
			rightLineIndicator1.setImageResource(R.drawable.line_button_1);
			leftLineIndicator2.setImageResource(R.drawable.line_button_0);
			rightLineIndicator2.setImageResource(R.drawable.line_button_0);
			leftLineIndicator3.setImageResource(R.drawable.line_button_0);
			rightLineIndicator3.setImageResource(R.drawable.line_button_0);
			leftLineIndicator4.setImageResource(R.drawable.line_button_0);
			rightLineIndicator4.setImageResource(R.drawable.line_button_0);
			leftLineIndicator5.setImageResource(R.drawable.line_button_0);
			rightLineIndicator5.setImageResource(R.drawable.line_button_0);
		}
		if (lineCount == 3) {
			lines1Button.setBackgroundResource(R.drawable.button_line_1_pasive);
			lines3Button.setBackgroundResource(R.drawable.button_line_3);
			lines5Button.setBackgroundResource(R.drawable.button_line_5_pasive);
			leftLineIndicator1.setImageResource(R.drawable.line_button_1);
			rightLineIndicator1.setImageResource(R.drawable.line_button_1);
			leftLineIndicator2.setImageResource(R.drawable.line_button_2);
			rightLineIndicator2.setImageResource(R.drawable.line_button_2);
			leftLineIndicator3.setImageResource(R.drawable.line_button_3);
			rightLineIndicator3.setImageResource(R.drawable.line_button_3);
			leftLineIndicator4.setImageResource(R.drawable.line_button_0);
			rightLineIndicator4.setImageResource(R.drawable.line_button_0);
			leftLineIndicator5.setImageResource(R.drawable.line_button_0);
			rightLineIndicator5.setImageResource(R.drawable.line_button_0);
		}
		if (lineCount == 5) {
			lines1Button.setBackgroundResource(R.drawable.button_line_1_pasive);
			lines3Button.setBackgroundResource(R.drawable.button_line_3_pasive);
			lines5Button.setBackgroundResource(R.drawable.button_line_5);
			leftLineIndicator1.setImageResource(R.drawable.line_button_1);
			rightLineIndicator1.setImageResource(R.drawable.line_button_1);
			leftLineIndicator2.setImageResource(R.drawable.line_button_2);
			rightLineIndicator2.setImageResource(R.drawable.line_button_2);
			leftLineIndicator3.setImageResource(R.drawable.line_button_3);
			rightLineIndicator3.setImageResource(R.drawable.line_button_3);
			leftLineIndicator4.setImageResource(R.drawable.line_button_4);
			rightLineIndicator4.setImageResource(R.drawable.line_button_4);
			leftLineIndicator5.setImageResource(R.drawable.line_button_5);
			rightLineIndicator5.setImageResource(R.drawable.line_button_5);
		}
		// кнопка дабл
		if (win > 0 && doubleState == 1 || win > 0 && doubleState == 2) {
			// The double button lights only when there is a positive win that can be gambled:
			// straight after a winning spin (1) or after a won guess (2). The next test greys it
			// for a zero win, a lost or armed gamble, or a running spin.
			doubleButton.setBackgroundResource(R.drawable.button_double);
		}
		if (win == 0 || doubleState == 0 || doubleState == -1 || spinState == 0) {
			doubleButton.setBackgroundResource(R.drawable.button_double_pasive);
		}
		// кнопка одной ставки
		if (spinState == -1 || spinState == 1) {
			// Bet One and Bet Max look active when no spin has run or the last one has finished,
			// but the passive tests that follow override this while a win is uncollected. For
			// example, spinState 1 with win 50 shows both as passive, which matches onClick
			// ignoring them then.
			betOneButton.setBackgroundResource(R.drawable.button_bet);
		}
		if (spinState == 0 || spinState == 2 || win > 0) {
			betOneButton.setBackgroundResource(R.drawable.button_bet_pasive);
		}
		// Кнопка макс ставки
		if (spinState == -1 || spinState == 1) {
			betMaxButton.setBackgroundResource(R.drawable.button_betmax);
		}
		if (spinState == 0 || spinState == 2 || win > 0) {
			betMaxButton.setBackgroundResource(R.drawable.button_betmax_pasive);
		}
		// кнопка крутить/подобрать/дабл
		if (lineCount > 0 && bet > 0) {
			// Start lights once lines and a bet are set, and the next test greys it when the stake
			// can't be paid or the reels are busy. A pending win keeps it lit because the press
			// then collects: with totalBet 100, credit 50, win 40 and a finished spin, the inner
			// win <= 0 test fails and start stays lit.
			startButton.setBackgroundResource(R.drawable.button_start);
		}
		if (credit == 0 && win ==0 || spinState == 0 || totalBet > credit) {
			if (win <=0 || spinState == 0) {
				startButton.setBackgroundResource(R.drawable.button_start_pasive);
			}
		}
	}

	/**
	 * Sets each column's in and out animation before showNext so that the change is animated.
	 * startSpin calls this at 0 and 200 ms, the only two times column 1 moves.
	 */
	public void flipAllColumns() {
		// column 1
		flipColumn1.setInAnimation(flipInAnimationCol1);
		flipColumn1.setOutAnimation(flipOutAnimationCol1);
		flipColumn1.showNext();
		// column 2
		flipColumn2.setInAnimation(flipInAnimationCol2);
		flipColumn2.setOutAnimation(flipOutAnimationCol2);
		flipColumn2.showNext();
		// column 3
		flipColumn3.setInAnimation(flipInAnimationCol3);
		flipColumn3.setOutAnimation(flipOutAnimationCol3);
		flipColumn3.showNext();
		// column 4
		flipColumn4.setInAnimation(flipInAnimationCol4);
		flipColumn4.setOutAnimation(flipOutAnimationCol4);
		flipColumn4.showNext();
		// column 5
		flipColumn5.setInAnimation(flipInAnimationCol5);
		flipColumn5.setOutAnimation(flipOutAnimationCol5);
		flipColumn5.showNext();
	}

	/**
	 * Columns 2 to 5, at 400 and 600 ms, after reel 1 has received its final symbols.
	 */
	public void flipColumns2To5() {
		// column 2
		flipColumn2.setInAnimation(flipInAnimationCol2);
		flipColumn2.setOutAnimation(flipOutAnimationCol2);
		flipColumn2.showNext();
		// column 3
		flipColumn3.setInAnimation(flipInAnimationCol3);
		flipColumn3.setOutAnimation(flipOutAnimationCol3);
		flipColumn3.showNext();
		// column 4
		flipColumn4.setInAnimation(flipInAnimationCol4);
		flipColumn4.setOutAnimation(flipOutAnimationCol4);
		flipColumn4.showNext();
		// column 5
		flipColumn5.setInAnimation(flipInAnimationCol5);
		flipColumn5.setOutAnimation(flipOutAnimationCol5);
		flipColumn5.showNext();
	}

	/**
	 * Columns 3 to 5, at 800 and 1000 ms.
	 */
	public void flipColumns3To5() {
		// column 3
		flipColumn3.setInAnimation(flipInAnimationCol3);
		flipColumn3.setOutAnimation(flipOutAnimationCol3);
		flipColumn3.showNext();
		// column 4
		flipColumn4.setInAnimation(flipInAnimationCol4);
		flipColumn4.setOutAnimation(flipOutAnimationCol4);
		flipColumn4.showNext();
		// column 5
		flipColumn5.setInAnimation(flipInAnimationCol5);
		flipColumn5.setOutAnimation(flipOutAnimationCol5);
		flipColumn5.showNext();
	}

	/**
	 * Columns 4 and 5, at 1200 and 1400 ms.
	 */
	public void flipColumns4And5() {
		// column 4
		flipColumn4.setInAnimation(flipInAnimationCol4);
		flipColumn4.setOutAnimation(flipOutAnimationCol4);
		flipColumn4.showNext();
		// column 5
		flipColumn5.setInAnimation(flipInAnimationCol5);
		flipColumn5.setOutAnimation(flipOutAnimationCol5);
		flipColumn5.showNext();
	}

	/**
	 * Column 5 alone, at 1600 and 1800 ms. Counting every step, column 5 flips 10 times per spin,
	 * against 8, 6, 4 and 2 for columns 4 to 1.
	 */
	public void flipColumn5() {
		// column 5
		flipColumn5.setInAnimation(flipInAnimationCol5);
		flipColumn5.setOutAnimation(flipOutAnimationCol5);
		flipColumn5.showNext();
	}

	/**
	 * Schedules the stop sequence. Column 1 flips at 0 and 200 ms and gets its final symbols at
	 * 200 ms, and each following column gets two more flips and its final symbols 400 ms later, so
	 * the reels settle at 200, 600, 1000, 1400 and 1800 ms. spinState 0 locks the controls at
	 * once.
	 */
	public void startSpin() {
		// запускаем спин
		spinState = 0;
		soundPool.play(spinSound, 1, 1, 0, 0, 1);

		flipAllColumns();
		Handler animationHandler = new Handler();
		
		// All reels are refilled here, and each later refill covers only the reels still moving,
		// so a reel's shown symbols are those from its last refill.
		animationHandler.postDelayed(new Runnable() {
			public void run() {
				flipAllColumns();
				spinReel1();
				spinReel2();
				spinReel3();
				spinReel4();
				spinReel5();
			}
		}, 200);

		// The odd steps only flip the columns that are still moving, and the even steps that
		// follow flip them again and refill them.
		animationHandler.postDelayed(new Runnable() {
			public void run() {
				flipColumns2To5();
			}
		}, 400);
		
		animationHandler.postDelayed(new Runnable() {
			public void run() {
				flipColumns2To5();
				spinReel2();
				spinReel3();
				spinReel4();
				spinReel5();
			}
		}, 600);

		animationHandler.postDelayed(new Runnable() {
			public void run() {
				flipColumns3To5();
			}
		}, 800);
		
		animationHandler.postDelayed(new Runnable() {
			public void run() {
				flipColumns3To5();
				spinReel3();
				spinReel4();
				spinReel5();
			}
		}, 1000);
		
		animationHandler.postDelayed(new Runnable() {
			public void run() {
				flipColumns4And5();
			}
		}, 1200);
		
		animationHandler.postDelayed(new Runnable() {
			public void run() {
				flipColumns4And5();
				spinReel4();
				spinReel5();
			}
		}, 1400);
		
		animationHandler.postDelayed(new Runnable() {
			public void run() {
				flipColumn5();
			}
		}, 1600);
		
		animationHandler.postDelayed(new Runnable() {
			public void run() {
				flipColumn5();
				spinReel5();
			}
		}, 1800);
		
	}

	public void animateIcon1x1() {
		icon1x1Id = icon1x1View.getId();
		if (symbolSeven == icon1x1Id) {
			icon1x1View.setImageResource(R.anim.anim_seven);
		}
		if (symbolWatermelon == icon1x1Id) {
			icon1x1View.setImageResource(R.anim.anim_arbuz);
		}
		if (symbolBanana == icon1x1Id) {
			icon1x1View.setImageResource(R.anim.anim_banan);
		}
		if (symbolPear == icon1x1Id) {
			icon1x1View.setImageResource(R.anim.anim_grusha);
		}
		if (symbolLemon == icon1x1Id) {
			icon1x1View.setImageResource(R.anim.anim_lemon);
		}
		if (symbolCherry == icon1x1Id) {
			icon1x1View.setImageResource(R.anim.anim_vishnya);
		}
		if (symbolApple == icon1x1Id) {
			icon1x1View.setImageResource(R.anim.anim_yabloko);
		}
		animation1x1 = (AnimationDrawable) icon1x1View.getDrawable();
		animation1x1.start();
	}

	public void animateIcon1x2() {
		icon1x2Id = icon1x2View.getId();
		if (symbolSeven == icon1x2Id) {
			icon1x2View.setImageResource(R.anim.anim_seven);
		}
		if (symbolWatermelon == icon1x2Id) {
			icon1x2View.setImageResource(R.anim.anim_arbuz);
		}
		if (symbolBanana == icon1x2Id) {
			icon1x2View.setImageResource(R.anim.anim_banan);
		}
		if (symbolPear == icon1x2Id) {
			icon1x2View.setImageResource(R.anim.anim_grusha);
		}
		if (symbolLemon == icon1x2Id) {
			icon1x2View.setImageResource(R.anim.anim_lemon);
		}
		if (symbolCherry == icon1x2Id) {
			icon1x2View.setImageResource(R.anim.anim_vishnya);
		}
		if (symbolApple == icon1x2Id) {
			icon1x2View.setImageResource(R.anim.anim_yabloko);
		}
		animation1x2 = (AnimationDrawable) icon1x2View.getDrawable();
		animation1x2.start();
	}

	public void animateIcon1x3() {
		icon1x3Id = icon1x3View.getId();
		if (symbolSeven == icon1x3Id) {
			icon1x3View.setImageResource(R.anim.anim_seven);
		}
		if (symbolWatermelon == icon1x3Id) {
			icon1x3View.setImageResource(R.anim.anim_arbuz);
		}
		if (symbolBanana == icon1x3Id) {
			icon1x3View.setImageResource(R.anim.anim_banan);
		}
		if (symbolPear == icon1x3Id) {
			icon1x3View.setImageResource(R.anim.anim_grusha);
		}
		if (symbolLemon == icon1x3Id) {
			icon1x3View.setImageResource(R.anim.anim_lemon);
		}
		if (symbolCherry == icon1x3Id) {
			icon1x3View.setImageResource(R.anim.anim_vishnya);
		}
		if (symbolApple == icon1x3Id) {
			icon1x3View.setImageResource(R.anim.anim_yabloko);
		}
		animation1x3 = (AnimationDrawable) icon1x3View.getDrawable();
		animation1x3.start();
	}

	public void animateIcon2x1() {
		icon2x1Id = icon2x1View.getId();
		if (symbolSeven == icon2x1Id) {
			icon2x1View.setImageResource(R.anim.anim_seven);
		}
		if (symbolWatermelon == icon2x1Id) {
			icon2x1View.setImageResource(R.anim.anim_arbuz);
		}
		if (symbolBanana == icon2x1Id) {
			icon2x1View.setImageResource(R.anim.anim_banan);
		}
		if (symbolPear == icon2x1Id) {
			icon2x1View.setImageResource(R.anim.anim_grusha);
		}
		if (symbolLemon == icon2x1Id) {
			icon2x1View.setImageResource(R.anim.anim_lemon);
		}
		if (symbolCherry == icon2x1Id) {
			icon2x1View.setImageResource(R.anim.anim_vishnya);
		}
		if (symbolApple == icon2x1Id) {
			icon2x1View.setImageResource(R.anim.anim_yabloko);
		}
		animation2x1 = (AnimationDrawable) icon2x1View.getDrawable();
		animation2x1.start();
	}

	public void animateIcon2x2() {
		icon2x2Id = icon2x2View.getId();
		if (symbolSeven == icon2x2Id) {
			icon2x2View.setImageResource(R.anim.anim_seven);
		}
		if (symbolWatermelon == icon2x2Id) {
			icon2x2View.setImageResource(R.anim.anim_arbuz);
		}
		if (symbolBanana == icon2x2Id) {
			icon2x2View.setImageResource(R.anim.anim_banan);
		}
		if (symbolPear == icon2x2Id) {
			icon2x2View.setImageResource(R.anim.anim_grusha);
		}
		if (symbolLemon == icon2x2Id) {
			icon2x2View.setImageResource(R.anim.anim_lemon);
		}
		if (symbolCherry == icon2x2Id) {
			icon2x2View.setImageResource(R.anim.anim_vishnya);
		}
		if (symbolApple == icon2x2Id) {
			icon2x2View.setImageResource(R.anim.anim_yabloko);
		}
		animation2x2 = (AnimationDrawable) icon2x2View.getDrawable();
		animation2x2.start();
	}

	public void animateIcon2x3() {
		icon2x3Id = icon2x3View.getId();
		if (symbolSeven == icon2x3Id) {
			icon2x3View.setImageResource(R.anim.anim_seven);
		}
		if (symbolWatermelon == icon2x3Id) {
			icon2x3View.setImageResource(R.anim.anim_arbuz);
		}
		if (symbolBanana == icon2x3Id) {
			icon2x3View.setImageResource(R.anim.anim_banan);
		}
		if (symbolPear == icon2x3Id) {
			icon2x3View.setImageResource(R.anim.anim_grusha);
		}
		if (symbolLemon == icon2x3Id) {
			icon2x3View.setImageResource(R.anim.anim_lemon);
		}
		if (symbolCherry == icon2x3Id) {
			icon2x3View.setImageResource(R.anim.anim_vishnya);
		}
		if (symbolApple == icon2x3Id) {
			icon2x3View.setImageResource(R.anim.anim_yabloko);
		}
		animation2x3 = (AnimationDrawable) icon2x3View.getDrawable();
		animation2x3.start();
	}
	
	public void animateIcon3x1() {
		icon3x1Id = icon3x1View.getId();
		if (symbolSeven == icon3x1Id) {
			icon3x1View.setImageResource(R.anim.anim_seven);
		}
		if (symbolWatermelon == icon3x1Id) {
			icon3x1View.setImageResource(R.anim.anim_arbuz);
		}
		if (symbolBanana == icon3x1Id) {
			icon3x1View.setImageResource(R.anim.anim_banan);
		}
		if (symbolPear == icon3x1Id) {
			icon3x1View.setImageResource(R.anim.anim_grusha);
		}
		if (symbolLemon == icon3x1Id) {
			icon3x1View.setImageResource(R.anim.anim_lemon);
		}
		if (symbolCherry == icon3x1Id) {
			icon3x1View.setImageResource(R.anim.anim_vishnya);
		}
		if (symbolApple == icon3x1Id) {
			icon3x1View.setImageResource(R.anim.anim_yabloko);
		}
		animation3x1 = (AnimationDrawable) icon3x1View.getDrawable();
		animation3x1.start();
	}

	public void animateIcon3x2() {
		icon3x2Id = icon3x2View.getId();
		if (symbolSeven == icon3x2Id) {
			icon3x2View.setImageResource(R.anim.anim_seven);
		}
		if (symbolWatermelon == icon3x2Id) {
			icon3x2View.setImageResource(R.anim.anim_arbuz);
		}
		if (symbolBanana == icon3x2Id) {
			icon3x2View.setImageResource(R.anim.anim_banan);
		}
		if (symbolPear == icon3x2Id) {
			icon3x2View.setImageResource(R.anim.anim_grusha);
		}
		if (symbolLemon == icon3x2Id) {
			icon3x2View.setImageResource(R.anim.anim_lemon);
		}
		if (symbolCherry == icon3x2Id) {
			icon3x2View.setImageResource(R.anim.anim_vishnya);
		}
		if (symbolApple == icon3x2Id) {
			icon3x2View.setImageResource(R.anim.anim_yabloko);
		}
		animation3x2 = (AnimationDrawable) icon3x2View.getDrawable();
		animation3x2.start();
	}

	public void animateIcon3x3() {
		icon3x3Id = icon3x3View.getId();
		if (symbolSeven == icon3x3Id) {
			icon3x3View.setImageResource(R.anim.anim_seven);
		}
		if (symbolWatermelon == icon3x3Id) {
			icon3x3View.setImageResource(R.anim.anim_arbuz);
		}
		if (symbolBanana == icon3x3Id) {
			icon3x3View.setImageResource(R.anim.anim_banan);
		}
		if (symbolPear == icon3x3Id) {
			icon3x3View.setImageResource(R.anim.anim_grusha);
		}
		if (symbolLemon == icon3x3Id) {
			icon3x3View.setImageResource(R.anim.anim_lemon);
		}
		if (symbolCherry == icon3x3Id) {
			icon3x3View.setImageResource(R.anim.anim_vishnya);
		}
		if (symbolApple == icon3x3Id) {
			icon3x3View.setImageResource(R.anim.anim_yabloko);
		}
		animation3x3 = (AnimationDrawable) icon3x3View.getDrawable();
		animation3x3.start();
	}

	public void animateIcon4x1() {
		icon4x1Id = icon4x1View.getId();
		if (symbolSeven == icon4x1Id) {
			icon4x1View.setImageResource(R.anim.anim_seven);
		}
		if (symbolWatermelon == icon4x1Id) {
			icon4x1View.setImageResource(R.anim.anim_arbuz);
		}
		if (symbolBanana == icon4x1Id) {
			icon4x1View.setImageResource(R.anim.anim_banan);
		}
		if (symbolPear == icon4x1Id) {
			icon4x1View.setImageResource(R.anim.anim_grusha);
		}
		if (symbolLemon == icon4x1Id) {
			icon4x1View.setImageResource(R.anim.anim_lemon);
		}
		if (symbolCherry == icon4x1Id) {
			icon4x1View.setImageResource(R.anim.anim_vishnya);
		}
		if (symbolApple == icon4x1Id) {
			icon4x1View.setImageResource(R.anim.anim_yabloko);
		}
		animation4x1 = (AnimationDrawable) icon4x1View.getDrawable();
		animation4x1.start();
	}

	public void animateIcon4x2() {
		icon4x2Id = icon4x2View.getId();
		if (symbolSeven == icon4x2Id) {
			icon4x2View.setImageResource(R.anim.anim_seven);
		}
		if (symbolWatermelon == icon4x2Id) {
			icon4x2View.setImageResource(R.anim.anim_arbuz);
		}
		if (symbolBanana == icon4x2Id) {
			icon4x2View.setImageResource(R.anim.anim_banan);
		}
		if (symbolPear == icon4x2Id) {
			icon4x2View.setImageResource(R.anim.anim_grusha);
		}
		if (symbolLemon == icon4x2Id) {
			icon4x2View.setImageResource(R.anim.anim_lemon);
		}
		if (symbolCherry == icon4x2Id) {
			icon4x2View.setImageResource(R.anim.anim_vishnya);
		}
		if (symbolApple == icon4x2Id) {
			icon4x2View.setImageResource(R.anim.anim_yabloko);
		}
		animation4x2 = (AnimationDrawable) icon4x2View.getDrawable();
		animation4x2.start();
	}

	public void animateIcon4x3() {
		icon4x3Id = icon4x3View.getId();
		if (symbolSeven == icon4x3Id) {
			icon4x3View.setImageResource(R.anim.anim_seven);
		}
		if (symbolWatermelon == icon4x3Id) {
			icon4x3View.setImageResource(R.anim.anim_arbuz);
		}
		if (symbolBanana == icon4x3Id) {
			icon4x3View.setImageResource(R.anim.anim_banan);
		}
		if (symbolPear == icon4x3Id) {
			icon4x3View.setImageResource(R.anim.anim_grusha);
		}
		if (symbolLemon == icon4x3Id) {
			icon4x3View.setImageResource(R.anim.anim_lemon);
		}
		if (symbolCherry == icon4x3Id) {
			icon4x3View.setImageResource(R.anim.anim_vishnya);
		}
		if (symbolApple == icon4x3Id) {
			icon4x3View.setImageResource(R.anim.anim_yabloko);
		}
		animation4x3 = (AnimationDrawable) icon4x3View.getDrawable();
		animation4x3.start();
	}

	public void animateIcon5x1() {
		icon5x1Id = icon5x1View.getId();
		if (symbolSeven == icon5x1Id) {
			icon5x1View.setImageResource(R.anim.anim_seven);
		}
		if (symbolWatermelon == icon5x1Id) {
			icon5x1View.setImageResource(R.anim.anim_arbuz);
		}
		if (symbolBanana == icon5x1Id) {
			icon5x1View.setImageResource(R.anim.anim_banan);
		}
		if (symbolPear == icon5x1Id) {
			icon5x1View.setImageResource(R.anim.anim_grusha);
		}
		if (symbolLemon == icon5x1Id) {
			icon5x1View.setImageResource(R.anim.anim_lemon);
		}
		if (symbolCherry == icon5x1Id) {
			icon5x1View.setImageResource(R.anim.anim_vishnya);
		}
		if (symbolApple == icon5x1Id) {
			icon5x1View.setImageResource(R.anim.anim_yabloko);
		}
		animation5x1 = (AnimationDrawable) icon5x1View.getDrawable();
		animation5x1.start();
	}

	public void animateIcon5x2 () {
		icon5x2Id = icon5x2View.getId();
		if (symbolSeven == icon5x2Id) {
			icon5x2View.setImageResource(R.anim.anim_seven);
		}
		if (symbolWatermelon == icon5x2Id) {
			icon5x2View.setImageResource(R.anim.anim_arbuz);
		}
		if (symbolBanana == icon5x2Id) {
			icon5x2View.setImageResource(R.anim.anim_banan);
		}
		if (symbolPear == icon5x2Id) {
			icon5x2View.setImageResource(R.anim.anim_grusha);
		}
		if (symbolLemon == icon5x2Id) {
			icon5x2View.setImageResource(R.anim.anim_lemon);
		}
		if (symbolCherry == icon5x2Id) {
			icon5x2View.setImageResource(R.anim.anim_vishnya);
		}
		if (symbolApple == icon5x2Id) {
			icon5x2View.setImageResource(R.anim.anim_yabloko);
		}
		animation5x2 = (AnimationDrawable) icon5x2View.getDrawable();
		animation5x2.start();
	}
	
	public void animateIcon5x3() {
		icon5x3Id = icon5x3View.getId();
		if (symbolSeven == icon5x3Id) {
			icon5x3View.setImageResource(R.anim.anim_seven);
		}
		if (symbolWatermelon == icon5x3Id) {
			icon5x3View.setImageResource(R.anim.anim_arbuz);
		}
		if (symbolBanana == icon5x3Id) {
			icon5x3View.setImageResource(R.anim.anim_banan);
		}
		if (symbolPear == icon5x3Id) {
			icon5x3View.setImageResource(R.anim.anim_grusha);
		}
		if (symbolLemon == icon5x3Id) {
			icon5x3View.setImageResource(R.anim.anim_lemon);
		}
		if (symbolCherry == icon5x3Id) {
			icon5x3View.setImageResource(R.anim.anim_vishnya);
		}
		if (symbolApple == icon5x3Id) {
			icon5x3View.setImageResource(R.anim.anim_yabloko);
		}
		animation5x3 = (AnimationDrawable) icon5x3View.getDrawable();
		animation5x3.start();
	}
	
	public void resolveSpin() {
		delay = 0;
		// Keeps Start, bet and lines locked until finishSpin sets spinState to 1. This way
		// the reels can't change before the payout runnables read them.
		spinState = 0;

		// выигрыши по звёздам
		int starReelCount = countStarReels();
		// countStarReels returns 0, 3, 4 or 5, so one or two star reels pay nothing. Any other
		// count takes one slot with the star animation and the matching payout.
		if (starReelCount > 0) {
			switch (starReelCount) {
			case 3:
				handler.postDelayed(animateStarsAll,delay);
				handler.postDelayed(starPayout3Reels, delay);
				break;
			case 4:
				handler.postDelayed(animateStarsAll, delay);
				handler.postDelayed(starPayout4Reels, delay);
				break;
			case 5:
				handler.postDelayed(animateStarsAll, delay);
				handler.postDelayed(starPayout5Reels, delay);
				break;
			}
			delay += 1000;
		}

		// Линия 1 (вторая строка с верху) выигрыши
		int row2WinLength = checkWinRow2();
		if (lineCount > 0 && row2WinLength > 0) {
			switch (row2WinLength) {
			case 2:
				// показываем только две первые части линии
				handler.postDelayed(showLine1Length2, delay);
				handler.postDelayed(cherryPayoutCell1x2, delay);
				// Each clear is posted at delay + 1000, the same time as the next slot's show. The
				// handler runs posts with equal times in the order they were posted, so the clear
				// runs before the next line image is set and does not erase it.
				handler.postDelayed(clearLineBackground, delay + 1000);// убираем линию после выигрышной анимации
				break;
			case 3:
				// показываем три первые части линии
				handler.postDelayed(showLine1Length3, delay);
				handler.postDelayed(symbolPayoutCell1x2, delay);
				handler.postDelayed(clearLineBackground, delay + 1000);// убираем линию после выигрышной анимации
				break;
			case 4:
				// показываем четыре первые части линии
				handler.postDelayed(showLine1Length4, delay);
				handler.postDelayed(bigSymbolPayoutCell1x2, delay);
				handler.postDelayed(clearLineBackground, delay + 1000);// убираем линию после выигрышной анимации
				break;
			case 5:
				// показываем все пять частей линии
				handler.postDelayed(showLine1Length5, delay);
				handler.postDelayed(jackpotPayoutCell1x2, delay);
				handler.postDelayed(clearLineBackground, delay + 1000);// убираем линию после выигрышной анимации
				break;
			}
			delay += 1000;
		}

		// Линия 2 (верхняя строка) выигрыши
		int row1WinLength = checkWinRow1();
		if (lineCount > 1 && row1WinLength > 0) {
			switch (row1WinLength) {
			case 2:
				handler.postDelayed(showLine2Length2, delay);
				handler.postDelayed(cherryPayoutCell1x1, delay);
				handler.postDelayed(clearLineBackground, delay + 1000);// убираем линию после выигрышной анимации
				break;
			case 3:
				handler.postDelayed(showLine2Length3, delay);
				handler.postDelayed(symbolPayoutCell1x1, delay);
				handler.postDelayed(clearLineBackground, delay + 1000);// убираем линию после выигрышной анимации
				break;
			case 4:
				handler.postDelayed(showLine2Length4, delay);
				handler.postDelayed(bigSymbolPayoutCell1x1, delay);
				handler.postDelayed(clearLineBackground, delay + 1000);// убираем линию после выигрышной анимации
				break;
			case 5:
				handler.postDelayed(showLine2Length5, delay);
				handler.postDelayed(jackpotPayoutCell1x1, delay);
				handler.postDelayed(clearLineBackground, delay + 1000);// убираем линию после выигрышной анимации
				break;
			}
			delay += 1000;
		}

		// Линия 3 (нижняя строка) выигрыши
		int row3WinLength = checkWinRow3();
		if (lineCount > 2 && row3WinLength > 0) {
			switch (row3WinLength) {
			case 2:
				handler.postDelayed(showLine3Length2, delay);
				handler.postDelayed(cherryPayoutCell1x3, delay);
				handler.postDelayed(clearLineBackground, delay + 1000);// убираем линию после выигрышной анимации
				break;
			case 3:
				handler.postDelayed(showLine3Length3, delay);
				handler.postDelayed(symbolPayoutCell1x3, delay);
				handler.postDelayed(clearLineBackground, delay + 1000);// убираем линию после выигрышной анимации
				break;
			case 4:
				handler.postDelayed(showLine3Length4, delay);
				handler.postDelayed(bigSymbolPayoutCell1x3, delay);
				handler.postDelayed(clearLineBackground, delay + 1000);// убираем линию после выигрышной анимации
				break;
			case 5:
				handler.postDelayed(showLine3Length5, delay);
				handler.postDelayed(jackpotPayoutCell1x3, delay);
				handler.postDelayed(clearLineBackground, delay + 1000);// убираем линию после выигрышной анимации
				break;
			}
			delay += 1000;
		}

		// Линия 4 (V с вершиной вниз) выигрыши
		int vDownWinLength = checkWinVDown();
		if (lineCount > 3 && vDownWinLength > 0) {
			switch (vDownWinLength) {
			case 2:
				handler.postDelayed(showLine4Length2, delay);
				handler.postDelayed(cherryPayoutCell1x1, delay);
				handler.postDelayed(clearLineBackground, delay + 1000);// убираем линию после выигрышной анимации
				break;
			case 3:
				handler.postDelayed(showLine4Length3, delay);
				handler.postDelayed(symbolPayoutCell1x1, delay);
				handler.postDelayed(clearLineBackground, delay + 1000);// убираем линию после выигрышной анимации
				break;
			case 4:
				handler.postDelayed(showLine4Length4, delay);
				handler.postDelayed(bigSymbolPayoutCell1x1, delay);
				handler.postDelayed(clearLineBackground, delay + 1000);// убираем линию после выигрышной анимации
				break;
			case 5:
				handler.postDelayed(showLine4Length5, delay);
				handler.postDelayed(jackpotPayoutCell1x1, delay);
				handler.postDelayed(clearLineBackground, delay + 1000);// убираем линию после выигрышной анимации
				break;
			}
			delay += 1000;
		}

		// Линия 5 (V с вершиной ввреху) выигрыши
		int vUpWinLength = checkWinVUp();
		if (lineCount > 4 && vUpWinLength > 0) {
			switch (vUpWinLength) {
			case 2:
				handler.postDelayed(showLine5Length2, delay);
				handler.postDelayed(cherryPayoutCell1x3, delay);
				handler.postDelayed(clearLineBackground, delay + 1000);// убираем линию после выигрышной анимации
				break;
			case 3:
				handler.postDelayed(showLine5Length3, delay);
				handler.postDelayed(symbolPayoutCell1x3, delay);
				handler.postDelayed(clearLineBackground, delay + 1000);// убираем линию после выигрышной анимации
				break;
			case 4:
				handler.postDelayed(showLine5Length4, delay);
				handler.postDelayed(bigSymbolPayoutCell1x3, delay);
				handler.postDelayed(clearLineBackground, delay + 1000);// убираем линию после выигрышной анимации
				break;
			case 5:
				handler.postDelayed(showLine5Length5, delay);
				handler.postDelayed(jackpotPayoutCell1x3, delay);
				handler.postDelayed(clearLineBackground, delay + 1000);// убираем линию после выигрышной анимации
				break;
			}
			// After the last slot, delay equals 1000 ms times the number of wins shown, so
			// finishSpin runs as the last slot ends, or at once when nothing won.
			delay += 1000;
		}
		
		// переводим спин стейт в выйгрышное или невыйгрышное состояние
		handler.postDelayed(finishSpin, delay);
	}
	
	/**
	 * Refreshes all fifteen cached ids, then tests combinations of reels that hold a star in any
	 * row: all five, then each of the five 4-reel sets, then each of the ten 3-reel sets. The
	 * result is the number of star reels when it is at least 3, and 0 otherwise; for example,
	 * stars on reels 1, 3 and 5 match the 1-3-5 term and return 3.
	 */
	public int countStarReels() {
		icon1x1Id = icon1x1View.getId();
		icon1x2Id = icon1x2View.getId();
		icon1x3Id = icon1x3View.getId();
		icon2x1Id = icon2x1View.getId();
		icon2x2Id = icon2x2View.getId();
		icon2x3Id = icon2x3View.getId();
		icon3x1Id = icon3x1View.getId();
		icon3x2Id = icon3x2View.getId();
		icon3x3Id = icon3x3View.getId();
		icon4x1Id = icon4x1View.getId();
		icon4x2Id = icon4x2View.getId();
		icon4x3Id = icon4x3View.getId();
		icon5x1Id = icon5x1View.getId();
		icon5x2Id = icon5x2View.getId();
		icon5x3Id = icon5x3View.getId();
		
		// звёзды во всех пяти барабанах
		if ((symbolStar == icon1x1Id || symbolStar == icon1x2Id || symbolStar == icon1x3Id)
		&& (symbolStar == icon2x1Id || symbolStar == icon2x2Id || symbolStar == icon2x3Id)
		&& (symbolStar == icon3x1Id || symbolStar == icon3x2Id || symbolStar == icon3x3Id)
		&& (symbolStar == icon4x1Id || symbolStar == icon4x2Id || symbolStar == icon4x3Id)
		&& (symbolStar == icon5x1Id || symbolStar == icon5x2Id || symbolStar == icon5x3Id)) {
			return 5;
		}
		// звёзды в четырёх барабанах
		else
		if ((symbolStar == icon1x1Id || symbolStar == icon1x2Id || symbolStar == icon1x3Id)
		&& (symbolStar == icon2x1Id || symbolStar == icon2x2Id || symbolStar == icon2x3Id)
		&& (symbolStar == icon3x1Id || symbolStar == icon3x2Id || symbolStar == icon3x3Id)
		&& (symbolStar == icon4x1Id || symbolStar == icon4x2Id || symbolStar == icon4x3Id)
		|| (symbolStar == icon1x1Id || symbolStar == icon1x2Id || symbolStar == icon1x3Id)
		&& (symbolStar == icon2x1Id || symbolStar == icon2x2Id || symbolStar == icon2x3Id)
		&& (symbolStar == icon3x1Id || symbolStar == icon3x2Id || symbolStar == icon3x3Id)
		&& (symbolStar == icon5x1Id || symbolStar == icon5x2Id || symbolStar == icon5x3Id)
		|| (symbolStar == icon1x1Id || symbolStar == icon1x2Id || symbolStar == icon1x3Id)
		&& (symbolStar == icon2x1Id || symbolStar == icon2x2Id || symbolStar == icon2x3Id)
		&& (symbolStar == icon4x1Id || symbolStar == icon4x2Id || symbolStar == icon4x3Id)
		&& (symbolStar == icon5x1Id || symbolStar == icon5x2Id || symbolStar == icon5x3Id)
		|| (symbolStar == icon1x1Id || symbolStar == icon1x2Id || symbolStar == icon1x3Id)
		&& (symbolStar == icon3x1Id || symbolStar == icon3x2Id || symbolStar == icon3x3Id)
		&& (symbolStar == icon4x1Id || symbolStar == icon4x2Id || symbolStar == icon4x3Id)
		&& (symbolStar == icon5x1Id || symbolStar == icon5x2Id || symbolStar == icon5x3Id)
		|| (symbolStar == icon2x1Id || symbolStar == icon2x2Id || symbolStar == icon2x3Id)
		&& (symbolStar == icon3x1Id || symbolStar == icon3x2Id || symbolStar == icon3x3Id)
		&& (symbolStar == icon4x1Id || symbolStar == icon4x2Id || symbolStar == icon4x3Id)
		&& (symbolStar == icon5x1Id || symbolStar == icon5x2Id || symbolStar == icon5x3Id)) {
			// Reached only when at least one reel has no star, so a match here means exactly four
			// star reels.
			return 4;
		}
		// звёзды в трёх барабанах
		else
		if ((symbolStar == icon1x1Id || symbolStar == icon1x2Id || symbolStar == icon1x3Id)
		&& (symbolStar == icon2x1Id || symbolStar == icon2x2Id || symbolStar == icon2x3Id)
		&& (symbolStar == icon3x1Id || symbolStar == icon3x2Id || symbolStar == icon3x3Id)
		|| (symbolStar == icon1x1Id || symbolStar == icon1x2Id || symbolStar == icon1x3Id)
		&& (symbolStar == icon2x1Id || symbolStar == icon2x2Id || symbolStar == icon2x3Id)
		&& (symbolStar == icon4x1Id || symbolStar == icon4x2Id || symbolStar == icon4x3Id)
		|| (symbolStar == icon1x1Id || symbolStar == icon1x2Id || symbolStar == icon1x3Id)
		&& (symbolStar == icon2x1Id || symbolStar == icon2x2Id || symbolStar == icon2x3Id)
		&& (symbolStar == icon5x1Id || symbolStar == icon5x2Id || symbolStar == icon5x3Id)
		|| (symbolStar == icon1x1Id || symbolStar == icon1x2Id || symbolStar == icon1x3Id)
		&& (symbolStar == icon3x1Id || symbolStar == icon3x2Id || symbolStar == icon3x3Id)
		&& (symbolStar == icon4x1Id || symbolStar == icon4x2Id || symbolStar == icon4x3Id)
		|| (symbolStar == icon1x1Id || symbolStar == icon1x2Id || symbolStar == icon1x3Id)
		&& (symbolStar == icon3x1Id || symbolStar == icon3x2Id || symbolStar == icon3x3Id)
		&& (symbolStar == icon5x1Id || symbolStar == icon5x2Id || symbolStar == icon5x3Id)
		|| (symbolStar == icon1x1Id || symbolStar == icon1x2Id || symbolStar == icon1x3Id)
		&& (symbolStar == icon4x1Id || symbolStar == icon4x2Id || symbolStar == icon4x3Id)
		&& (symbolStar == icon5x1Id || symbolStar == icon5x2Id || symbolStar == icon5x3Id)
		|| (symbolStar == icon2x1Id || symbolStar == icon2x2Id || symbolStar == icon2x3Id)
		&& (symbolStar == icon3x1Id || symbolStar == icon3x2Id || symbolStar == icon3x3Id)
		&& (symbolStar == icon4x1Id || symbolStar == icon4x2Id || symbolStar == icon4x3Id)
		|| (symbolStar == icon2x1Id || symbolStar == icon2x2Id || symbolStar == icon2x3Id)
		&& (symbolStar == icon3x1Id || symbolStar == icon3x2Id || symbolStar == icon3x3Id)
		&& (symbolStar == icon5x1Id || symbolStar == icon5x2Id || symbolStar == icon5x3Id)
		|| (symbolStar == icon2x1Id || symbolStar == icon2x2Id || symbolStar == icon2x3Id)
		&& (symbolStar == icon4x1Id || symbolStar == icon4x2Id || symbolStar == icon4x3Id)
		&& (symbolStar == icon5x1Id || symbolStar == icon5x2Id || symbolStar == icon5x3Id)
		|| (symbolStar == icon3x1Id || symbolStar == icon3x2Id || symbolStar == icon3x3Id)
		&& (symbolStar == icon4x1Id || symbolStar == icon4x2Id || symbolStar == icon4x3Id)
		&& (symbolStar == icon5x1Id || symbolStar == icon5x2Id || symbolStar == icon5x3Id)) {
			// A match here, after the 4-reel test failed, means exactly three star reels. One or
			// two star reels fall through to 0.
			return 3;
		} else
			return 0;
	}
	
	/**
	 * Measures a win from the left on the middle row. The first cell must hold a non-star symbol;
	 * 3, 4 or 5 equal leading cells give that length, and 2 is returned only for two leading
	 * cherries. Examples: lemon, lemon, lemon, apple gives 3; cherry, cherry, pear gives 2; lemon,
	 * lemon, pear gives 0; a star in the first cell gives 0.
	 */
	public int checkWinRow2() {
		icon1x2Id = icon1x2View.getId();
		icon2x2Id = icon2x2View.getId();
		icon3x2Id = icon3x2View.getId();
		icon4x2Id = icon4x2View.getId();
		icon5x2Id = icon5x2View.getId();

		if (symbolWatermelon == icon1x2Id || symbolBanana == icon1x2Id || symbolPear == icon1x2Id
				|| symbolLemon == icon1x2Id || symbolCherry == icon1x2Id || symbolApple == icon1x2Id
				|| symbolSeven == icon1x2Id) {
			// A second cell that differs from the first skips the nested tests and ends at the
			// final return of 0.
			if (icon1x2Id == icon2x2Id) {
				if (icon1x2Id == icon3x2Id) {
					if (icon1x2Id == icon4x2Id) {
						if (icon1x2Id == icon5x2Id) {
							return 5;
						} else {
							return 4;
						}
					} else {
						return 3;
					}
				} else {
					// Only cherries pay on two cells, and any other pair returns 0.
					if (icon1x2Id == symbolCherry && icon2x2Id == symbolCherry) {
						return 2;
					} else {
						return 0;
					}
				}
			}
		}
		return 0;
	}
	
	public int checkWinRow1() {
		icon1x1Id = icon1x1View.getId();
		icon2x1Id = icon2x1View.getId();
		icon3x1Id = icon3x1View.getId();
		icon4x1Id = icon4x1View.getId();
		icon5x1Id = icon5x1View.getId();
		
		if (symbolWatermelon == icon1x1Id || symbolBanana == icon1x1Id || symbolPear == icon1x1Id
				|| symbolLemon == icon1x1Id || symbolCherry == icon1x1Id || symbolApple == icon1x1Id
				|| symbolSeven == icon1x1Id) {
			if (icon1x1Id == icon2x1Id) {
				if (icon1x1Id == icon3x1Id) {
					if (icon1x1Id == icon4x1Id) {
						if (icon1x1Id == icon5x1Id) {
							return 5;
						} else {
							return 4;
						}
					} else {
						return 3;
					}
				} else {
					if (icon1x1Id == symbolCherry && icon2x1Id == symbolCherry) {
						return 2;
					} else {
						return 0;
					}
				}
			}
		}
		return 0;
	}

	public int checkWinRow3() {
		icon1x3Id = icon1x3View.getId();
		icon2x3Id = icon2x3View.getId();
		icon3x3Id = icon3x3View.getId();
		icon4x3Id = icon4x3View.getId();
		icon5x3Id = icon5x3View.getId();
		
		if (symbolWatermelon == icon1x3Id || symbolBanana == icon1x3Id || symbolPear == icon1x3Id
				|| symbolLemon == icon1x3Id || symbolCherry == icon1x3Id || symbolApple == icon1x3Id
				|| symbolSeven == icon1x3Id) {
			if (icon1x3Id == icon2x3Id) {
				if (icon1x3Id == icon3x3Id) {
					if (icon1x3Id == icon4x3Id) {
						if (icon1x3Id == icon5x3Id) {
							return 5;
						} else {
							return 4;
						}
					} else {
						return 3;
					}
				} else {
					if (icon1x3Id == symbolCherry && icon2x3Id == symbolCherry) {
						return 2;
					} else {
						return 0;
					}
				}
			}
		}
		return 0;
	}
	
	/**
	 * Same rule along 1x1, 2x2, 3x3, 4x2 and 5x1, down from the top left to the bottom centre and
	 * back up. For example, sevens at 1x1, 2x2 and 3x3 with another symbol at 4x2 return 3,
	 * whatever 5x1 holds.
	 */
	public int checkWinVDown() {
		icon1x1Id = icon1x1View.getId();
		icon2x2Id = icon2x2View.getId();
		icon3x3Id = icon3x3View.getId();
		icon4x2Id = icon4x2View.getId();
		icon5x1Id = icon5x1View.getId();
		
		if (symbolWatermelon == icon1x1Id || symbolBanana == icon1x1Id || symbolPear == icon1x1Id
			|| symbolLemon == icon1x1Id || symbolCherry == icon1x1Id || symbolApple == icon1x1Id
			|| symbolSeven == icon1x1Id) {
			if (icon1x1Id == icon2x2Id) {
				if (icon1x1Id == icon3x3Id) {
					if (icon1x1Id == icon4x2Id) {
						if (icon1x1Id == icon5x1Id) {
							return 5;
						} else {
							return 4;
						}
					} else {
						return 3;
					}
				} else {
					if (icon1x1Id == symbolCherry && icon2x2Id == symbolCherry) {
						return 2;
					} else {
						return 0;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Same rule along 1x3, 2x2, 3x1, 4x2 and 5x3, the mirror of checkWinVDown. The two lines share
	 * cells 2x2 and 4x2, so one spin can pay both.
	 */
	public int checkWinVUp() {
		icon1x3Id = icon1x3View.getId();
		icon2x2Id = icon2x2View.getId();
		icon3x1Id = icon3x1View.getId();
		icon4x2Id = icon4x2View.getId();
		icon5x3Id = icon5x3View.getId();
		
		if (symbolWatermelon == icon1x3Id || symbolBanana == icon1x3Id || symbolPear == icon1x3Id
				|| symbolLemon == icon1x3Id || symbolCherry == icon1x3Id || symbolApple == icon1x3Id
				|| symbolSeven == icon1x3Id) {
			if (icon1x3Id == icon2x2Id) {
				if (icon1x3Id == icon3x1Id) {
					if (icon1x3Id== icon4x2Id) {
						if (icon1x3Id == icon5x3Id) {
							return 5;
						} else {
							return 4;
						}
					} else {
						return 3;
					}
				} else {
					if (icon1x3Id == symbolCherry && icon2x2Id == symbolCherry) {
						return 2;
					} else {
						return 0;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Draws one of 16 equally likely values and shows a card. q % 4 of 0 or 1 gives colour 1 and 2
	 * or 3 gives colour 2, so each colour comes up in 8 of 16 cases; for example, q = 9 gives
	 * colour 1. Every value sets doubleColor, which the red and black cases test right after this
	 * call.
	 */
	public void drawDoubleCard() {
		int q = (int) (Math.random() * 16);
		switch (q) {
		case 0:
			cardImage.setImageResource(R.drawable.duoble_card_chirva);
			doubleColor = 1;
			break;
		case 1:
			cardImage.setImageResource(R.drawable.duoble_card_bubna);
			doubleColor = 1;
			break;
		case 2:
			cardImage.setImageResource(R.drawable.duoble_card_pika);
			doubleColor = 2;
			break;
		case 3:
			cardImage.setImageResource(R.drawable.duoble_card_krest);
			doubleColor = 2;
			break;
		case 4:
			cardImage.setImageResource(R.drawable.duoble_card_chirva);
			doubleColor = 1;
			break;
		case 5:
			cardImage.setImageResource(R.drawable.duoble_card_bubna);
			doubleColor = 1;
			break;
		case 6:
			cardImage.setImageResource(R.drawable.duoble_card_pika);
			doubleColor = 2;
			break;
		case 7:
			cardImage.setImageResource(R.drawable.duoble_card_krest);
			doubleColor = 2;
			break;
		case 8:
			cardImage.setImageResource(R.drawable.duoble_card_chirva);
			doubleColor = 1;
			break;
		case 9:
			cardImage.setImageResource(R.drawable.duoble_card_bubna);
			doubleColor = 1;
			break;
		case 10:
			cardImage.setImageResource(R.drawable.duoble_card_pika);
			doubleColor = 2;
			break;
		case 11:
			cardImage.setImageResource(R.drawable.duoble_card_krest);
			doubleColor = 2;
			break;
		case 12:
			cardImage.setImageResource(R.drawable.duoble_card_chirva);
			doubleColor = 1;
			break;
		case 13:
			cardImage.setImageResource(R.drawable.duoble_card_bubna);
			doubleColor = 1;
			break;
		case 14:
			cardImage.setImageResource(R.drawable.duoble_card_pika);
			doubleColor = 2;
			break;
		case 15:
			cardImage.setImageResource(R.drawable.duoble_card_krest);
			doubleColor = 2;
			break;
		}

	}

	/**
	 * Picks which of the three rows may hold a star, each with chance 1/3. Only that cell uses the
	 * eight-symbol draw, so a reel shows at most one star, with chance 1/8. countStarReels
	 * relies on this because it counts reels, not stars.
	 */
	public void spinReel1() {
		// All three cells are refilled on every call, so a reel never keeps a symbol from an
		// earlier refill. q picks the row that gets the eight-way fill.
		int q = (int) (Math.random() * 3);
		switch (q) {
		case 0:
			fillCell1x1WithStar();
			fillCell1x2();
			fillCell1x3();
			break;
		case 1:
			fillCell1x1();
			fillCell1x2WithStar();
			fillCell1x3();
			break;
		case 2:
			fillCell1x1();
			fillCell1x2();
			fillCell1x3WithStar();
			break;
		}
	}
	
	/**
	 * Same scheme for reel 2. startSpin refills it at 200 and 600 ms, and the 600 ms result is the
	 * one shown and scored.
	 */
	public void spinReel2() {
		int q = (int) (Math.random() * 3);
		switch (q) {
		case 0:
			fillCell2x1WithStar();
			fillCell2x2();
			fillCell2x3();
			break;
		case 1:
			fillCell2x1();
			fillCell2x2WithStar();
			fillCell2x3();
			break;
		case 2:
			fillCell2x1();
			fillCell2x2();
			fillCell2x3WithStar();
			break;
		}
	}

	/**
	 * Same scheme for reel 3. It is refilled at 200, 600 and 1000 ms, and the 1000 ms result
	 * counts.
	 */
	public void spinReel3() {
		int q = (int) (Math.random() * 3);
		switch (q) {
		case 0:
			fillCell3x1WithStar();
			fillCell3x2();
			fillCell3x3();
			break;
		case 1:
			fillCell3x1();
			fillCell3x2WithStar();
			fillCell3x3();
			break;
		case 2:
			fillCell3x1();
			fillCell3x2();
			fillCell3x3WithStar();
			break;
		}
	}

	/**
	 * Same scheme for reel 4. It is refilled four times per spin, and the 1400 ms result counts.
	 */
	public void spinReel4() {
		int q = (int) (Math.random() * 3);
		switch (q) {
		case 0:
			fillCell4x1WithStar();
			fillCell4x2();
			fillCell4x3();
			break;
		case 1:
			fillCell4x1();
			fillCell4x2WithStar();
			fillCell4x3();
			break;
		case 2:
			fillCell4x1();
			fillCell4x2();
			fillCell4x3WithStar();
			break;
		}
	}
	
	/**
	 * Same scheme for reel 5. Its fifth refill at 1800 ms is the last change to the grid before
	 * resolveSpin reads it.
	 */
	public void spinReel5() {
		int q = (int) (Math.random() * 3);
		switch (q) {
		case 0:
			fillCell5x1WithStar();
			fillCell5x2();
			fillCell5x3();
			break;
		case 1:
			fillCell5x1();
			fillCell5x2WithStar();
			fillCell5x3();
			break;
		case 2:
			fillCell5x1();
			fillCell5x2();
			fillCell5x3WithStar();
			break;
		}
	}
	
	/**
	 * Draws one of seven non-star symbols with equal chance (1/7 each) and stores that drawable id
	 * both as the image and as the view id. The stored id is how the checks and payouts learn what
	 * the cell holds.
	 */
	public void fillCell1x1() {
		int q = (int) (Math.random() * 7);
		switch (q) {
		case 0:
			icon1x1View.setImageResource(symbolWatermelon);
			icon1x1View.setId(symbolWatermelon);
			break;
		case 1:
			icon1x1View.setImageResource(symbolBanana);
			icon1x1View.setId(symbolBanana);
			break;
		case 2:
			icon1x1View.setImageResource(symbolPear);
			icon1x1View.setId(symbolPear);
			break;
		case 3:
			icon1x1View.setImageResource(symbolLemon);
			icon1x1View.setId(symbolLemon);
			break;
		case 4:
			icon1x1View.setImageResource(symbolCherry);
			icon1x1View.setId(symbolCherry);
			break;
		case 5:
			icon1x1View.setImageResource(symbolApple);
			icon1x1View.setId(symbolApple);
			break;
		case 6:
			icon1x1View.setImageResource(symbolSeven);
			icon1x1View.setId(symbolSeven);
			break;
		}
	}

	/**
	 * Eight-way draw over the seven symbols plus the star, 1/8 each, so in this cell every
	 * non-star symbol is slightly less likely than in the seven-way fill.
	 */
	public void fillCell1x1WithStar() {
		int q = (int) (Math.random() * 8);
		switch (q) {
		case 0:
			icon1x1View.setImageResource(symbolWatermelon);
			icon1x1View.setId(symbolWatermelon);
			break;
		case 1:
			icon1x1View.setImageResource(symbolBanana);
			icon1x1View.setId(symbolBanana);
			break;
		case 2:
			icon1x1View.setImageResource(symbolPear);
			icon1x1View.setId(symbolPear);
			break;
		case 3:
			icon1x1View.setImageResource(symbolLemon);
			icon1x1View.setId(symbolLemon);
			break;
		case 4:
			icon1x1View.setImageResource(symbolCherry);
			icon1x1View.setId(symbolCherry);
			break;
		case 5:
			icon1x1View.setImageResource(symbolApple);
			icon1x1View.setId(symbolApple);
			break;
		case 6:
			icon1x1View.setImageResource(symbolSeven);
			icon1x1View.setId(symbolSeven);
			break;
		case 7:
			icon1x1View.setImageResource(symbolStar);
			icon1x1View.setId(symbolStar);
			break;
		}
	}
	
	public void fillCell1x2() {
		int q = (int) (Math.random() * 7);
		switch (q) {
		case 0:
			icon1x2View.setImageResource(symbolWatermelon);
			icon1x2View.setId(symbolWatermelon);
			break;
		case 1:
			icon1x2View.setImageResource(symbolBanana);
			icon1x2View.setId(symbolBanana);
			break;
		case 2:
			icon1x2View.setImageResource(symbolPear);
			icon1x2View.setId(symbolPear);
			break;
		case 3:
			icon1x2View.setImageResource(symbolLemon);
			icon1x2View.setId(symbolLemon);
			break;
		case 4:
			icon1x2View.setImageResource(symbolCherry);
			icon1x2View.setId(symbolCherry);
			break;
		case 5:
			icon1x2View.setImageResource(symbolApple);
			icon1x2View.setId(symbolApple);
			break;
		case 6:
			icon1x2View.setImageResource(symbolSeven);
			icon1x2View.setId(symbolSeven);
			break;
		}
	}

	public void fillCell1x2WithStar() {
		int q = (int) (Math.random() * 8);
		switch (q) {
		case 0:
			icon1x2View.setImageResource(symbolWatermelon);
			icon1x2View.setId(symbolWatermelon);
			break;
		case 1:
			icon1x2View.setImageResource(symbolBanana);
			icon1x2View.setId(symbolBanana);
			break;
		case 2:
			icon1x2View.setImageResource(symbolPear);
			icon1x2View.setId(symbolPear);
			break;
		case 3:
			icon1x2View.setImageResource(symbolLemon);
			icon1x2View.setId(symbolLemon);
			break;
		case 4:
			icon1x2View.setImageResource(symbolCherry);
			icon1x2View.setId(symbolCherry);
			break;
		case 5:
			icon1x2View.setImageResource(symbolApple);
			icon1x2View.setId(symbolApple);
			break;
		case 6:
			icon1x2View.setImageResource(symbolSeven);
			icon1x2View.setId(symbolSeven);
			break;
		case 7:
			icon1x2View.setImageResource(symbolStar);
			icon1x2View.setId(symbolStar);
			break;
		}
	}

	public void fillCell1x3() {
		int q = (int) (Math.random() * 7);
		switch (q) {
		case 0:
			icon1x3View.setImageResource(symbolWatermelon);
			icon1x3View.setId(symbolWatermelon);
			break;
		case 1:
			icon1x3View.setImageResource(symbolBanana);
			icon1x3View.setId(symbolBanana);
			break;
		case 2:
			icon1x3View.setImageResource(symbolPear);
			icon1x3View.setId(symbolPear);
			break;
		case 3:
			icon1x3View.setImageResource(symbolLemon);
			icon1x3View.setId(symbolLemon);
			break;
		case 4:
			icon1x3View.setImageResource(symbolCherry);
			icon1x3View.setId(symbolCherry);
			break;
		case 5:
			icon1x3View.setImageResource(symbolApple);
			icon1x3View.setId(symbolApple);
			break;
		case 6:
			icon1x3View.setImageResource(symbolSeven);
			icon1x3View.setId(symbolSeven);
			break;
		}
	}
	
	/**
	 * Eight-way fill for the bottom of reel 1, used when spinReel1 draws q = 2.
	 */
	public void fillCell1x3WithStar() {
		int q = (int) (Math.random() * 8);
		switch (q) {
		case 0:
			icon1x3View.setImageResource(symbolWatermelon);
			icon1x3View.setId(symbolWatermelon);
			break;
		case 1:
			icon1x3View.setImageResource(symbolBanana);
			icon1x3View.setId(symbolBanana);
			break;
		case 2:
			icon1x3View.setImageResource(symbolPear);
			icon1x3View.setId(symbolPear);
			break;
		case 3:
			icon1x3View.setImageResource(symbolLemon);
			icon1x3View.setId(symbolLemon);
			break;
		case 4:
			icon1x3View.setImageResource(symbolCherry);
			icon1x3View.setId(symbolCherry);
			break;
		case 5:
			icon1x3View.setImageResource(symbolApple);
			icon1x3View.setId(symbolApple);
			break;
		case 6:
			icon1x3View.setImageResource(symbolSeven);
			icon1x3View.setId(symbolSeven);
			break;
		case 7:
			icon1x3View.setImageResource(symbolStar);
			icon1x3View.setId(symbolStar);
			break;
		}
	}

	public void fillCell2x1() {
		int q = (int) (Math.random() * 7);
		switch (q) {
		case 0:
			icon2x1View.setImageResource(symbolWatermelon);
			icon2x1View.setId(symbolWatermelon);
			break;
		case 1:
			icon2x1View.setImageResource(symbolBanana);
			icon2x1View.setId(symbolBanana);
			break;
		case 2:
			icon2x1View.setImageResource(symbolPear);
			icon2x1View.setId(symbolPear);
			break;
		case 3:
			icon2x1View.setImageResource(symbolLemon);
			icon2x1View.setId(symbolLemon);
			break;
		case 4:
			icon2x1View.setImageResource(symbolCherry);
			icon2x1View.setId(symbolCherry);
			break;
		case 5:
			icon2x1View.setImageResource(symbolApple);
			icon2x1View.setId(symbolApple);
			break;
		case 6:
			icon2x1View.setImageResource(symbolSeven);
			icon2x1View.setId(symbolSeven);
			break;
		}
	}
	
	/**
	 * Star-capable top of reel 2, used when spinReel2 draws q = 0. A star here can never continue
	 * a payline, because a line's first cell never holds a star.
	 */
	public void fillCell2x1WithStar() {
		int q = (int) (Math.random() * 8);
		switch (q) {
		case 0:
			icon2x1View.setImageResource(symbolWatermelon);
			icon2x1View.setId(symbolWatermelon);
			break;
		case 1:
			icon2x1View.setImageResource(symbolBanana);
			icon2x1View.setId(symbolBanana);
			break;
		case 2:
			icon2x1View.setImageResource(symbolPear);
			icon2x1View.setId(symbolPear);
			break;
		case 3:
			icon2x1View.setImageResource(symbolLemon);
			icon2x1View.setId(symbolLemon);
			break;
		case 4:
			icon2x1View.setImageResource(symbolCherry);
			icon2x1View.setId(symbolCherry);
			break;
		case 5:
			icon2x1View.setImageResource(symbolApple);
			icon2x1View.setId(symbolApple);
			break;
		case 6:
			icon2x1View.setImageResource(symbolSeven);
			icon2x1View.setId(symbolSeven);
			break;
		case 7:
			icon2x1View.setImageResource(symbolStar);
			icon2x1View.setId(symbolStar);
			break;
		
		}
	}
	
	public void fillCell2x2() {
		int q = (int) (Math.random() * 7);
		switch (q) {
		case 0:
			icon2x2View.setImageResource(symbolWatermelon);
			icon2x2View.setId(symbolWatermelon);
			break;
		case 1:
			icon2x2View.setImageResource(symbolBanana);
			icon2x2View.setId(symbolBanana);
			break;
		case 2:
			icon2x2View.setImageResource(symbolPear);
			icon2x2View.setId(symbolPear);
			break;
		case 3:
			icon2x2View.setImageResource(symbolLemon);
			icon2x2View.setId(symbolLemon);
			break;
		case 4:
			icon2x2View.setImageResource(symbolCherry);
			icon2x2View.setId(symbolCherry);
			break;
		case 5:
			icon2x2View.setImageResource(symbolApple);
			icon2x2View.setId(symbolApple);
			break;
		case 6:
			icon2x2View.setImageResource(symbolSeven);
			icon2x2View.setId(symbolSeven);
			break;
		}
	}

	public void fillCell2x2WithStar() {
		int q = (int) (Math.random() * 8);
		switch (q) {
		case 0:
			icon2x2View.setImageResource(symbolWatermelon);
			icon2x2View.setId(symbolWatermelon);
			break;
		case 1:
			icon2x2View.setImageResource(symbolBanana);
			icon2x2View.setId(symbolBanana);
			break;
		case 2:
			icon2x2View.setImageResource(symbolPear);
			icon2x2View.setId(symbolPear);
			break;
		case 3:
			icon2x2View.setImageResource(symbolLemon);
			icon2x2View.setId(symbolLemon);
			break;
		case 4:
			icon2x2View.setImageResource(symbolCherry);
			icon2x2View.setId(symbolCherry);
			break;
		case 5:
			icon2x2View.setImageResource(symbolApple);
			icon2x2View.setId(symbolApple);
			break;
		case 6:
			icon2x2View.setImageResource(symbolSeven);
			icon2x2View.setId(symbolSeven);
			break;
		case 7:
			icon2x2View.setImageResource(symbolStar);
			icon2x2View.setId(symbolStar);
			break;
		
		}
	}
	
	public void fillCell2x3() {
		int q = (int) (Math.random() * 7);
		switch (q) {
		case 0:
			icon2x3View.setImageResource(symbolWatermelon);
			icon2x3View.setId(symbolWatermelon);
			break;
		case 1:
			icon2x3View.setImageResource(symbolBanana);
			icon2x3View.setId(symbolBanana);
			break;
		case 2:
			icon2x3View.setImageResource(symbolPear);
			icon2x3View.setId(symbolPear);
			break;
		case 3:
			icon2x3View.setImageResource(symbolLemon);
			icon2x3View.setId(symbolLemon);
			break;
		case 4:
			icon2x3View.setImageResource(symbolCherry);
			icon2x3View.setId(symbolCherry);
			break;
		case 5:
			icon2x3View.setImageResource(symbolApple);
			icon2x3View.setId(symbolApple);
			break;
		case 6:
			icon2x3View.setImageResource(symbolSeven);
			icon2x3View.setId(symbolSeven);
			break;
		}
	}

	/**
	 * Eight-way fill for the bottom of reel 2, used when spinReel2 draws q = 2.
	 */
	public void fillCell2x3WithStar() {
		int q = (int) (Math.random() * 8);
		switch (q) {
		case 0:
			icon2x3View.setImageResource(symbolWatermelon);
			icon2x3View.setId(symbolWatermelon);
			break;
		case 1:
			icon2x3View.setImageResource(symbolBanana);
			icon2x3View.setId(symbolBanana);
			break;
		case 2:
			icon2x3View.setImageResource(symbolPear);
			icon2x3View.setId(symbolPear);
			break;
		case 3:
			icon2x3View.setImageResource(symbolLemon);
			icon2x3View.setId(symbolLemon);
			break;
		case 4:
			icon2x3View.setImageResource(symbolCherry);
			icon2x3View.setId(symbolCherry);
			break;
		case 5:
			icon2x3View.setImageResource(symbolApple);
			icon2x3View.setId(symbolApple);
			break;
		case 6:
			icon2x3View.setImageResource(symbolSeven);
			icon2x3View.setId(symbolSeven);
			break;
		case 7:
			icon2x3View.setImageResource(symbolStar);
			icon2x3View.setId(symbolStar);
			break;
		
		}
	}
	
	public void fillCell3x1() {
		int q = (int) (Math.random() * 7);
		switch (q) {
		case 0:
			icon3x1View.setImageResource(symbolWatermelon);
			icon3x1View.setId(symbolWatermelon);
			break;
		case 1:
			icon3x1View.setImageResource(symbolBanana);
			icon3x1View.setId(symbolBanana);
			break;
		case 2:
			icon3x1View.setImageResource(symbolPear);
			icon3x1View.setId(symbolPear);
			break;
		case 3:
			icon3x1View.setImageResource(symbolLemon);
			icon3x1View.setId(symbolLemon);
			break;
		case 4:
			icon3x1View.setImageResource(symbolCherry);
			icon3x1View.setId(symbolCherry);
			break;
		case 5:
			icon3x1View.setImageResource(symbolApple);
			icon3x1View.setId(symbolApple);
			break;
		case 6:
			icon3x1View.setImageResource(symbolSeven);
			icon3x1View.setId(symbolSeven);
			break;
		}
	}

	/**
	 * Eight-way fill for the top of reel 3, used when spinReel3 draws q = 0.
	 */
	public void fillCell3x1WithStar() {
		int q = (int) (Math.random() * 8);
		switch (q) {
		case 0:
			icon3x1View.setImageResource(symbolWatermelon);
			icon3x1View.setId(symbolWatermelon);
			break;
		case 1:
			icon3x1View.setImageResource(symbolBanana);
			icon3x1View.setId(symbolBanana);
			break;
		case 2:
			icon3x1View.setImageResource(symbolPear);
			icon3x1View.setId(symbolPear);
			break;
		case 3:
			icon3x1View.setImageResource(symbolLemon);
			icon3x1View.setId(symbolLemon);
			break;
		case 4:
			icon3x1View.setImageResource(symbolCherry);
			icon3x1View.setId(symbolCherry);
			break;
		case 5:
			icon3x1View.setImageResource(symbolApple);
			icon3x1View.setId(symbolApple);
			break;
		case 6:
			icon3x1View.setImageResource(symbolSeven);
			icon3x1View.setId(symbolSeven);
			break;
		case 7:
			icon3x1View.setImageResource(symbolStar);
			icon3x1View.setId(symbolStar);
			break;
		}
	}
	
	public void fillCell3x2() {
		int q = (int) (Math.random() * 7);
		switch (q) {
		case 0:
			icon3x2View.setImageResource(symbolWatermelon);
			icon3x2View.setId(symbolWatermelon);
			break;
		case 1:
			icon3x2View.setImageResource(symbolBanana);
			icon3x2View.setId(symbolBanana);
			break;
		case 2:
			icon3x2View.setImageResource(symbolPear);
			icon3x2View.setId(symbolPear);
			break;
		case 3:
			icon3x2View.setImageResource(symbolLemon);
			icon3x2View.setId(symbolLemon);
			break;
		case 4:
			icon3x2View.setImageResource(symbolCherry);
			icon3x2View.setId(symbolCherry);
			break;
		case 5:
			icon3x2View.setImageResource(symbolApple);
			icon3x2View.setId(symbolApple);
			break;
		case 6:
			icon3x2View.setImageResource(symbolSeven);
			icon3x2View.setId(symbolSeven);
			break;
		}
	}
	
	/**
	 * Eight-way fill for the middle of reel 3, used when spinReel3 draws q = 1.
	 */
	public void fillCell3x2WithStar() {
		int q = (int) (Math.random() * 8);
		switch (q) {
		case 0:
			icon3x2View.setImageResource(symbolWatermelon);
			icon3x2View.setId(symbolWatermelon);
			break;
		case 1:
			icon3x2View.setImageResource(symbolBanana);
			icon3x2View.setId(symbolBanana);
			break;
		case 2:
			icon3x2View.setImageResource(symbolPear);
			icon3x2View.setId(symbolPear);
			break;
		case 3:
			icon3x2View.setImageResource(symbolLemon);
			icon3x2View.setId(symbolLemon);
			break;
		case 4:
			icon3x2View.setImageResource(symbolCherry);
			icon3x2View.setId(symbolCherry);
			break;
		case 5:
			icon3x2View.setImageResource(symbolApple);
			icon3x2View.setId(symbolApple);
			break;
		case 6:
			icon3x2View.setImageResource(symbolSeven);
			icon3x2View.setId(symbolSeven);
			break;
		case 7:
			icon3x2View.setImageResource(symbolStar);
			icon3x2View.setId(symbolStar);
			break;
		
		}
	}
	
	public void fillCell3x3() {
		int q = (int) (Math.random() * 7);
		switch (q) {
		case 0:
			icon3x3View.setImageResource(symbolWatermelon);
			icon3x3View.setId(symbolWatermelon);
			break;
		case 1:
			icon3x3View.setImageResource(symbolBanana);
			icon3x3View.setId(symbolBanana);
			break;
		case 2:
			icon3x3View.setImageResource(symbolPear);
			icon3x3View.setId(symbolPear);
			break;
		case 3:
			icon3x3View.setImageResource(symbolLemon);
			icon3x3View.setId(symbolLemon);
			break;
		case 4:
			icon3x3View.setImageResource(symbolCherry);
			icon3x3View.setId(symbolCherry);
			break;
		case 5:
			icon3x3View.setImageResource(symbolApple);
			icon3x3View.setId(symbolApple);
			break;
		case 6:
			icon3x3View.setImageResource(symbolSeven);
			icon3x3View.setId(symbolSeven);
			break;
		}
	}
	
	/**
	 * Eight-way fill for the bottom of reel 3, used when spinReel3 draws q = 2.
	 */
	public void fillCell3x3WithStar() {
		int q = (int) (Math.random() * 8);
		switch (q) {
		case 0:
			icon3x3View.setImageResource(symbolWatermelon);
			icon3x3View.setId(symbolWatermelon);
			break;
		case 1:
			icon3x3View.setImageResource(symbolBanana);
			icon3x3View.setId(symbolBanana);
			break;
		case 2:
			icon3x3View.setImageResource(symbolPear);
			icon3x3View.setId(symbolPear);
			break;
		case 3:
			icon3x3View.setImageResource(symbolLemon);
			icon3x3View.setId(symbolLemon);
			break;
		case 4:
			icon3x3View.setImageResource(symbolCherry);
			icon3x3View.setId(symbolCherry);
			break;
		case 5:
			icon3x3View.setImageResource(symbolApple);
			icon3x3View.setId(symbolApple);
			break;
		case 6:
			icon3x3View.setImageResource(symbolSeven);
			icon3x3View.setId(symbolSeven);
			break;
		case 7:
			icon3x3View.setImageResource(symbolStar);
			icon3x3View.setId(symbolStar);
			break;
		
		}
	}
	
	public void fillCell4x1() {
		int q = (int) (Math.random() * 7);
		switch (q) {
		case 0:
			icon4x1View.setImageResource(symbolWatermelon);
			icon4x1View.setId(symbolWatermelon);
			break;
		case 1:
			icon4x1View.setImageResource(symbolBanana);
			icon4x1View.setId(symbolBanana);
			break;
		case 2:
			icon4x1View.setImageResource(symbolPear);
			icon4x1View.setId(symbolPear);
			break;
		case 3:
			icon4x1View.setImageResource(symbolLemon);
			icon4x1View.setId(symbolLemon);
			break;
		case 4:
			icon4x1View.setImageResource(symbolCherry);
			icon4x1View.setId(symbolCherry);
			break;
		case 5:
			icon4x1View.setImageResource(symbolApple);
			icon4x1View.setId(symbolApple);
			break;
		case 6:
			icon4x1View.setImageResource(symbolSeven);
			icon4x1View.setId(symbolSeven);
			break;
		}
	}

	/**
	 * Eight-way fill for the top of reel 4, used when spinReel4 draws q = 0.
	 */
	public void fillCell4x1WithStar() {
		int q = (int) (Math.random() * 8);
		switch (q) {
		case 0:
			icon4x1View.setImageResource(symbolWatermelon);
			icon4x1View.setId(symbolWatermelon);
			break;
		case 1:
			icon4x1View.setImageResource(symbolBanana);
			icon4x1View.setId(symbolBanana);
			break;
		case 2:
			icon4x1View.setImageResource(symbolPear);
			icon4x1View.setId(symbolPear);
			break;
		case 3:
			icon4x1View.setImageResource(symbolLemon);
			icon4x1View.setId(symbolLemon);
			break;
		case 4:
			icon4x1View.setImageResource(symbolCherry);
			icon4x1View.setId(symbolCherry);
			break;
		case 5:
			icon4x1View.setImageResource(symbolApple);
			icon4x1View.setId(symbolApple);
			break;
		case 6:
			icon4x1View.setImageResource(symbolSeven);
			icon4x1View.setId(symbolSeven);
			break;
		case 7:
			icon4x1View.setImageResource(symbolStar);
			icon4x1View.setId(symbolStar);
			break;
		}
	}
	
	public void fillCell4x2() {
		int q = (int) (Math.random() * 7);
		switch (q) {
		case 0:
			icon4x2View.setImageResource(symbolWatermelon);
			icon4x2View.setId(symbolWatermelon);
			break;
		case 1:
			icon4x2View.setImageResource(symbolBanana);
			icon4x2View.setId(symbolBanana);
			break;
		case 2:
			icon4x2View.setImageResource(symbolPear);
			icon4x2View.setId(symbolPear);
			break;
		case 3:
			icon4x2View.setImageResource(symbolLemon);
			icon4x2View.setId(symbolLemon);
			break;
		case 4:
			icon4x2View.setImageResource(symbolCherry);
			icon4x2View.setId(symbolCherry);
			break;
		case 5:
			icon4x2View.setImageResource(symbolApple);
			icon4x2View.setId(symbolApple);
			break;
		case 6:
			icon4x2View.setImageResource(symbolSeven);
			icon4x2View.setId(symbolSeven);
			break;
		}
	}
	
	/**
	 * Eight-way fill for the middle of reel 4, used when spinReel4 draws q = 1.
	 */
	public void fillCell4x2WithStar() {
		int q = (int) (Math.random() * 8);
		switch (q) {
		case 0:
			icon4x2View.setImageResource(symbolWatermelon);
			icon4x2View.setId(symbolWatermelon);
			break;
		case 1:
			icon4x2View.setImageResource(symbolBanana);
			icon4x2View.setId(symbolBanana);
			break;
		case 2:
			icon4x2View.setImageResource(symbolPear);
			icon4x2View.setId(symbolPear);
			break;
		case 3:
			icon4x2View.setImageResource(symbolLemon);
			icon4x2View.setId(symbolLemon);
			break;
		case 4:
			icon4x2View.setImageResource(symbolCherry);
			icon4x2View.setId(symbolCherry);
			break;
		case 5:
			icon4x2View.setImageResource(symbolApple);
			icon4x2View.setId(symbolApple);
			break;
		case 6:
			icon4x2View.setImageResource(symbolSeven);
			icon4x2View.setId(symbolSeven);
			break;
		case 7:
			icon4x2View.setImageResource(symbolStar);
			icon4x2View.setId(symbolStar);
			break;
		
		}
	}
	
	
	public void fillCell4x3() {
		int q = (int) (Math.random() * 7);
		switch (q) {
		case 0:
			icon4x3View.setImageResource(symbolWatermelon);
			icon4x3View.setId(symbolWatermelon);
			break;
		case 1:
			icon4x3View.setImageResource(symbolBanana);
			icon4x3View.setId(symbolBanana);
			break;
		case 2:
			icon4x3View.setImageResource(symbolPear);
			icon4x3View.setId(symbolPear);
			break;
		case 3:
			icon4x3View.setImageResource(symbolLemon);
			icon4x3View.setId(symbolLemon);
			break;
		case 4:
			icon4x3View.setImageResource(symbolCherry);
			icon4x3View.setId(symbolCherry);
			break;
		case 5:
			icon4x3View.setImageResource(symbolApple);
			icon4x3View.setId(symbolApple);
			break;
		case 6:
			icon4x3View.setImageResource(symbolSeven);
			icon4x3View.setId(symbolSeven);
			break;
		}
	}
	
	/**
	 * Eight-way fill for the bottom of reel 4, used when spinReel4 draws q = 2.
	 */
	public void fillCell4x3WithStar() {
		int q = (int) (Math.random() * 8);
		switch (q) {
		case 0:
			icon4x3View.setImageResource(symbolWatermelon);
			icon4x3View.setId(symbolWatermelon);
			break;
		case 1:
			icon4x3View.setImageResource(symbolBanana);
			icon4x3View.setId(symbolBanana);
			break;
		case 2:
			icon4x3View.setImageResource(symbolPear);
			icon4x3View.setId(symbolPear);
			break;
		case 3:
			icon4x3View.setImageResource(symbolLemon);
			icon4x3View.setId(symbolLemon);
			break;
		case 4:
			icon4x3View.setImageResource(symbolCherry);
			icon4x3View.setId(symbolCherry);
			break;
		case 5:
			icon4x3View.setImageResource(symbolApple);
			icon4x3View.setId(symbolApple);
			break;
		case 6:
			icon4x3View.setImageResource(symbolSeven);
			icon4x3View.setId(symbolSeven);
			break;
		case 7:
			icon4x3View.setImageResource(symbolStar);
			icon4x3View.setId(symbolStar);
			break;
		
		}
	}
	
	public void fillCell5x1() {
		int q = (int) (Math.random() * 7);
		switch (q) {
		case 0:
			icon5x1View.setImageResource(symbolWatermelon);
			icon5x1View.setId(symbolWatermelon);
			break;
		case 1:
			icon5x1View.setImageResource(symbolBanana);
			icon5x1View.setId(symbolBanana);
			break;
		case 2:
			icon5x1View.setImageResource(symbolPear);
			icon5x1View.setId(symbolPear);
			break;
		case 3:
			icon5x1View.setImageResource(symbolLemon);
			icon5x1View.setId(symbolLemon);
			break;
		case 4:
			icon5x1View.setImageResource(symbolCherry);
			icon5x1View.setId(symbolCherry);
			break;
		case 5:
			icon5x1View.setImageResource(symbolApple);
			icon5x1View.setId(symbolApple);
			break;
		case 6:
			icon5x1View.setImageResource(symbolSeven);
			icon5x1View.setId(symbolSeven);
			break;
		}
	}
	
	/**
	 * Eight-way fill for the top of reel 5, used when spinReel5 draws q = 0.
	 */
	public void fillCell5x1WithStar() {
		int q = (int) (Math.random() * 8);
		switch (q) {
		case 0:
			icon5x1View.setImageResource(symbolWatermelon);
			icon5x1View.setId(symbolWatermelon);
			break;
		case 1:
			icon5x1View.setImageResource(symbolBanana);
			icon5x1View.setId(symbolBanana);
			break;
		case 2:
			icon5x1View.setImageResource(symbolPear);
			icon5x1View.setId(symbolPear);
			break;
		case 3:
			icon5x1View.setImageResource(symbolLemon);
			icon5x1View.setId(symbolLemon);
			break;
		case 4:
			icon5x1View.setImageResource(symbolCherry);
			icon5x1View.setId(symbolCherry);
			break;
		case 5:
			icon5x1View.setImageResource(symbolApple);
			icon5x1View.setId(symbolApple);
			break;
		case 6:
			icon5x1View.setImageResource(symbolSeven);
			icon5x1View.setId(symbolSeven);
			break;
		case 7:
			icon5x1View.setImageResource(symbolStar);
			icon5x1View.setId(symbolStar);
			break;
		}
	}
	
	public void fillCell5x2() {
		int q = (int) (Math.random() * 7);
		switch (q) {
		case 0:
			icon5x2View.setImageResource(symbolWatermelon);
			icon5x2View.setId(symbolWatermelon);
			break;
		case 1:
			icon5x2View.setImageResource(symbolBanana);
			icon5x2View.setId(symbolBanana);
			break;
		case 2:
			icon5x2View.setImageResource(symbolPear);
			icon5x2View.setId(symbolPear);
			break;
		case 3:
			icon5x2View.setImageResource(symbolLemon);
			icon5x2View.setId(symbolLemon);
			break;
		case 4:
			icon5x2View.setImageResource(symbolCherry);
			icon5x2View.setId(symbolCherry);
			break;
		case 5:
			icon5x2View.setImageResource(symbolApple);
			icon5x2View.setId(symbolApple);
			break;
		case 6:
			icon5x2View.setImageResource(symbolSeven);
			icon5x2View.setId(symbolSeven);
			break;
		}
	}
	
	/**
	 * Eight-way fill for the middle of reel 5, used when spinReel5 draws q = 1.
	 */
	public void fillCell5x2WithStar() {
		int q = (int) (Math.random() * 8);
		switch (q) {
		case 0:
			icon5x2View.setImageResource(symbolWatermelon);
			icon5x2View.setId(symbolWatermelon);
			break;
		case 1:
			icon5x2View.setImageResource(symbolBanana);
			icon5x2View.setId(symbolBanana);
			break;
		case 2:
			icon5x2View.setImageResource(symbolPear);
			icon5x2View.setId(symbolPear);
			break;
		case 3:
			icon5x2View.setImageResource(symbolLemon);
			icon5x2View.setId(symbolLemon);
			break;
		case 4:
			icon5x2View.setImageResource(symbolCherry);
			icon5x2View.setId(symbolCherry);
			break;
		case 5:
			icon5x2View.setImageResource(symbolApple);
			icon5x2View.setId(symbolApple);
			break;
		case 6:
			icon5x2View.setImageResource(symbolSeven);
			icon5x2View.setId(symbolSeven);
			break;
		case 7:
			icon5x2View.setImageResource(symbolStar);
			icon5x2View.setId(symbolStar);
			break;
		
		}
	}
	
	
	public void fillCell5x3() {
		int q = (int) (Math.random() * 7);
		switch (q) {
		case 0:
			icon5x3View.setImageResource(symbolWatermelon);
			icon5x3View.setId(symbolWatermelon);
			break;
		case 1:
			icon5x3View.setImageResource(symbolBanana);
			icon5x3View.setId(symbolBanana);
			break;
		case 2:
			icon5x3View.setImageResource(symbolPear);
			icon5x3View.setId(symbolPear);
			break;
		case 3:
			icon5x3View.setImageResource(symbolLemon);
			icon5x3View.setId(symbolLemon);
			break;
		case 4:
			icon5x3View.setImageResource(symbolCherry);
			icon5x3View.setId(symbolCherry);
			break;
		case 5:
			icon5x3View.setImageResource(symbolApple);
			icon5x3View.setId(symbolApple);
			break;
		case 6:
			icon5x3View.setImageResource(symbolSeven);
			icon5x3View.setId(symbolSeven);
			break;
		}
	}
	
	/**
	 * Eight-way fill for the bottom of reel 5, used when spinReel5 draws q = 2 at any of its five
	 * refills.
	 */
	public void fillCell5x3WithStar() {
		int q = (int) (Math.random() * 8);
		switch (q) {
		case 0:
			icon5x3View.setImageResource(symbolWatermelon);
			icon5x3View.setId(symbolWatermelon);
			break;
		case 1:
			icon5x3View.setImageResource(symbolBanana);
			icon5x3View.setId(symbolBanana);
			break;
		case 2:
			icon5x3View.setImageResource(symbolPear);
			icon5x3View.setId(symbolPear);
			break;
		case 3:
			icon5x3View.setImageResource(symbolLemon);
			icon5x3View.setId(symbolLemon);
			break;
		case 4:
			icon5x3View.setImageResource(symbolCherry);
			icon5x3View.setId(symbolCherry);
			break;
		case 5:
			icon5x3View.setImageResource(symbolApple);
			icon5x3View.setId(symbolApple);
			break;
		case 6:
			icon5x3View.setImageResource(symbolSeven);
			icon5x3View.setId(symbolSeven);
			break;
		case 7:
			icon5x3View.setImageResource(symbolStar);
			icon5x3View.setId(symbolStar);
			break;
		
		}
	}
	
	/**
	 * Key under which saveCredit and loadCredit keep the credit in the total_scores preferences.
	 */
	final String creditKey = "credit";
	final String visitKey = "visit";
	/**
	 * bet is the stake per line, and totalBet is lineCount * bet as computed by updateLabels. win
	 * is the uncollected prize of the current spin or gamble, and credit is the balance that
	 * saveCredit stores.
	 */
	int bet, win, totalBet, credit;

	String betLabel, winLabel, creditLabel;

	AnimationDrawable animation1x1, animation1x2, animation1x3, animation2x1, animation2x2, animation2x3, animation3x1, animation3x2, animation3x3, animation4x1, animation4x2, animation4x3, animation5x1, animation5x2, animation5x3;

	ImageView icon1x1View, icon1x2View, icon1x3View, 
	          icon2x1View, icon2x2View, icon2x3View, 
	          icon3x1View, icon3x2View, icon3x3View, 
	          icon4x1View, icon4x2View, icon4x3View, 
	          icon5x1View, icon5x2View, icon5x3View;
	      
	ImageView linesImage, cardImage;         


	ImageView leftLineIndicator1, rightLineIndicator1;
	ImageView leftLineIndicator2, rightLineIndicator2;
	ImageView leftLineIndicator3, rightLineIndicator3;
	ImageView leftLineIndicator4, rightLineIndicator4;
	ImageView leftLineIndicator5, rightLineIndicator5;

	Handler handler;

	/**
	 * delay is resolveSpin's running schedule offset in ms. spinState is -1 before any spin, 0
	 * while reels run, payouts are pending or a guess is awaited, 1 after a spin finishes and 2
	 * after a guess. doubleState is -1 when no gamble is open or a guess is armed, 1 when a win is
	 * ready to gamble, 2 after a won guess and 0 after a lost one. doubleColor is 1 or 2.
	 */
	int delay, spinState, doubleState, doubleColor;

	Animation flipInAnimationCol1, flipOutAnimationCol1;
	Animation flipInAnimationCol2, flipOutAnimationCol2;
	Animation flipInAnimationCol3, flipOutAnimationCol3;
	Animation flipInAnimationCol4, flipOutAnimationCol4;
	Animation flipInAnimationCol5, flipOutAnimationCol5;
	
	ViewFlipper flipColumn1, flipColumn2, flipColumn3, flipColumn4, flipColumn5;
	ViewSwitcher doubleSwitcher;

	View groupColumns, groupDouble;

	Button lines1Button, lines3Button, lines5Button;
	Button betOneButton, betMaxButton;
	Button startButton, doubleButton;
	Button redButton, blackButton;

	TextView creditText, winText, betText;

	/**
	 * Drawable ids that also serve as symbol codes. The fill methods store one of them in each
	 * cell's view id, and equality with these fields identifies the symbol. symbolStar is drawn
	 * only by the eight-way fills.
	 */
	int symbolSeven = R.drawable.icon_7;
	int symbolWatermelon = R.drawable.icon_arbuz;
	int symbolBanana = R.drawable.icon_banan;
	int symbolPear = R.drawable.icon_grusha;
	int symbolLemon = R.drawable.icon_lemon;
	int symbolStar = R.drawable.icon_star;
	int symbolCherry = R.drawable.icon_vishnya;
	int symbolApple = R.drawable.icon_yabloko;
	
	/**
	 * Cached copies of the cells' view ids. Every method that compares them first re-reads the
	 * cells it uses, so a value here is only the last one read.
	 */
	int icon1x1Id, icon1x2Id, icon1x3Id,
	    icon2x1Id, icon2x2Id, icon2x3Id, 
	    icon3x1Id, icon3x2Id, icon3x3Id,
	    icon4x1Id, icon4x2Id, icon4x3Id, 
	    icon5x1Id, icon5x2Id, icon5x3Id;
	
	int lineCount;
	
	/**
	 * Created in onCreate with room for 10 streams at once on the music stream, and released in
	 * onDestroy.
	 */
	private SoundPool soundPool;
	private int spinSound;
	private int betSound;
	private int line2Sound;
	private int line3Sound;
	private int line4Sound;
	private int line5Sound;
	private int doubleSound;
	private int doubleCardSound;
	private int creditSound;

	/**
	 * Reassigned by saveCredit and loadCredit on every call.
	 */
	SharedPreferences preferences;

	// начисление выигрыша
	Runnable starPayout3Reels = new Runnable() {
		// Star prizes pay on the per-line bet whatever lineCount is: 10 times bet for 3 star
		// reels, 50 for 4 and 250 for 5. For example, bet 20 with stars on four reels adds 1000.
		public void run() {
			addWinnings(10);
			soundPool.play(line3Sound, 1, 1, 0, 0, 1);
		}
	};
	
	/**
	 * Four star reels pay 50 times bet, with the four-reel sound.
	 */
	Runnable starPayout4Reels = new Runnable() {
		public void run() {
			addWinnings(50);
			soundPool.play(line4Sound, 1, 1, 0, 0, 1);
		}
	};
	
	/**
	 * Five star reels pay 250 times bet, the top star prize.
	 */
	Runnable starPayout5Reels = new Runnable() {
		public void run() {
			addWinnings(250);
			soundPool.play(line5Sound, 1, 1, 0, 0, 1);
		}
	};
	
	Runnable cherryPayoutCell1x1 = new Runnable() {
		public void run() {
			icon1x1Id = icon1x1View.getId();
			if (symbolCherry == icon1x1Id) {
				addWinnings(5);
			}
			soundPool.play(line2Sound, 1, 1, 0, 0, 1);
		}
	};
	
	/**
	 * Three-symbol table for lines that start at 1x1: seven pays 100, banana or watermelon 50, and
	 * apple, pear, lemon or cherry 20, times bet. The cell holds one non-star symbol, so exactly
	 * one addWinnings runs; for example, three pears at bet 5 add 100.
	 */
	Runnable symbolPayoutCell1x1 = new Runnable() {
		public void run() {
			icon1x1Id = icon1x1View.getId();
			if (symbolSeven == icon1x1Id) {
				addWinnings(100);
			}
			if (symbolBanana == icon1x1Id || symbolWatermelon == icon1x1Id) {
				addWinnings(50);
			}
			if (symbolApple == icon1x1Id || symbolPear == icon1x1Id || symbolLemon == icon1x1Id || symbolCherry == icon1x1Id) {
				addWinnings(20);
			}
			soundPool.play(line3Sound, 1, 1, 0, 0, 1);
		}
	};
	
	/**
	 * Four-symbol table for lines that start at 1x1: seven pays 1000, banana or watermelon 200,
	 * and the other four fruits 50. For example, four bananas at bet 10 add 2000.
	 */
	Runnable bigSymbolPayoutCell1x1 = new Runnable() {
		public void run() {
			icon1x1Id = icon1x1View.getId();
			if (symbolSeven == icon1x1Id) {
				addWinnings(1000);
			}
			if (symbolBanana == icon1x1Id || symbolWatermelon == icon1x1Id) {
				addWinnings(200);
			}
			if (symbolApple == icon1x1Id || symbolPear == icon1x1Id || symbolLemon == icon1x1Id || symbolCherry == icon1x1Id) {
				addWinnings(50);
			}
			soundPool.play(line4Sound, 1, 1, 0, 0, 1);
		}
	};
	
	/**
	 * Five-symbol table for lines that start at 1x1: seven pays 5000, banana or watermelon 500,
	 * and the other fruits 200. At the top bet of 1000, five sevens add 5,000,000 to win.
	 */
	Runnable jackpotPayoutCell1x1 = new Runnable() {
		public void run() {
			icon1x1Id = icon1x1View.getId();
			if (symbolSeven == icon1x1Id) {
				addWinnings(5000);
			}
			if (symbolBanana == icon1x1Id || symbolWatermelon == icon1x1Id) {
				addWinnings(500);
			}
			if (symbolApple == icon1x1Id || symbolPear == icon1x1Id || symbolLemon == icon1x1Id || symbolCherry == icon1x1Id) {
				addWinnings(200);
			}
			soundPool.play(line5Sound, 1, 1, 0, 0, 1);
		}
	};
	
	Runnable cherryPayoutCell1x2 = new Runnable() {
		public void run() {
			icon1x2Id = icon1x2View.getId();
			if (symbolCherry == icon1x2Id) {
				addWinnings(5);
			}
			soundPool.play(line2Sound, 1, 1, 0, 0, 1);
		}
	};
	
	Runnable symbolPayoutCell1x2 = new Runnable() {
		public void run() {
			icon1x2Id = icon1x2View.getId();
			if (symbolSeven == icon1x2Id) {
				addWinnings(100);
			}
			if (symbolBanana == icon1x2Id || symbolWatermelon == icon1x2Id) {
				addWinnings(50);
			}
			if (symbolApple == icon1x2Id || symbolPear == icon1x2Id || symbolLemon == icon1x2Id || symbolCherry == icon1x2Id) {
				addWinnings(20);
			}
			soundPool.play(line3Sound, 1, 1, 0, 0, 1);
		}
	};
	
	Runnable bigSymbolPayoutCell1x2 = new Runnable() {
		public void run() {
			icon1x2Id = icon1x2View.getId();
			if (symbolSeven == icon1x2Id) {
				addWinnings(1000);
			}
			if (symbolBanana == icon1x2Id || symbolWatermelon == icon1x2Id) {
				addWinnings(200);
			}
			if (symbolApple == icon1x2Id || symbolPear == icon1x2Id || symbolLemon == icon1x2Id || symbolCherry == icon1x2Id) {
				addWinnings(50);
			}
			soundPool.play(line4Sound, 1, 1, 0, 0, 1);
		}
	};
	
	Runnable jackpotPayoutCell1x2 = new Runnable() {
		public void run() {
			icon1x2Id = icon1x2View.getId();
			if (symbolSeven == icon1x2Id) {
				addWinnings(5000);
			}
			if (symbolBanana == icon1x2Id || symbolWatermelon == icon1x2Id) {
				addWinnings(500);
			}
			if (symbolApple == icon1x2Id || symbolPear == icon1x2Id || symbolLemon == icon1x2Id || symbolCherry == icon1x2Id) {
				addWinnings(200);
			}
			soundPool.play(line5Sound, 1, 1, 0, 0, 1);
		}
	};
	
	Runnable cherryPayoutCell1x3 = new Runnable() {
		public void run() {
			icon1x3Id = icon1x3View.getId();
			if (symbolCherry == icon1x3Id) {
				addWinnings(5);
			}
			soundPool.play(line2Sound, 1, 1, 0, 0, 1);
		}
	};
	
	Runnable symbolPayoutCell1x3 = new Runnable() {
		public void run() {
			icon1x3Id = icon1x3View.getId();
			if (symbolSeven == icon1x3Id) {
				addWinnings(100);
			}
			if (symbolBanana == icon1x3Id || symbolWatermelon == icon1x3Id) {
				addWinnings(50);
			}
			if (symbolApple == icon1x3Id || symbolPear == icon1x3Id || symbolLemon == icon1x3Id || symbolCherry == icon1x3Id) {
				addWinnings(20);
			}
			soundPool.play(line3Sound, 1, 1, 0, 0, 1);
		}
	};
	
	Runnable bigSymbolPayoutCell1x3 = new Runnable() {
		public void run() {
			icon1x3Id = icon1x3View.getId();
			if (symbolSeven == icon1x3Id) {
				addWinnings(1000);
			}
			if (symbolBanana == icon1x3Id || symbolWatermelon == icon1x3Id) {
				addWinnings(200);
			}
			if (symbolApple == icon1x3Id || symbolPear == icon1x3Id || symbolLemon == icon1x3Id || symbolCherry == icon1x3Id) {
				addWinnings(50);
			}
			soundPool.play(line4Sound, 1, 1, 0, 0, 1);
		}
	};
	
	Runnable jackpotPayoutCell1x3 = new Runnable() {
		public void run() {
			icon1x3Id = icon1x3View.getId();
			if (symbolSeven == icon1x3Id) {
				addWinnings(5000);
			}
			if (symbolBanana == icon1x3Id || symbolWatermelon == icon1x3Id) {
				addWinnings(500);
			}
			if (symbolApple == icon1x3Id || symbolPear == icon1x3Id || symbolLemon == icon1x3Id || symbolCherry == icon1x3Id) {
				addWinnings(200);
			}
			soundPool.play(line5Sound, 1, 1, 0, 0, 1);
		}
	};
	
	/**
	 * Posted only when three or more reels hold a star. It re-reads every cell and replaces each
	 * star's image with the star animation, and the cells keep the star id, so countStarReels
	 * would still find them.
	 */
	Runnable animateStarsAll = new Runnable() {
		public void run() {
			icon1x1Id = icon1x1View.getId(); icon1x2Id = icon1x2View
					.getId(); icon1x3Id = icon1x3View.getId();

			icon2x1Id = icon2x1View.getId(); icon2x2Id = icon2x2View
					.getId(); icon2x3Id = icon2x3View.getId();

			icon3x1Id = icon3x1View.getId(); icon3x2Id = icon3x2View
					.getId(); icon3x3Id = icon3x3View.getId();

			icon4x1Id = icon4x1View.getId(); icon4x2Id = icon4x2View
					.getId(); icon4x3Id = icon4x3View.getId();

			icon5x1Id = icon5x1View.getId(); icon5x2Id = icon5x2View
					.getId(); icon5x3Id = icon5x3View.getId();

			if (symbolStar == icon1x1Id) {
				icon1x1View.setImageResource(R.anim.anim_star);
				animation1x1 = (AnimationDrawable) icon1x1View.getDrawable();
				animation1x1.start();
			}
			if (symbolStar == icon1x2Id) {
				icon1x2View.setImageResource(R.anim.anim_star);
				animation1x2 = (AnimationDrawable) icon1x2View.getDrawable();
				animation1x2.start();
			}
			if (symbolStar == icon1x3Id) {
				icon1x3View.setImageResource(R.anim.anim_star);
				animation1x3 = (AnimationDrawable) icon1x3View.getDrawable();
				animation1x3.start();
			}
			if (symbolStar == icon2x1Id) {
				icon2x1View.setImageResource(R.anim.anim_star);
				animation2x1 = (AnimationDrawable) icon2x1View.getDrawable();
				animation2x1.start();
			}
			if (symbolStar == icon2x2Id) {
				icon2x2View.setImageResource(R.anim.anim_star);
				animation2x2 = (AnimationDrawable) icon2x2View.getDrawable();
				animation2x2.start();
			}
			if (symbolStar == icon2x3Id) {
				icon2x3View.setImageResource(R.anim.anim_star);
				animation2x3 = (AnimationDrawable) icon2x3View.getDrawable();
				animation2x3.start();
			}
			if (symbolStar == icon3x1Id) {
				icon3x1View.setImageResource(R.anim.anim_star);
				animation3x1 = (AnimationDrawable) icon3x1View.getDrawable();
				animation3x1.start();
			}
			if (symbolStar == icon3x2Id) {
				icon3x2View.setImageResource(R.anim.anim_star);
				animation3x2 = (AnimationDrawable) icon3x2View.getDrawable();
				animation3x2.start();
			}
			if (symbolStar == icon3x3Id) {
				icon3x3View.setImageResource(R.anim.anim_star);
				animation3x3 = (AnimationDrawable) icon3x3View.getDrawable();
				animation3x3.start();
			}
			if (symbolStar == icon4x1Id) {
				icon4x1View.setImageResource(R.anim.anim_star);
				animation4x1 = (AnimationDrawable) icon4x1View.getDrawable();
				animation4x1.start();
			}
			if (symbolStar == icon4x2Id) {
				icon4x2View.setImageResource(R.anim.anim_star);
				animation4x2 = (AnimationDrawable) icon4x2View.getDrawable();
				animation4x2.start();
			}
			if (symbolStar == icon4x3Id) {
				icon4x3View.setImageResource(R.anim.anim_star);
				animation4x3 = (AnimationDrawable) icon4x3View.getDrawable();
				animation4x3.start();
			}
			if (symbolStar == icon5x1Id) {
				icon5x1View.setImageResource(R.anim.anim_star);
				animation5x1 = (AnimationDrawable) icon5x1View.getDrawable();
				animation5x1.start();
			}
			if (symbolStar == icon5x2Id) {
				icon5x2View.setImageResource(R.anim.anim_star);
				animation5x2 = (AnimationDrawable) icon5x2View.getDrawable();
				animation5x2.start();
			}
			if (symbolStar == icon5x3Id) {
				icon5x3View.setImageResource(R.anim.anim_star);
				animation5x3 = (AnimationDrawable) icon5x3View.getDrawable();
				animation5x3.start();
			}
		}
	};
	
	Runnable showLine1Length2 = new Runnable() {
		public void run() {
			linesImage.setBackgroundResource(R.drawable.line_1_2);
			animateIcon1x2();
			animateIcon2x2();
		}
	};
	
	/**
	 * Length 3 adds cell 3x2. The fourth and fifth cells keep their static images because they
	 * didn't match.
	 */
	Runnable showLine1Length3 = new Runnable() {
		public void run() {
			linesImage.setBackgroundResource(R.drawable.line_1_3);
			animateIcon1x2();
			animateIcon2x2();
			animateIcon3x2();
		}
	};
	
	Runnable showLine1Length4 = new Runnable() {
		public void run() {
			linesImage.setBackgroundResource(R.drawable.line_1_4);
			animateIcon1x2();
			animateIcon2x2();
			animateIcon3x2();
			animateIcon4x2();
		}
	};
	
	/**
	 * The full middle row: all five cells animate, posted at the same time as
	 * jackpotPayoutCell1x2.
	 */
	Runnable showLine1Length5 = new Runnable() {
		public void run() {
			linesImage.setBackgroundResource(R.drawable.line_1_5);
			animateIcon1x2();
			animateIcon2x2();
			animateIcon3x2();
			animateIcon4x2();
			animateIcon5x2();
		}
	};
	
	Runnable showLine2Length2 = new Runnable() {
		public void run() {
			linesImage.setBackgroundResource(R.drawable.line_2_2);
			animateIcon1x1();
			animateIcon2x1();
		}
	};
	
	Runnable showLine2Length3 = new Runnable() {
		public void run() {
			linesImage.setBackgroundResource(R.drawable.line_2_3);
			animateIcon1x1();
			animateIcon2x1();
			animateIcon3x1();
		}
	};
	
	Runnable showLine2Length4 = new Runnable() {
		public void run() {
			linesImage.setBackgroundResource(R.drawable.line_2_4);
			animateIcon1x1();
			animateIcon2x1();
			animateIcon3x1();
			animateIcon4x1();
		}
	};
	
	Runnable showLine2Length5 = new Runnable() {
		public void run() {
			linesImage.setBackgroundResource(R.drawable.line_2_5);
			animateIcon1x1();
			animateIcon2x1();
			animateIcon3x1();
			animateIcon4x1();
			animateIcon5x1();
		}
	};
	
	Runnable showLine3Length2 = new Runnable() {
		public void run() {
			linesImage.setBackgroundResource(R.drawable.line_3_2);
			animateIcon1x3();
			animateIcon2x3();
		}
	};
	
	Runnable showLine3Length3 = new Runnable() {
		public void run() {
			linesImage.setBackgroundResource(R.drawable.line_3_3);
			animateIcon1x3();
			animateIcon2x3();
			animateIcon3x3();
		}
	};
	
	Runnable showLine3Length4 = new Runnable() {
		public void run() {
			linesImage.setBackgroundResource(R.drawable.line_3_4);
			animateIcon1x3();
			animateIcon2x3();
			animateIcon3x3();
			animateIcon4x3();
		}
	};
	
	Runnable showLine3Length5 = new Runnable() {
		public void run() {
			linesImage.setBackgroundResource(R.drawable.line_3_5);
			animateIcon1x3();
			animateIcon2x3();
			animateIcon3x3();
			animateIcon4x3();
			animateIcon5x3();
		}
	};
	
	Runnable showLine4Length2 = new Runnable() {
		public void run() {
			linesImage.setBackgroundResource(R.drawable.line_4_2);
			animateIcon1x1();
			animateIcon2x2();
		}
	};
	
	Runnable showLine4Length3 = new Runnable() {
		public void run() {
			linesImage.setBackgroundResource(R.drawable.line_4_3);
			animateIcon1x1();
			animateIcon2x2();
			animateIcon3x3();
		}
	};
	
	Runnable showLine4Length4 = new Runnable() {
		public void run() {
			linesImage.setBackgroundResource(R.drawable.line_4_4);
			animateIcon1x1();
			animateIcon2x2();
			animateIcon3x3();
			animateIcon4x2();
		}
	};
	
	Runnable showLine4Length5 = new Runnable() {
		public void run() {
			linesImage.setBackgroundResource(R.drawable.line_4_5);
			animateIcon1x1();
			animateIcon2x2();
			animateIcon3x3();
			animateIcon4x2();
			animateIcon5x1();
		}
	};
	
	Runnable showLine5Length2 = new Runnable() {
		public void run() {
			linesImage.setBackgroundResource(R.drawable.line_5_2);
			animateIcon1x3();
			animateIcon2x2();
		}
	};
	
	Runnable showLine5Length3 = new Runnable() {
		public void run() {
			linesImage.setBackgroundResource(R.drawable.line_5_3);
			animateIcon1x3();
			animateIcon2x2();
			animateIcon3x1();
		}
	};
	
	Runnable showLine5Length4 = new Runnable() {
		public void run() {
			linesImage.setBackgroundResource(R.drawable.line_5_4);
			animateIcon1x3();
			animateIcon2x2();
			animateIcon3x1();
			animateIcon4x2();
		}
	};
	
	Runnable showLine5Length5 = new Runnable() {
		public void run() {
			linesImage.setBackgroundResource(R.drawable.line_5_5);
			animateIcon1x3();
			animateIcon2x2();
			animateIcon3x1();
			animateIcon4x2();
			animateIcon5x3();
		}
	};
	
	/**
	 * Blanks the line image when a winning line's slot ends. The animated cell images are not
	 * reset here; the next fill replaces them.
	 */
	Runnable clearLineBackground = new Runnable() {
		public void run() {
			linesImage.setBackgroundResource(R.drawable.line_0);
		}
	};
	
	/**
	 * Ends the payout show. spinState 1 re-enables start, to spin again or to collect, and
	 * re-enables the bet buttons when nothing was won, while a positive win arms the double button
	 * with doubleState 1. Only updateButtons runs, because each payout already refreshed the
	 * counters.
	 */
	Runnable finishSpin = new Runnable() {
		public void run() {
			spinState = 1;
			if (win > 0) {
				doubleState = 1;
			}
			updateButtons();
		}
	};

	/**
	 * Back saves the credit and finishes the activity, and the key still goes on to the default
	 * handling in super. Other keys go straight to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
	    	saveCredit();
	        finish();
	    }
	    return super.onKeyDown(keyCode, event);
	}
	

}
