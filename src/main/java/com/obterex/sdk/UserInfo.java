/*
 * Immutable record of a player, holding an fpid, a paid flag and a game level that are set once in
 * the constructor and only read afterwards.
 */
package com.obterex.sdk;

/**
 * The logged-in player.
 */

public final class UserInfo {

    private final String fpid;

    private final boolean paidUser;

    /**
     * This may be null, as for a user without a known level.
     */
    private final String gameLevel;

    public UserInfo(String fpid, boolean paidUser, String gameLevel) {
        this.fpid = fpid;
        this.paidUser = paidUser;
        this.gameLevel = gameLevel;
    }

    public String getFpid() {
        return fpid;
    }

    public boolean isPaidUser() {
        return paidUser;
    }

    public String getGameLevel() {
        return gameLevel;
    }
}
