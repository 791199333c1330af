/*
 * Maps a reply whose data, a UserHome, gathers four parts: the User record, an AgentInfo shared
 * with AgentInfoData, order counts in OrderInfo and the balance in UserMoney. Gson fills every
 * level by matching field names to JSON keys, so a part the reply omits stays null and a missing
 * count stays 0. OrderInfo and UserMoney are Serializable on their own, so they can be written
 * with Java serialization apart from the reply; UserHome is not.
 */
package com.pelvivel.geekmall.model;

import com.pelvivel.geekmall.bean.User;
import java.io.Serializable;

/**
 * Reply carrying the user, agent, order and money info of a user.
 */
public class UserData {

    private int status;
    private String errorMsg;
    private UserHome data;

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

    public UserHome getData() {
        return data;
    }

    public void setData(UserHome data) {
        this.data = data;
    }

    public static class UserHome {

        private User userInfo;
        /**
         * Typed as AgentInfoData's nested class, so the agentInfo object in this reply must have
         * the same shape as in that one.
         */
        private AgentInfoData.AgentInfo agentInfo;
        private OrderInfo orderInfo;
        private UserMoney userMoney;

        public User getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(User userInfo) {
            this.userInfo = userInfo;
        }

        public AgentInfoData.AgentInfo getAgentInfo() {
            return agentInfo;
        }

        public void setAgentInfo(AgentInfoData.AgentInfo agentInfo) {
            this.agentInfo = agentInfo;
        }

        public OrderInfo getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(OrderInfo orderInfo) {
            this.orderInfo = orderInfo;
        }

        public UserMoney getUserMoney() {
            return userMoney;
        }

        public void setUserMoney(UserMoney userMoney) {
            this.userMoney = userMoney;
        }
    }

    /**
     * Each count is an int that Gson sets from the key of the same name; e.g. {"unpaidCount": 2}
     * gives 2 here and 0 for every count not sent.
     */
    public static class OrderInfo implements Serializable {

        /** The user's order counts by status. */
        private int unpaidCount;
        private int unshippedCount;
        private int unreceivedCount;
        private int uncommentedCount;
        private int refundCount;

        public int getUnpaidCount() {
            return unpaidCount;
        }

        public void setUnpaidCount(int unpaidCount) {
            this.unpaidCount = unpaidCount;
        }

        public int getUnshippedCount() {
            return unshippedCount;
        }

        public void setUnshippedCount(int unshippedCount) {
            this.unshippedCount = unshippedCount;
        }

        public int getUnreceivedCount() {
            return unreceivedCount;
        }

        public void setUnreceivedCount(int unreceivedCount) {
            this.unreceivedCount = unreceivedCount;
        }

        public int getUncommentedCount() {
            return uncommentedCount;
        }

        public void setUncommentedCount(int uncommentedCount) {
            this.uncommentedCount = uncommentedCount;
        }

        public int getRefundCount() {
            return refundCount;
        }

        public void setRefundCount(int refundCount) {
            this.refundCount = refundCount;
        }
    }

    public static class UserMoney implements Serializable {

        /**
         * Kept as a String, so a JSON number such as 12.50 stays as its exact text "12.50" instead
         * of passing through a double; any conversion is left to the reader.
         */
        private String balance;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }
}
