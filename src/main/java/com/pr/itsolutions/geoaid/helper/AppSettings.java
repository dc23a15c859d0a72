package com.pr.itsolutions.geoaid.helper;

import android.content.Context;
import android.content.SharedPreferences;

// The signed-in user and their licence, as the sign-in (not part of this code) stores them.
public class AppSettings {

    public static final String PREFERENCES = "settings";
    public static final String USER = "user";
    public static final String LICENCE = "licence";

    private final SharedPreferences preferences;

    public AppSettings(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getUser() {
        return preferences.getString(USER, "");
    }

    public String getLicence() {
        return preferences.getString(LICENCE, "");
    }
}
