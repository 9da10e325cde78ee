package ru.elbevia.utils.rating.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import ru.elbevia.games.checkers.R;
import ru.elbevia.utils.rating.utils.BaseRatingInfoGame;

/**
 * Asks for the nickname. OK with a blank field says so and keeps the dialog open; OK with a name
 * keeps it and runs onDone. Cancel runs onCancel.
 */
public class EnterNickName {
	private Context mContext;
	private int mIconId;
	private BaseRatingInfoGame mInfo;
	private Runnable mOnDone, mOnCancel;

	public EnterNickName(Context context, int iconId, BaseRatingInfoGame info, Runnable onDone, Runnable onCancel) {
		mContext = context;
		mIconId = iconId;
		mInfo = info;
		mOnDone = onDone;
		mOnCancel = onCancel;
	}

	public void show() {
		final EditText edit = new EditText(mContext);
		edit.setSingleLine();
		edit.setText(mInfo.getNickName());

		final AlertDialog dialog = new AlertDialog.Builder(mContext)
				.setIcon(mIconId)
				.setTitle(R.string.dialogEnterNickName)
				.setView(edit)
				.setPositiveButton(android.R.string.ok, null)
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						if (mOnCancel != null)
							mOnCancel.run();
					}
				})
				.show();
		// Set after show(), so that a refused nickname leaves the dialog open.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String nickName = edit.getText().toString().trim();
				if (nickName.length() == 0) {
					Toast.makeText(mContext, R.string.messageEmptyNickName, Toast.LENGTH_SHORT).show();
					return;
				}
				mInfo.setNickName(nickName);
				mInfo.save();
				dialog.dismiss();
				if (mOnDone != null)
					mOnDone.run();
			}
		});
	}
}
