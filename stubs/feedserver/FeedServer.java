// Stand-in for the real feed servers the app reads; serves the sample feeds under stubs/feeds.
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Serves the files under a root directory by request path on 127.0.0.1. Only GET is answered
 * (other methods get 405) and a missing file gives 404. ".xml" files are sent as XML; every other
 * file as application/octet-stream, so that URL.getContent() on the JVM returns the raw stream.
 */
public final class FeedServer {
	private final HttpServer server;

	private FeedServer(HttpServer server) {
		this.server = server;
	}

	public static FeedServer start(int port, final File root) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> serve(exchange, root));
		server.start();
		return new FeedServer(server);
	}

	private static void serve(HttpExchange exchange, File root) throws IOException {
		if (!exchange.getRequestMethod().equals("GET")) {
			exchange.sendResponseHeaders(405, -1);
			exchange.close();
			return;
		}
		File file = new File(root, exchange.getRequestURI().getPath());
		if (!file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file.toPath());
		String type = file.getName().endsWith(".xml") ? "application/xml; charset=utf-8" : "application/octet-stream";
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
		File root = new File(args.length > 1 ? args[1] : "stubs/feeds");
		start(port, root);
		System.out.println("Serving " + root + " at http://127.0.0.1:" + port + "/");
	}
}
