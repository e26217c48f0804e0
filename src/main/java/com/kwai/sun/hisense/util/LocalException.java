/*
 * Checked exception whose `Type` separates a failure (`FAIL`) from a cancellation (`CANCEL`),
 * optionally wrapping a cause.
 */
package com.kwai.sun.hisense.util;

public class LocalException extends Exception {
    private Type type;

    public LocalException(Type type) {
        this.type = type;
    }

    public LocalException(Exception ex, Type type) {
        super(ex);
        this.type = type;
    }

    public Type getType() {
        return type;
    }
    
    public enum Type {
        FAIL, CANCEL
    }
    
}
