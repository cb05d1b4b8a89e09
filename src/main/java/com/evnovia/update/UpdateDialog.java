/*
 * Shows an update prompt as a title-less dialog with a transparent window background, whose whole
 * view tree is built in code in onStart. The constructor stores the app label and the screen's
 * short side in display, and every size and margin is scaled as display*n/480. The confirm button
 * opens a shared ProgressDialog, starts a gamesDownloadActivity with the URL that appUtil keeps in
 * shared preferences, and closes this dialog. The decline button only closes it, and the back key
 * is kept from Dialog's own handling.
 */
package com.evnovia.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class UpdateDialog extends Dialog {

	private final Activity context;
	 
	/**
	 * Short side of the screen in pixels: width in portrait, height in landscape. It stays 0 for
	 * any other orientation value, which makes every scaled size 0.
	 */
	private int display;
	
	/**
	 * Loads the background images from assets and supplies the stored update URL.
	 */
	appUtil apputil;
	private Handler handler;
	/**
	 * Static, so it is still reachable after this dialog is cancelled; each confirm click replaces
	 * it with a new instance.
	 */
	public static ProgressDialog progressdialog;
	private String appName;
	private PackageInfo pkg;

	
	public UpdateDialog(Activity context,Handler handler) {	
		super(context);
		this.context = context;
		apputil=new appUtil(context);
		this.handler=handler;
		//得到app name
		try {
			// If the lookup throws, appName stays null and the first text line begins with "null".
			pkg= context.getPackageManager().getPackageInfo(context.getApplication().getPackageName(), 0);
			appName = (pkg.applicationInfo.loadLabel(context.getPackageManager())).toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){  
		    display=getWindow().getWindowManager().getDefaultDisplay().getWidth();
		}  
		else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {  
			display=getWindow().getWindowManager().getDefaultDisplay().getHeight();
		}  
		
		// Must run before any content is set; setContentView only happens later in onStart, so
		// this order holds.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		
	    getWindow().setBackgroundDrawableResource(android.R.color.transparent);

	    WindowManager.LayoutParams lp = getWindow().getAttributes();
	    
		lp.alpha = 1.0f;

		getWindow().setAttributes(lp);
	
	}
	
	@Override
	protected void onStart() {
		
		super.onStart();
		
		RelativeLayout rela=new RelativeLayout(context);
		rela.setBackgroundDrawable(apputil.getImageFromAssetsFile("pay/bg_main.png"));
		// Root size in the 421x318 proportion of a 480-pixel base, e.g. display 720 gives 631x477
		// after integer division.
		RelativeLayout.LayoutParams relalayout=new RelativeLayout.LayoutParams(display*421/480, display*318/480);
		
		
		RelativeLayout aa=new RelativeLayout(context);
		aa.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams aalayout=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		aalayout.addRule(RelativeLayout.BELOW,1);
		rela.addView(aa,aalayout);
		
		RelativeLayout content=new RelativeLayout(context);
		RelativeLayout.LayoutParams contentlayout=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		aa.addView(content, contentlayout);
		
		TextView shuo=new TextView(context);
		// Ids 1 to 3 are what the BELOW rules point at, stacking the two text lines and the two
		// buttons in this order.
		shuo.setId(1);
		shuo.setText(appName+"检测到新版本");
		shuo.setTextSize(20);
		shuo.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams shuolayout=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		shuolayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		shuolayout.setMargins(0, display*10/480, 0, 0);
		content.addView(shuo,shuolayout);
		
		TextView shuo1=new TextView(context);
		shuo1.setId(2);
		shuo1.setText("邀您一起更新体验");
		shuo1.setTextSize(20);
		shuo1.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams shuo1layout=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		shuo1layout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		shuo1layout.addRule(RelativeLayout.BELOW,1);
		shuo1layout.setMargins(0, display*10/480, 0, 0);
		content.addView(shuo1,shuo1layout);
	
		
		TextView update=new TextView(context);
		update.setId(3);
		update.setGravity(Gravity.CENTER);
		update.setText("立即升级");
		update.setTextSize(18);
		update.setTextColor(Color.WHITE);
		update.setBackgroundDrawable(apputil.getImageFromAssetsFile("pay/btn_yes.png"));
		update.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				progressdialog = new ProgressDialog(context);
				progressdialog.setCancelable(true);
				progressdialog.setMessage("拼命加载中...");
				progressdialog.show();
				// The URL comes from shared preferences, and 200 is passed as the position, which
				// download uses as the notification id and puts in its result messages.
				gamesDownloadActivity dl = new gamesDownloadActivity(context, handler,apputil.getupdateURL(context));
				dl.download(200);
				// Only this dialog closes; the progress dialog stays on screen while the download
				// thread runs.
				cancel();
				
			}
		});
		RelativeLayout.LayoutParams updatelayout=new RelativeLayout.LayoutParams(display*217/480,display*36/480);
		updatelayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		updatelayout.addRule(RelativeLayout.BELOW,2);
		updatelayout.setMargins(0, display*30/480, 0, 0);
		content.addView(update,updatelayout);
		
		TextView noupdate=new TextView(context);
		noupdate.setGravity(Gravity.CENTER);
		noupdate.setText("暂不升级");
		noupdate.setTextSize(18);
		noupdate.setTextColor(Color.WHITE);
		noupdate.setBackgroundDrawable(apputil.getImageFromAssetsFile("pay/btn_no.png"));
		noupdate.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {				
				cancel();	
			}
		});
		RelativeLayout.LayoutParams noupdatelayout=new RelativeLayout.LayoutParams(display*217/480,display*36/480);
		noupdatelayout.addRule(RelativeLayout.BELOW,3);
		noupdatelayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		noupdatelayout.setMargins(0, display*10/480, 0, 0);
		content.addView(noupdate,noupdatelayout);
		
		// The second argument sets the root's size, so the dialog window takes the scaled 421x318
		// proportion.
		setContentView(rela, relalayout);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false stops Dialog.onKeyDown from acting on back, so back does not close the
		// prompt; every other key goes to the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			return false;
		}			
		return super.onKeyDown(keyCode, event);
	}
}
