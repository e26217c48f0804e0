/*
 * Event types are tagged by a type string, and a Gson TypeAdapterFactory chooses the class for
 * each tag. Each subclass returns its TYPE constant from selfType, and the Event constructor
 * copies that into the type field. getGsonAdapter maps tag strings to classes. Its adapter writes
 * a value with the delegate registered for the value's type field. It reads by first parsing a
 * JSON tree, then taking its "type" member and handing the tree to the delegate for that tag.
 */
package com.kwai.zennorio.sdk.iokit;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.util.HashMap;

public class KwaiZennoRioIOEvent {
    public static class Event {
        public Event() {
            // This overridable call runs before subclass fields are set, which works because each
            // override returns a static constant. A plain Event gets a null type.
            this.type = selfType();
        }

        /**
         * Serialised as the JSON "type" member; the adapter from getGsonAdapter picks the concrete
         * class from it.
         */
        public String type;

        public String selfType() {
            return null;
        }
    }

    public static class GameScreen extends Event {
        /**
         * The range of values for the mode field, 0 to 3.
         */
        public static final int SCREEN_MODE_0 = 0;
        public static final int SCREEN_MODE_1 = 1;
        public static final int SCREEN_MODE_2 = 2;
        public static final int SCREEN_MODE_3 = 3;

        public static final String TYPE = "game_screen";

        public GameScreen(int width, int height, int mode, long timestamp) {
            this.width = width;
            this.height = height;
            this.mode = mode;
            this.timestamp = timestamp;
        }

        public int width;
        public int height;
        public long timestamp;
        public int mode;

        @Override
        public String selfType() {
            return TYPE;
        }
    }

    public static class InputTouch extends Event {
        public static final String TYPE = "input_touch";

        /**
         * All four values are stored as given; this constructor does not check ranges.
         */
        public InputTouch(int x, int y, int action, int pointerId) {
            this.x = x;
            this.y = y;
            this.action = action;
            this.pointerId = pointerId;
        }

        public int x;
        public int y;
        public int action;
        public int pointerId;

        @Override
        public String selfType() {
            return TYPE;
        }
    }

    /**
     * Has no fields of its own, so it is written as just its type.
     */
    public static class InputMouse extends Event {
        public static final String TYPE = "input_mouse";

        @Override
        public String selfType() {
            return TYPE;
        }
    }


    public static class InputKeyboard extends Event {
        public static final String TYPE = "input_keyboard";

        public int action;
        /**
         * Both are Java bytes, so they hold values from -128 to 127.
         */
        public byte keyCode;
        public byte modifiers;

        @Override
        public String selfType() {
            return TYPE;
        }
    }

    public static class SystemKey extends Event {
        public static final String TYPE = "system_key";

        public SystemKey(int key) {
            this.key = key;
        }

        /**
         * 系统按键
         */
        public int key;

        @Override
        public String selfType() {
            return TYPE;
        }
    }

    public static class GameInputData extends Event {
        public static final String TYPE = "game_input_data";

        public String data;

        public GameInputData(String data) {
            this.data = data;
        }

        @Override
        public String selfType() {
            return TYPE;
        }
    }

    public static class GameInputNotify extends Event {
        public static final String TYPE = "game_input_notify";

        public GameInputNotify(String data) {
            this.message = data;
        }

        public String message;

        @Override
        public String selfType() {
            return TYPE;
        }
    }

    /**
     * Builds a new type map and factory on every call.
     */
    public static TypeAdapterFactory getGsonAdapter() {
        Object result = PatchProxy.apply(null, null, KwaiZennoRioIOEvent.class, "1");
        if (result != PatchProxyResult.class) {
            return (TypeAdapterFactory) result;
        }

        final HashMap<String, Class<?>> typeClasses = new HashMap<>();
        // The empty tag maps to the base class, so an object whose type is "" is read as a plain
        // Event.
        typeClasses.put("", Event.class);
        typeClasses.put(GameScreen.TYPE, GameScreen.class);
        typeClasses.put(GameInputNotify.TYPE, GameInputNotify.class);
        typeClasses.put(InputTouch.TYPE, InputTouch.class);
        typeClasses.put(SystemKey.TYPE, SystemKey.class);
        typeClasses.put(InputKeyboard.TYPE, InputKeyboard.class);
        typeClasses.put(InputMouse.TYPE, InputMouse.class);
        typeClasses.put(GameInputData.TYPE, GameInputData.class);
        return new TypeAdapterFactory() {
            @Override
            public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
                Object result = PatchProxy.applyTwoRefs(gson, type, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return (TypeAdapter) result;
                }

                // Only raw types listed in the map are handled, by exact class. Any other type
                // gets null, so Gson falls back to its other factories.
                if (type == null || !typeClasses.containsValue(type.getRawType())) {
                    return null;
                }
                // The JsonElement adapter reads the whole object as a tree first, so the type tag
                // can be found wherever it sits.
                final TypeAdapter<JsonElement> adapter = gson.getAdapter(JsonElement.class);
                final java.util.Map<String, TypeAdapter<?>> adapters = new java.util.HashMap<>();
                // getDelegateAdapter skips this factory, so each delegate is Gson's ordinary
                // adapter for that class. Without this it would recurse back into this same
                // adapter. Delegates for every registered class are built for each requested type.
                for (final String typeName : typeClasses.keySet()) {
                    TypeAdapter<?> typeAdapter = gson.getDelegateAdapter(
                            this, TypeToken.get((Class<?>)typeClasses.get(typeName)));
                    adapters.put(typeName, typeAdapter);
                }
                // 按"type"字段分发到对应事件类型的适配器
                return new TypeAdapter<T>() {

                    // The delegate is chosen by the value's type field, not by its Java class. For
                    // example, a GameScreen with type "game_screen" is written by GameScreen's own
                    // adapter, which also writes the type member.
                    @SuppressWarnings("unchecked")
                    @Override
                    public void write(JsonWriter out, T value)
                            throws IOException {
                        if (PatchProxy.applyVoidTwoRefs(out, value, this, getClass(), "1")) {
                            return;
                        }

                        ((TypeAdapter<T>) adapters.get(((Event) value).type)).write(out, value);
                    }

                    // The adapter is wrapped with nullSafe, so a JSON null reads as null and a
                    // null value writes null without reaching read or write.
                    @SuppressWarnings("unchecked")
                    @Override
                    public T read(JsonReader in)
                            throws IOException {
                        Object result = PatchProxy.applyOneRefs(in, this, getClass(), "2");
                        if (result != PatchProxyResult.class) {
                            return (T) result;
                        }

                        JsonElement jt = adapter.read(in);
                        // The input must be an object with a string "type" member.
                        String type = jt.getAsJsonObject().get("type").getAsString();
                        // For example, {"x":3,"type":"input_touch"} gives an InputTouch with x set
                        // to 3.
                        return (T) adapters.get(type).fromJsonTree(jt);
                    }
                }.nullSafe();
            }
        };
    }
}
