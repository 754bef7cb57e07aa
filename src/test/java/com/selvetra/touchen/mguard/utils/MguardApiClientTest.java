/*
 * Runs both clients against in-process back ends. It checks the login errors and the stale-cookie
 * refusal, and that a JSONString value is embedded as raw JSON. It also runs two sample programs
 * and parses what they print.
 */
package com.selvetra.touchen.mguard.utils;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import com.selvetra.touchen.mguard.utils.json.JSONString;
import com.selvetra.touchen.mguard.utils.json.JSONStringer;

import backend.MguardBackend;

public class MguardApiClientTest {

	private static String url ;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system pick a free port, which is read back from the server's address to
		// build the URL.
		url = "http://localhost:" + MguardBackend.start(0, "admin", "<PASSWORD>").getAddress().getPort() ;
		// A second back end with another account on the fixed port 8080; neither server is
		// stopped, so both run until the test run ends.
		MguardBackend.start(8080, "admin@vendor.example", "<PASSWORD>") ;
	}

	/**
	 * Swaps System.out for a buffer while the program runs and restores it in finally, even if the
	 * program throws; the text is then split on any line break.
	 */
	private static String[] printed(Runnable program){
		PrintStream out = System.out ;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream() ;
		System.setOut(new PrintStream(buffer)) ;
		try { program.run() ; } finally { System.setOut(out) ; }
		return buffer.toString().split("\\R") ;
	}

	@Test
	public void stringerWritesObjectOnceClosed(){
		JSONStringer stringer = new JSONStringer() ;
		stringer.object().key("a").value("x").key("b").value(2) ;
		assertNull(stringer.toString()) ;
		stringer.endObject() ;
		assertEquals("{\"a\":\"x\",\"b\":2}", stringer.toString()) ;
	}

	@Test
	public void clientProgramPrintsDebugAndAnswer(){
		String[] lines = printed(() -> MguardApiClientTestCode.main(new String[]{ url })) ;
		assertTrue(lines[0].startsWith("request: " + url + "/login ")) ;
		// The answer is the last printed line, and the back end echoes the fields it received, so
		// six fields must have been sent.
		assertEquals(6, new JSONObject(lines[lines.length - 1]).getJSONObject("body").length()) ;
	}

	@Test
	public void jsonClientProgramPrintsThreeAnswers(){
		String[] lines = printed(() -> MguardApiJsonClientTestCode.main(new String[0])) ;
		String[] expected = { "checkAgentLogin DLXFQB8TDFJ1", "checkMdmApploval 870013BY3NP", "checkUserIdByDeviceId 870013BY3NP" } ;
		// Exactly three lines means one answer per call and no other output.
		assertEquals(3, lines.length) ;
		for( int i = 0 ; i < 3 ; i++ ){
			JSONObject answer = new JSONObject(lines[i]), body = answer.getJSONObject("body") ;
			assertEquals(expected[i] + " test01", answer.get("method") + " " + body.get("DEVICE_ID") + " " + body.get("USER_ID")) ;
		}
	}

	@Test
	public void wrongLoginAndStaleCookieThrow(){
		for( MguardApiClient client : new MguardApiClient[]{ new MguardApiClient(), new MguardApiJsonClient() } ){
			assertTrue(assertThrows(MguardAuthException.class, () -> client.getAuthCookie(url, false, "admin", "wrong")).getMessage().contains("code: MG10002")) ;
			assertTrue(assertThrows(MguardAuthException.class, () -> client.getAuthCookie(url, false, "nobody", "<PASSWORD>")).getMessage().contains("code: MG10001")) ;
			// An unknown cookie gets no result from the back end, so it answers with plain
			// access-denied text, and service throws with that text as the message.
			assertEquals(MguardCode.ACCESS_DENIED, assertThrows(MguardAuthException.class, () -> client.service(url, false, "s", "m", new HashMap(), "SESSION=stale")).getMessage()) ;
		}
	}

	@Test
	public void jsonStringValueGoesAsItsOwnJson() throws Exception {
		MguardApiJsonClient client = new MguardApiJsonClient() ;
		Map taskBody = new HashMap() ;
		taskBody.put("list", (JSONString) () -> "{\"n\":[1,2]}") ;
		String answer = client.service(url, false, "s", "m", taskBody, client.getAuthCookie(url, false, "admin", "<PASSWORD>")) ;
		assertEquals(2, new JSONObject(answer).getJSONObject("body").getJSONObject("list").getJSONArray("n").length()) ;
	}
}
