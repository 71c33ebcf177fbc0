/*
 * Static screen: it hides the title bar, shows the gallery layout, sets the title font on the
 * header view, and closes when the back button is tapped. It reads no extras or preferences.
 */
package com.dralerio.app;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class GalleryActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This must run before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,	WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.gallery);
		Typeface titleFont;
		titleFont = Typeface.createFromAsset(getAssets(), "fonts/"
				+ "BYAGUT_YASDL.TTF");

		// The header is looked up as a TextView. Button extends TextView, so the cast holds if the
		// layout declares it as a Button.
		TextView titleButton = (TextView) findViewById(R.id.button1);
				titleButton.setTypeface(titleFont);
		
				Button closeicon = (Button) findViewById(R.id.buttonback);
				closeicon.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		

	}

}
