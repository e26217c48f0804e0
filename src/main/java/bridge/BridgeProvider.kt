package bridge

/** A provider of bridge functions (FaceBridge). */
interface BridgeProvider
