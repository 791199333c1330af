// Stand-in for the mall's server, written for the app's tests and start: a small HTTP server on
// 127.0.0.1 that answers every path MallApi names from seed data (seed.json) and in-memory state.
package mallserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * The HTTP side: starts the server, parses the form of each request and routes its path to
 * {@link Store}. Every reply is {"status":..,"errorMsg":..,"data":..} sent with HTTP 200, so Volley
 * hands it to the request's listener; unknown paths answer HTTP 404.
 */
public final class MallServer {

    private static HttpServer server;
    private static String base;
    private static Store store;
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private MallServer() {
    }

    /** Starts the server once per class loader; sets and returns System property "mall.server". */
    public static synchronized String start() {
        if (server == null) {
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                base = "http://127.0.0.1:" + s.getAddress().getPort();
                store = new Store(Seed.load(base));
                s.createContext("/", new Router());
                s.setExecutor(Executors.newFixedThreadPool(4, new DaemonFactory()));
                // the dispatcher thread takes the daemon flag of the thread that starts it, so the
                // server never keeps a JVM (a test run, the app's start) from ending
                Thread starter = new DaemonFactory().newThread(new Starter(s));
                starter.start();
                starter.join();
                server = s;
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("mall server stand-in cannot start", e);
            }
        }
        System.setProperty("mall.server", base);
        return base;
    }

    /** Reloads every record from the seed (for tests). */
    public static synchronized void reset() {
        start();
        store.reset(Seed.load(base));
    }

    /** The running server's state (tests may look at it). */
    public static synchronized Store store() {
        start();
        return store;
    }

    static final class DaemonFactory implements java.util.concurrent.ThreadFactory {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "mall-server");
            t.setDaemon(true);
            return t;
        }
    }

    static final class Starter implements Runnable {
        private final HttpServer server;

        Starter(HttpServer server) {
            this.server = server;
        }

        @Override
        public void run() {
            server.start();
        }
    }

    static final class Router implements HttpHandler {
        @Override
        public void handle(HttpExchange ex) throws IOException {
            try {
                String path = ex.getRequestURI().getPath();
                if (path.startsWith("/img/")) {
                    byte[] uploaded = path.startsWith("/img/upload-") ? store.upload(path.replaceAll("\\D", "")) : null;
                    send(ex, 200, "image/png", uploaded != null ? uploaded : png(path));
                    return;
                }
                Map<String, String> p = new LinkedHashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), p);
                parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
                JsonObject reply;
                synchronized (store) {
                    reply = route(path, p);
                }
                if (reply == null) {
                    send(ex, 404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * The reply for a path, or null when MallApi names no such path. A field "orderInfo" (the
     * checkout's order request as JSON) or a token that is a JSON object carries fields too: its
     * members are read as form fields (the form's own fields win; a token object's "token" is the
     * token).
     */
    static JsonObject route(String path, Map<String, String> p) {
        try {
            for (String key : new String[]{"orderInfo", "token"}) {
                String value = Store.str(p, key).trim();
                if (value.startsWith("{")) {
                    JsonObject extra = JsonParser.parseString(value).getAsJsonObject();
                    p.remove(key);
                    for (Map.Entry<String, JsonElement> e : extra.entrySet()) {
                        JsonElement v = e.getValue();
                        if (!Store.str(p, e.getKey()).isEmpty() || v.isJsonNull()) {
                            continue;
                        }
                        p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            }
        } catch (RuntimeException e) {
            return envelope(400, "请求格式不正确", null);
        }
        try {
            JsonElement data = dispatch(path, p);
            if (data == Store.NO_ROUTE) {
                return null;
            }
            if (path.equals(WEIXIN)) {
                return data.getAsJsonObject();
            }
            return envelope(200, "", data);
        } catch (ApiError e) {
            return envelope(e.status, e.getMessage(), null);
        }
    }

    static JsonObject envelope(int status, String errorMsg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("errorMsg", errorMsg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static final String U = "/mall-api/api/user/";
    private static final String WEIXIN = "/sns/oauth2/access_token";

    static JsonElement dispatch(String path, Map<String, String> p) {
        Store s = store;
        // paths that end in a record id
        if (path.startsWith(U + "address/delete/")) return s.deleteAddress(tail(path), p);
        if (path.startsWith(U + "shoppingCart/update/")) return s.updateCart(tail(path), p);
        switch (path) {
            case U + "login/auth": return s.login(p);
            case U + "login/autoLogin": return s.autoLogin(p);
            case U + "info/forgetPwd": return s.forgetPassword(p);
            case U + "info/changePwd": return s.changePassword(p);
            case U + "info/installPayPwd": return s.installPayPassword(p);
            case U + "info/checkPayPwd": return s.checkPayPassword(p);
            case U + "register/binding": return s.binding(p);
            case U + "info/binding/status": return s.bindStatus(p);
            case U + "info/update": return s.updateUser(p);
            case U + "userHomeMessage": return s.userHomeMessage(p);
            case U + "agentSidebar": return s.agentSidebar(p);
            case U + "recharge": return s.recharge(p);
            case U + "address/list": return s.addressList(p);
            case U + "address/default": return s.defaultAddress(p);
            case U + "address/save": return s.saveAddress(null, p);
            case U + "favour/goods/list": return s.favorList(p);
            case U + "favour/goods/delete": return s.deleteFavors(p);
            case U + "favour/goods/add": return s.addFavor(p);
            case U + "shoppingCart/add": return s.addCart(p);
            case U + "shoppingCart/list": return s.cartList(p);
            case U + "shoppingCart/calculate": return s.calculateCart(p);
            case U + "shoppingCart/delete": return s.deleteCart(p);
            case U + "shoppingCart/settlement": return s.settleCart(p);
            case U + "shoppingCart/directBuy": return s.directBuy(p);
            case U + "shoppingCart/submitOrder": return s.submitOrder(p);
            case "/mall-upload/common/base64Upload": return s.base64Upload(p);
            case "/mall-api/api/home/data": return s.homeData(p);
            case "/mall-api/api/home/recommend": return s.recommend(p);
            case "/mall-api/api/home/findWant": return s.homeFindWant(p);
            case "/mall-api/api/home/theme": return s.themePage(p);
            case "/mall-api/api/home/getBannerByType": return s.bannerByType(p);
            case "/mall-api/api/mall/themeList": return s.themeList(p);
            case "/mall-api/api/mall/themeByCategory": return s.themeByCategory(p);
            case "/mall-api/api/mall/goodsList": return s.mallGoods(p);
            case "/mall-api/api/findWant/want": return s.wantList(p);
            case "/mall-api/api/findWant/sale": return s.saleList(p);
            case "/mall-api/api/findWant/myWant": return s.myWantList(p);
            case "/mall-api/api/findWant/saveMyWant": return s.saveMyWant(p);
            case "/mall-api/api/findWant/deleteMyWant": return s.deleteMyWant(p);
            case "/mall-api/api/findWant/saveGoodsWant": return s.saveGoodsWant(p);
            case "/mall-api/api/findWant/deleteGoodsWant": return s.deleteGoodsWant(p);
            case "/mall-api/api/goods/search/hotWords": return s.hotWords(p);
            case "/mall-api/api/goods/search/category": return s.categories(p);
            case "/mall-api/api/goods/search/brand": return s.brands(p);
            case "/mall-api/api/goods/search": return s.search(p);
            case "/mall-api/api/goods/goodsInfo": return s.goodsInfo(p);
            case "/mall-api/api/goods/goodsInfoPhoto": return s.goodsPhotos(p);
            case "/mall-api/api/goods/goodsInfoComment": return s.goodsComments(p);
            case "/mall-api/api/goods/findSpec": return s.findSpec(p);
            case "/mall-api/api/goods/guess": return s.guess(p);
            case "/mall-api/api/goods/saveComment": return s.saveComment(p);
            case "/mall-api/api/system/feedback/save": return s.feedback(p);
            case "/mall-api/api/system/version/getVersion": return s.version(p);
            case "/mall-api/api/history/allHistory": return s.history(p);
            case "/mall-api/api/history/deleteHistory": return s.deleteHistory(p);
            case "/mall-api/api/order/calculate": return s.calculateOrder(p);
            case "/mall-api/api/order/submitOrder": return s.submitOrder(p);
            case "/mall-api/api/order/allOrder": return s.orderList(p);
            case "/mall-api/api/order/deleteOrder": return s.deleteOrder(p);
            case "/mall-api/api/order/cancelOrder": return s.cancelOrder(p);
            case "/mall-api/api/order/orderInfo": return s.orderLogistics(p);
            case "/mall-api/api/order/confirmReceipt": return s.confirmReceipt(p);
            case "/mall-api/api/refund/add": return s.addRefund(p);
            case "/mall-api/api/refund/refundList": return s.refundInfo(p);
            case "/mall-api/api/refund/cancel": return s.cancelRefund(p);
            case "/mall-api/api/refund/logistics": return s.refundLogistics(p);
            case "/mall-api/api/refund/update": return s.updateRefund(p);
            case "/mall-api/api/agent/authentication": return s.authenticateAgent(p);
            case "/mall-api/api/agent/findAgentById": return s.agentById(p);
            case "/mall-api/api/agent/cash": return s.withdrawCash(p);
            case "/mall-api/api/agent/findSales": return s.salesRank(p);
            case "/mall-api/api/agent/findCustomer": return s.customerRank(p);
            case "/mall-api/api/agent/findAgent": return s.agentIncome(p);
            case WEIXIN: return s.weixinAccessToken(p);
            default:
                break;
        }
        // the remaining id-ended paths, after the fixed ones of the same prefix
        if (path.startsWith(U + "address/")) return s.saveAddress(tail(path), p);
        if (path.startsWith(U + "favour/goods/")) return s.removeFavor(tail(path), p);
        return Store.NO_ROUTE;
    }

    private static String tail(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(k, v);
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // a malformed pair is left out
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** A small PNG whose colour follows the image's name, so pictures differ on screen. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, ((x / 8 + y / 8) % 2 == 0 ? c : c.darker()).getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
