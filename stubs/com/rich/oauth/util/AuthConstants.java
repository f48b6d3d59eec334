// Stand-in for the RichAuth one-tap sign-in SDK's constants (com.rich.oauth.util).
package com.rich.oauth.util;

public final class AuthConstants {

    /** Unticked terms on login: ask again in a second dialog. */
    public static final int AUTHUNCHECKWAY_SECONDAUTHDIALOG = 1;

    private AuthConstants() {
    }
}
