/*
 * Client-side gateway to the mall's HTTP API, built on Volley. Each endpoint method builds one
 * ApiRequest and hands it to sendRequest, so results reach the caller later through a success
 * listener and the caller's error listener, never as a return value. Almost every call is a POST
 * to a path under SERVER. Its body comes from a RequestParams factory method, the response class
 * is chosen per endpoint, and the success listener is built from this MallApi and the caller's
 * Callback. The one GET goes to a caller-supplied access-token URL. Besides SERVER, the only state
 * this class touches is agent sidebar figures, written to PrefsManager by saveAgentSidebar and
 * read back by loadAgentSidebar.
 */
package com.pelvivel.geekmall.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.pelvivel.geekmall.bean.AgentSidebar;
import com.pelvivel.geekmall.bean.Cart;
import com.pelvivel.geekmall.bean.FavorProduct;
import com.pelvivel.geekmall.bean.FootPrintProduct;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.bean.WeXinResponse;
import com.pelvivel.geekmall.crypto.Md5Utils;
import com.pelvivel.geekmall.crypto.PrefsManager;
import com.pelvivel.geekmall.model.AddressData;
import com.pelvivel.geekmall.model.AddressListData;
import com.pelvivel.geekmall.model.AgentInfoData;
import com.pelvivel.geekmall.model.AgentRankData;
import com.pelvivel.geekmall.model.AgentSideBarData;
import com.pelvivel.geekmall.model.AlipayResponseData;
import com.pelvivel.geekmall.model.BannerTheme;
import com.pelvivel.geekmall.model.BindStatusData;
import com.pelvivel.geekmall.model.BrandData;
import com.pelvivel.geekmall.model.BuyData;
import com.pelvivel.geekmall.model.CartData;
import com.pelvivel.geekmall.model.CartSpecData;
import com.pelvivel.geekmall.model.CategoryPageData;
import com.pelvivel.geekmall.model.CommentPageData;
import com.pelvivel.geekmall.model.CommonData;
import com.pelvivel.geekmall.model.FavorsData;
import com.pelvivel.geekmall.model.FootPrintPageData;
import com.pelvivel.geekmall.model.HomeData;
import com.pelvivel.geekmall.model.IncomePageData;
import com.pelvivel.geekmall.model.LogisticsData;
import com.pelvivel.geekmall.model.OrderData;
import com.pelvivel.geekmall.model.PageData;
import com.pelvivel.geekmall.model.PhotoData;
import com.pelvivel.geekmall.model.PhotoPathData;
import com.pelvivel.geekmall.model.ProductInfoData;
import com.pelvivel.geekmall.model.ProductPageData;
import com.pelvivel.geekmall.model.ReFundData;
import com.pelvivel.geekmall.model.StoresData;
import com.pelvivel.geekmall.model.UpdateData;
import com.pelvivel.geekmall.model.UserData;
import com.pelvivel.geekmall.model.WXResultData;
import com.pelvivel.geekmall.model.WordsData;
import com.pelvivel.geekmall.net.ApiRequest;
import com.pelvivel.geekmall.net.RequestParams;
import com.pelvivel.geekmall.net.RequestSender;

import java.util.List;

public class MallApi {

    /**
     * Base URL prefixed to every endpoint except the access-token GET. It is read from the
     * mall.server system property once, when the class is initialised, and the built-in default is
     * used when that property is unset. Setting the property later has no effect on requests.
     */
    private static final String SERVER = System.getProperty("mall.server", "https://www.mall.example");

    /**
     * Holds the single instance created by getInstance and stays null until the first call.
     */
    private static MallApi sMallApi = null;

    /**
     * Private, so instances come only from getInstance; it also keeps other classes from
     * subclassing MallApi.
     */
    private MallApi() {
    }

    public static MallApi getInstance() {

        // The first call creates the instance and every later call returns that same object.
        // MallApi has no instance fields, so the object carries no per-request state between
        // calls.
        if (sMallApi == null) {
            sMallApi = new MallApi();
        }
        return sMallApi;
    }

    /**
     * Every endpoint method sends its built request through here, so this is the one place to
     * change how requests are dispatched. Note that RequestSender.send takes the request first and
     * the context second, the reverse of this method's order.
     */
    protected void sendRequest(Context context, Request<?> request) {
        RequestSender.send(request, context);
    }

    /**
     * 用户登录接口
     */
    public void login(Context context, String mblNo, String passWd, String imei, Callback<UserData>
            callback, Response.ErrorListener errorListener) {

        // The phone number, password and IMEI go to RequestParams.login as given; no Md5Utils step
        // is applied in this method, unlike the password methods below. UserDataLoginListener is
        // one of three listener classes here that also receive the Context.
        ApiRequest<UserData> request = new ApiRequest<>(Request.Method.POST, SERVER +
                "/mall-api/api/user/login/auth", UserData.class, null, RequestParams.login(context,
                mblNo, passWd, imei), new UserDataLoginListener(this, context, callback),
                errorListener);
        // The request is only built above; nothing is sent until this call, and the result arrives
        // through the listener afterwards.
        sendRequest(context, request);
    }

    /**
     * 自动登录接口
     */
    public void autoLogin(Context context, String token, Callback<UserData> callback, Response
            .ErrorListener errorListener) {

        // Sends the stored token instead of credentials to the autoLogin path. Success goes to
        // UserStatusListener rather than the UserDataLoginListener used by login and bindAccount,
        // so the two login paths use different listener classes even though both parse UserData.
        ApiRequest<UserData> request = new ApiRequest<>(Request.Method.POST, SERVER +
                "/mall-api/api/user/login/autoLogin", UserData.class, null, RequestParams.autoLogin
                (context, token), new UserStatusListener(this, context, callback),
                errorListener);

        sendRequest(context, request);
    }

