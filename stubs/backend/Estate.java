/*
 * Stands in for the listings part of the app's backend server: cities and their filters,
 * communities (new houses) and second-hand houses listed, filtered and paged from seed.json, their
 * details, photos, nearby facilities and map markers, the home page, buy-soon activities, viewing
 * teams with enrolment, the version check and the app list.
 */
package backend;

import backend.Backend.Api;
import backend.Backend.Req;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Backend.BASE;
import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Backend.pick;

final class Estate {
	/** Radius in metres for "nearby" when a request gives a location without a distance. */
	static final double NEAR = 3000;
	static final String[] CATES = {"station", "shop", "hospital", "school", "park"};
	static final String[] COMMUNITY_OPTIONS = {"fitment", "build", "green_rate", "plot_rate"};
	static final String[] HOUSE_OPTIONS = {"age", "size", "room", "floor", "toward"};
	static final String[] COMMUNITY_ITEM = {"community_id", "name", "address", "price", "price_unit", "sold_status", "cover_photo", "location"};

	static JSONObject seed, options;
	static final Map<Integer, JSONObject> cities = new LinkedHashMap<>(), districts = new LinkedHashMap<>(),
			areas = new LinkedHashMap<>(), communities = new LinkedHashMap<>(), houses = new LinkedHashMap<>(),
			teams = new LinkedHashMap<>(), apps = new LinkedHashMap<>();
	/** Photos of each community ("c1") and house ("h1"). */
	static final Map<String, List<JSONObject>> photos = new LinkedHashMap<>();
	static final Set<String> enrolled = new HashSet<>();
	private static final List<JSONArray> pois = new ArrayList<>();
	private static int nextPhoto = 1;

	static void load(String text) throws JSONException {
		seed = new JSONObject(text);
		options = seed.getJSONObject("options");
		for (JSONObject city : objects(seed, "cities")) {
			cities.put(city.getInt("city_id"), city);
			for (JSONObject d : objects(city, "districts")) {
				districts.put(d.put("city_id", city.getInt("city_id")).getInt("district_id"), d);
				for (JSONObject a : objects(d, "areas")) {
					areas.put(a.put("district_id", d.getInt("district_id")).getInt("area_id"), a);
				}
			}
		}
		for (JSONObject c : objects(seed, "communities")) {
			int id = c.getInt("id");
			place(c, c.getInt("area"));
			c.put("community_id", id).put("price_unit", "元/平方米").put("status", 1).put("cover_photo", pic("c" + id))
					.put("words", c.getString("name") + c.getString("address") + c.getString("words"));
			communities.put(id, c);
			List<JSONObject> list = photos(c, "c" + id);
			JSONArray given = c.getJSONArray("photos");
			for (int i = 0; i < given.length(); i++) {
				JSONArray p = given.getJSONArray(i);
				list.get(i).put("cate_id", p.getInt(0)).put("size", p.optString(2)).put("layout", p.optString(3));
			}
		}
		int year = Calendar.getInstance().get(Calendar.YEAR);
		for (JSONObject h : objects(seed, "houses")) {
			int id = h.getInt("id");
			JSONObject c = communities.get(h.getInt("community_id"));
			place(h, c.getInt("area_id"));
			h.put("house_id", id).put("name", h.getString("title")).put("price_unit", "万").put("status", 1)
					.put("address", c.getString("address")).put("location", c.getString("location")).put("build", c.getString("build"))
					.put("layout", h.getInt("room") + "室" + h.getInt("hall") + "厅" + h.getInt("bath") + "卫")
					.put("opt_age", year - h.getInt("year")).put("opt_floor", h.getDouble("floor") / h.getDouble("total_floor"))
					.put("cover_photo", pic("h" + id))
					.put("words", h.getString("title") + c.getString("name") + c.getString("address") + h.getString("words"));
			houses.put(id, h);
			photos(h, "h" + id);
		}
		JSONArray given = seed.getJSONArray("poi");
		for (int i = 0; i < given.length(); i++) {
			pois.add(given.getJSONArray(i));
		}
		for (JSONObject t : objects(seed, "teams")) {
			teams.put(t.getInt("buy_id"), t);
		}
		for (JSONObject a : objects(seed, "activities")) {
			a.put("thumb", BASE + "/img/activity_" + a.getInt("activity_id") + ".png");
		}
		for (JSONObject a : objects(seed, "apps")) {
			apps.put(a.getInt("app_id"), a.put("logo", BASE + "/img/app_" + a.getInt("app_id") + ".png"));
		}
	}

