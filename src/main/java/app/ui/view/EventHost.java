/*
 * Contract for an object that reports whether it is active and ready, handles view events with a
 * boolean answer, exposes a parameter map and can be released.
 */
package app.ui.view;

import com.kwai.kcmp.core.base.ScopeMarker;
import com.kwai.kcmp.core.base.event.ViewEvent;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

@ScopeMarker
public interface EventHost {

    boolean isActive();


    boolean isReady();


    void release();


    boolean handleEvent(@NotNull ViewEvent event);


    @NotNull
    Map<String, Object> getParams();
}
