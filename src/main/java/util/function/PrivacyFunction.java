package util.function;

/**
 * A replacement for one guarded platform call (PrivacyAccessor.findFunction hands it out):
 * matchesCondition decides whether the real call may run, getFallbackValue gives the value used in
 * its place, and may run the real call through callable.
 */
public interface PrivacyFunction {
    boolean matchesCondition(boolean interceptable, Object[] args);

    Object getFallbackValue(ThrowingCallable<Object, Throwable> callable);
}
