/*
 * Holds a list of location coordinates plus loading and status-code LiveData, and exposes a
 * LiveData stored under "listKey" in its own SavedStateHandle.
 */
package app.tracking.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexResponse

import java.util.ArrayList

class LocationListViewModel : ViewModel() {
    val locations = ArrayList<AldeNexResponse.LocationCoordinateModel>()
    val loading = MutableLiveData<Boolean>()
    val statusCode = MutableLiveData<Int>()
    /**
     * getLocationsLiveData reads from this handle, not from the locations list, so the two are
     * never synchronized by this class.
     */
    val savedState = SavedStateHandle()
    val savedStateKey = "listKey"

    fun getLocationsLiveData(): MutableLiveData<ArrayList<AldeNexResponse.LocationCoordinateModel>> {
        return savedState.getLiveData<ArrayList<AldeNexResponse.LocationCoordinateModel>>(savedStateKey)
    }

}
