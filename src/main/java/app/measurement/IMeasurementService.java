/*
 * Declares a Binder interface for logging events, setting user attributes, sending bundles and
 * querying stored items; most methods also take an EventRecord argument.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Extending IInterface requires implementations to supply asBinder(), so a caller may hold a local
 * object or a proxy to another process, which is why every method declares RemoteException.
 */
public interface IMeasurementService extends IInterface {
    void bindDevice(ConditionalProperty property, EventRecord record) throws RemoteException;

    void clearRecords(EventRecord record) throws RemoteException;

    byte[] fetchData(Event event, String scope) throws RemoteException;

    String getToken(EventRecord record) throws RemoteException;

    void logEvent(long timestamp, String name, String scope, String origin) throws RemoteException;

    /**
     * The raw List return types here and below declare no element type, so callers must cast the
     * items they read.
     */
    List queryByFlag(String origin, String name, boolean flag, EventRecord record) throws RemoteException;

    List queryFilteredItems(String scope, String origin, String name, boolean flag) throws RemoteException;

    List queryItems(String scope, String origin, String name) throws RemoteException;

    List queryRecords(String origin, String name, EventRecord record) throws RemoteException;

    void registerCallback(EventRecord record) throws RemoteException;

    void removeRecord(EventRecord record) throws RemoteException;

    void sendBundle(Bundle bundle, EventRecord record) throws RemoteException;

    void setUserAttribute(UserAttribute attribute, EventRecord record) throws RemoteException;

    void unregisterCallback(EventRecord record) throws RemoteException;

    void writeData(Event event, EventRecord record) throws RemoteException;
}
