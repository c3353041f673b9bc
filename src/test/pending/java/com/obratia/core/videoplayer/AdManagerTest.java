package com.obratia.core.videoplayer;

import static org.junit.Assert.assertEquals;

import com.obratia.core.data.MediaItem2;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private static AdManager.AdGroup group(long positionUs, long... adDurationsUs) {
        AdManager.AdGroup group = new AdManager.AdGroup();
        group.duration = positionUs;
        for (long duration : adDurationsUs) {
            AdManager.AdInfo ad = new AdManager.AdInfo();
            ad.duration = duration;
            group.ads.add(ad);
        }
        return group;
    }

    @Test
    public void adGroupAtAPositionLeavesEarlierAdsOutOfTheContentTime() {
        MediaItem2 item = new MediaItem2("https://cdn.test/movie.mpd");
        ArrayList<AdManager.AdGroup> cues = new ArrayList<>();
        cues.add(group(0, 30_000_000L));            // pre-roll of 30 s
        cues.add(group(600_000_000L, 15_000_000L)); // mid-roll stored at 600 s, at 570 s of content
        item.setCues(cues);
        AdManager ads = new AdManager(null);

        assertEquals(0, ads.findAdGroupIndex(item, 0));
        assertEquals(0, ads.findAdGroupIndex(item, 570_000));
        assertEquals(1, ads.findAdGroupIndex(item, 570_001));
    }
}
