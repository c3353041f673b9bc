package com.obratia.core.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obratia.core.data.Label;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The title details' video badge rule and the live-event countdown's timestamp forms.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreUtilsTest {

    private static ArrayList<Label> videoLabels(String... codes) {
        return Arrays.stream(codes).map(code -> new Label(code, Label.LabelType.Video))
                .collect(Collectors.toCollection(ArrayList::new));
    }

    private static String codes(ArrayList<Label> labels) {
        return labels.stream().map(Label::getRawTitle).collect(Collectors.joining(","));
    }

    @Test
    public void videoBadgesKeepImaxBesideTheHighestQualityOnly() {
        assertEquals("imax,4k", codes(CoreUtils.filterImaxAndHighestQuality(videoLabels("4k", "imax", "hd"))));
        assertEquals("imax,4k", codes(CoreUtils.filterImaxAndHighestQuality(videoLabels("imax", "4k", "hd"))));
        assertEquals("hd", codes(CoreUtils.filterImaxAndHighestQuality(videoLabels("hd", "sd"))));
    }

    @Test
    public void timestampsAreReadInEachServerFormAsUtc() {
        assertEquals(1714557600500L, CoreUtils.parseTimestamp("2024-05-01T10:00:00.500Z").getTime());
        assertEquals(1714557600000L, CoreUtils.parseTimestamp("2024-05-01T10:00:00Z").getTime());
        assertEquals(1714557600000L, CoreUtils.parseTimestamp("2024-05-01T10:00:00").getTime());
        assertNull(CoreUtils.parseTimestamp("May 1st"));
    }
}
