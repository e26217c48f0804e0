// Stand-in for the performance-monitor SDK's safe-mode config (outside code, not served), which the
// startup monitor's config may carry. The app gives none; the members are those the startup
// monitor's safe-mode manager reads.
package safemode

import hotfix.HotFixConfig
import hotfix.HotFixSolution

class SafeModeConfig(
  @JvmField val maxLaunchFailedCount: Int = 3,
  @JvmField val onSafeMode: () -> Unit = {},
  @JvmField val hotFixConfigInvoker: (() -> HotFixConfig)? = null,
  @JvmField val hotFixSolutions: List<HotFixSolution>? = null,
  @JvmField val safeModeLogInvoker: (() -> Map<Int, List<String>>)? = null
)
