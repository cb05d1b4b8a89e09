/*
 * Singleton that opens the heartbeat connection and sends the "0x11" beat.
 */
package com.evnovia.socketfight.heartservice;

public class HeartTools {
	private static HeartTools instance;


	public static HeartTools getInstance() {
		if(instance==null){
			instance = new HeartTools();
		}		
		return instance;
	}

    //客户端挂线 
	public boolean stratSocket(){
		boolean stat=true;
		HeartMySocketClient proxy=HeartMySocketClient.getInstance();
		if(proxy==null){
			stat=false;
			}			 
		return stat;
	}
	
	//发送心跳信息
		public void sendheart(final HeartSocketFrame act) throws Exception {				
				System.out.println("发心跳++++++++++++");
				// When connecting fails, getInstance returns null and this call throws
				// NullPointerException, which the sendHeart loop catches.
				HeartMySocketClient.getInstance().sendmessage(act,"0x11");		
			}  
	
	
	
}
