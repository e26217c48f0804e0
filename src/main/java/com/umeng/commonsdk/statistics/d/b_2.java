/*
 * Holds a single process-wide protection level from 0 to 3 and maps it to a sending interval of 0,
 * 4, 8 or 24 hours. The instance is created once and seeded from the "defcon" value fetched with
 * the context; later it is updated through the k callback from a config object. Any level outside
 * 0..3 is ignored, so the previous level stays.
 */
package com.umeng.commonsdk.statistics.d;

import android.content.Context;

import com.umeng.commonsdk.statistics.c.k;

/**
 * 发送数据的保护策略
 * 级别：
 * 0  无保护策略
 * 1  4小时保护策略
 * 2  8小时保护策略
 * 3  24小时保护策略
 */
public class b_2 implements k {
    // singleton
    private static b_2 b = null;

    private int a = 0; // 防御等级

    private b_2() {}

    /**
     * Only the first call creates and seeds the instance; later calls return it as is and ignore
     * their context. If the fetched value is not numeric, valueOf throws after b is already set,
     * so later calls get an instance left at level 0.
     */
    public static synchronized b_2 a(Context context) {
        if (b == null) {

            b = new b_2();

            String v = com.umeng.commonsdk.framework.a_2.a(context, "defcon", "0");
            int vv = Integer.valueOf(v).intValue();
            b.a(vv);
        }
        return b;
    }

    /**
     * 获取防御等级所对应的时间间隔
     */
    public long a() {

        long millisecond = 0;
        switch (a) {
            case 1:
                // Example: level 1 gives 4 * 3600 * 1000 = 14,400,000 ms.
                millisecond = 4 * 3600 * 1000L;
                break;

            case 2:
                millisecond = 8 * 3600 * 1000L;
                break;

            case 3:
                millisecond = 24 * 3600 * 1000L;
                break;

            default:
                millisecond = 0;
                break;
        }

        return millisecond;
    }

    public void a(int level) {

        // A level such as 5 or -1 leaves the current level unchanged.
        if (level >= 0 && level <= 3) {
            this.a = level;
        }
    }

    /**
     * True exactly when a() returns a nonzero interval.
     */
    public boolean b() {
        return a != 0;
    }

    @Override
    public void a(com.umeng.commonsdk.statistics.b.c config) {
        // 根据配置更新防御等级
        String defconString = config.a("defcon", String.valueOf(0));
        int defcon = Integer.valueOf(defconString);
        a(defcon);
    }

}
