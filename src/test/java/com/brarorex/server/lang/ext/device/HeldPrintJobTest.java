/*
 * Checks how a held print job reflects edits made at release. updateSettings must give a job whose
 * copies, account, cost and page counts follow the new PrintSettings. The PrintSettings builder,
 * toUpdates, createWithUpdates and PrintSettingUpdates.merge must keep their account and override
 * rules. ORIGINAL, A4 with two copies on the personal account, is the shared starting point.
 */
package com.brarorex.server.lang.ext.device;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorex.server.lang.ext.device.release.AccountInfo;
import com.brarorex.server.lang.ext.device.release.Cost;
import com.brarorex.server.lang.ext.device.release.PrintSettingType;
import com.brarorex.server.lang.ext.device.release.PrintSettingUpdates;
import com.brarorex.server.lang.ext.device.release.PrintSettings;
import com.brarorex.server.lang.ext.device.release.PrintSettingsEditable;
import com.brarorex.server.lang.ext.device.release.PrintedTime;
import com.brarorex.server.lang.ext.device.release.SharedAccountInfo;

import java.util.Date;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class HeldPrintJobTest {

    private static final PrintSettings ORIGINAL = PrintSettings.builder().paperSize("A4").copies(2)
            .chargedAccount(null, null, false).build();

    // A release station changes a held job's copies and account: the active values follow the change,
    // the cost too, and the page count is scaled back to the original copies.
    @Test
    void modifiedJobShowsActiveSettingsAndCost() {
        // 12 is the job's total pages as printed with ORIGINAL's two copies.
        HeldPrintJob job = new HeldPrintJob("ev1", "a.pdf", "", "pc1", "alice", 12, "lobby", PrintedTime.of(new Date(0), ""),
                ORIGINAL, Cost.of(1.0, "$1.00"), new PrintSettingsEditable(), null, null);
        assertEquals(12, job.getOriginalTotalPages());
        assertTrue(job.hasOriginalAccount());

        PrintSettingUpdates updates = PrintSettingUpdates.builder().set(PrintSettingType.COPIES, 3)
                .chargeAccount(7L, "project x", true).build();
        HeldPrintJob modified = job.updateSettings(ORIGINAL.createWithUpdates(updates), Cost.of(1.5, "$1.50"));

        assertEquals(3, modified.getCopies());
        assertEquals("A4", modified.getPaperSizeName());
        assertEquals(1.5, modified.getJobCost());
        assertEquals("$1.50", modified.getFormattedJobCost());
        // 12 pages times 2 original copies divided by 3 new copies gives 8.
        assertEquals(8, modified.getOriginalTotalPages());
        assertEquals(Optional.of(SharedAccountInfo.of(7, "project x", true)), modified.getSharedAccountInfo());
        // Charging a shared account means the job no longer shows its original account.
        assertFalse(modified.hasOriginalAccount());
    }

    // Builder: id null or 0 is the personal account; toUpdates keeps the target's account when none is set.
    @Test
    void updatesRoundTripAndAccountRules() {
        // A zero id still yields the personal account, whatever name and shared flag are given.
        assertEquals(Optional.of(AccountInfo.personalAccount()),
                PrintSettings.builder().chargedAccount(0L, "c", true).build().getAccountInfo());
        // Any other id, here 5, gives a shared account.
        assertTrue(PrintSettings.builder().chargedAccount(5L, "c", true).build().getAccountInfo().get().isShared());

        PrintSettings noAccount = PrintSettings.builder().grayscale(false).duplex(true).paperSize("LETTER").build();
        PrintSettingUpdates updates = noAccount.toUpdates();
        // Settings with no account still list ACCOUNT_INFO among their updates, holding an empty
        // value.
        assertTrue(updates.contains(PrintSettingType.ACCOUNT_INFO));
        assertEquals(Optional.empty(), updates.get(PrintSettingType.ACCOUNT_INFO));
        // The result takes noAccount's settings in place of ORIGINAL's A4 and two copies, and the
        // empty account resolves to the personal account.
        assertEquals(PrintSettings.builder().grayscale(false).duplex(true).paperSize("LETTER")
                .chargedAccount(AccountInfo.personalAccount()).build(), ORIGINAL.createWithUpdates(updates));

        PrintSettingUpdates merged = PrintSettingUpdates.builder().set(PrintSettingType.COPIES, 1)
                .set(PrintSettingType.DUPLEX, true).build()
                .merge(PrintSettingUpdates.builder().set(PrintSettingType.COPIES, 2).build());
        // When both sides set a key, the argument's value wins. Keys set on only one side are
        // kept, and keys set on neither stay absent.
        assertEquals(Optional.of(2), merged.get(PrintSettingType.COPIES));
        assertEquals(Optional.of(true), merged.get(PrintSettingType.DUPLEX));
        assertFalse(merged.contains(PrintSettingType.PAPER_SIZE));
    }
}
