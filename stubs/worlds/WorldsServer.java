package worlds;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the game's worlds server, on this machine only: it answers the check page
 * (check.htm) and serves the files of one folder (the next worlds' atlases and pages); anything
 * else is 404. Start it with the folder and a port, then run the game with
 * -Dworlds.server=http://127.0.0.1:PORT/
 */
public final class WorldsServer {

	public static HttpServer start(int port, final File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			String name = exchange.getRequestURI().getPath().substring(1);
			File file = new File(folder, name);
			if (name.equals("check.htm"))
				reply(exchange, 200, "online".getBytes("UTF-8"));
			else if (!name.contains("/") && !name.startsWith(".") && file.isFile())
				reply(exchange, 200, Files.readAllBytes(file.toPath()));
			else
				reply(exchange, 404, "not found".getBytes("UTF-8"));
		});
		server.start();
		return server;
	}

	private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Arguments: port (default 8080) and folder (default stubs/worlds). */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		File folder = new File(args.length > 1 ? args[1] : "stubs/worlds");
		start(port, folder);
		System.out.println("worlds server on http://127.0.0.1:" + port + "/ serving " + folder);
	}
}
