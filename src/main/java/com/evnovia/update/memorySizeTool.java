package com.evnovia.update;

import android.os.Environment;

/**
 * Tells whether the external storage has room for the activity pictures.
 */
public class memorySizeTool {

	/** Room kept free for the pictures, in bytes. */
	private static final long NEEDED = 1024 * 1024;

	public static boolean ifMemorySizeOk() {
		return Environment.getExternalStorageDirectory().getUsableSpace() >= NEEDED;
	}
}
