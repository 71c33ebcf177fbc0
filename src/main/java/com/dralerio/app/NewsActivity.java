/*
 * Lists the stored items of one category. onCreate reads the "Typeid" and "Title" extras, sets the
 * header text, and loads that category's rows from DBAdapter once into allcontents. onResume,
 * which the platform runs after onCreate, wraps that list in a DataListAdapter. Tapping a row
 * sends the chosen item to ShowItemActivity as the "thiscontent" extra.
 */
package com.dralerio.app;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.tallaza.database.DBAdapter;
import com.tallaza.database.contents;

import java.util.List;

public class NewsActivity extends ListActivity {

	ListView lst; 
	/**
	 * Holds a copy of the category id. The shown code only assigns it.
	 */
	public int tpid;
	DBAdapter database ;
	List<contents> allcontents; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.news);

		Button titleButton = (Button) findViewById(R.id.button1);

		Typeface titleFont;
		titleFont = Typeface.createFromAsset(getAssets(), "fonts/" + "BYAGUT_YASDL.TTF");
		titleButton.setTypeface(titleFont);

		Bundle extras = getIntent().getExtras();
		
		// getInt returns 0 when "Typeid" is absent, so a missing extra queries category 0.
		int typeid = extras.getInt("Typeid"); 
		tpid = typeid;
		Log.i("DB_LOG", typeid + " = cat id");
		
		String gettitle = extras.getString("Title"); 
		titleButton.setText(gettitle);

		lst = getListView();
		database = new DBAdapter(getBaseContext());
		// The adapter is opened here only to load the list, and closed once it is loaded.
		database.open();
		// The list is loaded only here, so rows stored after creation do not show until the
		// activity is created again.
		allcontents = database.getAllContacts(typeid);
		database.close();

		Button closeicon = (Button) findViewById(R.id.buttonback);
		closeicon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * position indexes allcontents, the same list the adapter draws, so the tapped row and the
	 * item sent always agree.
	 */
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		contents content = allcontents.get(position);
		
		Intent intent = new Intent(NewsActivity.this, ShowItemActivity.class);
		// ShowItemActivity reads this back with get("thiscontent") and a cast to contents.
		intent.putExtra("thiscontent", content);
		startActivity(intent);
		
	}

	/**
	 * A new adapter is built on every call. The list size is logged first.
	 */
	public void refreshDisplay() {
		
		Log.i("DB_LOG", allcontents.size() + " = items count");				
		ArrayAdapter<contents> adapter = new DataListAdapter(this, allcontents); 	
		setListAdapter(adapter);
	}

	/**
	 * onResume also runs when the user returns from an item or from settings, so the rows are
	 * rebuilt and show the current saved font.
	 */
	protected void onResume() {
		super.onResume();
		refreshDisplay();
	}

	
}
