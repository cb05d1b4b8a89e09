/*
 * Runs a timed coin payout. The constructor derives TotalCoin and a per-step coin from stored
 * values. YaoQianTool reports the coins already earned through JniTestHelper.YaoSendCoin, together
 * with the milliseconds left in the current ten-minute step. A Timer then adds one step per
 * period. The timer thread only posts message 100, and mHandler runs YaoCoinSend, which reads and
 * writes the running total in localData. The start time stored in localData decides whether a call
 * begins a new cycle or resumes one.
 */
package com.velreto.maybe;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

/**
 * Gives shake-tree coins in five equal steps, one step per ten-minute timer tick, up to TotalCoin.
 * State is kept through localData. One timer runs at a time, for whichever tool started it last.
 */
public class yaoQianShuTool {	
	
	
	/**
	 * The constructor always replaces this value, with 1 or with the stored money value; the
	 * default-coin branches compare it with 300.
	 */
	private int money = 300;
	private int coin = 0;//每次的摇钱数  默认是给个0
	private int TotalCoin = 0;//总的摇钱数
	private int TreeVip = 1;
		
	static Timer timer ;
	TimerTask task;
	
	localData mylocal = localData.getInstance();//保存数据本地数据的
	
	Context ct;

	/**
	 * money stays 1 unless YesorNo is true and the stored dengji parses above zero; a parse or
	 * JSON failure is printed and leaves money at 1.
	 */
	public yaoQianShuTool(Context c,boolean YesorNo) {
		
		
		ct = c;
		
		money = 1 ;
		
		try {
			System.out.println("是否获取成功++++++++++++++++++++++"+YesorNo);
			if(YesorNo)
			if(Integer.parseInt(""+mylocal.getJSONObject().get("dengji"))>0)
			{				
				money = Integer.parseInt(""+mylocal.getJSONObject().get("money"));				
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
			
		    TreeVip = mylocal.getTreeVip(c);
		    // TotalCoin is always a multiple of 20, so five steps split it exactly: TreeVip 1
		    // gives TotalCoin 40 and coin 8.
		    TotalCoin = (TreeVip+1)*20;
		    
		    coin = TotalCoin/5;//总摇钱数分5次给出
	}
	
	
	/**
	 * The second YaoSendCoin argument is the milliseconds left in the current ten-minute step,
	 * 600000 when a full step remains.
	 */
	public void YaoQianTool()
	{		
		System.out.println("这里时间多少++++++++++++++++++"+mylocal.getYaocurrentTime(ct));

			if(mylocal.getYaoCoinTimes(ct)<2)//设定摇钱只能摇2次			 
			{
				// A stored start time of 0.0 means no cycle is running, so record now and schedule
				// the first step a full period later.
				if((mylocal.getYaocurrentTime(ct)==0.0))
				{
					mylocal.setYaocurrentTime(ct, System.currentTimeMillis());
					
					
					
					if(money == 300&&(!mylocal.getYaoYes(ct)))//摇默认钱 
					{
						JniTestHelper.YaoSendCoin("20", "600000",mylocal.getYaoCoinTimes(ct)+"");						
					}
					else
					{
						JniTestHelper.YaoSendCoin("0", "600000",mylocal.getYaoCoinTimes(ct)+"");
					}
					

									
					CreateTask();
					// timer is static and shared by every instance, so cancelling it first keeps a
					// single schedule alive.
					if (timer != null)
						timer.cancel();
					timer = new Timer(); 
					timer.schedule(task, 600000, 600000);
										
					
				}
				else
				{
					if(money==300&&(!mylocal.getYaoYes(ct)))//摇默认钱
					{
						System.out.println("第一次");
						JniTestHelper.YaoSendCoin("20", "600000",mylocal.getYaoCoinTimes(ct)+"");
					}
					else
					{
						// 3000000 ms is 50 minutes, five ten-minute steps, so all steps are earned
						// and no timer is restarted.
						if((System.currentTimeMillis()-mylocal.getYaocurrentTime(ct))>=3000000)
						{
					 	System.out.println("超出一个小时+++++++++++++++++++");
					 						
					 		// Past one day (86400000 ms), 0 is reported instead of TotalCoin.
					 		if((System.currentTimeMillis()-mylocal.getYaocurrentTime(ct))>=24*60*60*1000)//当前时间超出一天
					 		{
					 			JniTestHelper.YaoSendCoin("0", "600000",mylocal.getYaoCoinTimes(ct)+"");
					 		}
					 		else
					 		{
								JniTestHelper.YaoSendCoin(TotalCoin+"", "600000",mylocal.getYaoCoinTimes(ct)+"");
					 		}		
						}
						else
						{						
							// For example, 25 minutes elapsed is 1500000 ms, so time is 2; with
							// coin 8 this sends 16 and a countdown of 600000 - 300000 = 300000.
							long time =(System.currentTimeMillis()-mylocal.getYaocurrentTime(ct))/(1000*60*10);//已过去的十分钟个数
						
							if(time == 0)//10分钟以内
							{
								
								System.out.println("hi分钟之内");
								System.out.println("当前时间+++++++++++++++++++"+(600000 - (System.currentTimeMillis()-mylocal.getYaocurrentTime(ct))));
								JniTestHelper.YaoSendCoin("0", (600000 - (System.currentTimeMillis()-mylocal.getYaocurrentTime(ct))) + "",mylocal.getYaoCoinTimes(ct)+"");
								
							}
							else if(time>0 )//十分钟分钟之外
							{
								System.out.println("十分钟分钟之外");
								JniTestHelper.YaoSendCoin((coin*time)+"", (600000 - (System.currentTimeMillis()-mylocal.getYaocurrentTime(ct))%(600000)) + "",mylocal.getYaoCoinTimes(ct)+"");
								
							}
							else						
							JniTestHelper.YaoSendCoin("0", "600000",mylocal.getYaoCoinTimes(ct)+"");
							
							
							CreateTask();
							if (timer != null)
								timer.cancel();
							timer = new Timer(); 
							// the first step comes when the countdown sent above runs out
							timer.schedule(task, 600000 - (System.currentTimeMillis()-mylocal.getYaocurrentTime(ct))%600000, 600000);
						}
					 
					}
					
					 
				}
			}
			else
			{
				JniTestHelper.YaoSendCoin("0", "600000",mylocal.getYaoCoinTimes(ct)+"");
			}							
			
	}	
	
	
    
	
    /**
     * A TimerTask cannot be scheduled a second time, so a new one is built before every schedule
     * call.
     */
    private void CreateTask()
    {
    	task = new TimerTask() 
    	{

			@Override
			public void run() {
				Message message = new Message();
				message.what = 100;
				mHandler.sendMessage(message);
			}
    		
    	};
    }
    
	/**
	 * The Handler is bound to the looper of the thread that builds the tool, so YaoCoinSend runs
	 * there rather than on the timer thread.
	 */
	Handler mHandler = new Handler()
	{			
		@Override
		public void handleMessage(Message msg) 
		{
			switch(msg.what)	
			{
			
			case 100:
				YaoCoinSend();
				break;
			}
		}
	};
	
	
	
	private void YaoCoinSend()
	{
		System.out.println("这里执行了多少次++++++++++++++++="+mylocal.getYaoCoin(ct));
		// One step is added per tick until the stored total reaches TotalCoin, and after that
		// TotalCoin is resent: with coin 8 and starting from 0, the totals go 8, 16, 24, 32, 40,
		// 40.
		if(mylocal.getYaoCoin(ct) < TotalCoin)//摇钱数限制在TotalCoin以内 
		{
			mylocal.setYaoCoin(ct, mylocal.getYaoCoin(ct) + coin);
			JniTestHelper.YaoSendCoin(mylocal.getYaoCoin(ct)+"", "600000",mylocal.getYaoCoinTimes(ct)+"");
		}
		else
		{
			JniTestHelper.YaoSendCoin(TotalCoin+"", "600000",mylocal.getYaoCoinTimes(ct)+"");
		}
	}
	

}
