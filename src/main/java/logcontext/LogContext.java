package logcontext;

/**
 * What a log line belongs to, handed to logging.Logger2 with each call; the logger decides from it
 * whether and where the line goes.
 */
public class LogContext {
}
