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
	
	private static Socket client = null;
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
				client = new Socket(SlotStaticData.ip_fight, SlotStaticData.port_fight);   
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
			if (client != null) {
				client.close();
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
			   		   
				  if (client != null && client.isConnected()){		      
			    
			      try { 				      
			    	  	if (sin == null)
			    	  		sin = new BufferedReader(new InputStreamReader(client.getInputStream()));
			    	  	String line = sin.readLine();			    	  	
			    	  	
			    	  	if(line!=null){
			    	  		if(!line.equals("")){
			    	  		// Replies go to the frame passed in the latest sendmessage call.
			    	  		act.resceiveDate(line); }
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

	public void sendmessage(HeartSocketFrame act,String message){
		this.act = act;
		   try { 
			   // Each message is a 4-byte big-endian length followed by its UTF-8 bytes, so "0x11"
			   // goes out as 00 00 00 04 and then its 4 bytes.
			   DataOutputStream osw = new DataOutputStream(client.getOutputStream());
			   osw.writeInt(message.getBytes("utf-8").length) ;
			   osw.write(message.getBytes("utf-8"),0,message.getBytes("utf-8").length);			   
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
	   OutputStreamWriter out = new OutputStreamWriter(client
	     .getOutputStream());    
	   BufferedWriter bw = new BufferedWriter(out);
	   bw.write(message);   
	   bw.flush(); 
	     
	  } catch (IOException e) { 
	   e.printStackTrace();
	  }
	 }  
	}
