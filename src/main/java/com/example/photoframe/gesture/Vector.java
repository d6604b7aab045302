package com.example.photoframe.gesture;

import android.graphics.PointF;

public class Vector extends PointF {
    // Normalizes both vectors and returns the angle from the first to the second in degrees.
    public static float angleBetween(Vector vector, Vector vector2) {
        vector.normalize();
        vector2.normalize();
        return (float) ((Math.atan2(vector2.y, vector2.x) - Math.atan2(vector.y, vector.x)) * 57.29577951308232);
    }

    public void normalize() {
        // A zero-length vector gives sqrt 0, and the divisions then leave NaN in x and y.
        float sqrt = (float) Math.sqrt((x * x) + (y * y));
        x /= sqrt;
        y /= sqrt;
    }
}
