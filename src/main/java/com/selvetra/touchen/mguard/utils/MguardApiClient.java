/*
 * Logs in to a back end and calls its services by HTTP POST, with the fields URL-encoded as a
 * form. getAuthCookie posts the id and password to /login, checks the JSON code in the answer and
 * returns the session cookie. service posts a task body to /serviceName/methodName with that
 * cookie and returns the raw answer text. Both requests go through post and read, and contentType
 * and body are the hooks a subclass overrides to change the encoding. With debug set, each request
 * and answer is printed to standard output.
 */
package com.selvetra.touchen.mguard.utils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

public class MguardApiClient {

	private boolean debug ;

	public void setDebug(boolean debug){ this.debug = debug ; }

	public String getAuthCookie(String httpDomain, boolean ssl, String id, String password) throws Exception {
		Map fields = new HashMap();
		fields.put("id", id) ;
		fields.put("password", password) ;
		HttpURLConnection conn = post(httpDomain + "/login", ssl, fields, null) ;
		JSONObject result = new JSONObject(read(conn)) ;
		String code = result.optString("code") ;
		// Any code other than LTS0000 is a failed login, including a missing code, for which
		// optString gives an empty string.
		if( !MguardCode.LTS0000.equals(code) ){
			throw new MguardAuthException(result.optString("message"), code) ;
		}
		// Keeps only the cookie's name=value pair and drops its attributes, so a header
		// "SESSION=ab12; Path=/" gives "SESSION=ab12".
		return conn.getHeaderField("Set-Cookie").split(";")[0] ;
	}

	public String service(String httpDomain, boolean ssl, String serviceName, String methodName, Map taskBody, String authCookie) throws Exception {
		String result = read(post(httpDomain + "/" + serviceName + "/" + methodName, ssl, taskBody, authCookie)) ;
		// A refused call comes back as plain text rather than JSON, so the whole answer is matched
		// after trimming whitespace.
		if( MguardCode.ACCESS_DENIED.equals(result.trim()) ){
			throw new MguardAuthException(MguardCode.ACCESS_DENIED) ;
		}
		return result ;
	}

	protected String contentType(){ return "application/x-www-form-urlencoded; charset=UTF-8" ; }

	protected String body(Map fields) throws Exception {
		StringBuilder body = new StringBuilder() ;
		for( Object field : fields.entrySet() ){
			Map.Entry entry = (Map.Entry) field ;
			// The & goes before every pair but the first, so id "a b" and password "x" give
			// id=a+b&password=x, in whatever order the map iterates.
			body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"))
				.append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8")) ;
		}
		return body.toString() ;
	}

	private HttpURLConnection post(String url, boolean ssl, Map fields, String authCookie) throws Exception {
		if( ssl ) trustBackend() ;
		String body = body(fields) ;
		if( debug ) System.out.println("request: " + url + " " + body) ;
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection() ;
		conn.setRequestMethod("POST") ;
		conn.setDoOutput(true) ;
		conn.setRequestProperty("Content-Type", contentType()) ;
		if( authCookie != null ) conn.setRequestProperty("Cookie", authCookie) ;
		conn.getOutputStream().write(body.getBytes("UTF-8")) ;
		return conn ;
	}

	private String read(HttpURLConnection conn) throws Exception {
		// The \\A delimiter makes the whole stream a single token, and an empty answer has no
		// token, so it gives "".
		Scanner scanner = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A") ;
		String result = scanner.hasNext() ? scanner.next() : "" ;
		if( debug ) System.out.println("answer: " + result) ;
		return result ;
	}

	// Back ends run with self-signed certificates: trusted unchecked from here on.
	private static void trustBackend() throws Exception {
		SSLContext context = SSLContext.getInstance("TLS") ;
		context.init(null, new TrustManager[]{ new X509TrustManager(){
			public X509Certificate[] getAcceptedIssuers(){ return new X509Certificate[0] ; }
			public void checkClientTrusted(X509Certificate[] chain, String authType){}
			public void checkServerTrusted(X509Certificate[] chain, String authType){}
		} }, null) ;
		HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory()) ;
		HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> true) ;
	}
}
