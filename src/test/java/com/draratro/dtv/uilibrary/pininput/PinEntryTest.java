package com.draratro.dtv.uilibrary.pininput;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.pin.PinEntryAdapter;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The PIN entry that the PIN input screens attach: typed digits fill the PIN in order. */
@RunWith(RobolectricTestRunner.class)
public class PinEntryTest {

    private final List<int[]> entered = new ArrayList<>();

    private PinEntryAdapter newEntry(int[] preset) {
        return new PinEntryAdapter(4, preset, pin -> {
            entered.add(pin.clone());
            return Unit.INSTANCE;
        });
    }

    @Test
    public void typedDigitsFillThePinAndTheCompletePinReachesTheListener() {
        PinEntryAdapter entry = newEntry(new int[] {-1, -1, -1, -1});
        for (int digit : new int[] {1, 9, 0, 7, 5}) {
            entry.appendDigit(digit);
        }
        // The fifth digit finds no free cell and is not reported.
        assertArrayEquals(new int[] {1, 9, 0, 7}, entered.get(entered.size() - 1));
        assertTrue(entered.size() == 4);
    }

    @Test
    public void backspaceClearsTheLastDigitAndStopsAtAnEmptyPin() {
        PinEntryAdapter entry = newEntry(new int[] {3, -1, -1, -1});
        assertTrue(entry.deleteDigit());
        assertArrayEquals(new int[] {-1, -1, -1, -1}, entered.get(0));
        assertFalse(entry.deleteDigit());
    }
}