	static void routes(Map<String, Api> m) {
		m.put("city_list", Estate::cityList);
		m.put("city_property", Estate::cityProperty);
		m.put("api_city_state", Estate::cityState);
		m.put("api_get_community_map_state", r -> mapState(r, false));
		m.put("api_get_house_map_state", r -> mapState(r, true));
		m.put("get_community", r -> ok(page(items(find(communities.values(), r, false), false), r)));
		m.put("house_lists", r -> ok(page(items(find(houses.values(), r, true), true), r)));
		m.put("community_detail", Estate::communityDetail);
		m.put("api_house_detail", Estate::houseDetail);
		m.put("api_community_photo", r -> photoList(r, "c" + r.s("community_id")));
		m.put("api_house_photo", r -> photoList(r, "h" + r.s("house_id")));
		m.put("api_get_poi", r -> poi(communities.get(r.i("community_id", 0))));
		m.put("api_get_house_poi", r -> poi(houses.get(r.i("house_id", 0))));
		m.put("api_home_page", Estate::homePage);
		m.put("api_buy_soon_detail", Estate::buySoonDetail);
		m.put("api_watch_team_list", Estate::teamList);
		m.put("api_watch_team_latest", Estate::teamLatest);
		m.put("api_watch_team_detail", Estate::teamDetail);
		m.put("api_enroll_team_code", r -> Accounts.sendCode(r.s("mobile"), "team"));
		m.put("api_enroll_team", Estate::enroll);
		m.put("api_version_check", r -> r.i("versionCode", 0) < seed.getJSONObject("version").getInt("version_code")
				? ok(seed.getJSONObject("version")) : fail(1, "当前已是最新版本"));
		m.put("api_get_app_list", r -> ok(new JSONArray(apps.values())));
	}

	/** A community (cate 1) or house (cate 2) by id, or null. */
	static JSONObject target(int cate, int id) {
		return cate == 1 ? communities.get(id) : cate == 2 ? houses.get(id) : null;
	}

	/** The web page behind a share link or an app link, or null. */
	static String webPage(String path) {
		Matcher m = Pattern.compile("/(share/community|share/house|app)/(\\d+)").matcher(path);
		if (!m.matches()) {
			return null;
		}
		int id = Integer.parseInt(m.group(2));
		JSONObject o = m.group(1).equals("app") ? apps.get(id) : m.group(1).endsWith("house") ? houses.get(id) : communities.get(id);
		return o == null ? null : o.optString("name") + "<br>" + o.optString("address") + o.optString("desc");
	}

	private static List<JSONObject> objects(JSONObject in, String key) throws JSONException {
		JSONArray array = in.getJSONArray(key);
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	/** Image URLs of one picture: the stand-in serves a placeholder for each. */
	static JSONObject pic(String key) throws JSONException {
		return new JSONObject().put("prefix", BASE + "/img/").put("w100", key + "_100.png")
				.put("w400", key + "_400.png").put("source", key + ".png");
	}

	/** Gives o the ids of its area, district and city, and their names as search words. */
	private static void place(JSONObject o, int areaId) throws JSONException {
		JSONObject a = areas.get(areaId), d = districts.get(a.getInt("district_id"));
		o.put("area_id", areaId).put("district_id", d.getInt("district_id")).put("city_id", d.getInt("city_id"))
				.put("words", d.getString("district") + a.getString("area"));
	}

	private static void places(JSONObject out, JSONObject o) throws Exception {
		out.put("city", pick(cities.get(o.getInt("city_id")), "city_id", "city", "letter"))
				.put("district", pick(districts.get(o.getInt("district_id")), "district_id", "district"))
				.put("area", pick(areas.get(o.getInt("area_id")), "area_id", "area"));
	}

	private static List<JSONObject> photos(JSONObject o, String key) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		JSONArray given = o.getJSONArray("photos");
		for (int i = 0; i < given.length(); i++) {
			int id = nextPhoto++;
			Object p = given.get(i);
			String title = p instanceof JSONArray ? ((JSONArray) p).getString(1) : (String) p;
			list.add(new JSONObject().put("photo_id", id).put("title", title).put("photo", pic("p" + id)));
		}
		photos.put(key, list);
		return list;
	}

