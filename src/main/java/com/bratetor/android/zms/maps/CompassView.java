/*
 * A compass button overlaid on the map, with a needle image centered inside it. attach must run
 * first: it stores the MapView, builds the needle view and takes the compass touch listener from
 * UiSettings, and the other methods use all three. Tapping it stops any animation and rotates and
 * tilts the camera back to zero about the map center. The class fills the listener's normal and
 * focused drawables, applyLayout positions or hides the view, and clear releases the images and
 * the listener.
 */
package com.bratetor.android.zms.maps;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bratetor.android.zms.maps.model.CameraPosition;

/**************************************************************
 * Compass View
 **************************************************************/
class CompassView extends FrameLayout {
	
	private MapView mapView;
	private ImageView needleView;

	/**
	 * Holds the pixels per dp, truncated to an int; at a density of 2.625 it becomes 2, so the 20
	 * dp default margins are 40 px.
	 */
	private int dpScale;
	private UiSettings.CompassTouchListener compassListener;
	
	public CompassView(Context context) {
		super(context);
	}

	/**
	 * focus시 출현하는 형상을 설정한다.
	 * @param bmp 설정할 이미지
	 */
	public void setFocusBitmap(Bitmap bmp) {
		Resources res = mapView.getResources();
		// A null bitmap restores the built-in focus image.
		if (bmp != null)
			compassListener.focusedDrawable = new BitmapDrawable(res, bmp);
		else {
			compassListener.focusedDrawable = new BitmapDrawable(res,
					BitmapFactory.decodeResource(res, R.drawable.pt1_compass_bg_focus));
		}
	}

	/**
	 * 나침반에서 북쪽을 표시하는 바늘 이미지를 설정한다.
	 * @param bmp 이미지
	 */
	public void setNeedleBitmap(Bitmap bmp) {
		needleView.setBackground(new BitmapDrawable(mapView.getResources(), bmp));
	}

	public void attach(MapView p_mapView) {
		mapView = p_mapView;
		
		Resources res = getResources();
		dpScale = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, res.getDisplayMetrics());
		
		int compassBackground = R.drawable.pt1_compass_bg;
		setBackgroundResource(compassBackground);

		LayoutParams params = new LayoutParams(
			LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);
		// The default placement is the top-right corner, inset 20 dp from the top and right.
		params.gravity = Gravity.TOP | Gravity.RIGHT;
		params.setMargins(0, 20 * dpScale, 20 * dpScale, 0);
		setLayoutParams(params);
		
		needleView = new ImageView(mapView.getContext());
		needleView.setBackground(new BitmapDrawable(res,
				BitmapFactory.decodeResource(res, R.drawable.pt1_compass_needle)));

        params = new LayoutParams(
			LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
		needleView.setLayoutParams(params);
		
		addView(needleView);

        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
				// Taps are ignored until the map reports ready.
				if (!mapView.isMapReady())
					return;

				/*
				 * Compass rotates and align map to 0 degree and tilt is
				 * also eliminated.
				 */
				mapView.stopAnimation();
				// Reads the camera after stopping the animation, so the offsets exactly cancel the
				// current state; for example, bearing 30 and tilt 15 give rotateBy(-30) and
				// tiltCamera(-15).
				CameraPosition kp = mapView.getCameraPosition();
				mapView.rotateBy(-kp.bearing);
				mapView.tiltCamera(-kp.tilt);
				// Applies the rotation and tilt about the map center.
				mapView.moveCamera(0, 0, 0, mapView.getMapWidth() / 2,
						mapView.getMapHeight() / 2);
            }
        });
		// The touch listener comes from UiSettings, and this view only supplies its normal and
		// focused drawables.
		compassListener = mapView.getUiSettings().compassTouchListener;
		compassListener.normalDrawable = new BitmapDrawable(res, BitmapFactory.decodeResource(res, compassBackground));
		compassListener.focusedDrawable = new BitmapDrawable(res, BitmapFactory.decodeResource(res, R.drawable.pt1_compass_bg_focus));
		setOnTouchListener(compassListener);
	}

	/**
	 * 나침반의 배경이미지를 설정한다.
	 * @param bmp 이미지
	 */
	public void setBackgroundBitmap(Bitmap bmp) {
		Resources res = mapView.getResources();
		// Updates both the listener's normal drawable and the current background, so the two show
		// the same image.
		if (bmp != null) {
			BitmapDrawable bd = new BitmapDrawable(res, bmp);
			compassListener.normalDrawable = bd;
			setBackground(bd);
		}
		else {
			int compassBackground = R.drawable.pt1_compass_bg;
			compassListener.normalDrawable = new BitmapDrawable(res, BitmapFactory.decodeResource(res, compassBackground));
			setBackgroundResource(compassBackground);
		}
	}

	/**
	 * 나침반에서 북쪽을 표시하는 바늘이미지의 방향을 설정한다.
	 * @param degree 회전 각도
	 */
	public void setNeedleRotation(float degree) {
		needleView.setRotation(degree);
	}

	/**
	 * frame layout의 gravity와 margin을 조정하고 화면에 가리지 않게 하기 위한
	 * 주변 기능 버튼들의 채용, 미채용 상태에 따라 표시위치를 재 조정한다.
	 */
	public void applyLayout(int gravity, Margins margins,
			boolean visible, int left, int top, int right, int bottom) {

		// Null margins fall back to the top-right 20 dp default. The offsets are then added on
		// top, halved along any centered axis; for example, center-vertical with top 100 and
		// bottom 40 adds 50 and 20.
		if (visible) {
			LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
			if (margins != null) {
				params.gravity = gravity;
				params.setMargins(margins.left, margins.top, margins.right, margins.bottom);
			}
			else {
				params.gravity = Gravity.TOP | Gravity.RIGHT;
				params.setMargins(0, 20 * dpScale, 20 * dpScale, 0);
			}

			if ((params.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
				top /= 2;
				bottom /= 2;
			}
			if ((params.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
				left /= 2;
				right /= 2;
			}
			params.setMargins(params.leftMargin + left, params.topMargin + top,
				params.rightMargin + right, params.bottomMargin + bottom);
			setLayoutParams(params);
			setVisibility(VISIBLE);
			bringToFront();
		}
		else {
			// INVISIBLE hides the compass but still lets it take up layout space.
			setVisibility(INVISIBLE);
		}
	}

	/**
	 * This nulls needleView, so the needle setters have no view to act on until attach runs again.
	 */
	public void clear() {
		setBackground(null);
		needleView.setImageDrawable(null);
		needleView.setBackground(null);
		needleView = null;
		compassListener.release();
	}
}
