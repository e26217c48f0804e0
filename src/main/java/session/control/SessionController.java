package session.control;

import event.EventListener;
import event.SessionEvent;
import session.model.Reloadable;
import session.model.TKViewManagerBuilder;
import session.view.BaseCommentViewHolder;
import session.view.CanvasTouchEvent;
import com.kwai.hisense.features.social.im.ui.ChatAdapter;

/**
 * Joins the event, view-holder, touch and adapter roles in one controller.
 */
public interface SessionController extends EventListener, BaseCommentViewHolder, CanvasTouchEvent, ChatAdapter {

    Reloadable createSession(TKViewManagerBuilder sessionEnterData);

    @Override
    void handleEvent(SessionEvent event);
}
