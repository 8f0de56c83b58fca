/*
 * Shows a question with five answer buttons where only bD is right, continuing with the life count
 * received from the previous screen. onCreate reads the "key" extra, dims the buttons and routes
 * every tap to onClick. Wrong answers play a sound, lower life and call gameOver. bD hides the
 * buttons, fades in an image and opens the next quiz after a delay. Pause, resume and exit share
 * the same handler and stay usable once leaving is set, and playSound holds a single MediaPlayer
 * that onDestroy releases.
 */
package com.obvonor.apps;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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

public class Quiz6 extends Activity implements View.OnClickListener {
	public int life;
	boolean leaving;
	TextView life1, question1, Exit1, resume;
	Button b1, b2, b3, b4, b5;
	MediaPlayer mp;
	ImageView gameover, aniView1;
	LinearLayout LP;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.quiz6);

		// Without a "key" extra, life is 0. The first wrong answer then makes it -1, and gameOver
		// ends the game at once.
		life = getIntent().getIntExtra("key", 0);
		life1 = (TextView) findViewById(R.id.tvLife);
		Typeface mixFont = Typeface.createFromAsset(getAssets(), "mix.ttf");

		Exit1 = (TextView) findViewById(R.id.tvExit);
		Button pause = (Button) findViewById(R.id.bPause);
		resume = (TextView) findViewById(R.id.tvResume);
		LP = (LinearLayout) findViewById(R.id.llPause);
		gameover = (ImageView) findViewById(R.id.ivGameOver);

		question1 = (TextView) findViewById(R.id.tvq1);
		question1.setTypeface(mixFont);
		life1.setTypeface(mixFont);
		pause.setTypeface(mixFont);
		resume.setTypeface(mixFont);
		Exit1.setTypeface(mixFont);

		aniView1 = (ImageView) findViewById(R.id.imageView1); // side points
																// animation
		b1 = (Button) findViewById(R.id.bA);
		b2 = (Button) findViewById(R.id.bB);
		b3 = (Button) findViewById(R.id.bC);
		b4 = (Button) findViewById(R.id.bD);
		b5 = (Button) findViewById(R.id.bE);
		// Background alpha runs from 0 to 255, so 170 leaves each button about two thirds opaque.
		b1.getBackground().setAlpha(170);
		b2.getBackground().setAlpha(170);
		b3.getBackground().setAlpha(170);
		b4.getBackground().setAlpha(170);
		b5.getBackground().setAlpha(170);

		b1.setOnClickListener(this);
		b2.setOnClickListener(this);
		b3.setOnClickListener(this);
		b4.setOnClickListener(this);
		b5.setOnClickListener(this);
		
		pause.setOnClickListener(this);
		resume.setOnClickListener(this);
		Exit1.setOnClickListener(this);

		life1.setText("Life Remaining: " + life);
	}

	/**
	 * Back raises the pause overlay instead of calling super, so the quiz stays open.
	 */
	@Override
	public void onBackPressed() {
		LP.setVisibility(View.VISIBLE);
		LP.bringToFront(); // pause + exit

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
		case R.id.bPause:
			LP.setVisibility(View.VISIBLE);
			LP.bringToFront();
			break;
		case R.id.tvResume:
			LP.setVisibility(View.GONE);
			break;
		case R.id.bA:
			playSound(R.raw.wrongmusic); // wrong choice
			life--;
			life1.setText("Life Remaining: " + life);
			gameOver(life);
			break;
		case R.id.bB:
			playSound(R.raw.wrongmusic); // wrong choice
			life--;
			life1.setText("Life Remaining: " + life);
			gameOver(life);
			break;
		case R.id.bC:
			playSound(R.raw.wrongmusic); // wrong choice
			life--;
			life1.setText("Life Remaining: " + life);
			gameOver(life);
			break;
		case R.id.bD:
			playSound(R.raw.correct);
			// All five answer buttons are hidden, leaving only the fading image while the next
			// screen is awaited.
			b1.setVisibility(View.INVISIBLE);
			b2.setVisibility(View.INVISIBLE);
			b3.setVisibility(View.INVISIBLE);
			b4.setVisibility(View.INVISIBLE);
			b5.setVisibility(View.INVISIBLE);

			{
				aniView1.setVisibility(View.VISIBLE);
				// The image fades from fully transparent to opaque over 1000 ms, which ends before
				// the 1500 ms delay below runs out.
				ObjectAnimator fadeIn4 = ObjectAnimator.ofFloat(aniView1,
						"alpha", 0f, 1f);
				fadeIn4.setDuration(1000);

				AnimatorSet animatorSet4 = new AnimatorSet();
				animatorSet4.play(fadeIn4);
				animatorSet4.start();

			}
			// The 1500 ms delay gives the correct sound and the fade time to finish before QUIZ4
			// opens with the current life.
			Handler handler1 = new Handler(); // with some delay pause page
			handler1.postDelayed(new Runnable() {
				@Override
				public void run() {// start activity
					Intent i = new Intent("com.obvonor.apps.QUIZ4");
					i.putExtra("key", life); // life number is passed to next
												// activity
					startActivity(i);

				}
			}, 1500);

			break;
		case R.id.bE:
			playSound(R.raw.wrongmusic); // wrong choice
			life--;
			life1.setText("Life Remaining: " + life);
			gameOver(life);
			break;
		}
	}

	/**
	 * From 1 life, a wrong tap leaves 0, so the game-over image shows and the main menu opens
	 * after 4000 ms. During that time, leaving blocks further answers.
	 */
	public void gameOver(int life) {
		if (life < 1) { // amount for game over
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
			}, 4000);
		}
	}

	@Override
	protected void onDestroy() {
		if (mp != null) {
			mp.release();
		}
		super.onDestroy();
	}

	/**
	 * The earlier player is reset and released first, so mp only ever holds the latest sound.
	 */
	public void playSound(int input) { // Play Sound
		if (mp != null) {
			mp.reset();
			mp.release();
		}
		mp = MediaPlayer.create(this, input);
		mp.start();
	}

}
