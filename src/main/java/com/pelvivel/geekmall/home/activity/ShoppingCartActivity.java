/*
 * Cart screen. onCreate builds the store list, the check-all box, the total line and the
 * guess-like grid, then loads the cart only for a logged-in user. CartListCallback feeds
 * showStores, which shows either the stores or the empty note. Check changes, count updates and
 * deletions go through the adapter and the server calls here, and showTotal recomputes the checked
 * sum after each. settle sends the checked goods on to checkout.
 */
package com.pelvivel.geekmall.home.activity;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.Cart;
import com.pelvivel.geekmall.bean.Store;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.home.adapter.LikeProductsAdapter;
import com.pelvivel.geekmall.home.adapter.ShoppingCartAdapter;
import com.pelvivel.geekmall.views.MessageDialog;

import java.util.Arrays;
import java.util.List;

/**
 * The user's cart by store: check goods or stores, change counts, delete, and settle the checked
 * goods. An empty cart, or no logged-in user, shows a note and the guess-like products.
 */
public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stay empty for a guest; loadCart and the item calls send them as they are.
     */
    String userId = "";
    String token = "";
    /**
     * The last list from the server, null before the first reply; showTotal, settle and
     * updateGoodsNumber read it.
     */
    List<Store> stores;
    ShoppingCartAdapter adapter;
    LikeProductsAdapter productAdapter;
    ExpandableListView listView;
    View emptyLayout;
    TextView emptyText, totalText;
    CheckBox allCheckBox;
    Button settleButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        findViewById(R.id.back).setOnClickListener(this);
        listView = (ExpandableListView) findViewById(R.id.cart_list);
        adapter = new ShoppingCartAdapter(this);
        adapter.setSelectionListener(new CartSelectionListener(this));
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new GroupClickListener());
        emptyLayout = findViewById(R.id.empty_layout);
        emptyText = (TextView) findViewById(R.id.empty_text);
        totalText = (TextView) findViewById(R.id.cart_total);
        allCheckBox = (CheckBox) findViewById(R.id.check_all);
        // A click listener rather than a check-change listener, so setAllChecked from code does
        // not fire CartCheckAllListener.
        allCheckBox.setOnClickListener(new CartCheckAllListener(this));
        settleButton = (Button) findViewById(R.id.settle);
        settleButton.setOnClickListener(this);
        GridView guessGrid = (GridView) findViewById(R.id.guess_grid);
        productAdapter = new LikeProductsAdapter(this);
        guessGrid.setAdapter(productAdapter);
        guessGrid.setOnItemClickListener(new ProductItemClickListener(this));

        User user = GeekApplication.getCurrentUser();
        // A guest sees the login note and no cart request is made.
        if (user == null) {
            showEmpty(getString(R.string.cart_login_first));
        } else {
            userId = user.getId();
            token = user.getToken();
            loadCart();
        }
        // Guess-like goods are asked for in both cases; a guest sends empty id and token.
        MallApi.getInstance().guessLike(this, userId, token, new CartGuessCallback(this),
                createErrorListener(""));
    }

    /** Back from checkout or a product: the cart may have changed. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Only a logged-in user's cart is reloaded.
        if (GeekApplication.getCurrentUser() != null)
            loadCart();
    }

    void loadCart() {
        progressDialog.show();
        MallApi.getInstance().getCartList(this, token, userId, new CartListCallback(this),
                createErrorListener(""));
    }

    void showStores(List<Store> stores) {
        this.stores = stores;
        // Null or empty shows the empty note; the field is still updated, so showTotal then sums
        // nothing.
        if (stores == null || stores.isEmpty()) {
            showEmpty(getString(R.string.cart_empty));
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        adapter.setStores(stores);
        adapter.notifyDataSetChanged();
        // Every store group is expanded after the adapter has the new stores.
        for (int i = 0; i < stores.size(); i++) {
            listView.expandGroup(i);
        }
        showTotal();
    }

    /**
     * Also unchecks check-all and resets the total line, which shows 0.00 and a count of 0.
     */
    private void showEmpty(String text) {
        emptyText.setText(text);
        emptyLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        allCheckBox.setChecked(false);
        showTotal();
    }

    /** Shows the sum of price times count over the checked goods, and how many there are. */
    void showTotal() {
        // Sums price times count over the checked goods. For example, carts of 12.5 × 2 and 3 × 1
        // give 28.00 with count 3.
        double total = 0;
        int count = 0;
        if (stores != null && !stores.isEmpty()) {
            for (Cart cart : adapter.getCheckedCarts()) {
                total += cart.getMemberPrice() * cart.getGoodsNumber();
                count += cart.getGoodsNumber();
            }
        }
        // The total is always formatted with two decimals.
        totalText.setText(getString(R.string.cart_total, String.format("%.2f", total)));
        settleButton.setText(getString(R.string.cart_settle, count));
    }

    /**
     * setChecked here does not reach the check-all click listener.
     */
    public void setAllChecked(boolean checked) {
        allCheckBox.setChecked(checked);
    }

    /** Checks or unchecks every store; the redraw carries the state to their goods. */
    void checkAllStores(boolean checked) {
        // The states are keyed by group position, one entry per store, all set to the same value.
        SparseBooleanArray states = new SparseBooleanArray();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            states.put(i, checked);
        }
        adapter.setCheckedStates(states);
        adapter.setUserChecking(false);
        adapter.notifyDataSetChanged();
        showTotal();
    }

    public void updateGoodsNumber(String cartId, String number) {
        String goodsId = null;
        // Scans every store's goods for the matching cart id; if none matches, goodsId stays null.
        for (Store store : stores) {
            for (Cart cart : store.getGoodsInfoMap()) {
                if (cart.getShopCartId().equals(cartId))
                    goodsId = cart.getGoodsId();
            }
        }
        // Recomputes from the carts as they are now, before the server answers.
        showTotal();
        MallApi.getInstance().updateCartItem(this, token, userId, goodsId, cartId, number,
                new CartUpdateCallback(this), createErrorListener(""));
    }

    public void deleteGoods(Cart cart) {
        progressDialog.show();
        // A single cart is wrapped in a one-item list for the batch delete call.
        MallApi.getInstance().deleteCartItems(this, token, userId, Arrays.asList(cart),
                new CartDeleteCallback(this), createErrorListener(""));
    }

    private void settle() {
        List<Cart> carts = adapter.getCheckedCarts();
        // Needs a loaded list and at least one checked good; otherwise the user is asked to choose
        // goods.
        if (stores == null || carts.isEmpty()) {
            new MessageDialog(this, getString(R.string.cart_choose_goods)).show();
            return;
        }
        progressDialog.show();
        MallApi.getInstance().settleCart(this, token, userId, carts, new CartSettleCallback(this),
                createErrorListener(""));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.settle:
                settle();
                break;
            default:
                break;
        }
    }
}
