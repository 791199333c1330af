/*
 * Builds the form maps that ApiRequest posts, one static method per call. Most pass their
 * arguments through of(), which turns every value into its text and keeps nulls, values that
 * ApiRequest's getParams leaves out. A few differ: checkPayPassword adds the current user's token
 * and id from GeekApplication, the orderInfo overloads of calculate and submitOrder extend the map
 * of their shorter form, and builders taking lists reduce the objects to ids through join. Every
 * builder returns a new HashMap, so a caller may add or remove keys without touching other calls.
 */
package com.pelvivel.geekmall.net;

import android.content.Context;

import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.bean.Cart;
import com.pelvivel.geekmall.bean.FavorProduct;
import com.pelvivel.geekmall.bean.FootPrintProduct;
import com.pelvivel.geekmall.bean.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One builder per MallApi call. Each key is the name of the builder's parameter, named after
 * MallApi's; lists travel as comma-joined strings.
 */
public class RequestParams {

    /**
     * Private, so the class is used only through its static builders.
     */
    private RequestParams() {
    }

    /** The form of key, value pairs; a value is sent as its text, a null one as null. */
    private static Map<String, String> of(Object... keysAndValues) {
        // A fresh map per call; with a duplicate key the later pair wins, since HashMap.put
        // replaces the value.
        Map<String, String> params = new HashMap<String, String>();
        // Steps by two: index i is a key and i + 1 its value. An odd count of arguments throws
        // ArrayIndexOutOfBoundsException on the last key, and a key that is not a String throws
        // ClassCastException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            // Numbers arrive autoboxed and become decimal text, e.g. of("pageSize", 20, "keyword",
            // null) gives {pageSize="20", keyword=null}; the null is kept here and ApiRequest
            // omits it.
            params.put((String) keysAndValues[i], value == null ? null : String.valueOf(value));
        }
        return params;
    }

    public static Map<String, String> login(Context context, String mblNo, String passWd, String imei) {
        // The values go as given, untrimmed; a null imei stays null in the map, and ApiRequest
        // omits such values.
        return of("mblNo", mblNo, "passWd", passWd, "imei", imei);
    }

    public static Map<String, String> autoLogin(Context context, String token) {
        // Only the saved token travels; no user id is added.
        return of("token", token);
    }

    public static Map<String, String> forgetPassword(Context context, String mblNo, String imsiNo, String passWd) {
        return of("mblNo", mblNo, "imsiNo", imsiNo, "passWd", passWd);
    }

    public static Map<String, String> changePassword(Context context, String userId, String oldPass, String newPass, String rePass) {
        // The three passwords go side by side; nothing here checks that newPass equals rePass, so
        // any such check lies with the server or the caller.
        return of("userId", userId, "oldPass", oldPass, "newPass", newPass, "rePass", rePass);
    }

    public static Map<String, String> installPayPassword(Context context, String type, String imsi, String id, String rePass, String newPass) {
        // Unlike checkPayPassword, nothing from the current user is added; the id is whatever the
        // caller passes.
        return of("type", type, "imsi", imsi, "id", id, "rePass", rePass, "newPass", newPass);
    }

    /** The password checked is the logged-in user's, so that user's token and id travel too. */
    public static Map<String, String> checkPayPassword(Context context, String type, String rePass) {
        // Built by hand rather than through of(), so the user fields can be added only when a user
        // exists.
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("rePass", rePass);
        // With no current user the map holds only type and rePass, and the call goes without token
        // or userId.
        User user = GeekApplication.getCurrentUser();
        if (user != null) {
            params.put("token", user.getToken());
            // String.valueOf turns the id into its text, e.g. 42 becomes "42"; a null token stays
            // in the map and ApiRequest omits it.
            params.put("userId", String.valueOf(user.getId()));
        }
        return params;
    }

    public static Map<String, String> binding(Context context, String type, String userId, String userName, String headUrl, int flag, String openId, String unionId, int status) {
        // flag and status are ints and go as decimal text like the other numbers; an openId or
        // unionId left null is not sent.
        return of("type", type, "userId", userId, "userName", userName, "headUrl", headUrl, "flag", flag,
                "openId", openId, "unionId", unionId, "status", status);
    }

    public static Map<String, String> homeData(Context context, String imsiNo, String mblNo, int appType) {
        return of("imsiNo", imsiNo, "mblNo", mblNo, "appType", appType);
    }

    public static Map<String, String> userPage(Context context, String userId, String token, int pageNumber, int pageSize) {
        // Paging pairs here and in the other list builders go as decimal text, e.g. 1 and 20
        // become "1" and "20"; the order of pageNumber and pageSize among the parameters differs
        // between builders, so pass them by position with care.
        return of("userId", userId, "token", token, "pageNumber", pageNumber, "pageSize", pageSize);
    }

    public static Map<String, String> bindStatus(Context context, String userId, String token) {
        return of("userId", userId, "token", token);
    }

    public static Map<String, String> updateUser(Context context, String userId, String token, String name, int sexy) {
        // sexy is an int sent as its text; a null name is omitted rather than sent empty.
        return of("userId", userId, "token", token, "name", name, "sexy", sexy);
    }

    public static Map<String, String> base64Upload(Context context, List<String> photos, String token) {
        // The photos become one comma-separated value, e.g. [a, b] gives "a,b"; a null or empty
        // list gives an empty string, which, unlike a null, ApiRequest would still send.
        return of("photos", join(photos), "token", token);
    }

    public static Map<String, String> userAddress(Context context, String token, String userId) {
        return of("token", token, "userId", userId);
    }

    public static Map<String, String> saveAddress(Context context, String token, String userId, String name, String mobile, String province, String city, String area, String address, int isDefault) {
        // isDefault is an int sent as its text; the other address fields go as given, and any left
        // null is omitted.
        return of("token", token, "userId", userId, "name", name, "mobile", mobile, "province", province,
                "city", city, "area", area, "address", address, "isDefault", isDefault);
    }

    /**
     * Only token and userId travel; no address id is part of this form.
     */
    public static Map<String, String> deleteAddress(Context context, String token, String userId) {
        return of("token", token, "userId", userId);
    }

    public static Map<String, String> favorList(Context context, String token, String userId, int pageSize, int pageNumber) {
        return of("token", token, "userId", userId, "pageSize", pageSize, "pageNumber", pageNumber);
    }

    public static Map<String, String> userToken(Context context, String token, String userId) {
        return of("token", token, "userId", userId);
    }

    public static Map<String, String> deleteFavorProducts(Context context, String token, String userId, List<FavorProduct> favourGoods) {
        // The list is reduced to the goods ids of its favourites, joined with commas.
        return of("token", token, "userId", userId, "favourGoods", joinFavorProducts(favourGoods));
    }

    public static Map<String, String> deleteFavorGoods(Context context, String token, String userId, String goodsId) {
        // Takes one goodsId as given, where deleteFavorProducts joins many ids into favourGoods.
        return of("token", token, "userId", userId, "goodsId", goodsId);
    }

    /** For addFavorGoods, saveWantGoods and deleteWantGoods. */
    public static Map<String, String> userGoods(Context context, String token, String userId, String goodsId) {
        return of("token", token, "userId", userId, "goodsId", goodsId);
    }

    public static Map<String, String> themeList(Context context, int categoryId) {
        // categoryId is an int sent as its text, e.g. 3 becomes "3"; no token or user travels.
        return of("categoryId", categoryId);
    }

    public static Map<String, String> themeByCategory(Context context, String token, String userId, int themeId, int categoryId) {
        return of("token", token, "userId", userId, "themeId", themeId, "categoryId", categoryId);
    }

    public static Map<String, String> hotWords(Context context, int categoryId) {
        return of("categoryId", categoryId);
    }

    public static Map<String, String> search(Context context, int pageSize, int pageNumber, String keyword, String order, String classId, String brandId) {
        // keyword, order, classId and brandId are optional in effect: any left null is omitted, so
        // the form carries only the filters the caller set.
        return of("pageSize", pageSize, "pageNumber", pageNumber, "keyword", keyword, "order", order,
                "classId", classId, "brandId", brandId);
    }

    public static Map<String, String> feedback(Context context, String token, String memberId, String content) {
        // The user goes under memberId here, not userId.
        return of("token", token, "memberId", memberId, "content", content);
    }

    public static Map<String, String> history(Context context, String token, String userId, int pageSize, int pageNumber) {
        return of("token", token, "userId", userId, "pageSize", pageSize, "pageNumber", pageNumber);
    }

    public static Map<String, String> deleteHistory(Context context, List<FootPrintProduct> ids, String token, String userId) {
        // ids is the first parameter here, unlike most builders; the footprints are reduced to
        // their own ids and joined with commas.
        return of("ids", joinFootPrintProducts(ids), "token", token, "userId", userId);
    }

    public static Map<String, String> goodsInfo(Context context, String token, String userId, String goodsId) {
        return of("token", token, "userId", userId, "goodsId", goodsId);
    }

    public static Map<String, String> addCart(Context context, String token, String userId, String goodsId, String goodsItemId, String count) {
        // count is taken as a String and sent as given, e.g. "2".
        return of("token", token, "userId", userId, "goodsId", goodsId, "goodsItemId", goodsItemId,
                "count", count);
    }

    public static Map<String, String> calculate(Context context, String token, String userId) {
        return of("token", token, "userId", userId);
    }

    /** The order request (addresses, pay type, postage, coin and balance choices) as JSON. */
    public static Map<String, String> calculate(Context context, String token, String userId, String orderInfo) {
        // Reuses the two-key form; of() returns a mutable HashMap, so the put below works, and a
        // null orderInfo is omitted by ApiRequest.
        Map<String, String> params = calculate(context, token, userId);
        params.put("orderInfo", orderInfo);
        return params;
    }

    public static Map<String, String> deleteCart(Context context, String token, String userId, List<Cart> carts) {
        // Cart rows are reduced to their shop-cart ids and joined, e.g. ids 5 and 9 give
        // carts="5,9".
        return of("token", token, "userId", userId, "carts", joinCarts(carts));
    }

    public static Map<String, String> settlement(Context context, String token, String userId, List<Cart> carts) {
        // Same form as deleteCart: the chosen rows travel as carts, their joined shop-cart ids.
        return of("token", token, "userId", userId, "carts", joinCarts(carts));
    }

    public static Map<String, String> updateCart(Context context, String token, String userId, String goodsId, String goodsNumber) {
        return of("token", token, "userId", userId, "goodsId", goodsId, "goodsNumber", goodsNumber);
    }

    public static Map<String, String> allOrder(Context context, String token, String userId, int orderType, int pageSize, int pageNumber) {
        return of("token", token, "userId", userId, "orderType", orderType, "pageSize", pageSize,
                "pageNumber", pageNumber);
    }

    public static Map<String, String> saveComment(Context context, String token) {
        // Only the token is sent; no comment content is part of this map.
        return of("token", token);
    }

    public static Map<String, String> mallGoods(Context context, String token, String userId, int categoryId, int pageNumber, int sortType, int pageSize) {
        // sortType and categoryId go as text; pageNumber comes before sortType and pageSize in the
        // parameters.
        return of("token", token, "userId", userId, "categoryId", categoryId, "pageNumber", pageNumber,
                "sortType", sortType, "pageSize", pageSize);
    }

    public static Map<String, String> agentRank(Context context, String userId, String token, String months, int pageNumber, int pageSize) {
        return of("userId", userId, "token", token, "months", months, "pageNumber", pageNumber,
                "pageSize", pageSize);
    }

    public static Map<String, String> agentIncome(Context context, String userId, String token, String months, String agentId, int pageNumber, int pageSize) {
        return of("userId", userId, "token", token, "months", months, "agentId", agentId,
                "pageNumber", pageNumber, "pageSize", pageSize);
    }

    public static Map<String, String> goodsPhoto(Context context, String token, String userId, String goodsId) {
        return of("token", token, "userId", userId, "goodsId", goodsId);
    }

    public static Map<String, String> goodsComment(Context context, String token, String userId, String goodsId, int pageSize, int pageNumber) {
        return of("token", token, "userId", userId, "goodsId", goodsId, "pageSize", pageSize,
                "pageNumber", pageNumber);
    }

    public static Map<String, String> deleteOrder(Context context, String token, String fid, String orderId) {
        // The user goes under fid here, beside the orderId.
        return of("token", token, "fid", fid, "orderId", orderId);
    }

    public static Map<String, String> cancelOrder(Context context, String token, String fid, String orderId) {
        return of("token", token, "fid", fid, "orderId", orderId);
    }

    public static Map<String, String> findSpec(Context context, String memberId, String token, String goodId, String aId, String bId) {
        // Uses memberId and goodId as key names, as given; an aId or bId left null is not sent.
        return of("memberId", memberId, "token", token, "goodId", goodId, "aId", aId, "bId", bId);
    }

    public static Map<String, String> directBuy(Context context, String token, String userId, String goodsId, String goodsItemId, String count) {
        // Same keys and value types as addCart.
        return of("token", token, "userId", userId, "goodsId", goodsId, "goodsItemId", goodsItemId,
                "count", count);
    }

    public static Map<String, String> submitOrder(Context context, String token, String userId, String addressId) {
        return of("token", token, "userId", userId, "addressId", addressId);
    }

    public static Map<String, String> submitOrder(Context context, String token, String userId, String addressId, String orderInfo) {
        // Builds the three-key form first and then adds orderInfo, the same way the calculate
        // overload does.
        Map<String, String> params = submitOrder(context, token, userId, addressId);
        params.put("orderInfo", orderInfo);
        return params;
    }

    public static Map<String, String> version(Context context, String type) {
        // Only the type travels; no user data is sent.
        return of("type", type);
    }

    public static Map<String, String> guess(Context context, String userId, String token) {
        return of("userId", userId, "token", token);
    }

    public static Map<String, String> orderInfo(Context context, String token) {
        return of("token", token);
    }

    public static Map<String, String> recharge(Context context, String token, int types, int total_fees, int methods) {
        // types, total_fees and methods are ints sent as decimal text, e.g. a total_fees of 100
        // becomes "100"; the key total_fees keeps its underscore.
        return of("token", token, "types", types, "total_fees", total_fees, "methods", methods);
    }

    public static Map<String, String> addRefund(Context context, String token, String userId, String orderId, int goodsId, int count, String reason, String remark) {
        // goodsId and count are ints here, unlike addCart's strings; reason and remark go as given
        // and are omitted when null.
        return of("token", token, "userId", userId, "orderId", orderId, "goodsId", goodsId, "count", count,
                "reason", reason, "remark", remark);
    }

    public static Map<String, String> saveMyWant(Context context, String token, String userId, String imgs) {
        // imgs is sent as one string as given; it is not joined here like base64Upload's list.
        return of("token", token, "userId", userId, "imgs", imgs);
    }

    public static Map<String, String> authentication(Context context, String token, String userId, String realName, String idCard) {
        // realName and idCard go as given, with no check of their form here.
        return of("token", token, "userId", userId, "realName", realName, "idCard", idCard);
    }

    public static Map<String, String> agentById(Context context, String userId) {
        return of("userId", userId);
    }

    public static Map<String, String> refundList(Context context, String userId) {
        return of("userId", userId);
    }

    public static Map<String, String> cancelRefund(Context context, String fid) {
        // Only fid is sent, with no token.
        return of("fid", fid);
    }

    public static Map<String, String> refundLogistics(Context context, String token, String fid, String refundId, String remark) {
        // refundId is a String here, while updateRefund takes it as an int; both end up as text.
        return of("token", token, "fid", fid, "refundId", refundId, "remark", remark);
    }

    public static Map<String, String> updateRefund(Context context, String token, String fid, int refundId, int states, String reason, String remark) {
        // refundId and states are ints sent as decimal text.
        return of("token", token, "fid", fid, "refundId", refundId, "states", states, "reason", reason,
                "remark", remark);
    }

    public static Map<String, String> confirmReceipt(Context context, String fid) {
        return of("fid", fid);
    }

    public static Map<String, String> cash(Context context, String token, String userId) {
        return of("token", token, "userId", userId);
    }

    public static Map<String, String> agentSidebar(Context context, String token) {
        return of("token", token);
    }

    public static Map<String, String> bannerByType(Context context, String myType, String type) {
        // Two strings only, myType and type, and no token.
        return of("myType", myType, "type", type);
    }

    public static Map<String, String> deleteMyWant(Context context, String token, String userId) {
        return of("token", token, "userId", userId);
    }
    /**
     * Puts a comma between elements and none at the ends, e.g. [3, 7, 9] gives "3,7,9" and a
     * single element gives just itself; a null or empty list gives an empty string.
     */
    private static String join(List<String> values) {
        StringBuilder joined = new StringBuilder();
        if (values != null) {
            for (String value : values) {
                if (joined.length() > 0) joined.append(',');
                joined.append(value);
            }
        }
        return joined.toString();
    }

    /** Favourites are deleted by their goods ids. */
    private static String joinFavorProducts(List<FavorProduct> products) {
        List<String> ids = new ArrayList<String>();
        // String.valueOf accepts the goods id whatever its type, e.g. 17 becomes "17".
        if (products != null) for (FavorProduct product : products) ids.add(String.valueOf(product.getGoodsId()));
        return join(ids);
    }

    /** Footprints are deleted by their own ids. */
    private static String joinFootPrintProducts(List<FootPrintProduct> products) {
        List<String> ids = new ArrayList<String>();
        if (products != null) for (FootPrintProduct product : products) ids.add(String.valueOf(product.getId()));
        return join(ids);
    }

    /** Cart rows travel as their shop-cart ids. */
    private static String joinCarts(List<Cart> carts) {
        List<String> ids = new ArrayList<String>();
        if (carts != null) for (Cart cart : carts) ids.add(String.valueOf(cart.getShopCartId()));
        return join(ids);
    }
}
