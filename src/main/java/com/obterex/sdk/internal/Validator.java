/*
 * Static argument checks that throw IllegalArgumentException, prefixing the message with the
 * caller's label.
 */
package com.obterex.sdk.internal;

/**
 * Argument checks; each throws <code>IllegalArgumentException</code> naming what failed.
 */

public final class Validator {

    /**
     * For example, notNull(null, "intent") throws with the message "intent must not be null".
     */
    public static void notNull(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " must not be null");
        }
    }

    public static void isTrue(boolean condition, String expression) {
        if (!condition) {
            throw new IllegalArgumentException(expression + " must be true");
        }
    }
}
