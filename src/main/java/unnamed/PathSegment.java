/*
 * Holds one path command, a type character and its float parameters, and turns an elliptical arc
 * into cubic curves appended to an android Path. addArc rotates the endpoints by theta and divides
 * by the radii, so the ellipse becomes a unit circle. It then finds the centre and the start angle
 * and sweep, and splits the sweep into pieces of at most a quarter of pi radians. Each piece is
 * drawn with one cubicTo.
 */
package unnamed;

import java.util.Arrays;
import android.graphics.Path;

public final class PathSegment {
    public char type;
    public final float[] params;

    public PathSegment(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    /**
     * Copies the params array, so later edits to one segment's parameters do not affect the other.
     */
    public PathSegment(PathSegment other) {
        this.type = other.type;
        float[] params = other.params;
        this.params = Arrays.copyOf(params, params.length);
    }

    public static void addArc(Path path, float lastX, float lastY, float x, float y, float rx, float ry, float theta, boolean isMoreThan180, boolean isPositiveArc) {
        double radTheta = Math.toRadians(theta);
        double cosTheta = Math.cos(radTheta);
        double sinTheta = Math.sin(radTheta);
        double x1 = ((lastX * cosTheta) + (lastY * sinTheta)) / rx;
        double y1 = (((-lastX) * sinTheta) + (lastY * cosTheta)) / ry;
        double x2 = ((x * cosTheta) + (y * sinTheta)) / rx;
        double y2 = (((-x) * sinTheta) + (y * cosTheta)) / ry;
        double dx = x1 - x2;
        double dy = y1 - y2;
        double xm = (x1 + x2) / 2.0d;
        double ym = (y1 + y2) / 2.0d;
        double dsq = (dx * dx) + (dy * dy);
        // Identical endpoints draw nothing.
        if (dsq == 0.0d) {
            return;
        }
        // disc is negative when the scaled endpoints are more than 2 apart, so no unit circle
        // passes through both. For example, dsq 5 gives 0.2 - 0.25 < 0.
        double disc = (1.0d / dsq) - 0.25d;
        if (disc < 0.0d) {
            // Radii too small for the endpoints: scale them up and retry.
            float adjust = (float) (Math.sqrt(dsq) / 1.99999d);
            // Dividing by 1.99999 rather than 2 makes the radii slightly larger than needed, so
            // the retry sees dsq just under 4 and disc stays non-negative.
            addArc(path, lastX, lastY, x, y, rx * adjust, adjust * ry, theta, isMoreThan180, isPositiveArc);
            return;
        }
        double s = Math.sqrt(disc);
        double sdx = s * dx;
        double sdy = s * dy;
        double cx;
        double cy;
        // The two flags choose which of the two possible centres is used; the candidates lie on
        // opposite sides of the chord between the endpoints.
        if (isMoreThan180 == isPositiveArc) {
            cx = xm - sdy;
            cy = ym + sdx;
        } else {
            cx = xm + sdy;
            cy = ym - sdx;
        }
        double eta0 = Math.atan2(y1 - cy, x1 - cx);
        double eta1 = Math.atan2(y2 - cy, x2 - cx) - eta0;
        // Forces the sweep's sign to match isPositiveArc by adding or subtracting a full turn. For
        // example, a sweep of -pi/2 on a positive arc becomes 3pi/2.
        if (isPositiveArc != (eta1 >= 0.0d)) {
            if (eta1 > 0.0d) {
                eta1 -= 6.283185307179586d;
            } else {
                eta1 += 6.283185307179586d;
            }
        }
        // The centre is scaled back by the radii and rotated by theta into path coordinates.
        double cx2 = cx * rx;
        double cy2 = cy * ry;
        double cx3 = (cx2 * cosTheta) - (sinTheta * cy2);
        double cy3 = (cx2 * sinTheta) + (cy2 * cosTheta);
        // For example, a sweep of 3pi/2 gives ceil(6) = 6 pieces of pi/4 each. A zero sweep gives
        // 0 pieces, so no curve is drawn.
        int segs = (int) Math.ceil(Math.abs((4.0d * eta1) / 3.141592653589793d));
        double cosTheta2 = Math.cos(radTheta);
        double sinTheta2 = Math.sin(radTheta);
        double cosEta1 = Math.cos(eta0);
        double sinEta1 = Math.sin(eta0);
        double ep1x = ((-rx) * cosTheta2 * sinEta1) - (ry * sinTheta2 * cosEta1);
        double ep1y = (((-rx) * sinTheta2) * sinEta1) + (ry * cosTheta2 * cosEta1);
        double eta1ByPoints = eta1 / segs;
        double pp2y = ep1y;
        double pp1x = lastX;
        double pp1y = lastY;
        double ep1x2 = ep1x;
        for (int i = 0; i < segs; i++) {
            double eta2 = eta0 + eta1ByPoints;
            double sinEta2 = Math.sin(eta2);
            double cosEta2 = Math.cos(eta2);
            double p2x = (((rx * cosTheta2) * cosEta2) + cx3) - (ry * sinTheta2 * sinEta2);
            double p2y = (((rx * sinTheta2) * cosEta2) + cy3) + (ry * cosTheta2 * sinEta2);
            double ep2x = (((-rx) * cosTheta2) * sinEta2) - (ry * sinTheta2 * cosEta2);
            double ep2y = (((-rx) * sinTheta2) * sinEta2) + (ry * cosTheta2 * cosEta2);
            double tanDiff2 = Math.tan((eta2 - eta0) / 2.0d);
            // alpha sets how far each control point lies along the start and end tangents, based
            // only on the angle of this piece.
            double alpha = (Math.sin(eta2 - eta0) * (Math.sqrt(((tanDiff2 * 3.0d) * tanDiff2) + 4.0d) - 1.0d)) / 3.0d;
            double p1x = pp1x + (ep1x2 * alpha);
            double p1y = pp1y + (alpha * pp2y);
            double p2x2 = p2x - (ep2x * alpha);
            double p2y2 = p2y - (alpha * ep2y);
            path.rLineTo(0.0f, 0.0f);
            path.cubicTo((float) p1x, (float) p1y, (float) p2x2, (float) p2y2, (float) p2x, (float) p2y);
            // The end point and tangent of this piece become the start point and tangent of the
            // next.
            pp1x = p2x;
            pp1y = p2y;
            ep1x2 = ep2x;
            pp2y = ep2y;
            eta0 = eta2;
        }
    }
}
