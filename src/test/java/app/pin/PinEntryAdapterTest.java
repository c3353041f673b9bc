/*
 * Checks the PIN entry adapter's digit buffer: a preset of digits followed by -1 for empty cells,
 * digits appended into the first empty cell, deletion from the last filled cell, and a listener
 * told after each accepted digit.
 */
package app.pin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PinEntryAdapterTest {

    @Test
    public void digitsFillTheCellsInOrderAndDeleteStepsBack() {
        List<int[]> entered = new ArrayList<>();
        // Cloning keeps each reported state, even if the adapter goes on changing the array it
        // reported.
        PinEntryAdapter adapter = new PinEntryAdapter(4, new int[] {3, -1, -1, -1}, pin -> {
            entered.add(pin.clone());
            return Unit.INSTANCE;
        });
        adapter.appendDigit(7);
        adapter.appendDigit(1);
        adapter.appendDigit(2);
        // Every cell is filled: a further digit is ignored and not reported.
        adapter.appendDigit(9);
        assertArrayEquals(new int[] {3, 7, 1, 2}, adapter.getPinCode());
        // Only the three appended digits are reported; the preset 3 is not.
        assertEquals(3, entered.size());

        assertTrue(adapter.deleteDigit());
        assertArrayEquals(new int[] {3, 7, 1, -1}, adapter.getPinCode());
        adapter.resetPin();
        assertArrayEquals(new int[] {-1, -1, -1, -1}, adapter.getPinCode());
        // With every cell empty there is nothing to delete, so deleteDigit reports false.
        assertFalse(adapter.deleteDigit());
    }

    @Test
    public void fullPresetIsAcceptedAndEditedFromItsEnd() {
        // A preset with no -1 is already full.
        PinEntryAdapter adapter = new PinEntryAdapter(4, new int[] {3, 7, 1, 2}, pin -> Unit.INSTANCE);
        adapter.appendDigit(9);
        assertArrayEquals(new int[] {3, 7, 1, 2}, adapter.getPinCode());
        assertTrue(adapter.deleteDigit());
        assertArrayEquals(new int[] {3, 7, 1, -1}, adapter.getPinCode());
    }

    @Test(expected = IllegalArgumentException.class)
    public void presetWithADigitAfterAnUnsetCellIsRejected() {
        // Presets must be filled left to right, and a 7 after an unset cell breaks that, so the
        // constructor throws.
        new PinEntryAdapter(4, new int[] {3, -1, 7, -1}, pin -> Unit.INSTANCE);
    }
}
