/*
 * Checked exception that carries a Type telling a failed operation from a cancelled one,
 * optionally wrapping the exception that caused it.
 */
package com.kwai.module.component.common.utils;

public class LocalException extends Exception {

    private Type type;

    public LocalException(Type type) {
        this.type = type;
    }

    public LocalException(Exception e, Type type) {
        super(e);
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public enum Type {
        FAIL,
        CANCEL,
    }
}
