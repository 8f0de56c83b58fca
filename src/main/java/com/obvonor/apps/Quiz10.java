/*
 * Runs one quiz question screen. The lives count arrives in the starting intent under "key".
 * Tapping the third of the four choices carries the count on to the next screen, and tapping any
 * other choice costs a life. onClick routes every tap, playSound keeps at most one MediaPlayer in
 * mp, and gameOver ends the run once lives drop below one. The leaving flag is shared by the
 * correct-answer path and gameOver, so later choice taps do nothing, while the pause overlay can
 * still be opened, closed or used to quit to the main menu.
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

public class Quiz10 extends Activity implements View.OnClickListener {

    TextView question;
    TextView TV1, TV2, TV3, TV4,Exit1;
    TextView life1;
    TextView resume;
    TextView wrong;
    /**
     * Lives left. It is read once in onCreate and lowered by each wrong choice, so it can reach
     * zero or go below it before the menu appears.
     */
    public int life;
    /**
     * Set when a correct answer or game over schedules a screen change. Nothing in this class
     * clears it, so it stays true while this activity lives.
     */
    boolean leaving;
    ImageView gameover;
    /**
     * The one player currently held. It is replaced on each playSound call and released in
     * onDestroy.
     */
    MediaPlayer mp;
    LinearLayout LP;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features can only be requested before the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.quiz10);

        // With no "key" extra the count defaults to 0, so the first wrong choice takes it to -1
        // and gameOver fires at once.
        life = getIntent().getIntExtra("key", 0);



        Typeface mixFont = Typeface.createFromAsset(getAssets(), "mix.ttf");
        Typeface goodDogFont = Typeface.createFromAsset(getAssets(), "GoodDog.otf");

        question=(TextView)findViewById(R.id.tvQ);
        question.setTypeface(mixFont);

        gameover=(ImageView)findViewById(R.id.ivGameOver);

        TV1=(TextView)findViewById(R.id.tvNumber1);
        TV2=(TextView)findViewById(R.id.tvNumber2);
        TV3=(TextView)findViewById(R.id.tvNumber3);
        TV4=(TextView)findViewById(R.id.tvNumber4);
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

        life1.setText("Life Remaining: "+life);

    }

    /**
     * Back does not leave the screen. It opens the pause overlay instead, so the player quits only
     * through the exit item.
     */
    public void onBackPressed(){
        LP.setVisibility(View.VISIBLE);
        // bringToFront moves the overlay last among its parent's children, so it draws over the
        // question and choices.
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
     * Resets and releases the previous player before creating the next one, so rapid taps cut the
     * earlier sound off instead of stacking players.
     */
    public void playSound(int input){
        if (mp!=null){
            mp.reset();
            mp.release();
        }
        mp=MediaPlayer.create(this, input);
        mp.start();
    }

    public void gameOver(int life) {
        // Fires on any count below one. With 1 life, a wrong tap leaves 0 and ends the run; with 3
        // lives it leaves 2 and play goes on.
        if(life<1) {
            playSound(R.raw.gameover);
            gameover.setVisibility(View.VISIBLE);
            leaving = true;
            // A Handler made here posts to the UI thread's looper, so the Runnable starts the menu
            // on the main thread 2000 ms later, while the game-over image shows.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    Intent g = new Intent("com.obvonor.apps.MAINMENU");
                    // CLEAR_TOP finishes the activities above an existing main menu instead of
                    // stacking a new menu on top of the quiz screens.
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



        case R.id.tvNumber1:
            // Wrong choice: the sound plays, one life is taken, the label is refreshed, and then
            // gameOver decides whether the run ends.
            playSound(R.raw.wrongmusic);
            life--;
                life1.setText("Life Remaining: "+life);
                gameOver(life);
            break;

        case R.id.tvNumber2:
            playSound(R.raw.wrongmusic);
            life--;
            life1.setText("Life Remaining: "+life);
            gameOver(life);
            break;

        case R.id.tvNumber3:
            playSound(R.raw.correct);
            // Raising leaving first stops further taps from counting during the 700 ms before the
            // next screen starts.
            leaving = true;
            Handler handler=new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    Intent i = new Intent("com.obvonor.apps.QUIZ2");
                    // The count, unchanged by a correct answer, travels on under the same "key"
                    // extra this screen read.
                    i.putExtra("key",life);
                    startActivity(i);
                }
            }, 700);

            break;

        case R.id.tvNumber4:
            playSound(R.raw.wrongmusic);
            life--;
                life1.setText("Life Remaining: "+life);
                gameOver(life);
            break;

        case R.id.bPause:
            LP.setVisibility(View.VISIBLE);
            LP.bringToFront();
            break;

        case R.id.tvResume:
            LP.setVisibility(View.GONE);
            break;
        }
    }

}
