/*
 * Checks that formatDuration gives mm:ss under one hour (999 ms gives 00:00, 75,000 ms gives
 * 01:15) and h:mm:ss from one hour (3,725,000 ms gives 1:02:05).
 */
package app.wrapper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MultiTypeWrapperTest {

    @Test
    public void durationsShowHoursOnlyFromOneHour() {
        assertEquals("00:00", MultiTypeWrapper.formatDuration(999L));
        assertEquals("01:15", MultiTypeWrapper.formatDuration(75_000L));
        assertEquals("1:02:05", MultiTypeWrapper.formatDuration(3_725_000L));
    }
}
