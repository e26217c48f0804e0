package app.chat.tracking;

import java.util.List;

import app.reflect.TypeToken2;

/**
 * Carries List<? extends Integer> at runtime so config lists parse as integers.
 */
public final class IntegerListType extends TypeToken2<List<? extends Integer>> {
}
