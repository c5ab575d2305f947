/*
 * Singleton module that installs the Helpshift SDK from a JSON config and exposes its support
 * screens and push hooks. initialize reads three credentials, installs Helpshift once and sets the
 * current user's id as the Helpshift user identifier. showConversation and showFAQs need
 * initialize to have succeeded first. registerDeviceToken and handlePush do not check for that.
 */
package com.obterex.sdk.helpshift;

import android.content.Intent;
import android.os.Bundle;

import com.obterex.sdk.BaseModule;
import com.obterex.sdk.UserInfo;
import com.obterex.sdk.internal.Log;
import com.obterex.sdk.internal.Validator;
import com.obterex.sdk.utils.ContextUtils;
import com.helpshift.Helpshift;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Module wrapping the Helpshift SDK.
 */

public final class ObterexHelpshift extends BaseModule {

    //***********************************************************************************************
    // Variables
    //***********************************************************************************************

    private static final String LOG_TAG = ObterexHelpshift.class.getSimpleName();

    /**
     * Created on the first getInstance call and reused for every later call.
     */
    private static ObterexHelpshift instance;

    /**
     * The three credentials stay null until initialize copies them from the config.
     */
    private String helpshiftAppId;

    private String helpshiftAppKey;

    private String helpshiftDomain;

    //***********************************************************************************************
    // Methods
    //***********************************************************************************************

    /**
     * Retrieve the instance.
     *
     * @return Instance to <code>ObterexHelpshift</code>
     */
    public static ObterexHelpshift getInstance() {
        if (instance == null) {
            instance = new ObterexHelpshift();
        }
        return instance;
    }

    @Override
    public void initialize(final JSONObject config) throws JSONException {
        Log.i(LOG_TAG, "{ObterexHelpshift.initialize()}");
        // After one successful run, later calls return here, so Helpshift.install runs at most
        // once.
        if (isModuleInitialized()) {
            return;
        }
        Validator.notNull(config, "config");
        Validator.isTrue(config.has("helpshift_app_id"), "config.has(\"helpshift_app_id\")");
        Validator.isTrue(config.has("helpshift_app_key"), "config.has(\"helpshift_app_key\")");
        Validator.isTrue(config.has("helpshift_domain"), "config.has(\"helpshift_domain\")");

        moduleConfig = config;
        // getString throws JSONException for a missing key, so a config without these entries
        // fails here even past the checks above.
        helpshiftAppId = config.getString("helpshift_app_id");
        helpshiftAppKey = config.getString("helpshift_app_key");
        helpshiftDomain = config.getString("helpshift_domain");

        Map<String, Object> hsConfig = new HashMap<>();
        hsConfig.put("enableInAppNotification", true);

        // Helpshift receives the key, then the domain, then the app id, which is not the order the
        // fields are read in.
        Helpshift.install(ContextUtils.getActivity().getApplication(),
                helpshiftAppKey,
                helpshiftDomain,
                helpshiftAppId,
                hsConfig);

        // A current user must already exist here, which matches isUserLoginRequired returning
        // true.
        Helpshift.setUserIdentifier(ContextUtils.getCurrentUser().getFpid());

        // Set last, so an exception anywhere above leaves the module uninitialized and lets
        // initialize be called again.
        initialized = true;
    }

    @Override
    public boolean isModuleInitialized() {
        return initialized;
    }

    @Override
    public boolean isUserLoginRequired() {
        return true;
    }

    @Override
    public String getModuleName() {
        return ObterexHelpshift.class.getSimpleName();
    }

    /**
     * Shows the available helpshift conversation screen
     */
    public void showConversation() {
        // Logs and returns instead of throwing when called before initialize.
        if (!isModuleInitialized()) {
            Log.e(LOG_TAG, "{ObterexHelpshift.showConversation()} --> Controller not been initialized.");
            return;
        }
        Helpshift.showConversation(ContextUtils.getActivity());
    }

    /**
     * Shows the helpshift FAQs
     */
    public void showFAQs() {
        if (!isModuleInitialized()) {
            Log.e(LOG_TAG, "{ObterexHelpshift.showFAQs} --> Controller not been initialized.");
            return;
        }

        Map<String, Object> customMetadata = new HashMap<>();
        List<String> tags = new ArrayList<>();
        UserInfo currentUser = ContextUtils.getCurrentUser();
        // For a paid user whose default locale is English, tags end up as "Paid User" then
        // "English"; a non-paid user gets only "English".
        if (currentUser.isPaidUser()) {
            tags.add("Paid User");
        }
        tags.add(Locale.getDefault().getDisplayLanguage());

        // The level entry is left out entirely when the user has no game level.
        if (currentUser.getGameLevel() != null) {
            customMetadata.put("level", currentUser.getGameLevel());
        }
        // Tags are passed as an Object array rather than as the List.
        customMetadata.put("hs-tags", tags.toArray());

        Map<String, Object> config = new HashMap<>();
        // Contact-us is offered only after the user has viewed FAQs, and an email is required to
        // contact support.
        config.put("enableContactUs", Helpshift.ENABLE_CONTACT_US.AFTER_VIEWING_FAQS);
        config.put("requireEmail", true);
        config.put("hs-custom-metadata", customMetadata);
        Helpshift.showFAQs(ContextUtils.getActivity(), config);
    }

    /**
     * Registers the device token with Helpshift so that the user can receive push notifications from Helpshift.
     *
     * @param params A bundle containing the device token under <code>reg_id</code>
     */
    public void registerDeviceToken(Bundle params) {
        // Runs with no initialization check; the token comes from the "reg_id" key of the bundle.
        Validator.isTrue(params.containsKey("reg_id"), "params.containsKey(\"reg_id\")");
        String deviceToken = params.getString("reg_id");
        Helpshift.registerDeviceToken(ContextUtils.getActivity(), deviceToken);
    }

    /**
     * Passes a tapped push notification to Helpshift, which handles it if it is a Helpshift notification.
     *
     * @param intent The <code>Intent</code> of the tapped push notification
     */
    public void handlePush(Intent intent) {
        Validator.notNull(intent, "intent");
        // Helpshift decides whether the intent is its own notification.
        Helpshift.handlePush(ContextUtils.getActivity(), intent);
    }
}
