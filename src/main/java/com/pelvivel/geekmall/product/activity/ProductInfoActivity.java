/*
 * Product detail screen. At creation it requests the product and a guess-you-like list; loadPhotos
 * and loadComments are separate calls that are not made at creation. The callbacks named in each
 * request fill the shared fields, such as goodsInfo for the favourite and want state, and specId
 * and specStock once a spec has been looked up. The cart and buy requests read specId and the
 * count view, so a spec must be resolved first. The favourite and want buttons do nothing until
 * goodsInfo has arrived. The user id and token are read once and sent with every request; both are
 * empty when no one is signed in.
 */
package com.pelvivel.geekmall.product.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.GoodsAttr;
import com.pelvivel.geekmall.bean.GoodsImages;
import com.pelvivel.geekmall.bean.Product;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.category.adapter.ProductListAdapter;
import com.pelvivel.geekmall.home.activity.ShoppingCartActivity;
import com.pelvivel.geekmall.product.adapter.CommentAdapter;
import com.pelvivel.geekmall.product.adapter.DescriptionImageAdapter;
import com.pelvivel.geekmall.product.adapter.GoodsAttrAdapter;
import com.pelvivel.geekmall.views.CountAdjustView;
import com.pelvivel.geekmall.views.ImageBanner;
import com.pelvivel.geekmall.views.MessageDialog;
import com.pelvivel.geekmall.views.TitleBar;

import java.util.List;

/**
 * Product detail: expects a serializable Product under "product" (only its id is needed) and an
 * optional "isWant" flag that swaps the cart and buy buttons for the want button.
 */
