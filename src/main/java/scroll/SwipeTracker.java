/*
 * Follows the points of a touch gesture to decide whether it is a horizontal fling. addPoint waits
 * until movement passes the touch slop, then locks an initial velocity and start point; after that
 * it averages velocities and rejects the gesture if it reverses, moves too little, turns mostly
 * vertical or drifts over 45 degrees from its start. isFlinging reads the outcome, and because
 * rejection lasts, reset must run between gestures.
 */
package scroll;

import android.view.ViewConfiguration;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.runtime.AppContext;

public class SwipeTracker {
    public float lastX = -1;
    public float lastY = -1;
    public float velocityScale = 300F;
    public float velocityX;
    public float velocityY;
    public long lastTime;
    public float tapTimeout = ViewConfiguration.getTapTimeout();
    public float downX = -1;
    public float downY = -1;
    public long downTime;
    public float touchSlop = 10f;
    public boolean isSwiping = false; // 锁定滑动方向
    public boolean isRejected = false;// 判断是否拒绝处理事件
    public float initialVelocityX, initialVelocityY; // 初始的方向和速度
    public int sampleCount = 1;

    public boolean isFlinging() {
        Object result = PatchProxy.apply(null, this, SwipeTracker.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return isSwiping && !isRejected && Math.abs(velocityX) > 1;
    }

    public SwipeTracker(float velocityScale) {
        // Velocities are pixels per millisecond divided by this scale, so a passed 300 becomes
        // 0.3, and 0.6 px/ms then reads as 2.
        this.velocityScale = velocityScale / 1000f;
        touchSlop = ViewConfiguration.get(AppContext.context).getScaledTouchSlop();
    }

    public void addPoint(float x, float y, long time) {
        if (PatchProxy.isSupport(SwipeTracker.class)) {
            boolean patchEventHandled = PatchProxy.applyVoidThreeRefs(x, y, time, this, SwipeTracker.class, "1");
            if (patchEventHandled) {
                return;
            }
        }
        // A repeated timestamp would divide by zero in the velocity formulas below.
        if (time == lastTime) {
            return;
        }
        if (isRejected) {
            return;
        }
        if (!isSwiping) { // 如果还未确定方向,超过了一定范围才会执行
            if (lastX != -1 || lastY != -1) {
                if (Math.hypot(x - lastX, y - lastY) > touchSlop) {
                    initialVelocityX = (x - lastX) / (time - lastTime) / velocityScale;
                    initialVelocityY = (y - lastY) / (time - lastTime) / velocityScale;

                    velocityX = initialVelocityX;
                    velocityY = initialVelocityY;
                    lastTime = time;
                    lastX = x;
                    lastY = y;
                    isSwiping = true;
                    downX = x;
                    downY = y;
                    downTime = time;
                }
            } else {
                lastX = x;
                lastY = y;
                lastTime = time;
            }


        } else {
            double dst = Math.hypot(x - lastX, y - lastY);
            // 合并距离过近的点
            if (dst < 1) {
                // Points under one pixel apart are folded into a running average; with sampleCount
                // 1, lastTime 100 and time 110, lastTime becomes 105.
                lastX = (lastX * sampleCount + x) / (sampleCount + 1);
                lastY = (lastY * sampleCount + y) / (sampleCount + 1);
                lastTime = (long) ((lastTime * (sampleCount / (sampleCount + 1f)) + time / (sampleCount + 1f)));
                sampleCount++;
                return;
            }
            sampleCount = 1;
            float cvx = (x - lastX) / (time - lastTime) / velocityScale;
            float cvy = (y - lastY) / (time - lastTime) / velocityScale;
            // Velocity is averaged only while the new step points the same way as the current
            // velocity, or has no horizontal part; a reversal rejects the gesture.
            if (cvx * velocityX + cvy * velocityY > 0 || cvx == 0) {
                velocityX = (velocityX + cvx) / 2;
                velocityY = (velocityY + cvy) / 2;
                lastTime = time;
                lastX = x;
                lastY = y;

            } else {
                isRejected = true;
                return;
            }

            // 位移需超过随时间增长的阈值，否则拒绝处理
            float multiplier = 0;
            if (tapTimeout != 0) {
                // 这里乘上一个衰减系数！
                multiplier = Math.min(1.0f, (time - downTime) / tapTimeout);
            } else {
                multiplier = 1;
            }
            if (velocityX > 0) {
                isRejected = x - downX <= velocityScale * (time - downTime) * multiplier * multiplier;
            } else if (velocityX < 0) {
                isRejected = x - downX >= -velocityScale * (time - downTime) * multiplier * multiplier;
            } else {
                isRejected = true;
                return;
            }
            // 纵向位移大于横向位移时视为上下滑动，拒绝处理
            if (Math.abs(y - downY) > velocityScale * (time - downTime) && Math.abs(y - downY) > Math.abs(x - downX)) {
                isRejected = true;
            }

            // 如果总方向和初始方向夹角大于45度，则拒绝处理
            if ((velocityX * initialVelocityX + velocityY * initialVelocityY) * (velocityX * initialVelocityX + velocityY * initialVelocityY) * 2 < (velocityX * velocityX + velocityY * velocityY) * (initialVelocityX * initialVelocityX + initialVelocityY * initialVelocityY)) {
                isRejected = true;
            }
        }
    }

    public void reset() {
        lastX = -1;
        lastY = -1;
        isSwiping = false;
        isRejected = false;
        lastTime = 0;
        downX = -1;
        downY = -1;
        sampleCount = 1;
        downTime = 0;
        initialVelocityX = initialVelocityY = 0;
        velocityX = velocityY = 0;
    }
}
