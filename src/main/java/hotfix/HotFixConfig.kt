package hotfix

/**
 * The hot-fix solutions that safe mode may apply after repeated failed launches; empty unless a
 * config source supplies some.
 */
class HotFixConfig(@JvmField val solutions: List<Solution>? = null) {

  /** One solution: which registered HotFixSolution it names, and the parameters to apply it with. */
  class Solution(@JvmField val identity: String, @JvmField val params: Map<String, String>? = null)
}
