/*
 * Stands in for the per-user part of the app's backend server: follows, browsing history, call
 * records, reviews with scores and photos, picture uploads and the "my" counts. Anonymous history
 * and call records are kept per Hlh-client-id.
 */
package backend;

import backend.Accounts.User;
import backend.Backend.Api;
import backend.Backend.Req;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.BASE;
import static backend.Backend.fail;
import static backend.Backend.failPage;
import static backend.Backend.ok;
import static backend.Backend.page;

final class Records {
	static final String[] VOTES = {"sun", "fitment", "layout", "env", "life", "wind"};

	static final class Upload {
		final String type;
		final byte[] data;

		Upload(String type, byte[] data) {
			this.type = type;
			this.data = data;
		}
	}

	static final Map<String, Upload> uploads = new HashMap<>();
	/** Records of {id, cate (1 community, 2 house), target id}, newest first, per user or owner. */
	static final Map<Integer, List<int[]>> follows = new HashMap<>();
	static final Map<String, List<int[]>> history = new HashMap<>();
	static final Map<String, List<JSONObject>> calls = new HashMap<>();
	/** Reviews of each community ("c1") and house ("h1"), newest first. */
	static final Map<String, List<JSONObject>> reviews = new HashMap<>();
	private static int nextId = 1;

	static void routes(Map<String, Api> m) {
		m.put("follow_community", r -> follow(r, 1, "community_id"));
		m.put("follow_house", r -> follow(r, 2, "house_id"));
		m.put("api_follow_lists", Records::followList);
		m.put("api_history_lists", r -> ok(page(rows(list(history, owner(r)), r.i("cate_id", 0)), r)));
		m.put("api_review_community_list", r -> ok(page(list(reviews, "c" + r.s("community_id")), r)));
		m.put("api_review_house_list", r -> ok(page(list(reviews, "h" + r.s("house_id")), r)));
		m.put("api_review_community", r -> review(r, "community_id"));
		m.put("api_review_house", r -> review(r, "house_id"));
		m.put("upload_pic", Records::upload);
		m.put("api_call_add", Records::addCall);
		m.put("api_call_lists", r -> ok(page(list(calls, owner(r)), new Req("limit", r.i("limit", 1000)))));
		m.put("api_user_my_count", Records::myCount);
	}

	private static <K, V> List<V> list(Map<K, List<V>> map, K key) {
		List<V> list = map.get(key);
		if (list == null) {
			map.put(key, list = new ArrayList<>());
		}
		return list;
	}

	/** Whose history and calls a request reads: the user's, or else the device's. */
	private static String owner(Req r) {
		User u = Accounts.user(r);
		return u != null ? "u" + u.id : "c" + r.client;
	}

	static int reviewCount(String key) {
		return list(reviews, key).size();
	}

	/** Records that the caller read the detail of a community (cate 1) or house (cate 2). */
	static void viewed(Req r, int cate, int id) {
		List<int[]> seen = list(history, owner(r));
		seen.removeIf(v -> v[1] == cate && v[2] == id);
		seen.add(0, new int[] {nextId++, cate, id});
	}

	/** List rows of follow or history records, of one cate or (cate 0) all. */
	private static List<JSONObject> rows(List<int[]> records, int cate) throws JSONException {
		List<JSONObject> out = new ArrayList<>();
		for (int[] v : records) {
			if (cate <= 0 || v[1] == cate) {
				JSONObject o = Estate.target(v[1], v[2]);
				out.add(new JSONObject().put("id", v[0]).put("community_id", v[1] == 1 ? v[2] : 0).put("house_id", v[1] == 2 ? v[2] : 0)
						.put("name", o.getString("name")).put("address", o.getString("address")).put("price", o.getString("price"))
						.put("price_unit", o.getString("price_unit")).put("fitment", o.getString("fitment")).put("layout", o.optString("layout"))
						.put("sold_status", o.optInt("sold_status")).put("status", o.getInt("status"))
						.put("review_count", reviewCount((v[1] == 1 ? "c" : "h") + v[2])));
			}
		}
		return out;
	}

