/*
 * Keeps one lazily created shared instance that holds the coin amount of the purchase being paid
 * for.
 */
package com.evnovia.payment;

public class coinInfo {
	
	private String Coin;

	public String getCoin() {
		return Coin;
	}

	public void setCoin(String coin) {
		Coin = coin;
	}
	
	private static coinInfo scoreinfo;
	
	public static coinInfo getInstance(){
		if(scoreinfo == null){
			scoreinfo = new coinInfo();
		}
		return scoreinfo;
	}

}
