package biometric

/**
 * Why the biometric prompt could not be shown.
 */
enum class BiometricError {
    BIOMETRIC_ERROR_SDK_NOT_SUPPORTED,
    BIOMETRIC_ERROR_HARDWARE_NOT_SUPPORTED,
    BIOMETRIC_ERROR_FINGERPRINT_NOT_AVAILABLE,
    BIOMETRIC_ERROR_PERMISSION_NOT_GRANTED
}
