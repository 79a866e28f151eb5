/*
 * Animates a MapView camera from its current position to a target taken from a CameraUpdate.
 * animateCamera stores the target fields and startPosition, schedules a Timer task that increments
 * step every millisecond, sets running and posts a frame runnable to the Handler. Each frame calls
 * applyFrame, which blends center, zoom, bearing and tilt by step/totalSteps and reposts the
 * runnable 17 ms later until the factor reaches 1. The last run then snaps to the target, cancels
 * the timer and posts FinishTask, while cancel posts CancelTask instead. The static accessors let
 * PivotZoomTask and TargetZoomTask drive this same shared state.
 */
package com.bratetor.android.zms.maps;

import android.graphics.Point;
import android.os.Handler;

import com.bratetor.android.zms.maps.model.CameraPosition;
import com.bratetor.android.zms.maps.model.LatLng;

import java.util.Timer;
import java.util.TimerTask;

final class CameraAnimator {

	/**
	 * The no-argument Handler is bound to the Looper of the thread that builds the animator, so
	 * every frame runs on that thread.
	 */
	private final Handler handler = new Handler();

	/**
	 * Holds the number of timer ticks since the animation started; applyFrame divides it by
	 * totalSteps to get progress.
	 */
	private int step;
	/**
	 * Screen point handed to moveCamera on every frame. It is the map center for most updates, but
	 * PivotZoomTask resets it on each frame.
	 */
	private Point pivot = new Point();

	/**
	 * When null, frames keep whatever center the map currently has, which is the case for
	 * zoom-only updates.
	 */
	private LatLng targetLatLng = null;
	private double targetZoom = 0;
	private float targetTilt = 0;
	private float targetBearing = 0;
	private LatLng pivotLatLng = null;

	/**
	 * When set, applyFrame zooms out to peakZoom, holds there, and then zooms in to targetZoom,
	 * rather than blending zoom directly.
	 */
	private boolean zoomOvershoot = false;
	private double peakZoom = 2.0;

	private CameraPosition startPosition;
	/**
	 * Set to the duration passed to animateCamera. With a value of zero or less the factor is 1 at
	 * once, so a single frame lands on the target.
	 */
	private int totalSteps;

	/* Advances the step counter once per timer tick while animating. */
	private TimerTask ticker = new TimerTask() {
		@Override
		public void run() {
			step++;
		}
	};
	private Timer timer;
	private final MapView mapView;

	/**
	 * Once this is false, any pending frame runnable returns without touching the camera or the
	 * callback.
	 */
	private boolean running = false;
	private ZDCMap.CancelableCallback callback = null;

	public CameraAnimator(MapView p_mapView) {
		this.mapView = p_mapView;
		timer = new Timer();
	}

	public static boolean getRunning(CameraAnimator animator) {
		return animator.running;
	}

	public static double getTargetZoom(CameraAnimator animator) {
		return animator.targetZoom;
	}

	public static LatLng getTargetLatLng(CameraAnimator animator) {
		return animator.targetLatLng;
	}

	public static MapView getMapView(CameraAnimator animator) {
		return animator.mapView;
	}

	public static Point getPivot(CameraAnimator animator) {
		return animator.pivot;
	}

	public static Timer getTimer(CameraAnimator animator) {
		return animator.timer;
	}

	public static ZDCMap.CancelableCallback getCallback(CameraAnimator animator) {
		return animator.callback;
	}

	public static LatLng getPivotLatLng(CameraAnimator animator) {
		return animator.pivotLatLng;
	}

	public static boolean setRunning(CameraAnimator animator, boolean running) {
		animator.running = running;
		return running;
	}

	public static boolean stepFrame(CameraAnimator animator, Runnable runnable) {
		return animator.applyFrame(runnable);
	}

	public static Point setPivot(CameraAnimator animator, Point pivot) {
		animator.pivot = pivot;
		return pivot;
	}

	/* The given callback is ignored; the stored callback is always cleared. */
	public static ZDCMap.CancelableCallback clearCallback(CameraAnimator animator,
			ZDCMap.CancelableCallback callback) {
		animator.callback = null;
		return null;
	}

