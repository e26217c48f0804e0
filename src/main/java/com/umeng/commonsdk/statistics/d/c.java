/*
 * Decides whether to suspend ("latent") sending after a long gap since the last session, and
 * records the decision as a flag together with a computed latent value and the elapsed time. A
 * single instance is built around a tracker and configured through the k callback a(config), which
 * sets the gap threshold l and the count m. Callers run a() to evaluate, read the outcome with
 * b(), d() and e(), and call c() to clear the flag so a() can evaluate again. The flag and latent
 * value are guarded by lock q.
 */
package com.umeng.commonsdk.statistics.d;

import android.content.Context;

import com.umeng.commonsdk.statistics.a.u;
import com.umeng.commonsdk.statistics.c.k;
import com.umeng.commonsdk.statistics.c_2;

/**
 * 容灾策略的实现类
 */
public class c implements k {

    // singleton
    private static c s = null;

    /**
     * a is 360 hours: both the default and the fallback for latent_hours. b is 60 hours, and a
     * configured value must be above it.
     */
    private final int a = 24 * 15; // [360, +∞]
    private final int b = 24 + 3 * 12; // [36, +∞]

    private final int c = 1; // 手动设置的最少的轮询次数
    private final int d = 30 * 60; // 手动设置的最多时长限制

    /**
     * One hour in milliseconds.
     */
    private final long e = 60 * 60 * 1000L;

    /**
     * f is 360 h = 1,296,000,000 ms and is the initial l; g is 60 h = 216,000,000 ms and is not
     * changed by config.
     */
    private final long f = 24 * 15 * e; // from latent hours
    private final long g = (24 + 3 * 12) * e; // from latent hours
    /**
     * h = 1,800,000 is the upper bound accepted for c_2.c.
     */
    private final int h = 30 * 60 * 1000; // c_2.c 允许的最大值

    private final int i = 10; // 默认轮询次数
    private long l = f; // use defaultHours

    // 实际生效的轮询次数，当手动指定以后，会定制化设置，如果没有指定，则读默认或者CONSTANTS中的数值
    private int m = i;

    // 存储latent数值
    private long n = 0;
    // 存储elapsed数值
    private long o = 0;

    // 是否挂起
    private boolean p = false;
    private Object q = new Object();

    private u j;

    private com.umeng.commonsdk.statistics.c.b_2 k;
    private Context r;

    private c(Context context, com.umeng.commonsdk.statistics.c.b_2 tracker) {
        this.r = context;
        this.j = u.a(context);
        this.k = tracker;
    }

    public static synchronized c a(Context context, com.umeng.commonsdk.statistics.c.b_2 tracker) {
        if (s == null) {
            s = new c(context, tracker);
            // Applies the initial config through a(config) once the instance exists.
            s.a(com.umeng.commonsdk.statistics.b.b_2.a(context).b());
        }
        return s;
    }

    /**
     * 是否挂起latent数据
     */
    public boolean a() {

        boolean cleared = false;

        // When j.a() or k.a() is true, this returns false and leaves the stored state untouched.
        if (j.a() || k.a()) {
            return cleared;
        }

        // An existing suspension stays until c() clears it, so repeated calls return false without
        // recomputing.
        synchronized (q) {
            if (p) {
                return cleared;
            }
        }

        long lastSessionTimestamp = k.f();
        long latentDuration = System.currentTimeMillis() - lastSessionTimestamp;
        // Example with l at 360 h: a 400 h gap sets n from count m; a 100 h gap exceeds only g, so
        // n is 0; a 50 h gap changes nothing.
        if (latentDuration > this.l) {
            String e_extra = com.umeng.commonsdk.statistics.b.a_2.a(r);
            synchronized (q) {
                n = com.umeng.commonsdk.statistics.a.a_2.a(m, e_extra);
                o = latentDuration;
                p = true;
                cleared = true;
            }
        } else if (latentDuration > this.g) {
            synchronized (q) {
                n = 0;
                o = latentDuration;
                p = true;
                cleared = true;
            }
        }

        return cleared;
    }

    /**
     * 是否挂起latent状态
     */
    public boolean b() {
        synchronized (q) {
            return p;
        }
    }

    /**
     * 清理状态
     */
    public void c() {
        synchronized (q) {
            p = false;
        }
    }

    /**
     * 获取latent value
     */
    public long d() {
        synchronized (q) {
            return n;
        }
    }

    /**
     * 获取经过时长
     */
    public long e() {
        // o is read without taking q.
        return o;
    }

    /**
     * 根据配置更新参数
     */
    @Override
    public void a(com.umeng.commonsdk.statistics.b.c config) {

        int hours = a;
        String latenthours = config.a("latent_hours", String.valueOf(a));
        hours = Integer.valueOf(latenthours);
        // Example: "48" is not above 60, so 360 is used; "72" is kept and gives l = 259,200,000
        // ms. A non-numeric value throws NumberFormatException.
        hours = (hours > b ? hours : a);
        this.l = hours * e;

        int _count = 0;
        String latent = config.a("latent", "0"); // 默认为0，需要执行CONSTANTS中更改
        _count = Integer.valueOf(latent);

        // Counts outside 1..1800 become 0. A 0 is then replaced by c_2.c if it lies in
        // 1..1,800,000, and by 10 otherwise.
        _count = (_count < c || _count > d) ? 0 : _count;
        if (_count == 0) {
            _count = (c_2.c <= 0 || c_2.c > h) ? i : c_2.c;
        }
        m = _count;
    }
}
