/*
 * Checks that a play command, whose body arrives as a JSON string inside the JSON envelope, parses
 * into play parameters. It also checks that the receiver passes play and broadcast commands on to
 * its listeners in order, while its device manager learns the sender's name from the envelope.
 */
package com.draratro.mqtt;

import static org.junit.Assert.assertEquals;

import com.draratro.mqtt.mqtt.MqttCommand;
import com.draratro.mqtt.mqtt.MqttDeviceType;
import com.draratro.mqtt.mqtt.MqttEventListener;
import com.draratro.mqtt.mqtt.MqttPlayContentCommandParameters;
import com.draratro.mqtt.mqtt.MqttRepository;
import com.draratro.mqtt.mqtt.MqttService;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MqttCommandTest {

    private final MqttRepository repository = new MqttRepository(
            new MqttScreen("tv", "TV", MqttDeviceType.NotSet, "main", "Main", false),
            new MqttService(RuntimeEnvironment.getApplication()));

    /**
     * The body is spliced in unquoted, so it must itself be JSON: a quoted and escaped string, or
     * null. The envelope's sender is always the phone.
     */
    private MqttCommand command(String type, String body) {
        return repository.getGson().fromJson("{\"command\":\"" + type + "\",\"deviceId\":\"phone\",\"deviceName\":\"Phone\","
                + "\"screenId\":\"s1\",\"screenName\":\"Rear\",\"body\":" + body + "}", MqttCommand.class);
    }

    @Test
    public void playCommandParsedIntoItsParametersAndDispatchedToTheListener() {
        // The body arrives as a JSON-encoded string.
        MqttCommand play = command("play-movie", "\"{\\\"deviceId\\\":\\\"tv\\\",\\\"screenId\\\":\\\"main\\\",\\\"contentId\\\":42,"
                + "\\\"vamId\\\":0,\\\"position\\\":9000,\\\"playSessionId\\\":\\\"p1\\\",\\\"devices\\\":[]}\"");
        // The test expects a play command's parameters to be of the play-content type.
        MqttPlayContentCommandParameters parameters = (MqttPlayContentCommandParameters) play.getParameters();
        assertEquals(42, parameters.getContentId());
        assertEquals(9000, parameters.getPosition());
        assertEquals("p1", parameters.getPlaySessionId());

        List<String> calls = new ArrayList<>();
        // A dynamic proxy stands in for every listener method, records each call's name in order
        // and returns null.
        MqttEventListener listener = (MqttEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {MqttEventListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        MqttDeviceManager deviceManager = new MqttDeviceManager();
        MqttReceiver receiver = new MqttReceiver(repository, deviceManager, new MqttSender(repository));
        receiver.addListener(listener);
        receiver.playMovie(play);
        // A null body still dispatches, because only the call reaching the listener is checked.
        receiver.deviceBroadcast(command("device-broadcast", "null"));
        assertEquals(Arrays.asList("playMovie", "deviceBroadcast"), calls);
        // The device manager is expected to hold the envelope's deviceId and deviceName once they
        // have passed through the receiver.
        assertEquals("Phone", deviceManager.getDeviceName("phone"));
    }
}