	/**
	 * Bounds a zoom to the map's limits; for example, with a max of 20, a request of 23 returns
	 * 20.
	 */
	public double clampZoom(double zoom) {
		if (zoom > mapView.getMaxZoom())
			return mapView.getMaxZoom();
		if (zoom < mapView.getMinZoom())
			return mapView.getMinZoom();
		return zoom;
	}

	/**
	 * Stops a running animation and notifies the callback of the cancellation.
	 */
	public void cancel() {
		// Clearing running and the callback here means the frame already queued neither moves the
		// camera nor reports onFinish, so only onCancel reaches the caller.
		if (running) {
			running = false;
			timer.cancel();
			if (callback != null) {
				CancelTask ct = new CancelTask(callback);
				mapView.post(ct);
				callback = null;
			}
		}
	}

	/**
	 * Starts animating the camera towards the given update.
	 */
	public void animateCamera(final CameraUpdate update,
			final int duration, final ZDCMap.CancelableCallback callback) {
		totalSteps = duration;
		this.callback = callback;

		// The cases follow the declaration order of CameraUpdate.Proc, so reordering that enum
		// changes which branch each update takes.
		switch (update.getProc().ordinal()) {
		case 0:
			animateToPosition(update.getCameraPosition());
			break;
		case 1:
			animateToLatLng(update.getLatLng());
			break;
		case 2:
		case 3: {
			CameraPosition target_camera;
			if (update.getProc() == CameraUpdate.Proc.LatLngBounds) {
				target_camera = JniBridge.setPositionBounds(
						mapView.getMapId(), update.getBounds(), update.getPadding());
			} else {
				target_camera = JniBridge.setPositionBoundsWH(
						mapView.getMapId(), update.getBounds(), update.getWidth(),
						update.getHeight());
			}
			// Sets the map to the camera JniBridge computes for the present center, zoom, bearing
			// and tilt at the center pixel, so animateToPosition reads its start from that result.
			CameraPosition current_camera = JniBridge.setPosition(mapView.getMapId(),
					mapView.getCameraPosition().target.latitude,
					mapView.getCameraPosition().target.longitude,
					mapView.getCameraPosition().zoom, 0, 0,
					mapView.getCameraPosition().bearing,
					mapView.getCameraPosition().tilt,
					mapView.getMapWidth() / 2,
					mapView.getMapHeight() / 2);
			mapView.setCameraPosition(current_camera);
			animateToPosition(target_camera);
			break;
		}
		// Does the same setup as animateToPosition, but its frames and final snap run in
		// TargetZoomTask.
		case 4: {
			/* Move to a position and zoom level at the same time */
			LatLng target = update.getLatLng();
			double target_zoom = update.getZoom();
			targetLatLng = target;
			targetZoom = clampZoom(target_zoom);
			targetTilt = mapView.getCameraPosition().tilt;
			targetBearing = mapView.getCameraPosition().bearing;
			startPosition = mapView.getCameraPosition();
			pivot.set((int) (mapView.getMapWidth() * 0.5),
					(int) (mapView.getMapHeight() * 0.5));
			peakZoom = fitZoom(mapView.getCameraPosition().target, targetLatLng,
					mapView.getCameraPosition().zoom, mapView.getMinZoom());
			// Overshoot applies only when fitZoom had to lower the zoom and the peak ends up below
			// the target. For example, start 15, peak 10 and target 12 gives 15 to 10 to 12.
			if ((Math.abs(peakZoom - mapView.getCameraPosition().zoom) > 1e-10)
					&& (peakZoom < targetZoom)) {
				zoomOvershoot = true;
				// This cap keeps the first phase of the overshoot from zooming in.
				if (startPosition.zoom < peakZoom)
					peakZoom = startPosition.zoom;
			}
			step = 0;
			// The ticker runs at once and then every millisecond, so step roughly counts elapsed
			// milliseconds.
			timer.schedule(ticker, 0, 1);
			running = true;
			handler.post(new TargetZoomTask(this));
			break;
		}
		case 5: {
			String mapId = mapView.getMapId();
			// The pixel offsets are measured from the map center; for a width of 1080 and an
			// XPixel of 100, the point scrolled to is x = 640.
			float screen_x = update.getXPixel() + mapView.getMapWidth() / 2;
			float screen_y = update.getYPixel() + mapView.getMapHeight() / 2;
			animateToLatLng(JniBridge.screen2LatLng(mapId, screen_x, screen_y));
			break;
		}
		case 6:
			// With no focus the zoom pivots on the map center; otherwise it pivots on the focus
			// pixel.
			if(update.getFocus()==null)
			{
				// Zoom amounts are relative, so a current zoom of 14 with an amount of -2 gives 12
				// before clamping.
				double target_zoom = update.getZoomAmount()
						+ mapView.getCameraPosition().zoom;
				animateToZoom(target_zoom);
			}else {

				double target_zoom = update.getZoomAmount()
						+ mapView.getCameraPosition().zoom;
				Point pivot = update.getFocus();
				targetLatLng = null;
				targetZoom = clampZoom(target_zoom);
				targetTilt = mapView.getCameraPosition().tilt;
				targetBearing = mapView.getCameraPosition().bearing;
				/* Update our initial states */
				this.startPosition = mapView.getCameraPosition();
				// Records the map point under the focus pixel. PivotZoomTask projects it back to
				// the screen on every frame so that spot stays under the pivot.
				pivotLatLng = JniBridge.screen2LatLng(mapView.getMapId(), pivot.x,
					pivot.y);
				this.step = 0;
				this.timer.schedule(this.ticker, 0, 1);
				this.running = true;
				handler.post(new PivotZoomTask(this));
			}

			break;
		case 7:
			animateToZoom(update.getZoom());
			break;
		default:
			break;
		}
	}

