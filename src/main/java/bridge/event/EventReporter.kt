package bridge.event

/**
 * The reporter of bridge events that a bridge context hands out (BridgeContext.getEventReporter).
 */
interface EventReporter
