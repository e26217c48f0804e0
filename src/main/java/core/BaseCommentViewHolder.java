package core;

/**
 * The common type of the script engine's bridge interfaces (app.bridge): views, events, gestures, modules and the
 * resources they hold all extend it.
 */
public interface BaseCommentViewHolder {
}
