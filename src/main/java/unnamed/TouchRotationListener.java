/*
 * Turns drag gestures into rotations of a SceneRenderer's matrices. onTouch hands each event to a
 * GestureDetector that calls back into this class. onDown records the start point, each onScroll
 * turns the movement since the last point into rotation changes, and a single tap becomes a click
 * on the renderer's view. The angle set through onRotationUpdate rotates each drag vector before
 * it is applied.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class TouchRotationListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, RotationCallback {
	public final PointF downPoint = new PointF();
	public final float sensitivity;
	public final SceneRenderer renderer;
	public final PointF rotationDelta = new PointF();
	public volatile float angle;
	public final GestureDetector gestureDetector;

	public TouchRotationListener(Context context, SceneRenderer sceneRenderer) {
		this.renderer = sceneRenderer;
		// Pixels per unit of rotation: a 250-pixel drag changes the accumulated rotation by 10.
		this.sensitivity = 25.0f;
		this.gestureDetector = new GestureDetector(context, this);
		this.angle = (float) Math.PI;
	}

	@Override
	public final void onRotationUpdate(float[] fArr, float f) {
		this.angle = -f;
	}

	@Override
	public final boolean onDown(MotionEvent motionEvent) {
		this.downPoint.set(motionEvent.getX(), motionEvent.getY());
		return true;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float f, float f2) {
		float x = (e2.getX() - this.downPoint.x) / this.sensitivity;
		float y = (e2.getY() - this.downPoint.y) / this.sensitivity;
		// The reference point moves to the current event, so each scroll applies only the movement
		// since the previous one.
		this.downPoint.set(e2.getX(), e2.getY());
		double angle = this.angle;
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		PointF pointF = this.rotationDelta;
		// Example at the initial angle π: a 25-pixel rightward drag gives x 1, y 0, cos -1 and sin
		// about 0, so rotationDelta.x grows by 1 and y is unchanged. y is clamped to [-45, 45],
		// while x is unbounded.
		pointF.x -= (cos * x) - (sin * y);
		pointF.y = Math.max(-45.0f, Math.min(45.0f, (sin * x) + (cos * y) + pointF.y));
		SceneRenderer sceneRenderer = this.renderer;
		PointF pointF2 = this.rotationDelta;
		// Pitch and both matrices are updated while holding the renderer's monitor.
		synchronized (sceneRenderer) {
			sceneRenderer.pitch = pointF2.y;
			// The pitch axis lies in the XY plane at the renderer's yaw angle.
			Matrix.setRotateM(sceneRenderer.modelMatrix, 0, -sceneRenderer.pitch, (float) Math.cos(sceneRenderer.yaw), (float) Math.sin(sceneRenderer.yaw), 0.0f);
			Matrix.setRotateM(sceneRenderer.viewMatrix, 0, -pointF2.x, 0.0f, 1.0f, 0.0f);
		}
		return true;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent motionEvent) {
		return this.renderer.view.performClick();
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		return this.gestureDetector.onTouchEvent(motionEvent);
	}
}
