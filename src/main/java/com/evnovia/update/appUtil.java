/*
 * Provides helpers for the update flow: loading asset images as drawables, handing a downloaded
 * APK to the system installer, and reading and writing flags in the private "slotgame" shared
 * preferences file. The Context lives in a static field that each constructor call overwrites, so
 * the methods that use it act on the most recently passed context. The stored keys are
 * updateVersion (default false), updateURL (default null) and gamefirst (default true).
 * gamesDownloadActivity calls apkinstall once a download completes, and UpdateDialog reads the URL
 * and images.
 */
package com.evnovia.update;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.velreto.maybe.SlotStaticData;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class appUtil {
	
	/**
	 * Static and shared by all instances; the last constructor call decides which context is used.
	 */
	static Context context;
	public static final String[] SaleBack = new String[] { "status" };
	public appUtil(Context context){
		this.context=context;
	}
	
	/**
	 * Heap bytes in use: total heap minus its free part.
	 */
	public static long getUsedMemory() {
		 long totalMemory = Runtime.getRuntime().totalMemory();
	     long freeMemory = Runtime.getRuntime().freeMemory();
	     return totalMemory - freeMemory;
	}
	
	/**
	 * When external storage is not mounted, the file is taken from the app's data directory and
	 * made readable with chmod 644. Otherwise it is taken from SlotStaticData.SD_APK. Either
	 * branch sets s, so the installer is started and 400 is sent to the handler.
	 */
	public boolean apkinstall(Context ct, String path, Handler handler) {
		String s = null;
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			//得到包名和apk路径
			PackageInfo pkg = null;
			try {
				pkg = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			String packageName = pkg.applicationInfo.packageName;
			// E.g. package com.x and path a.apk give /data/data/com.x/a.apk, since
			// getDataDirectory() is /data.
			s = android.os.Environment.getDataDirectory() + "/data/" + packageName+"/" + path;
			File f = new File(s);
			String command = "chmod 644 " + f.getAbsolutePath();
			
			Runtime runtime = Runtime.getRuntime();
			try {
				runtime.exec(command);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else {
			s=SlotStaticData.SD_APK + path;
		}
		boolean FLAG = false;
		if (s != null) {
			File f = new File(s);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK is needed because the stored context need not be an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(f),"application/vnd.android.package-archive");
			context.startActivity(intent);	
			FLAG = true;
			handler.sendEmptyMessage(400);	
		}
		return FLAG;
	}
	
	/**
	 * Returns null when the asset cannot be opened; callers pass the result straight to
	 * setBackgroundDrawable.
	 */
	public BitmapDrawable getImageFromAssetsFile(String fileName)
	{
		   BitmapDrawable image = null;
		   AssetManager am = context.getResources().getAssets();
		   try
		   {
		        InputStream is = am.open(fileName);
		        Bitmap aa = BitmapFactory.decodeStream(is);
		        image=new BitmapDrawable(aa);
		        is.close();
		
		   }
		   catch (IOException e)
		   {
		          e.printStackTrace();
		   }
		
		   return image;
	}
	
	
	public boolean getupdateVersion(Context ct) {
		return ct.getSharedPreferences("slotgame", ct.MODE_PRIVATE).getBoolean("updateVersion", false);
	}
	
	public void setupdateVersion(boolean updateVersion, Context ct) {
		SharedPreferences settin=ct.getSharedPreferences("slotgame", ct.MODE_PRIVATE);
		SharedPreferences.Editor edito=settin.edit();
		edito.putBoolean("updateVersion", updateVersion);
		// commit() writes synchronously, so a following get sees the new value.
		edito.commit();
	}
	
	public String getupdateURL(Context ct) {
		return ct.getSharedPreferences("slotgame", ct.MODE_PRIVATE).getString("updateURL",null);
	}
	
	public void setupdateURL(String updateURL,Context ct) {
		SharedPreferences settin=ct.getSharedPreferences("slotgame", ct.MODE_PRIVATE);
		SharedPreferences.Editor edito=settin.edit();
		edito.putString("updateURL", updateURL);
		edito.commit();
	}
	
	public boolean getRegEd() {		
		// Defaults to true, so a fresh install reads true until setRegEd stores a value.
		return context.getSharedPreferences("slotgame", context.MODE_PRIVATE).getBoolean("gamefirst",true);
	}
	
	public void setRegEd(boolean gamefirst) {		
		SharedPreferences settin=context.getSharedPreferences("slotgame", context.MODE_PRIVATE);
		SharedPreferences.Editor edito=settin.edit();
		edito.putBoolean("gamefirst", gamefirst);
		edito.commit();		
	}
	
	private static class ApkZip{

		String _name;
		String _pakeageName;
		String _version;
		String _size;
		String _sdUri;		
		Drawable _icon;
		
	}
	
	
}
