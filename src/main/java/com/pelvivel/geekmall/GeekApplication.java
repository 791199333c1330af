/*
 * Keeps process-wide state in static fields, so any code can read it without a Context. onCreate
 * prepares PrefsManager and RequestSender with the application before anything else runs. It then
 * restores only the user from PrefsManager. Agent, order info and money start null in every new
 * process and stay null until a setter runs. The setters only swap the in-memory reference and
 * write nothing back to PrefsManager.
 */
package com.pelvivel.geekmall;

import android.app.Application;

import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.crypto.PrefsManager;
import com.pelvivel.geekmall.model.AgentInfoData;
import com.pelvivel.geekmall.model.UserData;
import com.pelvivel.geekmall.net.RequestSender;

/**
 * The app's shared state: the current user (restored at start from the one PrefsManager keeps),
 * the agent, the order info and the user's money. The save* calls are the same as the set* calls.
 */
public class GeekApplication extends Application {

    private static User user;
    private static AgentInfoData.AgentInfo agent;
    private static UserData.OrderInfo orderInfo;
    private static UserData.UserMoney userMoney;

    @Override
    public void onCreate() {
        super.onCreate();
        // PrefsManager has to be initialised before the stored user is read from it below.
        PrefsManager.getInstance().init(this);
        RequestSender.init(this);
        user = PrefsManager.getInstance().getUser();
    }

    /**
     * The current user. Named getCurrentUser because every Context already has an instance
     * getUser() (android-all 35), which a static getUser() here could not hide.
     */
    public static User getCurrentUser() {
        return user;
    }

    public static void setUser(User user) {
        GeekApplication.user = user;
    }

    public static AgentInfoData.AgentInfo getAgent() {
        return agent;
    }

    public static void setAgentInfo(AgentInfoData.AgentInfo agent) {
        GeekApplication.agent = agent;
    }

    public static UserData.OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public static void setOrderInfo(UserData.OrderInfo orderInfo) {
        GeekApplication.orderInfo = orderInfo;
    }

    public static UserData.UserMoney getUserMoney() {
        return userMoney;
    }

    public static void setUserMoney(UserData.UserMoney userMoney) {
        GeekApplication.userMoney = userMoney;
    }
}
