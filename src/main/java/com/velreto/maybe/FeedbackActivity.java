/*
 * Builds a feedback screen entirely in code, sizing and placing each view as a fraction of the
 * screen width scaled from an 800-pixel-wide layout, with images decoded from assets. The submit
 * button checks the network state and the text length, then passes the text to
 * JniTestHelper.PutFanKui and closes the screen. Failed checks show a custom toast instead. The
 * back button and any key press close the screen with the same fade and hold transition.
 */
package com.velreto.maybe;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.klf.slot604602.R;

import java.io.IOException;
import java.io.InputStream;

public class FeedbackActivity extends Activity{

	/**
	 * Screen width in pixels, set first in onCreate. Every size and margin is display*n/800 with
	 * integer division, so a 480-pixel-wide screen gives the top bar a height of 480*82/800 = 49
	 * (49.2 truncated).
	 */
	private int display;
	
	private TextView btn_back;
	private TextView btn_submit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// This must come before any layout parameters are built, because they and CustomToast all
		// derive from it.
		display = metric.widthPixels;
		
		RelativeLayout rela = new RelativeLayout(this);
		rela.setBackgroundDrawable(getDrawableFromAssetsFile("slot/public/bg_brown.jpg"));
		setContentView(rela);
		
		TextView bg_topbar = new TextView(this);
		bg_topbar.setBackgroundDrawable(getDrawableFromAssetsFile("slot/public/bg_topbar.png"));
		RelativeLayout.LayoutParams bg_topbarlp = new RelativeLayout.LayoutParams(display, display*82/800);
		bg_topbarlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rela.addView(bg_topbar, bg_topbarlp);
		
