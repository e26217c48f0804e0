// Stand-in for the hot-patch SDK (com.kwai.robust), which no registry serves. It applies no patch:
// no method is ever patched, so each apply call answers that none ran (false, or the
// PatchProxyResult marker) and the caller goes on with its own body.
package com.kwai.robust;

public final class PatchProxy {
    private PatchProxy() {
    }

    public static boolean isSupport(Class<?> owner) {
        return false;
    }

    public static boolean isSupport2(Class<?> owner, String id) {
        return false;
    }

    public static boolean isSupport2(Class<?> owner) {
        return false;
    }

    public static void onMethodExit(Class<?> owner, String id) {
    }

    public static Object apply(Object args, Object target, Class<?> owner, String id) {
        return PatchProxyResult.class;
    }

    public static Object applyOneRefs(Object a, Object target, Class<?> owner, String id) {
        return PatchProxyResult.class;
    }

    public static Object applyTwoRefs(Object a, Object b, Object target, Class<?> owner, String id) {
        return PatchProxyResult.class;
    }

    public static Object applyThreeRefs(Object a, Object b, Object c, Object target, Class<?> owner, String id) {
        return PatchProxyResult.class;
    }

    public static Object applyFourRefs(Object a, Object b, Object c, Object d, Object target, Class<?> owner,
            String id) {
        return PatchProxyResult.class;
    }

    public static boolean applyVoid(Object args, Object target, Class<?> owner, String id) {
        return false;
    }

    public static boolean applyVoidOneRefs(Object a, Object target, Class<?> owner, String id) {
        return false;
    }

    public static boolean applyVoidTwoRefs(Object a, Object b, Object target, Class<?> owner, String id) {
        return false;
    }

    public static boolean applyVoidThreeRefs(Object a, Object b, Object c, Object target, Class<?> owner, String id) {
        return false;
    }

    public static boolean applyVoidFourRefs(Object a, Object b, Object c, Object d, Object target, Class<?> owner,
            String id) {
        return false;
    }

    public static Object applyWithListener(Object args, Object target, Class<?> owner, String id) {
        return PatchProxyResult.class;
    }

    public static Object applyOneRefsWithListener(Object a, Object target, Class<?> owner, String id) {
        return PatchProxyResult.class;
    }

    public static Object applyTwoRefsWithListener(Object a, Object b, Object target, Class<?> owner, String id) {
        return PatchProxyResult.class;
    }

    public static Object applyThreeRefsWithListener(Object a, Object b, Object c, Object target, Class<?> owner,
            String id) {
        return PatchProxyResult.class;
    }

    public static Object applyFourRefsWithListener(Object a, Object b, Object c, Object d, Object target,
            Class<?> owner, String id) {
        return PatchProxyResult.class;
    }

    public static boolean applyVoidWithListener(Object args, Object target, Class<?> owner, String id) {
        return false;
    }

    public static boolean applyVoidOneRefsWithListener(Object a, Object target, Class<?> owner, String id) {
        return false;
    }

    public static boolean applyVoidTwoRefsWithListener(Object a, Object b, Object target, Class<?> owner, String id) {
        return false;
    }

    public static boolean applyVoidThreeRefsWithListener(Object a, Object b, Object c, Object target,
            Class<?> owner, String id) {
        return false;
    }

    public static boolean applyVoidFourRefsWithListener(Object a, Object b, Object c, Object d, Object target,
            Class<?> owner, String id) {
        return false;
    }
}
