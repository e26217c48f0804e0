// Stand-in for the performance-monitor SDK's safe-mode config (outside code, not served), which the
// startup monitor's config may carry. The app gives none.
package safemode

class SafeModeConfig
