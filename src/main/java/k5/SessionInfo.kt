package k5

// This data class contains all the information related to the current session.
internal data class SessionInfo(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val eventTimestampUs: Long,
    val dataCollectionStatus: DataCollectionStatus,
) {
    // We do not have Firebase Installation initially. So we create it as empty string and
    // populate the actual data once we have it.
    var firebaseInstallationId: String = ""

    /**
     * firebaseInstallationId is declared outside the constructor, so a generated equals would skip
     * it. This override compares it too.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionInfo) return false
        return sessionId == other.sessionId &&
            firstSessionId == other.firstSessionId &&
            sessionIndex == other.sessionIndex &&
            eventTimestampUs == other.eventTimestampUs &&
            dataCollectionStatus == other.dataCollectionStatus &&
            firebaseInstallationId == other.firebaseInstallationId
    }

    /**
     * firebaseInstallationId is mutable and part of the hash. Setting it changes hashCode, so set
     * it before storing the instance in a hashed collection.
     */
    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + firstSessionId.hashCode()
        result = 31 * result + sessionIndex
        result = 31 * result + eventTimestampUs.hashCode()
        result = 31 * result + dataCollectionStatus.hashCode()
        result = 31 * result + firebaseInstallationId.hashCode()
        return result
    }

    /**
     * Prints firebaseInstallationId, which generated toString would omit.
     */
    override fun toString(): String =
        "SessionInfo(sessionId=$sessionId, firstSessionId=$firstSessionId, sessionIndex=$sessionIndex, " +
            "eventTimestampUs=$eventTimestampUs, dataCollectionStatus=$dataCollectionStatus, " +
            "firebaseInstallationId=$firebaseInstallationId)"
}
