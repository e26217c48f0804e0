package redteam

import androidx.lifecycle.ViewModel

/**
 * The team PK screen's red team, kept by the room (RedTeamCollector takes the room player's instance first).
 * Its callers use it only as a view model.
 */
class RedTeamViewModel : ViewModel()
