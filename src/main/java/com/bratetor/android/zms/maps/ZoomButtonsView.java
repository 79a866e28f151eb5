/*
 * Builds a vertical pair of zoom buttons over the map and turns presses into camera updates on
 * mapView. A tap applies one zoomIn or zoomOut step; a long press starts a background thread that
 * posts zoomBy steps to the UI thread until the finger lifts or leaves the button, when stopRepeat
 * ends it. Normal and focused images live in two UiSettings.CompassTouchListener holders that
 * receive every touch event. initView must run before the setters and releaseViews, and
 * releaseViews drops the buttons and holders.
 */
package com.bratetor.android.zms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

@SuppressLint("ViewConstructor")
class ZoomButtonsView extends LinearLayout {
	private MapView mapView = null;
	private ImageButton zoomInButton;
	private ImageButton zoomOutButton;
	private UiSettings.CompassTouchListener zoomInDrawables;
	private UiSettings.CompassTouchListener zoomOutDrawables;
	private int buttonMargin;
	private Thread repeatThread;
	/**
	 * Written on the UI thread and polled by the repeat thread between sleeps.
	 */
	boolean repeating = false;
	private Runnable zoomInRunnable;
	private Runnable zoomOutRunnable;

	public ZoomButtonsView(Context context) {
		super(context);
	}

	@SuppressWarnings("deprecation")
	public void initView(MapView mapView) {
		this.mapView = mapView;

		Resources r = getResources();
		// One dp in pixels; the default offsets are ten of these, e.g. 20 px at a density of 2.
		buttonMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, r.getDisplayMetrics());

		setGravity(Gravity.BOTTOM | Gravity.RIGHT);
		setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams thisLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		thisLp.setMargins(0, 0, buttonMargin * 10, buttonMargin* 10);
		this.setLayoutParams(thisLp);
		zoomInButton = new ImageButton(mapView.getContext());
		zoomInButton.setBackgroundResource(R.drawable.pt1_btn_scale_large);
		zoomOutButton = new ImageButton(mapView.getContext());
		zoomOutButton.setBackgroundResource(R.drawable.pt1_btn_scale_small);
		FrameLayout.LayoutParams buttonLp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		zoomInButton.setLayoutParams(buttonLp);
		zoomOutButton.setLayoutParams(buttonLp);
		addView(zoomInButton);
		addView(zoomOutButton);

