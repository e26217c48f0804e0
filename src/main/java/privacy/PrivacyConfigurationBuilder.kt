/*
 * Collects optional privacy collaborators through chained setters, each returning this same
 * builder, then turns them into an immutable PrivacyConfiguration. A setter never called leaves
 * its field null, and calling one twice keeps the last value.
 */
package privacy

class PrivacyConfigurationBuilder {
    private var logger: PrivacyLogger? = null
    private var tracker: PrivacyTracker? = null
    private var accessor: PrivacyAccessor? = null
    private var context: PrivacyContext? = null

    fun logger(logger: PrivacyLogger): PrivacyConfigurationBuilder {
        this.logger = logger
        return this
    }

    fun tracker(tracker: PrivacyTracker): PrivacyConfigurationBuilder {
        this.tracker = tracker
        return this
    }

    fun accessor(accessor: PrivacyAccessor): PrivacyConfigurationBuilder {
        this.accessor = accessor
        return this
    }

    fun context(context: PrivacyContext): PrivacyConfigurationBuilder {
        this.context = context
        return this
    }

    /**
     * Each call makes a new configuration from the current fields, so build can be repeated after
     * further setters.
     */
    fun build(): PrivacyConfiguration {
        return PrivacyConfiguration(logger, tracker, accessor, context)
    }
}
