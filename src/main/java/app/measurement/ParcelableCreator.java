/*
 * Decodes five record types from a Parcel and sizes their arrays, choosing the type by the int
 * given to the constructor. Each decoder reads an object header that gives the end position, then
 * loops over int field headers until it reaches that end. It routes each known field id to a typed
 * ParcelReader read and passes every other id to skipUnknownField. Fields that never appear keep
 * their local defaults. The two static writers emit TypedValueRecord and ParamsRecord in the id
 * layout that cases 3 and 2 read, so writer and reader must stay in step when an id changes.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import reading.ParcelReader;
import writing.ParcelWriter;

// One creator for several record types, picked by the type passed in.
public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Mapping: 0 is CompositeRecord, 1 is BundleParams, 2 is ParamsRecord, 3 is TypedValueRecord,
     * and any other value is DetailsRecord; newArray and createFromParcel use the same mapping.
     */
    public final int type;

    public ParcelableCreator(int i) {
        this.type = i;
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new CompositeRecord[i];
            case 1:
                return new BundleParams[i];
            case 2:
                return new ParamsRecord[i];
            case 3:
                return new TypedValueRecord[i];
            default:
                // Every type outside 0 to 3 lands here, matching the default branch of
                // createFromParcel.
                return new DetailsRecord[i];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0: {
                // readObjectHeader returns the position where this object's data ends; the loop
                // stops when the parcel position reaches it.
                int end = ParcelReader.readObjectHeader(parcel);
                String field2 = null;
                String field3 = null;
                TypedValueRecord field4 = null;
                String field7 = null;
                ParamsRecord field8 = null;
                ParamsRecord field10 = null;
                ParamsRecord field12 = null;
                // A field missing from the parcel keeps these defaults, null for objects, 0 for
                // longs and false for the flag; a repeated id overwrites the earlier value.
                long field5 = 0;
                long field9 = 0;
                long field11 = 0;
                boolean field6 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The char cast keeps only the low 16 bits of the header for the switch, so a
                    // header of 0x00040005 selects case 5.
                    switch ((char) header) {
                        case 2:
                            field2 = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            field4 = (TypedValueRecord) ParcelReader.readParcelable(parcel, header, TypedValueRecord.CREATOR);
                            break;
                        case 5:
                            field5 = ParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            field6 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            field7 = ParcelReader.readString(parcel, header);
                            break;
                        case '\b':
                            field8 = (ParamsRecord) ParcelReader.readParcelable(parcel, header, ParamsRecord.CREATOR);
                            break;
                        case '\t':
                            field9 = ParcelReader.readLong(parcel, header);
                            break;
                        case '\n':
                            field10 = (ParamsRecord) ParcelReader.readParcelable(parcel, header, ParamsRecord.CREATOR);
                            break;
                        case 11:
                            field11 = ParcelReader.readLong(parcel, header);
                            break;
                        case '\f':
                            field12 = (ParamsRecord) ParcelReader.readParcelable(parcel, header, ParamsRecord.CREATOR);
                            break;
                        default:
                            // Ids without a case here, such as 1 or anything above 12, are handed
                            // to skipUnknownField so the loop resumes at the next header.
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Once the loop ends, the position and the recorded end are passed to ensureAtEnd.
                ParcelReader.ensureAtEnd(parcel, end);
                // The constructor arguments follow field ids 2 to 12 in order.
                return new CompositeRecord(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12);
            }
            case 1: {
                int end = ParcelReader.readObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only id 2 carries data here; if it is absent, BundleParams is built with a
                    // null bundle.
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = ParcelReader.readBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new BundleParams(bundle);
            }
            case 2: {
                int end = ParcelReader.readObjectHeader(parcel);
                String name = null;
                BundleParams params = null;
                String tag = null;
                long timestamp = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    // Ids 2 to 5 map to name, the nested BundleParams, tag and timestamp. The c !=
                    // 5 test sends every other id to skipUnknownField before the final branch, so
                    // that branch only ever sees id 5.
                    if (c == 2) {
                        name = ParcelReader.readString(parcel, header);
                    } else if (c == 3) {
                        params = (BundleParams) ParcelReader.readParcelable(parcel, header, BundleParams.CREATOR);
                    } else if (c == 4) {
                        tag = ParcelReader.readString(parcel, header);
                    } else if (c != 5) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // writeParamsRecord always writes id 5, so a record from that writer never
                        // leaves timestamp at 0 by omission.
                        timestamp = ParcelReader.readLong(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ParamsRecord(name, params, tag, timestamp);
            }
            case 3: {
                int end = ParcelReader.readObjectHeader(parcel);
                String name = null;
                String stringValue = null;
                String tag = null;
                Double doubleValue = null;
                Long longValue = null;
                Float floatValue = null;
                // Only this record type reads id 1, which holds the version.
                int version = 0;
                long timestamp = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            name = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            timestamp = ParcelReader.readLong(parcel, header);
                            break;
                        case 4:
                            // Ids 4, 5 and 8 are nullable boxed values. A size of 0 means null;
                            // otherwise checkSize compares the size with the width of the
                            // primitive, 8 for long and double and 4 for float, and then the value
                            // is read.
                            int longSize = ParcelReader.readSize(parcel, header);
                            if (longSize == 0) {
                                // writeTypedValueRecord leaves these ids out when they are null,
                                // so an absent id keeps the null default as well.
                                longValue = null;
                                break;
                            } else {
                                ParcelReader.checkSize(parcel, longSize, 8);
                                longValue = Long.valueOf(parcel.readLong());
                                break;
                            }
                        case 5:
                            int floatSize = ParcelReader.readSize(parcel, header);
                            if (floatSize == 0) {
                                floatValue = null;
                                break;
                            } else {
                                ParcelReader.checkSize(parcel, floatSize, 4);
                                floatValue = Float.valueOf(parcel.readFloat());
                                break;
                            }
                        case 6:
                            stringValue = ParcelReader.readString(parcel, header);
                            break;
                        case 7:
                            tag = ParcelReader.readString(parcel, header);
                            break;
                        case '\b':
                            int doubleSize = ParcelReader.readSize(parcel, header);
                            if (doubleSize == 0) {
                                doubleValue = null;
                                break;
                            } else {
                                ParcelReader.checkSize(parcel, doubleSize, 8);
                                doubleValue = Double.valueOf(parcel.readDouble());
                                break;
                            }
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The arguments run in id order 1 to 8, the same order writeTypedValueRecord
                // writes them.
                return new TypedValueRecord(version, name, timestamp, longValue, floatValue, stringValue, tag, doubleValue);
            }
            default: {
                int end = ParcelReader.readObjectHeader(parcel);
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                String field8 = null;
                String field12 = null;
                String field19 = null;
                String field24 = null;
                ArrayList<String> field23 = null;
                String field27 = null;
                // field25 and field26 start as an empty string rather than null, so a parcel
                // without ids 25 or 26 still yields non-null strings.
                String field25 = "";
                String field26 = "";
                Boolean field21 = null;
                long field6 = 0;
                long field7 = 0;
                long field13 = 0;
                long field14 = 0;
                long field22 = 0;
                long field29 = 0;
                int field15 = 0;
                boolean field10 = false;
                boolean field18 = false;
                // field9 and field16 default to true, so a missing flag reads as set, unlike
                // field10, field18 and field28, which default to false.
                boolean field9 = true;
                boolean field16 = true;
                // field11 defaults to -2147483648L, which is Integer.MIN_VALUE widened to long; it
                // keeps that value when id 11 is absent.
                long field11 = -2147483648L;
                boolean field28 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelReader.readString(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            field6 = ParcelReader.readLong(parcel, header);
                            break;
                        case 7:
                            field7 = ParcelReader.readLong(parcel, header);
                            break;
                        case '\b':
                            field8 = ParcelReader.readString(parcel, header);
                            break;
                        case '\t':
                            field9 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\n':
                            field10 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 11:
                            field11 = ParcelReader.readLong(parcel, header);
                            break;
                        case '\f':
                            field12 = ParcelReader.readString(parcel, header);
                            break;
                        case '\r':
                            field13 = ParcelReader.readLong(parcel, header);
                            break;
                        case 14:
                            field14 = ParcelReader.readLong(parcel, header);
                            break;
                        case 15:
                            field15 = ParcelReader.readInt(parcel, header);
                            break;
                        case 16:
                            field16 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 18:
                            field18 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 19:
                            field19 = ParcelReader.readString(parcel, header);
                            break;
                        case 21:
                            // Id 21 is a nullable Boolean stored as a 4-byte int: size 0 gives
                            // null, and otherwise any non-zero int gives true, so both 1 and -1
                            // read as true.
                            int boolSize = ParcelReader.readSize(parcel, header);
                            if (boolSize == 0) {
                                field21 = null;
                                break;
                            } else {
                                ParcelReader.checkSize(parcel, boolSize, 4);
                                field21 = Boolean.valueOf(parcel.readInt() != 0);
                                break;
                            }
                        case 22:
                            field22 = ParcelReader.readLong(parcel, header);
                            break;
                        case 23:
                            int listSize = ParcelReader.readSize(parcel, header);
                            // The start of the list data is saved before reading. After
                            // createStringArrayList, the position is set to start plus listSize,
                            // so the loop continues at the next header whatever the list read
                            // consumed. A size of 0 gives a null list.
                            int dataPosition = parcel.dataPosition();
                            if (listSize == 0) {
                                field23 = null;
                                break;
                            } else {
                                ArrayList<String> createStringArrayList = parcel.createStringArrayList();
                                parcel.setDataPosition(dataPosition + listSize);
                                field23 = createStringArrayList;
                                break;
                            }
                        case 24:
                            field24 = ParcelReader.readString(parcel, header);
                            break;
                        case 25:
                            field25 = ParcelReader.readString(parcel, header);
                            break;
                        case 26:
                            field26 = ParcelReader.readString(parcel, header);
                            break;
                        case 27:
                            field27 = ParcelReader.readString(parcel, header);
                            break;
                        case 28:
                            field28 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 29:
                            field29 = ParcelReader.readLong(parcel, header);
                            break;
                        default:
                            // Ids 1, 17, 20 and anything above 29 have no case and are skipped
                            // here.
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow ascending ids from 2 to 29, leaving out 17 and 20, which
                // this decoder never stores.
                return new DetailsRecord(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field18, field19, field21, field22, field23, field24, field25, field26, field27, field28, field29);
            }
        }
    }

    /**
     * Writes the layout that case 3 of createFromParcel reads: version, name and timestamp always,
     * strings through writeString, and the boxed long, float and double only when non-null.
     */
    public static void writeTypedValueRecord(TypedValueRecord record, Parcel parcel) {
        // beginObjectHeader returns the start position that finishObjectHeader needs at the end,
        // so every field write must come between the two calls.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        int version = record.version;
        // Fixed-width fields are written as a header carrying the id and the byte width, then the
        // raw value; here id 1 is given 4 bytes for the int.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(version);
        ParcelWriter.writeString(parcel, 2, record.name);
        long timestamp = record.timestamp;
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(timestamp);
        Long longValue = record.longValue;
        // A null boxed value writes nothing at all, neither header nor value, and the reader then
        // keeps null for that id.
        if (longValue != null) {
            ParcelWriter.writeHeader(parcel, 4, 8);
            parcel.writeLong(longValue.longValue());
        }
        Float floatValue = record.floatValue;
        if (floatValue != null) {
            ParcelWriter.writeHeader(parcel, 5, 4);
            // The header width must match what the reader's checkSize expects: 4 for the float,
            // and 8 for the long and the double.
            parcel.writeFloat(floatValue.floatValue());
        }
        ParcelWriter.writeString(parcel, 6, record.stringValue);
        ParcelWriter.writeString(parcel, 7, record.tag);
        Double doubleValue = record.doubleValue;
        if (doubleValue != null) {
            ParcelWriter.writeHeader(parcel, 8, 8);
            parcel.writeDouble(doubleValue.doubleValue());
        }
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Writes the layout that case 2 of createFromParcel reads: 2 name, 3 nested params, 4 tag and
     * 5 timestamp.
     */
    public static void writeParamsRecord(ParamsRecord record, Parcel parcel, int i) {
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, record.name);
        // The caller's flags i are passed on unchanged to the nested BundleParams write.
        ParcelWriter.writeParcelable(parcel, 3, record.params, i);
        ParcelWriter.writeString(parcel, 4, record.tag);
        long timestamp = record.timestamp;
        // Unlike the three fields above, the timestamp is written on every call, with an 8-byte
        // header.
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(timestamp);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
