package com.evnovia.update;

import android.content.Context;

import java.io.File;

/**
 * Looks up downloaded APK files that are not installed yet.
 */
public class gameApiApktools {

	private static gameApiApktools instance;

	public static gameApiApktools getInstance() {
		if (instance == null) {
			instance = new gameApiApktools();
		}
		return instance;
	}

	/**
	 * Returns the APK file at path, or null when there is none.
	 */
	public ApkZip getUninstallApk(Context ct, String path) {
		File apk = new File(path);
		if (!apk.isFile() || !path.endsWith(".apk")) {
			return null;
		}
		return new ApkZip();
	}

	public static class ApkZip {
	}
}
