package com.ixrovio.universecard.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixrovio.universecard.entity.JPushTagData;
import com.ixrovio.universecard.entity.common.LoginInfo;

/**
 * Keeps the login and the push tag data in SharedPreferences, each stored as JSON. The getters
 * never return null: nothing stored gives a new, empty object.
 */
public class SharedPreferencesPaser {

    private static SharedPreferencesPaser instance;
    private SharedPreferences sp;
    private Gson gson = new Gson();

    private SharedPreferencesPaser(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("universecard", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesPaser getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesPaser(context);
        }
        return instance;
    }

    public static void destroy() {
        instance = null;
    }

    public LoginInfo getLoginMessage() {
        return gson.fromJson(sp.getString("loginInfo", "{}"), LoginInfo.class);
    }

    public void setLoginMessage(LoginInfo loginInfo) {
        sp.edit().putString("loginInfo", gson.toJson(loginInfo)).apply();
    }

    public int getremberNumber() {
        return sp.getInt("rememberNumber", 0);
    }

    public JPushTagData getJPushTagData() {
        return gson.fromJson(sp.getString("jpushTagData", "{}"), JPushTagData.class);
    }

    public void setJPushTagData(JPushTagData jPushTagData) {
        sp.edit().putString("jpushTagData", gson.toJson(jPushTagData)).apply();
    }
}
