package scanner

/**
 * The scanner of serializable fields that BridgeConfig holds for its JSON helper; nothing calls
 * it yet, so it declares no member.
 */
interface SerializableFieldScanner
