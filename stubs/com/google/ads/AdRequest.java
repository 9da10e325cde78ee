/* Stand-in for the AdMob SDK: it serves no ad, as with no network. */
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NETWORK_ERROR
	}
}
