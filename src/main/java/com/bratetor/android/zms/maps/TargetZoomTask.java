/*
 * The frame runnable for the combined scroll-and-zoom update. It stops at once if the animation is
 * not running; otherwise stepFrame moves the camera and reposts it. Once no further frame is
 * scheduled, it snaps to both the target center and the target zoom about the fixed center pivot,
 * clears running, cancels the timer and hands FinishTask to the MapView.
 */
package com.bratetor.android.zms.maps;

import com.bratetor.android.zms.maps.model.CameraPosition;

/**************************************************************
 * Scroll & Zoom Class
 **************************************************************/
class TargetZoomTask implements Runnable {
	final CameraAnimator owner;

	public TargetZoomTask(CameraAnimator parent) {
		this.owner = parent;
	}

	@Override
	public void run() {
		if (!CameraAnimator.getRunning(owner))
			return;

		if (CameraAnimator.stepFrame(owner, this))
			return;

		CameraAnimator.getMapView(owner).setCameraPosition(
				CameraPosition
						.builder(CameraAnimator.getMapView(owner)
								.getCameraPosition())
						.target(CameraAnimator.getTargetLatLng(owner))
						.zoom(CameraAnimator.getTargetZoom(owner))
						.build());
		CameraAnimator.getMapView(owner).moveCamera(0, 0, 0,
				CameraAnimator.getPivot(owner).x,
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
