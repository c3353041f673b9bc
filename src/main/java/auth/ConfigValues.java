/*
 * Exposes three configuration strings that are read once, when the class initializes; later
 * changes to the AppConfig entries are not seen by the getters.
 */
package auth;

import config.AppConfig;

public abstract class ConfigValues {
    private static final String firstValue = AppConfig.INSTANCE.getFirstEntry().getValue();
    private static final String secondValue = AppConfig.INSTANCE.getSecondEntry().getValue();
    private static final String thirdValue = AppConfig.INSTANCE.getThirdEntry().getValue();

    public static final String getFirstValue() {
        return firstValue;
    }

    public static final String getSecondValue() {
        return secondValue;
    }

    public static final String getThirdValue() {
        return thirdValue;
    }
}
