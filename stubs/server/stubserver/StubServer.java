// Stand-in for the app's servers, which can't be had: the news portal's static files (channel lists,
// article JSON, version file, images), the TrsAppServer services (ads, search, news ids, collections,
// comments, accounts, SMS codes, push registration), the "portal" API (picture/article/topic details, topic "more",
// city list, feedback), the live room, the live list and the install statistics. One HTTP server on
// the loopback address answers them all by path, whatever the host; the app reaches it through the
// JVM proxy settings (http.proxyHost/Port). A small CONNECT proxy beside it ends the TLS of the two
// https URLs with a self-signed certificate made by keytool and hands the plain requests on.
// Content comes from stubs/server/data (the messages are a fixed list there); article bodies, live feeds,
// live-room posts and the groups of topics not in the data are made in code from it; users, codes, tokens,
// news ids, comments, collections and feedback are kept in memory.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

	public static final String KEYSTORE_PASSWORD = "stubserver";
	static final File DIR = new File(System.getProperty("stubserver.dir", "stubs/server"));
	static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final SecureRandom RANDOM = new SecureRandom();
	static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "stubserver");
		t.setDaemon(true);
		return t;
	});

	private static int httpPort, proxyPort;
	private static SSLContext ssl;

	// content (read once from data/)
	static JsonObject news, app;
	static final Map<String, Channel> channels = new LinkedHashMap<>();
	static final Map<String, Art> arts = new LinkedHashMap<>();
	// state
	static final Map<String, User> usersById = new HashMap<>(), usersByPhone = new HashMap<>(), usersByThird = new HashMap<>();
	static final Map<String, String> tokens = new HashMap<>(), smsCodes = new HashMap<>(), nidByWcmnid = new HashMap<>();
	static final Map<String, Map<String, String>> newsByNid = new HashMap<>();
	static final Map<String, List<Comment>> comments = new HashMap<>();
	static final Map<String, LinkedHashMap<String, String[]>> collects = new HashMap<>(); // user id -> docid -> {classify, time}
	static final Map<String, Integer> reads = new HashMap<>();
	static final List<String> messages = new ArrayList<>(), stats = new ArrayList<>();
	static final List<JsonObject> feedback = new ArrayList<>();
	static final Map<String, String> pushChannels = new LinkedHashMap<>(); // Baidu push channel id -> user id ("" for a guest)
	static int nextNid = 5001, nextUser = 10001;

	static final class Channel { String dir, cid, name, url; int top; final List<Art> items = new ArrayList<>(); }
	static final class User { String id, phone, pass, nick, head; }
	static final class Comment { User user; String content, docid; LocalDateTime time; }

	/** Starts the server once per JVM and answers the port of its HTTP proxy (the plain server itself). */
	public static synchronized int startOnce() throws Exception {
		if (httpPort != 0) return httpPort;
		load();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
		server.createContext("/", StubServer::handle);
		server.setExecutor(POOL);
		server.start();
		ssl = sslContext();
		ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		POOL.execute(() -> {
			while (true) {
				try {
					Socket s = proxy.accept();
					POOL.execute(() -> tunnel(s));
				} catch (IOException e) {
					return;
				}
			}
		});
		proxyPort = proxy.getLocalPort();
		return httpPort = server.getAddress().getPort();
	}

	/** The port of the CONNECT proxy that serves the https URLs. */
	public static int httpsProxyPort() { return proxyPort; }

	/** The PKCS12 keystore holding the server's self-signed certificate (password KEYSTORE_PASSWORD). */
	public static File keyStore() { return new File("target/stubserver.p12").getAbsoluteFile(); }

	/** An SSL context whose key and trust come from keyStore(): the server's, and a client's that trusts it. */
	public static synchronized SSLContext sslContext() throws Exception {
		if (ssl != null) return ssl;
		File file = keyStore();
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			File tmp = new File(file.getParentFile(), "stubserver-" + ProcessHandle.current().pid() + ".p12");
			String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
			Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stubserver", "-keyalg", "RSA", "-keysize", "2048",
					"-validity", "3650", "-dname", "CN=www.news.example", "-ext", "SAN=dns:www.news.example,dns:news.example",
					"-storetype", "PKCS12", "-keystore", tmp.getPath(), "-storepass", KEYSTORE_PASSWORD, "-keypass", KEYSTORE_PASSWORD)
					.redirectErrorStream(true).start();
			String out = new String(p.getInputStream().readAllBytes());
			if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
			Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
		}
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(file)) { ks.load(in, KEYSTORE_PASSWORD.toCharArray()); }
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(ks);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		return ssl = context;
	}

	public static void main(String[] args) throws Exception {
		int port = startOnce();
		System.out.println("StubServer: http proxy " + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port
				+ ", https (CONNECT) proxy port " + proxyPort + ", keystore " + keyStore() + " (password " + KEYSTORE_PASSWORD + ")");
		Thread.currentThread().join();
	}

	// ---- CONNECT proxy: answer 200, end TLS, pipe the plain bytes to the HTTP server

	static void tunnel(Socket s) {
		try (s) {
			InputStream in = s.getInputStream();
			StringBuilder head = new StringBuilder();
			while (!head.toString().endsWith("\r\n\r\n")) {
				int c = in.read();
				if (c == -1) return;
				head.append((char) c);
			}
			OutputStream out = s.getOutputStream();
			if (!head.toString().startsWith("CONNECT ")) {
				out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
				return;
			}
			out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
			out.flush();
			// TLS for the https URLs ends here, with the keystore's self-signed certificate rather
			// than the real host's. A client completes the handshake only if it trusts that
			// keystore, as the trust managers of sslContext() do. The decrypted requests then go
			// over a plain socket to the HTTP server on httpPort.
			SSLSocket tls = (SSLSocket) ssl.getSocketFactory().createSocket(s, null, true);
			tls.setUseClientMode(false);
			try (tls; Socket plain = new Socket(InetAddress.getLoopbackAddress(), httpPort)) {
				POOL.execute(() -> {
					try {
						tls.getInputStream().transferTo(plain.getOutputStream());
						plain.shutdownOutput();
					} catch (IOException ignored) {
					}
				});
				plain.getInputStream().transferTo(tls.getOutputStream());
			}
		} catch (IOException ignored) {
		}
	}

	// ---- data

	static synchronized void load() throws IOException {
		news = read("news.json");
		app = read("app.json");
		LocalDateTime base = LocalDateTime.parse(news.get("baseTime").getAsString(), FMT);
		int n = 0;
		for (JsonElement e : news.getAsJsonArray("channels")) {
			JsonObject c = e.getAsJsonObject();
			Channel ch = new Channel();
			ch.dir = c.get("dir").getAsString();
			ch.cid = c.get("cid").getAsString();
			ch.name = c.get("name").getAsString();
			ch.url = c.get("url").getAsString();
			ch.top = c.has("top") ? c.get("top").getAsInt() : 0;
			JsonArray cycle = (c.has("cycle") ? c : news).getAsJsonArray("cycle");
			JsonArray titles = c.getAsJsonArray("titles");
			for (int i = 0; i < titles.size(); i++) {
				JsonArray kind = cycle.get(i % cycle.size()).getAsJsonArray();
				Art a = new Art(ch, i, String.format("%s%02d", ch.cid, i + 1), titles.get(i).getAsString(), kind.get(0).getAsString(),
						kind.get(1).getAsString(), base.minusMinutes(n++ * 7L + i * 50L).format(FMT));
				ch.items.add(a);
				arts.put(a.id, a);
			}
			channels.put(ch.dir, ch);
		}
		for (JsonElement e : app.getAsJsonArray("messages")) messages.add(e.getAsString());
	}

	static JsonObject read(String name) throws IOException {
		return JsonParser.parseString(Files.readString(new File(DIR, "data/" + name).toPath())).getAsJsonObject();
	}

	static String s(String key) { return news.get(key).getAsString(); }

	/** One article, seen through both APIs: the "wj" JSON (docid/url) and the "portal" one (id/classify). */
	static final class Art {
		final Channel ch;
		final int idx;
		final String id, title, type, pic, date;

		Art(Channel ch, int idx, String id, String title, String type, String pic, String date) {
			this.ch = ch; this.idx = idx; this.id = id; this.title = title; this.type = type; this.pic = pic; this.date = date;
		}

		String img(int k) { return s("imageHost") + id + "/" + k + ".jpg"; }
		int shown() { return "三联图".equals(pic) ? 3 : "二连图".equals(pic) ? 2 : 1; }
		int picCount() { return "图集".equals(type) ? 4 + idx % 3 : shown(); }
		List<String> cimgs() {
			List<String> l = new ArrayList<>();
			for (int k = 0; k < shown(); k++) l.add(img(k));
			return l;
		}
		String url() { return ch.url.replace("documents.json", "content/" + id + ".json"); }
		String shareLink() { return ch.url.replace("documents.json", "content/" + id + ".html"); }
		String video() { return "视频".equals(type) || "直播".equals(type) ? s("videoHost") + id + ".mp4" : ""; }
		String web() { return "网页".equals(type) ? s("webHost") + id + ".html" : "广告".equals(type) ? s("webHost") + "ad_" + id + ".html" : ""; }
		String status() {
			JsonArray st = news.getAsJsonArray("liveStatus");
			return "直播".equals(type) ? st.get(idx % st.size()).getAsString() : "";
		}
		String classify() {
			switch (type) {
				case "图集": return "pic";
				case "视频": return "zwsp";
				case "直播": return "zb";
				case "专题": return "zy";
				case "网页": case "广告": return "zt";
				default: return "zw";
			}
		}
		String showType() { return "二连图".equals(pic) ? "m2" : "三联图".equals(pic) ? "m3" : "单图".equals(pic) ? "m0" : "m1"; }
		List<String> paras() {
			List<String> l = new ArrayList<>();
			for (JsonElement p : news.getAsJsonArray("paras")) l.add(p.getAsString().replace("%t", title).replace("%c", ch.name));
			return l;
		}
		String body() {
			StringBuilder b = new StringBuilder();
			if (!video().isEmpty()) b.append("<p>").append(paras().get(0)).append("</p>");
			else for (int k = 0; k < ("图集".equals(type) ? picCount() : 1); k++) b.append("<p><img src=\"").append(img(k)).append("\"/></p>");
			for (String p : paras()) b.append("<p>").append(p).append("</p>");
			return b.toString();
		}
		JsonArray images() {
			JsonArray a = new JsonArray();
			if ("图集".equals(type)) for (int k = 0; k < picCount(); k++) a.add(o("src", img(k), "desc", "图" + (k + 1) + "：" + title));
			return a;
		}
	}

	static JsonObject o(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
			else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
			else if (v != null) o.addProperty((String) kv[i], String.valueOf(v));
		}
		return o;
	}

	static JsonArray arr(List<?> l) {
		JsonArray a = new JsonArray();
		for (Object x : l) if (x instanceof JsonElement) a.add((JsonElement) x); else a.add(String.valueOf(x));
		return a;
	}

	/** A list item as utils/XutilsSetDatas.setNewsItem reads it. */
	static JsonObject item(Art a) {
		JsonObject o = o("docid", a.id, "title", a.title, "cid", a.ch.cid, "cname", a.ch.name, "imgurl", a.img(0), "cimgs", arr(a.cimgs()),
				"url", "广告".equals(a.type) ? a.web() : a.url(), "type", a.type, "listpictype", a.pic, "updatedate", a.date,
				"sharelink", a.shareLink(), "source", s("source"));
		if ("图集".equals(a.type)) o.addProperty("piccount", String.valueOf(a.picCount()));
		if (!a.video().isEmpty()) o.addProperty("videourl", a.video());
		if ("网页".equals(a.type)) o.addProperty("weburl", a.web());
		return o;
	}

	static JsonObject detail(Art a) {
		List<JsonElement> rel = new ArrayList<>();
		for (Art r : a.ch.items) if (r != a && rel.size() < 3 && !"广告".equals(r.type)) rel.add(item(r));
		return o("datas", o("cid", a.ch.cid, "docid", a.id, "cname", a.ch.name, "title", a.title, "type", a.type, "source", s("source"),
				"author", s("author"), "imgurl", a.img(0), "shareimg", a.img(0), "sharelink", a.shareLink(), "updatedate", a.date,
				"body", a.body(), "images", a.images(), "videourl", a.video(), "weburl", a.web(), "relnews", arr(rel)));
	}

	/** An item of the portal API (topic groups, related lists, "more"). */
	static JsonObject zt(Art a) {
		return o("id", a.id, "classify", a.classify(), "title", a.title, "picture", a.img(0), "appPic1", a.img(0), "appPic2", a.img(1),
				"appPic3", a.img(2), "showType", a.showType(), "pubtime", a.date, "source", s("source"), "readCount", reads.getOrDefault(a.id, 0),
				"picCount", "图集".equals(a.type) ? String.valueOf(a.picCount()) : "", "video", a.video(),
				"isLive", "直播".equals(a.type) ? a.id : "", "isLink", a.web(), "topicColumn", a.ch.name, "topicName", a.ch.name,
				"titleStyle", "", "status", a.status());
	}

	// ---- HTTP

	static void handle(HttpExchange ex) throws IOException {
		try (ex) {
			Map<String, String> p = new HashMap<>();
			form(ex.getRequestURI().getRawQuery(), p);
			form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
			String path = ex.getRequestURI().getPath();
			Object answer;
			try {
				synchronized (StubServer.class) {
					answer = route(path, path.substring(path.lastIndexOf('/') + 1), p);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
				ex.sendResponseHeaders(500, -1);
				return;
			}
			byte[] body;
			String type = "application/json; charset=UTF-8";
			if (answer == null) {
				ex.sendResponseHeaders(404, -1);
				return;
			} else if (answer instanceof File) {
				body = Files.readAllBytes(((File) answer).toPath());
				type = "image/png";
			} else {
				String text = answer.toString();
				if (text.startsWith("<html>")) type = "text/html; charset=UTF-8";
				else if (!(answer instanceof JsonElement)) type = "text/plain; charset=UTF-8";
				body = text.getBytes(StandardCharsets.UTF_8);
			}
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
		}
	}

	static void form(String s, Map<String, String> p) {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			p.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
		}
	}

	static String decode(String s) {
		try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
	}

	static final Pattern NEXT = Pattern.compile("next_(\\d+)\\.json"), DIGITS = Pattern.compile("(\\d+)\\.html");

	static Object route(String path, String name, Map<String, String> p) {
		String id = p.getOrDefault("id", "");
		if (path.startsWith("/stubserver/")) return control(name, p);
		switch (name) {
			case "getAds.action": return o("msg", "获取成功", "data", o("logincourse", app.getAsJsonArray("ads")));
			case "app_statistics.jsp": stats.add(p.getOrDefault("operationType", "")); return o("code", "success");
			case "mobilesearch.jsp": return search(p.getOrDefault("SearchValue", "").trim());
			case "getNewId.action": {
				String nid = nidByWcmnid.get(p.getOrDefault("wcmnid", ""));
				return nid != null ? o("code", "success", "data", nid) : o("code", "fail", "data", "");
			}
			case "addNew.action": return addNew(p);
			case "addNewsCollect.action": return addNewsCollect(user(p), newsByNid.get(p.getOrDefault("nid", "")));
			case "ifCollect.action": return o("code", collected(user(p), p.get("wcmnid")) ? "success" : "fail");
			case "addNewsComment.action": return addComment(user(p), newsByNid.get(p.getOrDefault("nid", "")), p.getOrDefault("content", "").trim());
			case "getNewsComment.action": return o("code", "success", "data", arr(List.of(o("commentnum", commentsOf(p.get("wcmnid")).size()))));
			case "getNewsComments.action": return commentPage(p);
			case "getOwnCollectNews.action": return p.containsKey("isCollect") ? toggleCollect(p) : collectList(user(p));
			case "delOwnCollectNews.action": return delCollects(user(p), p.getOrDefault("id", ""));
			case "checkPhoneMail.action": return checkPhone(p.getOrDefault("phone", "").trim());
			case "fPwdSendCoad.action": return fPwdSendCoad(p);
			case "userPhoneRegister.action": return register(p);
			case "userPhoneLogin.action": return phoneLogin(p);
			case "dothirdlogin.action": return thirdLogin(p);
			case "checkUser.action": {
				boolean known = usersByPhone.containsKey(phone(p.get("userName")));
				return o("success", known ? "false" : "true", "message", known ? "用户已注册" : "用户未注册");
			}
			case "forgetPassword.action": return forgetPassword(p);
			case "getUser.action": {
				User u = user(p);
				return u == null ? o("success", "false", "message", "登录已失效，请重新登录")
						: o("success", "true", "data", o("userid", u.id, "nickName", u.nick, "headImg", u.head));
			}
			case "getNewsList": return newsList(p);
			case "newsLive": return live(arts.get(id), p.get("user"));
			case "newsLiveContent": return liveContent(arts.get(id));
			case "picDetail": case "newsDetail": return portalDetail(arts.get(id), p);
			case "specialTopic": return topic(id, p.get("user"));
			case "specialTopicMore": return topicMore(id, p);
			case "cityList": return o("data", app.getAsJsonArray("cities"));
			case "bindChannelId.action": return bindChannel(p);
			case "feedback": {
				if (p.getOrDefault("message", "").trim().isEmpty()) return "0";
				JsonObject f = new JsonObject();
				p.forEach(f::addProperty);
				feedback.add(f);
				return "1";
			}
			default: return file(path, name);
		}
	}

	/** Static files: channel lists and their pages, article JSON and pages, images, the version file. */
	static Object file(String path, String name) {
		String[] parts = path.split("/");
		Matcher next = NEXT.matcher(name), html = DIGITS.matcher(name);
		if (name.equals("documents.json") || next.matches()) {
			Channel ch = parts.length > 1 ? channels.get(parts[parts.length - 2]) : null;
			if (ch == null) return null;
			int page = next.matches() ? Integer.parseInt(next.group(1)) : 1, size = news.get("pageSize").getAsInt();
			List<Art> rest = ch.items.subList(Math.min(ch.top, ch.items.size()), ch.items.size());
			List<Art> slice = page(rest, page, size);
			if (page > 1 && slice.isEmpty()) return null;
			JsonObject o = o("list_datas", arr(items(slice)));
			if (page == 1) o.add("top_datas", arr(items(ch.items.subList(0, Math.min(ch.top, ch.items.size())))));
			return o;
		}
		if (name.endsWith(".json") && path.contains("/content/")) {
			Art a = arts.get(name.substring(0, name.length() - 5));
			if (a == null) return null;
			reads.merge(a.id, 1, Integer::sum);
			return detail(a);
		}
		// Every picture name gets the same placeholder file, sent as image/png even for jpg, gif,
		// webp or bmp names. An image server returns the picture that was asked for.
		if (name.matches("(?i).+\\.(png|jpe?g|gif|webp|bmp)")) return new File(DIR, "data/placeholder.png");
		if (name.startsWith("version") && name.endsWith(".txt")) return String.valueOf(app.get("versionCode").getAsInt());
		if (name.endsWith(".html")) {
			for (JsonElement e : app.getAsJsonArray("ads")) {
				JsonObject ad = e.getAsJsonObject();
				if (ad.get("url").getAsString().endsWith(path)) return page(ad.get("adname").getAsString(), "");
			}
			Art a = html.find() ? arts.get(html.group(1)) : null;
			return a == null ? null : page(a.title, a.body());
		}
		return null;
	}

	static String page(String title, String body) {
		return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
	}

	static List<JsonElement> items(List<Art> l) {
		List<JsonElement> r = new ArrayList<>();
		for (Art a : l) r.add(item(a));
		return r;
	}

	static <T> List<T> page(List<T> all, int index, int size) {
		int from = Math.max(0, (index - 1) * size);
		return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
	}

	static int num(String s, int def) {
		try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return def; }
	}

	static String now() { return LocalDateTime.now().format(FMT); }

	static JsonObject search(String key) {
		List<Art> found = new ArrayList<>();
		if (!key.isEmpty()) for (Art a : arts.values()) if (a.title.contains(key)) found.add(a);
		return o("list_datas", arr(items(found)));
	}

	// ---- accounts

	static String phone(String userName) {
		String s = userName == null ? "" : userName.trim();
		return s.substring(s.indexOf('-') + 1);
	}

	static User user(Map<String, String> p) {
		String id = tokens.get(p.getOrDefault("token", ""));
		return id == null ? null : usersById.get(id);
	}

	static void sendSms(String phone) {
		// A real SMS service delivers the code to the phone. Here the six-digit code is only kept
		// in smsCodes, replacing any earlier code for that phone, and printed to standard output.
		// Tests read it back through /stubserver/sms.
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		smsCodes.put(phone, code);
		System.out.println("[stubserver] SMS to " + phone + ": 验证码 " + code);
	}

	static boolean codeOk(String phone, String code) { return code != null && code.equals(smsCodes.get(phone)); }

	static String masked(String phone) { return phone.replaceAll("(\\d{3})\\d{4}(\\d+)", "$1****$2"); }

	static User newUser(String phone, String pass, String nick, String head) {
		User u = new User();
		u.id = String.valueOf(nextUser++);
		u.phone = phone;
		u.pass = pass;
		u.nick = nick;
		u.head = head != null && !head.isEmpty() ? head : s("imageHost") + "head/" + u.id + ".png";
		usersById.put(u.id, u);
		if (phone != null) usersByPhone.put(phone, u);
		return u;
	}

	static JsonObject login(User u) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, u.id);
		return o("code", "success", "token", token, "userid", u.id, "expire", LocalDateTime.now().plusDays(30).format(FMT),
				"nickName", u.nick, "headImg", u.head);
	}

	static JsonObject checkPhone(String phone) {
		if (!phone.matches("1\\d{10}")) return o("code", "fail", "msg", "手机号码格式不正确");
		if (usersByPhone.containsKey(phone)) return o("code", "fail", "msg", "该手机号已注册");
		sendSms(phone);
		return o("code", "success", "msg", "验证码已发送，请注意查收");
	}

	static JsonObject fPwdSendCoad(Map<String, String> p) {
		if (p.containsKey("loginname")) {
			JsonObject o = checkPhone(p.get("loginname").trim());
			if ("success".equals(o.get("code").getAsString())) o.addProperty("msg", "验证码已重新发送");
			return o;
		}
		if (p.containsKey("userName")) {
			String phone = phone(p.get("userName"));
			if (!usersByPhone.containsKey(phone)) return o("success", "false", "message", "用户未注册");
			sendSms(phone);
			return o("success", "true", "message", "验证码已发送");
		}
		User u = user(p);
		List<JsonElement> mine = new ArrayList<>();
		int limit = num(p.getOrDefault("limit", ""), 10);
		if (u != null) {
			List<Comment> all = new ArrayList<>();
			comments.values().forEach(all::addAll);
			all.sort((x, y) -> y.time.compareTo(x.time));
			for (Comment c : all) {
				if (c.user != u || mine.size() >= limit) continue;
				Map<String, String> n = newsRecord(c.docid);
				mine.add(o("title", n.get("title"), "publisher", c.content, "imgurl", n.get("picture")));
			}
		}
		return o("data", arr(mine));
	}

	static JsonObject register(Map<String, String> p) {
		if (p.containsKey("phone")) {
			String phone = p.get("phone").trim();
			if (!codeOk(phone, p.get("identify"))) return o("code", "fail", "msg", "验证码错误");
			if (usersByPhone.containsKey(phone)) return o("code", "fail", "msg", "该手机号已注册");
			if (p.getOrDefault("passwd", "").isEmpty()) return o("code", "fail", "msg", "密码不能为空");
			smsCodes.remove(phone);
			newUser(phone, p.get("passwd"), masked(phone), null);
			return o("code", "success", "msg", "注册成功");
		}
		String phone = phone(p.get("userName"));
		if (!codeOk(phone, p.get("checkCode"))) return o("success", "false", "message", "验证码错误");
		if (p.getOrDefault("password", "").isEmpty()) return o("success", "false", "message", "密码不能为空");
		smsCodes.remove(phone);
		User u = usersByPhone.get(phone);
		if (u == null) newUser(phone, p.get("password"), masked(phone), null);
		else u.pass = p.get("password");
		return o("success", "true", "message", "注册成功");
	}

	static JsonObject phoneLogin(Map<String, String> p) {
		User u = usersByPhone.get(p.getOrDefault("phone", "").trim());
		if (u == null) return o("code", "fail", "msg", "用户不存在");
		if (!u.pass.equalsIgnoreCase(p.getOrDefault("passwd", ""))) return o("code", "fail", "msg", "密码错误");
		return login(u);
	}

	static JsonObject thirdLogin(Map<String, String> p) {
		String uid = p.getOrDefault("thirduid", "");
		if (uid.isEmpty() || !p.getOrDefault("pidtype", "").matches("[012]")) return o("code", "fail", "msg", "参数错误");
		User u = usersByThird.computeIfAbsent(p.get("pidtype") + ":" + uid, k -> newUser(null, "", p.getOrDefault("name", ""), p.get("url")));
		return login(u);
	}

	static JsonObject forgetPassword(Map<String, String> p) {
		String phone = phone(p.get("userName"));
		User u = usersByPhone.get(phone);
		if (u == null) return o("success", "false", "message", "用户未注册");
		if (!codeOk(phone, p.get("checkCode"))) return o("success", "false", "message", "验证码错误");
		String pw = p.getOrDefault("password", "");
		if (pw.isEmpty() || !pw.equals(p.get("password2"))) return o("success", "false", "message", "两次输入的密码不一致");
		smsCodes.remove(phone);
		u.pass = pw;
		return o("success", "true", "message", "密码修改成功");
	}

	// ---- news ids, collections, comments

	/** The news record for a docid, made from the data on first use (as addNew would have stored it). */
	static Map<String, String> newsRecord(String docid) {
		String nid = nidByWcmnid.get(docid);
		if (nid != null) return newsByNid.get(nid);
		Art a = arts.get(docid);
		if (a == null) return null;
		Map<String, String> p = new HashMap<>(Map.of("wcmnid", a.id, "title", a.title, "digest", a.title, "picture", a.img(0),
				"url", a.url(), "publishTime", a.date, "source", s("source"), "columnId", a.ch.cid, "shareUrl", a.shareLink()));
		addNew(p);
		return newsByNid.get(nidByWcmnid.get(docid));
	}

	static JsonObject addNew(Map<String, String> p) {
		String wcmnid = p.getOrDefault("wcmnid", "");
		if (wcmnid.isEmpty()) return o("code", "fail", "data", "");
		String nid = nidByWcmnid.get(wcmnid);
		if (nid == null) {
			nid = String.valueOf(nextNid++);
			Map<String, String> n = new HashMap<>(p);
			n.remove("token");
			n.put("nid", nid);
			n.put("createtime", now());
			newsByNid.put(nid, n);
			nidByWcmnid.put(wcmnid, nid);
		}
		return o("code", "success", "data", nid);
	}

	static LinkedHashMap<String, String[]> collectsOf(User u) { return collects.computeIfAbsent(u.id, k -> new LinkedHashMap<>()); }

	static boolean collected(User u, String docid) { return u != null && collectsOf(u).containsKey(docid); }

	static JsonObject addNewsCollect(User u, Map<String, String> n) {
		if (u == null) return o("code", "fail", "msg", "请先登录");
		if (n == null) return o("code", "fail", "msg", "新闻不存在");
		if (collected(u, n.get("wcmnid"))) return o("code", "fail", "msg", "您已收藏过该新闻");
		Art a = arts.get(n.get("wcmnid"));
		collectsOf(u).put(n.get("wcmnid"), new String[] {a != null ? a.classify() : "zw", now()});
		return o("code", "success", "msg", "收藏成功");
	}

	static JsonObject toggleCollect(Map<String, String> p) {
		User u = usersById.get(p.getOrDefault("user", ""));
		String id = p.getOrDefault("id", "");
		if (u == null) return o("msgcode", "-1", "msg", "请先登录");
		if (!arts.containsKey(id)) return o("msgcode", "-1", "msg", "内容不存在");
		if ("Y".equals(p.get("isCollect"))) collectsOf(u).putIfAbsent(id, new String[] {p.getOrDefault("classify", ""), now()});
		else collectsOf(u).remove(id);
		return o("msgcode", "0", "msg", "操作成功");
	}

	static JsonObject collectList(User u) {
		if (u == null) return o("code", "fail", "msg", "请先登录");
		List<JsonElement> l = new ArrayList<>();
		List<Map.Entry<String, String[]>> entries = new ArrayList<>(collectsOf(u).entrySet());
		for (int i = entries.size() - 1; i >= 0; i--) {
			String docid = entries.get(i).getKey();
			Map<String, String> n = newsRecord(docid);
			if (n == null) continue;
			int count = 0;
			for (LinkedHashMap<String, String[]> c : collects.values()) if (c.containsKey(docid)) count++;
			l.add(o("nid", n.get("nid"), "wcmnid", docid, "createtime", entries.get(i).getValue()[1], "publishtime", n.get("publishTime"),
					"title", n.get("title"), "digest", n.get("digest"), "source", n.get("source"), "picture", n.get("picture"),
					"shareurl", n.getOrDefault("shareUrl", ""), "url", n.get("url"), "columnid", n.get("columnId"),
					"browsenum", reads.getOrDefault(docid, 0), "praisenum", 0, "commentnum", commentsOf(docid).size(),
					"collectnum", count, "status", "1"));
		}
		return o("code", "success", "data", arr(l));
	}

	static JsonObject delCollects(User u, String ids) {
		if (u == null) return o("code", "fail", "msg", "请先登录");
		for (String nid : ids.split(",")) {
			Map<String, String> n = newsByNid.get(nid.trim());
			if (n != null) collectsOf(u).remove(n.get("wcmnid"));
		}
		return o("code", "success", "msg", "删除成功");
	}

	static List<Comment> commentsOf(String docid) { return comments.getOrDefault(docid == null ? "" : docid, List.of()); }

	static JsonObject addComment(User u, Map<String, String> n, String content) {
		if (u == null) return o("code", "fail", "msg", "请先登录");
		if (n == null) return o("code", "fail", "msg", "新闻不存在");
		if (content.isEmpty()) return o("code", "fail", "msg", "评论内容不能为空");
		Comment c = new Comment();
		c.user = u;
		c.content = content;
		c.docid = n.get("wcmnid");
		c.time = LocalDateTime.now();
		comments.computeIfAbsent(c.docid, k -> new ArrayList<>()).add(0, c);
		return o("code", "success", "msg", "评论成功");
	}

	static JsonObject commentPage(Map<String, String> p) {
		List<Comment> slice = page(commentsOf(p.get("wcmnid")), num(p.getOrDefault("page", ""), 1), num(p.getOrDefault("rows", ""), 20));
		if (slice.isEmpty()) return o("code", "success");
		List<JsonElement> l = new ArrayList<>();
		for (Comment c : slice) {
			long min = Duration.between(c.time, LocalDateTime.now()).toMinutes();
			String ago = min < 1 ? "刚刚" : min < 60 ? min + "分钟前" : min < 1440 ? min / 60 + "小时前" : min / 1440 + "天前";
			l.add(o("headPortrait", c.user.head, "nickName", c.user.nick, "howLong", ago, "content", c.content, "commentnum", 0));
		}
		return o("code", "success", "data", arr(l));
	}

	// ---- portal API: live list / carousel / messages, live room, details, topics

	static JsonObject newsList(Map<String, String> p) {
		int index = num(p.getOrDefault("pageIndex", ""), 1), size = num(p.getOrDefault("pageSize", ""), 20);
		List<JsonElement> l = new ArrayList<>();
		if ("12".equals(p.get("searchType"))) {
			for (String id : page(messages, index, size)) {
				Art a = arts.get(id);
				if (a != null) l.add(o("id", a.id, "picture", a.img(0), "pubtime", a.date, "title", a.title));
			}
			return l.isEmpty() ? o("msgcode", "-1", "msg", "暂无消息") : o("msgcode", "0", "data", arr(l));
		}
		List<Art> lives = new ArrayList<>();
		for (Art a : arts.values()) if ("直播".equals(a.type)) lives.add(a);
		boolean top = "1".equals(p.get("isTop"));
		for (Art a : page(lives, index, size))
			l.add(top ? o("id", a.id, "title", a.title, "picture", a.img(0))
					: o("id", a.id, "title", a.title, "picture", a.img(0), "pubtime", a.date, "showType", "m1", "status", a.status()));
		if (l.isEmpty()) return o("msgcode", "-1", "msg", "没有更多了");
		return o("msgcode", top ? "1" : "0", "data", arr(l));
	}

	static JsonObject live(Art a, String user) {
		if (a == null || !"直播".equals(a.type)) return o("msgcode", "-1", "msg", "直播不存在");
		JsonArray livs = new JsonArray();
		for (int k = 0; k < 2; k++) livs.add(o("pic", a.img(k), "adds", a.video().replace(".mp4", k == 0 ? ".mp4" : "_" + (k + 1) + ".mp4")));
		reads.merge(a.id, 1, Integer::sum);
		return o("msgcode", "0", "data", o("shrPic", a.img(0), "picture", a.img(0), "summary", a.paras().get(0),
				"isCollect", collected(usersById.get(user), a.id) ? "Y" : "N", "title", a.title, "cmid", a.id, "cmtp", "yes",
				"status", a.status(), "dataLivs", livs));
	}

	/** The posts of a live room (ZhiBoZBJFragment): a pinned video post, then posts of 1, 2 and 3 pictures. */
	static JsonObject liveContent(Art a) {
		if (a == null || !"直播".equals(a.type)) return o("msgcode", "-1", "msg", "直播不存在");
		List<JsonElement> posts = new ArrayList<>();
		for (int k = 0; k < 4; k++) {
			JsonArray imgs = new JsonArray();
			for (int j = 0; j < k; j++) imgs.add(a.img(j));
			posts.add(o("name", s("author"), "img", s("imageHost") + "author.png", "pubtime", a.date, "summary", a.paras().get(k % a.paras().size()),
					"isTop", k == 0 ? "1" : "0", "picCount", String.valueOf(k), "cimgs", imgs, "bigPic", a.img(0), "link", k == 0 ? a.video() : "null"));
		}
		return o("msgcode", "0", "shareUrl", a.shareLink(), "data", arr(posts));
	}

	static JsonObject portalDetail(Art a, Map<String, String> p) {
		if (a == null) return o("msgcode", "-1", "msg", "文章已删除");
		int index = num(p.getOrDefault("pageIndex", ""), 1), size = num(p.getOrDefault("pageSize", ""), 3);
		if (index == 1) reads.merge(a.id, 1, Integer::sum);
		JsonArray pics = new JsonArray();
		int n = a.picCount();
		for (int k = 0; k < n; k++)
			pics.add(o("src", a.img(k), "picCount", n, "paging", (k + 1) + "/" + n, "alt", "图" + (k + 1) + "：" + a.title, "titlePic", a.title));
		List<Art> others = new ArrayList<>(a.ch.items);
		others.remove(a);
		List<JsonElement> rel = new ArrayList<>(), ext = new ArrayList<>();
		for (Art r : page(others, index, size)) rel.add(zt(r));
		List<Channel> chs = new ArrayList<>(channels.values());
		Channel next = chs.get((chs.indexOf(a.ch) + 1) % chs.size());
		for (Art r : next.items.subList(0, Math.min(3, next.items.size()))) ext.add(zt(r));
		JsonObject o = o("msgcode", "0", "data", o("title", a.title, "pubtime", a.date, "source", s("source"),
				"readCount", reads.getOrDefault(a.id, 0), "isCollect", collected(usersById.get(p.get("user")), a.id) ? "Y" : "N",
				"content", a.body(), "picture", a.img(0), "shareUrl", a.shareLink(), "sharePicUrl", a.img(0), "cmtp", "yes", "cmid", a.id,
				"keyword", a.ch.name, "video", a.video(), "isLink", a.web(), "dataPics", pics),
				"dataRlvc", rel.isEmpty() ? "" : arr(rel));
		if (index == 1) o.add("dataExtend", arr(ext));
		return o;
	}

	/** A topic: the one in data/news.json with this id, or for any other 专题 article one group of its channel. */
	static JsonObject topicOf(String id) {
		for (JsonElement e : news.getAsJsonArray("topics")) if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
		Art a = arts.get(id);
		if (a == null || !"专题".equals(a.type)) return null;
		return o("id", id, "descTitle", "导读", "desc", a.paras().get(0), "banner", "",
				"groups", arr(List.of(o("colname", a.ch.name + "要闻", "newstype", "dynamiclanmu", "exid", a.ch.dir, "channel", a.ch.dir))));
	}

	static List<Art> groupItems(String topicId, JsonObject g) {
		List<Art> l = new ArrayList<>();
		if (g.has("items")) for (JsonElement e : g.getAsJsonArray("items")) { Art a = arts.get(e.getAsString()); if (a != null) l.add(a); }
		else for (Art a : channels.get(g.get("channel").getAsString()).items) if (!a.id.equals(topicId)) l.add(a);
		return l;
	}

	static JsonObject topic(String id, String user) {
		JsonObject t = topicOf(id);
		Art a = arts.get(id);
		if (t == null || a == null) return o("msgcode", "-1", "msg", "专题不存在");
		JsonArray groups = new JsonArray();
		for (JsonElement e : t.getAsJsonArray("groups")) {
			JsonObject g = e.getAsJsonObject();
			String type = g.get("newstype").getAsString();
			List<Art> items = groupItems(id, g);
			if (type.equals("dynamiclanmu") || type.equals("recent")) items = page(items, 1, 4);
			List<JsonElement> l = new ArrayList<>();
			for (Art x : items) l.add(zt(x));
			groups.add(o("colname", g.get("colname").getAsString(), "id", g.get("exid").getAsString(), "exid", g.get("exid").getAsString(),
					"newstype", type, "list", arr(l)));
		}
		reads.merge(id, 1, Integer::sum);
		return o("msgcode", "0", "data", o("banner", t.get("banner").getAsString(), "bannerDft", a.img(0), "descTitle", t.get("descTitle").getAsString(),
				"desc", t.get("desc").getAsString(), "title", a.title, "id", id, "isCollect", collected(usersById.get(user), id) ? "Y" : "N",
				"cmtp", "yes", "cmid", id, "shareUrl", a.shareLink(), "picture", a.img(0), "sharePic", a.img(0), "shareTtl", a.title,
				"collectPic", a.img(0), "collectTtl", a.title), "newsList", groups);
	}

	static JsonObject topicMore(String id, Map<String, String> p) {
		JsonObject t = topicOf(id);
		if (t == null) return o("msgcode", "-1", "msg", "专题不存在");
		String exid = p.getOrDefault("exid", "");
		LinkedHashSet<Art> all = new LinkedHashSet<>();
		for (JsonElement e : t.getAsJsonArray("groups"))
			if (exid.isEmpty() || exid.equals(e.getAsJsonObject().get("exid").getAsString())) all.addAll(groupItems(id, e.getAsJsonObject()));
		int index = num(p.getOrDefault("pageIndex", ""), 1);
		List<JsonElement> l = new ArrayList<>();
		for (Art a : page(new ArrayList<>(all), index, num(p.getOrDefault("pageSize", ""), 20))) l.add(zt(a));
		return o("msgcode", "0", "data", arr(l));
	}

	// ---- what tests read back: /stubserver/sms?phone=, /stubserver/feedback, /stubserver/stats

	/** Push registration: keeps the device's channel id, tied to the user whose token comes with it. */
	static JsonObject bindChannel(Map<String, String> p) {
		String channel = p.getOrDefault("channelId", "").trim();
		if (channel.isEmpty()) return o("code", "fail", "msg", "缺少channelId");
		User u = user(p);
		pushChannels.put(channel, u == null ? "" : u.id);
		return o("code", "success", "msg", "绑定成功");
	}

	static Object control(String name, Map<String, String> p) {
		switch (name) {
			case "sms": return smsCodes.getOrDefault(p.getOrDefault("phone", ""), "");
			case "feedback": return arr(feedback);
			case "stats": return arr(stats);
			case "pushchannels": {
				JsonObject o = new JsonObject();
				pushChannels.forEach(o::addProperty);
				return o;
			}
			default: return null;
		}
	}
}
