// Stand-in for the early libGDX engine: float maths and random numbers.
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
    public static final float radiansToDegrees = (float) (180 / Math.PI);
    private static final float degreesToRadians = (float) (Math.PI / 180);
    private static final Random random = new Random();

    /** A float in 0 (inclusive) to 1 (exclusive). */
    public static float random() {
        return random.nextFloat();
    }

    /** An int in 0 to range, both inclusive. */
    public static int random(int range) {
        return random.nextInt(range + 1);
    }

    /**
     * Exact Math calls here and below, whereas libGDX's MathUtils approximates these from lookup
     * tables.
     */
    public static float sin(float radians) {
        return (float) Math.sin(radians);
    }

    public static float cos(float radians) {
        return (float) Math.cos(radians);
    }

    public static float sinDeg(float degrees) {
        return (float) Math.sin(degrees * degreesToRadians);
    }

    public static float cosDeg(float degrees) {
        return (float) Math.cos(degrees * degreesToRadians);
    }

    public static float atan2(float y, float x) {
        return (float) Math.atan2(y, x);
    }
}
