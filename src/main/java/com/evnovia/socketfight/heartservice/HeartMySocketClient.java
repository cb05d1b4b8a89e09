package com.evnovia.socketfight.heartservice;

import android.util.Log;

import com.velreto.maybe.JniTestHelper;
import com.velreto.maybe.SlotStaticData;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.net.UnknownHostException;

public class HeartMySocketClient {
	
	HeartSocketFrame act;
	public static boolean HeartCloseFlag=false;    //连接客户端是否为关闭状态标志位
	
	private static Socket client1 = null;
	private static HeartMySocketClient instance = null; 
	private static HeartMainAct heartmain = new HeartMainAct();
	/**
	 * Opens the socket lazily. On success the constructor starts the reader thread, then
	 * heartbeats start. Connection errors are swallowed and null is returned, which
	 * HeartTools.stratSocket reports as failure.
	 */
	public static HeartMySocketClient getInstance() {   
		
		if (instance == null)
		{
			try
			{   
				client1 = new Socket(SlotStaticData.ip_fight, SlotStaticData.port_fight);   
				HeartCloseFlag=false;
				instance = new HeartMySocketClient();   
				heartmain.sendHeart();//调用心跳方法
			  
			}
			catch (UnknownHostException e){   
				}
			catch (IOException e){    
				}
		}   
		return instance;   
	}
	

	private HeartMySocketClient(){ 
		// the reader thread stops once instance is null, so it is set before the thread starts
		instance = this;
		startThread();   
	}   
	public static void close() {
		try {  		
			// Clearing instance ends the reader loop and lets the next getInstance reconnect. The
			// flag stops the heartbeat loop until that reconnect.
			instance=null;
			HeartCloseFlag=true;
			System.out.println("心跳推出挂线+++++++++");
			if (client1 != null) {
				client1.close();
			}
			
		} catch (IOException e) {
		}
	}
	  
	/**  
	 * 为了在UI线程中,避免错误:android.os.NetworkonMainThreadException 
	 */   
	private void startThread(){
		
	  Thread thread = new Thread() { 
	   @Override    
	   public void run(){
		   
		   // Reads one line per pass, through one reader for the connection, and drops blank lines.
		   // End of stream reports an anomaly and ends the thread; a read error ends it too.
		   BufferedReader sin = null;
		   while (instance != null){ 
			   		   
				  if (client1 != null && client1.isConnected()){		      
			    
			      try { 				      
			    	  	if (sin == null)
			    	  		sin = new BufferedReader(new InputStreamReader(client1.getInputStream()));
			    	  	String userName = sin.readLine();			    	  	
			    	  	
			    	  	if(userName!=null){
			    	  		if(!userName.equals("")){
			    	  		// Replies go to the frame passed in the latest sendmessage call.
			    	  		act.resceiveDate(userName); }
			    	  		continue;
			    	  	}else{
			    	  		JniTestHelper.UMengPoint("39", "心跳获取异常");
			    	  		showOffline(); 
			    	  	    break;
			    	  	}
			    	  	
			      } catch (IOException e) { 
			    			    	  System.out.println("这里报错++++++++++++++++"+e.toString());
			    			    	  break;
			      } 
			   }  
		    }
		    }
		  };
		  thread.start(); 
		 }  
	 
	 private void showOffline(){	
	}	 

	public void sendmessage(HeartSocketFrame act,String userName){
		this.act = act;
		   try { 
			   // Each message is a 4-byte big-endian length followed by its UTF-8 bytes, so "0x11"
			   // goes out as 00 00 00 04 and then its 4 bytes.
			   DataOutputStream osw = new DataOutputStream(client1.getOutputStream());
			   osw.writeInt(userName.getBytes("utf-8").length) ;
			   osw.write(userName.getBytes("utf-8"),0,userName.getBytes("utf-8").length);			   
		   }catch (IOException e) {
			   System.out.println("这里发送心跳有喝异常++++"+e.toString()); 
			   JniTestHelper.UMengPoint("39", "心跳发送异常");
				e.printStackTrace();
			}

  }

	public void sendMessage(String message) { 
	  
	  Log.d("initSocket", message);
	  try { 
		
	   // Unlike sendmessage, this writes raw text with no length prefix.
	   OutputStreamWriter out = new OutputStreamWriter(client1
	     .getOutputStream());    
	   BufferedWriter bw = new BufferedWriter(out);
	   bw.write(message);   
	   bw.flush(); 
	     
	  } catch (IOException e) { 
	   e.printStackTrace();
	  }
	 }  
	}
