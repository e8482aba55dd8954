// Stand-in for the Barman web service, for tests and the start: a JDK HTTP server on 127.0.0.1 answering
// /adminpanel/webservice/* and /adminpanel/images/* whatever the host, with in-memory data loaded from
// seed.json beside this file. start() points the JVM's http.proxyHost/http.proxyPort at it, so the app's
// Constant URLs reach it.
package stubs.web;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class StubWebService {

	/** Where the data's pictures are served (any host reaches the stand-in through the proxy). */
	public static final String IMAGES = "http://drinkservice.example/adminpanel/images/";

	private static StubWebService sInstance;

	private final HttpServer mServer;
	private JSONArray mIngredients;
	private List<JSONObject> mUsers;
	private List<JSONObject> mDrinks;
	/** drinkId to (userId to rating). */
	private Map<Integer, Map<Integer, Integer>> mRatings;
	/** Pictures sent with new drinks, by file name; other names get a generated PNG. */
	private Map<String, byte[]> mPictures;
	private int mLastDrinkId;

	/** Starts the stand-in once per class loader, points the JVM's HTTP proxy at it and returns it. */
	public static synchronized StubWebService start() throws IOException {
		if (sInstance == null) {
			sInstance = new StubWebService();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(sInstance.getPort()));
		return sInstance;
	}

	private StubWebService() throws IOException {
		reset();
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServer.createContext("/adminpanel/webservice/", this::service);
		mServer.createContext("/adminpanel/images/", this::picture);
		mServer.start();
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	/** Drops every change and reloads the seed data. */
	public synchronized void reset() throws IOException {
		byte[] bytes = Files.readAllBytes(Paths.get("stubs/stubs/web/seed.json"));
		try {
			JSONObject seed = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
			mIngredients = seed.getJSONArray("ingredients");
			mUsers = list(seed.getJSONArray("users"));
			mDrinks = list(seed.getJSONArray("drinks"));
			mLastDrinkId = mDrinks.get(mDrinks.size() - 1).getInt("id");
			mRatings = new HashMap<>();
			mPictures = new HashMap<>();
			for (JSONObject r : list(seed.getJSONArray("ratings"))) {
				rate(r.getInt("drinkId"), r.getInt("userId"), r.getInt("rating"));
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	public synchronized JSONObject findUser(String username) {
		return find(mUsers, "username", username);
	}

	public synchronized JSONObject findDrink(String name) {
		return find(mDrinks, "name", name);
	}

	private void service(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
		byte[] reply;
		try {
			reply = answer(path.substring(path.lastIndexOf('/') + 1), new JSONObject(body.isEmpty() ? "{}" : body))
					.toString().getBytes(StandardCharsets.UTF_8);
		} catch (JSONException e) {
			reply = "{\"status\":2}".getBytes(StandardCharsets.UTF_8);
		}
		send(ex, "application/json", reply);
	}

	private synchronized void picture(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		byte[] bytes = mPictures.get(name);
		if (bytes == null) {
			BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			for (int i = 0; i < 64 * 64; i++) {
				image.setRGB(i % 64, i / 64, name.hashCode() | 0x404040);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			bytes = out.toByteArray();
		}
		send(ex, name.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
	}

	private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, bytes.length);
		ex.getResponseBody().write(bytes);
		ex.close();
	}

	private synchronized JSONObject answer(String call, JSONObject in) throws JSONException {
		JSONObject out = new JSONObject().put("status", 1);
		JSONObject user = user(in.optInt("userId"));
		JSONArray list = new JSONArray();
		switch (call) {
		case "login":
			user = find(mUsers, "username", in.optString("username"));
			if (user == null || !user.getString("password").equals(in.optString("password"))) {
				return status(2);
			}
			return out.put("userId", user.getString("userId")).put("username", user.getString("username"))
					.put("firstName", user.getString("first_name")).put("shareMyDrinks", user.getString("shareMyDrinks"))
					.put("fbShare", "off").put("twShare", "off").put("settingType", user.getString("settingType"));
		case "register":
			if (find(mUsers, "username", in.optString("username")) != null || find(mUsers, "email", in.optString("email")) != null) {
				return status(2);
			}
			user = new JSONObject().put("userId", mUsers.get(mUsers.size() - 1).getInt("userId") + 1)
					.put("shareMyDrinks", "on").put("settingType", "Standard").put("image", "");
			for (String key : new String[] { "username", "password", "email", "first_name", "last_name" }) {
				user.put(key, in.optString(key));
			}
			mUsers.add(user);
			return out;
		case "forgotpassword":
			return find(mUsers, "email", in.optString("email")) != null ? out : status(2);
		case "ingredientslist":
			return out.put("ingredients", mIngredients);
		case "liquorcabinet":
			Set<Integer> cabinet = new HashSet<>();
			JSONArray ids = in.optJSONArray("ingredients");
			for (int i = 0; ids != null && i < ids.length(); i++) {
				cabinet.add(ids.getInt(i));
			}
			for (JSONObject d : mDrinks) {
				boolean makeable = true;
				for (JSONObject ing : list(d.getJSONArray("ingredients"))) {
					makeable &= cabinet.contains(ing.getInt("ingredientId"));
				}
				if (makeable) {
					list.put(new JSONObject().put("drinkId", d.getInt("id")).put("drinkName", d.getString("name"))
							.put("image", IMAGES + d.getString("image")).put("thumb", IMAGES + d.getString("image")));
				}
			}
			return out.put("drinks", list);
		case "drinkslist":
			boolean classic = !"user".equals(in.optString("listType"));
			for (JSONObject d : mDrinks) {
				if ((d.getInt("userId") == 0) == classic
						&& d.getString("name").toLowerCase().contains(in.optString("searchText").toLowerCase())) {
					list.put(drinkRow(d).put("thumb", IMAGES + d.getString("image")));
				}
			}
			return out.put("drinks", list);
		case "drinkdetail":
			JSONObject d = drink(in.optInt("drinkId"));
			if (d == null) {
				return status(2);
			}
			JSONObject owner = user(d.getInt("userId"));
			int logged = in.optInt("loggedUserId");
			for (JSONObject ing : list(d.getJSONArray("ingredients"))) {
				list.put(new JSONObject().put("name", ingredientName(ing.getInt("ingredientId")))
						.put("percentage", ing.getString("percentage")).put("ingredientId", ing.getString("ingredientId"))
						.put("position", ing.getString("position")));
			}
			JSONArray instructions = new JSONArray();
			for (JSONObject ins : list(d.getJSONArray("instructions"))) {
				instructions.put(new JSONObject().put("instruction", ins.getString("instruction")).put("position", ins.getString("position")));
			}
			return out.put("drink", new JSONObject().put("description", d.getString("description"))
					.put("isMyDrink", yes(owner != null && d.getInt("userId") == logged)).put("isClassic", yes(owner == null))
					.put("isRated", yes(ratings(d).containsKey(logged))).put("ingredients", list).put("instructions", instructions)
					.put("username", owner == null ? "" : owner.getString("username"))
					.put("userId", owner == null ? "" : owner.getString("userId")).put("userImage", image(owner))
					.put("avgRating", Math.round(average(d))));
		case "mydrinks":
			for (JSONObject dr : mDrinks) {
				if (dr.getInt("userId") != 0 && dr.getInt("userId") == in.optInt("userId")) {
					list.put(drinkRow(dr));
				}
			}
			return list.length() == 0 ? status(0) : out.put("drinks", list);
		case "topdrinks":
			List<JSONObject> rated = new ArrayList<>();
			for (JSONObject dr : mDrinks) {
				if (!ratings(dr).isEmpty()) {
					rated.add(dr);
				}
			}
			rated.sort((a, b) -> Double.compare(average(b), average(a)));
			for (JSONObject dr : rated) {
				list.put(drinkRow(dr).put("avgRating", Math.round(average(dr))));
			}
			return out.put("drinks", list);
		case "searchusers":
			String text = in.optString("searchText").toLowerCase();
			for (JSONObject u : mUsers) {
				if ((u.getString("username") + " " + u.getString("first_name") + " " + u.getString("last_name")).toLowerCase().contains(text)) {
					list.put(new JSONObject().put("userId", u.getString("userId")).put("first_name", u.getString("first_name"))
							.put("last_name", u.getString("last_name")).put("username", u.getString("username")).put("image", image(u)));
				}
			}
			return list.length() == 0 ? status(0) : out.put("users", list);
		case "getuserprofile":
			if (user == null) {
				return status(2);
			}
			JSONObject detail = new JSONObject().put("image", image(user));
			for (String key : new String[] { "first_name", "last_name", "email", "password", "settingType", "shareMyDrinks", "username" }) {
				detail.put(key, user.getString(key));
			}
			return out.put("userdetail", detail);
		case "edituserprofile":
		case "savedrinksettings":
			if (user == null) {
				return status(2);
			}
			for (String key : new String[] { "first_name", "last_name", "email", "password", "settingType", "shareMyDrinks" }) {
				if (in.has(key)) {
					user.put(key, in.getString(key));
				}
			}
			return out;
		case "ratedrink":
			if (drink(in.optInt("drinkId")) == null || user == null) {
				return status(2);
			}
			rate(in.optInt("drinkId"), in.optInt("userId"), in.optInt("rating"));
			return out;
		case "deactivatedrink":
			return mDrinks.remove(drink(in.optInt("drinkId"))) ? out : status(2);
		case "createdrink":
		case "editdrink":
			JSONObject recipe = "editdrink".equals(call) ? drink(in.optInt("drinkId")) : new JSONObject();
			if (user == null || recipe == null) {
				return status(2);
			}
			JSONArray ingredients = new JSONArray();
			for (JSONObject ing : list(in.getJSONArray("ingredients"))) {
				ingredients.put(new JSONObject().put("ingredientId", ing.getInt("ingredientId"))
						.put("percentage", ing.getString("percentage")).put("position", ing.getInt("position")));
			}
			String name = in.getString("drinkName");
			String description = in.getString("description");
			JSONArray steps = in.getJSONArray("instructions");
			recipe.put("userId", user.getInt("userId")).put("name", name).put("description", description)
					.put("ingredients", ingredients).put("instructions", steps);
			if (!recipe.has("id")) {
				recipe.put("id", ++mLastDrinkId).put("image", "drink" + mLastDrinkId + ".png");
				mDrinks.add(recipe);
			}
			if (!in.optString("image").isEmpty()) {
				recipe.put("image", "drink" + recipe.getInt("id") + ".jpg");
				mPictures.put(recipe.getString("image"), Base64.getMimeDecoder().decode(in.getString("image")));
			}
			return out;
		default:
			return status(2);
		}
	}

	private static JSONObject status(int status) throws JSONException {
		return new JSONObject().put("status", status);
	}

	private static String yes(boolean b) {
		return b ? "yes" : "no";
	}

	private static String image(JSONObject user) throws JSONException {
		return user == null || user.getString("image").isEmpty() ? "" : IMAGES + user.getString("image");
	}

	private static JSONObject drinkRow(JSONObject d) throws JSONException {
		return new JSONObject().put("id", d.getInt("id")).put("name", d.getString("name")).put("image", IMAGES + d.getString("image"));
	}

	private void rate(int drinkId, int userId, int rating) {
		mRatings.computeIfAbsent(drinkId, k -> new LinkedHashMap<>()).put(userId, rating);
	}

	private Map<Integer, Integer> ratings(JSONObject d) {
		return mRatings.getOrDefault(d.optInt("id"), new HashMap<>());
	}

	private double average(JSONObject d) {
		return ratings(d).values().stream().mapToInt(Integer::intValue).average().orElse(0);
	}

	private JSONObject user(int id) {
		return find(mUsers, "userId", String.valueOf(id));
	}

	private JSONObject drink(int id) {
		return find(mDrinks, "id", String.valueOf(id));
	}

	private String ingredientName(int id) throws JSONException {
		return find(list(mIngredients), "id", String.valueOf(id)).getString("name");
	}

	/** The first object whose key reads as the value, ignoring case; null when none. */
	private static JSONObject find(List<JSONObject> objects, String key, String value) {
		for (JSONObject o : objects) {
			if (o.optString(key).equalsIgnoreCase(value)) {
				return o;
			}
		}
		return null;
	}

	private static List<JSONObject> list(JSONArray array) throws JSONException {
		List<JSONObject> objects = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			objects.add(array.getJSONObject(i));
		}
		return objects;
	}
}
