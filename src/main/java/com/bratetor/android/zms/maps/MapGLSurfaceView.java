/*
 * Drives a native map renderer from a GLSurfaceView that is also its own Renderer. Surface
 * creation initializes the native map, registers fonts and places the camera, and surface changes
 * resize it. Each frame draws, can read back a snapshot, and reports camera, load and error
 * events. Native calls run on the GL thread, while listener, scale-bar and marker work is handed
 * to the UI thread through mapView.post, reusing the Runnable fields for every frame.
 */
package com.bratetor.android.zms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.bratetor.android.zms.maps.model.CameraPosition;
import com.bratetor.android.zms.maps.model.LatLng;
import com.bratetor.android.zms.maps.util.PathUtils;

import java.nio.Buffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

final class MapGLSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer {
	private MapView mapView = null;
	/**
	 * Starts at latitude 0, longitude 0 with zero zoom, bearing and tilt, so the first frame whose
	 * camera differs posts cameraChangeTask.
	 */
	private CameraPosition lastCameraPosition = new CameraPosition(new LatLng(0.0, 0.0), 0.0, 0f, 0f);
	private Runnable overlayUpdateTask = new Runnable() {
		@Override
		public void run() {
		for (MarkerImpl marker : mapView.getMarkers().values())
				marker.updateLayout();
		}
	};
	/**
	 * Written on the GL thread in onDrawFrame and read on the UI thread by cameraUpdateTask.
	 */
	private double pixelDistance;
	private Runnable cameraUpdateTask = new Runnable() {
		@Override
		public void run() {
			mapView.getUiSettings().updateScaleBar(pixelDistance);
		}
	};

	private Runnable cameraChangeTask = new Runnable() {
		@Override
		public void run() {
			ZDCMap.OnCameraChangeListener cameraChangeListener = mapView.getCameraChangeListener();
			if (cameraChangeListener != null) {
				CameraPosition currentCameraPosition = mapView.getCameraPosition();
				cameraChangeListener.onCameraChange(currentCameraPosition);
			}
		}
	};

	private Runnable mapLoadedTask = new Runnable() {
		@Override
		public void run() {
			ZDCMap.OnMapLoadedCallback mapLoadedCallback = mapView.getMapLoadedCallback();
			if (mapLoadedCallback != null)
					mapLoadedCallback.onMapLoaded();
		}
	};
	private Runnable mapReadyTask = new Runnable() {
		@Override
		public void run() {
			mapView.notifyMapReady();
		}
	};

	/**
	 * Set on the GL thread by requestSnapshot; with snapshotRepeat true it stays set so every
	 * later frame is captured, otherwise onDrawFrame clears it after one capture.
	 */
	boolean snapshotPending = false;
	boolean snapshotRepeat = false;
	ZDCMap.SnapshotReadyCallback snapshotCallback;
	private int viewWidth, viewHeight;
	Bitmap snapshotBitmap;
	private int[] pixelBuffer;
	private Bitmap renderBitmap;
	Matrix flipMatrix;

	public MapGLSurfaceView(Context context, MapView view) {
		super(context);
		this.mapView = view;
		// Requests an OpenGL ES 2 context with 8-bit RGBA, 16-bit depth and 8-bit stencil; frames
		// are drawn only on requestRender, and the context is kept across pause.
		setEGLContextClientVersion(2);
		setEGLConfigChooser(8, 8, 8, 8, 16, 8);
		setRenderer(this);
		setRenderMode(RENDERMODE_WHEN_DIRTY);
		setPreserveEGLContextOnPause(true);
	}

