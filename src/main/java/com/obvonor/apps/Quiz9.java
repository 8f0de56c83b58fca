/*
 * Shows a question with four number choices, where tvNumber1 is the correct one, continuing with
 * the life count from the "key" extra. A correct tap plays a sound, sets leaving and opens the
 * next quiz after 700 ms. A wrong tap plays a sound, lowers life and calls gameOver. When life
 * drops below one, gameOver shows the game-over image and returns to the main menu after 2000 ms.
 * Pause, resume and exit stay active once leaving is set, and playSound keeps one MediaPlayer that
 * onDestroy releases.
 */
package com.obvonor.apps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Quiz9 extends Activity implements View.OnClickListener {
	public int life;
	boolean leaving;
	TextView question, TV1, TV2, TV3, TV4, Exit1, life1, wrong, resume;
	MediaPlayer mp;
	ImageView gameover;
	LinearLayout LP;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.quiz9);

		// An absent extra gives 0 lives, so the first wrong choice ends the game.
		life = getIntent().getIntExtra("key", 0);
		Typeface mixFont = Typeface.createFromAsset(getAssets(), "mix.ttf");
		// The number choices use this second font from assets, while the rest of the text uses
		// mix.ttf.
		Typeface goodDogFont = Typeface
				.createFromAsset(getAssets(), "GoodDog.otf");

		question = (TextView) findViewById(R.id.tvQ);
		question.setTypeface(mixFont);
		gameover = (ImageView) findViewById(R.id.ivGameOver);

		TV1 = (TextView) findViewById(R.id.tvNumber1);
		TV2 = (TextView) findViewById(R.id.tvNumber2);
		TV3 = (TextView) findViewById(R.id.tvNumber3);
		TV4 = (TextView) findViewById(R.id.tvNumber4);
		Exit1 = (TextView) findViewById(R.id.tvExit);
		Button pause = (Button) findViewById(R.id.bPause);
		resume = (TextView) findViewById(R.id.tvResume);
		LP = (LinearLayout) findViewById(R.id.llPause);
		life1 = (TextView) findViewById(R.id.tvLife);
		wrong = (TextView) findViewById(R.id.tvWrong);

		life1.setTypeface(mixFont);
		pause.setTypeface(mixFont);
		resume.setTypeface(mixFont);
		Exit1.setTypeface(mixFont);
		TV1.setTypeface(goodDogFont);
		TV2.setTypeface(goodDogFont);
		TV3.setTypeface(goodDogFont);
		TV4.setTypeface(goodDogFont);

		TV1.setOnClickListener(this);
		TV2.setOnClickListener(this);
		TV3.setOnClickListener(this);
		TV4.setOnClickListener(this);

		pause.setOnClickListener(this);
		resume.setOnClickListener(this);
		Exit1.setOnClickListener(this);
		life1.setText("Life Remaining: " + life);

	}

	/**
	 * This still overrides the Activity method without the annotation. Back shows the pause
	 * overlay instead of leaving.
	 */
	public void onBackPressed() {
		LP.setVisibility(View.VISIBLE);
		LP.bringToFront();

	}

	@Override
	protected void onDestroy() {
		if (mp != null) {
			mp.release();
		}
		super.onDestroy();
	}

	/**
	 * The previous player is reset and released first, so only the newest sound is held in mp.
	 */
	public void playSound(int input) { // Play Sound
		if (mp != null) {
			mp.reset();
			mp.release();
		}
		mp = MediaPlayer.create(this, input);
		mp.start();
	}

	/**
	 * With life 1, a wrong tap leaves 0, so the game-over sound and image appear and the main menu
	 * follows 2000 ms later.
	 */
	public void gameOver(int life) {
		if (life < 1) {
			playSound(R.raw.gameover);
			gameover.setVisibility(View.VISIBLE); // transition from this page
			leaving = true;
			Handler handler = new Handler(); // with some delay pause
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Intent g = new Intent("com.obvonor.apps.MAINMENU");
					g.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(g);

				}
			}, 2000);
		}
	}

	@Override
	public void onClick(View v) {
		// Once the next screen or the main menu is on its way, answers no longer count.
		if (leaving && v.getId() != R.id.bPause && v.getId() != R.id.tvResume && v.getId() != R.id.tvExit)
			return;
		switch (v.getId()) {
		case R.id.tvExit:
			Intent t = new Intent("com.obvonor.apps.MAINMENU");
			t.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(t);

			break;
		case R.id.tvNumber1: // correct choice
			// The numbers stay visible during the delay, but leaving makes repeated taps count for
			// nothing.
			playSound(R.raw.correct);
			leaving = true;
			Handler handler1 = new Handler(); // with some delay pause page
			handler1.postDelayed(new Runnable() {
				@Override
				public void run() { // start activity
					Intent i = new Intent("com.obvonor.apps.QUIZ6");
					// The life is handed to QUIZ6 unchanged, since a correct answer costs nothing.
					i.putExtra("key", life);
					startActivity(i);

				}
			}, 700);

			break;
		case R.id.bPause:
			LP.setVisibility(View.VISIBLE);
			LP.bringToFront();
			break;
		case R.id.tvResume:
			LP.setVisibility(View.GONE);
			break;
		case R.id.tvNumber2: // wrong choice
			playSound(R.raw.wrongmusic);
			// Each wrong choice costs exactly one life. For example, starting from 3, three wrong
			// taps reach 0 and end the game.
			life--;
			life1.setText("Life Remaining: " + life);
			gameOver(life);
			break;
		case R.id.tvNumber3: // wrong choice
			playSound(R.raw.wrongmusic);
			life--;
			life1.setText("Life Remaining: " + life);
			gameOver(life);
			break;
		case R.id.tvNumber4: // wrong choice
			playSound(R.raw.wrongmusic);
			life--;
			life1.setText("Life Remaining: " + life);
			gameOver(life);
			break;
		}
	}

}
