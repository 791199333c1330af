/*
 * Applies the address reply to the settlement screen. A complete address becomes the order
 * request's address id and fills the address card; anything else clears the id and shows the
 * no-address view instead.
 */
package com.pelvivel.geekmall.home.activity;

import android.view.View;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.AddressData;

class AddressCallback implements Callback<AddressData> {
    final SettlementActivity activity;

    AddressCallback(SettlementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void deliver(AddressData data) {

        activity.loadingDialog.dismiss();
        // An address counts only with status 200 and non-null street address, contact name and
        // phone; if any one is missing, the screen is treated as having no address.
        if (data.getStatus() == 200 && data.getData().getAddress() != null && data.getData().getContactName() != null && data.getData().getContactPhone() != null) {

            activity.orderRequest.setAddressId(data.getData().getId());

            activity.addressView.setVisibility(View.VISIBLE);
            activity.noAddressView.setVisibility(View.GONE);
            activity.phoneText.setText(data.getData().getContactPhone());
            activity.nameText.setText(data.getData().getContactName());
            // Province, city, zone and street are joined with no separators, so they appear back
            // to back after the label.
            activity.addressText.setText("收货地址：" + data.getData().getProvinceName() + data.getData().getCityName() + data.getData().getZoneName() + data.getData().getAddress());
        } else {

            // The id is set to an empty string rather than left alone, so an earlier address id
            // cannot stay on the order request.
            activity.orderRequest.setAddressId("");

            activity.addressView.setVisibility(View.GONE);
            activity.noAddressView.setVisibility(View.VISIBLE);
        }
    }
}
