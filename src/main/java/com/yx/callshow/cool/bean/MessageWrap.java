/*
 * Wraps one string for posting on EventBus. getInstance makes a new object on each call, so
 * subscribers must compare message, not identity.
 */
package com.yx.callshow.cool.bean;

/**
 * EventBus payload: "pickUp", "hangUp" or "setCallPhone".
 */
public class MessageWrap {
    public final String message;

    private MessageWrap(String message) {
        this.message = message;
    }

    public static MessageWrap getInstance(String message) {
        return new MessageWrap(message);
    }
}
