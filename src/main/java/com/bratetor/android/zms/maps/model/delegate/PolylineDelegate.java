/*
 * Contract for a line overlay through an ordered list of points, with colour, width, z-index,
 * visibility, clickability and an identifier.
 */
package com.bratetor.android.zms.maps.model.delegate;

import com.bratetor.android.zms.maps.model.LatLng;

import java.util.List;

public interface PolylineDelegate extends Overlay {

	@Override
	boolean equals(Object object);
	int getColor();
	String getId();
	List<LatLng> getPoints();
	float getWidth();
	int getZIndex();
	@Override
	int hashCode();
	boolean isVisible();
	@Override
	void remove();
	void setColor(int color);
	void setPoints(List<LatLng> points);
	void setWidth(float width);
	void setZIndex(int zIndex);
	void setVisible(boolean visible);
	@Override
	boolean isClickable();
	void setClickable(boolean clickable);

}
