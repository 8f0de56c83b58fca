/*
 * Runs one quiz question with four buttons. The third button advances to the next question screen
 * after 500 ms. Each of the other buttons costs a life and plays a fade-in, slide and fade-out of
 * an image and a label. Lives arrive in the starting intent under "key" and go on to the next
 * screen the same way. onClick routes all taps, playSound holds at most one MediaPlayer in mp, and
 * gameOver shows the game-over image and returns to the main menu after 4000 ms once lives fall
 * below one. The leaving flag, set by both the correct path and gameOver, blocks later answer taps
 * while pause, resume and exit still work.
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

public class Quiz11 extends Activity implements View.OnClickListener {

    TextView life1;
    TextView question1;
    TextView wrong;
    Button b1,b2,b3,b4;
    MediaPlayer mp;
    TextView Exit1;
    TextView resume;
    /**
     * Image animated together with the wrong label on each wrong answer.
     */
    ImageView aniView1;
    public int life;
    /**
     * Never cleared in this class, so once a screen change is scheduled it stays set for the rest
     * of this activity.
     */
    boolean leaving;
    ImageView gameover;
    LinearLayout LP;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.quiz11);

        // Defaults to 0 when the extra is missing, in which case the first wrong tap ends the run.
        life = getIntent().getIntExtra("key", 0);

        life1=(TextView)findViewById(R.id.tvLife);


        // Both fonts load from the app's assets. A missing file makes createFromAsset throw, so
        // onCreate fails.
        Typeface mixFont = Typeface.createFromAsset(getAssets(), "mix.ttf");
        Typeface goodDogFont = Typeface.createFromAsset(getAssets(), "GoodDog.otf");

        Exit1=(TextView)findViewById(R.id.tvExit);
        Button pause=(Button)findViewById(R.id.bPause);
        resume=(TextView)findViewById(R.id.tvResume);
        LP=(LinearLayout)findViewById(R.id.llPause);
        gameover=(ImageView)findViewById(R.id.ivGameOver);
        wrong=(TextView)findViewById(R.id.tvWrong);
        wrong.setTypeface(goodDogFont);


        question1=(TextView)findViewById(R.id.tvq1);
        question1.setTypeface(mixFont);
        life1.setTypeface(mixFont);
        pause.setTypeface(mixFont);
        resume.setTypeface(mixFont);
        Exit1.setTypeface(mixFont);


        aniView1=(ImageView)findViewById(R.id.imageView1);

        b1=(Button)findViewById(R.id.bA);
        b2=(Button)findViewById(R.id.bB);
        b3=(Button)findViewById(R.id.bC);
        b4=(Button)findViewById(R.id.bD);

        // Alpha 170 out of 255 leaves each answer button's background about two-thirds opaque.
        b1.getBackground().setAlpha(170);
        b2.getBackground().setAlpha(170);
        b3.getBackground().setAlpha(170);
        b4.getBackground().setAlpha(170);

        b1.setOnClickListener(this);
        b2.setOnClickListener(this);
        b3.setOnClickListener(this);
        b4.setOnClickListener(this);
        pause.setOnClickListener(this);
        resume.setOnClickListener(this);
        Exit1.setOnClickListener(this);


        life1.setText("Life Remaining: "+life);
    }

    /**
     * Back opens the pause overlay instead of finishing the activity.
     */
    public void onBackPressed(){
        LP.setVisibility(View.VISIBLE);
        LP.bringToFront();
    }

    /**
     * Any count below one ends the run: with 1 life, one wrong tap leaves 0 and shows the
     * game-over image.
     */
    public void gameOver(int life){
        if (life<1){
            playSound(R.raw.gameover);
            gameover.setVisibility(View.VISIBLE);
            leaving = true;
            Handler handler = new Handler();
            // The 4000 ms delay outlasts the 3000 ms wrong-answer animation started by the same
            // tap, so that animation finishes before the main menu opens.
            handler.postDelayed(new Runnable() {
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
        if (mp!=null){
            mp.release();
        }
        super.onDestroy();
    }

    /**
     * Stops and frees the previous player before making a new one, so only the latest sound plays
     * and only one player is held.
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
    public void onClick(final View v) {
        // Once the next screen or the main menu is on its way, answers no longer count.
        if (leaving && v.getId() != R.id.bPause && v.getId() != R.id.tvResume && v.getId() != R.id.tvExit)
            return;
        switch (v.getId()) {
            // Exit passes the leaving guard, so the player can quit even while a screen change is
            // pending.
            case R.id.tvExit:
                Intent t = new Intent("com.obvonor.apps.MAINMENU");
                t.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(t);
                break;


            case R.id.bA:
                // Each wrong-answer case first makes both views visible, because alpha animations
                // alone cannot show a view whose visibility is not VISIBLE.
                playSound(R.raw.wrongmusic);
                aniView1.setVisibility(View.VISIBLE);
                wrong.setVisibility(View.VISIBLE);
                // New animators are built on each tap, so a repeat tap restarts the effect from
                // alpha 0.
                ObjectAnimator fadeIn2 = ObjectAnimator.ofFloat(wrong, "alpha", 0f, 1f);
                fadeIn2.setDuration(2000);
                ObjectAnimator fadeIn21 = ObjectAnimator.ofFloat(aniView1, "alpha", 0f, 1f);
                fadeIn21.setDuration(2000);
                // With only one value, the animator runs from the view's current alpha down to 0.
                // After the effect, the views stay VISIBLE but fully transparent.
                ObjectAnimator fadeOut2 = ObjectAnimator.ofFloat(aniView1, "alpha", 0f);
                fadeOut2.setDuration(1000);
                ObjectAnimator fadeOut21 = ObjectAnimator.ofFloat(wrong, "alpha", 0f);
                fadeOut21.setDuration(1000);
                // translationY from 15 to 0 starts the image 15 pixels lower and slides it up to
                // its laid-out place.
                ObjectAnimator mover2 = ObjectAnimator.ofFloat(aniView1, "translationY", 15f, 0);
                mover2.setDuration(2000);
                AnimatorSet animatorSet2 = new AnimatorSet();
                // The two fade-ins and the slide have no order among themselves, so all three
                // start together and run 2000 ms. Both fade-outs wait for all three and then run
                // 1000 ms, about 3000 ms in all.
                animatorSet2.play(fadeOut2).with(fadeOut21).after(fadeIn2).after(fadeIn21).after(mover2);
                animatorSet2.start();
                // The life is taken at once rather than when the animation ends, so the label and
                // gameOver see the new count immediately.
                life--;
                life1.setText("Life Remaining: "+life);
                gameOver(life);
                break;

            // Same wrong-answer effect as bA, built from its own set of animators.
            case R.id.bB:
                playSound(R.raw.wrongmusic);
                aniView1.setVisibility(View.VISIBLE);
                wrong.setVisibility(View.VISIBLE);
                ObjectAnimator fadeIn = ObjectAnimator.ofFloat(wrong, "alpha", 0f, 1f);
                fadeIn.setDuration(2000);
                ObjectAnimator fadeIn01 = ObjectAnimator.ofFloat(aniView1, "alpha", 0f, 1f);
                fadeIn01.setDuration(2000);
                ObjectAnimator fadeOut = ObjectAnimator.ofFloat(aniView1, "alpha", 0f);
                fadeOut.setDuration(1000);
                ObjectAnimator fadeOut11 = ObjectAnimator.ofFloat(wrong, "alpha", 0f);
                fadeOut11.setDuration(1000);
                ObjectAnimator mover = ObjectAnimator.ofFloat(aniView1, "translationY", 15f, 0);
                mover.setDuration(2000);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(fadeOut).with(fadeOut11).after(fadeIn).after(fadeIn01).after(mover);
                animatorSet.start();
                life--;
                life1.setText("Life Remaining: "+life);
                gameOver(life);
                break;

            case R.id.bC:
                playSound(R.raw.correct);
                // Setting leaving before the 500 ms wait stops extra taps from costing lives or
                // queueing more screen starts.
                leaving = true;
                Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Intent i = new Intent("com.obvonor.apps.QUIZ12");
                        // Read inside the Runnable, so it sends the count as it stands when the
                        // timer fires.
                        i.putExtra("key",life);
                        startActivity(i);

                    }
                }, 500);

                break;

            // Same wrong-answer effect as bA and bB, again with new animators and a life taken
            // straight away.
            case R.id.bD:
                playSound(R.raw.wrongmusic);
                aniView1.setVisibility(View.VISIBLE);
                wrong.setVisibility(View.VISIBLE);
                ObjectAnimator fadeIn1 = ObjectAnimator.ofFloat(wrong, "alpha", 0f, 1f);
                fadeIn1.setDuration(2000);
                ObjectAnimator fadeIn11 = ObjectAnimator.ofFloat(aniView1, "alpha", 0f, 1f);
                fadeIn11.setDuration(2000);
                ObjectAnimator fadeOut1 = ObjectAnimator.ofFloat(aniView1, "alpha", 0f);
                fadeOut1.setDuration(1000);
                ObjectAnimator fadeOut10 = ObjectAnimator.ofFloat(wrong, "alpha", 0f);
                fadeOut10.setDuration(1000);
                ObjectAnimator mover1 = ObjectAnimator.ofFloat(aniView1, "translationY", 15f, 0);
                mover1.setDuration(2000);
                AnimatorSet animatorSet1 = new AnimatorSet();
                animatorSet1.play(fadeOut1).with(fadeOut10).after(fadeIn1).after(fadeIn11).after(mover1);
                animatorSet1.start();
                life--;
                life1.setText("Life Remaining: "+life);
                gameOver(life);
                break;

            case R.id.bPause:
                // Shows the pause overlay and raises it above the answer buttons, the same as the
                // back key.
                LP.setVisibility(View.VISIBLE);
                LP.bringToFront();
                break;

            case R.id.tvResume:
                // GONE hides the overlay and also frees the space it took in the layout.
                LP.setVisibility(View.GONE);
                break;
        }
    }
}
