/* Stand-in for the Mobclix SDK: it serves no ad, as with no network. */
package com.mobclix.android.sdk;

public interface MobclixAdViewListener {
	public void onSuccessfulLoad(MobclixAdView pAdView);

	public void onFailedLoad(MobclixAdView pAdView, int pErrorCode);

	public void onAdClick(MobclixAdView pAdView);

	public boolean onOpenAllocationLoad(MobclixAdView pAdView, int pOpenAllocationCode);

	public void onCustomAdTouchThrough(MobclixAdView pAdView, String pString);

	public String keywords();

	public String query();
}
