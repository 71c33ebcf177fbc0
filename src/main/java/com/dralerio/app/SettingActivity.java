/*
 * Lets the user choose a body font with four radio buttons and a text size with a spinner. The
 * choices are stored in default shared preferences as "dfont", an asset file name, and "dsize", a
 * float. The content, list and item screens read these values. onCreate previews each font on its
 * own radio, attaches the listeners, then checks the radio that matches the saved value. Nothing
 * is stored until the save button is tapped.
 */
package com.dralerio.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class SettingActivity extends Activity {

	/**
	 * These views are assigned in addListenerOnButton and read inside its click handler.
	 */
	private Button btnDisplay;
	private RadioGroup radioFontGroup;
	private RadioButton radioFontButton;
	private Spinner spinner1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.
        LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.setting);
		
		TextView titleButton = (TextView) findViewById(R.id.button1);
		TextView txt1 = (TextView) findViewById(R.id.textView1);
		TextView txt2 = (TextView) findViewById(R.id.textView2);
		
		Typeface titleFont;
		titleFont=Typeface.createFromAsset(getAssets(),"fonts/"+"BYAGUT_YASDL.TTF");
		
		titleButton.setTypeface(titleFont);
		
		Typeface yagut;
		yagut=Typeface.createFromAsset(getAssets(),"fonts/"+"B_YAGUT.TTF");
		Typeface homa;
		// Each radio is drawn in the face it selects, so the user sees a preview.
		homa=Typeface.createFromAsset(getAssets(),"fonts/"+"BHoma.ttf");
		Typeface nazanin;
		nazanin=Typeface.createFromAsset(getAssets(),"fonts/"+"BNazanin.ttf");
		Typeface yekan;
		yekan=Typeface.createFromAsset(getAssets(),"fonts/"+"BYekan.ttf");
		txt1.setTypeface(yagut);
		txt2.setTypeface(yagut);
		
		RadioButton rb1 = (RadioButton) findViewById(R.id.radioButton1);
		RadioButton rb2 = (RadioButton) findViewById(R.id.radioButton2);
		RadioButton rb3 = (RadioButton) findViewById(R.id.radioButton3);
		RadioButton rb4 = (RadioButton) findViewById(R.id.radioButton4);
		rb1.setTypeface(yagut);
		rb2.setTypeface(yekan);
		rb3.setTypeface(nazanin);
		rb4.setTypeface(homa);
		
		addListenerOnButton();
		addListenerOnSpinnerItemSelection();
		
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);
		String selectedvalue = pref.getString("dfont", null);
		
		// These names must match the strings written by the save handler exactly, including case.
		// A missing or unknown value checks the first radio, the same face the other screens use
		// when "dfont" is null.
		if ("B_YAGUT.TTF".equals(selectedvalue)) {
			rb1.setChecked(true);
		} else if ("BYekan.ttf".equals(selectedvalue)) {
			rb2.setChecked(true);
		} else if ("BNazanin.ttf".equals(selectedvalue)) {
			rb3.setChecked(true);
		} else if ("BHoma.ttf".equals(selectedvalue)) {
			rb4.setChecked(true);
		} else {
			rb1.setChecked(true);
		}

		
		 Button closeicon = (Button)findViewById(R.id.buttonback);
		 
		  closeicon.setOnClickListener(new OnClickListener() {
		   
		   @Override
		   public void onClick(View v) {
		    finish();   
		   }
		  });

	}

	public void addListenerOnButton() {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);

		// One editor is created and reused for every save click. Each click puts both keys and
		// then commits.
		final Editor editor = pref.edit();

		radioFontGroup = (RadioGroup) findViewById(R.id.radioFont);		
		btnDisplay = (Button) findViewById(R.id.savebtn);
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		
		btnDisplay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// onCreate always checks one radio, so a checked id is expected here. An id
				// matching none of the four writes no "dfont".
				int selectedId = radioFontGroup.getCheckedRadioButtonId();
				radioFontButton = (RadioButton) findViewById(selectedId);
				
				
				if (selectedId == R.id.radioButton1) {
					editor.putString("dfont", "B_YAGUT.TTF");
				} else if (selectedId == R.id.radioButton2) {
					editor.putString("dfont", "BYekan.ttf");
				} else if (selectedId == R.id.radioButton3) {
					editor.putString("dfont", "BNazanin.ttf");
				} else if (selectedId == R.id.radioButton4) {
					editor.putString("dfont", "BHoma.ttf");
				}
				
				
				// The toast echoes the chosen radio's label and the spinner's current item.
				Toast.makeText(SettingActivity.this,
						"قلم " + radioFontButton.getText() + " \nسایز قلم : "+ spinner1.getSelectedItem(), Toast.LENGTH_SHORT).show();
				// The spinner item's text must parse as a float, for example "18" gives 18.0f.
				// Non-numeric text makes parseFloat throw before anything is committed.
				float fontsize = Float.parseFloat(String.valueOf(spinner1.getSelectedItem()));
				editor.putFloat("dsize", fontsize);

				
				// commit writes synchronously. The other screens read the new values the next time
				// they are created or bind a row.
				editor.commit();
			}
		});
	}

	public void addListenerOnSpinnerItemSelection() {
		// This finds the same spinner view that addListenerOnButton already stored in the field.
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		spinner1.setOnItemSelectedListener(new CustomOnItemSelectedListener());
	}

}
