package app.di.factory

import app.upload.UploadComponent
import app.upload.UploadParams

// Factory that always hands out the same instance, ignoring the params
class FixedServiceProvider(delegate: UploadComponent.Builder) :
        UploadComponent.Factory {

    val delegate: UploadComponent = delegate

    override fun create(params: UploadParams): UploadComponent {
        // Every caller shares this one component, so its state persists across create calls.
        return this.delegate
    }
}
