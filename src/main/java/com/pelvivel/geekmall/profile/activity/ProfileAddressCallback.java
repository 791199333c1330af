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
        // prompt is shown. The parts are joined with no separator; a missing zone or street is left out.
        if (addressData.getStatus() == 200 && addressData.getData() != null && addressData.getData().getProvinceName() != null && addressData.getData().getCityName() != null) {
            String zoneName = addressData.getData().getZoneName() == null ? "" : addressData.getData().getZoneName();
            String address = addressData.getData().getAddress() == null ? "" : addressData.getData().getAddress();
            activity.addressView.setText(addressData.getData().getProvinceName() + addressData.getData().getCityName() + zoneName + address);
        } else {
            activity.addressView.setText("添加地址");
        }
    }
}
