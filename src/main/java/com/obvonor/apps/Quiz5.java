/*
 * Runs a three-tap ordering puzzle on three circles, with five lives kept on the screen itself.
 * onCreate wires every view to onClick. On a correct tap, onClick advances count. On a wrong tap,
 * it plays a sound, lowers life and lets gameOver decide whether to return to the main menu.
 * Sounds go through playSound, which keeps one MediaPlayer in mp that onDestroy releases. The
 * leaving flag is set by gameOver or by the final correct tap, and it stops further answers while
 * a delayed screen change is pending.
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

public class Quiz5 extends Activity implements View.OnClickListener {

	TextView resume, Exit1, life1;
	/**
	 * count records how many correct circle taps have been made, from 0 to 2. life starts at 5
	 * here and is handed to the next screen as the "key" extra.
	 */
	public int count = 0, life = 5;
	boolean leaving;
	MediaPlayer mp, musicwrong;
	ImageView gameover;
	LinearLayout LP;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.quiz5);

		final TextView question = (TextView) findViewById(R.id.tvq1);

		Button pause = (Button) findViewById(R.id.bPause);
		resume = (TextView) findViewById(R.id.tvResume);
		Exit1 = (TextView) findViewById(R.id.tvExit);
		life1 = (TextView) findViewById(R.id.tvLife);

		gameover = (ImageView) findViewById(R.id.ivGameOver);
		LP = (LinearLayout) findViewById(R.id.llPause);

		Typeface mixFont = Typeface.createFromAsset(getAssets(), "mix.ttf");

		question.setTypeface(mixFont);
		life1.setTypeface(mixFont);
		pause.setTypeface(mixFont);
		resume.setTypeface(mixFont);
		Exit1.setTypeface(mixFont);

		ImageView cir1 = (ImageView) findViewById(R.id.circle1);
		ImageView cir2 = (ImageView) findViewById(R.id.circle2);
		ImageView cir3 = (ImageView) findViewById(R.id.circle3);

		life1.setText("Life Remaining: " + life);
		cir1.setOnClickListener(this);
		cir2.setOnClickListener(this);
		cir3.setOnClickListener(this);
		pause.setOnClickListener(this);
		resume.setOnClickListener(this);
		Exit1.setOnClickListener(this);
	}

	/**
	 * Back shows the pause overlay and does not call super, so back never leaves the quiz
	 * directly.
	 */
	@Override
	public void onBackPressed() {
		LP.setVisibility(View.VISIBLE);
		LP.bringToFront(); // pause + exit

	}

	@Override
	protected void onDestroy() {
		if (mp != null) {
			mp.release();
		}
		super.onDestroy();
	}

	/**
	 * The previous player is reset and released before the next is created, so a quick second tap
	 * cuts the old sound off instead of holding two players.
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
	 * The parameter shadows the field, and callers pass the field after decrementing it. From 1
	 * life, a wrong tap gives 0, which is below 1, so the game-over sound and image appear and the
	 * main menu opens after 2000 ms.
	 */
	public void gameOver(final int life) {
		if (life < 1) {
			playSound(R.raw.gameover);
			gameover.setVisibility(View.VISIBLE); // transition from this page
			leaving = true;
			Handler handler = new Handler(); // with some delay pause
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Intent g = new Intent("com.obvonor.apps.MAINMENU");
					// CLEAR_TOP removes the quiz screens above an existing main menu in the back
					// stack.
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
			// finish() runs before the main menu is started, so this screen is closed rather than
			// left under it.
			finish();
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

		// circle1 is right only as the first tap. Once count is 1 or 2, tapping it again costs a
		// life, for example 5 to 4.
		case R.id.circle1:
			if (count == 0) { // correct choice
				count = 1;
				playSound(R.raw.correct);

			} else {
				playSound(R.raw.wrongmusic); // wrong choice
				life--;
				life1.setText("Life Remaining: " + life);
				gameOver(life);

			}

			break;
		case R.id.circle2:
			if (count == 1) {
				playSound(R.raw.correct);
				count = 2;
				// The first circle2 tap swaps the backgrounds of circle2 and circle3. circle2 must
				// then be tapped a second time, with count at 2, to finish.
				ImageView cir2 = (ImageView) findViewById(R.id.circle2);
				ImageView cir3 = (ImageView) findViewById(R.id.circle3);

				cir2.setBackgroundResource(R.drawable.circle3);
				cir3.setBackgroundResource(R.drawable.circle2);

			} else if (count == 2) {
				playSound(R.raw.correct);
				leaving = true;
				Handler handler = new Handler(); // with some delay pause
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						Intent i = new Intent("com.obvonor.apps.QUIZ9");
						// The remaining life travels with the intent, so the next quiz continues
						// from it.
						i.putExtra("key", life); // start activity
						startActivity(i);

					}
				}, 300);

			} else {
				playSound(R.raw.wrongmusic); // wrong choice
				life--;
				life1.setText("Life Remaining: " + life);
				gameOver(life);

			}
			break;
		// circle3 is never correct, whatever count holds.
		case R.id.circle3:
			playSound(R.raw.wrongmusic); // wrong choice
			life--;
			life1.setText("Life Remaining: " + life);
			gameOver(life);
			break;

		}
	}

}
