/*
 * Builds SharedAccount values and checks the joined account code, the parent and invoicing flags,
 * and how names are shortened with ellipses to fit a given width. The parameterized cases call the
 * static truncation helper directly.
 */
package com.brarorex.server.lang.ext.device;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import biz.brarorex.pcng.common.AccountInvoiceOption;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class SharedAccountTest {

    // The account list on a device shows codes and names cut to the screen width.
    @Test
    void subAndParentAccounts() {
        // The code parts carry surrounding spaces; the full code trims them and joins them with a
        // dot, giving 100.20.
        SharedAccount sub = new SharedAccount(5, "Engineering\\Research", "Engineering", " Research ", "100", " 20",
                AccountInvoiceOption.USER_CHOICE_ON, null, true, 0);
        // A null sub code leaves the full code as the parent code alone.
        SharedAccount parent = new SharedAccount(4, "Accounting", "Accounting", null, "100", null,
                null, null, true, 3);

        assertEquals("100.20", sub.getFullCode());
        assertEquals("100", parent.getFullCode());
        assertFalse(sub.isParentAccount());
        assertTrue(parent.isParentAccount());
        // USER_CHOICE_ON counts as default invoicing; the parent's null option does not.
        assertTrue(sub.isDefaultInvoicing());
        assertFalse(parent.isDefaultInvoicing());

        // Width 15 is shared by the two parts around the backslash. Each keeps 4 letters plus an
        // ellipsis: 7 + 1 + 7 = 15.
        assertEquals("Engi...\\Rese...", sub.getTruncatedAccountFullName(15));
        // Dropping the parent puts ... in its place and leaves 12 - 4 = 8 characters, enough for
        // Research in full. At width 10 only 6 remain, so the result is Res....
        assertEquals("...\\Research", sub.getTruncatedAccountFullNameRemoveParent(12));
        assertEquals("...\\Res...", sub.getTruncatedAccountFullNameRemoveParent(10));
        assertEquals("Accou...", parent.getTruncatedAccountFullNameRemoveParent(8));
    }

    // A short part gives its unused room (and its ellipsis) to the other part.
    @ParameterizedTest
    @CsvSource({
            "IT\\Research Projects, 12, IT\\Resear...",
            "Engineering\\A, 10, Engin...\\A",
            "Accounting, 8, Accou...",
            "Accounting, 10, Accounting"})
    void truncatedFullName(String fullName, int width, String expected) {
        // In the IT row the 2-letter parent needs no ellipsis, so the sub part gets 12 - 3 = 9
        // characters: six letters plus the ellipsis.
        assertEquals(expected, SharedAccount.getTruncatedAccountFullName(fullName, width));
    }
}
