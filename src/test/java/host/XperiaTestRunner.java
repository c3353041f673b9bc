package host;

import java.util.Properties;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a test in the Xperia variant (mvn -Dflavor=xperia): the same classes with the resources of
 * src/main/res-xperia over src/main/res, which the build writes beside the default's
 * (target/aapt/resources-xperia.ap_). For the jobs that only that variant has (push notifications).
 */
public class XperiaTestRunner extends RobolectricTestRunner {

    public XperiaTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        Properties properties = new Properties();
        properties.putAll(super.getBuildSystemApiProperties());
        properties.setProperty("android_resource_apk",
                properties.getProperty("android_resource_apk").replace("resources.ap_", "resources-xperia.ap_"));
        return properties;
    }
}
