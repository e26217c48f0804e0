/*
 * Process-wide holder of the registered sessions keyed by id, plus the shared switch config and
 * message manager.
 */
package app.yoda.report

import com.kwai.yoda.session.SessionMaxMap
import java.util.Collections

object SessionRegistry {
    private val sessions: MutableMap<String, ContainerSession> = SessionMaxMap()

    val config: SessionSwitchManager = SessionSwitchManager()
    val messageManager: SessionMessageManager = SessionMessageManager()

    val sessions_: List<ContainerSession>
        get() = Collections.unmodifiableList(sessions.values.toList())

    /**
     * Null sessions and empty ids are skipped, and a repeated id replaces the earlier entry.
     */
    fun register(session: ContainerSession?) {
        if (session != null && session.sessionId.isNotEmpty()) {
            sessions[session.sessionId] =session
        }
    }
}
