// Stand-in for the mall's server, written for the app's tests and start: an HTTP server on 127.0.0.1 that
// answers every path MallApi names from seed.json and in-memory state.
package mallserver;

import com.google.gson.*;
import com.pelvivel.geekmall.crypto.Md5Utils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class MallServer {

	static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mM4ceISSYhhVMOohuGrAQA/ymIfmkHlDAAAAABJRU5ErkJggg==");
	static final Gson GSON = new GsonBuilder().serializeNulls().create();
	static HttpServer server;
	static MallServer store;

	/** Starts the server once per class loader; sets and returns System property "mall.server". */
	public static synchronized String start() {
		if (server == null) {
			try {
				HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
				store = new MallServer("http://127.0.0.1:" + s.getAddress().getPort());
				s.createContext("/", MallServer::handle);
				Thread starter = new Thread(s::start); // its dispatcher, which answers every request, is a
				starter.setDaemon(true); // daemon like its starter: it never keeps a JVM from ending
				starter.start();
				starter.join();
				server = s;
			} catch (IOException | InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		System.setProperty("mall.server", store.base);
		return store.base;
	}

	/** Reloads every record from the seed (for tests). */
	public static synchronized void reset() {
		start();
		store.load();
	}

	/** The running server, whose snapshot() tests may read. */
	public static synchronized MallServer store() {
		start();
		return store;
	}

	static void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
		int code = 200;
		byte[] body;
		try {
			if (path.startsWith("/img/")) {
				type = "image/png";
				body = store.uploads.getOrDefault(path.startsWith("/img/upload-") ? path.replaceAll("\\D", "") : "", PNG);
			} else {
				Map<String, String> p = new LinkedHashMap<>();
				for (String pair : (Objects.toString(ex.getRequestURI().getRawQuery(), "") + "&" + read(ex.getRequestBody())).split("&")) {
					String[] kv = pair.split("=", 2);
					if (!pair.isEmpty()) p.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
				}
				JsonObject reply = store.reply(path, p);
				code = reply == null ? 404 : 200;
				body = (reply == null ? path : GSON.toJson(reply)).getBytes(UTF_8);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			code = 500;
			body = ("" + e).getBytes(UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	static String read(InputStream in) {
		Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
		return s.hasNext() ? s.next() : "";
	}

	static final class ApiError extends RuntimeException {
		final int status;
		ApiError(int status, String message) { super(message); this.status = status; }
	}

	static final String[] ORDER_STATES = {"", "待付款", "待发货", "待收货", "待评价", "已完成", "已取消"};
	static final String[] REFUND_STATES = {"", "退款申请中", "商家拒绝退款", "商家同意退货", "退货已寄出", "退款成功", "退款已取消"};
	final Map<String, Supplier<JsonElement>> paths = new HashMap<>();
	final Map<String, byte[]> uploads = new HashMap<>();
	final Set<String> payChecked = new HashSet<>();
	final String base;
	JsonObject db;
	int next;
	Map<String, String> p; // the form of the request being answered (one at a time)

	MallServer(String base) {
		this.base = base;
		load();
		on("user/login/auth", this::login);
		on("user/login/autoLogin", () -> userHome(auth()));
		on("user/userHomeMessage", () -> userHome(auth()));
		act("user/info/forgetPwd", () -> {
			JsonObject u = need(find("users", "mobile", req("mblNo", "请输入手机号")), 404, "用户不存在");
			check(str("imsiNo").equals(md5(s(u, "imsi"))), 403, "身份验证失败");
			set(u, "password", req("passWd", "请输入新密码"));
		});
		act("user/info/changePwd", () -> {
			JsonObject u = userById(req("userId", "请先登录"));
			check(s(u, "password").equals(str("oldPass")), 403, "原密码错误");
			set(u, "password", newPassword("请输入新密码"));
		});
		act("user/info/installPayPwd", () -> {
			set(userById(req("id", "请先登录")), "payPassword", newPassword("请输入支付密码"));
		});
		act("user/info/checkPayPwd", () -> {
			JsonObject u = str("token").isEmpty() ? userById(req("userId", "请先登录")) : auth();
			check(u.has("payPassword"), 145, "请先设置支付密码");
			payChecked.remove(id(u));
			check(s(u, "payPassword").equals(str("rePass")), 403, "支付密码错误");
			payChecked.add(id(u));
		});
		on("user/register/binding", this::binding);
		on("user/info/binding/status", () -> pick(auth(), "qqCount", "weiboCount", "weixinCount"));
		on("user/info/update", this::updateUser);
		on("/mall-upload/common/base64Upload", this::upload);
		on("user/address/list", () -> map(mine("addresses", auth()), MallServer::address));
		on("user/address/default", () -> address(need(defaultAddress(auth()), 404, "没有收货地址")));
		on("user/address/save", this::saveAddress);
		on("user/address/*", this::saveAddress);
		act("user/address/delete/*", () -> {
			JsonObject u = auth(), ad = own("addresses", u, p.get("*"), "地址不存在");
			remove("addresses", ad);
			List<JsonObject> rest = mine("addresses", u);
			if (i(ad, "isDefault") == 1 && !rest.isEmpty()) rest.get(0).addProperty("isDefault", 1);
		});
		on("home/data", () -> o("advertisements", copies(where("ads", "myType", "1")), "themes", homeThemes()));
		on("home/recommend", () -> goodsPage(sort(where("products", "recommend", "1"), "sales", true), 10));
		on("home/findWant", () -> goodsPage(sort(wantable(-1), "findWantNumber", true), 10));
		on("home/theme", () -> {
			List<JsonObject> goods = new ArrayList<>();
			for (JsonObject t : where("themes", "home", "1")) for (JsonObject g : goodsOfTheme(i(t, "id"))) if (!goods.contains(g)) goods.add(g);
			return copy(goodsPage(goods, 10), o("themeList", homeThemes()));
		});
		on("home/getBannerByType", () -> {
			return copies(keep(all("ads"), ad -> any("myType", s(ad, "myType")) && (num("type", 0) == 0 || num("type", 0) == i(ad, "type"))));
		});
		on("mall/themeList", () -> copies(all("storeTitles")));
		on("mall/themeByCategory", () -> {
			int title = num("categoryId", 0), themeId = find("themes", "id", str("themeId")) == null ? 0 : num("themeId", 0);
			List<JsonObject> themes = keep(all("themes"), t -> (title == 0 || i(t, "storeTitleId") == title) && (themeId == 0 || i(t, "id") == themeId));
			themes.replaceAll(MallServer::theme);
			JsonObject page = page(themes, 100);
			return copy(page, o("themeList", page.get("dataList")));
		});
		on("mall/goodsList", () -> {
			int theme = num("categoryId", 0);
			need(find("themes", "id", "" + theme), 404, "专场不存在");
			return goodsPage(sortGoods(goodsOfTheme(theme), str("sortType")), 20);
		});
		on("findWant/want", () -> goodsPage(wantable(0), 10));
		on("findWant/sale", () -> goodsPage(wantable(1), 10));
		on("findWant/myWant", () -> {
			List<JsonObject> goods = new ArrayList<>(), wants = mine("wants", auth());
			Collections.reverse(wants);
			for (JsonObject w : wants) if (goodsOf(w) != null && !goods.contains(goodsOf(w))) goods.add(goodsOf(w));
			return goodsPage(goods, 10);
		});
		act("findWant/saveMyWant", () -> {
			JsonObject u = auth();
			String imgs = req("imgs", "请选择想要的宝贝");
			List<JsonObject> goods = new ArrayList<>();
			for (String id : ids(imgs)) if (goods(id) != null) goods.add(goods(id));
			if (goods.isEmpty()) add("wants", o("id", nextId(), "userId", id(u), "goodsId", "", "imgs", imgs, "time", now()));
			for (JsonObject g : goods) want(u, g);
		});
		on("findWant/deleteMyWant", () -> {
			List<JsonObject> wants = mine("wants", auth());
			check(!wants.isEmpty(), 404, "没有想要的宝贝");
			return remove("wants", wants.get(wants.size() - 1));
		});
		on("findWant/saveGoodsWant", () -> want(auth(), product("goodsId")));
		on("findWant/deleteGoodsWant", () -> remove("wants", need(wantOf(auth(), req("goodsId", "宝贝不存在")), 404, "没有想要这个宝贝")));
		on("goods/search/hotWords", () -> {
			int cat = num("categoryId", 0);
			List<JsonObject> words = keep(all("hotWords"), w -> cat == 0 || i(w, "categoryId") == cat);
			words.replaceAll(w -> copy(w.deepCopy(), o("time", now())));
			return page(sort(words, "times", true), 100);
		});
		on("goods/search/category", () -> page(all("categories"), 100));
		on("goods/search/brand", () -> {
			List<JsonObject> brands = all("brands");
			brands.sort((a, b) -> s(a, "firstWord").compareTo(s(b, "firstWord")));
			return o("brandList", copies(brands), "recommendBrandList", copies(keep(brands, b -> i(b, "recommend") == 1)));
		});
		on("goods/search", () -> {
			return goodsPage(sortGoods(keep(all("products"), g -> {
				boolean ok = any("brandId", s(g, "brandId")) && (any("classId", s(g, "categoryId")) || str("classId").equals(parentCategory(g)));
				for (String w : str("keyword").trim().toLowerCase(Locale.ROOT).split("\\s+")) ok &= (s(g, "displayName") + " " + s(g, "keywords")).toLowerCase(Locale.ROOT).contains(w);
				return ok;
			}), str("order")), 20);
		});
		on("goods/goodsInfo", () -> {
			JsonObject u = optUser(), g = product("goodsId");
			if (u != null) {
				for (JsonObject f : mine("footprints", u)) if (s(f, "goodsId").equals(id(g))) remove("footprints", f);
				add("footprints", o("id", nextId(), "userId", id(u), "goodsId", id(g), "time", now()));
			}
			JsonArray images = new JsonArray();
			for (int k = 1; k <= 3; k++) images.add(o("imgUrl", base + "/img/goods-" + id(g) + "-" + k + ".png"));
			return o("goodsInfo", goodsItem(g, u), "goodsAttr", copies(arr(g, "attrs")), "goodsSpec", g.get("specs").deepCopy(), "goodsImages", images);
		});
		on("goods/goodsInfoPhoto", () -> {
			JsonObject g = product("goodsId");
			JsonArray photos = new JsonArray();
			for (int k = 1; k <= i(g, "photos"); k++) photos.add(o("imgUrl", base + "/img/desc-" + id(g) + "-" + k + ".png", "width", 640, "height", 480));
			return photos;
		});
		on("goods/goodsInfoComment", () -> page(sort(arr(product("goodsId"), "comments"), "createTime", true), 10));
		on("goods/findSpec", () -> {
			JsonObject g = product("goodId");
			String chosen = str("aId") + (str("aId").isEmpty() || str("bId").isEmpty() ? "" : ",") + str("bId");
			for (JsonObject it : arr(g, "items")) if (s(it, "specIds").equals(chosen)) return copy(pick(it, "id", "stock", "specInfo"), pick(g, "memberPrice"));
			throw new ApiError(404, "请选择规格");
		});
		on("goods/guess", () -> {
			JsonObject u = optUser();
			List<String> cats = new ArrayList<>();
			for (String table : new String[]{"footprints", "favourites"}) {
				for (JsonObject f : u == null ? list(null) : mine(table, u)) if (goodsOf(f) != null) cats.add(parentCategory(goodsOf(f)));
			}
			return goodsPage(sort(keep(all("products"), g -> cats.isEmpty() || cats.contains(parentCategory(g))), "sales", true), 6);
		});
		on("goods/saveComment", this::saveComment);
		on("user/favour/goods/list", () -> {
			JsonObject u = auth();
			List<JsonObject> favs = mine("favourites", u);
			Collections.reverse(favs);
			return page(withGoods(favs, u, "favourId"), 20);
		});
		on("user/favour/goods/add", () -> {
			JsonObject u = auth(), g = product("goodsId");
			check(find(mine("favourites", u), "goodsId", id(g)) == null, 400, "已经收藏过了");
			return add("favourites", o("id", nextId(), "userId", id(u), "goodsId", id(g), "time", now()));
		});
		on("user/favour/goods/*", () -> {
			for (JsonObject f : mine("favourites", auth())) if (s(f, "id").equals(p.get("*")) || s(f, "goodsId").equals(p.get("*"))) return remove("favourites", f);
			throw new ApiError(404, "收藏不存在");
		});
		on("user/favour/goods/delete", () -> removeAll("favourites", auth(), str("favourGoods").isEmpty() ? str("goodsId") : str("favourGoods"), "goodsId", "请选择要删除的宝贝", "收藏不存在"));
		on("history/allHistory", () -> {
			JsonObject u = auth();
			return page(withGoods(sort(mine("footprints", u), "time", true), u, "id"), 20);
		});
		on("history/deleteHistory", () -> removeAll("footprints", auth(), str("ids"), "id", "请选择要删除的足迹", "足迹不存在"));
		act("user/shoppingCart/add", () -> {
			JsonObject u = auth(), g = product("goodsId"), it = needItem(g, str("goodsItemId")), row;
			int count = count();
			row = find(mine("carts", u), "goodsItemId", id(it));
			int total = count + (row == null ? 0 : i(row, "goodsNumber"));
			check(total <= i(it, "stock"), 400, "库存不足");
			if (row == null) add("carts", row = o("id", nextId(), "userId", id(u), "goodsId", id(g), "goodsItemId", id(it)));
			set(row, "goodsNumber", total);
		});
		on("user/shoppingCart/list", () -> {
			Map<String, JsonObject> stores = new LinkedHashMap<>();
			for (JsonObject c : mine("carts", auth())) {
				JsonObject st = store(goodsOf(c));
				if (!stores.containsKey(id(st))) stores.put(id(st), copy(o("storeId", st.get("id")), pick(st, "storeName", "storeImg"), o("goodsInfoMap", new JsonArray())));
				stores.get(id(st)).getAsJsonArray("goodsInfoMap").add(cartRow(c));
			}
			return copies(new ArrayList<>(stores.values()));
		});
		on("user/shoppingCart/update/*", () -> {
			JsonObject row = own("carts", auth(), p.get("*"), "购物车中没有该宝贝");
			check(any("goodsId", s(row, "goodsId")), 400, "宝贝与购物车不符");
			int count = num("goodsNumber", -1);
			check(count > 0, 400, "数量不正确");
			check(count <= i(cartItem(row), "stock"), 400, "库存不足");
			set(row, "goodsNumber", count);
			return cartRow(row);
		});
		act("user/shoppingCart/delete", () -> {
			JsonObject u = auth();
			check(!ids(str("carts")).isEmpty(), 400, "请选择要删除的宝贝");
			for (String id : ids(str("carts"))) remove("carts", own("carts", u, id, "购物车中没有该宝贝"));
		});
		on("user/shoppingCart/calculate", () -> {
			JsonObject u = auth();
			List<JsonObject> lines = mine("carts", u);
			lines.replaceAll(MallServer::line);
			return settle(u, lines, choices(new JsonObject()));
		});
		on("user/shoppingCart/settlement", () -> {
			JsonObject u = auth();
			check(!ids(str("carts")).isEmpty(), 400, "请选择要结算的宝贝");
			List<JsonObject> lines = new ArrayList<>();
			for (String id : ids(str("carts"))) {
				JsonObject c = own("carts", u, id, "购物车中没有该宝贝");
				check(i(c, "goodsNumber") <= i(cartItem(c), "stock"), 400, s(goodsOf(c), "displayName") + " 库存不足");
				lines.add(line(c));
			}
			return pending(u, lines);
		});
		on("user/shoppingCart/directBuy", () -> {
			JsonObject u = auth(), g = product("goodsId"), it = needItem(g, str("goodsItemId"));
			int count = count();
			check(count <= i(it, "stock"), 400, "库存不足");
			return pending(u, Arrays.asList(o("goodsId", id(g), "goodsItemId", id(it), "goodsNumber", count, "shopCartId", "")));
		});
		on("order/calculate", () -> {
			JsonObject u = auth(), pend = pending(u);
			return settle(u, arr(pend, "lines"), choices(pend));
		});
		on("order/submitOrder", this::submitOrder);
		on("user/shoppingCart/submitOrder", this::submitOrder);
		on("user/recharge", () -> {
			JsonObject u = auth();
			int fee = num("total_fees", 0);
			check(fee > 0, 400, "请选择充值金额");
			String id = "R" + nextId();
			add("recharges", o("id", id, "userId", id(u), "amount", fee, "methods", num("methods", 1), "paid", 0));
			return o("title", "极客商城余额充值", "totalPrice", "" + (double) fee, "settlementId", id, "notify_url", base + "/mall-api/api/pay/notify", "prepayid", "wx" + id);
		});
		on("order/allOrder", () -> {
			JsonObject u = auth();
			int type = num("orderType", 0);
			List<JsonObject> out = new ArrayList<>();
			for (JsonObject o : sort(mine("orders", u), "createTime", true)) {
				boolean refund = false;
				for (JsonObject row : arr(o, "goods")) refund |= !s(row, "refundId").isEmpty();
				if (type == 0 || (type == 8 ? refund : i(o, "status") == type)) out.add(order(o));
			}
			return page(out, 10);
		});
		act("order/cancelOrder", () -> {
			JsonObject o = myOrder();
			check(i(o, "status") == 1, 400, "该订单不能取消");
			for (JsonObject row : arr(o, "goods")) {
				JsonObject it = item(goodsOf(row), s(row, "goodsItemId"));
				if (it != null) set(it, "stock", i(it, "stock") + i(row, "goodsNumber"));
			}
			set(o, "status", 6);
		});
		on("order/deleteOrder", () -> {
			JsonObject o = myOrder();
			check(i(o, "status") >= 4, 400, "该订单不能删除");
			return remove("orders", o);
		});
		act("order/confirmReceipt", () -> {
			JsonObject o = need(orderById(req("fid", "订单不存在")), 404, "订单不存在");
			check(i(o, "status") == 3, 400, "该订单不能确认收货");
			JsonArray traces = new JsonArray();
			traces.add(o("context", "已签收，感谢使用", "time", date("yyyy-MM-dd HH:mm:ss", now())));
			traces.addAll(o.has("traces") ? o.getAsJsonArray("traces") : new JsonArray());
			copy(o, o("traces", traces, "status", 4));
		});
		on("order/orderInfo", this::logistics);
		on("refund/add", this::addRefund);
		on("refund/refundList", () -> refund(refundFor(req("userId", "退款不存在"))));
		act("refund/cancel", () -> {
			JsonObject r = refundFor(req("fid", "退款不存在"));
			check(i(r, "status") < 5, 400, "该退款不能取消");
			copy(r, o("status", 6, "message", "退款已取消"));
		});
		act("refund/logistics", () -> {
			JsonObject r = openRefund("该退款不能填写物流");
			String[] parts = (req("remark", "请填写运单号") + ",,").split(",", -1);
			JsonObject c = find("logisticsCompanies", "code", parts[0]);
			check(!parts[0].isEmpty() && (c != null || !parts[1].trim().isEmpty()), 400, "请选择物流公司");
			check(!parts[2].trim().isEmpty(), 400, "请填写运单号");
			copy(r, o("expressCode", c == null ? "" : parts[0], "expressName", c != null ? s(c, "name") : parts[1].trim(),
					"expressNo", parts[2].trim(), "status", 4, "message", "退货已寄出，等待商家收货"));
		});
		act("refund/update", () -> {
			JsonObject r = openRefund("该退款不能修改");
			if (!str("reason").isEmpty()) set(r, "reason", str("reason"));
			int states = num("states", 1);
			copy(r, o("remark", str("remark"), "status", states >= 1 && states <= 3 ? states : 1, "date", now(), "message", "退款申请已修改，等待商家处理"));
		});
		on("system/feedback/save", () -> {
			JsonObject u = auth("memberId");
			String content = req("content", "请填写反馈内容").trim();
			check(!content.isEmpty(), 400, "请填写反馈内容");
			return add("feedback", o("id", nextId(), "userId", id(u), "content", content, "time", now()));
		});
		on("system/version/getVersion", () -> need(find("versions", "type", str("type").isEmpty() ? "1" : str("type")), 404, "没有版本信息").deepCopy());
		on("/sns/oauth2/access_token", () -> {
			// WeChat's endpoint accepts only codes it issued and checks the app secret. Here any
			// non-empty code with grant_type authorization_code succeeds, and the secret field is
			// never read.
			if (str("code").isEmpty() || !"authorization_code".equals(str("grant_type"))) return o("errcode", 40029, "errmsg", "invalid code");
			// Every token, the openid and the unionid come from one md5 of appid plus code, so the
			// same pair always yields the same values. scope is always snsapi_userinfo, whatever
			// was authorized, whereas WeChat issues its own tokens and reports the granted scope.
			String h = md5(str("appid") + str("code"));
			return o("access_token", "AT" + h, "expires_in", 7200, "refresh_token", "RT" + h, "openid", "o" + h.substring(0, 16), "scope", "snsapi_userinfo", "unionid", "u" + h.substring(16));
		});
		act("agent/authentication", () -> {
			JsonObject u = auth();
			String name = req("realName", "请填写真实姓名"), card = req("idCard", "请填写身份证号");
			check(card.matches("\\d{17}[\\dXx]"), 400, "身份证号格式不正确");
			check(!u.has("agent"), 400, "已经是代理商");
			set(u, "agent", o("id", nextId(), "realName", name, "idCard", card.toUpperCase(Locale.ROOT), "level", "普通代理", "state", 1,
					"withdrawn", 0.0, "customers", new JsonArray(), "incomes", new JsonArray()));
		});
		on("agent/findAgentById", () -> {
			JsonObject u = userById(req("userId", "请先登录"));
			check(u.has("agent"), 404, "不是代理商");
			return agentInfo(u);
		});
		on("agent/cash", () -> {
			JsonObject u = auth(), a = agent(u);
			double amount = round(incomeSum(a, 1) - d(a, "withdrawn"));
			check(amount > 0, 400, "没有可提现的金额");
			set(a, "withdrawn", round(d(a, "withdrawn") + amount));
			set(u, "balance", round(d(u, "balance") + amount));
			return o("amount", amount);
		});
		on("user/agentSidebar", () -> {
			JsonObject a = agent(auth());
			double sales = 0;
			for (JsonObject c : arr(a, "customers")) sales += d(c, "totalPrice");
			return o("customerNumber", arr(a, "customers").size(), "totalPrice", round(sales), "allPrice", incomeSum(a, -1), "allTruePrice", incomeSum(a, 1));
		});
		on("agent/findSales", () -> {
			agent(auth());
			return ranked(all("agentRanks"));
		});
		on("agent/findCustomer", () -> ranked(arr(agent(auth()), "customers")));
		on("agent/findAgent", this::incomes);
	}

	void on(String path, Supplier<JsonElement> api) { paths.put(path, api); }
	void act(String path, Runnable api) { on(path, () -> { api.run(); return null; }); }

	/** The reply to a request (null: no such path); an id ending the path is read as form field "*". */
	synchronized JsonObject reply(String path, Map<String, String> form) {
		path = path.replaceFirst("^/mall-api/api/", "");
		Supplier<JsonElement> api = paths.get(path);
		if (api == null && path.lastIndexOf('/') >= 0) {
			api = paths.get(path.substring(0, path.lastIndexOf('/') + 1) + "*");
			form.put("*", path.substring(path.lastIndexOf('/') + 1));
		}
		p = form;
		try {
			for (String key : new String[]{"orderInfo", "token"}) {
				if (!str(key).trim().startsWith("{")) continue;
				JsonObject extra = JsonParser.parseString(p.remove(key)).getAsJsonObject();
				for (String k : extra.keySet()) if (str(k).isEmpty()) p.put(k, s(extra, k));
			}
		} catch (RuntimeException e) {
			return o("status", 400, "errorMsg", "请求格式不正确");
		}
		try {
			JsonElement data = api == null ? null : api.get();
			JsonObject reply = api == null || path.startsWith("/sns/") ? (JsonObject) data : o("status", 200, "errorMsg", "");
			if (data != null && reply != data) reply.add("data", data);
			return reply;
		} catch (ApiError e) {
			return o("status", e.status, "errorMsg", e.getMessage());
		}
	}

	/** Loads seed.json (rows of the _cols columns; "@x" is this server's image x). */
	synchronized void load() {
		db = JsonParser.parseString(read(MallServer.class.getResourceAsStream("/mallserver/seed.json")).replaceAll("\"@([\\w-]+)\"", "\"" + base + "/img/$1.png\"").replace("{base}", base)).getAsJsonObject();
		rows(db, "", db.remove("_cols").getAsJsonObject());
		for (JsonObject u : all("users")) {
			set(u, "password", md5(s(u, "password")));
			if (u.has("payPassword")) set(u, "payPassword", md5(s(u, "payPassword")));
		}
		for (JsonObject g : all("products")) set(g, "imgUrl", base + "/img/goods-" + id(g) + "-1.png");
		for (JsonObject o : all("orders")) {
			for (JsonObject row : arr(o, "goods")) fillRow(row, goodsOf(row), item(goodsOf(row), s(row, "goodsItemId")));
			priceOrder(o);
			copy(o, o("address", address(find("addresses", "id", s(o, "addressId")))));
		}
		copy(db, o("feedback", new JsonArray(), "recharges", new JsonArray(), "settlements", new JsonObject()));
		next = 900000;
		uploads.clear();
		payChecked.clear();
	}

	static JsonElement rows(JsonElement e, String key, JsonObject cols) {
		if (e.isJsonObject()) for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(rows(m.getValue(), m.getKey(), cols));
		if (!e.isJsonArray() || !cols.has(key)) return e;
		JsonArray out = new JsonArray();
		for (JsonElement r : e.getAsJsonArray()) {
			JsonObject o = new JsonObject();
			for (int k = 0; k < r.getAsJsonArray().size(); k++) {
				String name = cols.getAsJsonArray(key).get(k).getAsString();
				if (!r.getAsJsonArray().get(k).isJsonNull()) o.add(name, rows(r.getAsJsonArray().get(k), name, cols));
			}
			out.add(o);
		}
		return out;
	}

	public synchronized JsonObject snapshot() { return db.deepCopy(); }

	JsonElement login() {
		JsonObject u = need(find("users", "mobile", req("mblNo", "请输入手机号")), 404, "用户不存在");
		String pass = req("passWd", "请输入密码");
		check(s(u, "password").equals(md5(pass)), 403, "密码错误");
		return userHome(set(u, "imei", str("imei")));
	}

	String newPassword(String missing) {
		check(req("newPass", missing).equals(str("rePass")), 400, "两次输入的密码不一致");
		return str("newPass");
	}

	JsonElement binding() {
		int k = Arrays.asList("qq", "weibo", "weixin", "1", "2", "3").indexOf(str("type").toLowerCase(Locale.ROOT));
		check(k >= 0, 400, "不支持的账号类型");
		String kind = new String[]{"qq", "weibo", "weixin"}[k % 3];
		if (str("userId").isEmpty()) return userHome(need(find("users", kind + "OpenId", str("openId")), 404, "账号未绑定"));
		JsonObject u = userById(str("userId"));
		boolean bind = num("flag", 1) != 0;
		copy(u, o(kind + "Count", bind ? 1 : 0, kind + "OpenId", bind ? str("openId") : ""));
		if (bind && s(u, "imgUrl").isEmpty() && !str("headUrl").isEmpty()) set(u, "imgUrl", str("headUrl"));
		return userHome(u);
	}

	JsonElement updateUser() {
		JsonObject u = str("token").isEmpty() ? userById(req("userId", "请先登录")) : auth();
		String name = str("name"), prefix = base + "/img/upload-";
		if (name.startsWith(prefix) && uploads.containsKey(name.substring(prefix.length()).replace(".png", ""))) {
			set(u, "imgUrl", name);
		} else {
			check(req("name", "请输入昵称").getBytes(Charset.forName("GBK")).length <= 20, 400, "昵称不能超过20个字符");
			set(u, "nickname", name);
		}
		int sex = num("sexy", -1);
		if (sex >= 0 && sex <= 2) set(u, "sex", sex);
		return userInfo(u);
	}

	JsonElement upload() {
		auth();
		JsonArray urls = new JsonArray();
		for (String part : ids(str("photos"))) {
			if (part.startsWith("data:")) continue;
			byte[] bytes;
			try {
				bytes = Base64.getMimeDecoder().decode(part);
			} catch (IllegalArgumentException e) {
				throw new ApiError(400, "图片格式错误");
			}
			String id = nextId();
			uploads.put(id, bytes);
			urls.add(base + "/img/upload-" + id + ".png");
		}
		check(urls.size() > 0, 400, "没有上传的图片");
		return urls;
	}

	JsonElement saveAddress() {
		JsonObject u = auth(), ad = p.containsKey("*") ? own("addresses", u, p.get("*"), "地址不存在") : o("id", nextId(), "userId", id(u));
		String name = req("name", "请填写收货人");
		check(req("mobile", "请填写手机号").matches("1\\d{10}"), 400, "手机号格式不正确");
		copy(ad, o("contactName", name, "contactPhone", str("mobile"), "provinceName", req("province", "请选择省份"), "cityName", str("city"),
				"zoneName", str("area"), "address", req("address", "请填写详细地址")));
		List<JsonObject> others = mine("addresses", u);
		others.remove(ad);
		boolean isDefault = num("isDefault", 0) == 1 || others.isEmpty();
		for (JsonObject a : isDefault ? others : list(null)) set(a, "isDefault", 0);
		set(ad, "isDefault", isDefault ? 1 : 0);
		if (!p.containsKey("*")) add("addresses", ad);
		return address(ad);
	}

	JsonElement want(JsonObject u, JsonObject g) {
		check(wantOf(u, id(g)) == null, 400, "已经想要过了");
		return add("wants", o("id", nextId(), "userId", id(u), "goodsId", id(g), "imgs", "", "time", now()));
	}

	JsonElement saveComment() {
		List<JsonObject> comments = list(str("token").trim().startsWith("[") ? JsonParser.parseString(str("token")) : null);
		check(!comments.isEmpty(), 400, "请填写评价内容");
		JsonObject order = need(orderById(s(comments.get(0), "orderId")), 404, "订单不存在"), u = userById(s(order, "userId"));
		check(i(order, "status") == 4, 400, "该订单不能评价");
		for (JsonObject c : comments) {
			check(!s(c, "content").trim().isEmpty(), 400, "请填写评价内容");
			JsonObject row = copy(orderRow(order, s(c, "goodsId")), pick(c, "content"));
			if (goodsOf(row) != null) {
				goodsOf(row).getAsJsonArray("comments").add(o("nickname", u.get("nickname"), "content", c.get("content"), "createTime", now(),
						"goodsSpec", row.get("goodsSpecInfo"), "imgUrl", u.get("imgUrl")));
			}
		}
		boolean all = true;
		for (JsonObject row : arr(order, "goods")) all &= !s(row, "content").isEmpty();
		set(order, "status", all ? 5 : 4);
		return null;
	}

	List<JsonObject> withGoods(List<JsonObject> rows, JsonObject u, String idKey) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject f : rows) {
			JsonObject g = goodsOf(f);
			if (g == null) continue;
			out.add(copy(goodsItem(g, u), o(idKey, f.get("id"), "goodsId", g.get("id"), "time", f.get("time"))));
			if (idKey.equals("id")) set(out.get(out.size() - 1), "date", date("yyyy-MM-dd", f.get("time").getAsLong()));
		}
		return out;
	}

	JsonElement removeAll(String table, JsonObject u, String ids, String idKey, String none, String missing) {
		List<String> list = ids(ids);
		check(!list.isEmpty(), 400, none);
		check(db.getAsJsonArray(table).asList().removeIf(e -> s(e.getAsJsonObject(), "userId").equals(id(u)) && (list.contains(s(e.getAsJsonObject(), idKey)) || list.contains(id(e.getAsJsonObject())))), 404, missing);
		return null;
	}

	static JsonObject line(JsonObject cart) { return copy(pick(cart, "goodsId", "goodsItemId", "goodsNumber"), o("shopCartId", cart.get("id"))); }

	JsonElement pending(JsonObject u, List<JsonObject> lines) {
		JsonObject pend = o("lines", copies(lines));
		db.getAsJsonObject("settlements").add(id(u), pend);
		payChecked.remove(id(u));
		return settle(u, lines, choices(pend));
	}

	JsonObject pending(JsonObject u) { return need(db.getAsJsonObject("settlements").getAsJsonObject(id(u)), 400, "没有待结算的宝贝"); }

	Map<String, String> choices(JsonObject kept) {
		Map<String, String> m = new HashMap<>();
		for (String k : new String[]{"isPayBalance", "orderInfos", "payType"}) {
			if (!str(k).isEmpty()) set(kept, k, str(k));
			m.put(k, s(kept, k));
		}
		return m;
	}

	JsonObject settle(JsonObject u, List<JsonObject> lines, Map<String, String> c) {
		Map<String, String> postageTypes = new HashMap<>();
		List<String> coinGoods = new ArrayList<>();
		for (JsonObject info : list(c.get("orderInfos").startsWith("[") ? JsonParser.parseString(c.get("orderInfos")) : null)) {
			postageTypes.put(s(info, "storeId"), s(info, "postageType"));
			for (JsonObject gi : arr(info, "goodsInfoMap")) if (i(gi, "coinSelect") == 1) coinGoods.add(s(gi, "goodsId"));
		}
		Map<String, JsonObject> groups = new LinkedHashMap<>();
		double coinLeft = d(u, "coin"), coinUsed = 0, goodsTotal = 0, postage = 0;
		for (JsonObject l : lines) {
			JsonObject g = goodsOf(l), it = item(g, s(l, "goodsItemId")), st = store(g);
			if (!groups.containsKey(id(st))) groups.put(id(st), o("storeId", st.get("id"), "storeName", st.get("storeName"), "totalNum", 0, "totalPrice", 0.0, "goodsInfoMap", new JsonArray()));
			JsonObject group = groups.get(id(st));
			int n = i(l, "goodsNumber");
			double price = d(g, "memberPrice");
			double canUse = i(g, "isFirstFree") == 1 && i(g, "coinEnabled") == 1 ? Math.min(round(d(g, "canUseCoin") * n), round(coinLeft)) : 0.0;
			boolean useCoin = canUse > 0 && ("4".equals(c.get("payType")) || coinGoods.contains(id(g)));
			coinLeft = round(coinLeft - (useCoin ? canUse : 0));
			coinUsed = round(coinUsed + (useCoin ? canUse : 0));
			group.getAsJsonArray("goodsInfoMap").add(copy(o("goodsId", g.get("id"), "goodsItemId", it.get("id"), "shopCartId", l.get("shopCartId"),
					"goodsName", g.get("displayName"), "goodsSpecInfo", it.get("specInfo"), "memberPrice", price, "goodsNumber", n,
					"totalPrice", round(price * n), "canUseCoin", "" + canUse, "coinSelect", useCoin ? 1 : 0, "imageUrl", g.get("imgUrl")), pick(g, "isFirstFree", "coinEnabled")));
			copy(group, o("totalNum", i(group, "totalNum") + n, "totalPrice", round(d(group, "totalPrice") + price * n)));
			goodsTotal = round(goodsTotal + price * n);
		}
		JsonArray carts = new JsonArray();
		for (JsonObject group : groups.values()) {
			JsonObject st = find("stores", "id", s(group, "storeId"));
			JsonArray ways = d(group, "totalPrice") >= d(st, "freeOver") ? new JsonArray() : st.getAsJsonArray("distributionWay").deepCopy();
			JsonObject way = postageTypes.containsKey(id(st)) ? find(list(ways), "type", postageTypes.get(id(st))) : ways.size() > 0 ? ways.get(0).getAsJsonObject() : null;
			postage = round(postage + d(way, "postage"));
			carts.add(copy(group, o("distributionWay", ways, "postage", d(way, "postage"), "postageType", way == null ? "0" : s(way, "type"))));
		}
		double total = round(goodsTotal + postage);
		coinUsed = Math.min(coinUsed, total);
		boolean payBalance = "1".equals(c.get("isPayBalance"));
		double balanceUsed = payBalance ? Math.min(d(u, "balance"), round(total - coinUsed)) : 0.0;
		return o("isPayBalance", payBalance ? 1 : 0, "userTotalBalance", u.get("balance"), "userTotalCoin", u.get("coin"),
				"goodsPrice", goodsTotal, "totalPostage", postage, "totalPrice", total, "allreadyUseCoin", coinUsed,
				"allreadyUseBalance", round(balanceUsed), "payMoney", round(total - coinUsed - balanceUsed), "settlementShopCarts", carts);
	}

	JsonElement submitOrder() {
		JsonObject u = auth(), pend = pending(u);
		Map<String, String> c = choices(pend);
		JsonObject ad = str("addressId").isEmpty() ? defaultAddress(u) : find("addresses", "id", str("addressId"));
		check(ad != null && s(ad, "userId").equals(id(u)), 400, "请选择收货地址");
		List<JsonObject> lines = arr(pend, "lines");
		for (JsonObject l : lines) {
			JsonObject g = goodsOf(l);
			check(g != null && i(l, "goodsNumber") <= i(item(g, s(l, "goodsItemId")), "stock"), 142, (g == null ? "宝贝" : s(g, "displayName")) + " 库存不足");
		}
		boolean byAccount = payChecked.remove(id(u));
		check(byAccount || !"3".equals(c.get("payType")) && !"4".equals(c.get("payType")), 403, "请先输入支付密码");
		JsonObject settle = settle(u, lines, c);
		double pay = d(settle, "payMoney"), coinLeft = d(settle, "allreadyUseCoin"), balanceLeft = d(settle, "allreadyUseBalance");
		if (byAccount) {
			check(u.has("payPassword"), 145, "请先设置支付密码");
			check(pay <= 0.001, 144, "余额不足");
			copy(u, o("balance", round(d(u, "balance") - balanceLeft), "coin", round(d(u, "coin") - coinLeft)));
		}
		String settlementId = "S" + nextId(), title = null;
		long now = now();
		JsonArray orderIds = new JsonArray();
		for (JsonObject group : arr(settle, "settlementShopCarts")) {
			String id = nextId();
			JsonObject order = o("id", id, "orderNo", "G" + date("yyyyMMdd", now) + id, "userId", id(u),
					"storeId", group.get("storeId"), "status", byAccount ? 2 : 1, "createTime", now, "addressId", id(ad), "address", address(ad),
					"postageType", group.get("postageType"), "settlementId", settlementId, "goods", new JsonArray());
			for (JsonObject gi : arr(group, "goodsInfoMap")) {
				JsonObject g = goodsOf(gi), it = item(g, s(gi, "goodsItemId")), row = copy(o("id", nextId()), pick(gi, "goodsId", "goodsItemId", "goodsNumber"));
				set(it, "stock", i(it, "stock") - i(gi, "goodsNumber"));
				set(g, "sales", i(g, "sales") + i(gi, "goodsNumber"));
				fillRow(row, g, it);
				order.getAsJsonArray("goods").add(row);
				remove("carts", find("carts", "id", s(gi, "shopCartId")));
				title = title == null ? s(g, "displayName") : title;
			}
			priceOrder(order);
			double coin = Math.min(coinLeft, d(order, "totalPrice")), balance = Math.min(balanceLeft, round(d(order, "totalPrice") - coin));
			coinLeft = round(coinLeft - coin);
			balanceLeft = round(balanceLeft - balance);
			copy(order, o("useCoin", coin, "useBalance", balance, "payMoney", round(d(order, "totalPrice") - coin - balance)));
			if (byAccount) copy(order, o("payType", balance > 0 ? 3 : 4, "payTime", now));
			add("orders", order);
			orderIds.add(id);
		}
		db.getAsJsonObject("settlements").remove(id(u));
		// As with recharge, the prepay id is made locally and nothing answers notify_url. So
		// orders not paid from balance and coin are never moved past status 1.
		return o("settlementId", settlementId, "title", lines.size() > 1 ? title + " 等" + lines.size() + "件" : title, "orderIds", orderIds,
				"totalPrice", byAccount ? 0.0 : pay, "prepayid", byAccount ? "" : "wx" + settlementId, "notify_url", byAccount ? null : base + "/mall-api/api/pay/notify");
	}

	JsonElement logistics() {
		JsonObject o = null, u = find("users", "token", str("token"));
		if (u != null) {
			for (JsonObject x : sort(mine("orders", u), "createTime", true)) o = o == null && x.has("traces") ? x : o;
		} else {
			o = orderById(str("token"));
			check(o != null || str("token").isEmpty() || str("token").matches("\\d+|G\\d+"), 401, "登录已失效，请重新登录");
		}
		check(need(o, 404, "订单不存在").has("traces"), 404, "暂无物流信息");
		JsonArray traces = new JsonArray();
		for (JsonObject t : arr(o, "traces")) traces.add(copy(t.deepCopy(), o("ftime", t.get("time"))));
		String name = s(find("logisticsCompanies", "code", s(o, "expressCode")), "name");
		return o("logisticsData", traces, "address", o.get("address").deepCopy(), "orderId", o.get("id"), "orderNo", o.get("orderNo"),
				"expressCode", o.get("expressCode"), "expressName", name, "expressNo", o.get("expressNo"), "company", name, "number", o.get("expressNo"));
	}

	JsonElement addRefund() {
		JsonObject u = auth(), o = own("orders", u, req("orderId", "订单不存在"), "订单不存在");
		check(i(o, "status") >= 2 && i(o, "status") <= 5, 400, "该订单不能申请退款");
		JsonObject row = orderRow(o, req("goodsId", "宝贝不存在")), old = find("refunds", "id", s(row, "refundId"));
		check(old == null || i(old, "status") == 6, 400, "已经申请过退款");
		int count = num("count", i(row, "goodsNumber"));
		check(count > 0 && count <= i(row, "goodsNumber"), 400, "退款数量不正确");
		JsonObject r = o("id", nextId(), "userId", id(u), "orderId", o.get("id"), "rowId", row.get("id"), "goodsId", row.get("goodsId"),
				"count", count, "status", 1, "date", now(), "reason", req("reason", "请选择退款原因"), "remark", str("remark"), "message", "退款申请已提交，等待商家处理");
		add("refunds", r);
		set(row, "refundId", r.get("id"));
		return null;
	}

	JsonObject refundFor(String id) {
		JsonObject r = find("refunds", "id", id);
		r = r == null ? find("refunds", "rowId", id) : r;
		JsonObject order = r == null ? orderById(id) : null;
		if (order != null || (r == null && find("users", "id", id) != null)) {
			List<JsonObject> refunds = sort(order != null ? where("refunds", "orderId", id(order)) : where("refunds", "userId", id), "date", true);
			r = refunds.isEmpty() ? null : refunds.get(0);
		}
		return need(r, 404, "退款不存在");
	}

	JsonObject openRefund(String closed) {
		JsonObject u = auth(), r = refundFor(str("refundId").isEmpty() ? str("fid") : str("refundId"));
		check(s(r, "userId").equals(id(u)), 403, "无权操作");
		check(i(r, "status") <= 3, 400, closed);
		return r;
	}

	JsonElement ranked(List<JsonObject> all) {
		List<JsonObject> rows = keep(all, r -> any("months", s(r, "months")));
		rows.replaceAll(JsonObject::deepCopy);
		sort(rows, "totalPrice", true);
		for (int k = 0; k < rows.size(); k++) copy(rows.get(k), o("rank", k + 1, "salePrice", money(d(rows.get(k), "totalPrice"))));
		return page(rows, 20);
	}

	JsonElement incomes() {
		JsonObject a = agent(auth());
		check(any("agentId", id(a)), 403, "无权查看");
		String month = str("months").trim();
		List<JsonObject> rows = new ArrayList<>();
		double[] sums = new double[2];
		for (JsonObject in : arr(a, "incomes")) {
			String m = s(in, "months");
			if (month.isEmpty() || (month.length() == 4 ? m.startsWith(month + "-") : m.compareTo(month) <= 0)) {
				rows.add(copy(in.deepCopy(), o("date", date("yyyy-MM-dd", in.get("time").getAsLong()), "createTime", in.get("time"), "trueCut", i(in, "isTrue") == 1,
						"content", s(in, "nickname") + " 购买 " + s(in, "goodsName"))));
				sums[i(in, "isTrue") == 1 ? 0 : 1] += d(in, "cutPrice");
			}
		}
		JsonObject page = page(sort(rows, "time", true), 20);
		return copy(page, o("totalIncome", o("allTrueCutPrice", money(sums[0]), "allFalseCutPrice", money(sums[1])), "monthlyIncome", page.get("dataList")));
	}

	JsonObject agent(JsonObject u) {
		check(u.has("agent"), 403, "不是代理商");
		return u.getAsJsonObject("agent");
	}

	static double incomeSum(JsonObject a, int isTrue) {
		double sum = 0;
		for (JsonObject in : arr(a, "incomes")) sum += isTrue < 0 || i(in, "isTrue") == isTrue ? d(in, "cutPrice") : 0;
		return round(sum);
	}

	JsonObject userHome(JsonObject u) {
		int[] n = new int[9];
		for (JsonObject order : mine("orders", u)) {
			n[i(order, "status")]++;
			for (JsonObject row : arr(order, "goods")) n[7] += Arrays.asList(1, 2, 3, 4).contains(i(find("refunds", "id", s(row, "refundId")), "status")) ? 1 : 0;
		}
		return o("userInfo", userInfo(u), "agentInfo", u.has("agent") ? agentInfo(u) : null,
				"orderInfo", o("unpaidCount", n[1], "unshippedCount", n[2], "unreceivedCount", n[3], "uncommentedCount", n[4], "refundCount", n[7]),
				"userMoney", o("balance", u.get("balance"), "coin", u.get("coin"), "hasPayPassword", u.has("payPassword") ? 1 : 0));
	}

	static JsonObject userInfo(JsonObject u) {
		return copy(pick(u, "id", "token", "nickname", "sex", "imgUrl", "mobile"), o("isAgent", u.has("agent") ? 1 : 0));
	}

	static JsonObject agentInfo(JsonObject u) {
		JsonObject a = u.getAsJsonObject("agent");
		String card = s(a, "idCard");
		return o("id", a.get("id"), "userId", id(u), "realName", a.get("realName"), "idCard", card.replaceAll("(?<=.{4}).(?=.{4})", "*"),
				"level", a.get("level"), "state", a.get("state"), "customerNumber", arr(a, "customers").size(), "allTruePrice", incomeSum(a, 1));
	}

	static JsonObject address(JsonObject ad) {
		JsonObject o = ad == null ? new JsonObject() : ad.deepCopy();
		o.remove("userId");
		return o;
	}

	static JsonObject theme(JsonObject t) { return copy(t.deepCopy(), o("displayName", t.get("title"))); }

	JsonArray homeThemes() { return map(where("themes", "home", "1"), MallServer::theme); }

	JsonObject goodsItem(JsonObject g, JsonObject u) {
		int favours = i(g, "favourCount") + where("favourites", "goodsId", id(g)).size(), stock = 0;
		for (JsonObject it : arr(g, "items")) stock += i(it, "stock");
		JsonObject st = store(g);
		int wanted = u != null && wantOf(u, id(g)) != null ? 1 : 0;
		return copy(o("id", g.get("id"), "goodsId", g.get("id"), "displayName", g.get("displayName"), "goodsName", g.get("displayName")),
				pick(g, "memberPrice", "marketPrice", "imgUrl", "isFirstFree"), o("favourCount", favours, "favourNumber", "" + favours,
						"findWantNumber", i(g, "findWantNumber") + where("wants", "goodsId", id(g)).size(), "sales", "" + i(g, "sales"),
						"stock", "" + stock, "rebateCoin", g.get("rebateCoin"), "postage", d(arr(st, "distributionWay").stream().findFirst().orElse(null), "postage"),
						"storeId", st.get("id")), pick(st, "storeName", "storeImg"), pick(g, "categoryId", "brandId", "forSale"),
				o("isFavour", u != null && find(mine("favourites", u), "goodsId", id(g)) != null ? 1 : 0, "isFindWant", wanted, "isCheck", g.get("forSale"),
						"shoppingCartNumber", u == null ? 0 : mine("carts", u).size()));
	}

	JsonObject goodsPage(List<JsonObject> goods, int size) {
		JsonObject u = optUser();
		goods.replaceAll(g -> goodsItem(g, u));
		return page(goods, size);
	}

	JsonObject cartRow(JsonObject c) {
		JsonObject g = goodsOf(c), it = cartItem(c);
		return o("shopCartId", c.get("id"), "goodsId", c.get("goodsId"), "goodsItemId", c.get("goodsItemId"), "goodsName", g.get("displayName"),
				"goodsSpecInfo", it.get("specInfo"), "goodsNumber", c.get("goodsNumber"), "memberPrice", g.get("memberPrice"),
				"imageUrl", g.get("imgUrl"), "stock", it.get("stock"), "storeId", g.get("storeId"));
	}

	JsonObject order(JsonObject o) {
		JsonObject st = find("stores", "id", s(o, "storeId"));
		JsonArray rows = new JsonArray();
		int count = 0;
		for (JsonObject row : arr(o, "goods")) {
			rows.add(copy(row.deepCopy(), o("orderId", o.get("id"), "orderNo", o.get("orderNo"), "refundStatus", i(find("refunds", "id", s(row, "refundId")), "status"),
					"price", row.get("memberPrice"), "specName", row.get("goodsSpecInfo"))));
			count += i(row, "goodsNumber");
		}
		return copy(pick(o, "id", "orderNo", "status", "storeId", "goodsPrice", "postage", "postageType", "totalPrice", "payMoney", "useBalance", "useCoin",
				"payType", "expressCode", "expressNo", "settlementId"), o("statusText", ORDER_STATES[i(o, "status")], "storeName", st.get("storeName"),
				"storeImg", st.get("storeImg"), "createTime", date("yyyy-MM-dd HH:mm:ss", o.get("createTime").getAsLong()),
				"address", o.get("address").deepCopy(), "goodsList", rows, "totalNum", count));
	}

	JsonObject refund(JsonObject r) {
		JsonObject o = copy(r.deepCopy(), o("refundId", id(r), "refundStatus", REFUND_STATES[i(r, "status")])), order = find("orders", "id", s(r, "orderId"));
		if (order == null) return o;
		JsonObject row = orderRow(order, s(r, "rowId"));
		return copy(o, o("goodsName", row.get("goodsName"), "imgUrl", row.get("imgUrl"), "money", round(d(row, "memberPrice") * i(r, "count")), "orderNo", order.get("orderNo")));
	}

	JsonObject page(List<JsonObject> all, int defaultSize) {
		int size = num("pageSize", defaultSize);
		size = size <= 0 ? defaultSize : size;
		int number = Math.max(1, num("pageNumber", 1));
		return o("dataList", copies(all.subList(Math.min(all.size(), (number - 1) * size), Math.min(all.size(), number * size))),
				"pageNumber", number, "pageSize", size, "totalCount", all.size(), "totalPage", (all.size() + size - 1) / size);
	}

	static void fillRow(JsonObject row, JsonObject g, JsonObject it) {
		copy(row, o("goodsName", g.get("displayName"), "goodsSpecInfo", it.get("specInfo"), "memberPrice", g.get("memberPrice"), "imgUrl", g.get("imgUrl"),
				"totalPrice", round(d(g, "memberPrice") * i(row, "goodsNumber")), "content", s(row, "content"), "refundId", s(row, "refundId")));
	}

	void priceOrder(JsonObject o) {
		double goods = 0;
		for (JsonObject row : arr(o, "goods")) goods += d(row, "totalPrice");
		JsonObject st = find("stores", "id", s(o, "storeId"));
		double post = d(goods < d(st, "freeOver") ? find(arr(st, "distributionWay"), "type", s(o, "postageType")) : null, "postage");
		copy(o, o("goodsPrice", round(goods), "postage", post, "totalPrice", round(goods + post)));
		if (!o.has("payMoney")) set(o, "payMoney", i(o, "status") == 1 ? round(goods + post) : 0.0);
	}

	JsonObject auth() { return auth("userId"); }

	JsonObject auth(String idKey) {
		check(!str("token").isEmpty(), 401, "请先登录");
		JsonObject u = need(find("users", "token", str("token")), 401, "登录已失效，请重新登录");
		check(any(idKey, id(u)), 403, "无权操作");
		return u;
	}

	JsonObject optUser() {
		JsonObject u = find("users", "token", str("token"));
		return u != null && any("userId", id(u)) ? u : null;
	}

	JsonObject userById(String id) { return need(find("users", "id", id), 404, "用户不存在"); }
	JsonObject goods(String id) { return find("products", "id", id); }
	JsonObject goodsOf(JsonObject row) { return goods(s(row, "goodsId")); }
	JsonObject product(String key) { return need(goods(req(key, "宝贝不存在")), 404, "宝贝不存在"); }
	JsonObject store(JsonObject g) { return find("stores", "id", s(g, "storeId")); }

	JsonObject defaultAddress(JsonObject u) {
		List<JsonObject> all = mine("addresses", u);
		JsonObject d = find(all, "isDefault", "1");
		return d != null || all.isEmpty() ? d : all.get(0);
	}

	JsonObject own(String table, JsonObject u, String id, String missing) {
		JsonObject o = table.equals("orders") ? orderById(id) : find(table, "id", id);
		check(o != null && s(o, "userId").equals(id(u)), 404, missing);
		return o;
	}

	JsonObject myOrder() { return own("orders", auth("fid"), req("orderId", "订单不存在"), "订单不存在"); }

	JsonObject orderById(String id) {
		JsonObject o = find("orders", "id", id);
		return o != null ? o : find("orders", "orderNo", id);
	}

	static JsonObject orderRow(JsonObject o, String id) {
		JsonObject row = find(arr(o, "goods"), "id", id);
		return need(row != null ? row : find(arr(o, "goods"), "goodsId", id), 404, "订单中没有该宝贝");
	}

	JsonObject wantOf(JsonObject u, String goodsId) { return find(mine("wants", u), "goodsId", goodsId); }
	List<JsonObject> wantable(int forSale) { return keep(where("products", "findWant", "1"), g -> forSale < 0 || i(g, "forSale") == forSale); }
	List<JsonObject> goodsOfTheme(int themeId) { return keep(all("products"), g -> g.getAsJsonArray("themeIds").contains(new JsonPrimitive(themeId))); }

	String parentCategory(JsonObject g) {
		for (JsonObject c : all("categories")) if (find(arr(c, "children"), "id", s(g, "categoryId")) != null) return id(c);
		return s(g, "categoryId");
	}

	static List<JsonObject> sortGoods(List<JsonObject> goods, String sort) {
		int k = "2345".indexOf(sort.length() == 1 ? sort : "x");
		return k < 0 ? goods : sort(goods, k % 2 == 0 ? "memberPrice" : "sales", k == 1 || k == 2);
	}

	static List<JsonObject> sort(List<JsonObject> list, String key, boolean descending) {
		list.sort((a, b) -> (descending ? -1 : 1) * Double.compare(d(a, key), d(b, key)));
		return list;
	}

	static JsonObject item(JsonObject g, String itemId) { return find(arr(g, "items"), "id", itemId); }
	JsonObject cartItem(JsonObject cart) { return item(goodsOf(cart), s(cart, "goodsItemId")); }

	static JsonObject needItem(JsonObject g, String itemId) {
		boolean single = arr(g, "items").size() == 1 && g.getAsJsonArray("specs").size() == 0;
		return need(item(g, itemId) != null || !single ? item(g, itemId) : arr(g, "items").get(0), 400, "请选择规格");
	}

	List<JsonObject> all(String table) { return arr(db, table); }
	List<JsonObject> mine(String table, JsonObject u) { return where(table, "userId", id(u)); }
	static List<JsonObject> arr(JsonObject o, String key) { return list(o == null ? null : o.get(key)); }

	static List<JsonObject> list(JsonElement a) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : a != null && a.isJsonArray() ? a.getAsJsonArray() : new JsonArray()) l.add(e.getAsJsonObject());
		return l;
	}

	List<JsonObject> where(String table, String key, String value) { return keep(all(table), o -> s(o, key).equals(value)); }

	static List<JsonObject> keep(List<JsonObject> list, Predicate<JsonObject> test) {
		list.removeIf(test.negate());
		return list;
	}

	JsonObject find(String table, String key, String value) { return find(all(table), key, value); }

	static JsonObject find(List<JsonObject> list, String key, String value) {
		for (JsonObject o : list) if (!value.isEmpty() && s(o, key).equals(value)) return o;
		return null;
	}

	JsonElement add(String table, JsonObject o) {
		db.getAsJsonArray(table).add(o);
		return null;
	}

	JsonElement remove(String table, JsonObject o) {
		db.getAsJsonArray(table).remove(o);
		return null;
	}

	String nextId() { return "" + next++; }

	static JsonObject o(Object... kv) {
		JsonObject o = new JsonObject();
		for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : GSON.toJsonTree(kv[k + 1]));
		return o;
	}

	static JsonObject copy(JsonObject to, JsonObject... others) {
		for (JsonObject from : others) for (Map.Entry<String, JsonElement> e : from.entrySet()) to.add(e.getKey(), e.getValue());
		return to;
	}

	static JsonObject pick(JsonObject from, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys) if (from.has(k)) o.add(k, from.get(k));
		return o;
	}

	static JsonObject set(JsonObject o, String key, Object value) { return copy(o, o(key, value)); }

	static JsonArray copies(List<JsonObject> list) { return map(list, JsonObject::deepCopy); }

	static JsonArray map(List<JsonObject> list, Function<JsonObject, JsonObject> f) {
		JsonArray a = new JsonArray();
		for (JsonObject o : list) a.add(f.apply(o));
		return a;
	}

	static String id(JsonObject o) { return s(o, "id"); }

	static String s(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static double d(JsonObject o, String key) { return s(o, key).isEmpty() ? 0 : Double.parseDouble(s(o, key)); }
	static int i(JsonObject o, String key) { return (int) d(o, key); }

	String str(String key) {
		String v = p.get(key);
		return v == null || v.equals("null") ? "" : v;
	}

	boolean any(String key, String value) { return str(key).isEmpty() || str(key).equals(value); }

	String req(String key, String message) {
		check(!str(key).isEmpty(), 400, message);
		return str(key);
	}

	int num(String key, int fallback) {
		try {
			return str(key).isEmpty() ? fallback : (int) Double.parseDouble(str(key).trim());
		} catch (NumberFormatException e) {
			throw new ApiError(400, key + " 格式不正确");
		}
	}

	int count() {
		check(num("count", 1) > 0, 400, "请选择数量");
		return num("count", 1);
	}

	static List<String> ids(String joined) {
		List<String> l = new ArrayList<>();
		for (String x : joined.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
		return l;
	}

	static void check(boolean ok, int status, String message) { if (!ok) throw new ApiError(status, message); }

	static <T> T need(T value, int status, String message) {
		check(value != null, status, message);
		return value;
	}

	static long now() { return System.currentTimeMillis(); }
	static String date(String pattern, long time) { return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time)); }
	static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }
	static double round(double v) { return Math.round(v * 100) / 100.0; }
	static String md5(String text) { return Md5Utils.md5Shuffled(text); }
}
