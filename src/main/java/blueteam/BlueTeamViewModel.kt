package blueteam

import androidx.lifecycle.ViewModel

/**
 * The team PK screen's blue team, kept by the room (BlueTeamCollector takes the room player's instance first).
 * Its callers use it only as a view model.
 */
class BlueTeamViewModel : ViewModel()
