package extras

/**
 * The chat module's extra data that ChatFacade.getExtras hands out; nothing reads a field of it, so
 * it carries none.
 */
class ChatExtras
