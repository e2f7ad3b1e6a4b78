/*
 * Paints the soft shadow of one arc segment by filling a pie-shaped arc with a radial gradient of
 * the painter's start, middle and end colors. A negative sweep keeps the arc's own oval and
 * reverses the colors. A positive sweep grows the oval by the elevation and clips the arc's wedge
 * out, so the shadow is drawn only outside it. The static color and stop arrays of ShadowPainter
 * are overwritten on each call just before the shader is built.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class ArcShadowDrawer extends ShadowOperation {
   public final ArcSegment shape;

   public ArcShadowDrawer(ArcSegment shape) {
      this.shape = shape;
   }

   @Override
   public final void drawShadow(Matrix matrix, ShadowPainter painter, int elevation, Canvas canvas) {
      RectF bounds = ArcSegment.BOUNDS;
      ArcSegment arc = this.shape;
      float startAngle = arc.startAngle;
      float sweepAngle = arc.sweepAngle;
      RectF rect = new RectF(arc.left, arc.top, arc.right, arc.bottom);
      Paint shadowPaint = (Paint)painter.shadowPaint;
      boolean drawingInside;
      if (sweepAngle < 0.0F) {
         drawingInside = true;
      } else {
         drawingInside = false;
      }

      Path path = (Path)painter.scratchPath;
      int[] colors = ShadowPainter.cornerColors;
      if (drawingInside) {
         colors[0] = 0;
         colors[1] = painter.endColor;
         colors[2] = painter.middleColor;
         colors[3] = painter.startColor;
      } else {
         path.rewind();
         path.moveTo(rect.centerX(), rect.centerY());
         path.arcTo(rect, startAngle, sweepAngle);
         path.close();
         // A negative inset grows the rect by elevation on each side, and the wedge path was
         // already built from the smaller rect.
         float inset = (float)(-elevation);
         rect.inset(inset, inset);
         colors[0] = 0;
         colors[1] = painter.startColor;
         colors[2] = painter.middleColor;
         colors[3] = painter.endColor;
      }

      float radius = rect.width() / 2.0F;
      if (radius <= 0.0F) {
         return;
      }

      // For example, elevation 10 and a 100-wide rect give radius 50, so the start color sits at
      // stop 0.8 and the middle color at 0.9.
      float start = 1.0F - (float)elevation / radius;
      float[] positions = ShadowPainter.cornerPositions;
      positions[1] = start;
      positions[2] = (1.0F - start) / 2.0F + start;
      shadowPaint.setShader(new RadialGradient(rect.centerX(), rect.centerY(), radius, colors, positions, Shader.TileMode.CLAMP));
      canvas.save();
      canvas.concat(matrix);
      canvas.scale(1.0F, rect.height() / rect.width());
      if (!drawingInside) {
         canvas.clipPath(path, Region.Op.DIFFERENCE);
         canvas.drawPath(path, (Paint)painter.clearPaint);
      }

      canvas.drawArc(rect, startAngle, sweepAngle, true, shadowPaint);
      canvas.restore();
   }
}
