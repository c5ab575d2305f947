/*
 * Robolectric tests that drive the shared ObterexHelpshift instance and check what it hands to
 * Helpshift, read back through statically imported fields that keep the last install config, user
 * id, device token, shown screen and options. Before each test, setUp supplies a fresh Activity
 * and a paid user at level 12 and clears shownScreen. The fixed name order puts initialize before
 * showConversation and showFAQs, which rely on the module it initialized.
 */
package com.obterex.sdk.helpshift;

import static com.helpshift.Helpshift.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obterex.sdk.UserInfo;
import com.obterex.sdk.utils.ContextUtils;

import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the module is a singleton
public class ObterexHelpshiftTest {

    private final ObterexHelpshift module = ObterexHelpshift.getInstance();

    @Before
    public void setUp() {
        ContextUtils.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        ContextUtils.setCurrentUser(new UserInfo("fp-1", true, "12"));
        shownScreen = null;
    }

    @Test
    public void initialize() throws Exception {
        // Before initialization, both show calls leave shownScreen null, so nothing reaches
        // Helpshift.
        module.showConversation();
        module.showFAQs();
        assertNull(shownScreen);
        JSONObject config = new JSONObject().put("helpshift_app_id", "id").put("helpshift_app_key", "key");
        // Without helpshift_domain, initialize rejects the config and leaves the module
        // uninitialized.
        assertThrows(IllegalArgumentException.class, () -> module.initialize(config));
        assertFalse(module.isModuleInitialized());

        // put returns the same JSONObject, so config now holds all three keys.
        module.initialize(config.put("helpshift_domain", "hs.example"));
        assertTrue(module.isModuleInitialized());
        assertEquals(true, installConfig.get("enableInAppNotification"));
        // The user identifier comes from the fpid set in setUp.
        assertEquals("fp-1", userIdentifier);
        module.initialize(null); // once initialized, a call changes nothing
    }

    @Test
    public void showConversation() {
        module.showConversation();
        assertEquals("conversation", shownScreen);
    }

    @Test
    public void showFAQs() {
        // The language tag is the default locale's display language.
        String language = Locale.getDefault().getDisplayLanguage();
        module.showFAQs();
        assertEquals(ENABLE_CONTACT_US.AFTER_VIEWING_FAQS, shownConfig.get("enableContactUs"));
        assertEquals(true, shownConfig.get("requireEmail"));
        // shownConfig is an untyped Map, hence the raw casts.
        Map metadata = (Map) shownConfig.get("hs-custom-metadata");
        assertArrayEquals(new Object[] {"Paid User", language}, (Object[]) metadata.get("hs-tags"));
        assertEquals("12", metadata.get("level"));

        // A free user with a null level loses the "Paid User" tag and the level key.
        ContextUtils.setCurrentUser(new UserInfo("fp-2", false, null));
        module.showFAQs();
        metadata = (Map) shownConfig.get("hs-custom-metadata");
        assertArrayEquals(new Object[] {language}, (Object[]) metadata.get("hs-tags"));
        assertFalse(metadata.containsKey("level"));
    }

    @Test
    public void registerDeviceToken() {
        Bundle params = new Bundle();
        // An empty Bundle has no reg_id, so it is rejected.
        assertThrows(IllegalArgumentException.class, () -> module.registerDeviceToken(params));
        params.putString("reg_id", "token-1");
        module.registerDeviceToken(params);
        assertEquals("token-1", deviceToken);
    }

    @Test
    public void handlePush() {
        assertThrows(IllegalArgumentException.class, () -> module.handlePush(null));
        // Only an Intent with origin "helpshift" opens the conversation; other origins show
        // nothing.
        module.handlePush(new Intent().putExtra("origin", "other"));
        assertNull(shownScreen);
        module.handlePush(new Intent().putExtra("origin", "helpshift"));
        assertEquals("conversation", shownScreen);
    }
}
