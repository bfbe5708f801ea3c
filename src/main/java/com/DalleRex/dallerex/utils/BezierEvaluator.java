/*
 * Gives the point at fraction t on a cubic Bézier curve from the animator's start to its end,
 * shaped by two fixed control points.
 */
package com.DalleRex.dallerex.utils;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {

    private PointF controlPoint1;
    private PointF controlPoint2;

    public BezierEvaluator(PointF controlPoint1, PointF controlPoint2) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        // At t 0 the result is start, at t 1 it is end, and at t 0.5 the four weights are 1/8,
        // 3/8, 3/8, 1/8. Each call returns a new PointF.
        float oneMinusT = 1 - t;

        PointF descPoint = new PointF();

        float oneMinusTPow3 = oneMinusT * oneMinusT * oneMinusT;
        descPoint.x = oneMinusTPow3 * start.x
                + 3 * oneMinusT * oneMinusT * t * controlPoint1.x
                + 3 * oneMinusT * t * t * controlPoint2.x
                + t * t * t * end.x;

        descPoint.y = oneMinusTPow3 * start.y
                + 3 * oneMinusT * oneMinusT * t * controlPoint1.y
                + 3 * oneMinusT * t * t * controlPoint2.y
                + t * t * t * end.y;

        return descPoint;
    }
}
