/*
 * Wraps one private SharedPreferences file in a lazily created singleton. putValue and getValue
 * choose the typed editor or getter from the Java type of the value or default, and set up the
 * application context themselves from the context passed in. saveUser and getUser take no context
 * and throw IllegalStateException until init or one of the context-taking calls has run. The user
 * makes a round trip through Gson as a JSON string under one key.
 */
package com.pelvivel.geekmall.crypto;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelvivel.geekmall.bean.User;

/**
 * The app's SharedPreferences ("geekmall"). Numbers, text and flags are kept under their keys;
 * the user is kept as JSON.
 */
public class PrefsManager {

    private static final String PREFS_NAME = "geekmall";
    private static final String KEY_USER = "user";

    /**
     * Created on the first getInstance call; because getInstance is synchronized, concurrent first
     * calls get the same instance.
     */
    private static PrefsManager sInstance;

    /**
     * Set once and kept as the application context, so it outlives any activity passed in later.
     */
    private Context appContext;

    private PrefsManager() {
    }

    public static synchronized PrefsManager getInstance() {
        if (sInstance == null) {
            sInstance = new PrefsManager();
        }
        return sInstance;
    }

    /** Keeps the application context for the calls that take none; GeekApplication calls it first. */
    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    private SharedPreferences prefs(Context context) {
        // The passed context is used only while none is kept; after that every call reads the file
        // through appContext, whatever context is passed.
        if (appContext == null) {
            init(context);
        }
        return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private SharedPreferences prefs() {
        if (appContext == null) {
            throw new IllegalStateException("PrefsManager is not initialised");
        }
        return prefs(appContext);
    }

    /** Stores an Integer, Long, Float, Double (kept as a float), Boolean or text under the key. */
    public void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            // Doubles are narrowed to float and lose precision (0.1d is stored as 0.1f), so read
            // them back with a Float default.
            editor.putFloat(key, ((Double) value).floatValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            // Any other object is stored as its toString text.
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // following getValue already sees the value.
        editor.apply();
    }

    /** Reads the key as the default value's type; the default when the key is absent. */
    public Object getValue(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = prefs(context);
        // Checked first, so an absent key returns defaultValue exactly as given, including null or
        // a type that the getters below do not cover.
        if (!prefs.contains(key)) {
            return defaultValue;
        }
        if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        }
        // String defaults, any other default type and a null default all read the key as text.
        return prefs.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /** Keeps the user as JSON; a null user forgets it. */
    public void saveUser(User user) {
        if (user == null) {
            prefs().edit().remove(KEY_USER).apply();
        } else {
            // The whole user is replaced on every save; a new Gson is made per call, so no state
            // is shared between calls.
            prefs().edit().putString(KEY_USER, new Gson().toJson(user)).apply();
        }
    }

    /** The kept user, or null when none is kept. */
    public User getUser() {
        String json = prefs().getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, User.class);
    }
}
