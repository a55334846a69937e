/*
 * Stands in for the app's backend server, which cannot be had: answers every API URL of the app
 * (http://127.0.0.1:8765/<R.string name>) from seed.json and in-memory state, on the JDK's own
 * HTTP server. Photos point at /img/..., served as a placeholder PNG; uploaded pictures are served
 * back from memory, and /staticimage (the static map images) gets the placeholder too. Run alone
 * with main(), or in-process with start()/stop().
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {
	public static final int PORT = 8765;
	public static final String BASE = "http://127.0.0.1:" + PORT;
	/** Folder of seed.json and placeholder.png; the project's stubs/backend when run from the project. */
	static final String DIR = System.getProperty("backend.dir", "stubs/backend");

	interface Api {
		JSONObject answer(Req r) throws Exception;
	}

	static final Map<String, Api> apis = new HashMap<>();
	private static HttpServer server;
	private static byte[] placeholder;

	/** Starts the server on 127.0.0.1:8765; a second call while it runs does nothing. */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		if (apis.isEmpty()) {
			try {
				Estate.load(new String(Files.readAllBytes(Paths.get(DIR, "seed.json")), StandardCharsets.UTF_8));
			} catch (Exception e) {
				throw new IOException("cannot load seed data", e);
			}
			placeholder = Files.readAllBytes(Paths.get(DIR, "placeholder.png"));
			Accounts.routes(apis);
			Estate.routes(apis);
			Records.routes(apis);
		}
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		s.createContext("/", Backend::serve);
		s.start();
		server = s;
		log("listening on " + BASE);
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public static void main(String[] args) throws IOException {
		start();
	}

	static void log(String text) {
		System.out.println("[backend] " + text);
	}

	/** One request: query and form fields in p, multipart files in files, and the app's headers. */
	static final class Req {
		final Map<String, String> p = new HashMap<>();
		final Map<String, byte[]> files = new HashMap<>();
		final Map<String, String> types = new HashMap<>();
		String token = "", client = "";

		Req() {
		}

		/** A request made inside the server, for counting what a related list would hold. */
		Req(Object... pairs) {
			for (int i = 0; i < pairs.length; i += 2) {
				p.put((String) pairs[i], String.valueOf(pairs[i + 1]));
			}
		}

		String s(String key) {
			String v = p.get(key);
			return v == null ? "" : v.trim();
		}

		int i(String key, int def) {
			try {
				return Integer.parseInt(s(key));
			} catch (NumberFormatException e) {
				return def;
			}
		}

		double d(String key, double def) {
			try {
				return Double.parseDouble(s(key));
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}

	static JSONObject answer(int code, String msg, Object data) throws Exception {
		JSONObject o = new JSONObject().put("code", code).put("msg", msg);
		return data == null ? o : o.put("data", data);
	}

	static JSONObject ok(Object data) throws Exception {
		return answer(0, "ok", data);
	}

	static JSONObject fail(int code, String msg) throws Exception {
		return answer(code, msg, null);
	}

	/** A copy of the given keys of from; each must be there. */
	static JSONObject pick(JSONObject from, String... keys) throws JSONException {
		JSONObject o = new JSONObject();
		for (String key : keys) {
			o.put(key, from.get(key));
		}
		return o;
	}

	/** One page of rows, from offset start (default 0), limit rows long (default 10). */
	static JSONObject page(List<JSONObject> rows, Req r) throws JSONException {
		int start = Math.max(0, r.i("start", 0)), limit = r.i("limit", 10) > 0 ? r.i("limit", 10) : 10;
		JSONArray list = new JSONArray();
		for (int i = start; i < rows.size() && i < start + limit; i++) {
			list.put(rows.get(i));
		}
		return new JSONObject().put("count", rows.size()).put("start", start).put("limit", limit).put("list", list);
	}

	/** An error answer for list endpoints, whose parsers read data even then. */
	static JSONObject failPage(int code, String msg) throws Exception {
		return answer(code, msg, page(new ArrayList<JSONObject>(), new Req()));
	}

	private static void serve(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath();
		try {
			if (path.startsWith("/img/up/")) {
				Records.Upload up = Records.uploads.get(path.substring(8));
				if (up == null) {
					send(x, 404, "text/plain", "no such picture".getBytes(StandardCharsets.UTF_8));
				} else {
					send(x, 200, up.type, up.data);
				}
				return;
			}
			if (path.startsWith("/img/") || path.equals("/staticimage")) {
				send(x, 200, "image/png", placeholder);
				return;
			}
			if ((BASE + path).equals(Estate.seed.getJSONObject("version").getString("url"))) {
				// The package of the version check's update: no newer build exists, so a blank one stands in.
				send(x, 200, "application/vnd.android.package-archive", new byte[64 * 1024]);
				return;
			}
			Api api = apis.get(path.substring(1));
			if (api == null) {
				String page = Estate.webPage(path);
				send(x, page == null ? 404 : 200, "text/html; charset=utf-8",
						(page == null ? "not found" : "<html><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8));
				return;
			}
			Req r = read(x);
			JSONObject o = api.answer(r);
			log(x.getRequestMethod() + " " + path + " " + r.p + " -> " + o.optInt("code") + " " + o.optString("msg"));
			send(x, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(x, 500, "text/plain; charset=utf-8", ("服务器错误: " + e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(status, body.length);
		OutputStream out = x.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Req read(HttpExchange x) throws IOException {
		Req r = new Req();
		String auth = x.getRequestHeaders().getFirst("Hlh-auth");
		String client = x.getRequestHeaders().getFirst("Hlh-client-id");
		r.token = auth == null ? "" : auth.trim();
		r.client = client == null ? "" : client.trim();
		form(x.getRequestURI().getRawQuery(), r);
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		InputStream in = x.getRequestBody();
		byte[] chunk = new byte[8192];
		for (int n; (n = in.read(chunk)) > 0; ) {
			buf.write(chunk, 0, n);
		}
		String type = x.getRequestHeaders().getFirst("Content-Type");
		Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
		if (type != null && type.startsWith("multipart/form-data") && m.find()) {
			multipart(buf.toByteArray(), m.group(1), r);
		} else {
			form(new String(buf.toByteArray(), StandardCharsets.UTF_8), r);
		}
		return r;
	}

	private static void form(String text, Req r) throws IOException {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			r.p.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private static void multipart(byte[] body, String boundary, Req r) {
		byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] gap = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int at = find(body, mark, 0);
		while (at >= 0) {
			int head = at + mark.length + 2;
			int next = find(body, mark, head);
			int split = find(body, gap, head);
			if (next < 0 || split < 0 || split > next) {
				break;
			}
			String headers = new String(body, head, split - head, StandardCharsets.UTF_8);
			byte[] data = Arrays.copyOfRange(body, split + 4, next - 2);
			Matcher name = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(headers);
			Matcher type = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)").matcher(headers);
			if (name.find()) {
				if (headers.contains("filename=")) {
					r.files.put(name.group(1), data);
					r.types.put(name.group(1), type.find() ? type.group(1).trim() : "application/octet-stream");
				} else {
					r.p.put(name.group(1), new String(data, StandardCharsets.UTF_8));
				}
			}
			at = next;
		}
	}

	private static int find(byte[] in, byte[] what, int from) {
		outer:
		for (int i = from; i <= in.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) {
				if (in[i + j] != what[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
