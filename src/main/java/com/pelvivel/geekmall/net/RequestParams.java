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

    private RequestParams() {
    }

    public static Map<String, String> login(Context context, String mblNo, String passWd, String imei) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mblNo", mblNo);
        params.put("passWd", passWd);
        params.put("imei", imei);
        return params;
    }

    public static Map<String, String> autoLogin(Context context, String token) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        return params;
    }

    public static Map<String, String> forgetPassword(Context context, String mblNo, String imsiNo, String passWd) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mblNo", mblNo);
        params.put("imsiNo", imsiNo);
        params.put("passWd", passWd);
        return params;
    }

    public static Map<String, String> changePassword(Context context, String userId, String oldPass, String newPass, String rePass) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("oldPass", oldPass);
        params.put("newPass", newPass);
        params.put("rePass", rePass);
        return params;
    }

    public static Map<String, String> installPayPassword(Context context, String type, String imsi, String id, String rePass, String newPass) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("imsi", imsi);
        params.put("id", id);
        params.put("rePass", rePass);
        params.put("newPass", newPass);
        return params;
    }

    /** The password checked is the logged-in user's, so that user's token and id travel too. */
    public static Map<String, String> checkPayPassword(Context context, String type, String rePass) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("rePass", rePass);
        User user = GeekApplication.getCurrentUser();
        if (user != null) {
            params.put("token", user.getToken());
            params.put("userId", String.valueOf(user.getId()));
        }
        return params;
    }

    public static Map<String, String> binding(Context context, String type, String userId, String userName, String headUrl, int flag, String openId, String unionId, int status) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("userId", userId);
        params.put("userName", userName);
        params.put("headUrl", headUrl);
        params.put("flag", String.valueOf(flag));
        params.put("openId", openId);
        params.put("unionId", unionId);
        params.put("status", String.valueOf(status));
        return params;
    }

    public static Map<String, String> homeData(Context context, String imsiNo, String mblNo, int appType) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("imsiNo", imsiNo);
        params.put("mblNo", mblNo);
        params.put("appType", String.valueOf(appType));
        return params;
    }

    public static Map<String, String> userPage(Context context, String userId, String token, int pageNumber, int pageSize) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("pageNumber", String.valueOf(pageNumber));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    public static Map<String, String> bindStatus(Context context, String userId, String token) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> updateUser(Context context, String userId, String token, String name, int sexy) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("name", name);
        params.put("sexy", String.valueOf(sexy));
        return params;
    }

    public static Map<String, String> base64Upload(Context context, List<String> photos, String token) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("photos", join(photos));
        params.put("token", token);
        return params;
    }

    public static Map<String, String> userAddress(Context context, String token, String userId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userId", userId);
        return params;
    }

    public static Map<String, String> saveAddress(Context context, String token, String userId, String name, String mobile, String province, String city, String area, String address, int isDefault) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userId", userId);
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("address", address);
        params.put("isDefault", String.valueOf(isDefault));
        return params;
    }

    public static Map<String, String> deleteAddress(Context context, String token, String userId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userId", userId);
        return params;
    }

    public static Map<String, String> favorList(Context context, String token, String userId, int pageSize, int pageNumber) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userId", userId);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNumber", String.valueOf(pageNumber));
        return params;
    }

    public static Map<String, String> userToken(Context context, String token, String userId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userId", userId);
        return params;
    }

    public static Map<String, String> deleteFavorProducts(Context context, String token, String userId, List<FavorProduct> favourGoods) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userId", userId);
        params.put("favourGoods", joinFavorProducts(favourGoods));
        return params;
    }

    public static Map<String, String> deleteFavorGoods(Context context, String token, String userId, String goodsId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userId", userId);
        params.put("goodsId", goodsId);
        return params;
    }

    /** For addFavorGoods, saveWantGoods and deleteWantGoods. */
    public static Map<String, String> userGoods(Context context, String token, String userId, String goodsId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userId", userId);
        params.put("goodsId", goodsId);
        return params;
    }

    public static Map<String, String> themeList(Context context, int categoryId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("categoryId", String.valueOf(categoryId));
        return params;
    }

    public static Map<String, String> themeByCategory(Context context, String token, String userId, int themeId, int categoryId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userId", userId);
        params.put("themeId", String.valueOf(themeId));
        params.put("categoryId", String.valueOf(categoryId));
        return params;
    }

    public static Map<String, String> hotWords(Context context, int categoryId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("categoryId", String.valueOf(categoryId));
        return params;
    }

    public static Map<String, String> search(Context context, int pageSize, int pageNumber, String keyword, String order, String classId, String brandId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNumber", String.valueOf(pageNumber));
        params.put("keyword", keyword);
        params.put("order", order);
        params.put("classId", classId);
        params.put("brandId", brandId);
        return params;
    }

    public static Map<String, String> feedback(Context context, String token, String memberId, String content) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("memberId", memberId);
        params.put("content", content);
        return params;
    }

    public static Map<String, String> history(Context context, String token, String userId, int pageSize, int pageNumber) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userId", userId);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNumber", String.valueOf(pageNumber));
        return params;
    }

    public static Map<String, String> deleteHistory(Context context, List<FootPrintProduct> ids, String token, String userId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ids", joinFootPrintProducts(ids));
        params.put("token", token);
        params.put("userId", userId);
        return params;
    }

    public static Map<String, String> goodsInfo(Context context, String token, String userId, String goodsId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userId", userId);
        params.put("goodsId", goodsId);
        return params;
    }

    public static Map<String, String> addCart(Context context, String token, String userId, String goodsId, String goodsItemId, String count) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userId", userId);
        params.put("goodsId", goodsId);
        params.put("goodsItemId", goodsItemId);
        params.put("count", count);
        return params;
    }

    public static Map<String, String> calculate(Context context, String token, String userId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userId", userId);
        return params;
    }

    /** The order request (addresses, pay type, postage, coin and balance choices) as JSON. */
    public static Map<String, String> calculate(Context context, String token, String userId, String orderInfo) {
        Map<String, String> params = calculate(context, token, userId);
        params.put("orderInfo", orderInfo);
        return params;
    }

    public static Map<String, String> deleteCart(Context context, String token, String userId, List<Cart> carts) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userId", userId);
        params.put("carts", joinCarts(carts));
        return params;
    }

    public static Map<String, String> settlement(Context context, String token, String userId, List<Cart> carts) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userId", userId);
        params.put("carts", joinCarts(carts));
        return params;
    }

    public static Map<String, String> updateCart(Context context, String token, String userId, String goodsId, String goodsNumber) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userId", userId);
        params.put("goodsId", goodsId);
        params.put("goodsNumber", goodsNumber);
        return params;
    }

    public static Map<String, String> allOrder(Context context, String token, String userId, int orderType, int pageSize, int pageNumber) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userId", userId);
        params.put("orderType", String.valueOf(orderType));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNumber", String.valueOf(pageNumber));
        return params;
    }

    public static Map<String, String> saveComment(Context context, String token) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        return params;
    }

    public static Map<String, String> mallGoods(Context context, String token, String userId, int categoryId, int pageNumber, int sortType, int pageSize) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userId", userId);
        params.put("categoryId", String.valueOf(categoryId));
        params.put("pageNumber", String.valueOf(pageNumber));
        params.put("sortType", String.valueOf(sortType));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    public static Map<String, String> agentRank(Context context, String userId, String token, String months, int pageNumber, int pageSize) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("months", months);
        params.put("pageNumber", String.valueOf(pageNumber));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    public static Map<String, String> agentIncome(Context context, String userId, String token, String months, String agentId, int pageNumber, int pageSize) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("months", months);
        params.put("agentId", agentId);
        params.put("pageNumber", String.valueOf(pageNumber));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    public static Map<String, String> goodsPhoto(Context context, String token, String userId, String goodsId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userId", userId);
        params.put("goodsId", goodsId);
        return params;
    }

    public static Map<String, String> goodsComment(Context context, String token, String userId, String goodsId, int pageSize, int pageNumber) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userId", userId);
        params.put("goodsId", goodsId);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNumber", String.valueOf(pageNumber));
        return params;
    }

    public static Map<String, String> deleteOrder(Context context, String token, String fid, String orderId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("fid", fid);
        params.put("orderId", orderId);
        return params;
    }

    public static Map<String, String> cancelOrder(Context context, String token, String fid, String orderId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("fid", fid);
        params.put("orderId", orderId);
        return params;
    }

    public static Map<String, String> findSpec(Context context, String memberId, String token, String goodId, String aId, String bId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId);
        params.put("token", token);
        params.put("goodId", goodId);
        params.put("aId", aId);
        params.put("bId", bId);
        return params;
    }

    public static Map<String, String> directBuy(Context context, String token, String userId, String goodsId, String goodsItemId, String count) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userId", userId);
        params.put("goodsId", goodsId);
        params.put("goodsItemId", goodsItemId);
        params.put("count", count);
        return params;
    }

    public static Map<String, String> submitOrder(Context context, String token, String userId, String addressId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userId", userId);
        params.put("addressId", addressId);
        return params;
    }

    public static Map<String, String> submitOrder(Context context, String token, String userId, String addressId, String orderInfo) {
        Map<String, String> params = submitOrder(context, token, userId, addressId);
        params.put("orderInfo", orderInfo);
        return params;
    }

    public static Map<String, String> version(Context context, String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        return params;
    }

    public static Map<String, String> guess(Context context, String userId, String token) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> orderInfo(Context context, String token) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        return params;
    }

    public static Map<String, String> recharge(Context context, String token, int types, int total_fees, int methods) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("types", String.valueOf(types));
        params.put("total_fees", String.valueOf(total_fees));
        params.put("methods", String.valueOf(methods));
        return params;
    }

    public static Map<String, String> addRefund(Context context, String token, String userId, String orderId, int goodsId, int count, String reason, String remark) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userId", userId);
        params.put("orderId", orderId);
        params.put("goodsId", String.valueOf(goodsId));
        params.put("count", String.valueOf(count));
        params.put("reason", reason);
        params.put("remark", remark);
        return params;
    }

    public static Map<String, String> saveMyWant(Context context, String token, String userId, String imgs) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userId", userId);
        params.put("imgs", imgs);
        return params;
    }

    public static Map<String, String> authentication(Context context, String token, String userId, String realName, String idCard) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userId", userId);
        params.put("realName", realName);
        params.put("idCard", idCard);
        return params;
    }

    public static Map<String, String> agentById(Context context, String userId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        return params;
    }

    public static Map<String, String> refundList(Context context, String userId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        return params;
    }

    public static Map<String, String> cancelRefund(Context context, String fid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fid", fid);
        return params;
    }

    public static Map<String, String> refundLogistics(Context context, String token, String fid, String refundId, String remark) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("fid", fid);
        params.put("refundId", refundId);
        params.put("remark", remark);
        return params;
    }

    public static Map<String, String> updateRefund(Context context, String token, String fid, int refundId, int states, String reason, String remark) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("fid", fid);
        params.put("refundId", String.valueOf(refundId));
        params.put("states", String.valueOf(states));
        params.put("reason", reason);
        params.put("remark", remark);
        return params;
    }

    public static Map<String, String> confirmReceipt(Context context, String fid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fid", fid);
        return params;
    }

    public static Map<String, String> cash(Context context, String token, String userId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userId", userId);
        return params;
    }

    public static Map<String, String> agentSidebar(Context context, String token) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        return params;
    }

    public static Map<String, String> bannerByType(Context context, String myType, String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("myType", myType);
        params.put("type", type);
        return params;
    }

    public static Map<String, String> deleteMyWant(Context context, String token, String userId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userId", userId);
        return params;
    }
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
