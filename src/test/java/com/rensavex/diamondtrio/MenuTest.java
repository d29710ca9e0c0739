/*
 * Runs Menu as the launcher would and checks its three buttons: the press background each sets,
 * the activity it starts or the finish, and the visit count read or stored. launch seeds the visit
 * count and checks the manifest before building Menu, and backgroundRes, shared with GameTest,
 * reads which resource a view's background came from. The interstitial checks rest on Chartboost's
 * onBackPressed, which reports whether one is showing and clears it.
 */
package com.rensavex.diamondtrio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Jobs 1 to 5: the launcher screen and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * -1 means no visit count is stored.
	 */
	static int visit() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("total_scores", Context.MODE_PRIVATE)
				.getInt("visit", -1);
	}

	/** Starts Menu as the launcher does, with a visit count already stored. */
	static Menu launch() {
		Context app = RuntimeEnvironment.getApplication();
		// A count of 7 is seeded so the tests can tell a value Menu read from one it wrote.
		app.getSharedPreferences("total_scores", Context.MODE_PRIVATE).edit().putInt("visit", 7).commit();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// Exactly one activity answers the launcher intent, and it must be Menu.
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
		assertEquals(1, found.size());
		assertEquals(Menu.class.getName(), found.get(0).activityInfo.name);
		return Robolectric.buildActivity(Menu.class, launcher).setup().get();
	}

	static int backgroundRes(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void launchShowsButtonsAndReadsVisits() {
		Menu menu = launch();
		assertEquals(View.VISIBLE, menu.findViewById(R.id.button_play).getVisibility());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.button_info).getVisibility());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.button_exit).getVisibility());
		assertEquals(7, menu.visitCount);
		// onStart asked for an interstitial, so one is on screen for back to close.
		assertTrue(Chartboost.sharedChartboost().onBackPressed());
	}

	@Test
	public void playOpensGame() {
		Menu menu = launch();
		menu.findViewById(R.id.button_play).performClick();
		// A press swaps in the button's press animation before Game is started.
		assertEquals(R.anim.presed_play, backgroundRes(menu.playButton));
		assertEquals(Game.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void infoOpensTheRules() {
		Menu menu = launch();
		menu.findViewById(R.id.button_info).performClick();
		assertEquals(R.anim.presed_info, backgroundRes(menu.infoButton));
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(Info.class.getName(), next.getComponent().getClassName());
		// Builds Info from the intent Menu sent; the first child of its content root is a
		// scrolling view holding the rules text, which must state the same pay Game uses.
		Info info = Robolectric.buildActivity(Info.class, next).setup().get();
		ViewGroup scroll = (ViewGroup) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
		String shown = ((TextView) scroll.getChildAt(0)).getText().toString();
		assertTrue(shown.contains("Two cherries pay 5"));
		assertTrue(shown.contains("Seven: 3 pay 100, 4 pay 1000, 5 pay 5000"));
	}

	@Test
	public void exitStoresVisitZeroAndFinishes() {
		Menu menu = launch();
		menu.findViewById(R.id.button_exit).performClick();
		assertEquals(R.anim.presed_exit, backgroundRes(menu.exitButton));
		// Exit writes a visit count of 0 over the seeded 7.
		assertEquals(0, visit());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void backKeyExitsAndClosesTheInterstitial() {
		Menu menu = launch();
		// Back, sent as down and up, acts like the exit button and also closes the interstitial,
		// so the later onBackPressed finds none.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(R.anim.presed_exit, backgroundRes(menu.exitButton));
		assertEquals(0, visit());
		assertTrue(menu.isFinishing());
		assertFalse(Chartboost.sharedChartboost().onBackPressed());
	}
}
