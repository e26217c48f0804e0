package hotfix

/**
 * A fix the app registers for safe mode, found by its identity and applied with a solution's
 * parameters.
 */
interface HotFixSolution {

  fun identity(): String

  fun applyWith(params: Map<String, String>?)
}