	private static JSONObject follow(Req r, int cate, String key) throws Exception {
		User u = Accounts.user(r);
		if (u == null) {
			return fail(10301, "请先登录");
		}
		int id = r.i(key, 0);
		if (Estate.target(cate, id) == null) {
			return fail(1, "没有找到要关注的房源");
		}
		List<int[]> mine = list(follows, u.id);
		for (int[] v : mine) {
			if (v[1] == cate && v[2] == id) {
				return fail(1, "已关注");
			}
		}
		mine.add(0, new int[] {nextId++, cate, id});
		return Backend.answer(0, "关注成功", "");
	}

	private static JSONObject followList(Req r) throws Exception {
		User u = Accounts.user(r);
		if (u == null) {
			return failPage(10301, "请先登录");
		}
		return ok(page(rows(list(follows, u.id), r.i("cate_id", 0)), r));
	}

	/** The user's follows in one city, for the side menu. */
	static JSONObject followState(Req r, int city) throws JSONException {
		User u = Accounts.user(r);
		JSONArray list = new JSONArray();
		for (int[] v : u == null ? new ArrayList<int[]>() : list(follows, u.id)) {
			JSONObject o = Estate.target(v[1], v[2]);
			if (o.getInt("city_id") == city) {
				list.put(new JSONObject().put("community_id", v[1] == 1 ? v[2] : 0).put("house_id", v[1] == 2 ? v[2] : 0)
						.put("name", o.getString("name")).put("status", o.getInt("status")));
			}
		}
		return new JSONObject().put("count", list.length()).put("list", list);
	}

	private static JSONObject uploaded(String id) throws JSONException {
		return new JSONObject().put("prefix", BASE + "/img/up/").put("w100", id).put("w400", id).put("source", id);
	}

	private static JSONObject upload(Req r) throws Exception {
		byte[] data = r.files.get("pic");
		if (data == null || data.length == 0) {
			return fail(1, "没有收到图片");
		}
		int id = nextId++;
		uploads.put(String.valueOf(id), new Upload(r.types.get("pic"), data));
		return ok(new JSONObject().put("photo_id", id).put("path", uploaded(String.valueOf(id))));
	}

	/** Stores a review of the community or house named by key; score is the rounded mean of the six votes. */
	private static JSONObject review(Req r, String key) throws Exception {
		User u = Accounts.user(r);
		if (u == null) {
			return fail(10301, "请先登录");
		}
		int cate = key.equals("community_id") ? 1 : 2, id = r.i(key, 0);
		if (Estate.target(cate, id) == null) {
			return fail(1, "没有找到要点评的房源");
		}
		JSONObject v = new JSONObject().put("review_id", nextId++).put("user_id", u.id)
				.put("user_name", u.name).put("note", r.s("note")).put("atime", System.currentTimeMillis() / 1000);
		int sum = 0;
		for (String vote : VOTES) {
			int score = Math.max(1, Math.min(5, r.i(vote, 5)));
			v.put(vote, score);
			sum += score;
		}
		JSONArray pics = new JSONArray();
		for (int i = 0; r.p.containsKey("photo[" + i + "]"); i++) {
			if (uploads.containsKey(r.s("photo[" + i + "]"))) {
				pics.put(uploaded(r.s("photo[" + i + "]")));
			}
		}
		v.put("score", Math.round(sum / 6f)).put("photos", pics);
		list(reviews, (cate == 1 ? "c" : "h") + id).add(0, v);
		return ok(v);
	}

	private static JSONObject addCall(Req r) throws Exception {
		if (r.s("tel").isEmpty()) {
			return fail(1, "没有电话号码");
		}
		list(calls, owner(r)).add(0, new JSONObject().put("name", r.s("name")).put("tel", r.s("tel"))
				.put("cate_id", r.i("cate_id", 0)).put("target_id", r.i("target_id", 0)));
		return ok("");
	}

	private static JSONObject myCount(Req r) throws Exception {
		User u = Accounts.user(r);
		return ok(new JSONObject().put("follow", u == null ? 0 : list(follows, u.id).size())
				.put("call", list(calls, owner(r)).size()).put("history", list(history, owner(r)).size()));
	}
}
