package session.control;

import event.EventListener;
import event.SessionEvent;
import elvelia.Reloadable;
import elvelia.ElveLiaManagerBuilder;
import session.view.BaseCommentViewHolder;
import session.view.CanvasTouchEvent;
import session.view.ChatAdapter;

/**
 * The TK engine's plugin interface, which TKPluginImpl implements: its info and session events, bundle
 * access, page reports and the base plugin calls, and the container session it makes for a page.
 */
public interface SessionController extends EventListener, BaseCommentViewHolder, CanvasTouchEvent, ChatAdapter {

    Reloadable createSession(ElveLiaManagerBuilder sessionEnterData);

    /** The app's plugin takes no session events. */
    @Override
    default void handleEvent(SessionEvent event) {
    }
}
