/*
 * Immutable holder of a name, a flag and a long, copied unchanged from the constructor's appId,
 * flag and token.
 */
package app.measurement;

public final class ConfigSnapshot
{
    public final boolean enabled;
    public final String name;
    public final long timeoutMillis;

    public ConfigSnapshot(String appId, boolean flag, long token)
    {
        name = appId;
        enabled = flag;
        timeoutMillis = token;
    }
}
