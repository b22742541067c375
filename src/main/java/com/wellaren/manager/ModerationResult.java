/*
 * Holds whether a moderation action succeeded plus its accompanying message.
 */
package com.wellaren.manager;

public final class ModerationResult {
    public boolean success;
    public String message;
}
