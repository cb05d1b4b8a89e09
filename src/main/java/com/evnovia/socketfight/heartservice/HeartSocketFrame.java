/*
 * Callback type that receives each non-blank line the heartbeat socket reads.
 */
package com.evnovia.socketfight.heartservice;

public abstract class HeartSocketFrame {
	public abstract void resceiveDate(String msg);
}
