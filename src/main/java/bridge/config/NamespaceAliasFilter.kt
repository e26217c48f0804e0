/*
 * Gives a yes-or-no answer per namespace and method name, which BridgeConfig pairs with
 * globalNamespaceAlias.
 */
package bridge.config

interface NamespaceAliasFilter {
  fun shouldFilter(namespace: String, methodName: String): Boolean
}
