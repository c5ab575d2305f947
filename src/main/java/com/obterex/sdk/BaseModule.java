/*
 * Abstract base for SDK modules: each subclass takes a JSON config in initialize and reports its
 * name, whether it is initialized and whether it needs a logged-in user.
 */
package com.obterex.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of every Obterex SDK module.
 */

public abstract class BaseModule {

    protected JSONObject moduleConfig;

    protected boolean initialized;

    public abstract void initialize(JSONObject config) throws JSONException;

    public abstract boolean isModuleInitialized();

    public abstract boolean isUserLoginRequired();

    public abstract String getModuleName();
}