		btn_back = new TextView(this);
		btn_back.setBackgroundDrawable(getDrawableFromAssetsFile("slot/public/btn_back.png"));
		RelativeLayout.LayoutParams btn_backlp = new RelativeLayout.LayoutParams(display*80/800, display*48/800);
		btn_backlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		btn_backlp.setMargins(display*30/800, display*10/800, 0, 0);
		rela.addView(btn_back, btn_backlp);
		// Returning true consumes the whole gesture, so this listener still receives ACTION_UP
		// after ACTION_DOWN. The pressed image shows while the finger is down, and the screen
		// closes on release.
		btn_back.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					btn_back.setBackgroundDrawable(getDrawableFromAssetsFile("slot/public/btn_back_press.png"));
				}
				else if(event.getAction() == MotionEvent.ACTION_UP){
					btn_back.setBackgroundDrawable(getDrawableFromAssetsFile("slot/public/btn_back.png"));
					finish();
					// This is called right after finish() so the closing animation uses the fade
					// and hold resources instead of the default transition.
					overridePendingTransition(R.anim.fade, R.anim.hold);
				}
				return true;
			}
		});
		
		TextView title_feedback = new TextView(this);
		title_feedback.setBackgroundDrawable(getDrawableFromAssetsFile("slot/feedback/title_feedback.png"));
		RelativeLayout.LayoutParams title_feedbacklp = new RelativeLayout.LayoutParams(display*105/800, display*26/800);
		title_feedbacklp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		title_feedbacklp.setMargins(0, display*24/800, 0, 0);
		rela.addView(title_feedback, title_feedbacklp);
		
		final EditText feedbacktext = new EditText(this);
		feedbacktext.setBackgroundDrawable(getDrawableFromAssetsFile("slot/feedback/inputbox_feedback.png"));
		feedbacktext.setHint("您的每一个意见我们都会认真对待哦(限50字内)！");
		feedbacktext.setGravity(Gravity.TOP);
		RelativeLayout.LayoutParams feedbacktextlp = new RelativeLayout.LayoutParams(display*606/800, display*186/800);
		feedbacktextlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		rela.addView(feedbacktext, feedbacktextlp);
		
		btn_submit = new TextView(this);
		btn_submit.setText("提交");
		btn_submit.setTextSize(18.0f);
		btn_submit.setPadding(0, 0, 0, display*2/800);
		btn_submit.setTextColor(Color.WHITE);
		btn_submit.setGravity(Gravity.CENTER);
		btn_submit.setBackgroundDrawable(getDrawableFromAssetsFile("slot/public/btn_bg_green.png"));
		RelativeLayout.LayoutParams btn_submitlp = new RelativeLayout.LayoutParams(display*139/800, display*52/800);
		btn_submitlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		btn_submitlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		btn_submitlp.setMargins(0, 0, 0, display*50/800);
		rela.addView(btn_submit, btn_submitlp);
		btn_submit.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// This runs for every touch event on the button, including moves, not just for the
				// press and the release.
				System.out.println("输入长度+++++++++++++++"+feedbacktext.getText().length());
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					btn_submit.setBackgroundDrawable(getDrawableFromAssetsFile("slot/public/btn_bg_green_press.png"));
				}
				else if(event.getAction() == MotionEvent.ACTION_UP){
					btn_submit.setBackgroundDrawable(getDrawableFromAssetsFile("slot/public/btn_bg_green.png"));
					// Any CheckNetworkState result below 2 lets the submission go ahead; 2 or more
					// shows the no-network toast and leaves the text in place.
					if(SlotStaticData.CheckNetworkState(FeedbackActivity.this)<2){
						// Accepted lengths run from 1 to 49 characters. Exactly 50 characters
						// falls through to the over-limit toast, and 0 characters gets the
						// empty-input toast.
						if(feedbacktext.getText().length()<50){
							if(feedbacktext.getText().length()>0){
								// The text is handed over and the screen closes at once; nothing
								// here waits for or checks a result.
								JniTestHelper.PutFanKui(feedbacktext.getText().toString());
								finish();
								overridePendingTransition(R.anim.fade, R.anim.hold);
							}
							else{
								CustomToast("输入不能为空，请重新编辑！");
							}
						}
						else{
							CustomToast("输入字数超出限度，请重新编辑！");
						}
					}
					else{
						CustomToast("暂无网络，请先确定联网！");
					}
				}
				return true;
			}
		});
		
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		finish();
		overridePendingTransition(R.anim.fade, R.anim.hold);
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Returns null when the asset cannot be opened. The IOException is printed, not thrown.
	 */
	private Bitmap getImageFromAssetsFile(String fileName)  
    {  
        Bitmap image = null;  
        AssetManager am = getResources().getAssets();  
        try  
        {  
            InputStream is = am.open(fileName);  
            image = BitmapFactory.decodeStream(is);  
            is.close();  
        }  
        catch (IOException e)  
        {  
            e.printStackTrace();  
        }  
  
        return image;  
    }
    
    /**
     * Wraps the decoded asset in a BitmapDrawable. If the asset cannot be opened, null is returned
     * and the view it is given to gets no background.
     */
    private Drawable getDrawableFromAssetsFile(String fileName)  
    {  
        Drawable drawable = null;  
        AssetManager am = getResources().getAssets();  
        try  
        {  
            InputStream is = am.open(fileName);  
            Bitmap image = BitmapFactory.decodeStream(is);
            drawable = new BitmapDrawable(image);
            is.close();
        }  
        catch (IOException e)  
        {  
            e.printStackTrace();  
        }  
  
        return drawable;  
    }
    
    /**
     * Shows a toast whose view is a styled TextView, padded by the same 800-based scaling. No
     * duration is set, so the Toast default applies.
     */
    private void CustomToast(String content){
		TextView text = new TextView(FeedbackActivity.this);
		text.setBackgroundResource(R.drawable.popup_box);
		text.setText(content);
		text.setTextSize(18.0f);
		text.setPadding(display*30/800, display*10/800, display*30/800, display*15/800);
		text.setTextColor(0xFF2C1801);
		Toast toast = new Toast(FeedbackActivity.this);
		toast.setView(text);
		toast.show();
	}
    
}
