package ru.elbevia.games.checkers.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The banner's slot in a layout: once inflated it takes the one banner from the slot that had it.
 */
public class AAdView extends FrameLayout {

	public AAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		AdViewSingle.getInstance(getContext()).insertInto(this);
	}

	public void hideAd() {
		removeAllViews();
	}
}
