/*
 * Plain mutable holder of five long timestamps, each starting at 0 until assigned.
 */
package app.measurement;

public final class TimestampSet
{
    public long fifthTimestamp;
    public long firstTimestamp;

    public long fourthTimestamp;
    public long secondTimestamp;
    public long thirdTimestamp;

    public TimestampSet()
    {
    }
}