	static double dist(String from, String to) {
		String[] a = from.split(","), b = to.split(",");
		double lat1 = Math.toRadians(Double.parseDouble(a[1].trim())), lat2 = Math.toRadians(Double.parseDouble(b[1].trim()));
		double dLng = Math.toRadians(Double.parseDouble(b[0].trim()) - Double.parseDouble(a[0].trim()));
		double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	private static JSONArray closest(String location, String cate) throws JSONException {
		JSONArray best = null;
		for (JSONArray p : pois) {
			if (p.getString(0).equals(cate) && (best == null || dist(location, p.getString(3)) < dist(location, best.getString(3)))) {
				best = p;
			}
		}
		return best;
	}

	private static boolean within(JSONArray range, double v) throws JSONException {
		return v >= range.getDouble(1) && v < range.getDouble(2);
	}

	private static double num(String text, double def) {
		try {
			return Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** Whether a community or house passes every filter the request sets. */
	static boolean match(JSONObject o, Req r, boolean house) throws JSONException {
		for (String key : new String[] {"city_id", "district_id", "area_id", house ? "community_id" : "developer_id"}) {
			if (!r.s(key).isEmpty() && !r.s(key).equals(o.optString(key))) {
				return false;
			}
		}
		double price = o.optDouble("price", -1);
		JSONArray prices = seed.getJSONArray(house ? "price_house" : "price");
		int priceId = r.i("price_id", 0);
		if (priceId > 0 && priceId <= prices.length() && !within(prices.getJSONArray(priceId - 1), price)) {
			return false;
		}
		if (!r.s("price_range").isEmpty()) {
			String[] b = r.s("price_range").split("-", -1);
			if (price < num(b[0], 0) || price > num(b.length > 1 ? b[1] : "", Double.MAX_VALUE)) {
				return false;
			}
		}
		if (!r.s("price").isEmpty()) {
			double same = num(r.s("price"), -1);
			boolean unit = r.s("price_unit").isEmpty() || r.s("price_unit").equals(o.getString("price_unit"));
			if (!unit || (same < 0 ? !r.s("price").equals(o.getString("price")) : Math.abs(price - same) > same * 0.1)) {
				return false;
			}
		}
		for (String key : house ? HOUSE_OPTIONS : COMMUNITY_OPTIONS) {
			JSONArray choices = options.getJSONArray(key);
			int i = r.i(key, 0);
			if (i > 0 && i <= choices.length()) {
				Object choice = choices.get(i - 1);
				if (choice instanceof JSONArray ? !within((JSONArray) choice, o.optDouble("opt_" + key, o.optDouble(key, -1)))
						: !choice.equals(o.optString(key))) {
					return false;
				}
			}
		}
		JSONArray distances = options.getJSONArray("distance");
		for (String cate : CATES) {
			int i = r.i(cate, 0);
			if (i > 0 && i <= distances.length()) {
				JSONArray p = closest(o.getString("location"), cate);
				if (p == null || dist(o.getString("location"), p.getString(3)) > distances.getJSONArray(i - 1).getDouble(2)) {
					return false;
				}
			}
		}
		if (!r.s("word").isEmpty() && !o.getString("words").contains(r.s("word"))) {
			return false;
		}
		return r.s("location").isEmpty() || dist(o.getString("location"), r.s("location")) <= r.d("distance", NEAR);
	}

	static List<JSONObject> find(Collection<JSONObject> all, Req r, boolean house) throws JSONException {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject o : all) {
			if (match(o, r, house)) {
				out.add(o);
			}
		}
		return out;
	}

	private static int count(boolean house, Object... filters) throws JSONException {
		return find((house ? houses : communities).values(), new Req(filters), house).size();
	}

	static JSONObject item(JSONObject o, boolean house) throws Exception {
		return house ? pick(o, "house_id", "title", "address", "price", "price_unit", "layout", "size", "location", "cover_photo")
				: pick(o, COMMUNITY_ITEM);
	}

	private static List<JSONObject> items(List<JSONObject> found, boolean house) throws Exception {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject o : found) {
			out.add(item(o, house));
		}
		return out;
	}

	private static JSONObject cityList(Req r) throws Exception {
		List<JSONObject> sorted = new ArrayList<>(cities.values());
		sorted.sort((a, b) -> a.optString("letter").compareTo(b.optString("letter")));
		JSONArray all = new JSONArray(), hot = new JSONArray();
		String hotIds = "," + seed.getJSONArray("hot").join(",") + ",";
		for (JSONObject c : sorted) {
			all.put(pick(c, "city_id", "city", "letter"));
			if (hotIds.contains("," + c.getInt("city_id") + ",")) {
				hot.put(pick(c, "city_id", "city", "letter"));
			}
		}
		return ok(new JSONObject().put("all", all).put("hot", hot));
	}

	private static JSONArray priceTable(String key) throws JSONException {
		JSONArray given = seed.getJSONArray(key), out = new JSONArray();
		for (int i = 0; i < given.length(); i++) {
			out.put(new JSONObject().put("id", i + 1).put("price", given.getJSONArray(i).getString(0)));
		}
		return out;
	}

	private static JSONObject cityProperty(Req r) throws Exception {
		JSONObject city = cities.get(r.i("city_id", 0));
		if (city == null) {
			return fail(1, "没有这个城市");
		}
		JSONArray list = new JSONArray();
		for (JSONObject d : objects(city, "districts")) {
			JSONArray areaList = new JSONArray();
			for (JSONObject a : objects(d, "areas")) {
				areaList.put(pick(a, "area_id", "area"));
			}
			list.put(pick(d, "district_id", "district").put("areas", areaList));
		}
		return ok(new JSONObject().put("district", list).put("price", priceTable("price")).put("price_house", priceTable("price_house")));
	}

	/** Average price per square metre of the communities or houses given. */
	private static String average(List<JSONObject> list, boolean house) throws JSONException {
		double sum = 0;
		for (JSONObject o : list) {
			sum += house ? o.getDouble("price") * 10000 / o.getDouble("size") : o.getDouble("price");
		}
		return list.isEmpty() ? "暂无资料" : Math.round(sum / list.size()) + "元/平方米";
	}

	private static JSONObject cityState(Req r) throws Exception {
		Req inCity = new Req("city_id", r.i("city_id", 0));
		List<JSONObject> cs = find(communities.values(), inCity, false), hs = find(houses.values(), inCity, true);
		return ok(new JSONObject().put("community", new JSONObject().put("count", cs.size()).put("price", average(cs, false)))
				.put("house", new JSONObject().put("count", hs.size()).put("price", average(hs, true)))
				.put("follow", Records.followState(r, r.i("city_id", 0))));
	}

	private static JSONObject mapState(Req r, boolean house) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject d : districts.values()) {
			int n = count(house, "city_id", r.s("city_id"), "district_id", d.getInt("district_id"));
			if (n > 0) {
				String[] lngLat = d.getString("location").split(",");
				out.put(new JSONObject().put("district_id", d.getInt("district_id")).put("count", n)
						.put("location", new JSONObject().put("lat", lngLat[1]).put("lng", lngLat[0])));
			}
		}
		return ok(out);
	}

	/** Fills near_station … near_park with the closest facility of each kind within NEAR. */
	private static void near(JSONObject out, String location) throws JSONException {
		for (String cate : CATES) {
			JSONArray p = closest(location, cate);
			double d = p == null ? Double.MAX_VALUE : dist(location, p.getString(3));
			out.put("near_" + cate, d <= NEAR ? p.getString(1) + " " + Math.round(d) + "米" : "暂无资料");
		}
	}

	private static JSONObject communityDetail(Req r) throws Exception {
		JSONObject c = communities.get(r.i("community_id", 0));
		if (c == null) {
			return fail(1, "楼盘不存在");
		}
		int id = c.getInt("community_id"), city = c.getInt("city_id");
		Records.viewed(r, 1, id);
		JSONObject d = pick(c, "community_id", "name", "address", "price", "price_unit", "fitment", "property_type", "plot_rate",
				"living_count", "sale_date", "arrival_date", "property_fee", "tel", "info", "sold_status", "status", "cover_photo", "location");
		places(d, c);
		JSONArray dev = seed.getJSONArray("developers").getJSONArray(c.getInt("developer_id") - 1);
		JSONArray company = seed.getJSONArray("companies").getJSONArray(c.getInt("company") - 1);
		d.put("build_type", c.getString("build")).put("green_rate", c.getString("green_rate") + "%")
				.put("sale_address", c.getString("address") + "售楼处")
				.put("developer", new JSONObject().put("id", dev.getString(0)).put("name", dev.getString(1)))
				.put("property_company", new JSONObject().put("id", company.getString(0)).put("name", company.getString(1)).put("address", company.getString(2)));
		near(d, c.getString("location"));
		JSONArray layouts = new JSONArray();
		for (JSONObject p : photos.get("c" + id)) {
			if (p.getInt("cate_id") == 1) {
				layouts.put(pick(p, "photo_id", "photo", "size", "title", "layout"));
			}
		}
		d.put("layout_photo", layouts).put("layout_photo_count", layouts.length()).put("photo_count", photos.get("c" + id).size());
		// The same filters as the related lists the detail screen opens, so each count matches its list.
		d.put("same_dev_count", count(false, "city_id", city, "developer_id", c.getInt("developer_id")))
				.put("same_price_count", count(false, "city_id", city, "price", c.getString("price"), "price_unit", c.getString("price_unit")))
				.put("same_loc_count", count(false, "city_id", city, "location", c.getString("location")));
		return ok(d);
	}

	private static JSONObject houseDetail(Req r) throws Exception {
		JSONObject h = houses.get(r.i("house_id", 0));
		if (h == null) {
			return fail(1, "房源不存在");
		}
		int id = h.getInt("house_id"), city = h.getInt("city_id");
		JSONObject c = communities.get(h.getInt("community_id"));
		Records.viewed(r, 2, id);
		JSONObject d = pick(h, "house_id", "title", "year", "size", "floor", "total_floor", "room", "bath", "hall", "toward", "price",
				"price_unit", "address", "fitment", "status", "location", "layout", "cover_photo");
		places(d, h);
		near(d, h.getString("location"));
		d.put("cook", "1").put("photo_count", photos.get("h" + id).size()).put("review_count", String.valueOf(Records.reviewCount("h" + id)))
				.put("contact_tel", h.getString("tel")).put("contact_person", h.getString("person")).put("is_agent", h.getInt("agent"))
				.put("build_type", h.getString("build"))
				.put("same_price_count", count(true, "city_id", city, "price", h.getString("price"), "price_unit", "万"))
				.put("same_loc_count", count(true, "city_id", city, "community_id", c.getInt("community_id")))
				.put("community", new JSONObject().put("id", c.getString("community_id")).put("name", c.getString("name")));
		return ok(d);
	}

	private static JSONObject photoList(Req r, String key) throws Exception {
		List<JSONObject> all = photos.get(key);
		if (all == null) {
			return fail(1, "没有找到图片");
		}
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject p : all) {
			if (r.s("cate_id").isEmpty() || r.s("cate_id").equals(p.optString("cate_id"))) {
				list.add(p);
			}
		}
		return ok(page(list, r));
	}

	private static JSONObject poi(JSONObject o) throws Exception {
		if (o == null) {
			return fail(1, "没有找到该楼盘");
		}
		JSONObject data = new JSONObject();
		for (String cate : CATES) {
			data.put(cate, new JSONArray());
		}
		for (JSONArray p : pois) {
			double d = dist(o.getString("location"), p.getString(3));
			if (d <= NEAR) {
				String[] lngLat = p.getString(3).split(",");
				data.getJSONArray(p.getString(0)).put(new JSONObject().put("name", p.getString(1)).put("address", p.getString(2))
						.put("distance", Math.round(d)).put("location", new JSONObject().put("lat", lngLat[1]).put("lng", lngLat[0])));
			}
		}
		return ok(data);
	}

	private static JSONObject homePage(Req r) throws Exception {
		int city = r.i("city_id", 0);
		if (!cities.containsKey(city)) {
			return fail(1, "没有这个城市");
		}
		JSONArray slides = new JSONArray(), activities = new JSONArray();
		JSONArray given = seed.getJSONArray("slides");
		for (int i = 0; i < given.length(); i++) {
			JSONArray s = given.getJSONArray(i);
			if (s.getInt(0) == city) {
				slides.put(new JSONObject().put("community_id", s.getInt(1)).put("title", s.getString(2))
						.put("thumb", BASE + "/img/slide_" + s.getInt(1) + ".png"));
			}
		}
		for (JSONObject a : objects(seed, "activities")) {
			if (a.getInt("city_id") == city) {
				activities.put(pick(a, "activity_id", "title", "subtitle", "thumb", "city_id"));
			}
		}
		JSONArray list = new JSONArray(items(find(communities.values(), new Req("city_id", city), false), false));
		return ok(new JSONObject().put("slide", slides).put("buy_activity", activities).put("community", list));
	}

	private static JSONObject buySoonDetail(Req r) throws Exception {
		for (JSONObject a : objects(seed, "activities")) {
			if (a.getInt("activity_id") == r.i("activity_id", 0)) {
				JSONArray list = new JSONArray(), ids = a.getJSONArray("community");
				for (int i = 0; i < ids.length(); i++) {
					list.put(pick(communities.get(ids.getInt(i)), COMMUNITY_ITEM));
				}
				// "atiem" is the key the app reads; "atime" is sent as well.
				return ok(pick(a, "activity_id", "title", "thumb", "city_id", "atime").put("atiem", a.getString("atime")).put("community", list));
			}
		}
		return fail(1, "活动不存在");
	}

	private static JSONObject team(JSONObject t) throws Exception {
		JSONArray list = new JSONArray(), given = t.getJSONArray("community");
		for (int i = 0; i < given.length(); i++) {
			list.put(pick(communities.get(given.getJSONArray(i).getInt(0)), COMMUNITY_ITEM));
		}
		return pick(t, "buy_id", "title", "people_count", "date", "road_line", "most_discount", "belong_area", "phone").put("community", list);
	}

	/** Teams, the latest date first. */
	private static List<JSONObject> teamsByDate() {
		List<JSONObject> list = new ArrayList<>(teams.values());
		list.sort((a, b) -> b.optString("date").compareTo(a.optString("date")));
		return list;
	}

	/** start is a page number counted from 1; count is the number of teams on this page. */
	private static JSONObject teamList(Req r) throws Exception {
		int limit = r.i("limit", 20) > 0 ? r.i("limit", 20) : 20, from = (Math.max(1, r.i("start", 1)) - 1) * limit;
		List<JSONObject> all = teamsByDate();
		JSONArray list = new JSONArray();
		for (int i = from; i < all.size() && i < from + limit; i++) {
			list.put(team(all.get(i)));
		}
		return ok(new JSONObject().put("count", list.length()).put("list", list));
	}

	private static JSONObject teamLatest(Req r) throws Exception {
		for (JSONObject t : teamsByDate()) {
			if (t.getInt("city_id") == r.i("city_id", 0)) {
				return ok(team(t));
			}
		}
		return fail(1, "该城市暂无看房团");
	}

	private static JSONObject teamDetail(Req r) throws Exception {
		JSONObject t = teams.get(r.i("buy_id", 0));
		if (t == null) {
			return fail(1, "看房团不存在");
		}
		JSONArray list = new JSONArray(), given = t.getJSONArray("community");
		for (int i = 0; i < given.length(); i++) {
			JSONObject c = communities.get(given.getJSONArray(i).getInt(0));
			list.put(pick(c, COMMUNITY_ITEM).put("district", districts.get(c.getInt("district_id")).getString("district"))
					.put("mark", given.getJSONArray(i).getString(1)));
		}
		return ok(pick(t, "buy_id", "title", "road_line", "most_discount", "avg_price", "belong_area", "house_tel", "apply_end_time")
				.put("apply_count", String.valueOf(t.getInt("people_count"))).put("community", list));
	}

	private static JSONObject enroll(Req r) throws Exception {
		JSONObject t = teams.get(r.i("buy_id", 0));
		String mobile = r.s("mobile");
		int people = r.i("user_count", 1);
		if (t == null) {
			return fail(1, "看房团不存在");
		}
		if (r.s("name").isEmpty() || people < 1) {
			return fail(1, "请填写姓名和人数");
		}
		if (enrolled.contains(t.getInt("buy_id") + ":" + mobile)) {
			return fail(1, "该手机号已报名");
		}
		if (!Accounts.useCode("team", mobile, r.s("code"))) {
			return fail(1, "验证码错误");
		}
		enrolled.add(t.getInt("buy_id") + ":" + mobile);
		t.put("people_count", t.getInt("people_count") + people);
		return Backend.answer(0, "报名成功", "");
	}
}
