package serialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.net.response.ResponseHolder;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.kwai.sun.hisense.util.gson.adapter.PostDeserializable;

import org.junit.Test;

public class GsonProviderTest {
    public static class Item implements PostDeserializable {
        public String name;
        public transient boolean finished;

        @Override
        public void onDeserialized() {
            finished = true;
        }
    }

    public enum Mode {
        @SerializedName(value = "solo", alternate = {"single"})
        SOLO,
        DUET
    }

    public static class Holder {
        public Mode mode;
    }

    @Test
    public void responseBodyBecomesResponseHolderAndItsDataIsFinished() {
        ResponseHolder<Item> response = GsonProvider.gson.fromJson(
                "{\"status\":1,\"message\":\"ok\",\"data\":{\"name\":\"a\"}}",
                new TypeToken<ResponseHolder<Item>>() {}.getType());
        assertEquals(1, response.code);
        assertEquals("ok", response.message);
        assertEquals("a", response.data.name);
        assertTrue(response.data.finished);

        // Missing status and message fall back to 0 and null.
        ResponseHolder<Item> bare = GsonProvider.gson.fromJson("{\"data\":{\"name\":\"b\"}}",
                new TypeToken<ResponseHolder<Item>>() {}.getType());
        assertEquals(0, bare.code);
        assertNull(bare.message);
        assertEquals("b", bare.data.name);
    }

    @Test
    public void enumsReadBySerializedNameAndRejectNullOrUnknownNames() {
        assertSame(Mode.SOLO, GsonProvider.gson.fromJson("{\"mode\":\"solo\"}", Holder.class).mode);
        assertSame(Mode.SOLO, GsonProvider.gson.fromJson("{\"mode\":\"single\"}", Holder.class).mode);
        assertSame(Mode.DUET, GsonProvider.gson.fromJson("{\"mode\":\"DUET\"}", Holder.class).mode);
        assertEquals("{\"mode\":\"solo\"}", GsonProvider.gson.toJson(holder(Mode.SOLO)));
        for (String body : new String[] {"{\"mode\":null}", "{\"mode\":\"band\"}"}) {
            try {
                GsonProvider.gson.fromJson(body, Holder.class);
                fail(body);
            } catch (JsonSyntaxException expected) {
                // the enum adapter refuses it
            }
        }
    }

    private static Holder holder(Mode mode) {
        Holder holder = new Holder();
        holder.mode = mode;
        return holder;
    }
}
