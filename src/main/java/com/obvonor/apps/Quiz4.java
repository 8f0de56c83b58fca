/*
 * Runs a five-step screen where each step shows a correct button paired with a wrong one. A
 * correct tap plays a bark, hides that step's pair and reveals the next pair. The fifth correct
 * tap sets leaving and opens QUIZ8 with the life count. Each wrong tap plays a sound, costs a life
 * and calls gameOver, which at zero shows the game-over image and returns to the main menu after
 * two seconds. Lives come in through the "key" extra, and one MediaPlayer in mp serves every
 * sound.
 */
package com.obvonor.apps;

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

public class Quiz4 extends Activity implements OnClickListener{
	
	ImageView gameover;
	TextView life1,Exit1,resume,wrong,question;
	/**
	 * The cases in onClick treat bDog1 to bDog5 as the correct buttons of steps one to five, each
	 * paired with the wrong button of the same number.
	 */
	Button B1,B2,B3,B4,B5,BW1,BW2,BW3,BW4,BW5;
	LinearLayout LP;
	MediaPlayer mp;
	public int life;
	/**
	 * Set by the last correct tap or by game over. After that, taps on the step buttons are
	 * ignored.
	 */
	boolean leaving;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.quiz4);
		
		// A missing extra yields 0, so any wrong tap then ends the game.
		life = getIntent().getIntExtra("key",0);
		Typeface mixFont = Typeface.createFromAsset(getAssets(), "mix.ttf");
			// All ten step buttons use this second face; the labels and pause controls use the
			// first.
			Typeface goodDogFont =Typeface.createFromAsset(getAssets(), "GoodDog.otf");
		
		question = (TextView) findViewById(R.id.tvQ);
		question.setTypeface(mixFont);
		gameover = (ImageView) findViewById(R.id.ivGameOver);
		B1=(Button)findViewById(R.id.bDog1);
		B2=(Button)findViewById(R.id.bDog2);
		B3=(Button)findViewById(R.id.bDog3);
		B4=(Button)findViewById(R.id.bDog4);
		B5=(Button)findViewById(R.id.bDog5);
		BW1=(Button)findViewById(R.id.bDogWrong1);
		BW2=(Button)findViewById(R.id.bDogWrong2);
		BW3=(Button)findViewById(R.id.bDogWrong3);
		BW4=(Button)findViewById(R.id.bDogWrong4);
		BW5=(Button)findViewById(R.id.bDogWrong5);
		Exit1=(TextView)findViewById(R.id.tvExit);
		Button pause=(Button)findViewById(R.id.bPause);
		resume=(TextView)findViewById(R.id.tvResume);
		
		LP=(LinearLayout)findViewById(R.id.llPause);
		life1=(TextView)findViewById(R.id.tvLife);
		wrong=(TextView)findViewById(R.id.tvWrong);
		
		life1.setTypeface(mixFont);
		pause.setTypeface(mixFont);
		resume.setTypeface(mixFont);
		Exit1.setTypeface(mixFont);
		B1.setTypeface(goodDogFont);
		B2.setTypeface(goodDogFont);
		B3.setTypeface(goodDogFont);
		B4.setTypeface(goodDogFont);
		B5.setTypeface(goodDogFont);
		BW1.setTypeface(goodDogFont);
		BW2.setTypeface(goodDogFont);
		BW3.setTypeface(goodDogFont);
		BW4.setTypeface(goodDogFont);
		BW5.setTypeface(goodDogFont);
		pause.setOnClickListener(this);
		resume.setOnClickListener(this);
		Exit1.setOnClickListener(this);
		B1.setOnClickListener(this);
		B2.setOnClickListener(this);
		B3.setOnClickListener(this);
		B4.setOnClickListener(this);
		B5.setOnClickListener(this);
		BW1.setOnClickListener(this);
		BW2.setOnClickListener(this);
		BW3.setOnClickListener(this);
		BW4.setOnClickListener(this);
		BW5.setOnClickListener(this);
		life1.setText("Life Remaining: "+life);

	}
	 /**
	  * Back shows the pause panel rather than finishing the screen.
	  */
	 public void onBackPressed(){
		 LP.setVisibility(View.VISIBLE);
		 LP.bringToFront();
	 }
	
	@Override
	protected void onDestroy() {
		if (mp!=null){
			mp.release();
		}
		super.onDestroy();
	}

	/**
	 * The old player is reset and released before a new one is created, so only one player is ever
	 * held.
	 */
	public void playSound(int input){
		if (mp!=null){
			mp.reset();
			mp.release();
		}
		mp=MediaPlayer.create(this, input);
		mp.start();
	}
	public void gameOver(int life){
        // With 3 lives, three wrong taps take the count to 2, 1 and 0; only the third tap starts
        // the game-over path.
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
		// Each correct tap hides its own pair and reveals the next, so the steps are met in order;
		// bDog1 leads to pair 2.
		case R.id.bDog1:
			playSound(R.raw.dogbark);
			B1.setVisibility(View.INVISIBLE);
			BW1.setVisibility(View.INVISIBLE);
			B2.setVisibility(View.VISIBLE);
			BW2.setVisibility(View.VISIBLE);
			break;
			
		case R.id.bDog2:
			playSound(R.raw.dogbark);
			B2.setVisibility(View.INVISIBLE);
			BW2.setVisibility(View.INVISIBLE);
			B3.setVisibility(View.VISIBLE);
			BW3.setVisibility(View.VISIBLE);
			break;
			
		case R.id.bDog3:
			playSound(R.raw.dogbark);
			B3.setVisibility(View.INVISIBLE);
			BW3.setVisibility(View.INVISIBLE);
			B4.setVisibility(View.VISIBLE);
			BW4.setVisibility(View.VISIBLE);
			break;
			
		case R.id.bDog4:
			playSound(R.raw.dogbark);
			B4.setVisibility(View.INVISIBLE);
			BW4.setVisibility(View.INVISIBLE);
			B5.setVisibility(View.VISIBLE);
			BW5.setVisibility(View.VISIBLE);
			break;
			
		case R.id.bDog5:
			playSound(R.raw.dogbark);
			// leaving is set before the 200 ms delay, so taps during the switch cannot change life
			// before QUIZ8 reads it.
			leaving = true;
			Handler handler1 = new Handler();
			handler1.postDelayed(new Runnable() {
				public void run() {
					Intent i = new Intent("com.obvonor.apps.QUIZ8");
					i.putExtra("key", life);
					startActivity(i);
				}
			}, 200);
			break;
			
		// Wrong buttons stay visible after a tap, so tapping one again costs another life.
		case R.id.bDogWrong1:
			playSound(R.raw.wrongmusic);
			life--;
			life1.setText("Life Remaining: "+life);
			gameOver(life);
			break;
		case R.id.bDogWrong2:
			playSound(R.raw.wrongmusic);
			life--;
			life1.setText("Life Remaining: "+life);
			gameOver(life);
			break;
		case R.id.bDogWrong3:
			playSound(R.raw.wrongmusic);
			life--;
			life1.setText("Life Remaining: "+life);
			gameOver(life);
			break;
		case R.id.bDogWrong4:
			playSound(R.raw.wrongmusic);
			life--;
			life1.setText("Life Remaining: "+life);
			gameOver(life);
			break;
		// The fifth wrong button costs a life just like the other four.
		case R.id.bDogWrong5:
			playSound(R.raw.wrongmusic);
			life--;
			life1.setText("Life Remaining: "+life);
			gameOver(life);
			break;

		}
		
	}
}
