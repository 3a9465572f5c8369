/*
 * Stand-in for the ad server, which is not here. The app reaches it through the proxy settings
 * http.proxyHost=127.0.0.1 and http.proxyPort=<port>, so no URL in the code changes.
 * It logs each request with its parameters; /notify/index.php/notify/params answers the dialog file given at start.
 * Run: java stubs/adserver/AdServer.java <port> [dialog.json]
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdServer {
	private final List<String> mReceived = new CopyOnWriteArrayList<String>();
	private final byte[] mDialog;
	private final HttpServer mServer;

	public AdServer(int port, String dialogFile) throws IOException {
		mDialog = dialogFile == null ? new byte[0] : Files.readAllBytes(Paths.get(dialogFile));
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		mServer.createContext("/", this::handle);
		mServer.start();
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	public List<String> getReceived() {
		return mReceived;
	}

	public void stop() {
		mServer.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String params = "POST".equals(exchange.getRequestMethod())
				? new String(exchange.getRequestBody().readAllBytes(), "UTF-8")
				: exchange.getRequestURI().getRawQuery();
		System.out.println("AdServer: " + exchange.getRequestMethod() + " " + path + "?" + params);
		mReceived.add(path + "?" + params);
		byte[] body = path.endsWith("/params") ? mDialog : new byte[0];
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		new AdServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : null);
	}
}
