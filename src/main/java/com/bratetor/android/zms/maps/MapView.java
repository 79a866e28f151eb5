/*
 * A FrameLayout that hosts an OpenGL surface view and keeps the Java-side state of one map:
 * camera, zoom limits, padding, the my-location display, overlays and listeners. Geometry,
 * positioning and drawing go through JniBridge calls keyed by a random mapId. This class clamps
 * and stores the camera, passes touches to a gesture handler, and sends clicks to overlay and map
 * listeners. The host forwards lifecycle calls: onCreate applies options and any saved Bundle and
 * attaches the GL view, onResume and onPause start and stop location updates, and onDestroy sets a
 * flag that makes most later camera, render and location calls return early.
 */
package com.bratetor.android.zms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.bratetor.android.zms.maps.ZDCMap.CancelableCallback;
import com.bratetor.android.zms.maps.ZDCMap.InfoWindowAdapter;
import com.bratetor.android.zms.maps.ZDCMap.OnCameraChangeListener;
import com.bratetor.android.zms.maps.ZDCMap.OnCircleClickListener;
import com.bratetor.android.zms.maps.ZDCMap.OnGroundOverlayClickListener;
import com.bratetor.android.zms.maps.ZDCMap.OnInfoWindowClickListener;
import com.bratetor.android.zms.maps.ZDCMap.OnInfoWindowLongClickListener;
import com.bratetor.android.zms.maps.ZDCMap.OnLabelClickListener;
import com.bratetor.android.zms.maps.ZDCMap.OnMapClickListener;
import com.bratetor.android.zms.maps.ZDCMap.OnMapLoadedCallback;
import com.bratetor.android.zms.maps.ZDCMap.OnMapLongClickListener;
import com.bratetor.android.zms.maps.ZDCMap.OnMapTouchListener;
import com.bratetor.android.zms.maps.ZDCMap.OnMarkerClickListener;
import com.bratetor.android.zms.maps.ZDCMap.OnMyLocationButtonClickListener;
import com.bratetor.android.zms.maps.ZDCMap.OnMyLocationChangeListener;
import com.bratetor.android.zms.maps.ZDCMap.OnOutOfAreaListener;
import com.bratetor.android.zms.maps.ZDCMap.OnPolygonClickListener;
import com.bratetor.android.zms.maps.ZDCMap.OnPolylineClickListener;
import com.bratetor.android.zms.maps.ZDCMap.SnapshotReadyCallback;
import com.bratetor.android.zms.maps.model.CameraPosition;
import com.bratetor.android.zms.maps.model.Circle;
import com.bratetor.android.zms.maps.model.CircleOptions;
import com.bratetor.android.zms.maps.model.GroundOverlay;
import com.bratetor.android.zms.maps.model.GroundOverlayOptions;
import com.bratetor.android.zms.maps.model.Label;
import com.bratetor.android.zms.maps.model.LabelOptions;
import com.bratetor.android.zms.maps.model.LatLng;
import com.bratetor.android.zms.maps.model.LatLngBounds;
import com.bratetor.android.zms.maps.model.Marker;
import com.bratetor.android.zms.maps.model.MarkerOptions;
import com.bratetor.android.zms.maps.model.Polygon;
import com.bratetor.android.zms.maps.model.PolygonOptions;
import com.bratetor.android.zms.maps.model.Polyline;
import com.bratetor.android.zms.maps.model.PolylineOptions;
import com.bratetor.android.zms.maps.model.delegate.Overlay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MapView extends FrameLayout
{
	MapRenderer renderer = null;
	/**
	 * Shares this view and gets its padding from setMapPadding and from the restore branch of
	 * onCreate.
	 */
	private final Projection projection = new Projection(this);

	private final UiSettings uiSettings = new UiSettings(this);
	
	/**
	 * A new random id per instance, passed to every JniBridge call so each map's native state
	 * stays separate.
	 */
	final private String mapId = UUID.randomUUID().toString();
	private Bitmap myLocationBitmap = null;
	private Location lastLocation = null;
	private double rotation = 0.0d;
	private boolean myLocationEnabled = false, accuracyEnabled = true;
	private boolean indoorEnabled = true;
	/**
	 * Sent to native before every location update. onCreate treats a saved 0 as "not saved", so
	 * the color 0 is not restored.
	 */
	private int accuracyColor = Color.argb(70, 0x46, 0xc8, 0xff);

	/**
	 * Set from outside through setAnimating; stopAnimation clears it and stops any fling in the
	 * gesture handler.
	 */
	private boolean animating = false;

	private boolean touchDragging = false;
	/**
	 * Becomes true after the first global layout pass, in the one-shot listener set up in
	 * initView.
	 */
	private boolean initialized = false;

	/**
	 * When true, each location update turns the camera to the device bearing and centres it on the
	 * location. stopAnimation resets it, and every accepted touch calls stopAnimation.
	 */
	private boolean headingUp = false;
	private int
		padLeft = 0,
		padTop  = 0,
		padRight  = 0,
		padBottom = 0;
	/**
	 * Pixel offset from the view centre to the centre of the padded area. setMapPadding computes
	 * it and moveCamera passes it to native positioning.
	 */
	private int padOffsetX = 0, padOffsetY = 0;
	/**
	 * setMinZoom accepts values from 2.0 up to maxZoom, setMaxZoom accepts minZoom up to 21.0, and
	 * moveCamera clamps every zoom into this range.
	 */
	private double minZoom = 2.0, maxZoom = 21.0;
	/**
	 * Starts as a zero-size box and reaches native only through setMovableArea.
	 */
	private LatLngBounds movableArea = new LatLngBounds(new LatLng(0.0, 0.0), new LatLng(0.0, 0.0));

	/**
	 * Gates touch handling and location updates. It is set only at the end of notifyMapReady.
	 */
	private boolean mapReady = false;

	/**
	 * Set in onDestroy. After that, moveCamera, rotate, updateView, updateLocation and
	 * requestRender do nothing, and notifyMapReady returns at once.
	 */
	private boolean destroyed = false;
	
	private String[] designFileNames = new String[0];
	private String designFileName = "";

	/**
	 * Replaced by attribute parsing or by the options constructor, and read only in onCreate.
	 */
	private ZDCMapOptions options = new ZDCMapOptions();

	/**
	 * Used only until onCreate replaces it with the camera from the options.
	 */
	private CameraPosition cameraPosition = CameraPosition.builder().target(new LatLng(35.6809, 139.7668)).zoom(14).build();

	/**
	 * The running camera animation, if any. animateCamera replaces it and stopAnimation cancels it
	 * and sets it to null.
	 */
	private CameraAnimator animator;

	/**
	 * Created in initView but added to the layout only in onCreate.
	 */
	private MapGLSurfaceView glView = null;

	public MapView(final Context context) {
		super(context);

		initView(context);
	}

	public MapView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		// Options are parsed from the XML attributes before initView builds the child views.
		initAttributes(context, attrs);
		initView(context);
	}

	public MapView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);

		initAttributes(context, attrs);
		initView(context);
	}

	public MapView(final Context context, final ZDCMapOptions options) {
		super(context);

		// The options passed in here are read later by onCreate and are not copied.
		this.options = options;
		initView(context);
	}

	/**
	 * Static accessors that hand out the stored listener and camera. The listener has no instance
	 * getter.
	 */
	public static OnOutOfAreaListener outOfAreaListenerOf(final MapView view) {
		return view.outOfAreaListener;
	}

	public static CameraPosition cameraPositionOf(final MapView view) {
		return view.cameraPosition;
	}

	public final void onCreate(final Bundle savedInstanceState)
	{
		// Values from the options are applied first; the restore branch below then overrides them
		// with saved values.
		cameraPosition = options.getCamera();
		designFileName = options.getMapType();
		uiSettings.setRotateGesturesEnabled(options.getRotateGesturesEnabled());
		uiSettings.setTiltGesturesEnabled(options.getTiltGesturesEnabled());
		uiSettings.setScrollGesturesEnabled(options.getScrollGesturesEnabled());
		uiSettings.setZoomGesturesEnabled(options.getZoomGesturesEnabled());
		uiSettings.setZoomControlsEnabled(options.getZoomControlsEnabled());
		uiSettings.setCompassEnabled(options.getCompassEnabled());
		uiSettings.setScaleBarEnable(options.getScaleBarEnabled());
		uiSettings.setCenterMarkerEnable(options.getCenterMarkerEnabled());
		uiSettings.setMyLocationButtonEnabled(options.getMyLocationButtonEnabled());
		// Makes the compass match the initial camera bearing before the first layout.
		uiSettings.updateCompass(cameraPosition.bearing);
		glView.setZOrderOnTop(options.getZOrderOnTop());

		// Reads the same keys that onSaveInstanceState writes. Missing string, array and
		// parcelable entries keep the option values. Missing ints and booleans read as 0 or false.
		if (savedInstanceState != null)
		{
			savedInstanceState.toString();
			if (savedInstanceState.getStringArray("designFileNameList") != null)
				designFileNames = savedInstanceState.getStringArray("designFileNameList");
			if (savedInstanceState.getString("designFileName") != null)
				designFileName = savedInstanceState.getString("designFileName");
			if (savedInstanceState.getParcelable("cameraPosition") != null)
				cameraPosition = savedInstanceState.getParcelable("cameraPosition");
			myLocationEnabled = savedInstanceState.getBoolean("myLocationEnable");
			accuracyEnabled = savedInstanceState.getBoolean("accuracyEnable");
			// A saved 0 is treated as absent, so the default or option color stays.
			int c = savedInstanceState.getInt("accuracyColor");
			if (c != 0)
				accuracyColor = c;
			indoorEnabled = savedInstanceState.getBoolean("indoorEnable");
			padLeft = savedInstanceState.getInt("padLeft");
			padTop = savedInstanceState.getInt("padTop");
			padRight = savedInstanceState.getInt("padRight");
			padBottom = savedInstanceState.getInt("padBottom");
			// Pad offsets are restored as saved rather than recomputed from the current view size.
			padOffsetX = savedInstanceState.getInt("padOffs_x");
			padOffsetY = savedInstanceState.getInt("padOffs_y");
			headingUp = savedInstanceState.getBoolean("headingup");
			// After the controls restore their own state, the compass and the control padding are
			// set again so the layout matches the restored camera and padding.
			uiSettings.restoreState(savedInstanceState);
			uiSettings.updateCompass(cameraPosition.bearing);
			uiSettings.mLeft = padLeft;
			uiSettings.mTop = padTop;
			uiSettings.mRight = padRight;
			uiSettings.mBottom = padBottom;
			uiSettings.updateLayout();
			projection.setPadding(padLeft, padTop, padRight, padBottom);
		}

		updateView();

		// The GL surface becomes a child only here, so it is not in the layout until onCreate has
		// run.
		addView(glView);

		uiSettings.addControls();
	}

	public final void onDestroy()
	{
		// Set first, so camera, render and location calls made during teardown return early.
		destroyed = true;
		if (myLocationEnabled)
			stopLocationUpdates();

		// Overlays are removed before the native view is deleted and removed.
		clearOverlays();
		JniBridge.deleteView(mapId);
		JniBridge.removeView(mapId);

		uiSettings.destroy();

		// The icon bitmap is recycled and set to null, because setMyLocationBitmap recycles
		// whatever bitmap it replaces.
		if (myLocationBitmap != null) {
			myLocationBitmap.recycle();
			myLocationBitmap = null;
		}
		
		glView.clearBitmaps();
	}

	public final void onLowMemory()
	{
		JniBridge.clearMemoryCache(mapId);
	}

	public final void onPause()
	{
		// myLocationEnabled is not changed here, so onResume restarts location updates when it is
		// still set.
		glView.onPause();

		if (myLocationEnabled)
			stopLocationUpdates();
	}

	public final void onResume()
	{
		glView.onResume();

		if (myLocationEnabled)
			startLocationUpdates();
	}

	public final void onSaveInstanceState(final Bundle outState)
	{
		// The keys must match the ones onCreate reads. The pad offsets are saved under "padOffs_x"
		// and "padOffs_y".
		outState.putStringArray("designFileNameList", designFileNames);
		outState.putString("designFileName", designFileName);
		outState.putParcelable("cameraPosition", cameraPosition);
		outState.putBoolean("myLocationEnable", myLocationEnabled);
		outState.putBoolean("accuracyEnable", accuracyEnabled);
		outState.putInt("accuracyColor", accuracyColor);
		outState. putBoolean("indoorEnable", indoorEnabled);
		outState.putInt("padLeft", padLeft);
		outState.putInt("padTop", padTop);
		outState.putInt("padRight", padRight);
		outState.putInt("padBottom", padBottom);
		outState.putInt("padOffs_x", padOffsetX);
		outState.putInt("padOffs_y", padOffsetY);
		outState.putBoolean("headingup", headingUp);
		uiSettings.saveState(outState);
	}

	public final double getMinZoom() {
		return minZoom;
	}
	
	public final double getMaxZoom() {
		return maxZoom;
	}

	/**
	 * Returns false and changes nothing if the value is below 2.0 or above the current maxZoom. On
	 * success, moveCamera runs with no offset and no zoom argument at the view centre, which
	 * clamps the current zoom into the new range.
	 */
	public final boolean setMinZoom(final double zoom)
	{
		if (zoom < 2.0)
			return false;
		if (zoom > maxZoom)
			return false;
		minZoom = zoom;
		moveCamera(0, 0, 0, getMapWidth() / 2, getMapHeight() / 2);
		return true;
	}

	public final boolean setMaxZoom(final double zoom)
	{
		// Same as setMinZoom, with an upper limit of 21.0 and the current minZoom as the lower
		// limit.
		if (zoom > 21.0)
			return false;
		if (zoom < minZoom)
			return false;
		maxZoom = zoom;
		moveCamera(0, 0, 0, getMapWidth() / 2, getMapHeight() / 2);
		return true;
	}

	@Override
	public boolean performClick() {
		super.performClick();
		return true;
	}

	/**
	 * Only the latest callback is kept. If the map is already ready it runs at once; otherwise
	 * notifyMapReady runs it.
	 */
	public void getMapAsync(final OnMapReadyCallback callback)
	{
		readyCallback = callback;

		if (mapReady && callback != null)
			callback.onMapReady(map);
	}

	private final void initAttributes(final Context context, final AttributeSet attrs)
	{
		options = ZDCMapOptions.createFromAttributes(context, attrs);
	}

	/**
	 * The ZDCMap facade created in initView and handed to the ready callback.
	 */
	private ZDCMap map = null;
	/**
	 * Registers this view with JniBridge and builds the map facade, the GL view and the gesture
	 * pipeline. Long press is turned off in the GestureDetector; long clicks arrive through
	 * onMapLongClick. It also sets up the touch listener, the location listener, the default
	 * location icon and a one-shot layout listener.
	 */
	private void initView(final Context context)
	{
		JniBridge.setMapView(this);

		map = new ZDCMap(this);

		glView = new MapGLSurfaceView(context, this);

		gestureHandler = new GestureHandler(this);
		gestureDetector = new GestureDetector(context, gestureHandler);
		gestureDetector.setIsLongpressEnabled(false);

		setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(final View v, final MotionEvent event)
			{
				// Before the map is ready, events are not consumed and reach no gesture code.
				if (!mapReady)
					return false;

				// A single-finger down outside the view's own padding is rejected, which keeps the
				// rest of that gesture too. For example, with paddingLeft 40 a touch at x = 20
				// returns false.
				if (event.getAction() == MotionEvent.ACTION_DOWN && event.getPointerCount() == 1)
				{
					int l = getPaddingLeft();
					int t = getPaddingTop();
					int r = getWidth() - getPaddingRight();
					int b = getHeight() - getPaddingBottom();
					if (l > event.getX() || r < event.getX() || t > event.getY() || b < event.getY())
						return false;
				}

				// Every accepted event cancels a running animation or fling and also turns
				// heading-up off.
				stopAnimation();

				// Each event goes both to the platform GestureDetector (taps, flings) and to the
				// handler's own touch processing.
				gestureDetector.onTouchEvent(event);
				gestureHandler.handleTouch(event);

				if (event.getAction() == MotionEvent.ACTION_UP && isTouchDragging())
					setTouchDragging(false);

				if (mapTouchListener != null)
					mapTouchListener.onMapTouch(event);

				return true;
			}
		});

		// updateLocation runs on whatever thread the location source calls from. The user listener
		// is posted to the UI thread and re-read inside the Runnable, so a listener cleared in
		// between is not called.
		locationChangedListener = new LocationSource.OnLocationChangedListener() {
			@Override
			public void onLocationChanged(final Location location)
			{
				updateLocation(location);

				if (myLocationChangeListener != null)
				{
					post(new Runnable() {
						@Override
						public void run()
						{
							final OnMyLocationChangeListener l = myLocationChangeListener;
							if (l != null)
								l.onMyLocationChange(location);
						}
					});
				}
			}
		};

		myLocationBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pt1_icon_current);

		// Runs once on the first layout, when the view size is known, to lay out the controls. It
		// then removes itself.
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout()
			{
				updateView();

				initialized = true;

				getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
	}

	public final boolean isInitialized() {
		return initialized;
	}

	public final boolean isMapReady() {
		return mapReady;
	}

	private GestureHandler gestureHandler;
	private GestureDetector gestureDetector;

	public final float getFlingFactor() {
		return gestureHandler.getFlingFactor();
	}

	public final float getRotateFactor() {
		return gestureHandler.getRotateFactor();
	}

	public final float getTiltFactor() {
		return gestureHandler.getTiltFactor();
	}

	public final float getZoomFactor() {
		return gestureHandler.getZoomFactor();
	}
	
	public final float getScaleFactor() {
		return gestureHandler.getScaleFactor();
	}

	public final void setRotateFactor(final float v) {
		gestureHandler.setRotateFactor(v);
	}

	public final void setFlingFactor(final float v) {
		gestureHandler.setFlingFactor(v);
	}

	public final void setTiltFactor(final float v) {
		gestureHandler.setTiltFactor(v);
	}

	public final void setZoomFactor(final float v) {
		gestureHandler.setZoomFactor(v);
	}

	public final void setScaleFactor(final float v) {
		gestureHandler.setScaleFactor(v);
	}

	public final Projection getProjection() {
		return projection;
	}

	public final UiSettings getUiSettings() {
		return uiSettings;
	}

	public final String getMapId() {
		return mapId;
	}

	public final CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	/**
	 * Only stores the camera; nothing is sent to native and no render is requested.
	 */
	public final void setCameraPosition(final CameraPosition newCamera) {
		cameraPosition = newCamera;
	}

	public final int getPadOffsetX() {
		return padOffsetX;
	}

	public final int getPadOffsetY() {
		return padOffsetY;
	}

	// Moves the camera pivot to the center of the area left free by the padding.
	public final void setMapPadding(final int left, final int top, final int right, final int bottom)
	{
		final int b_left   = padLeft   = left;
		final int b_top    = padTop    = top;
		final int b_right  = padRight  = right;
		final int b_bottom = padBottom = bottom;
		// Example: map 1000×800 with padding left 100, right 300, top 0, bottom 200. Free width is
		// (1000−400)×.5 = 300 and free height (800−200)×.5 = 300, with centre 500,400. So
		// padOffsetX = 300+100−500 = −100 and padOffsetY = 300+0−400 = −100.
		final int h_left	= (int)((getMapWidth() - (left + right)) * .5);
		final int h_right	= (int)((getMapHeight()	  - (top + bottom)) * .5);
		final int center_h = (int)(getMapWidth() * .5);
		final int center_v = (int)(getMapHeight() * .5);
		// The old offsets are kept so the camera moves only by the change in offset. Setting the
		// same padding twice moves it by 0,0.
		final int o_pad_x = padOffsetX;
		final int o_pad_y = padOffsetY;
		padOffsetX = (h_left + b_left) - center_h;
		padOffsetY = (h_right + b_top)  - center_v;
		uiSettings.mLeft = b_left;
		uiSettings.mTop = b_top;
		uiSettings.mRight = b_right;
		uiSettings.mBottom = b_bottom;
		uiSettings.updateLayout();
		projection.setPadding(b_left, b_top, b_right, b_bottom);
		moveCamera(padOffsetX - o_pad_x, padOffsetY - o_pad_y, 0, center_h, center_v);
	
	}

	/**
	 * Returns the native result for the point and the radius in metres, unchanged.
	 */
	public final int checkMapArea(final LatLng latLng, final double aroundMeters) {
		return JniBridge.checkMapArea(mapId, latLng, aroundMeters);
	}

	public final int getMapHeight() {
		// Height and width here subtract the Android view padding, not the map padding set through
		// setMapPadding.
		return getHeight() - (getPaddingTop() + getPaddingBottom());
	}

	public final int getMapWidth() {
		return getWidth() - (getPaddingLeft() + getPaddingRight());
	}

	/**
	 * Skips the update unless the map is ready and not destroyed, the location is non-null, and
	 * either the location or the accuracy display is on. It gets the visible region from native,
	 * closes it into a ring, and tests whether the new and the previous location fall inside it.
	 */
	private final void updateLocation(final Location location)
	{
		if (!mapReady) return;
		if (!myLocationEnabled && !accuracyEnabled) return;
		if (location == null) return;
		if (destroyed) return;

		final LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
		final float bearing = location.getBearing();
		final float accuracy = location.getAccuracy();

		final LatLng[] bounds = JniBridge.getVisibleRegion(mapId);
		// With no visible region the update is dropped and lastLocation stays unchanged.
		if (bounds == null) return;
		final List<LatLng> points = new ArrayList<LatLng>(Arrays.asList(bounds));
		// isInsidePolygon needs the ring closed by repeating the first corner.
		points.add(points.get(0)); //add first point as last
		final boolean isInside = isInsidePolygon(latLng, points);
		final boolean wasInside = (lastLocation != null ? isInsidePolygon(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), points) : false);

		// Heading-up: the icon is drawn with bearing 0 and the camera is rotated and centred
		// instead. A device bearing of 90 gives a camera bearing of 270.
		if (headingUp)
		{
			String.valueOf(bearing);
			JniBridge.setMyLocationAccuracyColor(mapId, accuracyColor);
			JniBridge.setMyLocation(mapId, latLng, 0f, accuracy);
			final CameraPosition.Builder camp = CameraPosition.builder(cameraPosition);
			camp.bearing(360 - bearing);
			camp.target(latLng);
			cameraPosition = camp.build();
			moveCamera(0, 0, 0, getMapWidth()/2, getMapHeight()/2);
		}
		else
		{
			JniBridge.setMyLocationAccuracyColor(mapId, accuracyColor);
			// The icon bearing is the device bearing plus the camera bearing. A render is
			// requested only when the location is or was in view, so an icon leaving the screen is
			// redrawn once more.
			JniBridge.setMyLocation(mapId, latLng, bearing+cameraPosition.bearing, accuracy);
			if (isInside || wasInside)
				requestRender();
		}
		// Updated in both branches, so the next call compares against this fix.
		lastLocation = location;
	}

	public final void updateView()
	{
		if (destroyed) return;
		uiSettings.updateLayout();
	}

	// Winding-number test; the last point must repeat the first one.
	private final boolean isInsidePolygon(final LatLng latLng, final List<LatLng> points)
	{
		// Each edge crossing an eastward ray from the point adds 1 going north and subtracts 1
		// going south. Example: the point 0.5,0.5 in the square 0,0 → 1,0 → 1,1 → 0,1 → 0,0
		// (lat,lng). The first edge crosses at lng 0, which is not east. The third edge crosses at
		// lng 1 going south, giving −1, so the point is inside. The half-open tests (<= and >)
		// count a vertex on the ray once, and horizontal edges never reach the division.
		int crossCount = 0;
		for (int i = 0, len = points.size(); i + 1 < len; i++)
		{
			final LatLng point = points.get(i);
			final LatLng nextPoint = points.get(i + 1);
			if ((point.latitude <= latLng.latitude && nextPoint.latitude > latLng.latitude) &&
				(latLng.longitude < point.longitude + (nextPoint.longitude - point.longitude) * ((latLng.latitude - point.latitude) / (nextPoint.latitude - point.latitude))))
				crossCount++;
			else if ((point.latitude > latLng.latitude && nextPoint.latitude <= latLng.latitude) &&
				(latLng.longitude < point.longitude + (nextPoint.longitude - point.longitude) * ((latLng.latitude - point.latitude) / (nextPoint.latitude - point.latitude))))
				crossCount--;
		}
		return crossCount != 0;
	}

	/**
	 * The new zoom comes from native, from the current zoom and the zoomLevel argument. It is
	 * clamped to minZoom..maxZoom and stored. setPositionWithPadding then applies the pixel offset
	 * around the pivot and the pad offsets, and its returned camera replaces the stored one. The
	 * location icon bearing, the render and the compass follow from that final camera.
	 */
	public final void moveCamera(final float offs_x, final float offs_y, final double zoomLevel, final int pivot_x, final int pivot_y)
	{
		if (destroyed) return;
		final double newZoom = JniBridge.calcZoomLevel(mapId, cameraPosition.zoom, zoomLevel);
		double zoom = newZoom;
		if (newZoom > maxZoom)
			zoom = maxZoom;
		else if (newZoom < minZoom)
			zoom = minZoom;
		final CameraPosition.Builder camp = CameraPosition.builder(cameraPosition);
		camp.zoom(zoom);
		CameraPosition pos = cameraPosition = camp.build();
		pos = cameraPosition = JniBridge.setPositionWithPadding(
				mapId, pos.target.latitude, pos.target.longitude, 
				pos.zoom, offs_x, offs_y, pos.bearing, pos.tilt, 
				pivot_x, pivot_y, padOffsetX, padOffsetY);
		// Outside heading-up, the icon bearing is kept relative to the new camera bearing.
		if (myLocationEnabled && lastLocation != null && !headingUp) {
			JniBridge.setMyLocationBearing(mapId, lastLocation.getBearing()+cameraPosition.bearing);
		}
		glView.requestRender();
		uiSettings.updateCompass(pos.bearing);
	}

	public final void updateBuildings(final int[] ids, final int[] addrs, final int idsize, final BuildingInfo[] infos)
	{
		// Building data is dropped when indoor display is off, so the controls keep the previous
		// set.
		if (!indoorEnabled)
			return;
		uiSettings.setBuildings(ids, addrs, idsize, infos);
	}

	private boolean mapLoadedFlag = false;
	public final boolean isMapLoaded() {
		return mapLoadedFlag;
	}

	/**
	 * With no location source, my-location is turned on and a default source is installed.
	 * setMyLocationEnabled runs first and finds no source; setLocationSource then activates the
	 * new one. The icon is uploaded with a scale of densityDpi/240, so 480 dpi gives 2.0. The
	 * ready callback runs before mapReady is set, so during the callback isMapReady is false and
	 * touches are still ignored.
	 */
	public final void notifyMapReady()
	{
		if (destroyed)
			return;

		if (locationSource == null)
		{
			setMyLocationEnabled(true);
			setLocationSource(new DefaultLocationSource(this));
		}

		int width  = myLocationBitmap.getWidth();
		int height = myLocationBitmap.getHeight();
		int[] pixels = new int[width * height];
		myLocationBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		float scale = (float)getResources().getDisplayMetrics().densityDpi / 240f;
		JniBridge.setMyLocationImage(mapId, width, height, pixels, scale);
		JniBridge.setMyLocationEnable(mapId, myLocationEnabled, accuracyEnabled);

		if (readyCallback != null)
			readyCallback.onMapReady(map);

		mapReady = true;
	}

	public final void setMapLoaded(final boolean f)
	{
		mapLoadedFlag = f;
	}

	private OnMapReadyCallback readyCallback;

	/**
	 * Each add method creates the entity, links the public wrapper back through entity.wrapper so
	 * dispatchClick can hand out the wrapper, and registers the entity in entities under its id.
	 */
	public final GroundOverlay addGroundOverlay(final GroundOverlayOptions options)
	{
		final GroundOverlayEntity c = new GroundOverlayEntity(this, options);
		GroundOverlay o = c.wrapper = new GroundOverlay(c);
		entities.put(c.getId(), c);
		return o;
	}

	public final Polygon addPolygon(final PolygonOptions options)
	{
		final PolygonEntity c = new PolygonEntity(this, options);
		Polygon o = c.wrapper = new Polygon(c);
		entities.put(c.getId(), c);
		return o;
	}

	public final Polyline addPolyline(final PolylineOptions options)
	{
		final PolylineEntity c = new PolylineEntity(this, options);
		Polyline o = c.wrapper = new Polyline(c);
		entities.put(c.getId(), c);
		return o;
	}

	public final Label addLabel(final LabelOptions options)
	{
		final LabelEntity c = new LabelEntity(this, options);
		Label o = c.wrapper = new Label(c);
		entities.put(c.getId(), c);
		return o;
	}

	public final Circle addCircle(final CircleOptions options)
	{
		final CircleEntity c = new CircleEntity(this, options);
		Circle o = c.wrapper = new Circle(c);
		entities.put(c.getId(), c);
		return o;
	}

	/**
	 * Keyed by marker id. The getter returns the live map itself.
	 */
	private Map<String, MarkerImpl> markers = new HashMap<String, MarkerImpl>();
	public final Map<String, MarkerImpl> getMarkers() {
		return markers;
	}

	/**
	 * Holds every non-marker overlay by id. dispatchClick looks up native hit ids here.
	 */
	private Map<String, Overlay> entities = new HashMap<String, Overlay>();

	public final void clearOverlays()
	{
		// Values are copied to a list before each remove() runs, so the maps are not iterated
		// while removals happen. Both maps are then cleared in any case.
		ArrayList<MarkerImpl> all_m = new ArrayList<MarkerImpl>();
		Iterator<MarkerImpl> iterator = markers.values().iterator();
		while (iterator.hasNext())
		{
			all_m.add(iterator.next());
		}
		for (MarkerImpl tmp : all_m)
			tmp.remove();
		all_m.clear();
		markers.clear();

		ArrayList<Overlay> all_e = new ArrayList<Overlay>();
		Iterator<Overlay> iterator2 = entities.values().iterator();
		while (iterator2.hasNext())
		{
			all_e.add(iterator2.next());
		}
		for (Overlay tmp : all_e)
			tmp.remove();
		all_e.clear();
		entities.clear();
	}

	/**
	 * The remove methods only drop the id from the Java maps and make no native call.
	 */
	public final void removeMarker(final String id) {
		markers.remove(id);
	}

	public final void removeGroundOverlay(final String id)
	{
		entities.remove(id);
	}

	public final void removePolygon(final String id)
	{
		entities.remove(id);
	}

	public final void removePolyline(final String id)
	{
		entities.remove(id);
	}

	public final void removeLabel(final String id)
	{
		entities.remove(id);
	}

	public final void removeCircle(final String id)
	{
		entities.remove(id);
	}

	public final Marker addMarker(final MarkerOptions markerOptions)
	{
		// The marker wrapper supplies the id, and impl.marker is linked before the impl is
		// registered and laid out.
		final MarkerImpl impl = new MarkerImpl(this, markerOptions);
		final Marker marker = new Marker(impl);
		impl.marker = marker;
		markers.put(marker.getId(), impl);
		impl.updateLayout();
		updateView();
		return marker;
	}

	/**
	 * Each listener receives every clickable hit of its type from dispatchClick.
	 */
	private OnGroundOverlayClickListener groundOverlayClickListener;
	private OnPolygonClickListener polygonClickListener;
	private OnPolylineClickListener polylineClickListener;
	private OnCircleClickListener circleClickListener;
	private OnLabelClickListener labelClickListener;
	private OnCameraChangeListener cameraChangeListener;

	public final void setGroundOverlayClickListener(final OnGroundOverlayClickListener listener) {
		groundOverlayClickListener = listener;
	}

	public final void setPolygonClickListener(final OnPolygonClickListener listener) {
		polygonClickListener = listener;
	}

	public final void setPolylineClickListener(final OnPolylineClickListener listener) {
		polylineClickListener = listener;
	}

	public final void setLabelClickListener(final OnLabelClickListener listener) {
		labelClickListener = listener;
	}

	public final void setCircleClickListener(final OnCircleClickListener listener) {
		circleClickListener = listener;
	}

	public final OnCameraChangeListener getCameraChangeListener() {
		return cameraChangeListener;
	}

	public final void setCameraChangeListener(final OnCameraChangeListener changelistener) {
		cameraChangeListener = changelistener;
	}

	private OnMapClickListener mapClickListener;
	private OnMapLongClickListener mapLongClickListener;
	private OnMapTouchListener mapTouchListener;

	public final void setMapClickListener(final OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public final void setMapTouchListener(final OnMapTouchListener listener) {
		mapTouchListener = listener;
	}

	public final void setMapLongClickListener(final OnMapLongClickListener listener) {
		mapLongClickListener = listener;
	}

	private OnMyLocationChangeListener myLocationChangeListener;

	public final void setMyLocationButtonClickListener(final OnMyLocationButtonClickListener l) {
		uiSettings.setOnMyLocationButtonClickListener(l);
	}

	public final void setMyLocationChangeListener(final OnMyLocationChangeListener l) {
		myLocationChangeListener = l;
	}

	private OnMapLoadedCallback mapLoadedCallback;

	public final OnMapLoadedCallback getMapLoadedCallback() {
		return mapLoadedCallback;
	}

	/**
	 * Setting the callback also marks the map as loaded, whatever the actual load state.
	 */
	public final void setMapLoadedCallback(final OnMapLoadedCallback l)
	{
		mapLoadedCallback = l;
		mapLoadedFlag = true;
	}

	public final void setDesignFileNames(final String[] names)
	{
		designFileNames = names;
	}

	public final String[] getDesignFileNames()
	{
		return designFileNames;
	}

	public final void setDesignFileName(final String name)
	{
		// Only a changed name is applied. The native call runs on the GL thread and reads the
		// field when it runs, so it uses the latest name.
		if (!designFileName.equals(name))
		{
			designFileName = name;
			glView.queueEvent(new Runnable()
			{
				@Override
				public void run()
				{
					JniBridge.setDesignFileName(mapId, designFileName);
					requestRender();
				}
			});
		}
	}

	public final String getDesignFileName()
	{
		return designFileName;
	}

	private final void startLocationUpdates()
	{
		// Activates the source only when one exists and my-location is on. Any exception from
		// activate is ignored.
		try
		{
			if (locationSource != null && myLocationEnabled)
				locationSource.activate(locationChangedListener);
		}
		catch (Exception e)
		{
		}
	}

	private final void stopLocationUpdates()
	{
		try
		{
			if (locationSource != null)
				locationSource.deactivate();
		}
		catch (Exception e)
		{
		}
	}

	private LocationSource.OnLocationChangedListener locationChangedListener;
	private LocationSource locationSource = null;

	public final Location getLastLocation()
	{
		// Returns null when there is no source, even if a fix was kept.
		return (locationSource != null && lastLocation != null ? lastLocation : null);
	}

	public final void setLocationSource(final LocationSource source)
	{
		// The old fix is dropped and the old source deactivated before the switch. A null source
		// is replaced by the default one, which is activated only if my-location is on.
		lastLocation = null;

		stopLocationUpdates();

		if (source == null)
			locationSource = new DefaultLocationSource(this);
		else
			locationSource = source;

		startLocationUpdates();
	}

	public final void setMyLocationEnabled(final boolean val)
	{
		// The native flags are updated and a render requested before location updates start or
		// stop.
		myLocationEnabled = val;
		JniBridge.setMyLocationEnable(mapId, myLocationEnabled, accuracyEnabled);
		requestRender();
		if (myLocationEnabled)
			startLocationUpdates();
		else if (!myLocationEnabled)
			stopLocationUpdates();
		updateView();
	}

	public final boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	@Override
	public void setVisibility(final int visibility)
	{
		super.setVisibility(visibility);
		// The GL child gets the same visibility as this view.
		glView.setVisibility(visibility);
	}

	public final void tiltCamera(final float tilt)
	{
		// Only the stored camera changes, with no clamp and no render. A later moveCamera or
		// render makes it visible.
		final CameraPosition.Builder camp = CameraPosition.builder(cameraPosition);
		camp.tilt(cameraPosition.tilt + tilt);
		cameraPosition = camp.build();
	}

	public final void rotateBy(final float by)
	{
		// Like tiltCamera, this only stores the bearing. Outside heading-up it also re-aligns the
		// location icon.
		final CameraPosition.Builder camp = CameraPosition.builder(cameraPosition);
		camp.bearing(cameraPosition.bearing + by);
		cameraPosition = camp.build();

		if (myLocationEnabled && lastLocation != null && !headingUp) {
			JniBridge.setMyLocationBearing(mapId, lastLocation.getBearing()+cameraPosition.bearing);
		}
	}

	/**
	 * Stores the angle and updates the compass; it does not change the camera.
	 */
	public final void rotate(double rotate)
	{
		if (destroyed) return;
		rotation = rotate;
		uiSettings.updateCompass(rotate);
	}
	
	public final void applyCameraUpdate(final CameraUpdate cu)
	{
		// Pixel offset and pivot passed to moveCamera. The pivot defaults to the map centre.
		float tx = 0, ty = 0;
		int px = getMapWidth() / 2;
		int py = getMapHeight() / 2;

		// Also cancels heading-up, so any camera update ends follow mode.
		stopAnimation();

		switch (cu.getProc())
		{
		// Bounds cases set the camera through native and return directly, without moveCamera's
		// zoom clamp or location-bearing update.
		case LatLngBounds:
			{
				if (destroyed) return;

				cameraPosition = JniBridge.setPositionBounds(mapId, cu.getBounds(), cu.getPadding());
				glView.requestRender();
				uiSettings.updateCompass(cameraPosition.bearing);
			}
			return;

		case LatLngBoundsWH:
			{
				if (destroyed) return;

				cameraPosition = JniBridge.setPositionBoundsWH(mapId,
						cu.getBounds(), cu.getWidth(), cu.getHeight());
				glView.requestRender();
				uiSettings.updateCompass(cameraPosition.bearing);
			}
			return;

		// The pixel offset reaches moveCamera unchanged.
		case ScrollWith:
			tx = cu.getXPixel();
			ty = cu.getYPixel();
			break;

		case ZoomWith:
			{
				final CameraPosition pos = cameraPosition;
				// The zoom is increased by the given amount. For example, 14 plus 1.5 stores 15.5,
				// and moveCamera clamps it while pivoting at the focus or the centre.
				cameraPosition = new CameraPosition(pos.target, pos.zoom + cu.getZoomAmount(), pos.tilt, pos.bearing);
				Point point = cu.getFocus();
				if (point == null)
				{
					px = getMapWidth() / 2;
					py = getMapHeight() / 2;
				}
				else
				{
					px = point.x;
					py = point.y;
				}
			}
			break;

		case ZoomTo:
			cameraPosition = new CameraPosition(cameraPosition.target, cu.getZoom(), cameraPosition.tilt, cameraPosition.bearing);
			break;

		case NewCameraPosition:
			cameraPosition = cu.getCameraPosition();
			break;

		case NewLatLng:
			cameraPosition = new CameraPosition(cu.getLatLng(), cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing);
			break;

		case NewLatLngZoom:
			cameraPosition = new CameraPosition(cu.getLatLng(), cu.getZoom(), cameraPosition.tilt, cameraPosition.bearing);
			break;

		// Unknown kinds leave the camera unchanged.
		default:
			return;
		}

		moveCamera(tx, ty, 0, px, py);
	}

	public final void animateCamera(final CameraUpdate cu, final int durationMs, final CancelableCallback callback)
	{
		stopAnimation();

		// A new animator is made for each call after the previous one is cancelled.
		animator = new CameraAnimator(this);
		animator.animateCamera(cu, durationMs, callback);
	}

	public final void stopAnimation()
	{
		if (animating)
		{
			animating = false;
			gestureHandler.stopFling();
		}

		if (animator != null)
		{
			animator.cancel();
			animator = null;
		}

		// Heading-up is cleared even when nothing was animating.
		headingUp = false;
	}

	public final void resetSnapshot()
	{
		glView.snapshotRepeat = false;
		glView.snapshotPending = false;
	}

	public final void requestRender()
	{
		if (!destroyed)
			glView.requestRender();
	}

	/**
	 * Delegates to the GL view, which calls back when the image is ready.
	 */
	public final void takeSnapshot(final SnapshotReadyCallback callback, final boolean drawLabelAndDesign)
	{
		glView.requestSnapshot(callback, drawLabelAndDesign);
	}

	public final void setHeadingUp(final boolean hup)
	{
		// Turning heading-up on applies the last fix at once. updateLocation ignores a null fix.
		headingUp = hup;
		if (headingUp)
			updateLocation(lastLocation);
	}

	public final void setMovableArea(final LatLngBounds movable)
	{
		movableArea = movable;
		// Sent to native as south-west and north-east corners. The camera is then re-applied so
		// native can pull it back inside.
		JniBridge.setMovableArea(mapId,
				movableArea.southwest.latitude, movableArea.southwest.longitude,
				movableArea.northeast.latitude, movableArea.northeast.longitude);
		moveCamera(0, 0, 0, getMapWidth() / 2, getMapHeight() / 2);
	}

	public final LatLngBounds getMovableArea()
	{
		return movableArea;
	}

	public final void setInfoWindowAdapter(final InfoWindowAdapter l)
	{
		// Stored for later info windows. Markers whose window is shown get the adapter at once.
		infoWindowAdapter = l;

		Iterator<MarkerImpl> iterator = markers.values().iterator();
		while (iterator.hasNext())
		{
			final MarkerImpl marker = iterator.next();
			if (marker.isInfoWindowShown())
				marker.setInfoWindowAdapter(l);
		}
	}

	public final InfoWindowAdapter getInfoWindowAdapter() {
		return infoWindowAdapter;
	}

	private OnOutOfAreaListener outOfAreaListener;
	private InfoWindowAdapter infoWindowAdapter;

	public final void setOutOfAreaListener(final OnOutOfAreaListener listener) {
		outOfAreaListener = listener;
	}

	private OnErrorOccurredCallback errorCallback;

	public final void setErrorCallback(final OnErrorOccurredCallback callback)
	{
		errorCallback = callback;
	}

	public final OnErrorOccurredCallback getErrorCallback() {
		return errorCallback;
	}

	public final void setMarkerClickListener(final OnMarkerClickListener markerClickListener) {
		this.markerClickListener = markerClickListener;
	}
	private OnMarkerClickListener markerClickListener = null;

	public final OnMarkerClickListener getMarkerClickListener() {
		return markerClickListener;
	}

	public final void setInfoWindowClickListener(final OnInfoWindowClickListener infoWindowClickListener) {
		this.infoWindowClickListener = infoWindowClickListener;
	}

	public final OnInfoWindowClickListener getInfoWindowClickListener() {
		return infoWindowClickListener;
	}

	private OnInfoWindowClickListener infoWindowClickListener = null;
	public final void setInfoWindowLongClickListener(final OnInfoWindowLongClickListener infoWindowLongClickListener) {
		this.infoWindowLongClickListener = infoWindowLongClickListener;
	}
	public final OnInfoWindowLongClickListener getInfoWindowLongClickListener() {
		return infoWindowLongClickListener;
	}

	private OnInfoWindowLongClickListener infoWindowLongClickListener = null;
	public final void setMyLocationBitmap(final Bitmap bmp)
	{
		if (myLocationBitmap != null) {
			myLocationBitmap.recycle();
			myLocationBitmap = null;
		}

		// The given bitmap is copied, so the caller keeps its own. null restores the bundled icon.
		if (bmp != null)
			myLocationBitmap = bmp.copy(bmp.getConfig(), true);
		else
			myLocationBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pt1_icon_current);

		int width  = myLocationBitmap.getWidth();
		int height = myLocationBitmap.getHeight();
		int[] pixels = new int[width * height];
		myLocationBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		// Same density scale as in notifyMapReady: densityDpi/240.
		float scale = (float)getResources().getDisplayMetrics().densityDpi / 240f;
		JniBridge.setMyLocationImage(mapId, width, height, pixels, scale);
		requestRender();
	}

	public final void setAccuracyColor(final int color)
	{
		// Only stored. It reaches native with the next location update.
		accuracyColor = color;
	}

	public final int getAccuracyColor() {
		return accuracyColor;
	}

	public final void setAccuracyEnabled(final boolean b)
	{
		accuracyEnabled = b;
		JniBridge.setMyLocationEnable(mapId, myLocationEnabled, accuracyEnabled);
		requestRender();
	}

	public final boolean isAccuracyEnabled() {
		return accuracyEnabled;
	}

	public final void setAnimating(final boolean anim) {
		animating = anim;
	}

	public final boolean isAnimating() {
		return animating;
	}

	public final boolean isHeadingUp() {
		return headingUp;
	}

	public final boolean isIndoorEnabled() {
		return indoorEnabled;
	}
	
	public final void setTouchDragging(final boolean touchDragging) {
		this.touchDragging = touchDragging;
	}

	public final boolean isTouchDragging() {
		return touchDragging;
	}

	public final boolean dispatchClick(final LatLng latLng, final double meters)
	{
		// Native returns ids of user objects within the given metres of the point. Empty, null,
		// unknown and non-clickable ids are skipped. Entities are grouped by exact class, so
		// subclasses fall into no group. Each listener whose group is non-empty gets the whole
		// list, and the result is true if any listener was called. Markers are not part of this
		// hit test.
		if (latLng == null) return false;

		boolean result = false;

		final ArrayList<Polygon> polygons = new ArrayList<Polygon>();
		final ArrayList<Polyline> polylines = new ArrayList<Polyline>();
		final ArrayList<GroundOverlay> groundOverlays = new ArrayList<GroundOverlay>();
		final ArrayList<Label> labels = new ArrayList<Label>();
		final ArrayList<Circle> circles = new ArrayList<Circle>();

		final String[] result_ids = JniBridge.getUserObjectID(mapId, latLng, meters);
		if (result_ids != null && result_ids.length > 0)
		{
			for (String id : result_ids)
			{
				if (id == null || id == "") continue;
				final Overlay entity = entities.get(id);

				if (entity == null) continue;

				if (!entity.isClickable()) continue;

				if (entity.getClass() == PolygonEntity.class)
					polygons.add(((PolygonEntity)entity).wrapper);
				else if (entity.getClass() == PolylineEntity.class)
					polylines.add(((PolylineEntity)entity).wrapper);
				else if (entity.getClass() == GroundOverlayEntity.class)
					groundOverlays.add(((GroundOverlayEntity)entity).wrapper);
				else if (entity.getClass() == LabelEntity.class)
					labels.add(((LabelEntity)entity).wrapper);
				else if (entity.getClass() == CircleEntity.class)
					circles.add(((CircleEntity)entity).wrapper);
			}

			if (polygons.size() > 0 && polygonClickListener != null)
			{
				result = true;
				polygonClickListener.onPolygonClick(polygons);
			}

			if (polylines.size() > 0 && polylineClickListener != null)
			{
				result = true;
				polylineClickListener.onPolylineClick(polylines);
			}

			if (groundOverlays.size() > 0 && groundOverlayClickListener != null)
			{
				result = true;
				groundOverlayClickListener.onGroundOverlayClick(groundOverlays);
			}

			if (labels.size() > 0 && labelClickListener != null)
			{
				result = true;
				labelClickListener.onTextClick(labels);
			}

			if (circles.size() > 0 && circleClickListener != null)
			{
				result = true;
				circleClickListener.onCircleClick(circles);
			}
		}

		return result;
	}

	public final boolean onMapClick(final MotionEvent e)
	{
		// Screen coordinates become map coordinates by subtracting the view padding, and hits are
		// searched within 20 metres. The map listener runs only when no overlay listener handled
		// the click. The event is always reported as consumed.
		float px = e.getX() - getPaddingLeft();
		float py = e.getY() - getPaddingTop();
		LatLng latLng = JniBridge.screen2LatLng(mapId, px, py);
		final boolean consumed = dispatchClick(latLng, 20d);
		if (!consumed && mapClickListener != null)
			mapClickListener.onMapClick(latLng);
		return true;
	}

	public final boolean onMapLongClick(final float x, final float y)
	{
		// Long clicks go straight to the map listener with no overlay hit test, and always return
		// true.
		float px = x - getPaddingLeft();
		float py = y - getPaddingTop();

		LatLng latLng = JniBridge.screen2LatLng(mapId, px, py);
		if (mapLongClickListener != null)
			mapLongClickListener.onMapLongClick(latLng);

		return true;
	}
}
