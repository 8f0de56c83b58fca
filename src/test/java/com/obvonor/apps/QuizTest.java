/*
 * Drives the quiz chain under Robolectric and checks each screen's reaction to right and wrong
 * taps, the intent it fires and the lives it hands on. open resolves an intent to its activity and
 * brings it up, and tap clicks views in order. sent advances the main looper by a screen's delay,
 * takes the one intent that screen started and opens it. passes, rightPath and toMenu all go
 * through sent, so every step also checks that exactly one screen started.
 */
package com.obvonor.apps;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the screens as the app joins them: each is started from the intent the screen before it
 * sends, resolved through the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	/**
	 * Runs before each test so that every MediaPlayer.create in the screens gets a 300 ms source
	 * with no preparation delay.
	 */
	@Before
	public void sounds() {
		// The host's part: Robolectric's MediaPlayer.create returns null without media info.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
	}

	private static Activity open(Intent intent) throws Exception {
		// A missing or misspelt manifest action fails here with the action named, not later in the
		// chain.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		assertNotNull("no activity for " + intent.getAction(), info);
		Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static Activity quiz(int n, int life) throws Exception {
		// For example, quiz(9, 4) opens the QUIZ9 action with the extra key set to 4, as the
		// previous screen would send it.
		return open(new Intent("com.obvonor.apps.QUIZ" + n).putExtra("key", life));
	}

	private static void tap(Activity a, int... ids) {
		for (int id : ids) {
			// performClick runs the listener at once, so each tap's effect is in place before the
			// next id; delayed work waits for the looper.
			a.findViewById(id).performClick();
		}
	}

	/** Runs the posts due within the screen's delay; then action has started, once, and opened screen. */
	private static Activity sent(Activity a, long delay, String action, Class<?> screen) throws Exception {
		// Only posts due within delay run; a start posted later leaves no intent, and the next
		// assertion fails.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(delay));
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals("com.obvonor.apps." + action, intent.getAction());
		// A second start, for instance from a repeated tap on a right answer, would stay queued
		// and fail this check.
		assertNull(shadowOf(a).getNextStartedActivity());
		Activity next = open(intent);
		assertEquals(screen, next.getClass());
		return next;
	}

	private static void passes(Activity a, long delay, int n, int life) throws Exception {
		Activity next = sent(a, delay, "QUIZ" + n, Class.forName("com.obvonor.apps.Quiz" + n));
		// -1 is the default for a missing extra, so a screen that passes no lives fails here too.
		assertEquals(life, next.getIntent().getIntExtra("key", -1));
	}

	/** Starts quiz n with four lives, taps the right answer and sees the lives passed on to quiz next. */
	private static Activity rightPath(int n, int answer, long delay, int next) throws Exception {
		Activity a = quiz(n, 4);
		tap(a, answer);
		passes(a, delay, next, 4);
		return a;
	}

	/** Game over waits the whole delay: nothing starts a millisecond before it. */
	private static void toMenu(Activity a, long delay) throws Exception {
		// With delay 0 there is no earlier moment to check. Otherwise the clock stops one
		// millisecond short, for example at 1999 of 2000, and sent adds the last one.
		if (delay > 0) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(delay - 1));
			assertNull(shadowOf(a).getNextStartedActivity());
		}
		// The flags are compared whole, so the menu must be opened with CLEAR_TOP and nothing
		// else.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, sent(a, 1, "MAINMENU", MainMenu.class).getIntent().getFlags());
	}

	private static void assertShown(Activity a, int id, boolean shown) {
		// Hidden views must be INVISIBLE, not GONE.
		assertEquals(shown ? View.VISIBLE : View.INVISIBLE, a.findViewById(id).getVisibility());
	}

	private static void assertLife(Activity a, int life) {
		assertEquals("Life Remaining: " + life, ((TextView) a.findViewById(R.id.tvLife)).getText().toString());
	}

	@Test
	public void launcherOpensMenuAndPlayOpensQuiz5() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.obvonor.apps");
		Activity menu = open(launch);
		assertEquals(MainMenu.class, menu.getClass());
		tap(menu, R.id.bPlay);
		assertEquals(-1, sent(menu, 0, "QUIZ5", Quiz5.class).getIntent().getIntExtra("key", -1));
	}

	@Test
	public void quiz5CirclesInOrderOpenQuiz9WithFiveLives() throws Exception {
		Activity a = open(new Intent("com.obvonor.apps.QUIZ5"));
		tap(a, R.id.circle1, R.id.circle2);
		assertEquals(R.drawable.circle3, shadowOf(a.findViewById(R.id.circle2).getBackground()).getCreatedFromResId());
		tap(a, R.id.circle2, R.id.circle2);
		passes(a, 300, 9, 5);
	}

	@Test
	public void quiz5TapsOutOfOrderCostLives() throws Exception {
		Activity a = open(new Intent("com.obvonor.apps.QUIZ5"));
		tap(a, R.id.circle2, R.id.circle1, R.id.circle1, R.id.circle3);
		// Starting from the five lives seen in the in-order test, three of these four taps each
		// cost a life: 5 − 3 = 2.
		assertLife(a, 2);
		tap(a, R.id.circle2, R.id.circle2);
		passes(a, 300, 9, 2);
	}

	@Test
	public void quiz9RightNumberOpensQuiz6() throws Exception {
		rightPath(9, R.id.tvNumber1, 700, 6);
	}

	@Test
	public void quiz6AnswerDHidesOptionsAndOpensQuiz4() throws Exception {
		Activity a = rightPath(6, R.id.bD, 1500, 4);
		for (int id : new int[] { R.id.bA, R.id.bB, R.id.bC, R.id.bD, R.id.bE }) {
			assertShown(a, id, false);
		}
		assertShown(a, R.id.imageView1, true);
	}

	@Test
	public void quiz4DogsInTurnOpenQuiz8() throws Exception {
		Activity a = quiz(4, 4);
		int[] dogs = { R.id.bDog1, R.id.bDog2, R.id.bDog3, R.id.bDog4, R.id.bDog5 };
		int[] others = { R.id.bDogWrong1, R.id.bDogWrong2, R.id.bDogWrong3, R.id.bDogWrong4, R.id.bDogWrong5 };
		// The loop stops at the fourth dog so that index i + 1 stays inside the five-element
		// arrays.
		for (int i = 0; i < 4; i++) {
			tap(a, dogs[i]);
			assertShown(a, others[i], false);
			assertShown(a, dogs[i + 1], true);
			assertShown(a, others[i + 1], true);
		}
		tap(a, R.id.bDog5);
		passes(a, 200, 8, 4);
	}

	@Test
	public void quiz8BoxesInTurnOpenQuiz10Silently() throws Exception {
		Activity a = quiz(8, 4);
		tap(a, R.id.iv1, R.id.iv2, R.id.iv3);
		assertShown(a, R.id.iv4, true);
		tap(a, R.id.iv4);
		assertShown(a, R.id.iv4, false);
		passes(a, 500, 10, 4);
	}

	@Test
	public void quiz10RightNumberOpensQuiz2() throws Exception {
		rightPath(10, R.id.tvNumber3, 700, 2);
	}

	@Test
	public void quiz2GirlMakesBoyHappyAndOpensQuiz3() throws Exception {
		Activity a = rightPath(2, R.id.imageGirl, 2300, 3);
		assertShown(a, R.id.ivHappy, true);
		assertEquals(0f, a.findViewById(R.id.ivAlone).getAlpha(), 0f);
	}

	@Test
	public void quiz3TappingTheQuestionOpensQuiz13() throws Exception {
		rightPath(3, R.id.tvQ, 500, 13);
	}

	@Test
	public void quiz13DoorShowsScaryImageThenOpensQuiz7() throws Exception {
		Activity a = rightPath(13, R.id.iv1, 2200, 7);
		assertShown(a, R.id.imageView1, true);
		assertShown(a, R.id.iv1, false);
	}

	@Test
	public void quiz7GreenAppleOpensQuiz11() throws Exception {
		Activity a = quiz(7, 4);
		// Taps while the next screen is on its way count for nothing.
		tap(a, R.id.apple3, R.id.apple3, R.id.apple1);
		// The lives stay at 4, and passes finds only one QUIZ11 start even though apple3 was
		// tapped twice.
		assertLife(a, 4);
		passes(a, 700, 11, 4);
	}

	@Test
	public void quiz11AnswerCOpensQuiz12() throws Exception {
		rightPath(11, R.id.bC, 500, 12);
	}

	@Test
	public void quiz12TappingTheHintOpensEndScreenWhoseExitGoesToMenu() throws Exception {
		Activity a = quiz(12, 4);
		tap(a, R.id.tvq1);
		Activity end = sent(a, 500, "FLEGEND", Flegend.class);
		tap(end, R.id.tvExit);
		// The end screen's exit starts the menu with no delay, so toMenu skips its early check.
		toMenu(end, 0);
	}

	@Test
	public void trickScreensButtonsCostLives() throws Exception {
		Activity a = quiz(3, 4);
		tap(a, R.id.bA, R.id.bD);
		// Each button costs one life: 4 − 2 = 2 on quiz 3, and 4 − 1 = 3 on quiz 12.
		assertLife(a, 2);
		Activity b = quiz(12, 4);
		tap(b, R.id.bC);
		assertLife(b, 3);
	}

	@Test
	public void wrongAnswerCostsOneLifeAndShowsWrong() throws Exception {
		Activity a = quiz(2, 3);
		tap(a, R.id.imageFootball);
		assertLife(a, 2);
		assertShown(a, R.id.tvWrong, true);
		assertShown(a, R.id.imageView1, true);
		assertShown(a, R.id.ivGameOver, false);
		// Five seconds outlasts every delay used here, so a wrong answer with lives left never
		// leaves the screen.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void gameOverAtNoLivesReturnsToMenuAfter2000msAndIgnoresLaterTaps() throws Exception {
		Activity a = open(new Intent("com.obvonor.apps.QUIZ5"));
		// Quiz 5 starts with five lives, so five wrong taps reach 0.
		tap(a, R.id.circle3, R.id.circle3, R.id.circle3, R.id.circle3, R.id.circle3);
		assertLife(a, 0);
		assertShown(a, R.id.ivGameOver, true);
		// These taps include the in-order circle sequence, yet after game over they restore no
		// lives and start no QUIZ9; sent in toMenu would reject that start.
		tap(a, R.id.circle3, R.id.circle1, R.id.circle2, R.id.circle2);
		assertLife(a, 0);
		toMenu(a, 2000);
	}

	@Test
	public void gameOverOnQuiz6ReturnsToMenuAfter4000msAndIgnoresLaterTaps() throws Exception {
		Activity a = quiz(6, 1);
		tap(a, R.id.bA);
		assertShown(a, R.id.ivGameOver, true);
		// bD, the right answer on this screen, must not start QUIZ4 after game over.
		tap(a, R.id.bB, R.id.bD);
		assertLife(a, 0);
		toMenu(a, 4000);
	}

	@Test
	public void destroyedScreensReleaseTheirPlayer() throws Exception {
		Intent intent = new Intent().putExtra("key", 4);
		ActivityController<Quiz10> quiz10 = Robolectric.buildActivity(Quiz10.class, intent).setup();
		tap(quiz10.get(), R.id.tvNumber1);
		MediaPlayer player = quiz10.get().mp;
		quiz10.destroy();
		// END is the state that release leaves a player in, so each destroyed screen must have
		// released the player read from its mp field.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		ActivityController<Quiz11> quiz11 = Robolectric.buildActivity(Quiz11.class, intent).setup();
		tap(quiz11.get(), R.id.bA);
		player = quiz11.get().mp;
		quiz11.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void pauseAndBackShowPanelResumeHidesItExitGoesToMenu() throws Exception {
		Activity a = quiz(10, 4);
		View panel = a.findViewById(R.id.llPause);
		assertEquals(View.GONE, panel.getVisibility());
		tap(a, R.id.bPause);
		assertEquals(View.VISIBLE, panel.getVisibility());
		tap(a, R.id.tvResume);
		assertEquals(View.GONE, panel.getVisibility());
		// Back shows the pause panel instead of closing the screen.
		a.onBackPressed();
		assertEquals(View.VISIBLE, panel.getVisibility());
		tap(a, R.id.tvExit);
		toMenu(a, 0);
	}
}
