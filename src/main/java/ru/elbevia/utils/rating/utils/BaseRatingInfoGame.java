package ru.elbevia.utils.rating.utils;

import android.content.Context;

import java.io.PrintStream;
import java.util.Scanner;

import ru.elbevia.utils.io.SFileInputStream;
import ru.elbevia.utils.io.SPrintStream;

/**
 * The player's nickname and the score waiting to be sent to the rating, kept in one private file
 * with the subclass's own data after them. The constructor loads nothing: subclasses call load()
 * once their own fields are set.
 */
public abstract class BaseRatingInfoGame {
	private Context mContext;
	private String mFileName;
	private String mNickName = null;
	private int mScore4Send = 0;

	public BaseRatingInfoGame(Context pContext, String pFilePrefix) {
		mContext = pContext;
		mFileName = pFilePrefix + "rating";
	}

	public abstract int getGameId();

	protected abstract void onInitData();

	public abstract void onSave(PrintStream out);

	public abstract void onLoad(Scanner in);

	public Context getContext() {
		return mContext;
	}

	public String getNickName() {
		return mNickName;
	}

	public void setNickName(String pNickName) {
		mNickName = pNickName;
	}

	/**
	 * True while no nickname has been chosen.
	 */
	public boolean isNickNoname() {
		return mNickName == null;
	}

	public int getScore4Send() {
		return mScore4Send;
	}

	public void setScore4Send(int pScore) {
		mScore4Send = pScore;
	}

	public void save() {
		PrintStream fout = null;
		try {
			fout = new SPrintStream(mContext.openFileOutput(mFileName, Context.MODE_PRIVATE));
			fout.println(mNickName == null ? "" : mNickName);
			fout.println(mScore4Send);
			onSave(fout);
		} catch (Exception ex) {
		} finally {
			if (fout != null)
				fout.close();
		}
	}

	/**
	 * A missing or unreadable file gives onInitData() and no nickname.
	 */
	public void load() {
		Scanner fin = null;
		try {
			fin = new Scanner(new SFileInputStream(mContext.openFileInput(mFileName).getFD()));
			String nickName = fin.nextLine();
			mNickName = nickName.length() > 0 ? nickName : null;
			mScore4Send = fin.nextInt();
			onLoad(fin);
		} catch (Exception ex) {
			mNickName = null;
			mScore4Send = 0;
			onInitData();
		} finally {
			if (fin != null)
				fin.close();
		}
	}
}