    /**
     * 忘记密码
     */
    public void forgetPassword(Context context, String mblNo, String imsiNo, String passWd,
                               Callback<CommonData> callback, Response.ErrorListener errorListener) {

        // mblNo is sent as given, while imsiNo and passWd are each replaced by the result of
        // Md5Utils.md5Shuffled before RequestParams.forgetPassword receives them. RequestParams
        // therefore never sees the raw IMSI or password from this method.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER +
                "/mall-api/api/user/info/forgetPwd", CommonData.class, null, RequestParams
                .forgetPassword(context, mblNo, Md5Utils.md5Shuffled(imsiNo), Md5Utils.md5Shuffled(passWd)),
                new CommonListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 修改密码
     */
    public void changePassword(Context context, String userId, String oldPass,
                               String newPass, String rePass, Callback<CommonData> callback,
                               Response.ErrorListener errorListener) {

        // All three password arguments, including the repeated new password, pass through
        // Md5Utils.md5Shuffled, while userId stays plain. This method makes no comparison between
        // newPass and rePass; both are transformed and sent as separate arguments.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER +
                "/mall-api/api/user/info/changePwd", CommonData.class, null, RequestParams
                .changePassword(context, userId, Md5Utils.md5Shuffled(oldPass),
                        Md5Utils.md5Shuffled(newPass), Md5Utils.md5Shuffled(rePass)), new
                CommonListener(this, callback), errorListener);
        sendRequest(context, request);
    }

