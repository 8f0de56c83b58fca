/*
 * Runs one quiz screen with four picture answers, where the girl image is the only correct choice.
 * onCreate reads the lives from the intent's "key" extra, routes every picture and pause control
 * to onClick, and shows the count. A wrong picture plays a sound, runs a warning animation, takes
 * one life and asks gameOver whether the game has ended. The correct picture passes the count on
 * to the QUIZ3 screen. Once a win or a loss sets leaving, further answers are ignored.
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

public class Quiz2 extends Activity implements OnClickListener {

	ImageView aniView1,  happy,alone,gameover;
	TextView wrong,question,life1,Exit1,resume;
	ImageView girl;
	ImageView  football;
	ImageView food;
	ImageView money;
	LinearLayout LP;
	
	/**
	 * The only live player. playSound releases the previous player before creating the next, so a
	 * new sound cuts off the last one.
	 */
	MediaPlayer mp;
	/**
	 * Lives carried between screens through the intent extra "key"; each wrong answer lowers it by
	 * one.
	 */
	public int life;
	/**
	 * Becomes true when a correct answer or game over schedules a screen change. After that,
	 * onClick only honours pause, resume and exit.
	 */
	boolean leaving;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title must be removed before setContentView, because window features cannot be
		// requested once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.quiz2);
		// A missing extra gives 0, so the first wrong answer drops life to -1 and ends the game at
		// once.
		life = getIntent().getIntExtra("key",0);
		Typeface handwritingFont = Typeface.createFromAsset(getAssets(), "RujisHandwritingFont.ttf");
		Typeface mixFont = Typeface.createFromAsset(getAssets(), "mix.ttf");
		
		question=(TextView)findViewById(R.id.tvQ);
		question.setTypeface(mixFont);
		gameover=(ImageView)findViewById(R.id.ivGameOver);
		Exit1=(TextView)findViewById(R.id.tvExit);
		Button pause=(Button)findViewById(R.id.bPause);
		resume=(TextView)findViewById(R.id.tvResume);
		LP=(LinearLayout)findViewById(R.id.llPause);
		aniView1 = (ImageView) findViewById(R.id.imageView1);
		alone= (ImageView) findViewById(R.id.ivAlone);
		happy= (ImageView) findViewById(R.id.ivHappy);
		
		girl=(ImageView)findViewById(R.id.imageGirl);
		football=(ImageView)findViewById(R.id.imageFootball);
		food=(ImageView)findViewById(R.id.imageFood);
		money=(ImageView)findViewById(R.id.imageMoney);
		life1=(TextView)findViewById(R.id.tvLife);
		wrong=(TextView)findViewById(R.id.tvWrong);
		
		life1.setTypeface(mixFont);
		wrong.setTypeface(handwritingFont);
		pause.setTypeface(mixFont);
		resume.setTypeface(mixFont);
		Exit1.setTypeface(mixFont);
		
		girl.setOnClickListener(this);
		football.setOnClickListener(this);
		food.setOnClickListener(this);
		money.setOnClickListener(this);
		pause.setOnClickListener(this);
		resume.setOnClickListener(this);
		Exit1.setOnClickListener(this);
		
		life1.setText("Life Remaining: "+life);
	}
	 /**
	  * Back does not close the screen; it opens the pause panel instead. bringToFront keeps the
	  * panel drawn above the picture views.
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
	 * Resetting and releasing the old player first frees its resources; without it every tap would
	 * leave another MediaPlayer alive.
	 */
	public void playSound(int input){
		if (mp!=null){
			mp.reset();
			mp.release();
		}
		mp=MediaPlayer.create(this, input);
		mp.start();
	}
	/**
	 * Trace: with life 1, a wrong answer leaves 0, which is below 1. The game-over sound then
	 * replaces the wrong-answer sound and the game-over image appears. Two seconds later the main
	 * menu opens with FLAG_ACTIVITY_CLEAR_TOP, which closes the screens stacked above it if it is
	 * already in the task.
	 */
	public void gameOver(int life){
        if(life<1 ){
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
		// Pause, resume and exit share this handler with the answers, so they still work after
		// leaving is set.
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
		case R.id.imageFootball:
			 playSound(R.raw.wrongmusic);
			aniView1.setVisibility(View.VISIBLE);
			 wrong.setVisibility(View.VISIBLE);  
			 // The set below runs both fade-ins and the 15-pixel upward slide together for 2000
			 // ms. Each after() call adds its own dependency, so the 1000 ms fade-outs start only
			 // when all three have ended, about 3 s in all.
			 ObjectAnimator fadeIn = ObjectAnimator.ofFloat(wrong, "alpha",0f, 1f);  
			 fadeIn.setDuration(2000);  
			 ObjectAnimator fadeIn0 = ObjectAnimator.ofFloat(aniView1, "alpha",0f, 1f);  
			 fadeIn0.setDuration(2000);  
			 
			 // Given a single value, the animator starts from the view's alpha at that moment,
			 // which is 1 after the fade-in.
			 ObjectAnimator fadeOut = ObjectAnimator.ofFloat(aniView1, "alpha", 0f);

			 	fadeOut.setDuration(1000);
			 ObjectAnimator fadeOut11 = ObjectAnimator.ofFloat(wrong, "alpha", 0f);

			 	fadeOut11.setDuration(1000);
	        
	        ObjectAnimator mover = 
	        		  ObjectAnimator.ofFloat(aniView1, "translationY", 15f, 0f);
	        			mover.setDuration(2000);
	        AnimatorSet animatorSet = new AnimatorSet();
	        animatorSet.play(fadeOut).with(fadeOut11).after(fadeIn).after(fadeIn0).after(mover);
	
	        animatorSet.start();
	        
	        // The life is taken at the tap, not when the animation ends, so the label and the
	        // gameOver check see the new count at once.
	        life--;
	        life1.setText("Life Remaining: "+life);
	       gameOver(life);
				break;
		case R.id.imageFood:
			 playSound(R.raw.wrongmusic);
			 aniView1.setVisibility(View.VISIBLE);
			 wrong.setVisibility(View.VISIBLE);  
			 
			 ObjectAnimator fadeIn2 = ObjectAnimator.ofFloat(wrong, "alpha",0f, 1f);  
			 fadeIn2.setDuration(2000);  
			 ObjectAnimator fadeIn21 = ObjectAnimator.ofFloat(aniView1, "alpha",0f, 1f);  
			 fadeIn21.setDuration(2000);  
			 
			 ObjectAnimator fadeOut2 = ObjectAnimator.ofFloat(aniView1, "alpha", 0f);
			 fadeOut2.setDuration(1000);
			 ObjectAnimator fadeOut21 = ObjectAnimator.ofFloat(wrong, "alpha", 0f);
			 fadeOut21.setDuration(1000);
	        
	        ObjectAnimator mover2 = 
	        		  ObjectAnimator.ofFloat(aniView1, "translationY", 15f, 0f);
	        			mover2.setDuration(2000);
	        AnimatorSet animatorSet2 = new AnimatorSet();
	        animatorSet2.play(fadeOut2).with(fadeOut21).after(fadeIn2).after(fadeIn21).after(mover2);
	        animatorSet2.start();
	        
	        life--;
	         life1.setText("Life Remaining: "+life);
	       gameOver(life);
				break;
		case R.id.imageGirl:
			 // The correct answer sets leaving right away, so taps during the 2.3 s transition
			 // cannot cost lives.
			 playSound(R.raw.correct);
			leaving = true;
			aniView1.setVisibility(View.INVISIBLE);
			happy.setVisibility(View.VISIBLE);
			 ObjectAnimator fadeOut3= ObjectAnimator.ofFloat(alone, "alpha", 0f);
			 	fadeOut3.setDuration(1000);
			 	
			 	// The 1000 ms fade-out of the lonely image and the 3000 ms fade-in of the happy
			 	// image start together.
			 	ObjectAnimator fadeIn3 = ObjectAnimator.ofFloat(happy, "alpha",0f, 1f);  
				 fadeIn3.setDuration(3000);
			 	
			 	
			 	AnimatorSet animatorSet3 = new AnimatorSet();
				animatorSet3.play(fadeOut3).with(fadeIn3);
				animatorSet3.start();
				
				 Handler handler3 = new Handler();
					// life is read when the runnable fires, but leaving blocks any change in
					// between. QUIZ3 therefore receives the count as it was at the tap.
					handler3.postDelayed(new Runnable() {
						public void run() {
							Intent i = new Intent("com.obvonor.apps.QUIZ3");
							i.putExtra("key", life);
							startActivity(i);
						}
					}, 2300);
				break;
		// Same warning sequence and life cost as the football and food cases.
		case R.id.imageMoney:
			 playSound(R.raw.wrongmusic);
			 aniView1.setVisibility(View.VISIBLE);
			 wrong.setVisibility(View.VISIBLE);  
			 
			 ObjectAnimator fadeIn1 = ObjectAnimator.ofFloat(wrong, "alpha",0f, 1f);  
			 fadeIn1.setDuration(2000);  
			 ObjectAnimator fadeIn11 = ObjectAnimator.ofFloat(aniView1, "alpha",0f, 1f);  
			 fadeIn11.setDuration(2000);  
			 
			 ObjectAnimator fadeOut1 = ObjectAnimator.ofFloat(aniView1, "alpha", 0f);
			 	fadeOut1.setDuration(1000);
			 ObjectAnimator fadeOut10 = ObjectAnimator.ofFloat(wrong, "alpha", 0f);
			 	fadeOut10.setDuration(1000);
	        
	        ObjectAnimator mover1 = 
	        		  ObjectAnimator.ofFloat(aniView1, "translationY", 15f, 0f);
	        			mover1.setDuration(2000);
	        AnimatorSet animatorSet1 = new AnimatorSet();
	        animatorSet1.play(fadeOut1).with(fadeOut10).after(fadeIn1).after(fadeIn11).after(mover1);
	        animatorSet1.start();
	        
	        life--;
	         life1.setText("Life Remaining: "+life);
	       gameOver(life);
				break;
				
		}
		
	}
}
