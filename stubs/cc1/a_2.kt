// Stand-in for the performance-monitor SDK's default logger (outside code, not served) that the app
// hands to its common config. Nothing in the app calls it.
package cc1

class a_2
