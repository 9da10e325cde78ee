/*
 * Static helpers that move between screens by starting activities with explicit Intents. Game
 * launches carry the extras "type" and "continue", which GameActivity reads back in onLoadScene,
 * and rating launches carry "top". The two-argument openGame decides the continue flag and then
 * hands off to the three-argument form. It asks the user only when StatusGame reports a game of
 * that type that can be loaded.
 */
package ru.elbevia.games.checkers.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import ru.elbevia.games.checkers.InfoGame;
import ru.elbevia.games.checkers.R;
import ru.elbevia.games.checkers.scene.StatusGame;
import ru.elbevia.utils.rating.dialog.EnterNickName;

public class ActivityController {
	
	public static void openStartMenu(final Context context) {
		final Intent intent = new Intent();
		intent.setClass(context, MenuActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * Shows a Yes/No dialog only when a game of this type can be loaded: Yes starts with continue
	 * = true and No with false. With nothing to load, it starts with false without asking.
	 */
	public static void openGame(final Context context, final int pType) {
		if(StatusGame.canLoad(context, pType)) {
			final AlertDialog.Builder d = new AlertDialog.Builder(context)
					.setIcon(R.drawable.icon)
					.setMessage(R.string.dialogContinueGame)
					.setPositiveButton(R.string.buttonYes, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							openGame(context, pType, true);
						}
					})
					.setNegativeButton(R.string.buttonNo, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							openGame(context, pType, false);
						}
					});
			d.show();
		} else {
			ActivityController.openGame(context, pType, false);
		}
	}
	
	public static void openGame(final Context context, final int pType, final boolean pContinue) {
		// The toast is shown before startActivity, so it stays visible while the next screen
		// loads.
		final Toast t = Toast.makeText(context, R.string.dialogPleaseWait, Toast.LENGTH_SHORT);
		t.show();
		
		final Intent intent = new Intent();
		intent.setClass(context, GameActivity.class);
		intent.putExtra("type", pType);
		intent.putExtra("continue", pContinue);
		context.startActivity(intent);
	}
	
	public static void openRating(final Context context, final boolean top) {
		final Toast t = Toast.makeText(context, R.string.dialogPleaseWait, Toast.LENGTH_SHORT);
		t.show();
		
		final Intent intent = new Intent();
		intent.setClass(context, RatingActivity.class);
		intent.putExtra("top", top);
		context.startActivity(intent);
	}
	
	public static void openDialogEditNickname(final Context context, final InfoGame infoGame, final Runnable run) {
		// Reloads infoGame before the nickname dialog is built from it.
		infoGame.load();
		
		final EnterNickName enterNickName = new EnterNickName(context, R.drawable.icon, infoGame, run, null);
		enterNickName.show();
	}
	
}
