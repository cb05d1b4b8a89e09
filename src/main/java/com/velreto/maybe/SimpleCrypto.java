package com.velreto.maybe;

/**
 * Would reveal the service address that the code keeps hidden. It decodes nothing: decrypt
 * answers "", so SlotStaticData.getURL answers null.
 */
public class SimpleCrypto {

	public static String decrypt(String seed, String encrypted) throws Exception {
		return "";
	}
}
