package com.pelvivel.geekmall.profile.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.AddressData;

class ProfileAddressCallback implements Callback<AddressData> {
    final ProfileMainActivity activity;

    ProfileAddressCallback(ProfileMainActivity profileMainActivity) {
        activity = profileMainActivity;
    }

    @Override
    public void deliver(AddressData addressData) {
        activity.progressDialog.dismiss();
        // Province and city must both be present. Otherwise, or on any failure, the add-address
        // prompt is shown. The parts are joined with no separator.
        if (addressData.getStatus() == 200 && addressData.getData() != null && addressData.getData().getProvinceName() != null && addressData.getData().getCityName() != null) {
            activity.addressView.setText(addressData.getData().getProvinceName() + addressData.getData().getCityName() + addressData.getData().getZoneName() + addressData.getData().getAddress());
        } else {
            activity.addressView.setText("添加地址");
        }
    }
}
