/*
 * Converts a DataUsage record into a typed entry: code 1 maps to STREAMING and 2 to OTHER, and
 * codeOf maps back the other way. Any other code leaves usageType null, and codeOf returns 0 for
 * null.
 */
package com.obratia.networking.data.catalog;

public class DataUsageEntry {

    private UsageType usageType;
    private long bytes;

    public enum UsageType {

        STREAMING, OTHER
    }

    public DataUsageEntry(DataUsage dataUsage) {

        if (dataUsage.getUsageType() == 1)
            usageType = UsageType.STREAMING;
        else if (dataUsage.getUsageType() == 2)
            usageType = UsageType.OTHER;

        bytes = dataUsage.getTotal();
    }

    public static int codeOf(UsageType usageType) {

        if (usageType == UsageType.STREAMING)
            return 1;
        else if (usageType == UsageType.OTHER)
            return 2;
        return 0;
    }

    public long getBytes() {
        return bytes;
    }

    public UsageType getUsageType() {
        return usageType;
    }
}
