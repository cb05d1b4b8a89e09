/*
 * Launch screen that hands off to slotmachine. With flag false, onCreate calls skip at once; when
 * true, an empty layout shows for one second first.
 */
package com.velreto.maybe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.klf.slot604602.R;

public class Welcome extends Activity
{
	private boolean flag = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		if(flag == true)
		{
			RelativeLayout rela = new RelativeLayout(this);
			setContentView(rela);
			
			Handler h = new Handler();
			h.postDelayed(r, 1000);
		}
		else
		{
			skip();
		}
	}
	
	private Runnable r = new Runnable()
	{
		@Override
		public void run()
		{
			skip();
		}
	};
	
	private void skip()
	{
		//切换至主Activity
		Intent intent = new Intent();	
		intent.setClass(Welcome.this, slotmachine.class);
		startActivity(intent);
		Welcome.this.finish();
		
		// Runs after finish so the switch uses the fade and hold animations.
		overridePendingTransition(R.anim.fade, R.anim.hold);
	}
}
