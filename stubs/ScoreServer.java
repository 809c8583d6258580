/*
 * Stand-in for the game's score server (www.acmeplay.example, /backend/globalhighscore1.asp), which
 * can't be had: a plain stand-in on the JDK's HTTP server, bound to this machine. The game reaches
 * it through the JVM's http.proxyHost and http.proxyPort.
 *
 * It keeps the entries submitted to it and those of the file it is started with (one line each:
 * score, name and country, separated by tabs). A request with a score adds an entry; a request
 * without one gets the list, best first, in the form GameView.parseGlobalScores reads: each line
 * followed by "~~", then '{' and the number of lines.
 *
 * Run: java ScoreServer PORT [FILE]
 */
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class ScoreServer implements HttpHandler {
	private final List<Entry> entries = new ArrayList<Entry>();
	private final HttpServer server;

	private static final class Entry {
		final int score;
		final String name;
		final String country;

		Entry(int score, String name, String country) {
			this.score = score;
			this.name = name;
			this.country = country;
		}
	}

	/**
	 * Starts serving on port (0 takes a free one), with the entries of file when it is not null.
	 */
	public ScoreServer(int port, String file) throws IOException {
		if (file != null) {
			for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
				String[] fields = line.split("\t");
				if (fields.length == 3) {
					add(new Entry(Integer.parseInt(fields[0].trim()), fields[1], fields[2]));
				}
			}
		}
		this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		this.server.createContext("/backend/globalhighscore1.asp", this);
		this.server.start();
	}

	public static void main(String[] args) throws IOException {
		new ScoreServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : null);
	}

	public int port() {
		return this.server.getAddress().getPort();
	}

	public void stop() {
		this.server.stop(0);
	}

	/**
	 * Keeps the list best first; an entry goes after those with the same score.
	 */
	private void add(Entry entry) {
		int place = 0;
		while (place < this.entries.size() && this.entries.get(place).score >= entry.score) {
			place++;
		}
		this.entries.add(place, entry);
	}

	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0) {
					// GameView.urlEncode writes each character's low byte, so the bytes are Latin-1.
					query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "ISO-8859-1"));
				}
			}
		}
		int status = 200;
		StringBuilder body = new StringBuilder();
		synchronized (this.entries) {
			if (query.containsKey("score")) {
				try {
					add(new Entry(Integer.parseInt(query.get("score")), String.valueOf(query.get("name")),
							String.valueOf(query.get("country"))));
					body.append("OK");
				} catch (NumberFormatException notANumber) {
					status = 400;
					body.append("score is not a number");
				}
			} else {
				for (int i = 0; i < this.entries.size(); i++) {
					Entry entry = this.entries.get(i);
					body.append(i + 1).append(". ").append(entry.name).append(' ').append(entry.country).append(' ')
							.append(entry.score).append("~~");
				}
				body.append('{').append(this.entries.size());
			}
		}
		byte[] bytes = body.toString().getBytes(StandardCharsets.ISO_8859_1);
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
