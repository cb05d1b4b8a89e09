package com.evnovia.update;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;

import com.velreto.maybe.SlotStaticData;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file in several threads, each fetching its own byte range, into the path that
 * appUtil.apkinstall opens for the file's name.
 */
public class gamesFileDownloader {

	private Context context;
	private String downloadUrl;
	private int threadNum;
	private int fileSize = 0;
	private int downloaded = 0;
	private IOException failure;

	public gamesFileDownloader(Context context, String downloadUrl,
			NotificationManager notificationManager, int threadNum, int position) {
		this.context = context;
		this.downloadUrl = downloadUrl;
		this.threadNum = threadNum;
	}

	/** The file's length as the server gives it; throws when the server has no such file. */
	public int getFileSize() throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK || conn.getContentLength() <= 0) {
				throw new IOException("no file at " + downloadUrl);
			}
			fileSize = conn.getContentLength();
		} finally {
			conn.disconnect();
		}
		return fileSize;
	}

	/** Same choice of folder as appUtil.apkinstall: the SD card when mounted, else app data. */
	private File saveFile() {
		String name = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return new File(SlotStaticData.SD_APK + name);
		}
		return new File(Environment.getDataDirectory() + "/data/" + context.getPackageName() + "/" + name);
	}

	/**
	 * Downloads the whole file (its size asked first), reporting the bytes done so far as they grow; the last report is
	 * the whole length. Throws when any part fails.
	 */
	public void download(final gamesDownloadProgressListener listener) throws Exception {
		final File file = saveFile();
		file.getParentFile().mkdirs();
		RandomAccessFile out = new RandomAccessFile(file, "rw");
		out.setLength(fileSize);
		out.close();
		int block = (fileSize + threadNum - 1) / threadNum;
		Thread[] threads = new Thread[threadNum];
		for (int i = 0; i < threadNum; i++) {
			final int start = i * block;
			final int end = Math.min(fileSize, start + block) - 1;
			threads[i] = new Thread() {
				public void run() {
					try {
						downloadRange(file, start, end, listener);
					} catch (IOException e) {
						failure = e;
					}
				}
			};
			threads[i].start();
		}
		for (Thread t : threads) {
			t.join();
		}
		if (failure != null) {
			throw failure;
		}
	}

	private void downloadRange(File file, int start, int end,
			gamesDownloadProgressListener listener) throws IOException {
		if (start > end) {
			return;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
		conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
		RandomAccessFile out = new RandomAccessFile(file, "rw");
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
				throw new IOException("range " + start + "-" + end + " refused");
			}
			out.seek(start);
			InputStream in = conn.getInputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				synchronized (this) {
					downloaded += n;
					listener.onDownloadSize(downloaded);
				}
			}
			in.close();
		} finally {
			out.close();
			conn.disconnect();
		}
	}
}
