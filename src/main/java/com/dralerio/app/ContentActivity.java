/*
 * Shows one fixed text page chosen by the "Type" string extra of the launching intent. It hides
 * the title bar, loads the content layout, and applies the body font and size that the settings
 * screen saved in default shared preferences under "dfont" and "dsize". It then sets the header
 * title and the body to a string resource picked by matching that key. The back button finishes
 * the activity, which returns to the screen that started it.
 */
package com.dralerio.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class ContentActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before setContentView, otherwise the platform rejects it,
		// so this order must be kept.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,	WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.content);

		// Getting Preferences
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);
		// "dfont" holds a file name under assets/fonts and is null until the user saves a font.
		// "dsize" reads 0 until a size is saved.
		String selectedvalue = pref.getString("dfont", null);
		Float fontsize = pref.getFloat("dsize", 0);

		Typeface titleFont;
		titleFont = Typeface.createFromAsset(getAssets(), "fonts/"
				+ "BYAGUT_YASDL.TTF");

		Typeface yagut;
		yagut = Typeface.createFromAsset(getAssets(), "fonts/"
				+ "B_YAGUT.TTF");

		TextView contentTextView = (TextView) findViewById(R.id.textView1);
		Button titleButton = (Button) findViewById(R.id.button1);
		titleButton.setTypeface(titleFont);

		if (selectedvalue != null) {
			// The saved value is used directly as an asset file name, so it must match a file in
			// assets/fonts exactly, including case.
			Typeface dfont = Typeface.createFromAsset(getAssets(), "fonts/"
					+ selectedvalue + "");
			contentTextView.setTypeface(dfont);
		} else {
			contentTextView.setTypeface(yagut);
		}

		// Only a positive saved size overrides the size set in the layout. setTextSize(float)
		// takes scaled pixels, so a saved 18 becomes 18sp.
		if (fontsize > 0) {
			contentTextView.setTextSize(fontsize);
		}

		// Callers must supply a non-null "Type" extra, because equals is called on it with no null
		// check.
		String strtype = getIntent().getExtras().getString("Type");

		// Each key pairs a hardcoded header title with the string resource of the same name. A key
		// that matches none of the branches leaves the layout's default title and text in place.
		if (strtype.equals("aboutus_1")) {
			titleButton
					.setText("تولد و رشد علمی");
			contentTextView.setText(getString(R.string.aboutus_1));

		} else if (strtype.equals("aboutus_2")) {
			titleButton
					.setText("علمیت و اعلمیت");
			contentTextView.setText(getString(R.string.aboutus_2));

		} else if (strtype.equals("aboutus_3")) {
			titleButton
					.setText("عرفیت در فهم اخبار");
			contentTextView.setText(getString(R.string.aboutus_3));

		} else if (strtype.equals("aboutus_4")) {
			titleButton
					.setText("اساتید");
			contentTextView.setText(getString(R.string.aboutus_4));

		} else if (strtype.equals("aboutus_5")) {
			titleButton
					.setText("سلوک اخلاقی");
			contentTextView.setText(getString(R.string.aboutus_5));

		} else if (strtype.equals("aboutus_6")) {
			titleButton
					.setText("تدریس و زعامت");
			contentTextView.setText(getString(R.string.aboutus_6));

		} else if (strtype.equals("aboutus_7")) {
			titleButton
					.setText("خاندان");
			contentTextView.setText(getString(R.string.aboutus_7));

		} else if (strtype.equals("aboutus_8")) {
			titleButton
					.setText("موسسات");
			contentTextView.setText(getString(R.string.aboutus_8));

		} else if (strtype.equals("contactus")) {
			titleButton
					.setText("ارتباط با ما");
			contentTextView.setText(getString(R.string.contactus));

		} else if (strtype.equals("arti_1")) {
			titleButton
					.setText("کتاب های علمی");
			contentTextView.setText(getString(R.string.arti_1));

		} else if (strtype.equals("arti_2")) {
			titleButton
					.setText("کتاب های اعتقادی");
			contentTextView.setText(getString(R.string.arti_2));

		} else if (strtype.equals("arti_3")) {
			titleButton
					.setText("کتاب های فرهنگی");
			contentTextView.setText(getString(R.string.arti_3));

		} else if (strtype.equals("arti_4")) {
			titleButton
					.setText("رجال و شخصیت ها");
			contentTextView.setText(getString(R.string.arti_4));

		} else if (strtype.equals("arti_5")) {
			titleButton
					.setText("احکام و استفتائات");
			contentTextView.setText(getString(R.string.arti_5));
		}

		// The back button only finishes the activity and keeps no state.
		Button closeicon = (Button) findViewById(R.id.buttonback);
		closeicon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