	@Override
	public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
		int rtn_status = JniBridge.initializeMap(mapView.getMapId(), mapView.getDesignFileName());
		// 0 means the map was initialized without error
		if (rtn_status == 0) {
			// On success the design names reported by the native map are stored, then the bundled
			// font assets are copied into app storage and registered.
			String[] designList = JniBridge.getDesignFileNameList(mapView.getMapId());
			mapView.setDesignFileNames(designList);
			FileUtils.copyAssetDirectory(mapView.getContext(), "font", false);
			String fontDirPath = mapView.getContext().getFilesDir().getPath() + "/font/";
			String[] fontPaths = {
				PathUtils.join(fontDirPath, "NotoSansCJKjp-Bold.otf"),
				PathUtils.join(fontDirPath, "NotoSansCJKjp-Bold.otf"),
				PathUtils.join(fontDirPath, "NotoSansCJKsc-Bold.otf"),
				PathUtils.join(fontDirPath, "NotoSansCJKtc-Bold.otf"),
				PathUtils.join(fontDirPath, "NotoSansCJKkr-Bold.otf") };
			// Matched by index with fontPaths, so jpn and eng both use the same Japanese font
			// file.
			String[] languages = { "jpn", "eng", "zh-cn", "zh-tw", "kor" };
			JniBridge.fontPath(mapView.getMapId(), languages, fontPaths);
			FileUtils.copyAssetDirectory(mapView.getContext(), "detail", false);
			JniBridge.setWindowSize(mapView.getMapId(), mapView.getMapWidth(), mapView.getMapHeight());
			// The camera is sent with the view center as anchor, and the position the native side
			// returns replaces the stored one.
			CameraPosition adjustedPosition = JniBridge.setPosition(mapView.getMapId(),
					mapView.getCameraPosition().target.latitude,
					mapView.getCameraPosition().target.longitude,
					mapView.getCameraPosition().zoom,
					0, 0,
					mapView.getCameraPosition().bearing,
					mapView.getCameraPosition().tilt,
					mapView.getMapWidth() / 2,
					mapView.getMapHeight() / 2);
			mapView.setCameraPosition(adjustedPosition);
			mapView.post(mapReadyTask);
		} else {
			if (mapView.getErrorCallback() != null)
				mapView.post(new Runnable() {
					@Override
					public void run() {
						mapView.getErrorCallback().onErrorOccurred(rtn_status);
					}
				});
		}
	}

	@Override
	public void onDrawFrame(GL10 gl10) {
		int rtn_status = JniBridge.drawMap(mapView.getMapId());
		if (rtn_status == 3
				&& mapView.getErrorCallback() != null)
			mapView.post(new Runnable() {
				@Override
				public void run() {
					mapView.getErrorCallback().onErrorOccurred(rtn_status);
				}
			});
		if (snapshotPending && snapshotCallback != null) {
			if (!snapshotRepeat)
				snapshotPending = false;
			// The buffers were sized in requestSnapshot from the same viewWidth and viewHeight,
			// and the read starts at the bottom-left corner.
			IntBuffer ib = IntBuffer.wrap(pixelBuffer);
			((Buffer) ib).position(0);
			GLES20.glReadPixels(0, 0, viewWidth, viewHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ib);
			// Swap the red and blue channels of the GL pixels for the Bitmap's ARGB layout
			for (int i = 0; i < pixelBuffer.length; ++i) {
				int p = pixelBuffer[i];
				// For example 0xFF112233 keeps 0xFF002200 and exchanges the low byte with bits 16
				// to 23, giving 0xFF332211.
				pixelBuffer[i] = (p & 0xff00ff00) | ((p & 0xff0000) >> 16) | ((p & 0xff) << 16);
			}
			renderBitmap.setPixels(pixelBuffer, 0, viewWidth, 0, 0, viewWidth, viewHeight);
			snapshotBitmap = Bitmap.createBitmap(renderBitmap, 0, 0, viewWidth, viewHeight, flipMatrix, true);
			// Delivery is queued behind this frame on the GL thread and then posted to the UI
			// thread, where the callback receives snapshotBitmap.
			queueEvent(new Runnable() {
				public void run() {
					mapView.post(new Runnable() {
						public void run() {
							snapshotCallback.onSnapshotReady(snapshotBitmap);
						}
					});
				}
			});
		}

		CameraPosition currentCameraPosition = mapView.getCameraPosition();
		// Camera listeners are notified only when the position changed since the last frame, so
		// idle redraws post nothing.
		if (!lastCameraPosition.equals(currentCameraPosition)) {
			mapView.post(cameraChangeTask);
			lastCameraPosition = currentCameraPosition;
		}

		// Posted once: the flag is cleared after posting, and posting waits for a frame with no
		// animation, drag or compass touch.
		if (rtn_status == 0 && mapView.isMapLoaded()) {
			if (!mapView.isAnimating() && !mapView.isTouchDragging() && !mapView.getUiSettings().compassTouchListener.touching) {
				mapView.post(mapLoadedTask);
				mapView.setMapLoaded(false);
			}
		}
		pixelDistance = JniBridge.getPixelDistance(mapView.getMapId());
		mapView.post(cameraUpdateTask);
		mapView.post(overlayUpdateTask);
		// 101 means the native side asks for another frame
		if (rtn_status == 101) {
			mapView.requestRender();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl10, int width, int height) {
		viewWidth = width;
		viewHeight = height;
		JniBridge.setWindowSize(mapView.getMapId(), width, height);
		// Unlike onSurfaceCreated, this passes the padding offsets; the adjusted position returned
		// by the native side replaces the stored one.
		CameraPosition adjustedPosition = JniBridge.setPositionWithPadding(mapView.getMapId(),
				mapView.getCameraPosition().target.latitude,
				mapView.getCameraPosition().target.longitude,
				mapView.getCameraPosition().zoom, 0, 0,
				mapView.getCameraPosition().bearing,
				mapView.getCameraPosition().tilt,
				mapView.getMapWidth() / 2,
				mapView.getMapHeight() / 2,
				mapView.getPadOffsetX(), mapView.getPadOffsetY());
			mapView.setCameraPosition(adjustedPosition);
	}

	public void requestSnapshot(ZDCMap.SnapshotReadyCallback callback, boolean repeat) {
		// Buffer setup runs on the GL thread so sizes cannot change during a frame's readback, and
		// requestRender then draws the capturing frame. It needs onSurfaceChanged to have set a
		// nonzero size, since Bitmap.createBitmap rejects a zero width or height.
		queueEvent(new Runnable() {
			public void run() {
		pixelBuffer = new int[viewWidth * viewHeight];
		if (renderBitmap != null)
			renderBitmap.recycle();
		renderBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
		// GL rows start at the bottom, so flip the image vertically
		flipMatrix = new Matrix();
		// For a height of 100, y maps to -y + 100, so row 0 lands at 100 and row 100 at 0.
		flipMatrix.postScale(1, -1);
		flipMatrix.postTranslate(0, viewHeight);
		snapshotCallback = callback;
		snapshotRepeat = repeat;
		snapshotPending = true;
			}
		});
		requestRender();
	}

	/**
	 * A later capture needs requestSnapshot to allocate renderBitmap again, and a snapshot already
	 * handed to a callback is recycled too.
	 */
	public void clearBitmaps() {
		if (renderBitmap != null) {
			renderBitmap.recycle();
			renderBitmap = null;
		}
		if (snapshotBitmap != null) {
			snapshotBitmap.recycle();
			snapshotBitmap = null;
		}
	}
}
