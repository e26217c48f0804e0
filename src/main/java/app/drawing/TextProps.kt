package app.drawing

/**
 * The text properties that a text request applies to its source text (media.player.TextRequest).
 * Nothing reads a member of it yet.
 */
class TextProps
