/*
 * Blocks a test until an API callback answers, and builds each test's login and server reads on
 * that. message reads the text of the newest dialog.
 */
package com.pelvivel.geekmall.profile;

import static com.pelvivel.geekmall.MallTestSupport.waitUntil;

import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.MallTestSupport;
import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.crypto.PrefsManager;
import com.pelvivel.geekmall.model.UserData;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

/** Logs a seed user in as HomeUserDataCallback stores it, waits for replies, reads MessageDialogs. */
final class Support {
    @SuppressWarnings("unchecked")
    static <T> T fetch(Consumer<Callback<T>> call) {
        // A one-slot array lets the lambda store the reply. The wait ends only on a non-null
        // reply, so a call that never answers, or answers null, leaves the test waiting.
        Object[] box = new Object[1];
        call.accept(d -> box[0] = d);
        waitUntil(() -> box[0] != null);
        return (T) box[0];
    }

    static void login(String mobile, String password) {
        // The server is started before every login request.
        MallTestSupport.startServer();
        UserData d = fetch(cb -> MallApi.getInstance().login(RuntimeEnvironment.getApplication(), mobile, password, "", cb, null));
        GeekApplication.setUser(d.getData().getUserInfo());
        GeekApplication.setAgentInfo(d.getData().getAgentInfo());
        PrefsManager.getInstance().saveUser(d.getData().getUserInfo());
    }

    /** The user's home data as the stand-in now holds it. */
    static UserData.UserHome home(String id, String token) {
        // Reads the server's current state rather than the app's cached user, so tests can confirm
        // that a change really reached the server.
        UserData d = fetch(cb -> MallApi.getInstance().getUserHomeMessage(RuntimeEnvironment.getApplication(), id, token, cb, null));
        return d.getData();
    }

    static String message() {
        // Assumes the newest dialog's content frame has a TextView as its first child. A dialog
        // with another layout throws ClassCastException, and no dialog at all throws
        // NullPointerException.
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }
}
