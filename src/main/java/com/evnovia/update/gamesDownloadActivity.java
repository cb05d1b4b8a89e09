/*
 * Downloads a file from a URL on a worker thread, shows its progress in a notification, and
 * reports the outcome to the caller's Handler. download first checks
 * SlotStaticData.CheckNetworkState, then runs gamesFileDownloader, whose size callbacks either
 * update the notification or, once the full length has arrived, post UPDATE_SUCCESS and call
 * appUtil.apkinstall. Any failure cancels the notification and posts UPDATE_FAIL. The position
 * argument is both the notification id and the "position" extra of every result message.
 */
package com.evnovia.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.velreto.maybe.SlotStaticData;

public class gamesDownloadActivity {

	private NotificationManager mNotifManager;
	private Notification mDownNotification;
	private Context ct;
	private Handler dohandler;
	private String path;
	private int length;
	appUtil apputil;
	String sdURL;
	int progress=0;
	/**
	 * Created when the object is built, so it binds to that thread's Looper and must be built on a
	 * thread that has one, as the dialog's click handler is; it ignores every message.
	 */
	private Handler getAPKInfo_handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			}
		}
	};

	public gamesDownloadActivity(Context context, Handler handler,
			String path) {
		this.ct = context;
		this.path = path;
		this.dohandler = handler;
		apputil = new appUtil(context);
		// File name after the last slash, e.g. "dir/game.apk" gives "game.apk"; with no slash the
		// whole string is kept. apkinstall looks for the file under this name.
		this.sdURL = this.path.substring(this.path.lastIndexOf("/") + 1);
		mNotifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	public void download(final int position) {
		// The download starts only when the check returns less than 2; otherwise failure is
		// reported at once, without a thread.
		if (SlotStaticData.CheckNetworkState(ct) < 2) {
			mDownNotification = new Notification(android.R.drawable.stat_sys_download, "文件下载", System.currentTimeMillis());
		    mDownNotification.flags = Notification.FLAG_ONGOING_EVENT;
		    mDownNotification.flags |= Notification.FLAG_NO_CLEAR;
			new Thread(new Runnable() {
				public void run() {				
					try {
						gamesFileDownloader loader = new gamesFileDownloader(ct, path, mNotifManager, 3, position);
						length = loader.getFileSize();
						loader.download(new gamesDownloadProgressListener() {
							public void onDownloadSize(int size) {
								Message msg = new Message();
								// Computed in double, which avoids int overflow in size*100, e.g.
								// size 512000 of length 2048000 gives 25.
								progress=(int) (size*100./length);
								// If length is 0, the first callback already counts as complete.
								if (size >= length) {
									mNotifManager.cancel(position);
									msg.what = SlotStaticData.UPDATE_SUCCESS;
									msg.getData().putInt("position",position);
									dohandler.sendMessage(msg);
									apputil.apkinstall(ct, sdURL, getAPKInfo_handler);
								} else {
									// Each callback posts a fresh notification under the same id,
									// replacing the previous one; the title carries the current
									// percentage.
									Notification notificationdd = new Notification(android.R.drawable.stat_sys_download, "文件下载进度为0%", System.currentTimeMillis());
							        notificationdd.flags = Notification.FLAG_ONGOING_EVENT;
									notificationdd.flags |= Notification.FLAG_NO_CLEAR;
									PendingIntent contentIntent= PendingIntent.getActivity(ct, 0,
											new Intent(), 0);
									notificationdd.setLatestEventInfo(ct, "文件下载进度为"+progress+"%", 
											null,
											contentIntent);
									mNotifManager.notify(position,notificationdd);																			
								}
							}
						});
					} catch (Exception e) {
						// Any exception from the size lookup or the download lands here.
						mNotifManager.cancel(position);
						Message msg = new Message();
						msg.what = SlotStaticData.UPDATE_FAIL;
						msg.getData().putInt("position", position);
						dohandler.sendMessage(msg);
					}
				}
			}).start();
		} else {
			mNotifManager.cancel(position);
			Message msg = new Message();
			msg.what = SlotStaticData.UPDATE_FAIL;
			msg.getData().putInt("position", position);
			dohandler.sendMessage(msg);
		}
	}
	

	/**
	 * True when gameApiApktools returns APK details for sdUri, false when it returns null.
	 */
	private boolean ifsddata(String sdUri){
		gameApiApktools.ApkZip ap = gameApiApktools.getInstance().getUninstallApk(ct, sdUri);
		boolean info = false;
		if (ap!=null) {
			info = true;
		}
		return info;
	}

}
