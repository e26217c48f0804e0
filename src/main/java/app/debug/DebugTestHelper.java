/*
 * Static hook that takes a test listener and a UI flag; its body is empty, so a call has no
 * effect.
 */
package app.debug;

import com.zalnedex.debug.util.test.ValteVexTest;

public final class DebugTestHelper {

    public static void attachTestListener(ValteVexTest.TKTestListener listener, boolean outputToUI) {}
}
