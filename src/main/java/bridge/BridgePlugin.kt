package bridge

/** A bridge plug-in; the IOC tables hand out a default proxy. */
interface BridgePlugin
