package com.dralerio.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The main menu, opened by SplashActivity: its buttons open the news list, the fixed text pages,
 * the gallery and the settings.
 */
public class MainActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,	WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.main);
	}

	public void openNews(View v) {
		Intent intent = new Intent(MainActivity.this, NewsActivity.class);
		intent.putExtra("Typeid", 1);
		intent.putExtra("Title", "اخبار");
		startActivity(intent);
	}

	/**
	 * Serves every fixed text page: each page button carries its ContentActivity key as its tag.
	 */
	public void openPage(View v) {
		Intent intent = new Intent(MainActivity.this, ContentActivity.class);
		intent.putExtra("Type", (String) v.getTag());
		startActivity(intent);
	}

	public void openGallery(View v) {
		startActivity(new Intent(MainActivity.this, GalleryActivity.class));
	}

	public void openSetting(View v) {
		startActivity(new Intent(MainActivity.this, SettingActivity.class));
	}

}
