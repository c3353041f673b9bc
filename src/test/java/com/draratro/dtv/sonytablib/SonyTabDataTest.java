/*
 * Checks that channel-group JSON converts into PartnerTabData and is validated. It also checks
 * that sending stops with an error message: the app is missing for valid data, and a field is
 * missing for invalid data. group builds one row with one card, an optional layout field and a
 * field the message does not define.
 */
package com.draratro.dtv.sonytablib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SonyTabDataTest {

    private static final String CARD = "{\"id\":\"c1\",\"contentDescription\":\"A title\",\"image\":{\"uri\":\"http://127.0.0.1/a.png\","
            + "\"width\":320,\"height\":\"180\"},\"action\":{\"deeplink_url\":\"app://title/1\",\"packageName\":\"com.example\"}}";

    private static String group(String layout) {
        return "{\"rows\":[{\"id\":\"r1\",\"title\":\"New\",\"sonyTabChannelId\":\"tab1\"," + layout
                + "\"cards\":[" + CARD + "],\"unknownField\":1}]}";
    }

    @Test
    public void theServersChannelGroupIsReadAndCheckedBeforeItIsSent() {
        // Conversion succeeds despite unknownField, so fields the message lacks are skipped.
        PartnerTabData.ChannelGroup data = SonyTabUtils.convertJsonToPartnerTabData(group("\"landscape\":true,"));
        PartnerTabData.Card card = data.getRowsList().get(0).getCardsList().get(0);
        // The height arrives as the string "180" and is read as the number 180.
        assertEquals(180, card.getImage().getHeight());
        assertEquals("app://title/1", card.getAction().getDeeplinkUrl());
        assertTrue(SonyTabUtils.isPartnerTabDataValid(data));
        // Valid data reaches the check for the TAB app, which this machine does not have.
        SonyTabInsertResult result = SonyTabUtils.sendSonyTabData(RuntimeEnvironment.getApplication(), data, true);
        assertEquals("TAB_NOT_INSTALLED", result.getErrorMessage());

        // A row without a layout is refused before anything is sent.
        PartnerTabData.ChannelGroup noLayout = SonyTabUtils.convertJsonToPartnerTabData(group(""));
        // Without "landscape" the row lacks a required field.
        assertFalse(SonyTabUtils.isPartnerTabDataValid(noLayout));
        // The two-argument send also validates first, so it returns the validation error instead
        // of the install one.
        assertEquals("REQUIRED_FIELD_MISSING",
                SonyTabUtils.sendSonyTabData(RuntimeEnvironment.getApplication(), noLayout).getErrorMessage());

        // Truncated JSON gives null rather than throwing.
        assertNull(SonyTabUtils.convertJsonToPartnerTabData("{\"rows\":"));
    }
}