public class ProductInfoActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Only its id is used, through goodsId.
	 */
	Product product;
	/**
	 * Full details set by ProductInfoCallback. It is null until that reply arrives, which is why
	 * the click handlers check it.
	 */
	Product goodsInfo;
	List<GoodsAttr> goodsAttrs;
	List<GoodsImages> goodsImages;
	String userId = "";
	String token = "";
	boolean isWant;

	TitleBar serviceTitleBar;
	ImageBanner imageBanner;
	TextView nameText, memberPriceText, marketPriceText, stockText, postageText, salesText,
		favourCountText, rebateText, storeNameText, cartCountText, wantText, favourButton;
	LinearLayout rebateLayout, specContainer;
	ImageView storeImage;
	CountAdjustView countView;
	RadioButton infoTab, photoTab, commentTab;
	ListView infoListView, photoListView;
	GridView productGrid;

	GoodsAttrAdapter attrAdapter;
	DescriptionImageAdapter photoAdapter;
	CommentAdapter commentAdapter;
	ProductListAdapter productAdapter;

	int specCount;
	int selectedSpecCount;
	/**
	 * The chosen spec values. loadSelectedSpec sends only the first two.
	 */
	String firstSpecId = "", secondSpecId = "", thirdSpecId = "";
	/**
	 * Id of the resolved spec. Empty means none, and checkChoice blocks cart and buy until it is
	 * set.
	 */
	String specId = "";
	String specStock = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_info);
		// The extra must be present, because goodsId reads its id for every request.
		product = (Product) getIntent().getSerializableExtra("product");
		isWant = getIntent().getBooleanExtra("isWant", false);
		User user = GeekApplication.getCurrentUser();
		if (user != null)
		{
			userId = user.getId();
			token = user.getToken();
		}
		// Views are set up first, because the load callbacks write into them.
		initView();
		loadProduct();
	}

	private void initView()
	{
		serviceTitleBar = (TitleBar) findViewById(R.id.service_title_bar);
		imageBanner = (ImageBanner) findViewById(R.id.image_banner);
		nameText = (TextView) findViewById(R.id.goods_name);
		memberPriceText = (TextView) findViewById(R.id.member_price);
		marketPriceText = (TextView) findViewById(R.id.market_price);
		stockText = (TextView) findViewById(R.id.goods_stock);
		postageText = (TextView) findViewById(R.id.goods_postage);
		salesText = (TextView) findViewById(R.id.goods_sales);
		favourCountText = (TextView) findViewById(R.id.favour_count);
		rebateLayout = (LinearLayout) findViewById(R.id.rebate_layout);
		rebateText = (TextView) findViewById(R.id.rebate_text);
		specContainer = (LinearLayout) findViewById(R.id.spec_container);
		countView = (CountAdjustView) findViewById(R.id.count_view);
		countView.setListener(new CountChangeListener(this));
		storeImage = (ImageView) findViewById(R.id.store_image);
		storeNameText = (TextView) findViewById(R.id.store_name);
		infoTab = (RadioButton) findViewById(R.id.tab_info);
		photoTab = (RadioButton) findViewById(R.id.tab_photo);
		commentTab = (RadioButton) findViewById(R.id.tab_comment);
		((RadioGroup) findViewById(R.id.tab_group)).setOnCheckedChangeListener(new TabCheckedListener(this));
		infoListView = (ListView) findViewById(R.id.info_list);
		photoListView = (ListView) findViewById(R.id.photo_list);
		// The photo list is sized to its images by its adapter, so the page scrolls instead of it.
		photoListView.setOnTouchListener(new TouchBlockListener(this));
		photoAdapter = new DescriptionImageAdapter(this);
		productGrid = (GridView) findViewById(R.id.guess_grid);
		productAdapter = new ProductListAdapter(this);
		productGrid.setAdapter(productAdapter);
		productGrid.setOnItemClickListener(new ProductItemClickListener(this));
		cartCountText = (TextView) findViewById(R.id.cart_count);
		wantText = (TextView) findViewById(R.id.want_text);
		favourButton = (TextView) findViewById(R.id.favour_button);
		// Taps on the bar's gaps stop here rather than reaching the page beneath it.
		findViewById(R.id.bottom_bar).setOnTouchListener(new ConsumeTouchListener(this));
		wantText.setOnClickListener(this);
		favourButton.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.cart_layout).setOnClickListener(this);
		findViewById(R.id.add_cart_button).setOnClickListener(this);
		findViewById(R.id.buy_button).setOnClickListener(this);
		// A find-want product cannot be bought yet: only the want button shows.
		int buyVisibility = isWant ? View.GONE : View.VISIBLE;
		findViewById(R.id.add_cart_button).setVisibility(buyVisibility);
		findViewById(R.id.buy_button).setVisibility(buyVisibility);
		wantText.setVisibility(isWant ? View.VISIBLE : View.GONE);
	}

	String goodsId()
	{
		// Concatenation turns the id into a string whatever its type; for example, id 42 becomes
		// "42".
		return "" + product.getId();
	}

	private void loadProduct()
	{
		// The two requests run independently, and either reply can arrive first.
		MallApi.getInstance().getProductInfo(this, token, userId, goodsId(),
			new ProductInfoCallback(this), createErrorListener(""));
		MallApi.getInstance().guessLike(this, userId, token, new ProductPageCallback(this),
			createErrorListener(""));
	}

	void loadPhotos()
	{
		MallApi.getInstance().getProductPhotos(this, token, userId, goodsId(),
			new PhotoCallback(this), createErrorListener(""));
	}

	void loadComments()
	{
		// Only the first page of 20 comments is requested.
		MallApi.getInstance().getProductComments(this, token, userId, goodsId(), 20, 1,
			new CommentPageCallback(this), createErrorListener(""));
	}

	/** Looks up the spec that the chosen first and second values name, for its id and stock. */
	void loadSelectedSpec()
	{
		progressDialog.show();
		// The dialog stays up while the spec lookup runs, and CartSpecCallback is handed the
		// reply.
		MallApi.getInstance().getProductSpec(this, userId, token, goodsId(), firstSpecId,
			secondSpecId, new CartSpecCallback(this), createErrorListener(""));
	}

	/** True when a spec with stock and a count above 0 are chosen; otherwise says what is missing. */
	private boolean checkChoice()
	{
		// The spec is checked before the count, so only one message shows. For example, no spec
		// and a count of 0 reports only the missing spec.
		if (TextUtils.isEmpty(specId))
			new MessageDialog(this, "请选择规格").show();
		else if (countView.getNumber() <= 0)
			new MessageDialog(this, "请选择数量").show();
		else
			return true;
		return false;
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.back:
				finish();
				break;
			case R.id.cart_layout:
				startActivity(new Intent(this, ShoppingCartActivity.class));
				break;
			case R.id.favour_button:
				// Ignored until ProductInfoCallback has set goodsInfo, because its favourite flag
				// decides between add and remove.
				if (goodsInfo == null)
					break;
				// Only the add callback closes the progress dialog, so only adding shows it.
				if (goodsInfo.getIsFavour() == 1)
					MallApi.getInstance().deleteFavorGoods(this, token, userId, goodsId(),
						new FavourRemoveCallback(this), createErrorListener(""));
				else
				{
					progressDialog.show();
					MallApi.getInstance().addFavorGoods(this, token, userId, goodsId(),
						new FavourAddCallback(this), createErrorListener(""));
				}
				break;
			case R.id.want_text:
				if (goodsInfo == null)
					break;
				// A flag of 1 sends a delete and any other value sends a save, mirroring the
				// favourite toggle.
				if (goodsInfo.getIsFindWant() == 1)
					MallApi.getInstance().deleteWantGoods(this, token, userId, goodsId(),
						new WantRemoveCallback(this), createErrorListener(""));
				else
					MallApi.getInstance().saveWantGoods(this, token, userId, goodsId(),
						new AddWantCallback(this), createErrorListener(""));
				break;
			case R.id.add_cart_button:
				if (checkChoice())
				{
					progressDialog.show();
					// The count is sent as a string, for example 3 becomes "3". specId comes from
					// the spec lookup.
					MallApi.getInstance().addToCart(this, token, userId, goodsId(), specId,
						"" + countView.getNumber(), new CartAddCallback(this), createErrorListener(""));
				}
				break;
			case R.id.buy_button:
				if (checkChoice())
				{
					progressDialog.show();
					// Same arguments as adding to the cart, but sent to directBuy with its own
					// callback.
					MallApi.getInstance().directBuy(this, token, userId, goodsId(), specId,
						"" + countView.getNumber(), new BuyCallback(this), createErrorListener(""));
				}
				break;
			default:
				break;
		}
	}
}
