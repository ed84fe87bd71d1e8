/*
 * Wraps a point keyframe and builds a Path from its start value to its end value. The path is a
 * straight line when either control point is missing or both have zero length. Otherwise it is a
 * cubic curve whose control points are offsets from the start and end points.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

public class PathKeyframe extends AnimationKeyframe<PointF> {
    /**
     * Kept for its pathCp1 and pathCp2 control points, which buildPath reads.
     */
    private final AnimationKeyframe<PointF> sourceKeyframe;
    @Nullable private Path path;

    public PathKeyframe(
        com.airbnb.lottie.o0ooo0O composition, AnimationKeyframe<PointF> keyframe) {
      super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator,
          keyframe.startFrame, keyframe.endFrame);
      sourceKeyframe = keyframe;
      buildPath();
    }

    /**
     * Null while there is no end value or the end value equals the start value.
     */
    @Nullable
    Path getPath() {
      return path;
    }

    public void buildPath() {
      // When the end value is null or equal to the start value, path is left as it was, which is
      // null after the first build.
      boolean equals = endValue != null && startValue != null
          && startValue.equals(endValue.x, endValue.y);

      if (endValue == null || equals) {
        return;
      }

      PointF point2 = startValue;
      PointF point1 = endValue;
      PointF cp1 = sourceKeyframe.pathCp1;
      PointF cp2 = sourceKeyframe.pathCp2;
      int pathFlags = PathDefaults.flags;
      path = new Path();
      path.moveTo(point2.x, point2.y);
      if (cp1 == null || cp2 == null || (cp1.length() == 0 && cp2.length() == 0)) {
        path.lineTo(point1.x, point1.y);
      } else {
        // The first control point is relative to the start and the second to the end; for example,
        // start (0,0) with cp1 (2,3) gives a first control point of (2,3).
        path.cubicTo(
            point2.x + cp1.x,
            point2.y + cp1.y,
            point1.x + cp2.x,
            point1.y + cp2.y,
            point1.x,
            point1.y);
      }
    }
  }
