/*
 * Logger that prints at every level whatever the app's log switch. It uses the thread's explicit
 * tag if one was set and "RLogger" otherwise, never a caller name taken from the stack.
 */
package com.kwai.modules.base.log;

public class FallbackLogger extends LogcatLogger {

    @Override
    public String consumeTag() {
        // takeTag reads the base thread-local tag directly, skipping the parent's stack lookup.
        String tag = super.takeTag();

        if (tag != null) {
            return tag;
        }

        return "RLogger";
    }

    @Override
    public boolean isLoggable(String tag, LEVEL level) {
        return true;
    }

}
