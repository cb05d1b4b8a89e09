/* Stand-in for the Umeng analytics service's Gender: the service is not rebuilt. */
package com.umeng.analytics;

public enum Gender {
	Unknown, Male, Female;

	public int value() {
		return ordinal();
	}
}
