/*
 * Checked exception that tags a failure as FAIL or CANCEL, optionally wrapping the causing
 * exception; callers read the tag through getType.
 */
package com.zalmevik.framework.common.tools.component.common.utils;

public class LocalException extends Exception {
    public Type type;

    public LocalException(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public LocalException(Exception e, Type type) {
        super(e);
        this.type = type;
    }

    public enum Type {
        FAIL,
        CANCEL
    }

}