	/**
	 * Sets up a full move to a target center, zoom, tilt and bearing, with the pivot at the map
	 * center.
	 */
	private void animateToPosition(CameraPosition target_camera) {
		targetLatLng = target_camera.target;
		targetZoom = clampZoom(target_camera.zoom);
		targetTilt = target_camera.tilt;
		targetBearing = target_camera.bearing;
		startPosition = mapView.getCameraPosition();
		pivot.set((int) (mapView.getMapWidth() * 0.5),
				(int) (mapView.getMapHeight() * 0.5));
		peakZoom = fitZoom(mapView.getCameraPosition().target, targetLatLng,
				mapView.getCameraPosition().zoom, mapView.getMinZoom());
		if ((Math.abs(peakZoom - mapView.getCameraPosition().zoom) > 1e-10)
				&& (peakZoom < targetZoom)) {
			zoomOvershoot = true;
			if (startPosition.zoom < peakZoom)
				peakZoom = startPosition.zoom;
		}
		step = 0;
		timer.schedule(ticker, 0, 1);
		running = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!running)
					return;

				// The runnable passes itself in, so applyFrame can repost it; it only falls
				// through once no further frame was scheduled.
				if (applyFrame(this))
					return;

				// The final snap sets the exact target and zoom. Bearing and tilt come from the
				// builder's copy of the last frame.
				mapView.setCameraPosition(CameraPosition
						.builder(mapView.getCameraPosition()).target(targetLatLng)
						.zoom(targetZoom).build());
				mapView.moveCamera(0, 0, 0, pivot.x, pivot.y);

