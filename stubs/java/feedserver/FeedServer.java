/*
 * Stand-in for the feed servers that the app names (FeedURL's hosts and the two grade_all hosts of
 * JogosView and ResultadosView), which can't be reached here. It answers real HTTP requests with
 * the files of one folder: a request with an operacao= value gets <value>.xml, any other request
 * the file at its path. The JVM's hosts file (stubs/hosts) points the app's host names here.
 */
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class FeedServer {
	private final HttpServer server;
	private final File folder;

	public FeedServer(File folder, int port) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	private void answer(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String name = exchange.getRequestURI().getPath();
		if (query != null) {
			for (String pair : query.split("&")) {
				if (pair.startsWith("operacao=")) {
					name = pair.substring("operacao=".length()) + ".xml";
				}
			}
		}
		File file = new File(folder, name);
		boolean found = file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath());
		byte[] body = found ? Files.readAllBytes(file.toPath()) : ("not found: " + name).getBytes("UTF-8");
		String type = name.endsWith(".xml") ? "text/xml; charset=UTF-8" : name.endsWith(".png") ? "image/png" : "application/octet-stream";
		exchange.getResponseHeaders().set("Content-Type", found ? type : "text/plain");
		exchange.sendResponseHeaders(found ? 200 : 404, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public void stop() {
		server.stop(0);
	}

	/** Serves the folder given (default stubs/feeds) on the port given (default 80) until stopped. */
	public static void main(String[] args) throws IOException {
		new FeedServer(new File(args.length > 0 ? args[0] : "stubs/feeds"), args.length > 1 ? Integer.parseInt(args[1]) : 80);
	}
}
