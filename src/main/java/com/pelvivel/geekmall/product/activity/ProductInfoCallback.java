/*
 * Fills the product page from the product info reply, but only when the status is 200 and goods
 * info is present. It stores the goods info, attributes and images on the activity, and sets the
 * price, rebate, want, favour, sales and store views. It also inflates one single-choice spec grid
 * per spec group. Each grid gets a SpecItemClickListener that records the picked spec, and with no
 * spec groups the selected spec is loaded at once.
 */
package com.pelvivel.geekmall.product.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.crypto.ImageLoader;
import com.pelvivel.geekmall.model.ProductInfoData;
import com.pelvivel.geekmall.product.adapter.GoodsAttrAdapter;
import com.pelvivel.geekmall.product.adapter.GoodsSpecAdapter;
import com.pelvivel.geekmall.views.GridViewForScrollView;

/**
 * Callback for product info method
 */
class ProductInfoCallback implements Callback<ProductInfoData>
{
	final ProductInfoActivity activity;

	ProductInfoCallback(ProductInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void deliver(ProductInfoData data)
	{
		if (data.getStatus() == 200 && data.getData().getGoodsInfo() != null)
		{
			// Stored first because the lines below read the goods info from the activity rather
			// than from the reply.
			activity.goodsInfo = data.getData().getGoodsInfo();
			if (activity.goodsInfo.getIsFirstFree() == 1)
				activity.serviceTitleBar.setVisibility(View.VISIBLE);
			else
				activity.serviceTitleBar.setVisibility(View.GONE);

			activity.loadPhotos();
			activity.stockText.setText("库存" + activity.goodsInfo.getStock() + "件");

			activity.goodsAttrs = data.getData().getGoodsAttr();

			// Only the favoured case sets an icon; otherwise the button keeps whatever drawable it
			// already has.
			if (activity.goodsInfo.getIsFavour() == 1)
				activity.favourButton.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.like_icon_pressed, 0, 0, 0);

			// 会员价
			if (activity.goodsInfo.getMemberPrice() != null)
				activity.memberPriceText.setText("￥" + activity.goodsInfo.getMemberPrice());

			// 市场价
			if (activity.goodsInfo.getMarketPrice() != null)
				activity.marketPriceText.setText("￥" + activity.goodsInfo.getMarketPrice());

			// 返利
			if (TextUtils.isEmpty(activity.goodsInfo.getRebateCoin()))
				activity.rebateLayout.setVisibility(View.GONE);
			else
			{
				activity.rebateLayout.setVisibility(View.VISIBLE);
				activity.rebateText.setText("获得代金券:￥" + activity.goodsInfo.getRebateCoin());
			}

			if (activity.goodsInfo.getIsFindWant() == 1)
				activity.wantText.setText("已想要");
			else
				activity.wantText.setText("想要");

			// 商品名称
			activity.nameText.setText(activity.goodsInfo.getDisplayName());

			// 属性
			activity.attrAdapter = new GoodsAttrAdapter(activity);
			activity.attrAdapter.setAttrs(activity.goodsAttrs);

			activity.infoListView.setAdapter(activity.attrAdapter);

			// SpecItemClickListener compares selectedSpecCount against this to decide when every
			// group has a choice.
			activity.specCount = data.getData().getGoodsSpec().size();
			// 添加规格布局
			for (int i = 0; i < activity.specCount; i++)
			{
				// Inflated without a parent; the layout joins the hierarchy only when added to the
				// spec container below.
				View layout = activity.getLayoutInflater().inflate(
					R.layout.spec_layout, null);

				final GridViewForScrollView specGrid = (GridViewForScrollView) layout
					.findViewById(R.id.spec_gridview);

				// Single choice mode lets setItemChecked in the click listener keep one selected
				// item per group.
				specGrid.setChoiceMode(GridViewForScrollView.CHOICE_MODE_SINGLE);

				final GoodsSpecAdapter adapter = new GoodsSpecAdapter(activity,
					specGrid);

				adapter.setSpecs(data.getData().getGoodsSpec().get(i).getSpecList());

				specGrid.setAdapter(adapter);

				// The group index i tells the listener which of the first, second or third spec
				// ids to set.
				specGrid.setOnItemClickListener(new SpecItemClickListener(this, specGrid, adapter, i));

				TextView title = (TextView) layout.findViewById(R.id.spec_name);
				title.setText(data.getData().getGoodsSpec().get(i).getSpecName());

				activity.specContainer.addView(layout);
			}
			// With no spec groups nothing can be clicked, so the selected spec is loaded directly.
			if (activity.specCount == 0)
				activity.loadSelectedSpec();

			activity.goodsImages = data.getData().getGoodsImages();
			activity.imageBanner.setData(activity.goodsImages);
			activity.cartCountText.setText("" + activity.goodsInfo.getShoppingCartNumber());
			activity.postageText.setText(activity.getResources().getString(
				R.string.stock, activity.goodsInfo.getPostage()));

			// Missing sales or favour counts are shown as 0 through the same format string.
			if (TextUtils.isEmpty(activity.goodsInfo.getSales()))
				activity.salesText.setText(activity.getResources().getString(R.string.
					sale, 0));
			else
				activity.salesText.setText(activity.getResources().getString(R.string.sale,
					activity.goodsInfo.getSales()));

			if (TextUtils.isEmpty(activity.goodsInfo.getFavourNumber()))
				activity.favourCountText.setText(activity.getResources().getString(R.string.
					favor, 0));
			else
				activity.favourCountText.setText(activity.getResources().getString(
					R.string.favor, activity.goodsInfo.getFavourNumber()));

			activity.storeNameText.setText(activity.goodsInfo.getStoreName());
			activity.serviceTitleBar.setTitle(activity.getString(R.string.support_service2));

			// 加载店铺图片
			if (!TextUtils.isEmpty(activity.goodsInfo.getStoreImg()))
				ImageLoader.getInstance(activity).getPicasso()
					.load(activity.goodsInfo.getStoreImg())
					.into(activity.storeImage);
		}
	}
}
