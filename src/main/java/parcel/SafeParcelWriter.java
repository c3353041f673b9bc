package parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes data to a parcel in a simple and safe manner.
 */
public abstract class SafeParcelWriter {

    /**
     * Writes one element as an int byte length followed by its data. The 1 is only a placeholder,
     * non-zero unlike the 0 written for a null element, and is overwritten once the length is
     * known. Example: placeholder at 100 and data from 104 to 116 give a prefix of 12.
     */
    private static void writeLengthPrefixedParcelable(Parcel parcel, Parcelable parcelable, int flags) {
        int pos = parcel.dataPosition();
        parcel.writeInt(1);
        int startPos = parcel.dataPosition();
        parcelable.writeToParcel(parcel, flags);
        int endPos = parcel.dataPosition();
        // Jump back to overwrite the placeholder, then return to the end so later writes do not
        // clobber the element.
        parcel.setDataPosition(pos);
        parcel.writeInt(endPos - startPos);
        parcel.setDataPosition(endPos);
    }

    /**
     * Begin an object header.
     *
     * @param parcel The parcel to write to.
     * @return A token that should be passed into
     * {@link SafeParcelWriter#finishObjectHeader} to complete the object.
     */
    public static int beginObjectHeader(Parcel parcel) {
        // The token is the data position just after the length placeholder; every field written
        // before finishObjectHeader counts toward the object length.
        return writeHeaderStart(parcel, 20293);
    }

    /**
     * Finish an object header.
     *
     * @param parcel The parcel to write to.
     * @param start  A token that was returned by a previous call to {@link #beginObjectHeader}.
     */
    public static void finishObjectHeader(Parcel parcel, int start) {
        // Call once per beginObjectHeader with its token, after every field has been written;
        // until then the stored object length is 0.
        writeHeaderEnd(parcel, start);
    }

    /**
     * Writes a boolean field to a parcel.
     *
     * @param parcel The parcel to write to.
     * @param field  The field to write.
     * @param val    The data to write.
     */
    public static void writeBoolean(Parcel parcel, int field, boolean val) {
        // Fixed-size values use the compact header, with the length 4 inline in the upper 16 bits.
        // A boolean takes a full int of 1 or 0.
        writeHeader(parcel, field, 4);
        parcel.writeInt(val ? 1 : 0);
    }

