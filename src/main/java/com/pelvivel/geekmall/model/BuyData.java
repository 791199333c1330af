/*
 * Models a settlement or calculation reply as status and errorMsg around a SettleData. SettleData
 * carries the user's balance, the order total, the money left to pay, the coin and balance amounts
 * already applied, a balance flag, and the per-store carts as SettlementShopCart entries. Only
 * getters and setters are present, so no total is computed or checked here.
 */
package com.pelvivel.geekmall.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a settlement or calculation: the stores, goods and totals to pay.
 */
public class BuyData {

    private int status;
    private String errorMsg;
    private SettleData data;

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

    public SettleData getData() {
        return data;
    }

    public void setData(SettleData data) {
        this.data = data;
    }

    /**
     * SettleData is Serializable, so it can be handed to another screen in an Intent extra;
     * writing it out also needs every SettlementShopCart in the list to be serializable, or Java
     * serialization throws NotSerializableException.
     */
    public static class SettleData implements Serializable {

        /**
         * isPayBalance is an int flag that is 0 when left unset; no constant here names its
         * values.
         */
        private int isPayBalance;
        /**
         * Money is kept as double, so binary rounding shows: 0.1 + 0.2 gives 0.30000000000000004,
         * which is why values are formatted to two places before display or equality checks.
         */
        private double userTotalBalance;
        private double totalPrice;
        /**
         * payMoney and totalPrice are stored separately; nothing here keeps payMoney equal to
         * totalPrice minus allreadyUseCoin and allreadyUseBalance.
         */
        private double payMoney;
        private double allreadyUseCoin;
        private double allreadyUseBalance;
        private List<SettlementShopCart> settlementShopCarts;

        public int getIsPayBalance() {
            return isPayBalance;
        }

        public void setIsPayBalance(int isPayBalance) {
            this.isPayBalance = isPayBalance;
        }

        public double getUserTotalBalance() {
            return userTotalBalance;
        }

        public void setUserTotalBalance(double userTotalBalance) {
            this.userTotalBalance = userTotalBalance;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public double getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(double payMoney) {
            this.payMoney = payMoney;
        }

        public double getAllreadyUseCoin() {
            return allreadyUseCoin;
        }

        public void setAllreadyUseCoin(double allreadyUseCoin) {
            this.allreadyUseCoin = allreadyUseCoin;
        }

        public double getAllreadyUseBalance() {
            return allreadyUseBalance;
        }

        public void setAllreadyUseBalance(double allreadyUseBalance) {
            this.allreadyUseBalance = allreadyUseBalance;
        }

        public List<SettlementShopCart> getSettlementShopCarts() {
            return settlementShopCarts;
        }

        public void setSettlementShopCarts(List<SettlementShopCart> settlementShopCarts) {
            this.settlementShopCarts = settlementShopCarts;
        }
    }
}
