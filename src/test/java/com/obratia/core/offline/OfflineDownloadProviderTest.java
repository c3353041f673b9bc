/*
 * Checks that the offline provider keeps locally stored progress only until clearData, while a
 * ranking set through it is still answered after that call. Rankings are read back through the
 * callback-style loadRanking by the ranking helper.
 */
package com.obratia.core.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obratia.core.BaseSession;
import com.obratia.networking.data.RankingResponse;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The offline side of the user's data: progress and rankings answered from what this device
 * stored while offline.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineDownloadProviderTest {

    /**
     * Returns the ranking for id by capturing the onSuccess response. If loadRanking reports an
     * error, or answers only after it returns, answer stays null and getRanking throws
     * NullPointerException.
     */
    private static int ranking(OfflineDownloadProvider provider, int id) {
        AtomicReference<RankingResponse> answer = new AtomicReference<>();
        provider.loadRanking(id, new BaseSession.Callback<RankingResponse>() {
            @Override
            public void onSuccess(RankingResponse response, BaseSession.RequestKind kind) {
                answer.set(response);
            }

            @Override
            public void onError(BaseSession.ErrorType type, String message, int code, Exception e, BaseSession.RequestKind kind) {
            }
        });
        return answer.get().getRanking();
    }

    @Test
    public void progressIsKeptUntilClearedAndRankingsOutliveIt() {
        OfflineDownloadProvider provider = new OfflineDownloadProvider(null);
        provider.storeLocalProgress(7, 120);
        // Both callbacks are left empty because the stored ranking is checked later through
        // loadRanking.
        provider.setRanking(7, 1, new BaseSession.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean response, BaseSession.RequestKind kind) {
            }

            @Override
            public void onError(BaseSession.ErrorType type, String message, int code, Exception e, BaseSession.RequestKind kind) {
            }
        });

        assertTrue(provider.hasLocalProgress(7));
        assertEquals(Long.valueOf(120), provider.getLocalProgress(7));
        // Id 8 was never ranked, so it reads as 0 rather than failing.
        assertEquals(0, ranking(provider, 8));

        provider.clearData();
        assertFalse(provider.hasLocalProgress(7));
        // Once cleared, the progress for id 7 reads as 0, not null.
        assertEquals(Long.valueOf(0), provider.getLocalProgress(7));
        // The ranking of 1 stored for id 7 outlives clearData.
        assertEquals(1, ranking(provider, 7));
    }
}
