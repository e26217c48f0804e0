package app.jalderel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseRenderBridgeTest {

    private static final class Bridge extends BaseRenderBridge {
        Object convert(Object arg) {
            return convertArg(arg);
        }

        @Override
        protected void invokeNative(int methodIndex, Object arg1, Object arg2, Object arg3, Object arg4,
                Object arg5, Object arg6) {
        }

        @Override
        public void init(String str) {
        }
    }

    /** Maps and lists go to the native side as JSON text; an array holding bytes passes as it is. */
    @Test
    public void argumentsAreConvertedToJsonExceptByteArrays() {
        Bridge bridge = new Bridge();
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", 3);
        map.put("tags", Arrays.asList("a", "b"));
        assertEquals("{\"id\":3,\"tags\":[\"a\",\"b\"]}", bridge.convert(map));
        assertEquals("[1,\"x\"]", bridge.convert(Arrays.asList(1, "x")));

        Object[] withBytes = new Object[]{"head", new byte[]{1, 2}};
        assertSame(withBytes, bridge.convert(withBytes));
        assertEquals(7, bridge.convert(7));
    }
}
