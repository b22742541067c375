/*
 * Holds whether a post action succeeded plus its accompanying message.
 */
package com.wellaren.manager;

public final class PostResult {
    public boolean success;
    public String message;
}
