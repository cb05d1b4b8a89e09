/*
 * Activity base that FTools passes along with every request it sends.
 */
package com.evnovia.socketfight;

import android.app.Activity;

public abstract class FSocketFrame extends  Activity {
	public abstract void resceiveDate(String msg);
}