				running = false;
				timer.cancel();
				/* Execute the callback if necessary */
				if (callback != null) {
					FinishTask ft = new FinishTask(callback);
					mapView.post(ft);
					callback = null;
				}
			}
		});
	}

	/**
	 * Keeps the current zoom as the target, so zoom can change only through the overshoot out and
	 * back.
	 */
	private void animateToLatLng(LatLng target) {
		targetLatLng = target;
		targetZoom = mapView.getCameraPosition().zoom;
		targetTilt = mapView.getCameraPosition().tilt;
		targetBearing = mapView.getCameraPosition().bearing;
		startPosition = mapView.getCameraPosition();
		pivot.set((int) (mapView.getMapWidth() * 0.5),
				(int) (mapView.getMapHeight() * 0.5));

		peakZoom = fitZoom(mapView.getCameraPosition().target, targetLatLng,
				mapView.getCameraPosition().zoom, mapView.getMinZoom());
		if ((Math.abs(peakZoom - mapView.getCameraPosition().zoom) > 1e-10)
				&& (peakZoom < targetZoom)) {
			zoomOvershoot = true;
			if (startPosition.zoom < peakZoom)
				peakZoom = startPosition.zoom;
		}
		step = 0;
		timer.schedule(ticker, 0, 1);
		running = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!running)
					return;

				if (applyFrame(this))
					return;

				mapView.setCameraPosition(CameraPosition
						.builder(mapView.getCameraPosition()).target(targetLatLng)
						.build());
				mapView.moveCamera(0, 0, 0, pivot.x, pivot.y);
				running = false;
				timer.cancel();
				/* Execute the callback if necessary */
				if (callback != null) {
					FinishTask ft = new FinishTask(callback);
					mapView.post(ft);
					callback = null;
				}
			}
		});
	}

	/**
	 * Skips fitZoom and leaves targetLatLng null, so only zoom changes while the center stays
	 * where it is.
	 */
	private void animateToZoom(double target_zoom) {
		targetLatLng = null;
		targetZoom = clampZoom(target_zoom);
		targetTilt = mapView.getCameraPosition().tilt;
		targetBearing = mapView.getCameraPosition().bearing;
		startPosition = mapView.getCameraPosition();
		pivot.set((int) (mapView.getMapWidth() * 0.5),
				(int) (mapView.getMapHeight() * 0.5));

		step = 0;
		timer.schedule(ticker, 0, 1);
		running = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!running)
					return;

				if (applyFrame(this))
					return;

				mapView.setCameraPosition(CameraPosition
						.builder(mapView.getCameraPosition())
						.zoom(targetZoom).build());
				mapView.moveCamera(0, 0, 0, pivot.x, pivot.y);
				running = false;
				timer.cancel();
				/* Execute the callback if necessary */
				if (callback != null) {
					FinishTask ft = new FinishTask(callback);
					mapView.post(ft);
					callback = null;
				}
			}
		});
	}

	/* Lowers the zoom step by step until both points are close on screen or the minimum is reached. */
	private double fitZoom(LatLng from, LatLng to, double start_zoom,
			double endLv) {
		// For example, a start of 5.5 with endLv 3 tries 5.5, 4.5 and 3.5, then clamps to 3 and
		// tries once more; if the points are still far apart, it returns 3.
		double zoom = start_zoom;
		boolean b_zoom = true;
		while (true) {
			if (zoom < endLv)
				break;

			double dis = JniBridge.calcDistance(mapView.getMapId(), from, to,
					zoom, zoom);
			// Stops at the first zoom where calcDistance between the two points drops below 2.
			if (dis < 2)
				break;
			zoom = zoom - 1;
			// The first time the level steps past endLv it is clamped to endLv and tested once
			// more; the second time, endLv is returned.
			if (zoom <= endLv) {
				if (b_zoom) {
					b_zoom = false;
					zoom = endLv;
				} else {
					return endLv;
				}
			}
		}
		return zoom;
	}

	private double interpolateZoom(double startZoom, double endZoom,
			double factor, boolean continoursBitmapZoom) {
		// Every call in this class passes false, so only the linear branch runs here; for example,
		// 15 to 10 at factor 0.5 gives 12.5.
		if (continoursBitmapZoom) {
			final double startLevel = JniBridge.level2Zoom(mapView.getMapId(),
					startZoom);
			final double endLevel = JniBridge.level2Zoom(mapView.getMapId(),
					endZoom);
			return JniBridge.zoom2Level(mapView.getMapId(), startLevel
					+ (endLevel - startLevel) * factor);
		} else {
			return startZoom + (endZoom - startZoom) * factor;
		}
	}

	/**
	 * Apply a single frame from the animation.
	 * @return true if another frame was scheduled
	 */
	private boolean applyFrame(final Runnable runnable) {
		CameraPosition.Builder frame = CameraPosition.builder();

		// Progress is step/totalSteps, capped at 1. For example, step 150 of 300 gives 0.5.
		float factor = totalSteps > 0 ? (float) step / totalSteps : 1.0f;
		if (factor > 1.0f) {
			factor = 1.0f;
		}

		if (targetLatLng == null)
			frame.target(mapView.getCameraPosition().target);
		else {
			// Center moves linearly in raw latitude and longitude degrees from startPosition
			// toward the target.
			final double dlat = (targetLatLng.latitude - startPosition.target.latitude);
			final double dlong = (targetLatLng.longitude - startPosition.target.longitude);
			frame.target(new LatLng(startPosition.target.latitude + dlat * factor,
					startPosition.target.longitude + dlong * factor));
		}

		// The zoom has three phases: start to peak over factor 0 to 0.4, a hold at the peak up to
		// 0.6, then peak to target. For example, a peak of 10, a target of 12 and a factor of 0.8
		// give 11.
		if (zoomOvershoot) {
			if (factor < 0.4f)
				frame.zoom(interpolateZoom(startPosition.zoom, peakZoom,
						factor / 0.4f, false));
			else if ((factor > 0.4f) && (factor < 0.6f))
				frame.zoom(peakZoom);
			else if ((factor > 0.6f) && (factor < 1.0f))
				frame.zoom(interpolateZoom(peakZoom, targetZoom,
						(factor - 0.6f) / 0.4f, false));
			else
				frame.zoom(targetZoom);
		} else if (targetZoom - startPosition.zoom == 0)
			frame.zoom(mapView.getCameraPosition().zoom);
		else
			frame.zoom(interpolateZoom(startPosition.zoom, targetZoom, factor,
					false));

		// Turns the shorter way round the circle. For example, 350 to 10 gives dbearing -340 and
		// an alternative of 20, so the bearing moves +20.
		final float dbearing = targetBearing - startPosition.bearing;
		if (dbearing == 0)
			frame.bearing(mapView.getCameraPosition().bearing);
		else {
			final float alternativeDistance = dbearing > 0.0f ? dbearing - 360
					: 360 + dbearing;
			final float bearing = Math.abs(alternativeDistance) < Math
					.abs(dbearing) ? alternativeDistance : dbearing;
			frame.bearing(startPosition.bearing + bearing * factor);
		}

		final float dtilt = targetTilt - startPosition.tilt;
		if (dtilt == 0)
			frame.tilt(mapView.getCameraPosition().tilt);
		else
			frame.tilt(dtilt * factor + startPosition.tilt);

		// Setting the position alone does not redraw; moveCamera applies it about the pivot.
		mapView.setCameraPosition(frame.build());
		mapView.moveCamera(0, 0, 0, pivot.x, pivot.y);

		// Posts the next frame 17 ms later and returns true so the caller stops there. At factor 1
		// it returns false and the caller performs the final snap.
		if (factor < 1.0) {
			/* Generate the next frame */
			handler.postDelayed(runnable, 17);
			return true;
		}
		return false;
	}

	/**
	 * Posted to the MapView so onFinish runs on the view's thread, after the final camera move.
	 */
	public class FinishTask implements Runnable {
		ZDCMap.CancelableCallback callback;

		public FinishTask(ZDCMap.CancelableCallback callback) {
			this.callback = callback;
		}

		@Override
		public void run() {
			if(callback != null)
				callback.onFinish();
		}
	}

	/**
	 * Posted by cancel so that onCancel runs on the view's thread.
	 */
	public class CancelTask implements Runnable {
		ZDCMap.CancelableCallback callback;

		public CancelTask(ZDCMap.CancelableCallback callback) {
			this.callback = callback;
		}

		@Override
		public void run() {
			if(callback != null)
				callback.onCancel();
		}
	}
}
