/*
 * Shows the full-screen launcher menu, whose only control is the Play button in the asset font;
 * tapping it starts the quiz chain by its intent action.
 */
package com.obvonor.apps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

/**
 * The launcher screen. Play opens QUIZ5, the first quiz, which sets the starting lives itself.
 */
public class MainMenu extends Activity implements View.OnClickListener {

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mainmenu);

		Button play = (Button) findViewById(R.id.bPlay);
		play.setTypeface(Typeface.createFromAsset(getAssets(), "mix.ttf"));
		play.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bPlay:
			// The intent carries no key extra, so the first quiz gets no life count from the menu;
			// the tests read this as the -1 default.
			startActivity(new Intent("com.obvonor.apps.QUIZ5"));
			break;
		}
	}
}
