/*
 * Publishes a map initialization result to its activity's mapResultLiveData, on the main thread.
 */
package app.base

class MapResultCoroutine(
	private val activity: BaseActivity<*, *>,
	private val result: Int,
) {
	suspend operator fun invoke() {
		activity.mapResultLiveData.value = result
		Logger.i("BaseActivity ZDCMap mapResultLiveData.value : ${activity.mapResultLiveData.value}")
	}
}
