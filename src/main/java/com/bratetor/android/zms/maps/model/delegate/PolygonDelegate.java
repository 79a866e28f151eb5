/*
 * Contract for a filled polygon overlay. It is defined by an outer list of points and a list of
 * holes, each its own point list, and carries stroke, fill, z-index, visibility and clickability.
 */
package com.bratetor.android.zms.maps.model.delegate;

import com.bratetor.android.zms.maps.model.LatLng;

import java.util.List;

public interface PolygonDelegate extends Overlay {

	@Override
	boolean equals(Object object);
	int getFillColor();
	List<List<LatLng>> getHoles();
	String getId();
	List<LatLng> getPoints();
	int getStrokeColor();
	float getStrokeWidth();
	int getZIndex();
	@Override
	int hashCode();
	boolean isVisible();
	@Override
	void remove();
	void setFillColor(int color);
	/**
	 * Accepts any list whose elements are LatLng lists, while getHoles returns List<List<LatLng>>.
	 */
	void setHoles(List<? extends List<LatLng>> holes);
	void setPoints(List<LatLng> points);
	void setStrokeColor(int color);
	void setStrokeWidth(float strokeWidth);
	void setVisible(boolean visible);
	void setZIndex(int zIndex);
	@Override
	boolean isClickable();
	void setClickable(boolean clickable);

}
