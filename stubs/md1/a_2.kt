// Stand-in for the performance-monitor SDK's default crash uploader (outside code, not served) that
// the app hands to its crash config. It uploads nothing; nothing in the app calls it.
package md1

class a_2
