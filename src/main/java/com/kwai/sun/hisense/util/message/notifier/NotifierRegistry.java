package com.kwai.sun.hisense.util.message.notifier;

import java.util.HashMap;

public class NotifierRegistry {

    /**
     * Keys are message type strings. The map is filled only in the constructor.
     */
    private final HashMap<String, Notifier> notifiers = new HashMap<>(4);

    /**
     * Constructor that instantiates one instance per Notifier.
     */
    public NotifierRegistry() {
        // Each type shares one notifier instance across all dispatches, so notifiers should keep
        // no per-call state.
        this.notifiers.put("push_message", new PushNotifier());
        this.notifiers.put("upload_log", new UploadLogNotifier());
    }

    /**
     * Return a single instance of this class.
     */
    public static NotifierRegistry getInstance() {
        return NotifierRegistry.InstanceHolder.INSTANCE;
    }

    /**
     * Return the instance of the notifier associated with this type.
     */
    public Notifier get(String type) {
        // Returns null for an unknown or null type, so callers must check before dispatching.
        return this.notifiers != null ? this.notifiers.get(type) : null;
    }

    /**
     * This class helps achieve the "initialization on demand holder" lazy singleton
     * pattern.
     */
    private static class InstanceHolder {
        /**
         * The sole instance of this enclosing class, which will only be loaded when
         * referenced by the call to {@link NotifierRegistry#getInstance()}.
         */
        private static NotifierRegistry INSTANCE = new NotifierRegistry();
    }

}
