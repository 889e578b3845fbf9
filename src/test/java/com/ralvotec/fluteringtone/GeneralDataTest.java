/*
 * Checks GeneralData's scaling against its stored screen size, first with the defaults and then
 * with a 1080x1920 screen.
 */
package com.ralvotec.fluteringtone;

import com.ralvotec.fluteringtone.utils.GeneralData;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GeneralDataTest {

    @Test
    public void scalesAgainstTheStoredScreenSize() {
        GeneralData data = new GeneralData();
        assertEquals(100, data.getWidth(100));
        assertEquals(100, data.getHeight(100));
        assertEquals(56.25f, data.getSize(100), 0);
        data.Width = 1080;
        data.Height = 1920;
        // 35 × 1080 / 720 gives 52.5, which comes back as 52. A zero Width makes getSize reset it
        // to 1280.
        assertEquals(52, data.getWidth(35));
        assertEquals(150, data.getHeight(100));
        assertEquals(84.375f, data.getSize(100), 0);
        data.Width = 0;
        assertEquals(100f, data.getSize(100), 0);
        assertEquals(1280, data.Width);
    }
}
