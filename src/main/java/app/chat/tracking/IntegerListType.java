/*
 * Gson type token carrying List<? extends Integer> for deserializing integer lists.
 */
package app.chat.tracking;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class IntegerListType extends TypeToken<List<? extends Integer>> {
}
