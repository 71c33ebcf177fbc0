package com.dralerio.app;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Fetches a URL into a file on a thread of its own and reports the progress on the main thread.
 */
public class FileDownloader {

	public static void download(final String url, final String path,
			final OnProgressDownloadListener listener) {
		new Thread(new Runnable() {
			public void run() {
				try {
					URLConnection connection = new URL(url).openConnection();
					final int total = connection.getContentLength();
					InputStream input = connection.getInputStream();
					OutputStream output = new FileOutputStream(path);
					byte[] buffer = new byte[SplashActivity.DOWNLOAD_BUFFER_SIZE];
					int downloaded = 0;
					int count;
					try {
						while ((count = input.read(buffer)) != -1) {
							output.write(buffer, 0, count);
							downloaded += count;
							final int done = downloaded;
							// With no length from the server (-1) the percentage stays 0.
							final int percent = total > 0 ? (int) (done * 100L / total) : 0;
							SplashActivity.HANDLER.post(new Runnable() {
								public void run() {
									listener.onProgressDownload(done, total, percent);
								}
							});
						}
					} finally {
						output.close();
						input.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

}
