/*
 * Immutable three-component float vector: x, y and z are fixed in the constructor, and getters
 * exist for x and y.
 */
package app.util.math;

public final class Vector3 {
    public final float x;
    public final float y;
    public final float z;

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }
}
