/*
 * Checks `ArithUtil`'s decimal arithmetic, `DateUtil`'s countdown text and date round trip, and
 * the seven-day limit on a scanned code.
 */
package com.brirovio.hxp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The money arithmetic of the order screens and the times of the pay countdowns and scanned codes. */
public class MoneyAndTimeTest {

    @Test
    public void moneyIsExactToTheCent() {
        // A delta of 0 demands exact double equality; plain 0.1 + 0.2 gives 0.30000000000000004
        // and would fail.
        assertEquals(0.3, ArithUtil.add(0.1, 0.2), 0);
        assertEquals(0.1, ArithUtil.sub(1.0, 0.9), 0);
        assertEquals(59.7, ArithUtil.mul(19.9, 3), 0);
        assertEquals(3.33, ArithUtil.div(10, 3, 2), 0);
    }

    @Test
    public void countdownsShowMinutesAndHoursWhenThereAreAny() throws Exception {
        // 899000 ms is 14 min 59 s and prints as mm:ss. 3661000 ms is 1 h 1 min 1 s, so an hour
        // field is added.
        assertEquals("14:59", DateUtil.getCountTimeByLong(899_000));
        assertEquals("01:01:01", DateUtil.getCountTimeByLong(3_661_000));
        assertEquals("2020-01-03 08:30:00", DateUtil.stampToDate(DateUtil.dateToStamp("2020-01-03 08:30:00")));
    }

    @Test
    public void aScannedCodeIsOverdueAfterSevenDays() {
        // Exactly seven days after the start is still valid, and one second more is overdue. An
        // empty start time counts as overdue.
        assertFalse(DateUtil.isOverdue("2020-01-03 08:30:00", "2020-01-10 08:30:00"));
        assertTrue(DateUtil.isOverdue("2020-01-03 08:30:00", "2020-01-10 08:30:01"));
        assertTrue(DateUtil.isOverdue("", "2020-01-10 08:30:01"));
    }
}
