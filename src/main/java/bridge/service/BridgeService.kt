package bridge.service

/**
 * A service that a bridge context holds by its class (BridgeContext.registerService / getService).
 */
interface BridgeService
