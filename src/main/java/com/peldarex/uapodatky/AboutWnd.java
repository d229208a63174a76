/*
 * Shows the about layout; the activity keeps no state and handles no input of its own.
 */
package com.peldarex.uapodatky;

import android.app.Activity;
import android.os.Bundle;

/**
 * The About screen, opened from the options menus of the contents and of a chapter.
 */
public class AboutWnd extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
