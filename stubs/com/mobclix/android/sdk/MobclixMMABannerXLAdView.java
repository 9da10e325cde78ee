/* Stand-in for the Mobclix SDK: it serves no ad, as with no network. */
package com.mobclix.android.sdk;

import android.content.Context;

public class MobclixMMABannerXLAdView extends MobclixAdView {
	public MobclixMMABannerXLAdView(final Context pContext) {
		super(pContext);
	}
}
