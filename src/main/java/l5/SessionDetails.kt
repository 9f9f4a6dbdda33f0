/*
 * Holds one session identifier string as an immutable value with value-based equality.
 */
package l5

data class SessionDetails(val sessionId: String)
