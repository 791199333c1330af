// Stand-in for the mall's server, written for the app's tests and start: the records it keeps
// (from seed.json, then changed by the requests) and what each path computes from them.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The mall's records and rules. Each public-path method takes the request's form fields (named as
 * net.RequestParams names them) and returns the reply's "data", or throws {@link ApiError}.
 * Order status: 1 to pay, 2 to ship, 3 shipped (to receive), 4 received (to comment), 5 done,
 * 6 cancelled; list filter 0 = all, 8 = after-sales (orders with a refund). Refund status: 1
 * applied, 2 refused (may be changed), 3 agreed (return's logistics wanted), 4 returned, 5
 * refunded, 6 cancelled.
 */
public final class Store {

    static final JsonElement NO_ROUTE = new JsonPrimitive("\u0000no route");

    private JsonObject db;
    /** Uploaded pictures by id, served at /img/upload-<id>.png. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** Users whose pay password was checked since their last order submit. */
    private final Map<String, Boolean> payChecked = new HashMap<>();

    Store(JsonObject seed) {
        reset(seed);
    }

    synchronized void reset(JsonObject seed) {
        db = seed;
        uploads.clear();
        payChecked.clear();
        for (JsonObject o : list("orders")) {
            for (JsonObject row : arr(o, "goods")) {
                fillRow(row, product(s(row, "goodsId")), item(product(s(row, "goodsId")), s(row, "goodsItemId")));
            }
            priceOrder(o);
            JsonObject ad = find("addresses", "id", s(o, "addressId"));
            o.add("address", ad == null ? new JsonObject() : address(ad));
        }
    }

    /** The whole state as JSON (tests may read it). */
    public synchronized JsonObject snapshot() {
        return db.deepCopy();
    }

    byte[] upload(String id) {
        return uploads.get(id);
    }

    // ------------------------------------------------------------------ accounts

    JsonElement login(Map<String, String> p) {
        JsonObject u = find("users", "mobile", req(p, "mblNo", "请输入手机号"));
        if (u == null) {
            throw new ApiError(404, "用户不存在");
        }
        String pass = req(p, "passWd", "请输入密码");
        // MallApi.login sends passWd as given: the stored hash or the plain text both check
        if (!pass.equals(s(u, "password")) && !s(u, "password").equals(md5(pass))) {
            throw new ApiError(403, "密码错误");
        }
        u.addProperty("imei", str(p, "imei"));
        return userHome(u);
    }

    JsonElement autoLogin(Map<String, String> p) {
        return userHome(auth(p));
    }

    JsonElement userHomeMessage(Map<String, String> p) {
        return userHome(auth(p));
    }

    JsonElement forgetPassword(Map<String, String> p) {
        JsonObject u = find("users", "mobile", req(p, "mblNo", "请输入手机号"));
        if (u == null) {
            throw new ApiError(404, "用户不存在");
        }
        if (!str(p, "imsiNo").equals(md5(s(u, "imsi")))) {
            throw new ApiError(403, "身份验证失败");
        }
        u.addProperty("password", req(p, "passWd", "请输入新密码"));
        return null;
    }

    JsonElement changePassword(Map<String, String> p) {
        JsonObject u = userById(req(p, "userId", "请先登录"));
        if (!s(u, "password").equals(str(p, "oldPass"))) {
            throw new ApiError(403, "原密码错误");
        }
        String newPass = req(p, "newPass", "请输入新密码");
        if (!newPass.equals(str(p, "rePass"))) {
            throw new ApiError(400, "两次输入的密码不一致");
        }
        u.addProperty("password", newPass);
        return null;
    }

    /** id: the user; type: 1 first install, 2 change; imsi: the device. */
    JsonElement installPayPassword(Map<String, String> p) {
        JsonObject u = userById(req(p, "id", "请先登录"));
        String newPass = req(p, "newPass", "请输入支付密码");
        if (!newPass.equals(str(p, "rePass"))) {
            throw new ApiError(400, "两次输入的密码不一致");
        }
        u.addProperty("payPassword", newPass);
        return null;
    }

    /** token/userId: the user (type, the pay type, names the user when no token comes); rePass: the hashed password. */
    JsonElement checkPayPassword(Map<String, String> p) {
        JsonObject u = str(p, "token").isEmpty() ? userById(req(p, "type", "请先登录")) : auth(p);
        if (u.get("payPassword").isJsonNull()) {
            throw new ApiError(145, "请先设置支付密码");
        }
        if (!s(u, "payPassword").equals(str(p, "rePass"))) {
            payChecked.remove(s(u, "id"));
            throw new ApiError(403, "支付密码错误");
        }
        payChecked.put(s(u, "id"), Boolean.TRUE);
        return null;
    }

    /** type qq/weibo/weixin (or 1/2/3); flag 1 binds, 0 unbinds; without userId: login by openId. */
    JsonElement binding(Map<String, String> p) {
        String kind = bindKind(str(p, "type"));
        String userId = str(p, "userId");
        if (userId.isEmpty()) {
            for (JsonObject u : list("users")) {
                JsonObject b = u.getAsJsonObject("bind");
                if (!str(p, "openId").isEmpty() && str(p, "openId").equals(s(b, kind + "OpenId"))) {
                    return userHome(u);
                }
            }
            throw new ApiError(404, "账号未绑定");
        }
        JsonObject u = userById(userId);
        JsonObject b = u.getAsJsonObject("bind");
        if (num(p, "flag", 1) == 0) {
            b.addProperty(kind + "Count", 0);
            b.remove(kind + "OpenId");
        } else {
            b.addProperty(kind + "Count", 1);
            b.addProperty(kind + "OpenId", str(p, "openId"));
            b.addProperty(kind + "UnionId", str(p, "unionId"));
            b.addProperty(kind + "Name", str(p, "userName"));
            if (s(u, "imgUrl").isEmpty() && !str(p, "headUrl").isEmpty()) {
                u.addProperty("imgUrl", str(p, "headUrl"));
            }
        }
        return userHome(u);
    }

    JsonElement bindStatus(Map<String, String> p) {
        JsonObject b = auth(p).getAsJsonObject("bind");
        JsonObject o = new JsonObject();
        o.add("qqCount", b.get("qqCount"));
        o.add("weiboCount", b.get("weiboCount"));
        o.add("weixinCount", b.get("weixinCount"));
        return o;
    }

    /**
     * name: the new nickname (at most 20 GBK bytes), or an image this server returned from
     * base64Upload, which becomes the avatar; sexy: 0 unknown, 1 male, 2 female. The token may be
     * empty (ModifyNameActivity sends ""), then userId names the user.
     */
    JsonElement updateUser(Map<String, String> p) {
        JsonObject u = str(p, "token").isEmpty() ? userById(req(p, "userId", "请先登录")) : auth(p);
        String name = str(p, "name");
        if (!str(p, "imgUrl").isEmpty()) {
            u.addProperty("imgUrl", str(p, "imgUrl"));
        }
        String uploadPrefix = s(db, "base") + "/img/upload-";
        if (name.startsWith(uploadPrefix) && uploads.containsKey(name.substring(uploadPrefix.length()).replace(".png", ""))) {
            u.addProperty("imgUrl", name);
        } else if (!name.isEmpty()) {
            if (name.getBytes(Charset.forName("GBK")).length > 20) {
                throw new ApiError(400, "昵称不能超过20个字符");
            }
            u.addProperty("nickname", name);
        }
        int sex = num(p, "sexy", -1);
        if (sex >= 0 && sex <= 2) {
            u.addProperty("sex", sex);
        }
        return userInfo(u);
    }

    /** photos: base64 pictures, comma-joined; answers their addresses on this server. */
    JsonElement base64Upload(Map<String, String> p) {
        auth(p);
        JsonArray urls = new JsonArray();
        for (String part : str(p, "photos").split(",")) {
            part = part.trim();
            if (part.isEmpty() || part.startsWith("data:")) {
                continue;
            }
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(part);
            } catch (IllegalArgumentException e) {
                throw new ApiError(400, "图片格式错误");
            }
            String id = nextId();
            uploads.put(id, bytes);
            urls.add(s(db, "base") + "/img/upload-" + id + ".png");
        }
        if (urls.size() == 0) {
            throw new ApiError(400, "没有上传的图片");
        }
        return urls;
    }

    // ------------------------------------------------------------------ addresses

    JsonElement addressList(Map<String, String> p) {
        JsonObject u = auth(p);
        JsonArray a = new JsonArray();
        for (JsonObject ad : where("addresses", "userId", s(u, "id"))) {
            a.add(address(ad));
        }
        return a;
    }

    JsonElement defaultAddress(Map<String, String> p) {
        JsonObject u = auth(p);
        JsonObject d = defaultAddressOf(s(u, "id"));
        if (d == null) {
            throw new ApiError(404, "没有收货地址");
        }
        return address(d);
    }

    /** fid null: a new address; otherwise the address to change. isDefault 1 makes it the only default. */
    JsonElement saveAddress(String fid, Map<String, String> p) {
        JsonObject u = auth(p);
        JsonObject ad;
        if (fid == null) {
            ad = new JsonObject();
            ad.addProperty("id", nextId());
            ad.addProperty("userId", s(u, "id"));
        } else {
            ad = ownAddress(u, fid);
        }
        String name = req(p, "name", "请填写收货人");
        String mobile = req(p, "mobile", "请填写手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(400, "手机号格式不正确");
        }
        ad.addProperty("contactName", name);
        ad.addProperty("contactPhone", mobile);
        ad.addProperty("provinceName", req(p, "province", "请选择省份"));
        ad.addProperty("cityName", str(p, "city"));
        ad.addProperty("zoneName", str(p, "area"));
        ad.addProperty("address", req(p, "address", "请填写详细地址"));
        List<JsonObject> mine = where("addresses", "userId", s(u, "id"));
        mine.remove(ad);
        boolean makeDefault = num(p, "isDefault", 0) == 1 || mine.isEmpty();
        if (makeDefault) {
            for (JsonObject o : mine) {
                o.addProperty("isDefault", 0);
            }
        }
        ad.addProperty("isDefault", makeDefault ? 1 : 0);
        if (fid == null) {
            db.getAsJsonArray("addresses").add(ad);
        }
        return address(ad);
    }

    JsonElement deleteAddress(String fid, Map<String, String> p) {
        JsonObject u = auth(p);
        JsonObject ad = ownAddress(u, fid);
        remove("addresses", ad);
        if (i(ad, "isDefault") == 1) {
            List<JsonObject> rest = where("addresses", "userId", s(u, "id"));
            if (!rest.isEmpty()) {
                rest.get(0).addProperty("isDefault", 1);
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ home, themes, stores

    JsonElement homeData(Map<String, String> p) {
        JsonObject o = new JsonObject();
        JsonArray ads = new JsonArray();
        for (JsonObject ad : where("ads", "myType", "1")) {
            ads.add(ad.deepCopy());
        }
        JsonArray themes = new JsonArray();
        for (JsonObject t : list("themes")) {
            if (i(t, "home") == 1) {
                themes.add(theme(t));
            }
        }
        o.add("advertisements", ads);
        o.add("themes", themes);
        return o;
    }

    /** 每日推荐: the recommended goods, most sold first. */
    JsonElement recommend(Map<String, String> p) {
        JsonObject u = optUser(p);
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : list("products")) {
            if (i(g, "recommend") == 1) {
                goods.add(g);
            }
        }
        sortGoods(goods, "3");
        return page(items(goods, u), p, 10);
    }

    /** 发现想要 on the home page: the goods one may want, most wanted first. */
    JsonElement homeFindWant(Map<String, String> p) {
        JsonObject u = optUser(p);
        List<JsonObject> goods = wantable();
        Collections.sort(goods, byNumber("findWantNumber", true));
        return page(items(goods, u), p, 10);
    }

    /** 风格主题: the goods of the home page's themes, theme by theme. */
    JsonElement themePage(Map<String, String> p) {
        JsonObject u = optUser(p);
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject t : list("themes")) {
            if (i(t, "home") == 1) {
                for (JsonObject g : themeGoods(i(t, "id"))) {
                    if (!goods.contains(g)) {
                        goods.add(g);
                    }
                }
            }
        }
        JsonObject pg = page(items(goods, u), p, 10).getAsJsonObject();
        JsonArray themes = new JsonArray();
        for (JsonObject t : list("themes")) {
            if (i(t, "home") == 1) {
                themes.add(theme(t));
            }
        }
        pg.add("themeList", themes);
        return pg;
    }

    /** myType: where the banner shows (1 home, 2 store); type: 1 goods, 2 theme ("" or 0 any). */
    JsonElement bannerByType(Map<String, String> p) {
        JsonArray a = new JsonArray();
        for (JsonObject ad : list("ads")) {
            boolean place = str(p, "myType").isEmpty() || str(p, "myType").equals(s(ad, "myType"));
            boolean kind = num(p, "type", 0) == 0 || num(p, "type", 0) == i(ad, "type");
            if (place && kind) {
                a.add(ad.deepCopy());
            }
        }
        return a;
    }

    /** The store tab's titles. */
    JsonElement themeList(Map<String, String> p) {
        JsonArray a = new JsonArray();
        for (JsonObject t : list("storeTitles")) {
            a.add(t.deepCopy());
        }
        return a;
    }

    /** categoryId: a store title; themeId 0 = all of its themes. */
    JsonElement themeByCategory(Map<String, String> p) {
        int title = num(p, "categoryId", 0);
        int themeId = num(p, "themeId", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : list("themes")) {
            if ((title == 0 || i(t, "storeTitleId") == title) && (themeId == 0 || i(t, "id") == themeId)) {
                out.add(theme(t));
            }
        }
        JsonObject pg = page(out, p, 100).getAsJsonObject();
        pg.add("themeList", pg.get("dataList"));
        return pg;
    }

    /**
     * A theme's goods (categoryId = the theme's id), 20 a page unless pageSize is sent; sort (or
     * sortType/order): 1 as listed, 2 price low to high, 3 sales high to low, 4 price high to
     * low, 5 sales low to high.
     */
    JsonElement mallGoods(Map<String, String> p) {
        JsonObject u = optUser(p);
        int themeId = num(p, "categoryId", num(p, "themeId", 0));
        if (find("themes", "id", String.valueOf(themeId)) == null) {
            throw new ApiError(404, "专场不存在");
        }
        List<JsonObject> goods = themeGoods(themeId);
        sortGoods(goods, first(p, "sortType", "sort", "order"));
        return page(items(goods, u), p, 20);
    }

    // ------------------------------------------------------------------ find-want

    JsonElement wantList(Map<String, String> p) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : wantable()) {
            if (i(g, "forSale") == 0) {
                goods.add(g);
            }
        }
        return page(items(goods, optUser(p)), p, 10);
    }

    JsonElement saleList(Map<String, String> p) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : wantable()) {
            if (i(g, "forSale") == 1) {
                goods.add(g);
            }
        }
        return page(items(goods, optUser(p)), p, 10);
    }

    /** The goods the user wants, newest first. */
    JsonElement myWantList(Map<String, String> p) {
        JsonObject u = auth(p);
        List<JsonObject> goods = new ArrayList<>();
        List<JsonObject> wants = where("wants", "userId", s(u, "id"));
        Collections.reverse(wants);
        for (JsonObject w : wants) {
            JsonObject g = product(s(w, "goodsId"));
            if (g != null && !goods.contains(g)) {
                goods.add(g);
            }
        }
        return page(items(goods, u), p, 10);
    }

    /** imgs: goods ids (comma-joined) the user wants, or pictures of a wanted thing. */
    JsonElement saveMyWant(Map<String, String> p) {
        JsonObject u = auth(p);
        String imgs = req(p, "imgs", "请选择想要的宝贝");
        List<String> goodsIds = new ArrayList<>();
        for (String id : imgs.split(",")) {
            if (product(id.trim()) != null) {
                goodsIds.add(id.trim());
            }
        }
        if (goodsIds.isEmpty() && !str(p, "goodsId").isEmpty() && product(str(p, "goodsId")) != null) {
            goodsIds.add(str(p, "goodsId"));
        }
        if (goodsIds.isEmpty()) {
            JsonObject w = new JsonObject();
            w.addProperty("id", nextId());
            w.addProperty("userId", s(u, "id"));
            w.addProperty("goodsId", "");
            w.addProperty("imgs", imgs);
            w.addProperty("time", System.currentTimeMillis());
            db.getAsJsonArray("wants").add(w);
            return null;
        }
        for (String id : goodsIds) {
            if (wantOf(s(u, "id"), id) != null) {
                throw new ApiError(400, "已经想要过了");
            }
            JsonObject w = new JsonObject();
            w.addProperty("id", nextId());
            w.addProperty("userId", s(u, "id"));
            w.addProperty("goodsId", id);
            w.addProperty("imgs", "");
            w.addProperty("time", System.currentTimeMillis());
            db.getAsJsonArray("wants").add(w);
        }
        return null;
    }

    /** The user wants goodsId (its "想要"). */
    JsonElement saveGoodsWant(Map<String, String> p) {
        JsonObject u = auth(p);
        JsonObject g = needProduct(req(p, "goodsId", "宝贝不存在"));
        if (wantOf(s(u, "id"), s(g, "id")) != null) {
            throw new ApiError(400, "已经想要过了");
        }
        JsonObject w = new JsonObject();
        w.addProperty("id", nextId());
        w.addProperty("userId", s(u, "id"));
        w.addProperty("goodsId", s(g, "id"));
        w.addProperty("imgs", "");
        w.addProperty("time", System.currentTimeMillis());
        db.getAsJsonArray("wants").add(w);
        return null;
    }

    JsonElement deleteGoodsWant(Map<String, String> p) {
        JsonObject u = auth(p);
        JsonObject w = wantOf(s(u, "id"), req(p, "goodsId", "宝贝不存在"));
        if (w == null) {
            throw new ApiError(404, "没有想要这个宝贝");
        }
        remove("wants", w);
        return null;
    }

    /** Removes the want of goodsId when one is sent (through a JSON token), else the user's newest want. */
    JsonElement deleteMyWant(Map<String, String> p) {
        JsonObject u = auth(p);
        List<JsonObject> wants = where("wants", "userId", s(u, "id"));
        JsonObject target = null;
        if (!str(p, "goodsId").isEmpty()) {
            target = wantOf(s(u, "id"), str(p, "goodsId"));
        } else if (!wants.isEmpty()) {
            target = wants.get(wants.size() - 1);
        }
        if (target == null) {
            throw new ApiError(404, "没有想要的宝贝");
        }
        remove("wants", target);
        return null;
    }

    // ------------------------------------------------------------------ search

    JsonElement hotWords(Map<String, String> p) {
        int cat = num(p, "categoryId", 0);
        List<JsonObject> words = new ArrayList<>();
        for (JsonObject w : list("hotWords")) {
            if (cat == 0 || i(w, "categoryId") == cat) {
                JsonObject o = w.deepCopy();
                o.addProperty("time", System.currentTimeMillis());
                words.add(o);
            }
        }
        Collections.sort(words, byNumber("times", true));
        return page(words, p, 100);
    }

    JsonElement categories(Map<String, String> p) {
        List<JsonObject> cats = new ArrayList<>();
        for (JsonObject c : list("categories")) {
            cats.add(c.deepCopy());
        }
        return page(cats, p, 100);
    }

    JsonElement brands(Map<String, String> p) {
        List<JsonObject> all = list("brands");
        List<JsonObject> sorted = new ArrayList<>(all);
        Collections.sort(sorted, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return s(a, "firstWord").compareTo(s(b, "firstWord"));
            }
        });
        JsonArray brands = new JsonArray();
        JsonArray recommended = new JsonArray();
        for (JsonObject b : sorted) {
            brands.add(b.deepCopy());
            if (i(b, "recommend") == 1) {
                recommended.add(b.deepCopy());
            }
        }
        JsonObject o = new JsonObject();
        o.add("brandList", brands);
        o.add("recommendBrandList", recommended);
        return o;
    }

    /**
     * keyword (every word must be in the name or keywords), classId (a category or a parent
     * category), brandId; order as mallGoods' sort; pages of pageSize.
     */
    JsonElement search(Map<String, String> p) {
        String[] words = str(p, "keyword").trim().toLowerCase(Locale.ROOT).split("\\s+");
        String classId = str(p, "classId");
        String brandId = str(p, "brandId");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : list("products")) {
            String text = (s(g, "displayName") + " " + s(g, "keywords")).toLowerCase(Locale.ROOT);
            boolean ok = true;
            for (String w : words) {
                ok &= w.isEmpty() || text.contains(w);
            }
            if (!classId.isEmpty()) {
                ok &= classId.equals(s(g, "categoryId")) || classId.equals(parentCategory(s(g, "categoryId")));
            }
            if (!brandId.isEmpty()) {
                ok &= brandId.equals(s(g, "brandId"));
            }
            if (ok) {
                goods.add(g);
            }
        }
        sortGoods(goods, str(p, "order"));
        return page(items(goods, optUser(p)), p, 20);
    }

    // ------------------------------------------------------------------ goods

    /** The goods' page; records a footprint for a logged-in user. */
    JsonElement goodsInfo(Map<String, String> p) {
        JsonObject u = optUser(p);
        JsonObject g = needProduct(req(p, "goodsId", "宝贝不存在"));
        if (u != null) {
            for (JsonObject f : where("footprints", "userId", s(u, "id"))) {
                if (s(f, "goodsId").equals(s(g, "id"))) {
                    remove("footprints", f);
                }
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", nextId());
            f.addProperty("userId", s(u, "id"));
            f.addProperty("goodsId", s(g, "id"));
            f.addProperty("time", System.currentTimeMillis());
            db.getAsJsonArray("footprints").add(f);
        }
        JsonObject o = new JsonObject();
        o.add("goodsInfo", productItem(g, u));
        JsonArray attrs = new JsonArray();
        for (JsonObject a : arr(g, "attrs")) {
            attrs.add(a.deepCopy());
        }
        o.add("goodsAttr", attrs);
        o.add("goodsSpec", g.get("specs").deepCopy());
        JsonArray images = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("images")) {
            JsonObject im = new JsonObject();
            im.add("imgUrl", e);
            images.add(im);
        }
        o.add("goodsImages", images);
        return o;
    }

    JsonElement goodsPhotos(Map<String, String> p) {
        return needProduct(req(p, "goodsId", "宝贝不存在")).get("photos").deepCopy();
    }

    JsonElement goodsComments(Map<String, String> p) {
        JsonObject g = needProduct(req(p, "goodsId", "宝贝不存在"));
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : arr(g, "comments")) {
            comments.add(c.deepCopy());
        }
        Collections.sort(comments, byNumber("createTime", true));
        return page(comments, p, 10);
    }

    /** goodId with the chosen value of the first (aId) and second (bId) spec group: that stock item. */
    JsonElement findSpec(Map<String, String> p) {
        JsonObject g = needProduct(req(p, "goodId", "宝贝不存在"));
        List<String> chosen = new ArrayList<>();
        for (String k : new String[]{"aId", "bId"}) {
            if (!str(p, k).isEmpty()) {
                chosen.add(str(p, k));
            }
        }
        for (JsonObject it : arr(g, "items")) {
            List<String> ids = new ArrayList<>();
            for (JsonElement e : it.getAsJsonArray("specIds")) {
                ids.add(e.getAsString());
            }
            if (ids.equals(chosen)) {
                JsonObject o = new JsonObject();
                o.add("id", it.get("id"));
                o.add("stock", it.get("stock"));
                o.add("specInfo", it.get("specInfo"));
                o.add("memberPrice", g.get("memberPrice"));
                return o;
            }
        }
        throw new ApiError(404, "请选择规格");
    }

    /** Goods of the categories the user looked at or favoured, best sellers otherwise. */
    JsonElement guess(Map<String, String> p) {
        JsonObject u = optUser(p);
        List<String> cats = new ArrayList<>();
        if (u != null) {
            for (String table : new String[]{"footprints", "favourites"}) {
                for (JsonObject f : where(table, "userId", s(u, "id"))) {
                    JsonObject g = product(s(f, "goodsId"));
                    if (g != null) {
                        cats.add(parentCategory(s(g, "categoryId")));
                    }
                }
            }
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : list("products")) {
            if (cats.isEmpty() || cats.contains(parentCategory(s(g, "categoryId")))) {
                goods.add(g);
            }
        }
        sortGoods(goods, "3");
        return page(items(goods, u), p, 6);
    }

    /**
     * token: what CommentActivity sends, the order's goods as a JSON array [{orderId, goodsId,
     * content}, ..] (or a user token with orderId and comments [{goodsId, content}] in a JSON
     * token); the comments go to their goods and the order becomes done (5) once all its goods
     * have one.
     */
    JsonElement saveComment(Map<String, String> p) {
        String list = str(p, "token").trim().startsWith("[") ? str(p, "token").trim() : str(p, "comments");
        List<String[]> comments = new ArrayList<>();
        String orderId = first(p, "orderId", "fid");
        if (list.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(list).getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                comments.add(new String[]{s(c, "goodsId"), c.has("content") ? s(c, "content") : s(c, "text")});
                orderId = orderId.isEmpty() ? s(c, "orderId") : orderId;
            }
        } else if (!str(p, "content").isEmpty()) {
            comments.add(new String[]{str(p, "goodsId"), str(p, "content")});
        }
        if (comments.isEmpty()) {
            throw new ApiError(400, "请填写评价内容");
        }
        JsonObject order = orderById(orderId);
        if (order == null) {
            throw new ApiError(404, "订单不存在");
        }
        JsonObject u = str(p, "token").trim().startsWith("[") ? userById(s(order, "userId")) : auth(p);
        order = ownOrder(u, orderId);
        if (i(order, "status") != 4) {
            throw new ApiError(400, "该订单不能评价");
        }
        for (String[] c : comments) {
            if (c[1].trim().isEmpty()) {
                throw new ApiError(400, "请填写评价内容");
            }
            JsonObject row = orderRow(order, c[0]);
            row.addProperty("content", c[1]);
            JsonObject cm = new JsonObject();
            cm.addProperty("nickname", s(u, "nickname"));
            cm.addProperty("content", c[1]);
            cm.addProperty("createTime", System.currentTimeMillis());
            cm.addProperty("goodsSpec", s(row, "goodsSpecInfo"));
            cm.addProperty("imgUrl", s(u, "imgUrl"));
            JsonObject g = product(s(row, "goodsId"));
            if (g != null) {
                g.getAsJsonArray("comments").add(cm);
            }
        }
        boolean all = true;
        for (JsonObject row : arr(order, "goods")) {
            all &= !s(row, "content").isEmpty();
        }
        if (all) {
            order.addProperty("status", 5);
        }
        return null;
    }

    // ------------------------------------------------------------------ favourites, footprints

    JsonElement favorList(Map<String, String> p) {
        JsonObject u = auth(p);
        List<JsonObject> favs = where("favourites", "userId", s(u, "id"));
        Collections.reverse(favs);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : favs) {
            JsonObject g = product(s(f, "goodsId"));
            if (g != null) {
                JsonObject o = productItem(g, u);
                o.add("favourId", f.get("id"));
                o.add("goodsId", g.get("id"));
                o.add("time", f.get("time"));
                out.add(o);
            }
        }
        return page(out, p, 20);
    }

    /** /user/favour/goods/{fid}: removes the favourite whose id (or goods id) is fid. */
    JsonElement removeFavor(String fid, Map<String, String> p) {
        JsonObject u = auth(p);
        for (JsonObject f : where("favourites", "userId", s(u, "id"))) {
            if (s(f, "id").equals(fid) || s(f, "goodsId").equals(fid)) {
                remove("favourites", f);
                return null;
            }
        }
        throw new ApiError(404, "收藏不存在");
    }

    JsonElement addFavor(Map<String, String> p) {
        JsonObject u = auth(p);
        JsonObject g = needProduct(req(p, "goodsId", "宝贝不存在"));
        for (JsonObject f : where("favourites", "userId", s(u, "id"))) {
            if (s(f, "goodsId").equals(s(g, "id"))) {
                throw new ApiError(400, "已经收藏过了");
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", nextId());
        f.addProperty("userId", s(u, "id"));
        f.addProperty("goodsId", s(g, "id"));
        f.addProperty("time", System.currentTimeMillis());
        db.getAsJsonArray("favourites").add(f);
        return null;
    }

    /** favourGoods or goodsId: goods ids, comma-joined. */
    JsonElement deleteFavors(Map<String, String> p) {
        JsonObject u = auth(p);
        List<String> ids = ids(first(p, "favourGoods", "goodsId"));
        if (ids.isEmpty()) {
            throw new ApiError(400, "请选择要删除的宝贝");
        }
        int n = 0;
        for (JsonObject f : where("favourites", "userId", s(u, "id"))) {
            if (ids.contains(s(f, "goodsId")) || ids.contains(s(f, "id"))) {
                remove("favourites", f);
                n++;
            }
        }
        if (n == 0) {
            throw new ApiError(404, "收藏不存在");
        }
        return null;
    }

    JsonElement history(Map<String, String> p) {
        JsonObject u = auth(p);
        List<JsonObject> prints = where("footprints", "userId", s(u, "id"));
        Collections.sort(prints, byNumber("time", true));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : prints) {
            JsonObject g = product(s(f, "goodsId"));
            if (g != null) {
                JsonObject o = productItem(g, u);
                o.add("id", f.get("id"));
                o.add("goodsId", g.get("id"));
                o.add("time", f.get("time"));
                o.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(f.get("time").getAsLong())));
                out.add(o);
            }
        }
        return page(out, p, 20);
    }

    /** ids: footprint ids, comma-joined. */
    JsonElement deleteHistory(Map<String, String> p) {
        JsonObject u = auth(p);
        List<String> ids = ids(str(p, "ids"));
        if (ids.isEmpty()) {
            throw new ApiError(400, "请选择要删除的足迹");
        }
        int n = 0;
        for (JsonObject f : where("footprints", "userId", s(u, "id"))) {
            if (ids.contains(s(f, "id"))) {
                remove("footprints", f);
                n++;
            }
        }
        if (n == 0) {
            throw new ApiError(404, "足迹不存在");
        }
        return null;
    }

    // ------------------------------------------------------------------ cart

    JsonElement addCart(Map<String, String> p) {
        JsonObject u = auth(p);
        JsonObject g = needProduct(req(p, "goodsId", "宝贝不存在"));
        JsonObject it = needItem(g, str(p, "goodsItemId"));
        int count = num(p, "count", 1);
        if (count <= 0) {
            throw new ApiError(400, "请选择数量");
        }
        JsonObject row = null;
        for (JsonObject c : where("carts", "userId", s(u, "id"))) {
            if (s(c, "goodsItemId").equals(s(it, "id"))) {
                row = c;
            }
        }
        int total = count + (row == null ? 0 : i(row, "goodsNumber"));
        if (total > i(it, "stock")) {
            throw new ApiError(400, "库存不足");
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", nextId());
            row.addProperty("userId", s(u, "id"));
            row.addProperty("goodsId", s(g, "id"));
            row.addProperty("goodsItemId", s(it, "id"));
            db.getAsJsonArray("carts").add(row);
        }
        row.addProperty("goodsNumber", total);
        return null;
    }

    /** The user's cart by store: [{storeId, storeName, goodsInfoMap:[cart rows]}]. */
    JsonElement cartList(Map<String, String> p) {
        JsonObject u = auth(p);
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        for (JsonObject c : where("carts", "userId", s(u, "id"))) {
            JsonObject g = product(s(c, "goodsId"));
            JsonObject st = find("stores", "id", s(g, "storeId"));
            JsonObject group = stores.get(s(st, "id"));
            if (group == null) {
                group = new JsonObject();
                group.add("storeId", st.get("id"));
                group.add("storeName", st.get("storeName"));
                group.add("storeImg", st.get("storeImg"));
                group.add("goodsInfoMap", new JsonArray());
                stores.put(s(st, "id"), group);
            }
            group.getAsJsonArray("goodsInfoMap").add(cartRow(c));
        }
        JsonArray a = new JsonArray();
        for (JsonObject group : stores.values()) {
            a.add(group);
        }
        return a;
    }

    /** /shoppingCart/update/{cartId}: goodsNumber, the row's new count, checked against the stock. */
    JsonElement updateCart(String cartId, Map<String, String> p) {
        JsonObject u = auth(p);
        JsonObject row = ownCart(u, cartId);
        if (!str(p, "goodsId").isEmpty() && !str(p, "goodsId").equals(s(row, "goodsId"))) {
            throw new ApiError(400, "宝贝与购物车不符");
        }
        int count = num(p, "goodsNumber", num(p, "count", -1));
        if (count <= 0) {
            throw new ApiError(400, "数量不正确");
        }
        JsonObject it = item(product(s(row, "goodsId")), s(row, "goodsItemId"));
        if (count > i(it, "stock")) {
            throw new ApiError(400, "库存不足");
        }
        row.addProperty("goodsNumber", count);
        return cartRow(row);
    }

    /** carts: cart row ids, comma-joined. */
    JsonElement deleteCart(Map<String, String> p) {
        JsonObject u = auth(p);
        List<String> ids = ids(str(p, "carts"));
        if (ids.isEmpty()) {
            throw new ApiError(400, "请选择要删除的宝贝");
        }
        for (String id : ids) {
            remove("carts", ownCart(u, id));
        }
        return null;
    }

    /** The total of the whole cart, as a settlement of it would be. */
    JsonElement calculateCart(Map<String, String> p) {
        JsonObject u = auth(p);
        JsonArray lines = new JsonArray();
        for (JsonObject c : where("carts", "userId", s(u, "id"))) {
            lines.add(line(s(c, "goodsId"), s(c, "goodsItemId"), i(c, "goodsNumber"), s(c, "id")));
        }
        return settleData(u, lines, p);
    }

    /** carts: the checked cart row ids; they become the user's pending settlement. */
    JsonElement settleCart(Map<String, String> p) {
        JsonObject u = auth(p);
        List<String> ids = ids(str(p, "carts"));
        if (ids.isEmpty()) {
            throw new ApiError(400, "请选择要结算的宝贝");
        }
        JsonArray lines = new JsonArray();
        for (String id : ids) {
            JsonObject c = ownCart(u, id);
            JsonObject it = item(product(s(c, "goodsId")), s(c, "goodsItemId"));
            if (i(c, "goodsNumber") > i(it, "stock")) {
                throw new ApiError(400, s(product(s(c, "goodsId")), "displayName") + " 库存不足");
            }
            lines.add(line(s(c, "goodsId"), s(c, "goodsItemId"), i(c, "goodsNumber"), id));
        }
        return pending(u, lines, p);
    }

    JsonElement directBuy(Map<String, String> p) {
        JsonObject u = auth(p);
        JsonObject g = needProduct(req(p, "goodsId", "宝贝不存在"));
        JsonObject it = needItem(g, str(p, "goodsItemId"));
        int count = num(p, "count", 1);
        if (count <= 0) {
            throw new ApiError(400, "请选择数量");
        }
        if (count > i(it, "stock")) {
            throw new ApiError(400, "库存不足");
        }
        JsonArray lines = new JsonArray();
        lines.add(line(s(g, "id"), s(it, "id"), count, ""));
        return pending(u, lines, p);
    }

    /**
     * The pending settlement's totals. Choices, when sent (through a JSON token):
     * isPayBalance 1/0, coinGoods (goods ids using coin, or coinSelect 1 for all that can),
     * orderInfos [{storeId, postageType}]; they are kept for the submit.
     */
    JsonElement calculateOrder(Map<String, String> p) {
        JsonObject u = auth(p);
        JsonObject pend = db.getAsJsonObject("settlements").getAsJsonObject(s(u, "id"));
        if (pend == null) {
            throw new ApiError(400, "没有待结算的宝贝");
        }
        keepChoices(pend, p);
        return settleData(u, pend.getAsJsonArray("lines"), choiceMap(pend));
    }

    /**
     * Creates one order per store from the pending settlement at addressId (the default address
     * when empty). After a right checkPayPassword the coin and balance pay it (status 2; 144 when
     * the balance is short, 145 without a pay password); otherwise it waits for an online payment
     * (status 1) and the reply carries the Alipay / WeChat data.
     */
    JsonElement submitOrder(Map<String, String> p) {
        JsonObject u = auth(p);
        String uid = s(u, "id");
        JsonObject pend = db.getAsJsonObject("settlements").getAsJsonObject(uid);
        if (pend == null) {
            throw new ApiError(400, "没有待结算的宝贝");
        }
        keepChoices(pend, p);
        String addressId = str(p, "addressId");
        JsonObject ad = addressId.isEmpty() ? defaultAddressOf(uid) : find("addresses", "id", addressId);
        if (ad == null || !s(ad, "userId").equals(uid)) {
            throw new ApiError(400, "请选择收货地址");
        }
        JsonArray lines = pend.getAsJsonArray("lines");
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = product(s(l, "goodsId"));
            if (g == null || i(l, "goodsNumber") > i(item(g, s(l, "goodsItemId")), "stock")) {
                throw new ApiError(142, (g == null ? "宝贝" : s(g, "displayName")) + " 库存不足");
            }
        }
        Map<String, String> choices = choiceMap(pend);
        boolean byAccount = payChecked.remove(uid) != null;
        if (!byAccount && ("3".equals(choices.get("payType")) || "4".equals(choices.get("payType")))) {
            throw new ApiError(403, "请先输入支付密码");
        }
        if (byAccount) {
            choices.put("isPayBalance", "1");
        } else {
            choices.put("isPayBalance", "0");
            choices.put("coinSelect", "0");
            choices.remove("coinGoods");
        }
        JsonObject settle = settleData(u, lines, choices).getAsJsonObject();
        double pay = settle.get("payMoney").getAsDouble();
        if (byAccount) {
            if (u.get("payPassword").isJsonNull()) {
                throw new ApiError(145, "请先设置支付密码");
            }
            if (pay > 0.001) {
                throw new ApiError(144, "余额不足");
            }
            u.addProperty("balance", round(u.get("balance").getAsDouble() - settle.get("allreadyUseBalance").getAsDouble()));
            u.addProperty("coin", round(u.get("coin").getAsDouble() - settle.get("allreadyUseCoin").getAsDouble()));
        }
        String settlementId = "S" + nextId();
        long now = System.currentTimeMillis();
        String title = null;
        double coinLeft = settle.get("allreadyUseCoin").getAsDouble();
        double balanceLeft = settle.get("allreadyUseBalance").getAsDouble();
        JsonArray orderIds = new JsonArray();
        for (JsonElement e : settle.getAsJsonArray("settlementShopCarts")) {
            JsonObject group = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            String id = nextId();
            o.addProperty("id", id);
            o.addProperty("orderNo", "G" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(now)) + id);
            o.addProperty("userId", uid);
            o.add("storeId", group.get("storeId"));
            o.addProperty("status", byAccount ? 2 : 1);
            o.addProperty("createTime", now);
            o.addProperty("addressId", s(ad, "id"));
            o.add("address", address(ad));
            o.add("postageType", group.get("postageType"));
            o.addProperty("settlementId", settlementId);
            JsonArray rows = new JsonArray();
            for (JsonElement ge : group.getAsJsonArray("goodsInfoMap")) {
                JsonObject gi = ge.getAsJsonObject();
                JsonObject g = product(s(gi, "goodsId"));
                JsonObject it = item(g, s(gi, "goodsItemId"));
                it.addProperty("stock", i(it, "stock") - i(gi, "goodsNumber"));
                g.addProperty("sales", i(g, "sales") + i(gi, "goodsNumber"));
                JsonObject row = new JsonObject();
                row.addProperty("id", nextId());
                row.add("goodsId", gi.get("goodsId"));
                row.add("goodsItemId", gi.get("goodsItemId"));
                row.add("goodsNumber", gi.get("goodsNumber"));
                fillRow(row, g, it);
                rows.add(row);
                if (!s(gi, "shopCartId").isEmpty()) {
                    JsonObject c = find("carts", "id", s(gi, "shopCartId"));
                    if (c != null) {
                        remove("carts", c);
                    }
                }
                title = title == null ? s(g, "displayName") : title;
            }
            o.add("goods", rows);
            priceOrder(o);
            if (byAccount) {
                double total = o.get("totalPrice").getAsDouble();
                double coin = Math.min(coinLeft, total);
                double balance = Math.min(balanceLeft, round(total - coin));
                coinLeft = round(coinLeft - coin);
                balanceLeft = round(balanceLeft - balance);
                o.addProperty("useCoin", coin);
                o.addProperty("useBalance", balance);
                o.addProperty("payMoney", 0.0);
                o.addProperty("payType", balance > 0 ? 3 : 4);
                o.addProperty("payTime", now);
            }
            db.getAsJsonArray("orders").add(o);
            orderIds.add(id);
        }
        db.getAsJsonObject("settlements").remove(uid);
        JsonObject r = new JsonObject();
        r.addProperty("settlementId", settlementId);
        r.addProperty("title", lines.size() > 1 ? title + " 等" + lines.size() + "件" : title);
        r.add("orderIds", orderIds);
        if (byAccount) {
            r.addProperty("totalPrice", 0.0);
            r.addProperty("prepayid", "");
            r.add("notify_url", JsonNull.INSTANCE);
        } else {
            r.addProperty("totalPrice", pay);
            r.addProperty("prepayid", "wx" + settlementId);
            r.addProperty("notify_url", s(db, "base") + "/mall-api/api/pay/notify");
        }
        return r;
    }

    /** types: 1 recharge; total_fees: the amount in yuan; methods: 1 Alipay, 2 WeChat. Nothing is paid until the pay service says so. */
    JsonElement recharge(Map<String, String> p) {
        JsonObject u = auth(p);
        int fee = num(p, "total_fees", 0);
        if (fee <= 0) {
            throw new ApiError(400, "请选择充值金额");
        }
        String id = "R" + nextId();
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("userId", s(u, "id"));
        r.addProperty("amount", fee);
        r.addProperty("methods", num(p, "methods", 1));
        r.addProperty("paid", 0);
        db.getAsJsonArray("recharges").add(r);
        JsonObject o = new JsonObject();
        o.addProperty("title", "极客商城余额充值");
        o.addProperty("totalPrice", String.valueOf((double) fee));
        o.addProperty("settlementId", id);
        o.addProperty("notify_url", s(db, "base") + "/mall-api/api/pay/notify");
        o.addProperty("prepayid", "wx" + id);
        return o;
    }

    // ------------------------------------------------------------------ orders

    /** orderType: 0 all, 1 to pay, 2 to ship, 3 to receive, 4 to comment, 5 done, 6 cancelled, 8 after-sales. */
    JsonElement orderList(Map<String, String> p) {
        JsonObject u = auth(p);
        int type = num(p, "orderType", 0);
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> orders = where("orders", "userId", s(u, "id"));
        Collections.sort(orders, byNumber("createTime", true));
        for (JsonObject o : orders) {
            boolean refund = false;
            for (JsonObject row : arr(o, "goods")) {
                refund |= !s(row, "refundId").isEmpty();
            }
            if (type == 0 || (type == 8 ? refund : i(o, "status") == type)) {
                out.add(order(o));
            }
        }
        return page(out, p, 10);
    }

    /** fid: the user's id; orderId: the order's id or number. Only an unpaid order cancels; its stock returns. */
    JsonElement cancelOrder(Map<String, String> p) {
        JsonObject o = ownOrder(orderOwner(p), req(p, "orderId", "订单不存在"));
        if (i(o, "status") != 1) {
            throw new ApiError(400, "该订单不能取消");
        }
        for (JsonObject row : arr(o, "goods")) {
            JsonObject it = item(product(s(row, "goodsId")), s(row, "goodsItemId"));
            if (it != null) {
                it.addProperty("stock", i(it, "stock") + i(row, "goodsNumber"));
            }
        }
        o.addProperty("status", 6);
        return null;
    }

    /** Removes a received, done or cancelled order (status 4, 5, 6). */
    JsonElement deleteOrder(Map<String, String> p) {
        JsonObject o = ownOrder(orderOwner(p), req(p, "orderId", "订单不存在"));
        if (i(o, "status") < 4) {
            throw new ApiError(400, "该订单不能删除");
        }
        remove("orders", o);
        return null;
    }

    /** fid: the order's id (or number); a shipped order (3) becomes received (4). */
    JsonElement confirmReceipt(Map<String, String> p) {
        JsonObject o = orderById(req(p, "fid", "订单不存在"));
        if (o == null) {
            throw new ApiError(404, "订单不存在");
        }
        if (i(o, "status") != 3) {
            throw new ApiError(400, "该订单不能确认收货");
        }
        o.addProperty("status", 4);
        JsonArray traces = o.getAsJsonArray("traces");
        JsonObject t = new JsonObject();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        t.addProperty("context", "已签收，感谢使用");
        t.addProperty("time", now);
        JsonArray newer = new JsonArray();
        newer.add(t);
        if (traces != null) {
            newer.addAll(traces);
        }
        o.add("traces", newer);
        return null;
    }

    /**
     * An order's logistics. token: the user's token, naming the user's newest shipped order
     * unless an orderId comes with it (a JSON token); or an order's id / number itself.
     */
    JsonElement orderLogistics(Map<String, String> p) {
        JsonObject o = null;
        JsonObject u = find("users", "token", str(p, "token"));
        if (u != null) {
            if (!str(p, "orderId").isEmpty()) {
                o = ownOrder(u, str(p, "orderId"));
            } else {
                List<JsonObject> orders = where("orders", "userId", s(u, "id"));
                Collections.sort(orders, byNumber("createTime", true));
                for (JsonObject x : orders) {
                    if (o == null && x.has("traces")) {
                        o = x;
                    }
                }
            }
        } else {
            o = orderById(str(p, "token"));
            if (o == null && !str(p, "token").isEmpty() && !str(p, "token").matches("\\d+|G\\d+")) {
                throw new ApiError(401, "登录已失效，请重新登录");
            }
        }
        if (o == null) {
            throw new ApiError(404, "订单不存在");
        }
        if (!o.has("traces")) {
            throw new ApiError(404, "暂无物流信息");
        }
        JsonObject r = new JsonObject();
        JsonArray traces = new JsonArray();
        for (JsonObject t : arr(o, "traces")) {
            JsonObject x = t.deepCopy();
            x.addProperty("ftime", s(t, "time"));
            traces.add(x);
        }
        r.add("logisticsData", traces);
        r.add("address", o.get("address").deepCopy());
        r.add("orderId", o.get("id"));
        r.add("orderNo", o.get("orderNo"));
        r.add("expressCode", o.get("expressCode"));
        JsonObject company = find("logisticsCompanies", "code", s(o, "expressCode"));
        r.addProperty("expressName", company == null ? "" : s(company, "name"));
        r.add("expressNo", o.get("expressNo"));
        r.add("company", r.get("expressName"));
        r.add("number", o.get("expressNo"));
        return r;
    }

    // ------------------------------------------------------------------ refunds

    /** goodsId: the goods (or its order row) in orderId; count up to the bought number; reason required. */
    JsonElement addRefund(Map<String, String> p) {
        JsonObject u = auth(p);
        JsonObject o = ownOrder(u, req(p, "orderId", "订单不存在"));
        if (i(o, "status") < 2 || i(o, "status") > 5) {
            throw new ApiError(400, "该订单不能申请退款");
        }
        JsonObject row = orderRow(o, req(p, "goodsId", "宝贝不存在"));
        if (!s(row, "refundId").isEmpty()) {
            JsonObject old = find("refunds", "id", s(row, "refundId"));
            if (old != null && i(old, "status") != 6) {
                throw new ApiError(400, "已经申请过退款");
            }
        }
        int count = num(p, "count", i(row, "goodsNumber"));
        if (count <= 0 || count > i(row, "goodsNumber")) {
            throw new ApiError(400, "退款数量不正确");
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId());
        r.addProperty("userId", s(u, "id"));
        r.add("orderId", o.get("id"));
        r.add("rowId", row.get("id"));
        r.add("goodsId", row.get("goodsId"));
        r.addProperty("count", count);
        r.addProperty("status", 1);
        r.addProperty("date", System.currentTimeMillis());
        r.addProperty("reason", req(p, "reason", "请选择退款原因"));
        r.addProperty("remark", str(p, "remark"));
        r.addProperty("message", "退款申请已提交，等待商家处理");
        db.getAsJsonArray("refunds").add(r);
        row.add("refundId", r.get("id"));
        return null;
    }

    /** userId: a refund's id, an order row's id, an order's id or number, or a user's id (the newest refund of it). */
    JsonElement refundInfo(Map<String, String> p) {
        return refund(refundFor(req(p, "userId", "退款不存在")));
    }

    /** fid: the refund (or its order row); cancels it before the money went back. */
    JsonElement cancelRefund(Map<String, String> p) {
        JsonObject r = refundFor(req(p, "fid", "退款不存在"));
        if (i(r, "status") >= 5) {
            throw new ApiError(400, "该退款不能取消");
        }
        r.addProperty("status", 6);
        r.addProperty("message", "退款已取消");
        return null;
    }

    /**
     * refundId: the refund; remark: "code,company name,waybill number" (as AddLogisticActivity
     * sends it; an unlisted company has its name only), or the waybill number with fid the code.
     */
    JsonElement refundLogistics(Map<String, String> p) {
        JsonObject u = auth(p);
        JsonObject r = refundFor(first(p, "refundId", "fid"));
        if (!s(r, "userId").equals(s(u, "id"))) {
            throw new ApiError(403, "无权操作");
        }
        if (i(r, "status") > 3) {
            throw new ApiError(400, "该退款不能填写物流");
        }
        String[] parts = req(p, "remark", "请填写运单号").split(",", 3);
        String company = parts.length == 3 ? parts[0] : str(p, "fid");
        String number = parts.length == 3 ? parts[2].trim() : parts[0];
        JsonObject c = find("logisticsCompanies", "code", company);
        if (company.isEmpty() || (c == null && parts.length == 3 && parts[1].trim().isEmpty())) {
            throw new ApiError(400, "请选择物流公司");
        }
        if (number.isEmpty()) {
            throw new ApiError(400, "请填写运单号");
        }
        r.addProperty("expressCode", c == null ? "" : company);
        r.addProperty("expressName", c != null ? s(c, "name") : parts.length == 3 ? parts[1].trim() : company);
        r.addProperty("expressNo", number);
        r.addProperty("status", 4);
        r.addProperty("message", "退货已寄出，等待商家收货");
        return null;
    }

    /** Changes a refund not yet returned: reason, remark, and states (1-3, else 1) as its new status. */
    JsonElement updateRefund(Map<String, String> p) {
        JsonObject u = auth(p);
        JsonObject r = refundFor(first(p, "refundId", "fid"));
        if (!s(r, "userId").equals(s(u, "id"))) {
            throw new ApiError(403, "无权操作");
        }
        if (i(r, "status") > 3) {
            throw new ApiError(400, "该退款不能修改");
        }
        if (!str(p, "reason").isEmpty()) {
            r.addProperty("reason", str(p, "reason"));
        }
        r.addProperty("remark", str(p, "remark"));
        int states = num(p, "states", 1);
        r.addProperty("status", states >= 1 && states <= 3 ? states : 1);
        r.addProperty("date", System.currentTimeMillis());
        r.addProperty("message", "退款申请已修改，等待商家处理");
        return null;
    }

    // ------------------------------------------------------------------ system

    JsonElement feedback(Map<String, String> p) {
        JsonObject u = auth(p, "memberId");
        String content = req(p, "content", "请填写反馈内容").trim();
        if (content.isEmpty()) {
            throw new ApiError(400, "请填写反馈内容");
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", nextId());
        f.addProperty("userId", s(u, "id"));
        f.addProperty("content", content);
        f.addProperty("time", System.currentTimeMillis());
        db.getAsJsonArray("feedback").add(f);
        return null;
    }

    /** type: 1 Android, 2 iOS. */
    JsonElement version(Map<String, String> p) {
        JsonObject v = find("versions", "type", str(p, "type").isEmpty() ? "1" : str(p, "type"));
        if (v == null) {
            throw new ApiError(404, "没有版本信息");
        }
        return v.deepCopy();
    }

    /** WeChat's /sns/oauth2/access_token (answered as WeChat does, without the envelope). */
    JsonElement weixinAccessToken(Map<String, String> p) {
        JsonObject o = new JsonObject();
        if (str(p, "code").isEmpty() || !"authorization_code".equals(str(p, "grant_type"))) {
            o.addProperty("errcode", 40029);
            o.addProperty("errmsg", "invalid code");
            return o;
        }
        String h = md5(str(p, "appid") + str(p, "code"));
        o.addProperty("access_token", "AT" + h);
        o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", "RT" + h);
        o.addProperty("openid", "o" + h.substring(0, 16));
        o.addProperty("scope", "snsapi_userinfo");
        o.addProperty("unionid", "u" + h.substring(16));
        return o;
    }

    // ------------------------------------------------------------------ agents

    /** realName and an 18-character id card make the user an agent. */
    JsonElement authenticateAgent(Map<String, String> p) {
        JsonObject u = auth(p);
        String name = req(p, "realName", "请填写真实姓名");
        String card = req(p, "idCard", "请填写身份证号");
        if (!card.matches("\\d{17}[\\dXx]")) {
            throw new ApiError(400, "身份证号格式不正确");
        }
        if (u.get("agent").isJsonObject()) {
            throw new ApiError(400, "已经是代理商");
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", nextId());
        a.addProperty("realName", name);
        a.addProperty("idCard", card.toUpperCase(Locale.ROOT));
        a.addProperty("level", "普通代理");
        a.addProperty("state", 1);
        a.addProperty("withdrawn", 0.0);
        a.add("customers", new JsonArray());
        a.add("incomes", new JsonArray());
        u.add("agent", a);
        return null;
    }

    JsonElement agentById(Map<String, String> p) {
        JsonObject u = userById(req(p, "userId", "请先登录"));
        if (!u.get("agent").isJsonObject()) {
            throw new ApiError(404, "不是代理商");
        }
        return agentInfo(u);
    }

    /** Pays the agent's settled, not yet withdrawn income into the balance. */
    JsonElement withdrawCash(Map<String, String> p) {
        JsonObject u = auth(p);
        JsonObject a = agent(u);
        double available = round(incomeSum(a, 1) - a.get("withdrawn").getAsDouble());
        if (available <= 0) {
            throw new ApiError(400, "没有可提现的金额");
        }
        a.addProperty("withdrawn", round(a.get("withdrawn").getAsDouble() + available));
        u.addProperty("balance", round(u.get("balance").getAsDouble() + available));
        JsonObject o = new JsonObject();
        o.addProperty("amount", available);
        return o;
    }

    JsonElement agentSidebar(Map<String, String> p) {
        JsonObject a = agent(auth(p));
        JsonObject o = new JsonObject();
        o.addProperty("customerNumber", arr(a, "customers").size());
        double sales = 0;
        for (JsonObject c : arr(a, "customers")) {
            sales += c.get("totalPrice").getAsDouble();
        }
        o.addProperty("totalPrice", round(sales));
        o.addProperty("allPrice", round(incomeSum(a, -1)));
        o.addProperty("allTruePrice", round(incomeSum(a, 1)));
        return o;
    }

    /** months "yyyy-MM" (empty: all); every agent's sales, highest first, with its rank. */
    JsonElement salesRank(Map<String, String> p) {
        agent(auth(p));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : list("agentRanks")) {
            if (str(p, "months").isEmpty() || str(p, "months").equals(s(r, "months"))) {
                rows.add(r.deepCopy());
            }
        }
        return ranked(rows, p);
    }

    /** months "yyyy-MM" (empty: all); the agent's customers, most bought first. */
    JsonElement customerRank(Map<String, String> p) {
        JsonObject a = agent(auth(p));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : arr(a, "customers")) {
            if (str(p, "months").isEmpty() || str(p, "months").equals(s(c, "months"))) {
                rows.add(c.deepCopy());
            }
        }
        return ranked(rows, p);
    }

    /**
     * agentId: the user's agent id (checked when sent); months "yyyy-MM": the incomes of that
     * month and the months before it, newest first (so a page can span months), "yyyy": of that
     * year, empty: all.
     */
    JsonElement agentIncome(Map<String, String> p) {
        JsonObject a = agent(auth(p));
        if (!str(p, "agentId").isEmpty() && !str(p, "agentId").equals(s(a, "id"))) {
            throw new ApiError(403, "无权查看");
        }
        String month = str(p, "months").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject in : arr(a, "incomes")) {
            String m = s(in, "months");
            boolean ok = month.isEmpty() || (month.length() == 4 ? m.startsWith(month + "-") : m.compareTo(month) <= 0);
            if (ok) {
                JsonObject o = in.deepCopy();
                o.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(in.get("time").getAsLong())));
                o.add("createTime", in.get("time"));
                o.addProperty("trueCut", i(in, "isTrue") == 1);
                o.addProperty("content", s(in, "nickname") + " 购买 " + s(in, "goodsName"));
                rows.add(o);
            }
        }
        Collections.sort(rows, byNumber("time", true));
        JsonObject pg = page(rows, p, 20).getAsJsonObject();
        double settled = 0;
        double waiting = 0;
        for (JsonObject o : rows) {
            if (i(o, "isTrue") == 1) {
                settled += o.get("cutPrice").getAsDouble();
            } else {
                waiting += o.get("cutPrice").getAsDouble();
            }
        }
        JsonObject total = new JsonObject();
        total.addProperty("allTrueCutPrice", String.format(Locale.ROOT, "%.2f", settled));
        total.addProperty("allFalseCutPrice", String.format(Locale.ROOT, "%.2f", waiting));
        pg.add("totalIncome", total);
        pg.add("monthlyIncome", pg.get("dataList"));
        return pg;
    }

    // ------------------------------------------------------------------ replies

    private JsonObject userHome(JsonObject u) {
        JsonObject o = new JsonObject();
        o.add("userInfo", userInfo(u));
        o.add("agentInfo", u.get("agent").isJsonObject() ? agentInfo(u) : JsonNull.INSTANCE);
        JsonObject counts = new JsonObject();
        int[] n = new int[9];
        int refunds = 0;
        for (JsonObject order : where("orders", "userId", s(u, "id"))) {
            n[i(order, "status")]++;
            for (JsonObject row : arr(order, "goods")) {
                JsonObject r = find("refunds", "id", s(row, "refundId"));
                if (r != null && i(r, "status") < 5) {
                    refunds++;
                }
            }
        }
        counts.addProperty("unpaidCount", n[1]);
        counts.addProperty("unshippedCount", n[2]);
        counts.addProperty("unreceivedCount", n[3]);
        counts.addProperty("uncommentedCount", n[4]);
        counts.addProperty("refundCount", refunds);
        o.add("orderInfo", counts);
        JsonObject money = new JsonObject();
        money.add("balance", u.get("balance"));
        money.add("coin", u.get("coin"));
        money.addProperty("hasPayPassword", u.get("payPassword").isJsonNull() ? 0 : 1);
        o.add("userMoney", money);
        return o;
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "token", "nickname", "sex", "imgUrl", "mobile"}) {
            o.add(k, u.get(k));
        }
        o.addProperty("isAgent", u.get("agent").isJsonObject() ? 1 : 0);
        return o;
    }

    private JsonObject agentInfo(JsonObject u) {
        JsonObject a = u.getAsJsonObject("agent");
        JsonObject o = new JsonObject();
        o.add("id", a.get("id"));
        o.addProperty("userId", s(u, "id"));
        o.add("realName", a.get("realName"));
        String card = s(a, "idCard");
        o.addProperty("idCard", card.substring(0, 4) + "**********" + card.substring(card.length() - 4));
        o.add("level", a.get("level"));
        o.add("state", a.get("state"));
        o.addProperty("customerNumber", arr(a, "customers").size());
        o.addProperty("allTruePrice", round(incomeSum(a, 1)));
        return o;
    }

    private JsonObject address(JsonObject ad) {
        JsonObject o = ad.deepCopy();
        o.remove("userId");
        return o;
    }

    private JsonObject theme(JsonObject t) {
        JsonObject o = t.deepCopy();
        o.add("displayName", t.get("title"));
        return o;
    }

    /** One goods as the lists and the goods page show it, for user u (or a guest). */
    private JsonObject productItem(JsonObject g, JsonObject u) {
        JsonObject o = new JsonObject();
        String id = s(g, "id");
        o.add("id", g.get("id"));
        o.add("goodsId", g.get("id"));
        o.add("displayName", g.get("displayName"));
        o.add("goodsName", g.get("displayName"));
        o.add("memberPrice", g.get("memberPrice"));
        o.add("marketPrice", g.get("marketPrice"));
        o.add("imgUrl", g.get("imgUrl"));
        o.add("isFirstFree", g.get("isFirstFree"));
        int favours = i(g, "favourCount") + where("favourites", "goodsId", id).size();
        o.addProperty("favourCount", favours);
        o.addProperty("favourNumber", String.valueOf(favours));
        o.addProperty("findWantNumber", i(g, "findWantNumber") + where("wants", "goodsId", id).size());
        o.addProperty("sales", String.valueOf(i(g, "sales")));
        int stock = 0;
        for (JsonObject it : arr(g, "items")) {
            stock += i(it, "stock");
        }
        o.addProperty("stock", String.valueOf(stock));
        o.add("rebateCoin", g.get("rebateCoin"));
        JsonObject st = find("stores", "id", s(g, "storeId"));
        JsonArray ways = st.getAsJsonArray("distributionWay");
        o.addProperty("postage", ways.size() == 0 ? 0.0 : ways.get(0).getAsJsonObject().get("postage").getAsDouble());
        o.add("storeId", st.get("id"));
        o.add("storeName", st.get("storeName"));
        o.add("storeImg", st.get("storeImg"));
        o.add("categoryId", g.get("categoryId"));
        o.add("brandId", g.get("brandId"));
        o.add("forSale", g.get("forSale"));
        boolean favoured = false;
        boolean wanted = false;
        int cart = 0;
        if (u != null) {
            for (JsonObject f : where("favourites", "userId", s(u, "id"))) {
                favoured |= s(f, "goodsId").equals(id);
            }
            wanted = wantOf(s(u, "id"), id) != null;
            cart = where("carts", "userId", s(u, "id")).size();
        }
        o.addProperty("isFavour", favoured ? 1 : 0);
        o.addProperty("isFindWant", wanted ? 1 : 0);
        o.addProperty("isCheck", wanted ? 1 : 0);
        o.addProperty("shoppingCartNumber", cart);
        return o;
    }

    private List<JsonObject> items(List<JsonObject> goods, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods) {
            out.add(productItem(g, u));
        }
        return out;
    }

    private JsonObject cartRow(JsonObject c) {
        JsonObject g = product(s(c, "goodsId"));
        JsonObject it = item(g, s(c, "goodsItemId"));
        JsonObject o = new JsonObject();
        o.add("shopCartId", c.get("id"));
        o.add("goodsId", c.get("goodsId"));
        o.add("goodsItemId", c.get("goodsItemId"));
        o.add("goodsName", g.get("displayName"));
        o.add("goodsSpecInfo", it.get("specInfo"));
        o.add("goodsNumber", c.get("goodsNumber"));
        o.add("memberPrice", g.get("memberPrice"));
        o.add("imageUrl", g.get("imgUrl"));
        o.add("stock", it.get("stock"));
        o.add("storeId", g.get("storeId"));
        return o;
    }

    private JsonObject order(JsonObject o) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"id", "orderNo", "status", "storeId", "goodsPrice", "postage", "postageType", "totalPrice",
                "payMoney", "useBalance", "useCoin", "payType", "expressCode", "expressNo", "settlementId"}) {
            if (o.has(k)) {
                r.add(k, o.get(k));
            }
        }
        String[] names = {"", "待付款", "待发货", "待收货", "待评价", "已完成", "已取消"};
        r.addProperty("statusText", names[i(o, "status")]);
        JsonObject st = find("stores", "id", s(o, "storeId"));
        r.add("storeName", st.get("storeName"));
        r.add("storeImg", st.get("storeImg"));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        r.addProperty("createTime", f.format(new Date(o.get("createTime").getAsLong())));
        r.add("address", o.get("address").deepCopy());
        JsonArray rows = new JsonArray();
        int count = 0;
        for (JsonObject row : arr(o, "goods")) {
            JsonObject x = row.deepCopy();
            x.add("orderId", o.get("id"));
            x.add("orderNo", o.get("orderNo"));
            JsonObject ref = find("refunds", "id", s(row, "refundId"));
            x.addProperty("refundStatus", ref == null ? 0 : i(ref, "status"));
            x.add("price", row.get("memberPrice"));
            x.add("specName", row.get("goodsSpecInfo"));
            rows.add(x);
            count += i(row, "goodsNumber");
        }
        r.add("goodsList", rows);
        r.addProperty("totalNum", count);
        return r;
    }

    private JsonObject refund(JsonObject r) {
        JsonObject o = r.deepCopy();
        String[] names = {"", "退款申请中", "商家拒绝退款", "商家同意退货", "退货已寄出", "退款成功", "退款已取消"};
        o.addProperty("refundId", s(r, "id"));
        o.addProperty("refundStatus", names[i(r, "status")]);
        JsonObject order = find("orders", "id", s(r, "orderId"));
        if (order != null) {
            JsonObject row = orderRow(order, s(r, "rowId"));
            o.add("goodsName", row.get("goodsName"));
            o.add("imgUrl", row.get("imgUrl"));
            o.addProperty("money", round(row.get("memberPrice").getAsDouble() * i(r, "count")));
            o.add("orderNo", order.get("orderNo"));
        }
        return o;
    }

    private JsonElement ranked(List<JsonObject> rows, Map<String, String> p) {
        Collections.sort(rows, byNumber("totalPrice", true));
        for (int k = 0; k < rows.size(); k++) {
            rows.get(k).addProperty("rank", k + 1);
            rows.get(k).addProperty("salePrice", String.format(Locale.ROOT, "%.2f", rows.get(k).get("totalPrice").getAsDouble()));
        }
        return page(rows, p, 20);
    }

    /** {dataList, pageNumber, pageSize, totalCount, totalPage}; pageNumber counts from 1. */
    private JsonElement page(List<JsonObject> all, Map<String, String> p, int defaultSize) {
        int size = num(p, "pageSize", defaultSize);
        size = size <= 0 ? defaultSize : size;
        int number = Math.max(1, num(p, "pageNumber", 1));
        JsonArray list = new JsonArray();
        for (int k = (number - 1) * size; k < Math.min(all.size(), number * size); k++) {
            list.add(all.get(k));
        }
        JsonObject o = new JsonObject();
        o.add("dataList", list);
        o.addProperty("pageNumber", number);
        o.addProperty("pageSize", size);
        o.addProperty("totalCount", all.size());
        o.addProperty("totalPage", (all.size() + size - 1) / size);
        return o;
    }

    // ------------------------------------------------------------------ settlement

    private JsonObject line(String goodsId, String itemId, int count, String cartId) {
        JsonObject l = new JsonObject();
        l.addProperty("goodsId", goodsId);
        l.addProperty("goodsItemId", itemId);
        l.addProperty("goodsNumber", count);
        l.addProperty("shopCartId", cartId);
        return l;
    }

    private JsonElement pending(JsonObject u, JsonArray lines, Map<String, String> p) {
        JsonObject pend = new JsonObject();
        pend.add("lines", lines);
        pend.add("choices", new JsonObject());
        keepChoices(pend, p);
        db.getAsJsonObject("settlements").add(s(u, "id"), pend);
        payChecked.remove(s(u, "id"));
        return settleData(u, lines, choiceMap(pend));
    }

    /** The checkout's choices: isPayBalance, payType, orderInfos (postage types, goods with coinSelect 1), coinGoods. */
    private void keepChoices(JsonObject pend, Map<String, String> p) {
        JsonObject c = pend.getAsJsonObject("choices");
        for (String k : new String[]{"isPayBalance", "coinGoods", "coinSelect", "orderInfos", "payType"}) {
            if (!str(p, k).isEmpty()) {
                c.addProperty(k, p.get(k));
            }
        }
        if (str(p, "orderInfos").startsWith("[") && str(p, "coinGoods").isEmpty()) {
            StringBuilder coin = new StringBuilder();
            for (JsonElement e : JsonParser.parseString(str(p, "orderInfos")).getAsJsonArray()) {
                for (JsonObject gi : arr(e.getAsJsonObject(), "goodsInfoMap")) {
                    if (i(gi, "coinSelect") == 1) {
                        coin.append(s(gi, "goodsId")).append(',');
                    }
                }
            }
            c.addProperty("coinGoods", coin.toString());
        }
    }

    private Map<String, String> choiceMap(JsonObject pend) {
        Map<String, String> m = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : pend.getAsJsonObject("choices").entrySet()) {
            m.put(e.getKey(), e.getValue().getAsString());
        }
        return m;
    }

    /**
     * Groups lines by store: goods total; postage of the chosen way (the first unless orderInfos
     * says), none when the store's goods reach its free-postage sum; coin on first-free goods that
     * allow it (canUseCoin each, up to the user's coin) when chosen; balance when isPayBalance.
     */
    private JsonElement settleData(JsonObject u, JsonArray lines, Map<String, String> choices) {
        Map<String, String> postageTypes = new HashMap<>();
        String infos = choices.containsKey("orderInfos") ? choices.get("orderInfos") : "";
        if (infos.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(infos).getAsJsonArray()) {
                JsonObject x = e.getAsJsonObject();
                postageTypes.put(s(x, "storeId"), s(x, "postageType"));
            }
        }
        List<String> coinGoods = ids(choices.containsKey("coinGoods") ? choices.get("coinGoods") : "");
        boolean coinAll = "1".equals(choices.get("coinSelect")) || "4".equals(choices.get("payType"));
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        double coinLeft = u.get("coin").getAsDouble();
        double coinUsed = 0;
        double goodsTotal = 0;
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = product(s(l, "goodsId"));
            JsonObject it = item(g, s(l, "goodsItemId"));
            JsonObject st = find("stores", "id", s(g, "storeId"));
            JsonObject group = groups.get(s(st, "id"));
            if (group == null) {
                group = new JsonObject();
                group.add("storeId", st.get("id"));
                group.add("storeName", st.get("storeName"));
                group.addProperty("totalNum", 0);
                group.addProperty("totalPrice", 0.0);
                group.add("goodsInfoMap", new JsonArray());
                groups.put(s(st, "id"), group);
            }
            int n = i(l, "goodsNumber");
            double price = g.get("memberPrice").getAsDouble();
            JsonObject gi = new JsonObject();
            gi.add("goodsId", g.get("id"));
            gi.add("goodsItemId", it.get("id"));
            gi.add("shopCartId", l.get("shopCartId"));
            gi.add("goodsName", g.get("displayName"));
            gi.add("goodsSpecInfo", it.get("specInfo"));
            gi.addProperty("memberPrice", price);
            gi.addProperty("goodsNumber", n);
            gi.addProperty("totalPrice", round(price * n));
            gi.add("isFirstFree", g.get("isFirstFree"));
            gi.add("coinEnabled", g.get("coinEnabled"));
            double canUse = i(g, "isFirstFree") == 1 && i(g, "coinEnabled") == 1
                    ? Math.min(round(g.get("canUseCoin").getAsDouble() * n), round(coinLeft)) : 0.0;
            gi.addProperty("canUseCoin", String.valueOf(canUse));
            boolean useCoin = canUse > 0 && (coinAll || coinGoods.contains(s(g, "id")));
            gi.addProperty("coinSelect", useCoin ? 1 : 0);
            if (useCoin) {
                coinLeft = round(coinLeft - canUse);
                coinUsed = round(coinUsed + canUse);
            }
            gi.add("imageUrl", g.get("imgUrl"));
            group.getAsJsonArray("goodsInfoMap").add(gi);
            group.addProperty("totalNum", i(group, "totalNum") + n);
            group.addProperty("totalPrice", round(group.get("totalPrice").getAsDouble() + price * n));
            goodsTotal = round(goodsTotal + price * n);
        }
        double postage = 0;
        JsonArray carts = new JsonArray();
        for (JsonObject group : groups.values()) {
            JsonObject st = find("stores", "id", s(group, "storeId"));
            JsonArray ways = group.get("totalPrice").getAsDouble() >= st.get("freeOver").getAsDouble()
                    ? new JsonArray() : st.getAsJsonArray("distributionWay").deepCopy();
            group.add("distributionWay", ways);
            double post = 0;
            String type = "0";
            for (JsonElement w : ways) {
                JsonObject way = w.getAsJsonObject();
                boolean chosen = postageTypes.containsKey(s(group, "storeId"))
                        ? postageTypes.get(s(group, "storeId")).equals(s(way, "type")) : "0".equals(type);
                if (chosen) {
                    post = way.get("postage").getAsDouble();
                    type = s(way, "type");
                }
            }
            group.addProperty("postage", post);
            group.addProperty("postageType", type);
            postage = round(postage + post);
            carts.add(group);
        }
        double total = round(goodsTotal + postage);
        coinUsed = Math.min(coinUsed, total);
        boolean payBalance = "1".equals(choices.get("isPayBalance"));
        double balanceUsed = payBalance ? Math.min(u.get("balance").getAsDouble(), round(total - coinUsed)) : 0.0;
        JsonObject o = new JsonObject();
        o.addProperty("isPayBalance", payBalance ? 1 : 0);
        o.add("userTotalBalance", u.get("balance"));
        o.add("userTotalCoin", u.get("coin"));
        o.addProperty("goodsPrice", goodsTotal);
        o.addProperty("totalPostage", postage);
        o.addProperty("totalPrice", total);
        o.addProperty("allreadyUseCoin", coinUsed);
        o.addProperty("allreadyUseBalance", round(balanceUsed));
        o.addProperty("payMoney", round(total - coinUsed - balanceUsed));
        o.add("settlementShopCarts", carts);
        return o;
    }

    /** An order row's goods name, spec, price, picture and total from its goods and stock item. */
    private void fillRow(JsonObject row, JsonObject g, JsonObject it) {
        row.add("goodsName", g.get("displayName"));
        row.add("goodsSpecInfo", it.get("specInfo"));
        row.add("memberPrice", g.get("memberPrice"));
        row.add("imgUrl", g.get("imgUrl"));
        row.addProperty("totalPrice", round(g.get("memberPrice").getAsDouble() * i(row, "goodsNumber")));
        if (!row.has("content")) {
            row.addProperty("content", "");
        }
        if (!row.has("refundId")) {
            row.addProperty("refundId", "");
        }
    }

    /** goodsPrice, postage (the chosen way unless the goods reach the free-postage sum), totalPrice, payMoney. */
    private void priceOrder(JsonObject o) {
        double goods = 0;
        for (JsonObject row : arr(o, "goods")) {
            goods += row.get("totalPrice").getAsDouble();
        }
        JsonObject st = find("stores", "id", s(o, "storeId"));
        double post = 0;
        if (goods < st.get("freeOver").getAsDouble()) {
            for (JsonObject w : arr(st, "distributionWay")) {
                if (s(w, "type").equals(s(o, "postageType"))) {
                    post = w.get("postage").getAsDouble();
                }
            }
        }
        o.addProperty("goodsPrice", round(goods));
        o.addProperty("postage", post);
        o.addProperty("totalPrice", round(goods + post));
        if (!o.has("payMoney")) {
            o.addProperty("payMoney", i(o, "status") == 1 ? round(goods + post) : 0.0);
        }
    }

    // ------------------------------------------------------------------ look-ups

    /** The user whose token is sent; a userId, when sent too, must be that user. */
    private JsonObject auth(Map<String, String> p) {
        return auth(p, "userId");
    }

    private JsonObject auth(Map<String, String> p, String idKey) {
        String token = str(p, "token");
        if (token.isEmpty()) {
            throw new ApiError(401, "请先登录");
        }
        JsonObject u = find("users", "token", token);
        if (u == null) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        String id = str(p, idKey);
        if (!id.isEmpty() && !id.equals(s(u, "id"))) {
            throw new ApiError(403, "无权操作");
        }
        return u;
    }

    /** The logged-in user, or null for a guest (no token, or a token no user has). */
    private JsonObject optUser(Map<String, String> p) {
        JsonObject u = find("users", "token", first(p, "token"));
        return u != null && (str(p, "userId").isEmpty() || str(p, "userId").equals(s(u, "id"))) ? u : null;
    }

    private JsonObject orderOwner(Map<String, String> p) {
        return auth(p, "fid");
    }

    private JsonObject userById(String id) {
        JsonObject u = find("users", "id", id);
        if (u == null) {
            throw new ApiError(404, "用户不存在");
        }
        return u;
    }

    private JsonObject agent(JsonObject u) {
        if (!u.get("agent").isJsonObject()) {
            throw new ApiError(403, "不是代理商");
        }
        return u.getAsJsonObject("agent");
    }

    /** isTrue 1: settled income, 0: waiting, -1: all. */
    private double incomeSum(JsonObject a, int isTrue) {
        double sum = 0;
        for (JsonObject in : arr(a, "incomes")) {
            if (isTrue < 0 || i(in, "isTrue") == isTrue) {
                sum += in.get("cutPrice").getAsDouble();
            }
        }
        return round(sum);
    }

    private JsonObject defaultAddressOf(String userId) {
        List<JsonObject> mine = where("addresses", "userId", userId);
        for (JsonObject a : mine) {
            if (i(a, "isDefault") == 1) {
                return a;
            }
        }
        return mine.isEmpty() ? null : mine.get(0);
    }

    private JsonObject ownAddress(JsonObject u, String id) {
        JsonObject ad = find("addresses", "id", id);
        if (ad == null || !s(ad, "userId").equals(s(u, "id"))) {
            throw new ApiError(404, "地址不存在");
        }
        return ad;
    }

    private JsonObject ownCart(JsonObject u, String id) {
        JsonObject c = find("carts", "id", id);
        if (c == null || !s(c, "userId").equals(s(u, "id"))) {
            throw new ApiError(404, "购物车中没有该宝贝");
        }
        return c;
    }

    private JsonObject orderById(String id) {
        for (JsonObject o : list("orders")) {
            if (s(o, "id").equals(id) || s(o, "orderNo").equals(id)) {
                return o;
            }
        }
        return null;
    }

    private JsonObject ownOrder(JsonObject u, String id) {
        JsonObject o = orderById(id);
        if (o == null || !s(o, "userId").equals(s(u, "id"))) {
            throw new ApiError(404, "订单不存在");
        }
        return o;
    }

    /** The row of order o whose id or goods id is id. */
    private JsonObject orderRow(JsonObject o, String id) {
        for (JsonObject row : arr(o, "goods")) {
            if (s(row, "id").equals(id)) {
                return row;
            }
        }
        for (JsonObject row : arr(o, "goods")) {
            if (s(row, "goodsId").equals(id)) {
                return row;
            }
        }
        throw new ApiError(404, "订单中没有该宝贝");
    }

    private JsonObject refundFor(String id) {
        JsonObject r = find("refunds", "id", id);
        if (r == null) {
            r = find("refunds", "rowId", id);
        }
        JsonObject order = r == null ? orderById(id) : null;
        if (order != null || (r == null && find("users", "id", id) != null)) {
            List<JsonObject> mine = order != null ? where("refunds", "orderId", s(order, "id")) : where("refunds", "userId", id);
            Collections.sort(mine, byNumber("date", true));
            r = mine.isEmpty() ? null : mine.get(0);
        }
        if (r == null) {
            throw new ApiError(404, "退款不存在");
        }
        return r;
    }

    private JsonObject wantOf(String userId, String goodsId) {
        for (JsonObject w : where("wants", "userId", userId)) {
            if (s(w, "goodsId").equals(goodsId)) {
                return w;
            }
        }
        return null;
    }

    private List<JsonObject> wantable() {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : list("products")) {
            if (i(g, "findWant") == 1) {
                goods.add(g);
            }
        }
        return goods;
    }

    private List<JsonObject> themeGoods(int themeId) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : list("products")) {
            for (JsonElement t : g.getAsJsonArray("themeIds")) {
                if (t.getAsInt() == themeId) {
                    goods.add(g);
                }
            }
        }
        return goods;
    }

    private String parentCategory(String childId) {
        for (JsonObject c : list("categories")) {
            for (JsonObject child : arr(c, "children")) {
                if (s(child, "id").equals(childId)) {
                    return s(c, "id");
                }
            }
        }
        return childId;
    }

    /** 1 or empty: as listed; 2 price up; 3 sales down; 4 price down; 5 sales up (words price/sales, _desc/_asc too). */
    private void sortGoods(List<JsonObject> goods, String sort) {
        String k = sort.toLowerCase(Locale.ROOT);
        if (k.equals("2") || k.equals("price") || k.equals("price_asc")) {
            Collections.sort(goods, byNumber("memberPrice", false));
        } else if (k.equals("4") || k.equals("-2") || k.equals("price_desc")) {
            Collections.sort(goods, byNumber("memberPrice", true));
        } else if (k.equals("3") || k.equals("sales") || k.equals("sales_desc") || k.equals("sale")) {
            Collections.sort(goods, byNumber("sales", true));
        } else if (k.equals("5") || k.equals("-3") || k.equals("sales_asc")) {
            Collections.sort(goods, byNumber("sales", false));
        }
    }

    private static Comparator<JsonObject> byNumber(final String key, final boolean descending) {
        return new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Double.compare(a.get(key).getAsDouble(), b.get(key).getAsDouble());
                return descending ? -c : c;
            }
        };
    }

    private JsonObject product(String id) {
        return find("products", "id", id);
    }

    private JsonObject needProduct(String id) {
        JsonObject g = product(id);
        if (g == null) {
            throw new ApiError(404, "宝贝不存在");
        }
        return g;
    }

    private static JsonObject item(JsonObject g, String itemId) {
        if (g == null) {
            return null;
        }
        for (JsonObject it : arr(g, "items")) {
            if (s(it, "id").equals(itemId)) {
                return it;
            }
        }
        return null;
    }

    /** The stock item chosen; goods without specs have one, used when none is named. */
    private static JsonObject needItem(JsonObject g, String itemId) {
        JsonObject it = item(g, itemId);
        if (it == null && arr(g, "items").size() == 1 && arr(g, "specs").isEmpty()) {
            it = arr(g, "items").get(0);
        }
        if (it == null) {
            throw new ApiError(400, "请选择规格");
        }
        return it;
    }

    private List<JsonObject> list(String table) {
        return arr(db, table);
    }

    private static List<JsonObject> arr(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    private List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : list(table)) {
            if (s(o, key).equals(value)) {
                l.add(o);
            }
        }
        return l;
    }

    private JsonObject find(String table, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject o : list(table)) {
            if (s(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private void remove(String table, JsonObject o) {
        db.getAsJsonArray(table).remove(o);
    }

    private String nextId() {
        int n = db.get("nextId").getAsInt();
        db.addProperty("nextId", n + 1);
        return String.valueOf(n);
    }

    private static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int i(JsonObject o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    /** A form field; absent, empty and "null" all read as "". */
    static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null || v.equals("null") ? "" : v;
    }

    private static String first(Map<String, String> p, String... keys) {
        for (String k : keys) {
            if (!str(p, k).isEmpty()) {
                return str(p, k);
            }
        }
        return "";
    }

    private static String req(Map<String, String> p, String key, String message) {
        String v = str(p, key);
        if (v.isEmpty()) {
            throw new ApiError(400, message);
        }
        return v;
    }

    private static int num(Map<String, String> p, String key, int fallback) {
        try {
            return str(p, key).isEmpty() ? fallback : (int) Double.parseDouble(str(p, key).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, key + " 格式不正确");
        }
    }

    private static List<String> ids(String joined) {
        List<String> l = new ArrayList<>();
        for (String x : Arrays.asList(joined.split(","))) {
            if (!x.trim().isEmpty()) {
                l.add(x.trim());
            }
        }
        return l;
    }

    private static String bindKind(String type) {
        switch (type.toLowerCase(Locale.ROOT)) {
            case "1": case "qq": return "qq";
            case "2": case "weibo": case "sina": return "weibo";
            case "3": case "weixin": case "wechat": case "wx": return "weixin";
            default: throw new ApiError(400, "不支持的账号类型");
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String md5(String text) {
        return com.pelvivel.geekmall.crypto.Md5Utils.md5Shuffled(text);
    }
}
