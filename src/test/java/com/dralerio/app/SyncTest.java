package com.dralerio.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.tallaza.database.DBAdapter;
import com.tallaza.database.contents;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sync and the picture download, against stubs/ContentServer.java on data written here. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

	private static final String COLUMNS = "id\tchanged\tremoved\ttitle\teventdate\tcat\tbody\terja\t"
			+ "gerdavari\tbakhsh\tfasl\tzirfasl\tmokhatabin\tevent\tmehvarha\tsubject\tmakan\tnote\t"
			+ "price\ttag\tdate\ttime\timage\timage2\n";

	private Path data;
	private Process server;

	private static String row(int id, long changed, int removed, String title, int cat,
			String image, String image2) {
		return id + "\t" + changed + "\t" + removed + "\t" + title + "\t2026-11-0" + id + "\t" + cat
				+ "\tbody " + id + "\t\t\t\t\t\t\t\t\thttp://example.org/" + id
				+ "\t\t\t\t\t1405/08/0" + id + "\t10:00\t" + image + "\t" + image2 + "\n";
	}

	private void write(String... rows) throws Exception {
		Files.write(data.resolve("contents.tsv"),
				(COLUMNS + String.join("", rows)).getBytes(StandardCharsets.UTF_8));
	}

	private static byte[] picture(int size) {
		byte[] bytes = new byte[size];
		new Random(size).nextBytes(bytes);
		return bytes;
	}

	private static List<String> storedTitles() {
		List<String> titles = new ArrayList<String>();
		DBAdapter database = new DBAdapter(RuntimeEnvironment.getApplication()).open();
		for (contents item : database.getAllContacts(0)) {
			titles.add(item.gettitle());
		}
		database.close();
		return titles;
	}

	@Before
	public void startServer() throws Exception {
		data = Files.createTempDirectory("content");
		Files.createDirectories(data.resolve("featured"));
		Files.write(data.resolve("featured/a.png"), picture(20000));
		Files.write(data.resolve("featured/b.png"), picture(3000));
		server = AppStart.startContentServer(data.toString());
	}

	@After
	public void stopServer() throws Exception {
		server.destroy();
		Files.walk(data).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
	}

	@Test
	public void syncStoresNewRowsThenReplacesChangedAndDeletesRemovedOnes() throws Exception {
		write(row(1, 0, 0, "one", 1, "a.png", ""), row(2, 0, 0, "two", 1, "", "b.png"),
				row(3, 0, 0, "three", 2, "", ""), row(4, 0, 1, "gone before", 1, "", ""));
		Intent next = AppStart.launch();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		AppStart.waitForLog("Download Complete", 2);
		assertEquals(List.of("three", "two", "one"), storedTitles());
		File a = new File(SplashActivity.DIR_APP, "a.png");
		File b = new File(SplashActivity.DIR_APP, "b.png");
		assertArrayEquals(picture(20000), Files.readAllBytes(a.toPath()));
		assertArrayEquals(picture(3000), Files.readAllBytes(b.toPath()));

		long synced = Long.parseLong(PreferenceManager
				.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getString("LAST_UPDATE", null));
		write(row(1, synced + 1, 0, "one changed", 1, "a.png", ""),
				row(2, synced + 1, 1, "two", 1, "", "b.png"), row(3, synced - 1, 0, "three", 2, "", ""),
				row(5, 0, 0, "five", 2, "", ""));
		AppStart.launch();
		AppStart.waitForLog("Download Complete", 3);
		assertEquals(List.of("five", "three", "one changed"), storedTitles());
		assertFalse(b.exists());
		assertArrayEquals(picture(20000), Files.readAllBytes(a.toPath()));
		// One "Download Complete" a picture: it is logged at 100 percent, not at 100 bytes.
		assertEquals(3, AppStart.logCount("Download Complete"));
	}

	@Test
	public void fileDownloaderFetchesAWholeFileAndEndsAtHundredPercent() throws Exception {
		final List<int[]> reports = new ArrayList<int[]>();
		File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
		FileDownloader.download(SplashActivity.CONTENT_SERVER + "/data/featured/a.png",
				target.getPath(), new OnProgressDownloadListener() {
					public void onProgressDownload(int downloaded, int total, int percent) {
						reports.add(new int[] { downloaded, total, percent });
						if (percent == 100) {
							android.util.Log.i("LOG", "Download Complete");
						}
					}
				});
		AppStart.waitForLog("Download Complete", 1);
		assertArrayEquals(new int[] { 20000, 20000, 100 }, reports.get(reports.size() - 1));
		assertArrayEquals(picture(20000), Files.readAllBytes(target.toPath()));
	}
}
