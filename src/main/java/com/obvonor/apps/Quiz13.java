/*
 * Shows a screen with one tappable image. Tapping it hides that image, plays a scream, reveals a
 * second image and, after 2200 ms, starts the QUIZ7 screen with the lives count unchanged. Lives
 * arrive under the "key" intent extra and are only displayed here. The pause button, resume, exit
 * and the back key use the same overlay handling as the quiz screens, and playSound keeps one
 * MediaPlayer in mp until onDestroy releases it.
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

public class Quiz13 extends Activity implements View.OnClickListener {
    TextView question;
    ImageView scary,Im1;
    LinearLayout LP;
    MediaPlayer mp;
    TextView Exit1;
    Button pause;
    TextView resume;
    public int life;
    TextView life1;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.quiz13);

        // Defaults to 0 when the extra is absent. This screen never changes the count and only
        // passes it on.
        life = getIntent().getIntExtra("key", 0);



        Typeface mixFont = Typeface.createFromAsset(getAssets(), "mix.ttf");

        question=(TextView)findViewById(R.id.tvQ);

        question.setTypeface(mixFont);


        Exit1=(TextView)findViewById(R.id.tvExit);
        pause=(Button)findViewById(R.id.bPause);
        resume=(TextView)findViewById(R.id.tvResume);
        LP=(LinearLayout)findViewById(R.id.llPause);
        scary=(ImageView)findViewById(R.id.imageView1);

        life1=(TextView)findViewById(R.id.tvLife);



        life1.setTypeface(mixFont);
        pause.setTypeface(mixFont);
        resume.setTypeface(mixFont);
        Exit1.setTypeface(mixFont);

        Im1=(ImageView)findViewById(R.id.iv1);
        Im1.setOnClickListener(this);
        pause.setOnClickListener(this);
        resume.setOnClickListener(this);
        Exit1.setOnClickListener(this);


        life1.setText("Life Remaining: "+life);

    }

    /**
     * Back opens the pause overlay rather than leaving the screen.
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
     * Releases the previous player before creating a new one, so at most one is held.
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
        switch (v.getId()) {

            case R.id.tvExit:
                Intent t = new Intent("com.obvonor.apps.MAINMENU");
                // CLEAR_TOP finishes the activities above an existing main menu rather than
                // stacking a new menu.
                t.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(t);
                break;

            case R.id.iv1:
                // Hiding the tapped image first keeps it from taking a second tap, since an
                // INVISIBLE view receives no clicks. This screen has no leaving flag to do that
                // job.
                Im1.setVisibility(View.INVISIBLE);
                playSound(R.raw.scream);
                scary.setVisibility(View.VISIBLE);
                Handler handler=new Handler();
                // The posted Runnable runs on the UI thread, and the second image stays up for
                // 2200 ms before the next screen starts.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Intent i = new Intent("com.obvonor.apps.QUIZ7");
                        // Passes the count on under the same "key" extra this screen read.
                        i.putExtra("key",life);
                        startActivity(i);
                    }
                }, 2200);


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
