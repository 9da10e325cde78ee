/* Stand-in for the game's rating server: keeps in memory the best score of each nickname per game. */
package ratingserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * GET /rating?game=ID&amp;nick=NAME&amp;score=N&amp;top=true|false keeps the score as the
 * nickname's best where it is higher, then answers a line a place, "place TAB nickname TAB score":
 * the first ten with top=true, else the places around the nickname's own.
 */
public class RatingServer implements HttpHandler {
	private final HashMap<String, HashMap<String, Integer>> mBest = new HashMap<String, HashMap<String, Integer>>();
	private final HttpServer mServer;

	public RatingServer(final int pPort) throws IOException {
		this.mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), pPort), 0);
		this.mServer.createContext("/rating", this);
		this.mServer.start();
	}

	public void stop() {
		this.mServer.stop(0);
	}

	@Override
	public void handle(final HttpExchange pExchange) throws IOException {
		final HashMap<String, String> query = new HashMap<String, String>();
		final String raw = pExchange.getRequestURI().getRawQuery();
		for (final String pair : raw == null ? new String[0] : raw.split("&")) {
			final int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		final byte[] body = this.answer(query).getBytes("UTF-8");
		pExchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		pExchange.sendResponseHeaders(200, body.length);
		final OutputStream out = pExchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private synchronized String answer(final Map<String, String> pQuery) {
		HashMap<String, Integer> best = this.mBest.get(pQuery.get("game"));
		if (best == null) {
			best = new HashMap<String, Integer>();
			this.mBest.put(pQuery.get("game"), best);
		}
		final String nick = pQuery.get("nick");
		if (nick != null && nick.length() > 0 && pQuery.get("score") != null) {
			final int score = Integer.parseInt(pQuery.get("score"));
			final Integer old = best.get(nick);
			best.put(nick, old == null ? score : Math.max(old, score));
		}

		final ArrayList<Map.Entry<String, Integer>> places = new ArrayList<Map.Entry<String, Integer>>(best.entrySet());
		Collections.sort(places, new Comparator<Map.Entry<String, Integer>>() {
			@Override
			public int compare(final Map.Entry<String, Integer> a, final Map.Entry<String, Integer> b) {
				final int byScore = b.getValue().compareTo(a.getValue());
				return byScore != 0 ? byScore : a.getKey().compareTo(b.getKey());
			}
		});
		int from = 0;
		if (!"true".equals(pQuery.get("top"))) {
			for (int i = 0; i < places.size(); i++) {
				if (places.get(i).getKey().equals(nick)) {
					from = Math.max(i - 5, 0);
				}
			}
		}
		final StringBuilder answer = new StringBuilder();
		for (int i = from; i < Math.min(from + 10, places.size()); i++) {
			answer.append(i + 1).append('\t').append(places.get(i).getKey()).append('\t').append(places.get(i).getValue()).append('\n');
		}
		return answer.toString();
	}

	public static void main(final String[] pArgs) throws IOException {
		final int port = pArgs.length > 0 ? Integer.parseInt(pArgs[0]) : 8931;
		new RatingServer(port);
		System.out.println("Rating server stand-in on 127.0.0.1:" + port + "/rating");
	}
}
