package host;

import com.kuaishou.tachikoma.api.TKViewContainer;

import elvelia.Container;

/**
 * The Container handle KwaiContainerWrapper.createContainer hands back for a script view container
 * the page's TK container made.
 */
public class CanvasTouchEvent implements Container {

    private final TKViewContainer viewContainer;

    public CanvasTouchEvent(TKViewContainer viewContainer) {
        this.viewContainer = viewContainer;
    }

    public TKViewContainer getViewContainer() {
        return viewContainer;
    }
}
