/*
 * Asks which of four apple tiles is right, and only apple3 is correct, using the life passed in
 * the "key" extra. A wrong tap plays a sound, runs anim to flash a side image, lowers life and
 * calls gameOver. gameOver sets leaving, shows the game-over image and returns to the main menu
 * after 4000 ms. The correct tap sets leaving and opens the next quiz after 700 ms, passing the
 * remaining life along. playSound keeps a single MediaPlayer, which onDestroy releases.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Quiz7 extends Activity implements View.OnClickListener {
	TextView life1, question1, Exit1, resume;
	RelativeLayout apple1, apple2, apple3, apple4;
	public int life;
	boolean leaving;
	MediaPlayer mp;
	ImageView gameover, aniView1;
	LinearLayout LP;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.quiz7);

		// An absent extra yields 0 lives, so one wrong tap already reaches game over.
		life = getIntent().getIntExtra("key", 0);
		life1 = (TextView) findViewById(R.id.tvLife);
		Typeface mixFont = Typeface.createFromAsset(getAssets(), "mix.ttf");

		apple1 = (RelativeLayout) findViewById(R.id.apple1);
		apple2 = (RelativeLayout) findViewById(R.id.apple2);
		apple3 = (RelativeLayout) findViewById(R.id.apple3);
		apple4 = (RelativeLayout) findViewById(R.id.apple4);
		Exit1 = (TextView) findViewById(R.id.tvExit);
		Button pause = (Button) findViewById(R.id.bPause);
		resume = (TextView) findViewById(R.id.tvResume);
		LP = (LinearLayout) findViewById(R.id.llPause);
		gameover = (ImageView) findViewById(R.id.ivGameOver);

		question1 = (TextView) findViewById(R.id.tvQ);

		question1.setTypeface(mixFont); // settings
		life1.setTypeface(mixFont);
		pause.setTypeface(mixFont);
		resume.setTypeface(mixFont);
		Exit1.setTypeface(mixFont);

		aniView1 = (ImageView) findViewById(R.id.imageView1);

		apple1.setOnClickListener(this);
		apple2.setOnClickListener(this);
		apple3.setOnClickListener(this);
		apple4.setOnClickListener(this);

		pause.setOnClickListener(this);
		resume.setOnClickListener(this);
		Exit1.setOnClickListener(this);

		life1.setText("Life Remaining: " + life);

	}

	/**
	 * The image fades in from 0 to 1 over 2000 ms and then fades out to 0 over 1000 ms, so it
	 * flashes for three seconds on each wrong tap.
	 */
	public void anim() {
		aniView1.setVisibility(View.VISIBLE); // minus - side points
												// animation
		ObjectAnimator fadeIn21 = ObjectAnimator.ofFloat(aniView1, "alpha", 0f,
				1f);
		fadeIn21.setDuration(2000);

		// Given only an end value, the animator starts from the alpha the image has when it
		// begins, which is 1 after the fade-in.
		ObjectAnimator fadeOut2 = ObjectAnimator.ofFloat(aniView1, "alpha",
				0f);
		fadeOut2.setDuration(1000);
		AnimatorSet animatorSet2 = new AnimatorSet();
		// after() makes the fade-out wait until the fade-in finishes instead of running both at
		// once.
		animatorSet2.play(fadeOut2).after(fadeIn21);
		animatorSet2.start();
	}

	/**
	 * Back only raises the pause overlay, because super is not called.
	 */
	@Override
	public void onBackPressed() {
		LP.setVisibility(View.VISIBLE);
		LP.bringToFront(); // pause + exit

	}

	/**
	 * With life 1, a wrong tap leaves 0, which is below 1, so the game ends. Any value above 0
	 * lets play continue.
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
	 * The previous player is reset and released before a new one is created, so only one is ever
	 * kept.
	 */
	public void playSound(int input) {
		if (mp != null) {
			mp.reset();
			mp.release();
		}
		mp = MediaPlayer.create(this, input);
		mp.start();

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
		case R.id.apple1:
			playSound(R.raw.wrongmusic); // wrong choice
			// anim runs before life drops, so the flash also plays on the tap that ends the game.
			anim();
			life--;
			life1.setText("Life Remaining: " + life);
			gameOver(life);

			break;
		case R.id.apple2:
			playSound(R.raw.wrongmusic); // wrong choice
			anim();
			life--;
			life1.setText("Life Remaining: " + life);
			gameOver(life);

			break;

		case R.id.apple3:
			playSound(R.raw.correct);
			// The apples stay visible during this 700 ms delay, but leaving makes further taps count
			// for nothing.
			leaving = true;
			// Remaining life is forwarded to QUIZ11 after the 700 ms delay.
			Handler handler2 = new Handler(); // with some delay pause
			handler2.postDelayed(new Runnable() {
				@Override
				public void run() {// start activity
					Intent i = new Intent("com.obvonor.apps.QUIZ11");
					i.putExtra("key", life);
					startActivity(i);

				}
			}, 700);

			break;
		case R.id.apple4:
			playSound(R.raw.wrongmusic); // wrong choice
			anim();
			life--;
			life1.setText("Life Remaining: " + life);
			gameOver(life);

			break;

		}
	}
}