    /**
     * Writes a boolean field to a parcel.
     *
     * @param parcel       The parcel to write to.
     * @param field        The field to write.
     * @param val          The data to write.
     * @param writeIfNull  If true, writes the field even if the value is null. If false, nothing is
     *                     written if the value is null.
     */
    public static void writeBooleanObject(Parcel parcel, int field, Boolean val,
                                          boolean writeIfNull) {
        // A null with writeIfNull leaves a header of length 0 and no payload, so the field is
        // present but empty; otherwise the field is left out entirely.
        if (val == null) {
            if (writeIfNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        writeHeader(parcel, field, 4);
        parcel.writeInt(val ? 1 : 0);
    }

    /**
     * Writes a bundle field to a parcel.
     *
     * @param parcel       The parcel to write to.
     * @param field        The field to write.
     * @param val          The data to write.
     * @param writeIfNull  If true, writes the field even if the value is null. If false, nothing is
     *                     written if the value is null.
     */
    public static void writeBundle(Parcel parcel, int field, Bundle val, boolean writeIfNull) {
        if (val == null) {
            if (writeIfNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        // Variable-size payloads use the extended header because their length is known only after
        // writing; writeHeaderEnd fills it in.
        int start = writeHeaderStart(parcel, field);
        parcel.writeBundle(val);
        writeHeaderEnd(parcel, start);
    }

    /**
     * Writes a byte array field to a parcel.
     *
     * @param parcel       The parcel to write to.
     * @param field        The field to write.
     * @param val          The data to write.
     * @param writeIfNull  If true, writes the field even if it's a null array. If false, nothing is
     *                     written if the array is null.
     */
    public static void writeByteArray(Parcel parcel, int field, byte[] val, boolean writeIfNull) {
        if (val == null) {
            if (writeIfNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        int start = writeHeaderStart(parcel, field);
        parcel.writeByteArray(val);
        writeHeaderEnd(parcel, start);
    }

    /**
     * Writes a double field to a parcel.
     *
     * @param parcel The parcel to write to.
     * @param field  The field to write.
     * @param val    The data to write.
     */
    public static void writeDouble(Parcel parcel, int field, double val) {
        // Doubles take 8 bytes, so the inline length is 8.
        writeHeader(parcel, field, 8);
        parcel.writeDouble(val);
    }

    /**
     * Writes a nullable Double field to a parcel.
     *
     * @param parcel       The parcel to write to.
     * @param field        The field to write.
     * @param val          The data to write.
     * @param writeIfNull  If true, writes the field even if the value is null. If false, nothing is
     *                     written if the value is null.
     */
    public static void writeDoubleObject(Parcel parcel, int field, Double val, boolean writeIfNull) {
        if (val == null) {
            if (writeIfNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        // Non-null values use the same 8-byte layout as writeDouble, so the length, not the field
        // number, tells a null from a value.
        writeHeader(parcel, field, 8);
        parcel.writeDouble(val);
    }

    /**
     * Writes a float field to a parcel.
     *
     * @param parcel The parcel to write to.
     * @param field  The field to write.
     * @param val    The data to write.
     */
    public static void writeFloat(Parcel parcel, int field, float val) {
        // Floats are 4 bytes like ints, so they share the inline length 4.
        writeHeader(parcel, field, 4);
        parcel.writeFloat(val);
    }

    /**
     * Writes a nullable Float field to a parcel.
     *
     * @param parcel       The parcel to write to.
     * @param field        The field to write.
     * @param val          The data to write.
     * @param writeIfNull  If true, writes the field even if the value is null. If false, nothing is
     *                     written if the value is null.
     */
    public static void writeFloatObject(Parcel parcel, int field, Float val, boolean writeIfNull) {
        if (val == null) {
            if (writeIfNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        writeHeader(parcel, field, 4);
        parcel.writeFloat(val);
    }

    /**
     * Writes an IBinder field to a parcel.
     *
     * @param parcel       The parcel to write to.
     * @param field        The field to write.
     * @param val          The data to write.
     * @param writeIfNull  If true, writes the field even if the value is null. If false, nothing is
     *                     written if the value is null.
     */
    public static void writeIBinder(Parcel parcel, int field, IBinder val, boolean writeIfNull) {
        if (val == null) {
            if (writeIfNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        int start = writeHeaderStart(parcel, field);
        parcel.writeStrongBinder(val);
        writeHeaderEnd(parcel, start);
    }

    /**
     * Writes an int field to a parcel.
     *
     * @param parcel The parcel to write to.
     * @param field  The field to write.
     * @param val    The data to write.
     */
    public static void writeInt(Parcel parcel, int field, int val) {
        writeHeader(parcel, field, 4);
        parcel.writeInt(val);
    }

    /**
     * Writes an int array field to a parcel.
     *
     * @param parcel       The parcel to write to.
     * @param field        The field to write.
     * @param val          The data to write.
     * @param writeIfNull  If true, writes the field even if it's a null array. If false, nothing is
     *                     written if the array is null.
     */
    public static void writeIntArray(Parcel parcel, int field, int[] val, boolean writeIfNull) {
        if (val == null) {
            if (writeIfNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        int start = writeHeaderStart(parcel, field);
        // Parcel stores the array's element count inside the payload, so the header length covers
        // both the count and the elements.
        parcel.writeIntArray(val);
        writeHeaderEnd(parcel, start);
    }

    /**
     * Writes a nullable Integer field to a parcel.
     *
     * @param parcel       The parcel to write to.
     * @param field        The field to write.
     * @param val          The data to write.
     * @param writeIfNull  If true, writes the field even if the value is null. If false, nothing is
     *                     written if the value is null.
     */
    public static void writeIntegerObject(Parcel parcel, int field, Integer val, boolean writeIfNull) {
        if (val == null) {
            if (writeIfNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        writeHeader(parcel, field, 4);
        parcel.writeInt(val);
    }

    /**
     * Writes a long field to a parcel.
     *
     * @param parcel The parcel to write to.
     * @param field  The field to write.
     * @param val    The data to write.
     */
    public static void writeLong(Parcel parcel, int field, long val) {
        writeHeader(parcel, field, 8);
        parcel.writeLong(val);
    }

    /**
     * Writes a long array field to a parcel.
     *
     * @param parcel       The parcel to write to.
     * @param field        The field to write.
     * @param val          The data to write.
     * @param writeIfNull  If true, writes the field even if it's a null array. If false, nothing is
     *                     written if the array is null.
     */
    public static void writeLongArray(Parcel parcel, int field, long[] val, boolean writeIfNull) {
        if (val == null) {
            if (writeIfNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        int start = writeHeaderStart(parcel, field);
        parcel.writeLongArray(val);
        writeHeaderEnd(parcel, start);
    }

    /**
     * Writes a nullable Long field to a parcel.
     *
     * @param parcel       The parcel to write to.
     * @param field        The field to write.
     * @param val          The data to write.
     * @param writeIfNull  If true, writes the field even if the value is null. If false, nothing is
     *                     written if the value is null.
     */
    public static void writeLongObject(Parcel parcel, int field, Long val, boolean writeIfNull) {
        if (val == null) {
            if (writeIfNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        writeHeader(parcel, field, 8);
        parcel.writeLong(val);
    }

    /**
     * Writes a parcelable field to a parcel.
     *
     * @param parcel       The parcel to write to.
     * @param field        The field to write.
     * @param val          The data to write.
     * @param flags        Parcelable flags.
     * @param writeIfNull  If true, writes the field even if the value is null. If false, nothing is
     *                     written if the value is null.
     */
    public static void writeParcelable(Parcel parcel, int field, Parcelable val, int flags,
                                       boolean writeIfNull) {
        if (val == null) {
            if (writeIfNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        int start = writeHeaderStart(parcel, field);
        // writeToParcel may write any number of bytes; the extended header records the actual
        // count.
        val.writeToParcel(parcel, flags);
        writeHeaderEnd(parcel, start);
    }

    /**
     * Writes a string field to a parcel.
     *
     * @param parcel       The parcel to write to.
     * @param field        The field to write.
     * @param val          The data to write.
     * @param writeIfNull  If true, writes the field even if the value is null. If false, nothing is
     *                     written if the value is null.
     */
    public static void writeString(Parcel parcel, int field, String val, boolean writeIfNull) {
        if (val == null) {
            if (writeIfNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        int start = writeHeaderStart(parcel, field);
        // Non-null strings, even empty ones, get a payload from Parcel, so their recorded length
        // is above the 0 of a null.
        parcel.writeString(val);
        writeHeaderEnd(parcel, start);
    }

    /**
     * Writes a string array field to a parcel.
     *
     * @param parcel       The parcel to write to.
     * @param field        The field to write.
     * @param val          The data to write.
     * @param writeIfNull  If true, writes the field even if it's a null array. If false, nothing is
     *                     written if the array is null.
     */
    public static void writeStringArray(Parcel parcel, int field, String[] val, boolean writeIfNull) {
        if (val == null) {
            if (writeIfNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        int start = writeHeaderStart(parcel, field);
        parcel.writeStringArray(val);
        writeHeaderEnd(parcel, start);
    }

    /**
     * Writes a string list field to a parcel.
     *
     * @param parcel       The parcel to write to.
     * @param field        The field to write.
     * @param val          The data to write.
     * @param writeIfNull  If true, writes the field even if it's a null list. If false, nothing is
     *                     written if the list is null.
     */
    public static void writeStringList(Parcel parcel, int field, List val, boolean writeIfNull) {
        if (val == null) {
            if (writeIfNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        int start = writeHeaderStart(parcel, field);
        parcel.writeStringList(val);
        writeHeaderEnd(parcel, start);
    }

    /**
     * Writes an array field to a parcel.
     *
     * @param parcel       The parcel to write to.
     * @param field        The field to write.
     * @param val          The data to write.
     * @param parcelFlags  The Parcelable flags.
     * @param writeIfNull  If true, writes the field even if it's a null array. If false, nothing is
     *                     written if the array is null.
     */
    public static <T extends Parcelable> void writeParcelableArray(
            Parcel parcel, int field, T[] val, int parcelFlags, boolean writeIfNull) {
        if (val == null) {
            if (writeIfNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        // Layout: extended header, element count, then for each element either 0 for null or a
        // length-prefixed element.
        int start = writeHeaderStart(parcel, field);
        // The count is written before the loop, so nulls still take a slot and element indices
        // stay stable.
        int count = val.length;
        parcel.writeInt(count);
        for (int i = 0; i < count; ++i) {
            T item = val[i];
            if (item == null) {
                parcel.writeInt(0); // Signal parcelable is null.
            } else {
                writeLengthPrefixedParcelable(parcel, item, parcelFlags);
            }
        }
        // Closed only after all elements, so the length covers the count and every element.
        writeHeaderEnd(parcel, start);
    }

    /**
     * Writes a List field to a parcel.
     *
     * @param parcel       The parcel to write to.
     * @param field        The field to write.
     * @param val          The data to write.
     * @param writeIfNull  If true, writes the field even if it's a null list. If false, nothing is
     *                     written if the list is null.
     */
    public static <T extends Parcelable> void writeParcelableList(
            Parcel parcel, int field, List<T> val, boolean writeIfNull) {
        if (val == null) {
            if (writeIfNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        int start = writeHeaderStart(parcel, field);
        int count = val.size();
        parcel.writeInt(count);
        // Uses the size read once before the loop; the list must not change while it is written.
        for (int i = 0; i < count; ++i) {
            T item = val.get(i);
            if (item == null) {
                parcel.writeInt(0); // Signal parcelable is null.
            } else {
                // List elements are always written with flags 0, unlike writeParcelableArray,
                // which passes its parcelFlags through.
                writeLengthPrefixedParcelable(parcel, item, 0);
            }
        }
        writeHeaderEnd(parcel, start);
    }

    /**
     * Extended header: the upper 16 bits set to 0xffff mark that a separate int length follows,
     * which writeHeaderEnd fills in.
     */
    private static int writeHeaderStart(Parcel parcel, int field) {
        // Field will be in lower 16 bits. Field types above 0xffff are truncated.
        parcel.writeInt(0xffff0000 | field);

        // Add placeholder for integer storing object length.
        parcel.writeInt(0);

        // Return the start position to the caller.
        return parcel.dataPosition();
    }

    private static void writeHeaderEnd(Parcel parcel, int objectHeaderStart) {
        // The stored length excludes the header itself. Example: token 108 and end 120 write 12 at
        // position 104. Nested headers work because each keeps its own token.
        int end = parcel.dataPosition();

        // Write the object length to the -4 offset from the start.
        parcel.setDataPosition(objectHeaderStart - 4);
        parcel.writeInt(end - objectHeaderStart);

        // Go back to the end.
        parcel.setDataPosition(end);
    }

    /**
     * Writes a field header with the field in the lower 16 bits and the length in bits 16-31.
     *
     * @param parcel The parcel to write to.
     * @param field  The field to write.
     * @param length The length to write.
     */
    private static void writeHeader(Parcel parcel, int field, int length) {
        // field must fit in 16 bits and length must stay below 0xffff, or the header collides with
        // the extended marker. Example: field 3 with length 4 gives 0x00040003.
        parcel.writeInt(field | (length << 16));
    }
}
