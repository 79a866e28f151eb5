/*
 * The frame runnable for zooming about a focus point. Each run projects the animator's pivotLatLng
 * back to screen coordinates and stores it as the pivot, then lets stepFrame move the camera and
 * repost this task. Once no further frame is scheduled, it snaps the zoom to the target about that
 * pivot, clears running, cancels the timer and posts FinishTask. If the animation is no longer
 * running, a run does nothing.
 */
package com.bratetor.android.zms.maps;

import com.bratetor.android.zms.maps.model.CameraPosition;

/**************************************************************
 * Zoom by "change zoom level with fixed pivot"
 **************************************************************/
class PivotZoomTask implements Runnable {
	final CameraAnimator owner;

	public PivotZoomTask(CameraAnimator parent) {
		this.owner = parent;
	}
		
	@Override
	public void run() {
		if (!CameraAnimator.getRunning(owner))
			return;
		// pivotLatLng is set by animateCamera before this task is first posted, so it is not null
		// here.
		CameraAnimator.setPivot(
				owner,
				JniBridge.LatLng2Screen(CameraAnimator.getMapView(owner).getMapId(),
						CameraAnimator.getPivotLatLng(owner).latitude,
						CameraAnimator.getPivotLatLng(owner).longitude));
		if (CameraAnimator.stepFrame(owner, this))
			return;

		CameraAnimator.getMapView(owner).setCameraPosition(
				CameraPosition
						.builder(CameraAnimator.getMapView(owner).getCameraPosition())
						.zoom(CameraAnimator.getTargetZoom(owner)).build());
		CameraAnimator.getMapView(owner).moveCamera(0, 0, 0, CameraAnimator.getPivot(owner).x,
				CameraAnimator.getPivot(owner).y);
		CameraAnimator.setRunning(owner, false);
		CameraAnimator.getTimer(owner).cancel();
		/*
		 * Execute the callback if necessary
		 */
		if (CameraAnimator.getCallback(owner) != null) {
			CameraAnimator.FinishTask ft = owner.new FinishTask(
					CameraAnimator.getCallback(owner));
			CameraAnimator.getMapView(owner).post(ft);
			CameraAnimator.clearCallback(owner,null);
		}
	}
}
