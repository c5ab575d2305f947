/*
 * Process-wide static holder for the game's Activity and logged-in UserInfo that SDK code reads.
 * Each getter returns whatever was last set, or null before any set.
 */
package com.obterex.sdk.utils;

import android.app.Activity;

import com.obterex.sdk.UserInfo;

/**
 * The game's current Activity and logged-in player, handed in by the game.
 */

public final class ContextUtils {

    /**
     * This stays referenced until the game replaces it or sets null.
     */
    private static Activity activity;

    private static UserInfo currentUser;

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity activity) {
        ContextUtils.activity = activity;
    }

    public static UserInfo getCurrentUser() {
        return currentUser;
    }

    public static void setCurrentUser(UserInfo currentUser) {
        ContextUtils.currentUser = currentUser;
    }
}
