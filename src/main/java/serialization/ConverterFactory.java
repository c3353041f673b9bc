/*
 * Builds a ContentConverter bound to the given kotlinx SerialFormat.
 */
package serialization;

import kotlinx.serialization.SerialFormat;

public interface ConverterFactory {
    ContentConverter create(SerialFormat serialFormat);
}
