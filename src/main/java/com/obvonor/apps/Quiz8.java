/*
 * Walks the player through four images in order. Each tap hides the current image and shows the
 * next, with no lives lost and no sound played. After iv4 is tapped, the life read from the "key"
 * extra is passed unchanged to the next quiz after 500 ms. Pause, resume and exit share onClick
 * with the images, and back opens the pause overlay.
 */
package com.obvonor.apps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Quiz8 extends Activity implements View.OnClickListener {
	public int life;
	TextView question, Exit1, life1, resume;
	ImageView Im1, Im2, Im3, Im4;
	LinearLayout LP;
	Button pause;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.quiz8);

		// life is only read here and forwarded, since nothing on this screen changes it. It is 0
		// if the extra is absent.
		life = getIntent().getIntExtra("key", 0);

		Typeface mixFont = Typeface.createFromAsset(getAssets(), "mix.ttf");

		question = (TextView) findViewById(R.id.tvQ);
		question.setTypeface(mixFont);

		Exit1 = (TextView) findViewById(R.id.tvExit);
		pause = (Button) findViewById(R.id.bPause);

		resume = (TextView) findViewById(R.id.tvResume);
		LP = (LinearLayout) findViewById(R.id.llPause);
		life1 = (TextView) findViewById(R.id.tvLife);

		life1.setTypeface(mixFont);
		pause.setTypeface(mixFont);
		resume.setTypeface(mixFont);
		Exit1.setTypeface(mixFont);

		Im1 = (ImageView) findViewById(R.id.iv1);
		Im2 = (ImageView) findViewById(R.id.iv2);
		Im3 = (ImageView) findViewById(R.id.iv3);
		Im4 = (ImageView) findViewById(R.id.iv4);

		Im1.setOnClickListener(this);
		Im2.setOnClickListener(this);
		Im3.setOnClickListener(this);
		Im4.setOnClickListener(this);

		pause.setOnClickListener(this);
		resume.setOnClickListener(this);
		Exit1.setOnClickListener(this);
		life1.setText("Life Remaining: " + life);
	}

	/**
	 * Back does not call super, so it only raises the pause overlay.
	 */
	@Override
	public void onBackPressed() {
		LP.setVisibility(View.VISIBLE);
		LP.bringToFront();

	}

	@Override
	public void onClick(View v) {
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
		// Each case swaps the visibility of two images, so the chain iv1, iv2, iv3, iv4 advances
		// one step per tap.
		case R.id.iv1:
			Im1.setVisibility(View.INVISIBLE);
			Im2.setVisibility(View.VISIBLE);
			break;
		case R.id.iv2:
			Im2.setVisibility(View.INVISIBLE);
			Im3.setVisibility(View.VISIBLE);
			break;
		case R.id.iv3:
			Im3.setVisibility(View.INVISIBLE);
			Im4.setVisibility(View.VISIBLE);
			break;
		case R.id.iv4:
			Im4.setVisibility(View.INVISIBLE);

			// The 500 ms delay lets the last image disappear before QUIZ10 opens with the
			// unchanged life.
			Handler handler = new Handler(); // with some delay pause page
			handler.postDelayed(new Runnable() {
				@Override
				public void run() { // start activity
					Intent i = new Intent("com.obvonor.apps.QUIZ10");
					i.putExtra("key", life); // life number is passed to next
												// activity
					startActivity(i);

				}
			}, 500);

			break;
		}
	}
}
