/*
 * Downloads one URL into saveDir/fileName and reports through the given Handler: what 2 with the
 * percent in steps of ten, 1 after the body is written, 3 with a reason on failure. A socket
 * timeout reconnects and asks for the rest with a Range header, but only while bytes keep growing
 * between timeouts; any other exception ends the run. downloadedBytes, totalBytes and the open
 * output stream persist across these attempts.
 */
package com.elvator.common;

import android.os.Handler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

public class FileDownloader extends Thread {
	private String url = null;
	private String saveDir = "";
	private String fileName = "";

	private boolean success = false;

	private long downloadedBytes = 0;

	final int maxRetries = 10;
	private int totalBytes = -1;
	private int progressStep = -1;
	private int lastTenth = -1;

	private Handler handler = null;
	/**
	 * Messages are dropped when no handler was given.
	 */
	void sendMessage(int what, int arg1, int arg2, Object obj)
	{
		if (handler != null)
			handler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
	}

	public FileDownloader(String url, String saveDir, String fileName, Handler handler) {
		this.url = url;
		this.saveDir = saveDir;
		this.fileName = fileName;
		this.handler = handler;
	}

	public void run() {
		byte[] buffer = new byte[1024 * 8];

		boolean resume = false;
		BufferedOutputStream outputStream = null;

		// Byte count at the last timeout that led to a retry; starting at -1 lets the first
		// timeout retry even with nothing downloaded.
		long lastResumeBytes = -1;

		while (true) {
			// Held here so that a failed or timed-out connection is closed before the next one.
			HttpURLConnection conn = null;
			try {
				URL url = new URL(this.url);
				conn = (HttpURLConnection) url
						.openConnection();
				if (conn != null) {
					conn.setConnectTimeout(1000 * 5);
					conn.setReadTimeout(1000 * 5);
					conn.setUseCaches(false);

					// After a timeout, asks only for the bytes not yet written, e.g.
					// "bytes=40960-" after 40960 bytes.
					if (resume) {
						conn.setRequestProperty("Range", String.format("bytes=%d-", downloadedBytes));
					}

					// get the response from the server and write to file
					int responseCode = conn.getResponseCode();
					if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) {
						File file = new File(saveDir);
						if (!file.exists()) {
							file.mkdirs();
						}
						// Only the first usable length is kept, so a 206 reply, whose length
						// covers just the remainder, doesn't shrink the total; a length of -1 is
						// read again on the next attempt.
						if (totalBytes < 0) {
							totalBytes = conn.getContentLength();
						}
						if (totalBytes > 0) {
							progressStep = totalBytes / 10;
						}
						BufferedInputStream inputStream = new BufferedInputStream(
								conn.getInputStream(), buffer.length);
						if (outputStream == null || responseCode == HttpURLConnection.HTTP_OK) {
							// A full answer to a resumed request starts the file again from zero.
							if (outputStream != null)
								outputStream.close();
							downloadedBytes = 0;
							outputStream = new BufferedOutputStream(
									new FileOutputStream(new File(saveDir,
											this.fileName)));
						}

						int bytesRead = 0;
						while ((bytesRead = inputStream.read(buffer)) != -1) {
							downloadedBytes += bytesRead;
							outputStream.write(buffer, 0, bytesRead);

							if (progressStep > 0) {
								// Each new tenth sends one progress message: with 1,000,000 total
								// bytes progressStep is 100,000, and reaching 250,000 bytes gives
								// tenth 2 and sends 20. With no known length progressStep stays -1
								// and no progress is sent.
								int tenth = (int)downloadedBytes / progressStep;
								if (lastTenth != tenth) {
									lastTenth = tenth;
									sendMessage(2, lastTenth * 10, -1, null);
								}
							}
						}

						inputStream.close();
						outputStream.close();
						sendMessage(1, success ? 1 : 0, -1, "Success to download file as " + saveDir + "/" + this.fileName);
					}
					else {
						// Any status other than 200 or 206 is reported as failure and is not
						// retried.
						sendMessage(3, -1, -1, "Error Code: " + responseCode);
					}

					conn.disconnect();
				}

				success = true;
				return;
			} catch (MalformedURLException e) {
				// The URL string never changes, so this can only arise on the first pass, before
				// any file is opened.
				success = false;
				sendMessage(3, -1, -1, e.getMessage());
				return;
			} catch (SocketTimeoutException e) {
				if (conn != null)
					conn.disconnect();
				// Retries only if bytes grew since the last retried timeout: timeouts at 0, 5000
				// and again 5000 bytes give two retries, then failure.
				if (downloadedBytes > lastResumeBytes) {
					resume = true;
					lastResumeBytes = downloadedBytes;
				} else {
					success = false;
					sendMessage(3, -1, -1, e.getMessage());
					return;
				}
			} catch (Exception e) {
				if (conn != null)
					conn.disconnect();
				// Closes the partial file so its stream isn't left open after the failure.
				try {
					if (outputStream != null)
						outputStream.close();
				} catch (IOException ignored) {
					// The download has failed already.
				}
				success = false;
				sendMessage(3, -1, -1, e.getMessage());
				return;
			}
		}
	}
}
