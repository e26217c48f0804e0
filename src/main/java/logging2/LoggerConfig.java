/*
 * Holds one module's logging settings, which are fixed in the constructor, together with a builder
 * whose defaults are level 7 and disabled.
 */
package logging2;

/**
 * 日志配置
 */
public class LoggerConfig {

    /**
     * build() copies the builder's current values into a new config, so later setter calls do not
     * affect configs already built; if never set, moduleName stays null and lifetime stays 0.
     */
    public static class Builder {

        public String moduleName;
        public long lifetime;
        public int level = 7;
        public boolean enabled = false;

        public LoggerConfig build() {
            return new LoggerConfig(this.moduleName, this.level, this.lifetime, this.enabled);
        }

        public Builder setLifetime(long lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setModuleName(String moduleName) {
            this.moduleName = moduleName;
            return this;
        }
    }

    public final String moduleName;
    public final int level;
    public final long lifetime;
    public final boolean enabled;

    public LoggerConfig(String moduleName, int level, long lifetime, boolean enabled) {
        this.moduleName = moduleName;
        this.level = level;
        this.lifetime = lifetime;
        this.enabled = enabled;
    }
}
