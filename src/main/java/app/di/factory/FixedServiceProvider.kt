package app.di.factory

import okhttp3.EventListener as UploadComponent
import okhttp3.Call as UploadParams

// Factory that always hands out the same instance, ignoring the params
class FixedServiceProvider(delegate: UploadComponent) :
        UploadComponent.Factory {

    val delegate: UploadComponent = delegate

    override fun create(params: UploadParams): UploadComponent {
        // Every caller shares this one component, so its state persists across create calls.
        return this.delegate
    }
}
