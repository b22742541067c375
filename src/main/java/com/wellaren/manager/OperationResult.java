/*
 * Outcome of a forum call: success flag, typed data and the server's message.
 */
package com.wellaren.manager;

public final class OperationResult<T> {
    public boolean success;
    public T data;
    public String error;
}
