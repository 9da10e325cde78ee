package ru.elbevia.games.checkers.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import ru.elbevia.games.checkers.InfoGame;
import ru.elbevia.games.checkers.R;

/**
 * Sends the pending score with the nickname to the rating server and lists the places it answers
 * with: the first ten with the extra "top", else the places around the player's own.
 */
public class RatingActivity extends Activity {

	private TextView mStatus;
	private ArrayAdapter<String> mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rating);
		mStatus = findViewById(R.id.ratingStatus);
		mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		((ListView) findViewById(R.id.ratingList)).setAdapter(mAdapter);

		final InfoGame info = new InfoGame(this);
		final String nickName = info.isNickNoname() ? "" : info.getNickName();
		final String address = getString(R.string.ratingUrl) + "?game=" + info.getGameId()
				+ "&nick=" + URLEncoder.encode(nickName) + "&score=" + info.getScore4Send()
				+ "&top=" + getIntent().getBooleanExtra("top", true);

		// The network is not used on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final ArrayList<String> rows = new ArrayList<String>();
				boolean reached = true;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
					connection.setConnectTimeout(5000);
					connection.setReadTimeout(5000);
					BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
					String line;
					// Each line: place, nickname and score, separated by tabs.
					while ((line = in.readLine()) != null) {
						String[] fields = line.split("\t");
						if (fields.length == 3)
							rows.add(fields[0] + ". " + fields[1] + " — " + fields[2]);
					}
					in.close();
				} catch (Exception ex) {
					reached = false;
				}
				final boolean fReached = reached;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (fReached) {
							mStatus.setText("");
							mAdapter.addAll(rows);
						} else {
							mStatus.setText(R.string.messageRatingUnreachable);
						}
					}
				});
			}
		}).start();
	}
}