    /**
     * 安装支付密码
     */
    public void installPayPassword(Context context, String type, String imsi, String id, String
            rePass, String newPass, Callback<CommonData> callback, Response.ErrorListener
                                           errorListener) {
        // Only rePass and newPass are transformed; type, imsi and id reach RequestParams
        // unchanged, unlike forgetPassword, where the IMSI value is transformed too. rePass is
        // passed before newPass, matching this method's own parameter order.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER +
                "/mall-api/api/user/info/installPayPwd", CommonData.class, null,
                RequestParams.installPayPassword(context, type, imsi, id, Md5Utils.md5Shuffled(rePass),
                        Md5Utils.md5Shuffled(newPass)), new CommonListener(this, callback),
                errorListener);
        sendRequest(context, request);
    }

    /**
     * 验证支付密码
     */
    public void checkPayPassword(Context context, String type, String rePass,
                                 Callback<CommonData> callback, Response.ErrorListener
                                         errorListener) {
        // Only the single password argument is transformed and type is sent unchanged. The result
        // is parsed as CommonData and handed to CommonListener, the pair most write-style
        // endpoints here share.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER +
                "/mall-api/api/user/info/checkPayPwd", CommonData.class, null,
                RequestParams.checkPayPassword(context, type, Md5Utils.md5Shuffled
                        (rePass)), new CommonListener(this, callback), errorListener);
        sendRequest(context, request);
    }


    /**
     * 绑定账号
     */
    public void bindAccount(Context context, String type, String userId, String userName, String
            headUrl, int flag, String openId, String unionId, int status, Callback<UserData>
                                    callback, Response.ErrorListener errorListener) {
        // All nine account fields, including the int flag and status, go to RequestParams.binding
        // in parameter order. Success uses UserDataLoginListener with the Context, the same
        // listener class as login, and both parse UserData.
        ApiRequest<UserData> request = new ApiRequest<>(Request.Method.POST, SERVER +
                "/mall-api/api/user/register/binding", UserData.class, null, RequestParams
                .binding(context, type, userId, userName, headUrl, flag, openId, unionId, status), new
                UserDataLoginListener(this, context, callback), errorListener);
        sendRequest(context, request);
    }


    /**
     * 首页数据接口
     */
    public void getHomeData(Context context, String imsiNo, String mblNo, int appType, Callback<HomeData> callback, Response.ErrorListener errorListener) {
        // Unlike the paged home endpoints below, this one sends imsiNo, mblNo and appType instead
        // of a user id and token.
        ApiRequest<HomeData> request = new ApiRequest<>(Request.Method.POST, SERVER +
                "/mall-api/api/home/data", HomeData.class, null, RequestParams.homeData(context, imsiNo, mblNo, appType), new HomeDataListener(this, callback), errorListener);
        sendRequest(context, request);
    }

    /**
     * 推荐宝贝
     */
    public void getRecommendProducts(Context context, String userId, String token, int pageNumber,
                                     int pageSize, Callback<ProductPageData> callback, Response
                                             .ErrorListener errorListener) {

        // The recommend, findWant and theme calls all build their body with
        // RequestParams.userPage, whose order is userId, token, pageNumber, pageSize. They differ
        // only in path, response class and listener. Here ProductListener handles the result,
        // while getWantProducts uses ProductPageListener for the same ProductPageData type.
        ApiRequest<ProductPageData> request = new ApiRequest<>(Request.Method.POST, SERVER +
                "/mall-api/api/home/recommend", ProductPageData.class, null, RequestParams.userPage
                (context, userId, token, pageNumber, pageSize), new ProductListener(this,
                callback), errorListener);
        sendRequest(context, request);
    }


    /**
     * 求购 宝贝
     */
    public void getWantProducts(Context context, String userId, String token, int pageNumber, int
            pageSize, Callback<ProductPageData> callback, Response.ErrorListener errorListener) {

        // Same body as getRecommendProducts; only the path and listener class change. A change to
        // userPage's arguments affects every paged call that reuses it.
        ApiRequest<ProductPageData> request = new ApiRequest<>(Request.Method.POST, SERVER +
                "/mall-api/api/home/findWant", ProductPageData.class, null, RequestParams.userPage
                (context, userId, token, pageNumber, pageSize), new ProductPageListener(this,
                callback), errorListener);
        sendRequest(context, request);
    }


    /**
     * 推荐专场
     */
    public void getThemePage(Context context, String userId, String token, int pageNumber,
                             int pageSize, Callback<PageData> callback, Response.ErrorListener
                                     errorListener) {

        // Parsed as the generic PageData rather than ProductPageData and handled by PageListener.
        // getThemeByCategory also returns PageData but uses PageDetailListener.
        ApiRequest<PageData> request = new ApiRequest<>(Request.Method.POST, SERVER +
                "/mall-api/api/home/theme", PageData.class, null, RequestParams.userPage(context,
                userId, token, pageNumber, pageSize), new
                PageListener(this, callback), errorListener);
        sendRequest(context, request);
    }


    /**
     * 获取绑定状态
     */
    public void getBindStatus(Context context, String userId, String token, Callback<BindStatusData>
            callback, Response.ErrorListener errorListener) {

        // Needs both userId and token, passed to RequestParams.bindStatus in that order; the
        // BindStatusData result goes through BindStatusListener.
        ApiRequest<BindStatusData> request = new ApiRequest<>(Request.Method.POST, SERVER +
                "/mall-api/api/user/info/binding/status", BindStatusData.class, null,
                RequestParams.bindStatus(context, userId, token), new BindStatusListener(this, callback),
                errorListener);

        sendRequest(context, request);
    }

    /**
     * 修改用户信息
     */
    public void updateUserInfo(Context context, String userId, String token, String name, int
            sexy, Callback<User> callback, Response.ErrorListener errorListener) {

        // The only endpoint here that parses the response as User instead of UserData.
        // UserLoginListener also gets the Context, and sexy reaches RequestParams as the raw int.
        ApiRequest<User> request = new ApiRequest<>(Request.Method.POST, SERVER +
                "/mall-api/api/user/info/update", User.class, null, RequestParams.updateUser(context,
                userId, token, name, sexy), new UserLoginListener(this, context, callback),
                errorListener);

        sendRequest(context, request);
    }



    /**
     * 上传照片
     */
    public void uploadBase64Photo(Context context, List<String> photos, String token, Callback<PhotoPathData> callback, Response.ErrorListener errorListener) {

        // Posts to the mall-upload path instead of mall-api, still under SERVER, and sends only a
        // token with no userId. The whole photos list goes to RequestParams.base64Upload, so one
        // request carries every image and its size grows with the count and length of those
        // strings.
        ApiRequest<PhotoPathData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-upload/common/base64Upload", PhotoPathData.class, null, RequestParams.base64Upload(context, photos, token), new PhotoPathListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 地址列表
     */
    public void getAddressList(Context context, String token, String userId,
                               Callback<AddressListData> callback, Response.ErrorListener errorListener) {

        // The parameter order is token, then userId, the reverse of the paged calls above.
        // RequestParams.userAddress takes them in this same order.
        ApiRequest<AddressListData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/user/address/list", AddressListData.class, null, RequestParams.userAddress(context, token, userId), new AddressListListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 获取默认的地址
     */
    public void getDefaultAddress(Context context, String token, String userId,
                               Callback<AddressData> callback, Response.ErrorListener errorListener) {

        // Same request body as getAddressList, but parsed as a single AddressData and handled by
        // AddressListener.
        ApiRequest<AddressData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/user/address/default", AddressData.class, null, RequestParams.userAddress(context, token, userId), new AddressListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 保存地址
     */
    public void saveAddress(Context context, String token, String userId, String name, String mobile, String province, String city, String area, String address, int isDefault, Callback<AddressData> callback, Response.ErrorListener errorListener) {

        // saveAddress and updateAddress build the same body with RequestParams.saveAddress. A save
        // goes to the fixed save path, while an update carries the address id in the path instead.
        ApiRequest<AddressData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/user/address/save", AddressData.class, null, RequestParams.saveAddress(context, token, userId, name, mobile, province, city, area, address, isDefault), new AddressDetailListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 更新地址
     */
    public void updateAddress(Context context, String fid, String token, String userId, String name, String mobile, String province, String city, String area, String address, int isDefault, Callback<AddressData> callback, Response.ErrorListener errorListener) {

        // The fid is appended directly after the address path with no encoding, so it must be a
        // plain path segment; by Java string concatenation a null fid becomes the text null in the
        // URL. Success goes to AddressSaveListener, a different class from the
        // AddressDetailListener used by saveAddress, though both parse AddressData.
        ApiRequest<AddressData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/user/address/" + fid, AddressData.class, null, RequestParams.saveAddress(context, token, userId, name, mobile, province, city, area, address, isDefault), new AddressSaveListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 删除地址
     */
    public void deleteAddress(Context context, String fid, String token, String userId, Callback<CommonData> callback, Response.ErrorListener errorListener) {

        // The id again travels in the path, after the delete segment, while the body built by
        // RequestParams.deleteAddress carries only token and userId.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/user/address/delete/" + fid, CommonData.class, null, RequestParams.deleteAddress(context, token, userId), new CommonListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 获取收藏的宝贝
     */
    public void getFavorGoodsList(Context context, String token, String userId, int pageSize, int pageNumber, Callback<FavorsData> callback, Response.ErrorListener errorListener) {

        // Page size is passed before page number, both here and into RequestParams.favorList,
        // which is the opposite of RequestParams.userPage's order. Swapping the two values would
        // request the wrong page without any error.
        ApiRequest<FavorsData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/user/favour/goods/list", FavorsData.class, null, RequestParams.favorList(context, token, userId, pageSize, pageNumber), new FavorsListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 根据id删除宝贝
     */
    public void removeFavorGoodById(Context context, String token, String userId, String fid, Callback<CommonData> callback, Response.ErrorListener errorListener) {
        // Removes an item by putting fid in the path and sending only token and user id from
        // RequestParams.userToken. It is handled by CommonActionListener, unlike the two
        // deleteFavorGoods overloads below.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/user/favour/goods/" + fid, CommonData.class, null, RequestParams.userToken(context, token, userId), new CommonActionListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 删除收藏宝贝
     */
    public void deleteFavorGoods(Context context, String token, String userId, List<FavorProduct> favourGoods, Callback<CommonData> callback, Response.ErrorListener errorListener) {
        // Both deleteFavorGoods overloads post to the same delete path. This one sends the whole
        // FavorProduct list through RequestParams.deleteFavorProducts and reports through
        // CommonStatusListener, so one call covers several items.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/user/favour/goods/delete", CommonData.class, null, RequestParams.deleteFavorProducts(context, token, userId, favourGoods), new CommonStatusListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 删除收藏宝贝
     */
    public void deleteFavorGoods(Context context, String token, String userId, String goodsId, Callback<CommonData> callback, Response.ErrorListener errorListener) {

        // This overload sends one goodsId via RequestParams.deleteFavorGoods and uses
        // CommonDeleteListener. Java picks the overload from the fourth argument's static type,
        // either a List of FavorProduct or a String.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/user/favour/goods/delete", CommonData.class, null, RequestParams.deleteFavorGoods(context, token, userId, goodsId), new CommonDeleteListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 收藏宝贝 (ProductInfoActivity's favourite button)
     */
    public void addFavorGoods(Context context, String token, String userId, String goodsId, Callback<CommonData> callback, Response.ErrorListener errorListener) {

        // addFavorGoods, saveWantGoods and deleteWantGoods send the identical
        // RequestParams.userGoods body and use the same CommonListener. Only the path tells the
        // three apart.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/user/favour/goods/add", CommonData.class, null, RequestParams.userGoods(context, token, userId, goodsId), new CommonListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 想要宝贝 (ProductInfoActivity's want button)
     */
    public void saveWantGoods(Context context, String token, String userId, String goodsId, Callback<CommonData> callback, Response.ErrorListener errorListener) {

        // Posts to the saveGoodsWant path with the same token, userId and goodsId body as
        // addFavorGoods.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/findWant/saveGoodsWant", CommonData.class, null, RequestParams.userGoods(context, token, userId, goodsId), new CommonListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 取消想要宝贝
     */
    public void deleteWantGoods(Context context, String token, String userId, String goodsId, Callback<CommonData> callback, Response.ErrorListener errorListener) {

        // Posts to the deleteGoodsWant path, again with the same userGoods body.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/findWant/deleteGoodsWant", CommonData.class, null, RequestParams.userGoods(context, token, userId, goodsId), new CommonListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 推荐的店铺
     */
    public void getThemeList(Context context, int categoryId, Callback<StoresData> callback, Response.ErrorListener errorListener) {

        // Takes only a categoryId and no user credentials; the StoresData result goes through
        // StoresListener.
        ApiRequest<StoresData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/mall/themeList", StoresData.class, null, RequestParams.themeList(context, categoryId), new StoresListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 根据类别查店铺
     */
    public void getThemeByCategory(Context context, String token, String userId, int themeId, int categoryId, Callback<PageData> callback, Response.ErrorListener errorListener) {

        // Sends themeId and categoryId together with the user's token and id, in the order
        // RequestParams.themeByCategory receives them.
        ApiRequest<PageData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/mall/themeByCategory", PageData.class, null, RequestParams.themeByCategory(context, token, userId, themeId, categoryId), new PageDetailListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 获取购买宝贝列表
     */
    public void getWantList(Context context, String token, String userId, int pageSize, int pageNumber, Callback<ProductPageData> callback, Response.ErrorListener errorListener) {

        // This method takes token, userId, pageSize, pageNumber, but RequestParams.userPage
        // expects userId, token, pageNumber, pageSize, so the call reorders all four. For example,
        // a caller passing pageSize 20 and pageNumber 3 still produces userPage with pageNumber 3
        // and pageSize 20.
        ApiRequest<ProductPageData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/findWant/want", ProductPageData.class, null, RequestParams.userPage(context, userId, token, pageNumber, pageSize), new ProductPageDetailListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 获取出售宝贝列表
     */
    public void getSaleProducts(Context context, String token, String userId, int pageSize, int pageNumber, Callback<ProductPageData> callback, Response.ErrorListener errorListener) {

        // Reorders its arguments into RequestParams.userPage the same way as getWantList.
        // ProductListener is the same class used by getRecommendProducts, getMallGoodsList and
        // guessLike.
        ApiRequest<ProductPageData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/findWant/sale", ProductPageData.class, null, RequestParams.userPage(context, userId, token, pageNumber, pageSize), new ProductListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 获取我的宝贝列表
     */
    public void getMyWantProducts(Context context, String token, String userId, int pageSize, int pageNumber, Callback<ProductPageData> callback, Response.ErrorListener errorListener) {

        // Again reorders token, userId and the two page values before calling userPage. Only the
        // myWant path and ProductDetailListener differ from the two methods above.
        ApiRequest<ProductPageData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/findWant/myWant", ProductPageData.class, null, RequestParams.userPage(context, userId, token, pageNumber, pageSize), new ProductDetailListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 获取热词
     */
    public void getHotWords(Context context, int categoryId, Callback<WordsData> callback, Response.ErrorListener errorListener) {

        // Needs no user credentials, only categoryId, and returns WordsData through WordsListener.
        ApiRequest<WordsData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/goods/search/hotWords", WordsData.class, null, RequestParams.hotWords(context, categoryId), new WordsListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 搜索
     */
    public void searchGoods(Context context, int pageSize, int pageNumber, String keyword, String order, String classId, String brandId, Callback<ProductPageData> callback, Response.ErrorListener errorListener) {

        // All six search inputs go to RequestParams.search in parameter order. keyword, order,
        // classId and brandId are Strings passed as received, and this method does no empty or
        // null checking of them.
        ApiRequest<ProductPageData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/goods/search", ProductPageData.class, null, RequestParams.search(context, pageSize, pageNumber, keyword, order, classId, brandId), new ProductCategoryListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 意见反馈接口
     */
    public void saveFeedback(Context context, String token, String memberId, String content, Callback<CommonData> callback, Response.ErrorListener errorListener) {
        // Identifies the user by memberId. The CommonData result goes through
        // CommonResultListener, which no other call in this class uses.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER +
                "/mall-api/api/system/feedback/save", CommonData.class, null, RequestParams
                .feedback(context, token, memberId, content), new CommonResultListener(this, callback),
                errorListener);
        sendRequest(context, request);
    }

    /**
     * 获取足迹接口
     */
    public void getFootPrintHistory(Context context, String token, String userId,
                                    int pageSize, int pageNumber, final Callback<FootPrintPageData>
                                            callback, Response.ErrorListener errorListener) {

        // RequestParams.history receives pageSize before pageNumber, in the order they arrive
        // here.
        ApiRequest<FootPrintPageData> request = new ApiRequest<>(Request.Method.POST, SERVER +
                "/mall-api/api/history/allHistory", FootPrintPageData.class, null,
                RequestParams.history(context, token, userId, pageSize, pageNumber), new
                FootPrintPageListener(this, callback), errorListener);
        sendRequest(context, request);
    }

    /**
     * 删除足迹
     */
    public void deleteFootPrints(Context context, List<FootPrintProduct> ids, String token, String
            userId, Callback<CommonData> callback, Response.ErrorListener errorListener) {

        // The list of FootPrintProduct items comes first, before token and userId, both in this
        // method and in RequestParams.deleteHistory.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER +
                "/mall-api/api/history/deleteHistory", CommonData.class, null, RequestParams
                .deleteHistory(context, ids, token, userId), new CommonListener(this, callback),
                errorListener);

        sendRequest(context, request);
    }

    /**
     * 根据宝贝goodsId查询宝贝详情
     */
    public void getProductInfo(Context context, String token, String userId, String
            goodsId, Callback<ProductInfoData> callback, Response.ErrorListener errorListener) {

        // Fetches the detail record only. Photos and comments for the same goodsId come from the
        // separate getProductPhotos and getProductComments calls.
        ApiRequest<ProductInfoData> request = new ApiRequest<>(Request.Method.POST, SERVER +
                "/mall-api/api/goods/goodsInfo", ProductInfoData.class, null,
                RequestParams.goodsInfo(context, token, userId, goodsId), new
                ProductInfoListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 购物车添加
     */
    public void addToCart(Context context, String token, String userId, String goodsId, String
            goodsItemId, String count, Callback<CommonData> callback, Response.ErrorListener
                                  errorListener) {
        // count is a String here rather than an int and is passed straight to
        // RequestParams.addCart with goodsId and goodsItemId. directBuy takes the same identifying
        // values but returns BuyData instead of CommonData.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER +
                "/mall-api/api/user/shoppingCart/add", CommonData.class, null, RequestParams
                .addCart(context, token, userId, goodsId, goodsItemId, count), new
                CommonListener(this, callback), errorListener);
        sendRequest(context, request);
    }

    /**
     * 计算购物车总价格
     */
    public void calculateCart(Context context, String token, String userId, Callback<BuyData> callback, Response.ErrorListener errorListener) {

        // Without orderInfo this calls the three-argument RequestParams.calculate. calculateOrder
        // below uses a four-argument overload and a different path, but both feed BuyDataListener.
        ApiRequest<BuyData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/user/shoppingCart/calculate", BuyData.class, null, RequestParams.calculate(context, token, userId), new BuyDataListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 计算订单总价格
     */
    public void calculateOrder(Context context, String token, String userId, String orderInfo, Callback<BuyData> callback, Response.ErrorListener errorListener) {

        // orderInfo is a String passed through to RequestParams.calculate; this method neither
        // parses nor checks it.
        ApiRequest<BuyData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/order/calculate", BuyData.class, null, RequestParams.calculate(context, token, userId, orderInfo), new BuyDataListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 删除购物车条目
     */
    public void deleteCartItems(Context context, String token, String userId, List<Cart> carts, Callback<CommonData> callback,
                                Response.ErrorListener errorListener) {
        // The whole Cart list is handed to RequestParams.deleteCart, and this method does not
        // check whether the list is empty.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/user/shoppingCart/delete", CommonData.class, null, RequestParams.deleteCart(context, token, userId, carts), new CommonListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 购物车结算
     */
    public void settleCart(Context context, String token, String userId, List<Cart> carts, Callback<BuyData> callback, Response.ErrorListener errorListener) {

        // Settlement sends the chosen Cart list and returns BuyData through BuyDataListener, the
        // same success path as calculateCart, calculateOrder and directBuy.
        ApiRequest<BuyData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/user/shoppingCart/settlement", BuyData.class, null, RequestParams.settlement(context, token, userId, carts), new BuyDataListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 更新购物车条目
     */
    public void updateCartItem(Context context, String token, String userId, String goodsId, String cartId, String goodsNumber, Callback<CommonData> callback,
                               Response.ErrorListener errorListener) {
        // cartId is placed in the path, while goodsId and goodsNumber go to
        // RequestParams.updateCart. cartId is not among updateCart's arguments, so the URL is the
        // only place it travels.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/user/shoppingCart/update/" + cartId, CommonData.class, null, RequestParams.updateCart(context, token, userId, goodsId, goodsNumber), new CommonListener(this, callback), errorListener);

        sendRequest(context, request);
    }


    /**
     * 购物车列表
     */
    public void getCartList(Context context, String token, String userId, Callback<CartData> callback, Response.ErrorListener errorListener) {

        // Reuses the RequestParams.userToken body, also used by removeFavorGoodById and
        // getUserHomeMessage, and handles the result with CartDataListener.
        ApiRequest<CartData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/user/shoppingCart/list", CartData.class, null, RequestParams.userToken(context, token, userId), new CartDataListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 获取所有的订单
     */
    public void getOrderList(Context context, String token, String userId, int orderType, int pageSize, int pageNumber, Callback<OrderData> callback, Response.ErrorListener errorListener) {

        // orderType is sent together with the paging values, page size first, to
        // RequestParams.allOrder.
        ApiRequest<OrderData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/order/allOrder", OrderData.class, null, RequestParams.allOrder(context, token, userId, orderType, pageSize, pageNumber), new OrderDataListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 保存评价
     */
    public void saveProductComment(Context context, String token, Callback<CommonData> callback, Response.ErrorListener errorListener) {

        // The body comes from RequestParams.saveComment with just the context and token.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/goods/saveComment", CommonData.class, null, RequestParams.saveComment(context, token), new CommonListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 获取商城商品列表
     */
    public void getMallGoodsList(Context context, String token, String userId, int categoryId, int pageNumber, int sortType, int pageSize, Callback<ProductPageData> callback, Response.ErrorListener errorListener) {

        // Note the order categoryId, pageNumber, sortType, pageSize, which RequestParams.mallGoods
        // receives unchanged; reordering the ints at a call site compiles silently.
        ApiRequest<ProductPageData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/mall/goodsList", ProductPageData.class, null, RequestParams.mallGoods(context, token, userId, categoryId, pageNumber, sortType, pageSize), new ProductListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 搜索分类
     */
    public void getCategories(Context context, Callback<CategoryPageData> callback, Response.ErrorListener errorListener) {

        // getCategories and getBrands are the two calls that pass null in place of a RequestParams
        // body, so nothing from the caller goes with the POST.
        ApiRequest<CategoryPageData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/goods/search/category", CategoryPageData.class, null, null, new CategoryPageListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 搜索品牌
     */
    public void getBrands(Context context, Callback<BrandData> callback, Response.ErrorListener errorListener) {

        // Same shape as getCategories, parsed as BrandData through BrandDataListener.
        ApiRequest<BrandData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/goods/search/brand", BrandData.class, null, null, new BrandDataListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 获取代理商销售排行列表
     */
    public void getAgentSalesRank(Context context, String userId, String token, String months,
                                  int pageNumber, int pageSize, Callback<AgentRankData> callback,
                                  Response.ErrorListener errorListener) {
        // findSales and findCustomer share RequestParams.agentRank, AgentRankData and
        // AgentRankListener, and only the path differs. months is a String, and page number comes
        // before page size.
        ApiRequest<AgentRankData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/agent/findSales", AgentRankData.class, null, RequestParams.agentRank(context, userId, token, months, pageNumber, pageSize), new AgentRankListener(this, callback), errorListener);

        sendRequest(context, request);
    }


    /**
     * 获取代理商的客户量信息
     */
    public void getAgentCustomerRank(Context context, String userId, String token,
                                     String months, int pageNumber, int pageSize,
                                     Callback<AgentRankData> callback,
                                     Response.ErrorListener errorListener) {
        // Identical to getAgentSalesRank except for the findCustomer path.
        ApiRequest<AgentRankData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/agent/findCustomer", AgentRankData.class, null, RequestParams.agentRank(context, userId, token, months, pageNumber, pageSize), new AgentRankListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 获取代理商收入
     */
    public void getIncomeList(Context context, String userId, String token, String months,
                               String agentId, int pageNumber, int pageSize,
                               Callback<IncomePageData> callback,
                               Response.ErrorListener errorListener) {
        // Adds agentId to the agentRank-style arguments, built by RequestParams.agentIncome, and
        // parses the result as IncomePageData.
        ApiRequest<IncomePageData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/agent/findAgent", IncomePageData.class, null, RequestParams.agentIncome(context, userId, token, months, agentId, pageNumber, pageSize), new IncomePageListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 获取宝贝详情图
     */
    public void getProductPhotos(Context context, String token, String userId, String goodsId, Callback<PhotoData> callback, Response.ErrorListener errorListener) {

        // Uses the same token, userId and goodsId triple as getProductInfo, built by
        // RequestParams.goodsPhoto and parsed as PhotoData.
        ApiRequest<PhotoData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/goods/goodsInfoPhoto", PhotoData.class, null, RequestParams.goodsPhoto(context, token, userId, goodsId), new PhotoDataListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 获取宝贝详情的评价分页
     */
    public void getProductComments(Context context, String token, String userId, String goodsId, int pageSize, int pageNumber, Callback<CommentPageData> callback, Response.ErrorListener errorListener) {

        // Pages the comments for one goodsId, with pageSize passed before pageNumber.
        ApiRequest<CommentPageData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/goods/goodsInfoComment", CommentPageData.class, null, RequestParams.goodsComment(context, token, userId, goodsId, pageSize, pageNumber), new CommentPageListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 删除订单
     */
    public void deleteOrder(Context context, String token, String fid, String orderId, Callback<CommonData> callback, Response.ErrorListener errorListener) {

        // deleteOrder and cancelOrder take the same fid and orderId and differ only in path and
        // RequestParams factory. No userId is sent, only the token.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/order/deleteOrder", CommonData.class, null, RequestParams.deleteOrder(context, token, fid, orderId), new CommonListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 取消订单
     */
    public void cancelOrder(Context context, String token, String fid, String orderId, Callback<CommonData> callback, Response.ErrorListener errorListener) {

        // Same arguments as deleteOrder, built by RequestParams.cancelOrder and sent to the
        // cancelOrder path.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/order/cancelOrder", CommonData.class, null, RequestParams.cancelOrder(context, token, fid, orderId), new CommonListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 获取规格
     */
    public void getProductSpec(Context context, String memberId, String token, String goodId, String aId, String bId, Callback<CartSpecData> callback, Response.ErrorListener errorListener) {

        // aId and bId are passed unchanged to RequestParams.findSpec along with memberId, token
        // and goodId; the CartSpecData result goes to CartSpecListener.
        ApiRequest<CartSpecData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/goods/findSpec", CartSpecData.class, null, RequestParams.findSpec(context, memberId, token, goodId, aId, bId), new CartSpecListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 购买宝贝
     */
    public void directBuy(Context context, String token, String userId, String goodsId, String goodsItemId, String count, Callback<BuyData> callback, Response.ErrorListener errorListener) {

        // Skips the cart: the goods and item ids plus the String count go to
        // RequestParams.directBuy, and the priced result returns as BuyData, like a cart
        // settlement.
        ApiRequest<BuyData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/user/shoppingCart/directBuy", BuyData.class, null, RequestParams.directBuy(context, token, userId, goodsId, goodsItemId, count), new BuyDataListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 提交订单
     */
    public void submitCartOrder(Context context, String token, String userId, String addressId, Callback<WXResultData> callback, Response.ErrorListener errorListener) {

        // submitCartOrder and submitOrder both return WXResultData through WXResultListener. This
        // cart variant sends only an addressId, while submitOrder also passes orderInfo and uses
        // the order path.
        ApiRequest<WXResultData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/user/shoppingCart/submitOrder", WXResultData.class, null, RequestParams.submitOrder(context, token, userId, addressId), new WXResultListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 确认订单提交
     */
    public void submitOrder(Context context, String token, String userId, String addressId, String orderInfo, Callback<WXResultData> callback, Response.ErrorListener errorListener) {

        // Calls the five-argument RequestParams.submitOrder overload, with orderInfo passed
        // through unchecked.
        ApiRequest<WXResultData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/order/submitOrder", WXResultData.class, null, RequestParams.submitOrder(context, token, userId, addressId, orderInfo), new WXResultListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 检查更新
     */
    public void checkVersion(Context context, String type, Callback<UpdateData> callback, Response.ErrorListener errorListener) {

        // Only a type String is sent; the UpdateData result goes to UpdateDataListener.
        ApiRequest<UpdateData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/system/version/getVersion", UpdateData.class, null, RequestParams.version(context, type), new UpdateDataListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 得到用户信息
     */
    public void getUserHomeMessage(Context context, String userId, String token, Callback<UserData> callback, Response.ErrorListener errorListener) {

        // Shares UserStatusListener and the Context with autoLogin, so this user record goes
        // through the same handler class as an automatic login.
        ApiRequest<UserData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/user/userHomeMessage", UserData.class, null, RequestParams.userToken(context, token, userId), new UserStatusListener(this, context, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 猜你喜欢
     */
    public void guessLike(Context context, String userId, String token, Callback<ProductPageData> callback, Response.ErrorListener errorListener) {

        // Takes no paging values, only userId and then token, in that order for
        // RequestParams.guess.
        ApiRequest<ProductPageData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/goods/guess", ProductPageData.class, null, RequestParams.guess(context, userId, token), new ProductListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 获取订单物流数据
     */
    public void getOrderInfo(Context context, String token, Callback<LogisticsData> callback, Response.ErrorListener errorListener) {

        // Only the token is sent, and the response is parsed as LogisticsData through
        // LogisticsDataListener.
        ApiRequest<LogisticsData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/order/orderInfo", LogisticsData.class, null, RequestParams.orderInfo(context, token), new LogisticsDataListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 获取微信 access_token，传入的 url 已带有请求参数，这里补上 grant_type
     */
    public void getWeixinAccessToken(Context context, String accessTokenUrl, Callback<WeXinResponse> callback, Response.ErrorListener errorListener) {

        // The caller's URL must already contain a query string, because the grant type is appended
        // with an ampersand and never a question mark. For example, a URL ending in ?code=c
        // becomes ?code=c&grant_type=authorization_code.
        String url = accessTokenUrl + "&grant_type=authorization_code";

        // The only GET in the class and the only request not built on SERVER. It passes null in
        // place of RequestParams output, so all data travels in the URL.
        ApiRequest<WeXinResponse> request = new ApiRequest<>(Request.Method.GET, url, WeXinResponse.class, null, null, new WeXinResponseListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 支付宝充值
     */
    public void rechargeAlipay(Context context, String token, int types, int total_fees, int methods, Callback<AlipayResponseData> callback, Response.ErrorListener errorListener) {

        // rechargeAlipay and rechargeWeixin post the same RequestParams.recharge body to the same
        // recharge path, and only the expected response class and listener differ. total_fees is
        // passed as an int with no conversion in this method.
        ApiRequest<AlipayResponseData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/user/recharge", AlipayResponseData.class, null, RequestParams.recharge(context, token, types, total_fees, methods), new AlipayResponseListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 微信充值
     */
    public void rechargeWeixin(Context context, String token, int types, int total_fees, int methods, Callback<WXResultData> callback, Response.ErrorListener errorListener) {

        // Same request as rechargeAlipay, parsed as WXResultData through WXResultListener, the
        // type also returned by the two order submissions.
        ApiRequest<WXResultData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/user/recharge", WXResultData.class, null, RequestParams.recharge(context, token, types, total_fees, methods), new WXResultListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 申请退款
     */
    public void applyRefund(Context context, String token, String userId, String orderId, int goodsId, int count, String reason, String remark, Callback<CommonData> callback, Response.ErrorListener errorListener) {

        // goodsId and count are ints here, unlike the String ids and count in the cart calls. They
        // are passed with reason and remark to RequestParams.addRefund.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/refund/add", CommonData.class, null, RequestParams.addRefund(context, token, userId, orderId, goodsId, count, reason, remark), new CommonListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 保存求购
     */
    public void saveWant(Context context, String token, String userId, String imgs, Callback<CommonData> callback, Response.ErrorListener errorListener) {

        // imgs is a single String, not a list, and this method passes it on without splitting or
        // checking it.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/findWant/saveMyWant", CommonData.class, null, RequestParams.saveMyWant(context, token, userId, imgs), new CommonListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 代理商认证
     */
    public void authenticateAgent(Context context, String token, String userId, String realName, String idCard, Callback<CommonData> callback, Response.ErrorListener errorListener) {

        // realName and idCard go to RequestParams.authentication as received.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/agent/authentication", CommonData.class, null, RequestParams.authentication(context, token, userId, realName, idCard), new CommonListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 根据id获取代理商信息
     */
    public void getAgentById(Context context, String userId, Callback<AgentInfoData> callback, Response.ErrorListener errorListener) {

        // Only the userId is sent, with no token, and the result goes to AgentInfoListener.
        ApiRequest<AgentInfoData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/agent/findAgentById", AgentInfoData.class, null, RequestParams.agentById(context, userId), new AgentInfoListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 获取退款列表
     */
    public void getRefundList(Context context, String userId, Callback<ReFundData> callback, Response.ErrorListener errorListener) {

        // Only userId is sent; the ReFundData result goes to ReFundDataListener.
        ApiRequest<ReFundData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/refund/refundList", ReFundData.class, null, RequestParams.refundList(context, userId), new ReFundDataListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 退款取消
     */
    public void cancelRefund(Context context, String fid, Callback<CommonData> callback, Response.ErrorListener errorListener) {

        // Identifies the refund by fid alone, with no token or user id.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/refund/cancel", CommonData.class, null, RequestParams.cancelRefund(context, fid), new CommonListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 填写退款物流
     */
    public void refundLogistics(Context context, String token, String fid, String refundId, String remark, Callback<CommonData> callback, Response.ErrorListener errorListener) {

        // fid and refundId are both Strings here, while updateRefund below takes refundId as an
        // int.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/refund/logistics", CommonData.class, null, RequestParams.refundLogistics(context, token, fid, refundId, remark), new CommonListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 更新退款状态
     */
    public void updateRefund(Context context, String token, String fid, int refundId, int states, String reason, String remark, Callback<CommonData> callback, Response.ErrorListener errorListener) {

        // states is passed as an int alongside refundId, reason and remark, and this method does
        // not limit its range.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/refund/update", CommonData.class, null, RequestParams.updateRefund(context, token, fid, refundId, states, reason, remark), new CommonListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 确认收货
     */
    public void confirmReceipt(Context context, String fid, Callback<CommonData> callback, Response.ErrorListener errorListener) {

        // Only fid is sent, with no token or user id.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/order/confirmReceipt", CommonData.class, null, RequestParams.confirmReceipt(context, fid), new CommonListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 提现
     */
    public void withdrawCash(Context context, String token, String userId, Callback<CommonData> callback, Response.ErrorListener errorListener) {

        // Sends token and userId only; this method takes no amount argument.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/agent/cash", CommonData.class, null, RequestParams.cash(context, token, userId), new CommonListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 获取代理侧边栏信息
     */
    public void getAgentSidebar(Context context, String token, Callback<AgentSideBarData> callback, Response.ErrorListener errorListener) {

        // Fetches the sidebar figures from the server. saveAgentSidebar and loadAgentSidebar below
        // keep a local copy in PrefsManager, but this method does not call them, so storing the
        // result is left to the caller.
        ApiRequest<AgentSideBarData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/user/agentSidebar", AgentSideBarData.class, null, RequestParams.agentSidebar(context, token), new AgentSideBarListener(this, callback), errorListener);

        sendRequest(context, request);
    }

    /**
     * 保存代理侧边栏数据
     */
    public void saveAgentSidebar(Context context, AgentSidebar agentSidebar) {
        // Writes four figures under the keys customerNumber, totalPrice, allPrice and
        // allTruePrice, which loadAgentSidebar reads back; renaming a key in one method breaks the
        // other. A null agentSidebar throws NullPointerException at the first getter, before
        // anything is written.
        PrefsManager.getInstance().putValue(context, "customerNumber", agentSidebar.getCustomerNumber());
        PrefsManager.getInstance().putValue(context, "totalPrice", agentSidebar.getTotalPrice());
        PrefsManager.getInstance().putValue(context, "allPrice", agentSidebar.getAllPrice());
        PrefsManager.getInstance().putValue(context, "allTruePrice", agentSidebar.getAllTruePrice());
    }

    /**
     * 加载代理侧边栏数据
     */
    public AgentSidebar loadAgentSidebar(Context context) {
        // Builds a new AgentSidebar on each call from PrefsManager values, with zero given as the
        // default for each key, and makes no network request.
        AgentSidebar agentSidebar = new AgentSidebar();
        // The casts unbox the returned value, so it must be an Integer here and a Float for the
        // three prices, or a ClassCastException is thrown. The boxed zero defaults are of those
        // same types.
        agentSidebar.setCustomerNumber((int) PrefsManager.getInstance().getValue(context, "customerNumber", Integer.valueOf(0)));
        agentSidebar.setAllPrice((float) PrefsManager.getInstance().getValue(context, "allPrice", Float.valueOf(0)));
        agentSidebar.setAllTruePrice((float) PrefsManager.getInstance().getValue(context, "allTruePrice", Float.valueOf(0)));
        agentSidebar.setTotalPrice((float) PrefsManager.getInstance().getValue(context, "totalPrice", Float.valueOf(0)));
        return agentSidebar;
    }

    /**
     * 根据类型获取 banner
     */
    public void getBannerByType(Context context, String myType, String type, Callback<BannerTheme> callback, Response.ErrorListener errorListener) {

        // myType and type are both Strings passed as received to RequestParams.bannerByType, and
        // no credentials are sent.
        ApiRequest<BannerTheme> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/home/getBannerByType", BannerTheme.class, null, RequestParams.bannerByType(context, myType, type), new BannerThemeListener(this, callback), errorListener);

        sendRequest(context, request);
    }


    /**
     * 删除求购
     */
    public void deleteWant (Context context, String token, String userId, Callback<CommonData> callback, Response.ErrorListener errorListener) {

        // Sends only token and userId through RequestParams.deleteMyWant; no id of a particular
        // want entry is passed from this method.
        ApiRequest<CommonData> request = new ApiRequest<>(Request.Method.POST, SERVER + "/mall-api/api/findWant/deleteMyWant", CommonData.class, null, RequestParams.deleteMyWant(context, token, userId), new CommonListener(this, callback), errorListener);

        sendRequest(context, request);
    }


}
