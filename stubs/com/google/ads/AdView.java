/* Stand-in for the AdMob SDK: it serves no ad, as with no network. */
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Every ad asked for fails on the main thread with NETWORK_ERROR. */
public class AdView extends View implements Ad {
	private AdListener mAdListener;

	public AdView(final Activity pActivity, final AdSize pAdSize, final String pAdUnitId) {
		super(pActivity);
	}

	public void setAdListener(final AdListener pAdListener) {
		this.mAdListener = pAdListener;
	}

	public void loadAd(final AdRequest pAdRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (AdView.this.mAdListener != null) {
					AdView.this.mAdListener.onFailedToReceiveAd(AdView.this, AdRequest.ErrorCode.NETWORK_ERROR);
				}
			}
		});
	}

	public void stopLoading() {
	}
}
