/*
 * Read access to one indoor building's name, levels, default and displayed layers and underground
 * flag, plus activating a layer by index.
 */
package com.bratetor.android.zms.maps.model.delegate;

import com.bratetor.android.zms.maps.model.IndoorLevel;

import java.util.List;

public interface IndoorBuildingInfo
{
    String getBldName();

    List<IndoorLevel> getIndoorLevel();

    int getDefaultLayer();

    int getDispLayer();

    boolean isUnderground();

    void activate( int layerIndex );
}
