// A plain stand-in for the back-end server, which commands devices and cannot be had here:
// one account, its sessions, and each service call answered with the fields it received.
package backend;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class MguardBackend {

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args[1], args[2]) ;
		System.out.println("listening on port " + args[0]) ;
	}

	public static HttpServer start(int port, String id, String password) throws IOException {
		Set<String> sessions = new HashSet<>() ;
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0) ;
		server.createContext("/", exchange -> {
			JSONObject fields = fields(exchange) ;
			String[] path = exchange.getRequestURI().getPath().split("/") ;
			JSONObject result = new JSONObject() ;
			if( "login".equals(path[1]) ){
				if( !id.equals(fields.optString("id")) ) result.put("code", "MG10001").put("message", "unknown id") ;
				else if( !password.equals(fields.optString("password")) ) result.put("code", "MG10002").put("message", "wrong password") ;
				else {
					String session = "SESSION=" + UUID.randomUUID() ;
					sessions.add(session) ;
					exchange.getResponseHeaders().add("Set-Cookie", session) ;
					result.put("code", "LTS0000").put("message", "ok") ;
				}
			} else if( sessions.contains(exchange.getRequestHeaders().getFirst("Cookie")) ){
				result.put("code", "ATS0000").put("service", path[1]).put("method", path[2]).put("body", fields) ;
			}
			byte[] answer = (result.isEmpty() ? "access denied." : result.toString()).getBytes("UTF-8") ;
			exchange.sendResponseHeaders(200, answer.length) ;
			exchange.getResponseBody().write(answer) ;
			exchange.close() ;
		}) ;
		server.start() ;
		return server ;
	}

	private static JSONObject fields(HttpExchange exchange) throws IOException {
		Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A") ;
		String body = scanner.hasNext() ? scanner.next() : "" ;
		if( body.startsWith("{") ) return new JSONObject(body) ;
		JSONObject fields = new JSONObject() ;
		for( String pair : body.split("&") ){
			String[] field = pair.split("=", 2) ;
			if( field.length == 2 ) fields.put(URLDecoder.decode(field[0], "UTF-8"), URLDecoder.decode(field[1], "UTF-8")) ;
		}
		return fields ;
	}
}
