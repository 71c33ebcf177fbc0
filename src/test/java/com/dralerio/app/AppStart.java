package com.dralerio.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.tallaza.database.DBAdapter;
import com.tallaza.database.contents;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (see README): runs the content stand-in of stubs/ on stubs/data and the app from
 * SplashActivity, then prints the main menu that opens and the titles that the sync stored.
 * Not a test by name; SyncTest uses its helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/** Starts stubs/ContentServer.java on the port of content.server, serving dataDir. */
	static Process startContentServer(String dataDir) throws Exception {
		String port = String.valueOf(URI.create(SplashActivity.CONTENT_SERVER).getPort());
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/ContentServer.java", port, dataDir).redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
		String line = out.readLine();
		if (line == null || !line.startsWith("content server on port")) {
			server.destroy();
			throw new IllegalStateException("content server did not start: " + line);
		}
		return server;
	}

	/** The entries of the main menu, in their order. */
	static List<Button> menuButtons(Activity main) {
		ViewGroup menu = (ViewGroup) ((ViewGroup) ((ViewGroup) main
				.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		List<Button> buttons = new ArrayList<Button>();
		for (int i = 0; i < menu.getChildCount(); i++) {
			buttons.add((Button) menu.getChildAt(i));
		}
		return buttons;
	}

	static long logCount(String message) {
		return ShadowLog.getLogsForTag("LOG").stream().filter(l -> l.msg.equals(message)).count();
	}

	/** Runs the main looper until the "LOG" tag has logged message count times. */
	static void waitForLog(String message, long count) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (logCount(message) < count && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertTrue(message + " logged " + logCount(message) + " times", logCount(message) >= count);
	}

	/** Launches SplashActivity, waits for its sync and past its 8 s, and returns what it started. */
	static Intent launch() throws InterruptedException {
		long syncs = logCount("GET DATA ");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitForLog("GET DATA ", syncs + 1);
		ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void start() throws Exception {
		Process server = startContentServer("stubs/data");
		try {
			Intent next = launch();
			MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
			System.out.println("Main menu:");
			for (Button entry : menuButtons(main)) {
				System.out.println("  " + entry.getText());
			}
			long pictures = ShadowLog.getLogsForTag("LOG").stream()
					.filter(l -> l.msg.startsWith("item have image ")).count();
			waitForLog("Download Complete", pictures);
			System.out.println("Stored by the sync:");
			DBAdapter database = new DBAdapter(RuntimeEnvironment.getApplication()).open();
			for (contents item : database.getAllContacts(0)) {
				String picture = item.getoption();
				boolean there = !picture.isEmpty() && new File(SplashActivity.DIR_APP, picture).exists();
				System.out.println("  " + item.gettitle() + (there ? "  [picture " + picture + "]" : ""));
			}
			database.close();
		} finally {
			server.destroy();
		}
	}
}
