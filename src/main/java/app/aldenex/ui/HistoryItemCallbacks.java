/*
 * Declares two injection methods, one per driving-history fragment type, so a component
 * implementing it can fill the injected members of whichever fragment calls it.
 */
package app.aldenex.ui;

import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.drivinghistorydetails.AldeNexDetailsFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.drivinghistoryfullmap.AldeNexFullMapFragment;

/**
 * Injector for AldeNexDetailsFragment and AldeNexFullMapFragment; FragmentInjector implements it.
 */
public interface HistoryItemCallbacks {
    void injectAldeNexDetails(AldeNexDetailsFragment fragment);
    void injectAldeNexFullMap(AldeNexFullMapFragment fragment);
}
