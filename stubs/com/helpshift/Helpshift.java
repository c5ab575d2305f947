package com.helpshift;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * Stand-in for the Helpshift SDK, which is not served: it shows nothing and keeps what it is handed.
 */

public final class Helpshift {

    public enum ENABLE_CONTACT_US { AFTER_VIEWING_FAQS }

    public static Map<String, Object> installConfig;

    public static String userIdentifier;

    public static String deviceToken;

    /** "conversation" or "faqs", with its options. */
    public static String shownScreen;

    public static Map shownConfig;

    public static void install(Application application, String appKey, String domain, String appId,
                               Map<String, Object> config) {
        installConfig = config;
    }

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static void showConversation(Activity activity) {
        shownScreen = "conversation";
        shownConfig = null;
    }

    public static void showFAQs(Activity activity, Map config) {
        shownScreen = "faqs";
        shownConfig = config;
    }

    public static void registerDeviceToken(Context context, String token) {
        deviceToken = token;
    }

    /** Shows the conversation for a Helpshift notification only. */
    public static void handlePush(Context context, Intent intent) {
        if ("helpshift".equals(intent.getStringExtra("origin"))) {
            showConversation((Activity) context);
        }
    }
}
