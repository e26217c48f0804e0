package app.network4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Request;

import org.junit.Test;

public class Callback2Test {

    static class ListCallback extends Callback2<List<String>> {
        @Override
        public void onRequestStart(String key, Request request) {
        }

        @Override
        public void onError(String key, Request request, Exception e, long retryAfter) {
        }

        @Override
        public void onSuccess(String key, List<String> responseInfo, boolean isFromCache) {
        }
    }

    @SuppressWarnings("rawtypes")
    static class RawCallback extends Callback2 {
        @Override
        public void onRequestStart(String key, Request request) {
        }

        @Override
        public void onError(String key, Request request, Exception e, long retryAfter) {
        }

        @Override
        public void onSuccess(String key, Object responseInfo, boolean isFromCache) {
        }
    }

    @Test
    public void resolvesTheDeclaredTypeArgument() {
        Type type = Callback2.resolveType(ListCallback.class);
        assertTrue(type instanceof ParameterizedType);
        assertEquals(List.class, ((ParameterizedType) type).getRawType());
        assertEquals(String.class, ((ParameterizedType) type).getActualTypeArguments()[0]);
    }

    @Test
    public void rawSubclassIsRejected() {
        try {
            Callback2.resolveType(RawCallback.class);
            fail("a raw subclass names no type argument");
        } catch (RuntimeException expected) {
            assertEquals("Missing type parameter.", expected.getMessage());
        }
    }
}
