/*
 * Runs a quiz screen where all four lettered buttons cost a life. Tapping the tvq1 text plays the
 * correct sound and opens the legend screen after 500 ms. Lives arrive in the starting intent
 * under "key". Each wrong tap plays a sound, takes a life, refreshes the label and lets gameOver
 * send the player to the main menu after 2000 ms once lives fall below one. playSound keeps one
 * MediaPlayer in mp, released on destroy, and the leaving flag set by either exit path blocks
 * further answer taps while pause, resume and exit still respond.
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

public class Quiz12 extends Activity implements View.OnClickListener {

    TextView life1;
    TextView question,question1,right;
    Button b1,b2,b3,b4;
    MediaPlayer mp;
    TextView Exit1;
    TextView resume;
    public int life;
    boolean leaving;
    ImageView gameover;
    LinearLayout LP;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.quiz12);

        // Defaults to 0 without the extra, so any first wrong tap ends the run.
        life = getIntent().getIntExtra("key", 0);

        life1=(TextView)findViewById(R.id.tvLife);

        Typeface mixFont = Typeface.createFromAsset(getAssets(), "mix.ttf");

        Exit1=(TextView)findViewById(R.id.tvExit);
        Button pause=(Button)findViewById(R.id.bPause);
        resume=(TextView)findViewById(R.id.tvResume);
        LP=(LinearLayout)findViewById(R.id.llPause);
        gameover=(ImageView)findViewById(R.id.ivGameOver);


        question=(TextView)findViewById(R.id.tvQ);
        question1=(TextView)findViewById(R.id.tvq1);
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

        // The question text itself is clickable, and tapping tvq1 is how this question is answered
        // correctly.
        question1.setOnClickListener(this);
        right.setOnClickListener(this);
        pause.setOnClickListener(this);
        resume.setOnClickListener(this);
        Exit1.setOnClickListener(this);


        life1.setText("Life Remaining: "+life);

    }

    /**
     * Back opens the pause overlay and keeps the player on this screen.
     */
    public void onBackPressed(){
        LP.setVisibility(View.VISIBLE);
        LP.bringToFront();
    }

    public void gameOver(int life){
        // With 2 lives, two wrong taps give 1 and then 0, and only the second shows the game-over
        // image and schedules the menu.
        if (life<1){
            playSound(R.raw.gameover);
            gameover.setVisibility(View.VISIBLE);
            leaving = true;
            Handler handler = new Handler();
            // Runs on the UI thread 2000 ms later. CLEAR_TOP then finishes the screens stacked
            // above an existing main menu.
            handler.postDelayed(new Runnable() {
                public void run() {
                    Intent g = new Intent("com.obvonor.apps.MAINMENU");
                    g.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(g);
                }
            }, 2000);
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
     * Releases any earlier player before creating the next one, so only one sound plays at a time.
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
        switch (v.getId()) {
            case R.id.tvExit:
                Intent t = new Intent("com.obvonor.apps.MAINMENU");
                t.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(t);
                break;


            // Each lettered button costs a life, and none of them moves the player forward.
            case R.id.bA:
                playSound(R.raw.wrongmusic);
                life--;
                life1.setText("Life Remaining: "+life);
                gameOver(life);
                break;

            case R.id.bB:
                playSound(R.raw.wrongmusic);
                life--;
                life1.setText("Life Remaining: "+life);
                gameOver(life);
                break;

            case R.id.bC:
                playSound(R.raw.wrongmusic);
                life--;
                life1.setText("Life Remaining: "+life);
                gameOver(life);
                break;

            case R.id.bD:
                playSound(R.raw.wrongmusic);
                life--;
                life1.setText("Life Remaining: " + life);
                gameOver(life);
                break;

            case R.id.tvq1:
                playSound(R.raw.correct);
                // Raised before the 500 ms wait, so further answer taps in that gap are ignored.
                leaving = true;
                Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // This intent carries no "key" extra and no CLEAR_TOP flag, so the life
                        // count does not go with it.
                        Intent i = new Intent("com.obvonor.apps.FLEGEND");
                        startActivity(i);
                    }
                }, 500);

                break;

            case R.id.bPause:
                // Pause shows the overlay above the question, like the back key.
                LP.setVisibility(View.VISIBLE);
                LP.bringToFront();
                break;

            case R.id.tvResume:
                // Resume removes the overlay from layout with GONE.
                LP.setVisibility(View.GONE);
                break;
        }
    }
}
