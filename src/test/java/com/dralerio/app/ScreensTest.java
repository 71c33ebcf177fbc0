package com.dralerio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.tallaza.database.DBAdapter;
import com.tallaza.database.contents;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private static Button menuButton(Activity main, String text) {
		for (Button button : AppStart.menuButtons(main)) {
			if (button.getText().toString().equals(text)) {
				return button;
			}
		}
		throw new AssertionError("no menu entry " + text);
	}

	/** Clicks a view and starts the screen that the click asked for. */
	private static <T extends Activity> T open(Activity from, View view, Class<T> screen) {
		view.performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	private static Activity mainMenu() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void splashOpensTheMainMenuWithTheServiceUnreachable() throws Exception {
		Intent next = AppStart.launch();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void mainMenuOpensEveryScreenAndLabelsEachPageWithItsTitle() {
		Activity main = mainMenu();
		int pages = 0;
		for (Button button : AppStart.menuButtons(main)) {
			if (button.getTag() == null) {
				continue;
			}
			ContentActivity page = open(main, button, ContentActivity.class);
			assertEquals(button.getTag(), page.getIntent().getStringExtra("Type"));
			assertEquals(button.getText(), ((Button) page.findViewById(R.id.button1)).getText());
			pages++;
		}
		assertEquals(14, pages);

		NewsActivity news = open(main, menuButton(main, "اخبار"), NewsActivity.class);
		assertEquals(1, news.getIntent().getIntExtra("Typeid", 0));
		assertEquals("اخبار", ((Button) news.findViewById(R.id.button1)).getText().toString());
		open(main, menuButton(main, "گالری"), GalleryActivity.class);
		open(main, menuButton(main, "تنظیمات"), SettingActivity.class);
	}

	@Test
	public void contentPageShowsItsTitleAndTextInTheSavedSize() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putFloat("dsize", 24f).commit();
		Activity main = mainMenu();
		ContentActivity page = open(main, menuButton(main, "ارتباط با ما"), ContentActivity.class);
		TextView text = (TextView) page.findViewById(R.id.textView1);
		assertEquals(page.getString(R.string.contactus), text.getText().toString());
		assertEquals(24f * page.getResources().getDisplayMetrics().scaledDensity,
				text.getTextSize(), 0.01f);
	}

	private static void insertRow(DBAdapter database, int id, int cat, String title,
			String eventdate, String picture) {
		ContentValues row = new ContentValues();
		row.put("id", id);
		row.put("cat", cat);
		row.put("title", title);
		row.put("eventdate", eventdate);
		row.put("date", eventdate);
		row.put("body", "body of " + title);
		row.put("subject", "http://example.org/" + id);
		row.put("option", picture);
		row.put("moalef", "");
		database.db.insert("contents", null, row);
	}

	@Test
	public void newsListShowsOneCategoryNewestFirstAndATapOpensThatItem() throws Exception {
		DBAdapter database = new DBAdapter(RuntimeEnvironment.getApplication()).open();
		insertRow(database, 1, 1, "older", "2024-01-05", "");
		insertRow(database, 2, 1, "newer", "2024-03-09", "newer.png");
		insertRow(database, 3, 2, "other category", "2024-06-01", "");
		new File(SplashActivity.DIR_APP).mkdirs();
		try (FileOutputStream out = new FileOutputStream(SplashActivity.DIR_APP + "/newer.png")) {
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		}

		Activity main = mainMenu();
		NewsActivity news = open(main, menuButton(main, "اخبار"), NewsActivity.class);
		ListView list = news.getListView();
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("newer\n تاریخ ثبت : 2024-03-09",
				((TextView) first.findViewById(R.id.textView1)).getText().toString());
		assertNotNull(((BitmapDrawable) ((ImageView) first.findViewById(R.id.imageView1))
				.getDrawable()).getBitmap());
		assertTrue(((TextView) second.findViewById(R.id.textView1)).getText().toString().startsWith("older"));

		shadowOf(list).performItemClick(1);
		Intent next = shadowOf(news).getNextStartedActivity();
		assertEquals(ShowItemActivity.class.getName(), next.getComponent().getClassName());
		contents opened = next.getParcelableExtra("thiscontent");
		assertEquals("older", opened.gettitle());
		assertEquals(1, opened.getid());
	}

	private static ShowItemActivity showItem(String subject) {
		contents item = new contents();
		item.settitle("title");
		item.setbody("body");
		item.setdate("2024-01-05");
		item.setsubject(subject);
		item.setmoalef("");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowItemActivity.class)
				.putExtra("thiscontent", item);
		return Robolectric.buildActivity(ShowItemActivity.class, intent).setup().get();
	}

	@Test
	public void itemOpensItsLinkAndSharesIt() {
		ShowItemActivity show = showItem("http://example.org/item");
		assertEquals("body\n تاریخ ثبت : 2024-01-05",
				((TextView) show.findViewById(R.id.textView1)).getText().toString());

		show.findViewById(R.id.textView2).performClick();
		Intent view = shadowOf(show).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://example.org/item"), view.getData());

		show.findViewById(R.id.imageView2).performClick();
		Intent chooser = shadowOf(show).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("http://example.org/item"));

		// A link that no app can open leaves the screen as it is.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ShowItemActivity empty = showItem("");
		empty.findViewById(R.id.textView2).performClick();
		assertFalse(empty.isFinishing());
	}

	@Test
	public void settingsSaveFontAndSizeAndCheckTheSavedFontWhenReopened() {
		Activity main = mainMenu();
		SettingActivity settings = open(main, menuButton(main, "تنظیمات"), SettingActivity.class);
		assertTrue(((RadioButton) settings.findViewById(R.id.radioButton1)).isChecked());
		((RadioButton) settings.findViewById(R.id.radioButton3)).setChecked(true);
		((Spinner) settings.findViewById(R.id.spinner1)).setSelection(3);
		ShadowLooper.idleMainLooper();
		assertEquals("سایز قلم : 20", ShadowToast.getTextOfLatestToast());

		settings.findViewById(R.id.savebtn).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("قلم نازنین"));
		assertEquals("BNazanin.ttf", PreferenceManager.getDefaultSharedPreferences(settings)
				.getString("dfont", null));
		assertEquals(20f, PreferenceManager.getDefaultSharedPreferences(settings)
				.getFloat("dsize", 0), 0f);

		SettingActivity reopened = open(main, menuButton(main, "تنظیمات"), SettingActivity.class);
		assertTrue(((RadioButton) reopened.findViewById(R.id.radioButton3)).isChecked());
	}

	@Test
	public void galleryBackClosesIt() {
		Activity main = mainMenu();
		GalleryActivity gallery = open(main, menuButton(main, "گالری"), GalleryActivity.class);
		assertFalse(gallery.isFinishing());
		gallery.findViewById(R.id.buttonback).performClick();
		assertTrue(gallery.isFinishing());
	}
}
