/*
 * Tests the ad timeline helpers: finding an ad in a list by playback position, reading times from
 * an ad's raw tracking record, and firing tracking beacons at a local HTTP server that answers
 * 404. The ad helpers build 30 s ads that start at a given second, each with one first-quartile
 * event.
 */
package com.amazon.mediatailorsdk;

import static com.amazon.mediatailorsdk.utils.UtilsKt.findAdIndex;
import static com.amazon.mediatailorsdk.utils.UtilsKt.findAdIndexByStart;
import static com.amazon.mediatailorsdk.utils.UtilsKt.parseDateTime;
import static com.amazon.mediatailorsdk.utils.UtilsKt.parseDuration;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.amazon.mediatailorsdk.network.tracking.model.AdTrackingResponse;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdTimelineTest {

    private static AdData ad(double start) {
        return ad(start, "http://127.0.0.1/q1");
    }

    private static AdData ad(double start, String beaconUrl) {
        // The first quartile falls a quarter of the 30 s duration after the start, at start + 7.5.
        AdData.TrackingEvent firstQuartile = new AdData.TrackingEvent("firstQuartile", Collections.singletonList(beaconUrl), start + 7.5);
        AdTrackingResponse.Ad raw = new AdTrackingResponse.Ad(null, start, "2024-05-01T10:00:00Z", "PT30S", 30.0, "ad-" + start,
                null, null, null, null, null, null, null, null, new AdData.TrackingEvent[] {firstQuartile}, null, "00:00:05");
        return AdDataKtKt.createAdData(start, 0, 1, start, 30.0, 30.0, raw);
    }

    /**
     * The distance is positive once the position is past an ad's start, so position 45 against
     * starts 0, 30 and 60 gives 45, 15 and -15.
     */
    private final Function2<Double, AdData, Double> byStart = (position, ad) -> position - ad.getStart();

    @Test
    public void adFoundInTheSessionsAdListByTime() {
        List<AdData> ads = Arrays.asList(ad(0.0), ad(30.0), ad(60.0));
        // 45 falls in the ad starting at 30, the last start not after it. A position exactly on a
        // start, 60, belongs to the later ad. A position before every start, -1, finds none.
        assertEquals(1, findAdIndex(45.0, ads, byStart));
        assertEquals(2, findAdIndex(60.0, ads, byStart));
        assertEquals(-1, findAdIndex(-1.0, ads, byStart));
        // findAdIndexByStart accepts only an exact start, so 30 gives index 1 and 31 gives no ad.
        assertEquals(1, findAdIndexByStart(30.0, ads, byStart));
        assertEquals(-1, findAdIndexByStart(31.0, ads, byStart));
    }

    @Test
    public void vastTimesParsed() {
        AdData ad = ad(30.0);
        // The raw start string is parsed to seconds since the epoch.
        assertEquals(1714557600.0, ad.getStartDate(), 0.0);
        // The clock-time skip offset "00:00:05" reads as 5 s.
        assertEquals(5.0, ad.getSkipOffset(), 0.0);
        assertEquals(7.5, ad.getQuartiles()[0], 0.0);
        // As an ISO 8601 duration, one minute plus 2.5 s is 62.5.
        assertEquals(62.5, parseDuration("PT1M2.5S"), 0.0);
        // Fractional seconds are kept, so half a second past the epoch reads 0.5.
        assertEquals(0.5, parseDateTime("1970-01-01T00:00:00.5+00:00"), 0.0);
        // Text outside the expected formats gives null rather than an exception.
        assertNull(parseDateTime("yesterday"));
        assertNull(parseDuration("30 seconds"));
    }

    @Test
    public void aBeaconTheServerRefusesIsReportedWithItsStatus() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reads back when the beacon URL
        // is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A length of -1 sends no body, so every request gets a bare 404.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            LinkedBlockingQueue<Integer> statuses = new LinkedBlockingQueue<>();
            // The callback may run on another thread, so statuses go through a blocking queue that
            // the test polls.
            AdBeaconManager beacons = new AdBeaconManager(false, (adData, event, url, status) -> {
                statuses.add(status);
                return Unit.INSTANCE;
            });
            AdData ad = ad(0.0, "http://127.0.0.1:" + server.getAddress().getPort() + "/q1");
            beacons.onAdStarted(ad);
            beacons.onAdTrackingEvent(ad, AdTrackingEvent.FIRST_QUARTILE);

            // A null from poll would mean no report arrived within 10 s.
            assertEquals(Integer.valueOf(404), statuses.poll(10, TimeUnit.SECONDS));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
