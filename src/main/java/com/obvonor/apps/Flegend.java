/*
 * Shows the full-screen completion screen with both labels in the asset font, and sends the player
 * back to the menu when the exit label is tapped.
 */
package com.obvonor.apps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * The end screen that Quiz12's right answer opens. Exit returns to the main menu.
 */
public class Flegend extends Activity implements View.OnClickListener {

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so the title bar is removed
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.flegend);

		Typeface mixFont = Typeface.createFromAsset(getAssets(), "mix.ttf");
		TextView complete = (TextView) findViewById(R.id.tvComplete);
		TextView Exit1 = (TextView) findViewById(R.id.tvExit);
		complete.setTypeface(mixFont);
		Exit1.setTypeface(mixFont);
		Exit1.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvExit:
			Intent t = new Intent("com.obvonor.apps.MAINMENU");
			// CLEAR_TOP finishes every screen above a menu already in the task, so the quiz chain
			// is not left on the back stack.
			t.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(t);
			break;
		}
	}
}
