package com.landevik.wenjin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import stubserver.StubServer;

/**
 * Starts the stand-in server (stubs/server) once for the test run and points the JVM's proxy settings
 * at it, so every URL the app calls reaches it; also reads back what the server kept.
 */
public final class TestServer {

	private TestServer() {
	}

	public static void start() {
		try {
			int port = StubServer.startOnce();
			String host = InetAddress.getLoopbackAddress().getHostAddress();
			System.setProperty("http.proxyHost", host);
			System.setProperty("http.proxyPort", String.valueOf(port));
			System.setProperty("https.proxyHost", host);
			System.setProperty("https.proxyPort", String.valueOf(StubServer.httpsProxyPort()));
			System.setProperty("javax.net.ssl.trustStore", StubServer.keyStore().getPath());
			System.setProperty("javax.net.ssl.trustStorePassword", StubServer.KEYSTORE_PASSWORD);
			System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
			// in case the default SSL context was made before the trust store was set
			HttpsURLConnection.setDefaultSSLSocketFactory(StubServer.sslContext().getSocketFactory());
		} catch (Exception e) {
			throw new IllegalStateException("stand-in server did not start", e);
		}
	}

	/** The last SMS code the server sent to this phone number (without area code), or "" if none is pending. */
	public static String smsCode(String phone) {
		return get("sms?phone=" + URLEncoder.encode(phone, StandardCharsets.UTF_8));
	}

	/** The "message" of every feedback the server received, oldest first. */
	public static List<String> feedbackMessages() {
		List<String> list = new ArrayList<>();
		for (JsonElement e : JsonParser.parseString(get("feedback")).getAsJsonArray()) {
			list.add(e.getAsJsonObject().get("message").getAsString());
		}
		return list;
	}

	/** The operationType of every statistics call ("install" / "open"), oldest first. */
	public static List<String> statistics() {
		List<String> list = new ArrayList<>();
		JsonArray array = JsonParser.parseString(get("stats")).getAsJsonArray();
		for (JsonElement e : array) {
			list.add(e.getAsString());
		}
		return list;
	}

	/** Posts the form to path of the app's server (TrsAppServer); answers its JSON object. */
	public static JsonObject post(String path, String form) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://news.example/TrsAppServer/" + path).openConnection();
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = c.getInputStream()) {
				return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String get(String what) {
		start();
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://stub.example/stubserver/" + what).openConnection();
			try (InputStream in = c.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
