/*
 * Runs a trick-question screen where the four lettered buttons are all wrong and tapping the
 * question text itself is the answer. Lives arrive in the "key" extra. Each wrong button plays a
 * sound, flashes the warning image, takes a life and calls gameOver; at zero lives, gameOver plays
 * the game-over sound and returns to the main menu after two seconds. The question tap sets
 * leaving and passes the count on to QUIZ13. Pause, resume and exit work as the other cases in
 * onClick show.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Quiz3 extends Activity implements OnClickListener{

	ImageView aniView1;
	TextView right,question,life1,Exit1,resume;
	Button b1,b2,b3,b4;
	LinearLayout LP;
	TextView question1;
	/**
	 * Single player shared by every sound. playSound releases the old player first, and onDestroy
	 * frees the last one.
	 */
	MediaPlayer mp;
	public int life;
	/**
	 * Becomes true once the game is lost or the question is tapped. After that, answer taps are
	 * ignored.
	 */
	boolean leaving;
	ImageView gameover;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.quiz3);
		// Defaults to 0 when the extra is absent, so one wrong tap then ends the game.
		life = getIntent().getIntExtra("key",0);
		life1=(TextView)findViewById(R.id.tvLife);
		Typeface mixFont = Typeface.createFromAsset(getAssets(), "mix.ttf");
		Exit1=(TextView)findViewById(R.id.tvExit);
		Button pause=(Button)findViewById(R.id.bPause);
		resume=(TextView)findViewById(R.id.tvResume);
		LP=(LinearLayout)findViewById(R.id.llPause);
		gameover=(ImageView)findViewById(R.id.ivGameOver);
		
		question=(TextView)findViewById(R.id.tvQ);
		question1=(TextView)findViewById(R.id.tvq1);
		aniView1 = (ImageView) findViewById(R.id.imageView1);
		right=(TextView)findViewById(R.id.tvRight);
		
		
		question.setTypeface(mixFont);
		question1.setTypeface(mixFont);
		life1.setTypeface(mixFont);
		pause.setTypeface(mixFont);
		resume.setTypeface(mixFont);
		Exit1.setTypeface(mixFont);
		
		
		b1=(Button)findViewById(R.id.bA);
		b2=(Button)findViewById(R.id.bB);
		b3=(Button)findViewById(R.id.bC);
		b4=(Button)findViewById(R.id.bD);

		b1.setOnClickListener(this);
		b2.setOnClickListener(this);
		b3.setOnClickListener(this);
		b4.setOnClickListener(this);
		// The question text is registered like an answer button, and its case in onClick is the
		// only way forward.
		question.setOnClickListener(this);
		right.setOnClickListener(this);
		pause.setOnClickListener(this);
		resume.setOnClickListener(this);
		Exit1.setOnClickListener(this);
		
		life1.setText("Life Remaining: "+life);
	}
	 /**
	  * Back opens the pause panel over the quiz instead of leaving it.
	  */
	 public void onBackPressed(){
		 LP.setVisibility(View.VISIBLE);
		 LP.bringToFront();
	 }
	
	public void gameOver(int life){
        // Any count below 1 ends the game. For example, starting from 2 lives, two wrong taps
        // reach 0 and trigger this path.
        if(life<1){
        	playSound(R.raw.gameover);
        	gameover.setVisibility(View.VISIBLE);
        	leaving = true;
        	Handler handler = new Handler();
    		handler.postDelayed(new Runnable() {
    			public void run() {
    			Intent g=new Intent("com.obvonor.apps.MAINMENU");
    				g.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    				startActivity(g);
    			}
    		},2000);
        }
    }
	
	@Override
	protected void onDestroy() {
		if (mp!=null){
			mp.release();
		}
		super.onDestroy();
	}

	/**
	 * Replacing the player stops the previous sound, so the game-over sound cuts off the
	 * wrong-answer sound played just before it.
	 */
	public void playSound(int input){
		if (mp!=null){
			mp.reset();
			mp.release();
		}
		mp=MediaPlayer.create(this, input);
		mp.start();
	}

	@Override
	public void onClick(View v) {
		// Once the next screen or the main menu is on its way, answers no longer count.
		if (leaving && v.getId() != R.id.bPause && v.getId() != R.id.tvResume && v.getId() != R.id.tvExit)
			return;
		switch(v.getId()){
		
		 case R.id.tvExit:
				Intent t=new Intent("com.obvonor.apps.MAINMENU");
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
			playSound(R.raw.wrongmusic);
			aniView1.setVisibility(View.VISIBLE);
			// The warning fades in over 1000 ms, then after() starts a 1000 ms fade-out from the
			// alpha reached, which is 1.
			ObjectAnimator fadeIn1 = ObjectAnimator.ofFloat(aniView1, "alpha", 0f, 1f);

				fadeIn1.setDuration(1000);
			 ObjectAnimator fadeOut1= ObjectAnimator.ofFloat(aniView1, "alpha", 0f);

			 fadeOut1.setDuration(1000);
			 AnimatorSet animatorSet1 = new AnimatorSet();
				animatorSet1.play(fadeOut1).after(fadeIn1);
				animatorSet1.start();
			life--;
			life1.setText("Life Remaining: "+life);
			gameOver(life);
			
			break;
		case R.id.bB:
			playSound(R.raw.wrongmusic);
			aniView1.setVisibility(View.VISIBLE);
			
			ObjectAnimator fadeIn2 = ObjectAnimator.ofFloat(aniView1, "alpha", 0f, 1f);

				fadeIn2.setDuration(1000);
			 ObjectAnimator fadeOut2= ObjectAnimator.ofFloat(aniView1, "alpha", 0f);

			 fadeOut2.setDuration(1000);
			 AnimatorSet animatorSet2 = new AnimatorSet();
				animatorSet2.play(fadeOut2).after(fadeIn2);
				animatorSet2.start();
			life--;
			life1.setText("Life Remaining: "+life);
		gameOver(life);
			break;
		case R.id.bC:
			playSound(R.raw.wrongmusic);
			aniView1.setVisibility(View.VISIBLE);
			
			ObjectAnimator fadeIn3 = ObjectAnimator.ofFloat(aniView1, "alpha", 0f, 1f);

				fadeIn3.setDuration(1000);
			 ObjectAnimator fadeOut3= ObjectAnimator.ofFloat(aniView1, "alpha", 0f);

			 fadeOut3.setDuration(1000);
			 
			 AnimatorSet animatorSet3 = new AnimatorSet();
				animatorSet3.play(fadeOut3).after(fadeIn3);
				animatorSet3.start();
			life--;
			life1.setText("Life Remaining: "+life);
		gameOver(life);
			break;
		case R.id.bD:
			playSound(R.raw.wrongmusic);
			aniView1.setVisibility(View.VISIBLE);
			ObjectAnimator fadeIn4 = ObjectAnimator.ofFloat(aniView1, "alpha", 0f, 1f);

			fadeIn4.setDuration(1000);
		 ObjectAnimator fadeOut4= ObjectAnimator.ofFloat(aniView1, "alpha", 0f);

		 // This answer keeps the warning longer: 1000 ms in plus 2500 ms out gives 3.5 s in all.
		 fadeOut4.setDuration(2500);
		 AnimatorSet animatorSet4 = new AnimatorSet();
			animatorSet4.play(fadeOut4).after(fadeIn4);
			animatorSet4.start();
		life--;
		life1.setText("Life Remaining: "+life);
	gameOver(life);
			break;
		case R.id.tvQ:
			// The 500 ms delay lets the sound begin before QUIZ13 opens with the current life
			// count.
			playSound(R.raw.correct);
			leaving = true;
			Handler handler1 = new Handler();
			handler1.postDelayed(new Runnable() {
				public void run() {
					Intent i = new Intent("com.obvonor.apps.QUIZ13");
					i.putExtra("key", life);
					startActivity(i);
				}
			}, 500);
			
			break;
			
		
		}
		
	}

}
