/*
 * Checks isSubscriptionValid, called both plainly and as an extension: a bare date for today and a
 * date thirty days ahead are valid, while yesterday's last second and non-date text are not.
 */
package com.tormerio.goanime.common

import java.time.LocalDate
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UtilsTest {
    @Test
    fun subscriptionIsValidUntilItsLastDay() {
        assertTrue(isSubscriptionValid(LocalDate.now().plusDays(30).toString() + "T00:00:00"))
        assertTrue(LocalDate.now().toString().isSubscriptionValid())
        assertFalse(isSubscriptionValid(LocalDate.now().minusDays(1).toString() + "T23:59:59"))
        assertFalse("not a date".isSubscriptionValid())
    }
}
