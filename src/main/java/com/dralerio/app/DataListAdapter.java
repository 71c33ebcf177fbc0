/*
 * Builds one list row for each content item shown by NewsActivity. Each row shows the item's title
 * with a date line below it. If a file named by the item's option field exists in the app
 * directory, that image is shown too. The title uses the font and size saved in default shared
 * preferences, read again on every getView call.
 */
package com.dralerio.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallaza.database.contents;

import java.io.File;
import java.util.List;

public class DataListAdapter extends ArrayAdapter<contents> {
	/**
	 * The context supplies the layout inflater, preferences and assets. The list is the same one
	 * given to the superclass, so positions index both alike.
	 */
	Context c; 
	List<contents> allcontents; 
	
	public DataListAdapter(Context context, List<contents> objects) {
		super(context,android.R.id.content, objects);
		this.c = context;
		this.allcontents = objects;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		// A new row is inflated on every call and convertView is never reused, so scrolling builds
		// fresh views each time.
		View row = inflater.inflate(R.layout.datalistitem, null); 
		contents content = allcontents.get(position);
		
		TextView tvtitle = (TextView) row.findViewById(R.id.textView1);
		// The date goes on a second line after a fixed label.
		tvtitle.setText(content.gettitle() + "\n تاریخ ثبت : " + content.getdate());		
			
		File imgFile = new  File(SplashActivity.DIR_APP +"/"+ content.getoption());
		
		// An empty option makes the path the app directory itself, which exists. The empty check
		// keeps the code from decoding a directory as an image.
		if(imgFile.exists() && !"".equals(content.getoption()))
		{
		    Bitmap  myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());  
		    ImageView newsImage = (ImageView) row.findViewById(R.id.imageView1);
		    newsImage.setImageBitmap(myBitmap);		    
		}
		
		// Getting Preferences
				SharedPreferences pref = PreferenceManager
						.getDefaultSharedPreferences(c);
				String selectedvalue = pref.getString("dfont", null);
				Float fontsize = pref.getFloat("dsize", 0);
						
				// A null "dfont" means nothing was saved, so the same default face used by the
				// other screens is applied here.
				if (selectedvalue != null) {
					Log.i("LOG","selected font: "+ selectedvalue);
					Typeface dfont = Typeface.createFromAsset(row.getContext()
							.getAssets(), "fonts/" + selectedvalue + "");
					tvtitle.setTypeface(dfont);
				} else {
					Typeface dfont= Typeface.createFromAsset(row.getContext()
							.getAssets(), "fonts/B_YAGUT.TTF");
					tvtitle.setTypeface(dfont);
				}
				
				// A saved size of 0 leaves the layout's title size unchanged. A positive value is
				// applied in sp.
				if (fontsize > 0) {
					tvtitle.setTextSize(fontsize);
				}
		
	
		return row; 
		
	}

}
