/*
 * Splash screen that syncs a local content table with a remote service and then hands off to
 * MainActivity. onCreate opens DBAdapter, reads the highest stored id into maxid, and starts
 * ReadJSONFeedTask. readJSONFeed runs on the background thread and posts maxid and the saved
 * LAST_UPDATE value to the service. onPostExecute then applies each returned item on the UI
 * thread: it downloads images, deletes removed rows, inserts or replaces the others, and finally
 * closes the database. A separate timer opens MainActivity eight seconds after creation, whether
 * or not the sync has finished.
 */
package com.dralerio.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.tallaza.database.DBAdapter;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {

	public static final String DIR_SDCARD = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	/**
	 * Each image name is downloaded to and deleted from this directory, and isInAppDir checks
	 * names against its canonical path.
	 */
	public static final String DIR_APP = DIR_SDCARD + "/shiraziapp";
	/**
	 * Set in onCreate before the task starts and sent to the service as the "maxid" form field.
	 */
	public Integer maxid;
	public static final Handler HANDLER = new Handler();

	public static final int DOWNLOAD_BUFFER_SIZE = 8192;
	// The content service; the JVM system property content.server points the app at another one.
	public static final String CONTENT_SERVER = System.getProperty(
			"content.server", "http://www.content-service.example");
	/**
	 * Opened in onCreate and closed only at the end of onPostExecute, so it stays open for the
	 * whole network round trip.
	 */
	DBAdapter database;

	/**
	 * Receives FileDownloader progress callbacks for every image download, but only logs when the
	 * percentage reaches 100.
	 */
	OnProgressDownloadListener listener = new OnProgressDownloadListener() {
		public void onProgressDownload(final int downloadedLength,
				final int fileLength, final int pro) {

			if (pro >= 100) {
				Log.i("LOG", "Download Complete");

			}

		}

		private String convertByteToMB(int byteNumber) {
			float kilobyteNumber = byteNumber / 1024f;
			float megabyteNumber = kilobyteNumber / 1024f;

			return String.format("%.1fMB", megabyteNumber);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// mkdirs also creates the external storage parent folders, so the image downloads below
		// have somewhere to write.
		File dirlib = new File(DIR_APP);
		dirlib.mkdirs();

		setContentView(R.layout.splash);
		Animation fade_in_to_page = AnimationUtils.loadAnimation(
				getBaseContext(), android.R.anim.fade_in);
		Animation slide_in = AnimationUtils.loadAnimation(getBaseContext(),
				android.R.anim.slide_in_left);

		fade_in_to_page.setDuration(700);
		slide_in.setDuration(500);

		fade_in_to_page.setStartOffset(500);
		slide_in.setStartOffset(1000);

		Handler handler = new Handler();
		// The handoff is scheduled by time alone; it does not wait for ReadJSONFeedTask.
		handler.postDelayed(new Runnable() {
			public void run() {

				finish();
				Intent startIntent = new Intent(getBaseContext(),
						MainActivity.class);
				startActivity(startIntent);

			}
		}, 8000);

		// The database must be open before the max-id query below and stays open for the sync
		// task.
		database = new DBAdapter(getBaseContext());
		database.open();

		// Get Max Database ID
		Cursor cmax = database.db.rawQuery(
				"SELECT MAX(id) AS maxid FROM contents", null);

		// MAX(id) yields a single row, so this loop sets maxid at most once.
		while (cmax.moveToNext()) {
			int mitem = cmax.getColumnIndex("maxid");

			maxid = cmax.getInt(mitem);
			Log.i("LOG", "MAX ID: " + maxid);

		}
		cmax.close();

		// maxid is already set at this point, because the query above runs synchronously before
		// the task starts.
		new ReadJSONFeedTask()
				.execute(CONTENT_SERVER + "/service/index.php");

	}

	/**
	 * Returns true only when name resolves to a path strictly inside DIR_APP. For example, "a.jpg"
	 * gives DIR_APP/a.jpg and passes, while "../x" resolves outside the directory and fails. An
	 * empty name resolves to DIR_APP itself and fails because of the trailing separator.
	 */
	private static boolean isInAppDir(String name) {
		if (name == null) {
			return false;
		}
		try {
			File base = new File(DIR_APP).getCanonicalFile();
			File target = new File(base, name).getCanonicalFile();
			// Both paths are canonical, so ".." segments and symlinks are resolved before the
			// prefix test.
			return target.getPath().startsWith(base.getPath() + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Returns the response body joined without line breaks, or an empty string when the status is
	 * not 200 or the request throws.
	 */
	private String readJSONFeed(String URL) {

		StringBuilder stringBuilder = new StringBuilder();
		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(URL);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// On the first run there is no stored value, so the "lastupdate" field is sent with a null
		// value.
		String PRLastUpdate = prefs.getString("LAST_UPDATE", null);
		Log.i("LOG", "Last Update Show: " + PRLastUpdate);

		nameValuePairs.add(new BasicNameValuePair("key", "YOUR_SERVICE_KEY"));
		nameValuePairs.add(new BasicNameValuePair("action", "contents"));
		nameValuePairs.add(new BasicNameValuePair("step", "list"));
		nameValuePairs.add(new BasicNameValuePair("maxid", String
				.valueOf(maxid)));
		nameValuePairs.add(new BasicNameValuePair("lastupdate", PRLastUpdate));
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		try {

			HttpResponse response = client.execute(httpPost);
			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			Log.i("LOG", "Connection Code : " + statusCode);

			// Only a 200 response advances LAST_UPDATE. The new value is saved before the body is
			// read, so a read failure still moves it forward.
			if (statusCode == 200) {

				// Stored in seconds; for example, 12345678 ms becomes "12345".
				String timestamp = Long
						.toString(System.currentTimeMillis() / 1000);

				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("LAST_UPDATE", timestamp);
				editor.commit();
				Log.i("LOG", "Last Update Commit: " + timestamp);

				HttpEntity entity = response.getEntity();

				InputStream content = entity.getContent();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(content));
				String line;
				try {
					while ((line = reader.readLine()) != null) {
						stringBuilder.append(line);

					}
				} finally {
					reader.close();
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return stringBuilder.toString();
	}

	/**
	 * Runs readJSONFeed off the UI thread, then parses and applies its result on the UI thread,
	 * where the database writes happen.
	 */
	private class ReadJSONFeedTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... urls) {
			return readJSONFeed(urls[0]);

		}

		@Override
		protected void onPostExecute(String result) {

			try {

				Log.i("LOG", "GET DATA ");
				Toast.makeText(SplashActivity.this,
						"در حال برقراری ارتباط با سرور", Toast.LENGTH_LONG)
						.show();

				// An empty result from a failed request throws JSONException here, which skips
				// every item but still reaches database.close().
				JSONObject jo = new JSONObject(result);

				JSONArray mainarray = jo.getJSONArray("result");

				Log.i("LOG", "data count : " + mainarray.length());

				for (int i = 0; i < mainarray.length(); i++) {

					JSONObject curobject = mainarray.getJSONObject(i);

					String id = curobject.getString("id");
					String title = curobject.getString("title");
					String eventdate = curobject.getString("eventdate");
					String cat = curobject.getString("cat");
					String body = curobject.getString("body");
					String erja = curobject.getString("erja");
					String gerdavari = curobject.getString("gerdavari");
					String bakhsh = curobject.getString("bakhsh");
					String fasl = curobject.getString("fasl");
					String zirfasl = curobject.getString("zirfasl");
					String mokhatabin = curobject.getString("mokhatabin");
					String event = curobject.getString("event");
					String mehvarha = curobject.getString("mehvarha");
					String subject = curobject.getString("subject");
					String makan = curobject.getString("makan");
					String note = curobject.getString("note");
					String price = curobject.getString("price");

					String tag = curobject.getString("tag");
					String date = curobject.getString("date");
					String time = curobject.getString("time");

					String image = curobject.getString("image");
					String image2 = curobject.getString("image2");
					String updateitem = curobject.getString("updateitem");
					String remove = curobject.getString("remove");

					// Always empty, so every row written below has an empty writer column.
					String writer = "";
									
						if (image != null) {
							// Images are fetched only for items that are not being removed and
							// whose name passes the directory check, so a traversing name is never
							// written outside DIR_APP.
							if(!(remove.equals("1")) && isInAppDir(image)){

							Log.i("LOG", "item have image " + image);

							String domain = CONTENT_SERVER + "/data/featured/"
									+ image;
							FileDownloader.download(domain, DIR_APP
									+ "/" + image, listener);
						}
				
					

					}

					if (image2 != null) {
						if(!(remove.equals("1")) && isInAppDir(image2)){

						String domain2 = CONTENT_SERVER + "/data/featured/"
								+ image2;
						FileDownloader.download(domain2, DIR_APP
								+ "/" + image2, listener);
					}

					}

					// A value of "1" deletes the row and both image files. The file deletions are
					// guarded by a non-empty name and the directory check.
					if (remove.equals("1")) {
						database.db.delete("contents", "id = ?", new String[] { id });
						
						String fullPath = DIR_APP
						+ '/' + image;
						String fullPath2 = DIR_APP
						+ '/' + image2;
						
						
						File fdelete = new File(fullPath);

						if (!image.equals("") && isInAppDir(image)) {
								fdelete.delete();	
						}

						File fdelete2 = new File(fullPath2);

						if (!image2.equals("") && isInAppDir(image2)) {
								fdelete2.delete();
						}

						Log.i("LOG", "file for force delete : " + image);
						Log.i("LOG", "file for force delete : " + image2);
					}

					// "yes" replaces an existing row by deleting it and then inserting it again.
					// "no" only inserts. Any other value, or a removal, writes nothing.
					if (updateitem.equals("yes") && (!(remove.equals("1")))) {

						Log.i("LOG", "item for update : " + id);
						database.db.delete("contents", "id = ?", new String[] { id });
						// The columns are mapped by position: body fills both detail and body,
						// image2 goes into moalef, and image goes into option.
						database.db
								.execSQL("INSERT INTO 'contents' "
										+ "('id','title','eventdate','cat','detail','body','erja','moalef','gerdavari','bakhsh','fasl','zirfasl','mokhatabin','event','mehvarha','subject','makan','note','price','writer','tag','date','time','option') VALUES "
										+ "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
										new Object[] { id, title, eventdate,
												cat, body, body, erja, image2,
												gerdavari, bakhsh, fasl,
												zirfasl, mokhatabin, event,
												mehvarha, subject, makan,
												note, price, writer, tag,
												date, time, image });

					} else if (updateitem.equals("no")
							&& (!(remove.equals("1")))) {
						// This is the same statement as the update branch but without the
						// preceding delete, so an id that already exists is not removed first.
						database.db
								.execSQL("INSERT INTO 'contents' "
										+ "('id','title','eventdate','cat','detail','body','erja','moalef','gerdavari','bakhsh','fasl','zirfasl','mokhatabin','event','mehvarha','subject','makan','note','price','writer','tag','date','time','option') VALUES "
										+ "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
										new Object[] { id, title, eventdate,
												cat, body, body, erja, image2,
												gerdavari, bakhsh, fasl,
												zirfasl, mokhatabin, event,
												mehvarha, subject, makan,
												note, price, writer, tag,
												date, time, image });
					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Runs after every item is processed or after a parse error, ending the connection
			// opened in onCreate.
			database.close();
		}
	}

}
