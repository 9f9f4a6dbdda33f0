/*
 * Binder client for the remote measurement service: each MeasurementServiceApi method fills a
 * fresh Parcel with its arguments in a fixed order and sends it under its own numeric code.
 * Parcelable arguments go through meihaku_2.kazuya, strings and longs are written directly and
 * booleans become int 1 or 0. Void methods call transact; methods with results call
 * transactForReply, read the reply Parcel, recycle it and return what was read.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.meihaku_2;

import ipc.BinderProxyBase;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends BinderProxyBase
    implements MeasurementServiceApi
{
    public MeasurementServiceProxy(IBinder ibinder)
    {
        // The descriptor names the remote interface; it and the value 3 are handed to
        // BinderProxyBase unchanged.
        super(ibinder, "com.google.android.gms.measurement.internal.IMeasurementService", 3);
    }

    @Override
    public final void confirmRecord(EventRecord eventrecord)
                                     throws RemoteException
    {
        // Writes only the record and sends code 20 with no reply read; unregisterCallback,
        // refreshRecord and reportRecord follow the same shape with codes 6, 18 and 4.
        Parcel parcel = obtainParcel();
        meihaku_2.kazuya(parcel, eventrecord);
        transact(parcel, 20);
    }

    @Override
    public final void unregisterCallback(EventRecord eventrecord)
                                                 throws RemoteException
    {
        Parcel parcel = obtainParcel();
        meihaku_2.kazuya(parcel, eventrecord);
        transact(parcel, 6);
    }

    @Override
    public final List queryConditionalProperties(String target, String origin, String prefix)
                             throws RemoteException
    {
        // Three strings in target, origin, prefix order form the request for code 17; the remote
        // side must read them in this order.
        Parcel parcel = obtainParcel();
        parcel.writeString(target);
        parcel.writeString(origin);
        parcel.writeString(prefix);
        parcel = transactForReply(parcel, 17);
        // The reply holds a typed list rebuilt through ConditionalProperty.CREATOR; it is read
        // before recycle because the Parcel returns to the pool afterwards.
        ArrayList list = parcel.createTypedArrayList(ConditionalProperty.CREATOR);
        parcel.recycle();
        return list;
    }

    @Override
    public final void sendBundle(Bundle bundle, EventRecord eventrecord)
                                             throws RemoteException
    {
        Parcel parcel = obtainParcel();
        // The bundle is written before the record, and this order of writes is the layout sent
        // under code 19.
        meihaku_2.kazuya(parcel, bundle);
        meihaku_2.kazuya(parcel, eventrecord);
        transact(parcel, 19);
    }

    @Override
    public final List queryFilteredItems(String target, String origin, String prefix, boolean includeAll)
                                      throws RemoteException
    {
        Parcel parcel = obtainParcel();
        parcel.writeString(target);
        parcel.writeString(origin);
        parcel.writeString(prefix);
        ClassLoader classLoader = meihaku_2.liyuu;
        // After the three strings, includeAll is sent as an int, for example true becomes 1; the
        // reply to code 15 is read as UserAttribute items.
        parcel.writeInt(includeAll ? 1 : 0);
        parcel = transactForReply(parcel, 15);
        ArrayList list = parcel.createTypedArrayList(UserAttribute.CREATOR);
        parcel.recycle();
        return list;
    }

    @Override
    public final byte[] fetchData(Event event, String target)
                                   throws RemoteException
    {
        Parcel parcel = obtainParcel();
        meihaku_2.kazuya(parcel, event);
        parcel.writeString(target);
        // Code 9 carries the event and target string; the reply is a byte array, which
        // createByteArray returns as null if the service wrote null.
        parcel = transactForReply(parcel, 9);
        byte[] bytes = parcel.createByteArray();
        parcel.recycle();
        return bytes;
    }

    @Override
    public final void refreshRecord(EventRecord eventrecord)
                                      throws RemoteException
    {
        Parcel parcel = obtainParcel();
        meihaku_2.kazuya(parcel, eventrecord);
        transact(parcel, 18);
    }

    @Override
    public final void writeData(Event event, EventRecord eventrecord)
                                         throws RemoteException
    {
        Parcel parcel = obtainParcel();
        meihaku_2.kazuya(parcel, event);
        meihaku_2.kazuya(parcel, eventrecord);
        transact(parcel, 1);
    }

    @Override
    public final List getFilteredItems(String origin, String prefix, boolean includeAll, EventRecord eventrecord)
                                      throws RemoteException
    {
        Parcel parcel = obtainParcel();
        parcel.writeString(origin);
        parcel.writeString(prefix);
        ClassLoader classLoader = meihaku_2.liyuu;
        // Unlike queryFilteredItems, no target is sent and the record follows the flag, so origin,
        // prefix, flag, record is the code 14 layout.
        parcel.writeInt(includeAll ? 1 : 0);
        meihaku_2.kazuya(parcel, eventrecord);
        parcel = transactForReply(parcel, 14);
        ArrayList list = parcel.createTypedArrayList(UserAttribute.CREATOR);
        parcel.recycle();
        return list;
    }

    @Override
    public final void setUserAttribute(UserAttribute userattribute, EventRecord eventrecord)
                                         throws RemoteException
    {
        Parcel parcel = obtainParcel();
        meihaku_2.kazuya(parcel, userattribute);
        meihaku_2.kazuya(parcel, eventrecord);
        transact(parcel, 2);
    }

    @Override
    public final void logTimestamped(long timestamp, String label, String detail, String target)
                              throws RemoteException
    {
        Parcel parcel = obtainParcel();
        // The timestamp long leads, then label, detail and target; code 10 returns nothing.
        parcel.writeLong(timestamp);
        parcel.writeString(label);
        parcel.writeString(detail);
        parcel.writeString(target);
        transact(parcel, 10);
    }

    @Override
    public final List getConditionalProperties(String origin, String prefix, EventRecord eventrecord)
                                   throws RemoteException
    {
        Parcel parcel = obtainParcel();
        parcel.writeString(origin);
        parcel.writeString(prefix);
        // Same reply handling as queryConditionalProperties, but the request is origin, prefix and
        // a record under code 16.
        meihaku_2.kazuya(parcel, eventrecord);
        parcel = transactForReply(parcel, 16);
        ArrayList list = parcel.createTypedArrayList(ConditionalProperty.CREATOR);
        parcel.recycle();
        return list;
    }

    @Override
    public final void reportRecord(EventRecord eventrecord)
                                      throws RemoteException
    {
        Parcel parcel = obtainParcel();
        meihaku_2.kazuya(parcel, eventrecord);
        transact(parcel, 4);
    }

    @Override
    public final String getToken(EventRecord eventrecord)
                              throws RemoteException
    {
        Parcel parcel;
        parcel = obtainParcel();
        meihaku_2.kazuya(parcel, eventrecord);
        parcel = transactForReply(parcel, 11);
        // The token is the single string in the reply to code 11, null when the service wrote
        // none.
        String token = parcel.readString();
        parcel.recycle();
        return token;
    }

    @Override
    public final void bindDevice(ConditionalProperty conditionalproperty, EventRecord eventrecord)
                                            throws RemoteException
    {
        Parcel parcel = obtainParcel();
        // Codes 1, 2 and 12 each send a parcelable followed by the record; here the conditional
        // property comes first.
        meihaku_2.kazuya(parcel, conditionalproperty);
        meihaku_2.kazuya(parcel, eventrecord);
        transact(parcel, 12);
    }
}
