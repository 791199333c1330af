/*
 * Holds a logistics reply: status and errorMsg around a Logistics object with the carrier company,
 * tracking number, a list of trace entries and the delivery address. The address reuses
 * AddressData.Address, so it has the same contact and region fields as any other address reply.
 */
package com.pelvivel.geekmall.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply carrying an order's logistics trace and delivery address.
 */
public class LogisticsData {

    private int status;
    private String errorMsg;
    private Logistics data;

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

    public Logistics getData() {
        return data;
    }

    public void setData(Logistics data) {
        this.data = data;
    }

    /**
     * Logistics is Serializable; writing it out also needs the bean LogisticsData entries and the
     * Address to be serializable, and Address is.
     */
    public static class Logistics implements Serializable {

        private String company;
        private String number;
        /**
         * The list type is written out in full because the simple name LogisticsData here means
         * this reply class, not the bean of the same name.
         */
        private List<com.pelvivel.geekmall.bean.LogisticsData> logisticsData;
        private AddressData.Address address;

        public List<com.pelvivel.geekmall.bean.LogisticsData> getLogisticsData() {
            return logisticsData;
        }

        public void setLogisticsData(List<com.pelvivel.geekmall.bean.LogisticsData> logisticsData) {
            this.logisticsData = logisticsData;
        }

        public AddressData.Address getAddress() {
            return address;
        }

        public void setAddress(AddressData.Address address) {
            this.address = address;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
