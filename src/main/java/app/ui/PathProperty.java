/*
 * Maps an animated fraction from 0 to 1 onto a distance along a path and writes the point found
 * there into the wrapped PointF property. The path is measured once, when the property is built,
 * so a path changed afterwards is not seen.
 */
package app.ui;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Property;

/**
 * A float property from 0 to 1 that moves the wrapped point property along a path, for
 * ViewUtils.createPathAnimator below LOLLIPOP.
 */
class PathProperty<T> extends Property<T, Float> {
    private final Property<T, PointF> property;
    private final PathMeasure pathMeasure;
    private final float pathLength;
    private final float[] position = new float[2];
    private final PointF pointF = new PointF();
    private float currentFraction;

    PathProperty(Property<T, PointF> property, Path path) {
        super(Float.class, property.getName());
        this.property = property;
        // With forceClosed false the path is measured as drawn, with no closing segment added.
        this.pathMeasure = new PathMeasure(path, false);
        this.pathLength = pathMeasure.getLength();
    }

    @Override
    public Float get(T object) {
        // Gives back the last fraction passed to set, not a value read from the target.
        return currentFraction;
    }

    @Override
    public void set(T target, Float fraction) {
        currentFraction = fraction;
        // Distance is length times fraction: on a path 200 long, 0.25 gives the point 50 along it.
        // The same PointF is filled and passed on each frame.
        pathMeasure.getPosTan(pathLength * fraction, position, null);
        pointF.x = position[0];
        pointF.y = position[1];
        property.set(target, pointF);
    }
}
