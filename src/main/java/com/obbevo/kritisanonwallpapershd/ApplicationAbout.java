package com.obbevo.kritisanonwallpapershd;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * About screen opened by the start page's More Apps button: the app's name, a line about it and a
 * back button.
 */
public class ApplicationAbout extends Activity {
	Button back1;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.applicationabout);

		back1 = (Button) findViewById(R.id.back1);
		// Every screen gives its back button the id back1. Here it only finishes this activity,
		// which uncovers the screen that started it.
		back1.setOnClickListener(new View.OnClickListener()
		//close this page
		{
			public void onClick(View v)
			{
				finish();
			}
		});
	}

}
