/*
 * Keeps a heartbeat on the HeartMySocketClient connection. heartlogin retries connecting in the
 * background, sendHeart sends "0x11" every 15 seconds until the close flag is set, and
 * resceiveDate treats "0x12" as the reply.
 */
package com.evnovia.socketfight.heartservice;

import android.os.Looper;

import com.velreto.maybe.JniTestHelper;
import com.velreto.maybe.localData;

public class HeartMainAct extends HeartSocketFrame{
	HeartTools tools;
	int HeartFlag=0;
	localData mylocal=localData.getInstance();
	int count = 0;
	
	public void heartlogin() {
		
		tools = HeartTools.getInstance();
					new Thread() {
						public void run() {
							while(true){
							if(tools.stratSocket()){
							
							break;}
							else{
								// count is a field, so the limit of five retries covers this
								// object's whole lifetime; each failure calls close, which sets
								// HeartCloseFlag.
								if (count < 5){
								count++;
								HeartMySocketClient.close();
								}
								else
									break;
							}
									
								}
					}
					}.start(); 
		}	
	
	
	public void sendHeart() {
		try {
			new Thread() {
				public void run() {
					super.run();
					Looper.prepare();
				
					while(HeartMySocketClient.HeartCloseFlag==false){
						try {							
							tools = new HeartTools();
							tools.sendheart(HeartMainAct.this);
							System.out.println("这里延迟了多久++++++");						
							Thread.sleep(15000);
							// HeartFlag counts beats sent since the last "0x12" reply reset it.
							HeartFlag++;
						} catch (Exception e) {			
							e.printStackTrace();			
						}

					}
				}
			}.start();		
		} catch (Exception e) {
			e.printStackTrace();
		}		
		
	}

	@Override
	public void resceiveDate(String msg) {
		if(msg.equals("0x12")){
			this.HeartFlag=0;
			System.out.println("心跳接收正常++++++++++++++++++");
		}else{
			JniTestHelper.UMengPoint("39", "心跳异常");
		}
	}
}
