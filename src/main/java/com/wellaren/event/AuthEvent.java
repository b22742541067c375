package com.wellaren.event;

/**
 * An activity result handed to the auth fragments: type is the request code.
 */
public final class AuthEvent {
    public final int type;
    public final int resultCode;

    public AuthEvent(int type, int resultCode) {
        this.type = type;
        this.resultCode = resultCode;
    }
}
