/*
 * Declares an empty final subclass of PalPaperPresenter that adds no members.
 */
package app.tuples;

public final class BitOpsAlias extends PalPaperPresenter {
}
