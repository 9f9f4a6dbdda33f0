/*
 * Callback receiving an event's time in milliseconds, its parameter Bundle, origin and name.
 */
package app.measurement;

import android.os.Bundle;

public interface EventListener {
     void onEvent(
      long eventTimestampMillis,
      Bundle params,
      String origin,
      String name);
}
