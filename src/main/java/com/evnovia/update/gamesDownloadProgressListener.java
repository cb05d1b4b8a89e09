package com.evnovia.update;

public interface gamesDownloadProgressListener {
	/** size: the bytes downloaded so far. */
	void onDownloadSize(int size);
}
