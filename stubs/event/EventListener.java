// Stand-in for part of the Tachikoma (TK) engine's plugin interface (event.EventListener): an outside
// engine that no registry serves and that is not rebuilt here. The engine asks its plugin what it
// is and how its start went (description, report switch, V8 kind, start and load costs) and hands it
// session events. Written from the members the app's plugin (TKPluginImpl) implements.
package event;

import java.util.Map;

public interface EventListener {

    String getDescription();

    boolean isReportDisabled();

    int getV8Type();

    long getInitCost();

    long getLoadCost();

    Map<Integer, String> getCostMap();

    void handleEvent(SessionEvent event);
}
