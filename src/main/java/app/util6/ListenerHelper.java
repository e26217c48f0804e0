/*
 * Static hook that takes a listener and an object; its body is empty, so a call has no effect.
 */
package app.util6;

import com.zalmevik.framework.common.tools.hisense.util.CommonListener;

public final class ListenerHelper {

    public static void bindListener(CommonListener listener, Object listener2) {}
}
