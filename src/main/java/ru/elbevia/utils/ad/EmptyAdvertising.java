package ru.elbevia.utils.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * What the banner shows while no ad has come: a plain placeholder.
 */
public class EmptyAdvertising extends TextView {

	public EmptyAdvertising(Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
	}
}
