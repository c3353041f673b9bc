package host;

import java.util.Properties;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Runs a test in the Xperia variant (mvn -Dflavor=xperia): the same classes with the resources of
 * src/main/res-xperia over src/main/res, which the build writes beside the default's
 * (target/aapt/resources-xperia.ap_), on a phone, as the handheld app runs (R.bool.isTelevision is
 * false there, so downloads are supported). For the jobs that only that variant has (push
 * notifications, downloads and offline mode).
 */
public class XperiaTestRunner extends RobolectricTestRunner {

    /** A phone's configuration. */
    public static final String PHONE_QUALIFIERS = "w891dp-h411dp-normal-land-xxhdpi";
    /** The same phone held in portrait (the layout-port layouts). */
    public static final String PORTRAIT_QUALIFIERS = "w411dp-h891dp-normal-port-xxhdpi";

    public XperiaTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Config buildGlobalConfig() {
        return new Config.Builder(super.buildGlobalConfig()).setQualifiers(PHONE_QUALIFIERS).build();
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
