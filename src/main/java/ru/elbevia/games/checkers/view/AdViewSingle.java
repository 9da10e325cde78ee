package ru.elbevia.games.checkers.view;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

import ru.elbevia.utils.ad.EmptyAdvertising;

/**
 * One shared banner that switches between a placeholder, AdMob and Mobclix; currentShow is 0, 1
 * and 2 for these.
 */
public class AdViewSingle extends ViewSwitcher {
	private int currentShow = 0, mHeight;

	private MobclixMMABannerXLAdView mMobclix = null;
	private AdView mAdmob = null;
	private AAdView mOwner = null;
	private static AdViewSingle mView = null;

	private AdViewSingle(Context context) {
		super(context);
		// The banner height is a sixth of the screen width, e.g. 80 px on a 480 px wide screen.
		mHeight = context.getResources().getDisplayMetrics().widthPixels / 6;
		setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, mHeight));
		addView(new EmptyAdvertising(context),
				new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.FILL_PARENT, mHeight));
		// Mobclix is created here but is added to the view only once it reports a successful load.
		mMobclix = new MobclixMMABannerXLAdView(getContext());
		mMobclix.addMobclixAdViewListener(new MobclixListener());
	}

	public void pauseAd() {
		// Only Mobclix is paused or refreshed, and only while it is the one shown.
		if (currentShow == 2) {
			mMobclix.pause();
		}
	}

	public void refreshAd() {
		if (currentShow == 2) {
			mMobclix.getAd();
		} else if (currentShow == 1) {
			
		}
	}

	public static AdViewSingle getInstance(Context context) {
		// The first caller's context is kept until onDestroy clears the instance; contexts passed
		// later are ignored.
		if (mView == null) {
			mView = new AdViewSingle(context);
		}
		return mView;
	}

	public static void onDestroy() {
		mView = null;
	}

	private void showMobclix() {
		if (currentShow != 2) {
			currentShow = 2;
			removeAllViews();
			addView(mMobclix, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, mHeight));
		}
	}

	private void showAdmob() {
		if (currentShow != 1) {
			currentShow = 1;
			// turnAdmob has already added mAdmob; removing all views first detaches it, so adding
			// it again does not fail because it already has a parent.
			removeAllViews();
			addView(mAdmob);
		}
	}

	public void insertInto(AAdView pOwner) {
		// The previous owner is told to hide the ad before this view moves into the new owner.
		if (mOwner != null) {
			mOwner.hideAd();
		}
		mOwner = pOwner;
		if (mOwner != null) {
			mOwner.removeAllViews();
			mOwner.addView(this);
		}
	}

	class AdmobListener implements AdListener {
		@Override
		public void onReceiveAd(Ad ad) {
			showAdmob();
		}

		@Override
		public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		}

		public void turnMobclix() {
			mAdmob.stopLoading();
			if (mMobclix == null) {
				mMobclix = new MobclixMMABannerXLAdView(getContext());
				mMobclix.addMobclixAdViewListener(new MobclixListener());
			}
		}

		@Override
		public void onPresentScreen(Ad ad) {
			// Fired when an ad action occurs such as clicking on an
			// ad bringing up a new Activity that will present a
			// full-screen view.
		}

		@Override
		public void onDismissScreen(Ad ad) {
			// Fired when an ad action has completed and control is 
			// returned to your activity. Typically this means the 
			// ad is about to be closed.
		}

		@Override
		public void onLeaveApplication(Ad ad) {
			// This function is only called when the user clicks on an 
			// ad that will bring them to another application (such as 
			// the Market), backgrounding the current application (your 
			// application).
		}
	}

	class MobclixListener implements MobclixAdViewListener {
		@Override
		public void onSuccessfulLoad(MobclixAdView mobclixAdView) {
			showMobclix();
		}

		@Override
		public void onFailedLoad(MobclixAdView mobclixAdView, int errorCode) {
			turnAdmob();
		}

		@Override
		public void onAdClick(MobclixAdView mobclixAdView) {
		}

		public void turnAdmob() {
			// A failed Mobclix load pauses it. AdMob is built and asked for an ad only on the
			// first failure; later failures only pause.
			mMobclix.pause();
			if (mAdmob == null) {
				// The context must be an Activity or this cast throws.
				mAdmob = new AdView((Activity) getContext(), AdSize.BANNER,
						"YOUR_ADMOB_PUBLISHER_ID");
				mAdmob.setAdListener(new AdmobListener());
				addView(mAdmob);
				AdRequest adRequest = new AdRequest();
				mAdmob.loadAd(adRequest);
			}
		}

		@Override
		public boolean onOpenAllocationLoad(MobclixAdView mobclixAdView,
				int openAllocationCode) {
			// If the user opens the app under certain circumstances
			// we can show a custom ad. Return true if so
			return false;
		}

		@Override
		public void onCustomAdTouchThrough(MobclixAdView mobclixAdView,
				String string) {
		}

		@Override
		public String keywords() {
			return null;
		}

		@Override
		public String query() {
			return null;
		}
	}
}
