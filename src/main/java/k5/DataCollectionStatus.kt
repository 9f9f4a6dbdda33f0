/*
 * Groups two features' collection states with a session sampling rate.
 */
package k5

internal data class DataCollectionStatus(
    val performance: CollectionState,
    val crashlytics: CollectionState,
    val sessionSamplingRate: Double,
)
