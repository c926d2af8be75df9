/*
 * Stand-in for the promoted-apps server, which is the maker's and can't be had here.
 * It answers GET and POST with the files of stubs/files (the list as a JSON array, and the icons),
 * all as application/octet-stream, and 404 for a file it does not hold.
 * Start it from the project's root: java stubs/StubServer.java [port], 8080 by default.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class StubServer
{
	static final Path FILES = Path.of("stubs", "files").toAbsolutePath();

	public static void main(String[] args) throws IOException
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", StubServer::answer);
		server.start();
		System.out.println("Serving " + FILES + " on http://localhost:" + port + "/");
	}

	static void answer(HttpExchange exchange) throws IOException
	{
		exchange.getRequestBody().readAllBytes();
		Path file = FILES.resolve(exchange.getRequestURI().getPath().substring(1));
		if (!Files.isRegularFile(file))
		{
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file);
		exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}
}