		OnTouchListener touchListener = new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Anything but a press-down can end a repeat: a lift always does, and other events
				// do when the raw point leaves the button's on-screen rectangle.
				if (event.getAction() != MotionEvent.ACTION_DOWN) {
					if (event.getAction() == MotionEvent.ACTION_UP)
						stopRepeat();
					else {
						Rect rectf = new Rect();
						v.getGlobalVisibleRect(rectf);
						if (!isTouchInside(event.getRawX(), event.getRawY(), rectf.left, rectf.bottom, rectf.right, rectf.top))
							stopRepeat();
					}
				}
				if (v.equals(zoomInButton)) {
					zoomInDrawables.onTouch(v, event);
				}
				else {
					zoomOutDrawables.onTouch(v, event);
				}
				// Returning false leaves the event unconsumed so the button's own click and
				// long-click handling still runs.
				return false;
			}
		};
		zoomInButton.setOnTouchListener(touchListener);
		zoomOutButton.setOnTouchListener(touchListener);

		OnLongClickListener clickListener = new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning false here does not consume the long press, and the click that may
				// follow is ignored by the same readiness check.
				if(!mapView.isMapReady()){
					return false;
				}
				
				mapView.stopAnimation();
				if (v.equals(zoomInButton)) {
					repeating = true;
					// zoomInRunnable is assigned later in initView, but it is read only when a
					// long press happens.
					repeatThread = new Thread(zoomInRunnable);
					repeatThread.start();
				}
				else if (v.equals(zoomOutButton)) {
					repeating = true;
					repeatThread = new Thread(zoomOutRunnable);
					repeatThread.start();
				}
				// Returning true consumes the long press, so no extra single step is applied when
				// the finger lifts.
				return true;
			}
		};
		zoomInButton.setOnLongClickListener(clickListener);
		zoomOutButton.setOnLongClickListener(clickListener);

		zoomInRunnable = new Runnable() {
			@Override
			public void run() {
				// Each pass sleeps 100 ms then posts a 0.2 zoom step, about 2 zoom levels per
				// second; the flag is checked only between passes, so one more step can be posted
				// after repeating is cleared.
				while(repeating) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					mapView.post(new Runnable() {
						@Override
						public void run() {
							mapView.applyCameraUpdate(CameraUpdateFactory.zoomBy(0.2));
						}
					});
				}
			}
		};
		zoomOutRunnable = new Runnable() {
			@Override
			public void run() {
				while(repeating) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					mapView.post(new Runnable() {
						@Override
						public void run() {
							mapView.applyCameraUpdate(CameraUpdateFactory.zoomBy(-0.2));
						}
					});
				}
			}
		};

		OnClickListener pushListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!mapView.isMapReady()){
					return;
				}
				
				// Any running camera animation is stopped before the single step, as the
				// long-press path also does.
				mapView.stopAnimation();
				if (v.equals(zoomInButton))
					mapView.applyCameraUpdate(CameraUpdateFactory.zoomIn());
				else if (v.equals(zoomOutButton))
					mapView.applyCameraUpdate(CameraUpdateFactory.zoomOut());
			}
		};
		zoomInButton.setOnClickListener(pushListener);
		zoomOutButton.setOnClickListener(pushListener);

		// Each holder gets the default and focused images decoded from the same resources as the
		// button backgrounds.
		zoomInDrawables = new UiSettings.CompassTouchListener();
		zoomInDrawables.normalDrawable = new BitmapDrawable(r, BitmapFactory.decodeResource(r, R.drawable.pt1_btn_scale_large));
		zoomInDrawables.focusedDrawable = new BitmapDrawable(r, BitmapFactory.decodeResource(r, R.drawable.pt1_btn_scale_large_focus));
		zoomOutDrawables = new UiSettings.CompassTouchListener();
		zoomOutDrawables.normalDrawable = new BitmapDrawable(r, BitmapFactory.decodeResource(r, R.drawable.pt1_btn_scale_small));
		zoomOutDrawables.focusedDrawable = new BitmapDrawable(r, BitmapFactory.decodeResource(r, R.drawable.pt1_btn_scale_small_focus));
	}

	void stopRepeat() {
		repeating = false;
		// join blocks the caller until the loop sees the flag, which can take up to one 100 ms
		// sleep.
		if (repeatThread != null) {
			try {
				repeatThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			repeatThread = null;
		}
	}

	/**
	 * Bounds are inclusive and given as left, bottom, right, top; with left 10, right 50, top 20,
	 * bottom 80, the point (50, 80) is inside and (51, 80) is not.
	 */
	private static boolean isTouchInside(float rawX, float rawY, int left, int bottom, int right, int top) {
		if (rawX < left || rawX > right || rawY < top || rawY > bottom)
			return false;
		return true;
	}

	@SuppressWarnings("deprecation")
	public void setZoomInBitmap(Bitmap bitmap) {
		Resources r = getResources();
		if (bitmap != null)
			zoomInDrawables.normalDrawable = new BitmapDrawable(r, bitmap);
		else
			zoomInDrawables.normalDrawable = new BitmapDrawable(r, BitmapFactory.decodeResource(r, R.drawable.pt1_btn_scale_large));
		zoomInButton.setBackground(zoomInDrawables.normalDrawable);
	}

	@SuppressWarnings("deprecation")
	public void setZoomInFocusedBitmap(Bitmap bitmap) {
		Resources r = getResources();
		if (bitmap != null)
			zoomInDrawables.focusedDrawable = new BitmapDrawable(r, bitmap);
		else
			zoomInDrawables.focusedDrawable = new BitmapDrawable(r, BitmapFactory.decodeResource(r, R.drawable.pt1_btn_scale_large_focus));
	}

	@SuppressWarnings("deprecation")
	public void setZoomOutBitmap(Bitmap bitmap) {
		Resources r = getResources();
		if (bitmap != null)
			zoomOutDrawables.normalDrawable = new BitmapDrawable(r, bitmap);
		else
			zoomOutDrawables.normalDrawable = new BitmapDrawable(r, BitmapFactory.decodeResource(r, R.drawable.pt1_btn_scale_small));
		zoomOutButton.setBackground(zoomOutDrawables.normalDrawable);
	}

	@SuppressWarnings("deprecation")
	public void setZoomOutFocusedBitmap(Bitmap bitmap) {
		Resources r = getResources();
		if (bitmap != null)
			zoomOutDrawables.focusedDrawable = new BitmapDrawable(r, bitmap);
		else
			zoomOutDrawables.focusedDrawable = new BitmapDrawable(r, BitmapFactory.decodeResource(r, R.drawable.pt1_btn_scale_small_focus));
	}

	/**
	 * When enabled, uses the given gravity and margins, or bottom-right with 10 dp margins when
	 * buttonMargins is null, then adds left, top, width and height to the left, top, right and
	 * bottom margins. With CENTER_VERTICAL, top 40 and height 20 add 20 and 10; horizontal
	 * centering halves left and width alike. Disabled hides the view as INVISIBLE, which keeps its
	 * layout space.
	 */
	public void placeAt(int gravity, Margins buttonMargins, boolean enabled, int left, int top, int width, int height) {
		if (enabled) {
			FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			if (buttonMargins != null) {
				// The gravity argument is used only together with explicit margins.
				fp.gravity = gravity;
				fp.setMargins(buttonMargins.left, buttonMargins.top, buttonMargins.right, buttonMargins.bottom);
			}
			else {
				fp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
				fp.setMargins(0, 0, buttonMargin * 10, buttonMargin * 10);
			}
			// Centered buttons only take half of the extra offsets
			if ((fp.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
				top /= 2;
				height /= 2;
			}
			if ((fp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
				left /= 2;
				width /= 2;
			}
			fp.setMargins(fp.leftMargin + left, fp.topMargin + top,
					fp.rightMargin + width, fp.bottomMargin + height);
			this.setLayoutParams(fp);
			this.setVisibility(VISIBLE);
			// Puts the buttons above the parent's other child views.
			this.bringToFront();
		}
		else {
			this.setVisibility(INVISIBLE);
		}
	}

	/**
	 * Both holders and button drawables are released before the references are dropped, so
	 * initView must run again before any setter.
	 */
	public void releaseViews() {
		zoomInDrawables.release();
		zoomInDrawables = null;
		zoomOutDrawables.release();
		zoomOutDrawables = null;
		zoomInButton.setImageDrawable(null);
		zoomInButton.setBackground(null);
		zoomInButton = null;
		zoomOutButton.setImageDrawable(null);
		zoomOutButton.setBackground(null);
		zoomOutButton = null;
	}
}
