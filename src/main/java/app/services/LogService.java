/*
 * Defines the event logging contract, which takes a qcParam, an event id and a parameter map.
 * DefaultLogService first offers each call to PatchProxy. When PatchProxy does not take the call,
 * it assembles a text of the form "handleLogCustomEvent == id : params".
 */
package app.services;

import com.kwai.robust.PatchProxy;

import java.util.Map;

public interface LogService {
    void logCustomEvent(int qcParam, String eventId, Map<String, Object> params);

    void logCustomStatEvent(int qcParam, String eventId, Map<String, Object> params);

    class DefaultLogService implements LogService {
        public static final String NAME = "DefaultLogService";

        @Override
        public void logCustomEvent(int qcParam, String eventId, Map<String, Object> params) {
            // The call ends here only when PatchProxy reports support for this class and
            // applyVoidThreeRefs returns true; each method passes its own key, "1" or "2".
            if (PatchProxy.isSupport(DefaultLogService.class) && PatchProxy.applyVoidThreeRefs(qcParam, eventId, params, this, DefaultLogService.class, "1")) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("handleLogCustomEvent == ");
            sb.append(eventId);
            sb.append(" : ");
            // Null params become an empty string.
            sb.append(params != null ? params.toString() : "");
        }

        @Override
        public void logCustomStatEvent(int qcParam, String eventId, Map<String, Object> params) {
            if (PatchProxy.isSupport(DefaultLogService.class) && PatchProxy.applyVoidThreeRefs(qcParam, eventId, params, this, DefaultLogService.class, "2")) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("handleLogCustomStatEvent == ");
            sb.append(eventId);
            sb.append(" : ");
            sb.append(params != null ? params.toString() : "");
        }
    }
}
