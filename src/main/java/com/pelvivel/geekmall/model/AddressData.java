/*
 * Holds one reply as a status code, an error message and a single Address, read and written only
 * through plain getters and setters with no checks. The nested Address carries one delivery
 * address as separate text parts: contact name and phone, province, city, zone and the street
 * line.
 */
package com.pelvivel.geekmall.model;

import java.io.Serializable;

/**
 * Reply carrying one address.
 */
public class AddressData {

    /**
     * status is an int and is 0 when never set; no meaning is attached to its values here.
     */
    private int status;
    private String errorMsg;
    private Address data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Address getData() {
        return data;
    }

    public void setData(Address data) {
        this.data = data;
    }

    /**
     * Address is Serializable, unlike its wrapper, so an instance can travel in an Intent extra or
     * Bundle; AddressListData and LogisticsData reuse this same type.
     */
    public static class Address implements Serializable {

        /**
         * id is a String, and Address defines no equals, so two objects with the same id are still
         * unequal.
         */
        private String id;
        private String contactName;
        private String contactPhone;
        /**
         * The address is stored as split parts; showing it whole means joining provinceName,
         * cityName, zoneName and address, any of which may be null when not set.
         */
        private String provinceName;
        private String cityName;
        private String zoneName;
        private String address;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getZoneName() {
            return zoneName;
        }

        public void setZoneName(String zoneName) {
            this.zoneName = zoneName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
