/* Stand-in for the Mobclix SDK: it serves no ad, as with no network. */
package com.mobclix.android.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

/** Once created, and on each getAd(), it reports onFailedLoad to its listeners on the main thread. */
public class MobclixAdView extends View {
	public static final int UNAVAILABLE = -503;

	private final ArrayList<MobclixAdViewListener> mListeners = new ArrayList<MobclixAdViewListener>();

	public MobclixAdView(final Context pContext) {
		super(pContext);
		this.getAd();
	}

	public void addMobclixAdViewListener(final MobclixAdViewListener pListener) {
		this.mListeners.add(pListener);
	}

	public void getAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (final MobclixAdViewListener listener : new ArrayList<MobclixAdViewListener>(MobclixAdView.this.mListeners)) {
					listener.onFailedLoad(MobclixAdView.this, UNAVAILABLE);
				}
			}
		});
	}

	public void pause() {
	}
}
