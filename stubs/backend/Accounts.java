/*
 * Stands in for the accounts part of the app's backend server: SMS codes (written to the log, as
 * an SMS gateway would send them), sign-up, login, Weibo login and the forgotten-password steps.
 */
package backend;

import backend.Backend.Api;
import backend.Backend.Req;

import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static backend.Backend.fail;
import static backend.Backend.ok;

final class Accounts {
	/** The app's R.string.app_key, which signs the code requests. */
	static final String APP_KEY = "kanlouqu-local-key";
	/** How long a verified forgotten-password mobile may set a new password. */
	static final long RESET_WINDOW = 10 * 60 * 1000;

	static final class User {
		int id;
		String mobile, password, name, face;
	}

	static final Map<String, User> byMobile = new HashMap<>();
	static final Map<String, User> byOpenId = new HashMap<>();
	static final Map<String, User> byToken = new HashMap<>();
	/** Codes sent by SMS, keyed by purpose and mobile, e.g. "reg:13800000000". */
	static final Map<String, String> codes = new HashMap<>();
	static final Map<String, Long> verified = new HashMap<>();
	private static final SecureRandom random = new SecureRandom();
	private static int nextId = 1;

	static void routes(Map<String, Api> m) {
		m.put("regcode", r -> signedCode(r, "reg"));
		m.put("api_user_forgetcode", r -> signedCode(r, "forget"));
		m.put("signup", Accounts::signUp);
		m.put("login", Accounts::login);
		m.put("open_login", Accounts::openLogin);
		m.put("api_user_verify", Accounts::verify);
		m.put("api_user_user_reset_password", Accounts::reset);
	}

	/** The logged-in user of a request, from its Hlh-auth token; null when anonymous. */
	static User user(Req r) {
		return byToken.get(r.token);
	}

	static String md5(String text) throws Exception {
		byte[] sum = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, sum));
	}

	private static JSONObject signedCode(Req r, String purpose) throws Exception {
		String mobile = r.s("mobile");
		if (!md5(APP_KEY + r.s("time") + mobile).equalsIgnoreCase(r.s("token"))) {
			return fail(1, "签名错误");
		}
		if (purpose.equals("reg") && byMobile.containsKey(mobile)) {
			return fail(1, "该手机号已注册");
		}
		if (purpose.equals("forget") && !byMobile.containsKey(mobile)) {
			return fail(1, "该手机号未注册");
		}
		return sendCode(mobile, purpose);
	}

	/** Makes a six-digit code for the mobile and "sends" it by writing it to the log. */
	static JSONObject sendCode(String mobile, String purpose) throws Exception {
		if (!mobile.matches("1\\d{10}")) {
			return fail(1, "手机号码格式不正确");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(purpose + ":" + mobile, code);
		Backend.log("SMS to " + mobile + ": 验证码 " + code);
		return Backend.answer(0, "验证码已发送", "");
	}

	/** True when code is the one last sent to mobile for purpose; a matching code is used up. */
	static boolean useCode(String purpose, String mobile, String code) {
		String key = purpose + ":" + mobile;
		if (code.isEmpty() || !code.equals(codes.get(key))) {
			return false;
		}
		codes.remove(key);
		return true;
	}

	private static JSONObject signUp(Req r) throws Exception {
		String mobile = r.s("mobile"), password = r.p.get("password");
		if (byMobile.containsKey(mobile)) {
			return fail(1, "该手机号已注册");
		}
		if (password == null || password.isEmpty()) {
			return fail(1, "密码不能为空");
		}
		if (!password.equals(r.p.get("repassword"))) {
			return fail(1, "两次输入的密码不一致");
		}
		if (!useCode("reg", mobile, r.s("code"))) {
			return fail(1, "验证码错误");
		}
		User u = newUser();
		u.mobile = mobile;
		u.name = mobile;
		u.password = md5(password);
		byMobile.put(mobile, u);
		return ok("");
	}

	private static JSONObject login(Req r) throws Exception {
		User u = byMobile.get(r.s("mobile"));
		String password = r.p.get("password");
		if (u == null || password == null || !u.password.equals(md5(password))) {
			return fail(1, "手机号或密码错误");
		}
		return ok(token(u));
	}

	private static JSONObject openLogin(Req r) throws Exception {
		String platform = r.s("platform"), openId = r.s("openid");
		if (!(platform.equals("vqq") || platform.equals("weibo")) || openId.isEmpty()) {
			return fail(1, "登录信息不完整");
		}
		User u = byOpenId.get(platform + ":" + openId);
		if (u == null) {
			u = newUser();
			byOpenId.put(platform + ":" + openId, u);
		}
		u.name = r.s("username");
		u.face = r.s("face");
		return ok(token(u));
	}

	private static JSONObject verify(Req r) throws Exception {
		String mobile = r.s("mobile");
		if (!useCode("forget", mobile, r.s("code"))) {
			return fail(1, "验证码错误");
		}
		verified.put(mobile, System.currentTimeMillis());
		return ok("");
	}

	private static JSONObject reset(Req r) throws Exception {
		String mobile = r.s("mobile"), password = r.p.get("password");
		Long at = verified.get(mobile);
		if (at == null || System.currentTimeMillis() - at > RESET_WINDOW) {
			return fail(1, "请先验证手机号");
		}
		if (password == null || password.isEmpty()) {
			return fail(1, "密码不能为空");
		}
		verified.remove(mobile);
		byMobile.get(mobile).password = md5(password);
		return ok("");
	}

	private static User newUser() {
		User u = new User();
		u.id = nextId++;
		return u;
	}

	private static String token(User u) {
		String token = UUID.randomUUID().toString().replace("-", "");
		byToken.put(token, u);
		return token;
	}
}
