/*
 * Stand-in for a class of the maker's logging SDK, which is not in src/main/java and no registry serves: builds a module writer's config. A module that is not enabled gets
 * level 0, so it writes nothing. Entries are written on the caller's thread.
 */
package logstore;

import logcore.LoggerConfig;

public final class LoggerOptions {
    private LoggerOptions() {
    }

    public static final class Builder {
        private boolean enabled;
        private int level;
        private boolean debug;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public LoggerConfig build() {
            return new LoggerConfig(enabled ? level : 0, true, false, debug);
        }
    }
}
