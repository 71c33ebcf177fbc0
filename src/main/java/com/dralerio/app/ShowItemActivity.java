/*
 * Shows one stored item received as the "thiscontent" extra. It displays the title in the header
 * and the body followed by a date line. A non-empty subject appears as a tappable line, and an
 * image file named by the moalef field is shown if it exists in the app directory. The body and
 * subject use the saved "dfont" and "dsize" preferences. The share icon sends the title and
 * subject as plain text through a chooser, and tapping the subject line opens it as a URI.
 */
package com.dralerio.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallaza.database.contents;

import java.io.File;

public class ShowItemActivity extends Activity {
	final Context context = this;  
	contents content; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.
        LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
				
		setContentView(R.layout.showitem); 
		
		// This is the object NewsActivity.onListItemClick put in the intent. Later calls such as
		// gettitle assume it is present.
		content = (contents) getIntent().getExtras().get("thiscontent");
		Button titleButton = (Button) findViewById(R.id.button1);
		TextView txt_detail = (TextView) findViewById(R.id.textView1);
		TextView url = (TextView)findViewById(R.id.textView2);
		
		titleButton.setText(content.gettitle());
				
		// An empty subject leaves the link line at its layout default. A non-empty one is prefixed
		// with a newline and a space.
		if (!"".equals(content.getsubject()))
		{
			String newsurl = "\n " + content.getsubject(); 
			url.setText(newsurl);
		}
		
		String body = content.getbody()+ "\n تاریخ ثبت : " + content.getdate(); 
		txt_detail.setText(body);
				
		// Getting Preferences
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		String selectedvalue = pref.getString("dfont", null);
		Float fontsize = pref.getFloat("dsize", 0);
		
		Typeface yagut;
		yagut=Typeface.createFromAsset(getAssets(),"fonts/"+"B_YAGUT.TTF");
		
		Typeface neirizi;
		neirizi=Typeface.createFromAsset(getAssets(),"fonts/"+"NEIRIZI_0.TTF");
		
		// The header uses the default face in every case. Only the body and subject lines follow
		// the saved font.
		titleButton.setTypeface(yagut);	
			
		if (selectedvalue != null) {
			Typeface dfont = Typeface.createFromAsset(getAssets(), "fonts/"	+ selectedvalue + "");
			txt_detail.setTypeface(dfont);  
			url.setTypeface(dfont);
		} else {
			txt_detail.setTypeface(yagut);
			url.setTypeface(yagut);
		}
		
		// A positive saved size applies to both the body and the subject lines. A saved size of 0
		// keeps the layout's sizes.
		if (fontsize > 0) {
			txt_detail.setTextSize(fontsize);
			url.setTextSize(fontsize);
		}
		
		File imgFile = new  File(SplashActivity.DIR_APP +"/"+ content.getmoalef());
		
		// An empty moalef would make the path the app directory itself, which exists, so the empty
		// check keeps a directory from being decoded.
		if(imgFile.exists() && !"".equals(content.getmoalef()))
		{
		    Bitmap  myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());  
		    ImageView newsImage = (ImageView) findViewById(R.id.imageView1);
		    newsImage.setImageBitmap(myBitmap);		    
		}
		
		// ** Share **
		ImageView img_share = (ImageView) findViewById(R.id.imageView2); 
		img_share.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			      Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			      shareIntent.setType("text/plain");			      
			      // The subject line goes in EXTRA_SUBJECT and the subject text plus a fixed
			      // footer goes in EXTRA_TEXT. The subject is used even when it is empty.
			      shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, content.gettitle() + "\n");
			      shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, content.getsubject()+ "\n--\nTallaza App");
			      startActivity(Intent.createChooser(shareIntent, "اشتراک گذاری ..."));				
			}

		
	});
			
		url.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent (Intent.ACTION_VIEW);
		        // The subject is parsed as a URI and handed to whatever app can view it; when no app
		        // can, the tap does nothing.
		        intent.setData(Uri.parse(content.getsubject()));
		        try {
		        	startActivity(intent);
		        } catch (ActivityNotFoundException e) {
		        	e.printStackTrace();
		        }
				
		         
			}
		});
		// The back button only finishes the activity, which returns to the list.
		Button closeicon = (Button) findViewById(R.id.buttonback);
		closeicon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
