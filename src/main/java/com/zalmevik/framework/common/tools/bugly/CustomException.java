/*
 * Checked exception carrying a message and, optionally, a cause, with no added state.
 */
package com.zalmevik.framework.common.tools.bugly;

public class CustomException extends Exception{
    public CustomException(String description) {
        super(description);
    }

    public CustomException(String description, Throwable throwable) {
        super(description, throwable);
    }
}
