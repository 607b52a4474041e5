/*
 * Represents one held print job as a set of final values: identity, document and user details,
 * page count, printer, print time, and the settings and cost captured when it was printed.
 * Optional modified settings and cost take priority over the originals in the getters that go
 * through activePrintSettings or activeCost, so callers get the effective values without checking
 * which pair applies. Changing settings never mutates an instance; updateSettings returns a new
 * job that keeps every original value and replaces only the modified pair.
 */
package com.brarorex.server.lang.ext.device;

import com.google.common.base.MoreObjects;
import com.brarorex.server.lang.ext.device.release.AccountInfo;
import com.brarorex.server.lang.ext.device.release.Cost;
import com.brarorex.server.lang.ext.device.release.PrintSettings;
import com.brarorex.server.lang.ext.device.release.PrintSettingsEditable;
import com.brarorex.server.lang.ext.device.release.PrintedTime;
import com.brarorex.server.lang.ext.device.release.SharedAccountInfo;

import java.util.Date;
import java.util.Optional;

import javax.annotation.Nullable;

/**
 * Holds the properties of a held print job used by release station functionality, e.g. documentName,
 * pages, and copies.
 */
public class HeldPrintJob {

    private final String jobEventId;
    private final String documentName;
    private final String description;
    private final String clientMachine;
    private final String printedByUser;
    private final int totalPages;
    private final String printerName;
    private final PrintedTime printedTime;
    private final PrintSettings originalSettings;
    private final Cost originalCost;
    private final PrintSettingsEditable settingsEditable;

    /**
     * Null when the job carries no modification; activePrintSettings then falls back to
     * originalSettings.
     */
    @Nullable
    private final PrintSettings modifiedSettings;
    /**
     * Independent of modifiedSettings: activeCost falls back to originalCost whenever this is
     * null, even if the settings were modified.
     */
    @Nullable
    private final Cost modifiedCost;

    public HeldPrintJob(final String jobEventId,
            final String documentName,
            final String description,
            final String clientMachine,
            final String printedByUser,
            final int totalPages,
            final String printerName,
            final PrintedTime printedTime,
            final PrintSettings originalSettings,
            final Cost originalCost,
            final PrintSettingsEditable settingsEditable,
            @Nullable final PrintSettings modifiedSettings,
            @Nullable final Cost modifiedCost) {
        this.jobEventId = jobEventId;
        this.documentName = documentName;
        this.description = description;
        this.clientMachine = clientMachine;
        this.printedByUser = printedByUser;
        this.totalPages = totalPages;
        this.printerName = printerName;
        this.printedTime = printedTime;
        this.originalSettings = originalSettings;
        this.originalCost = originalCost;
        this.settingsEditable = settingsEditable;
        this.modifiedSettings = modifiedSettings;
        this.modifiedCost = modifiedCost;
    }

    /** Copy constructor */
    public HeldPrintJob(final HeldPrintJob copyFrom) {
        // Copies references, not contents, so the settings, cost, time and editable objects are
        // shared with the source job.
        this(copyFrom.jobEventId, copyFrom.documentName, copyFrom.description, copyFrom.clientMachine,
                copyFrom.printedByUser, copyFrom.totalPages, copyFrom.printerName, copyFrom.printedTime,
                copyFrom.originalSettings, copyFrom.originalCost, copyFrom.settingsEditable, copyFrom.modifiedSettings,
                copyFrom.modifiedCost);
    }

    /**
     * Returns a new instance and leaves this one unchanged; a null argument makes the new job fall
     * back to the original settings or cost for that part.
     */
    public HeldPrintJob updateSettings(final PrintSettings modifiedSettings, final Cost modifiedCost) {
        return new HeldPrintJob(jobEventId, documentName, description, clientMachine, printedByUser, totalPages,
                printerName, printedTime,
                originalSettings, originalCost, settingsEditable, modifiedSettings, modifiedCost);
    }

    public String getJobEventId() {
        return jobEventId;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getDescription() {
        return description;
    }

    public String getClientMachine() {
        return clientMachine;
    }

    public String getFormattedJobCost() {
        return activeCost().getFormattedJobCost();
    }

    public double getJobCost() {
        return activeCost().getJobCost();
    }

    public String getPrintedByUser() {
        return printedByUser;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /** Total pages scaled back from the modified copies to the original copies */
    public int getOriginalTotalPages() {
        // Integer arithmetic with the division first: 30 pages with 3 modified copies and 2
        // original copies gives 30 / 3 * 2 = 20. 31 pages gives the same 20, because 31 / 3
        // truncates to 10. Without modified settings, the stored total is returned as is.
        return null != modifiedSettings ? (totalPages / modifiedSettings.getCopies() * originalSettings.getCopies())
                : totalPages;
    }

    public String getPrinterName() {
        return printerName;
    }

    public Date getTime() {
        // Builds a new Date from the millisecond value on each call, so the returned object is
        // separate from the one printedTime returns.
        return new Date(printedTime.getTime().getTime());
    }

    public String getFormattedTime() {
        return printedTime.getFormattedTime();
    }

    public String getPaperSizeName() {
        return activePrintSettings().getPaperSizeName();
    }

    public boolean isGrayscale() {
        return activePrintSettings().isGrayscale();
    }

    public Optional<SharedAccountInfo> getSharedAccountInfo() {
        // Empty when the active settings carry no account or the account has no shared account.
        return getAccountInfo().flatMap(AccountInfo::sharedAccount);
    }

    public Optional<AccountInfo> getAccountInfo() {
        return activePrintSettings().getAccountInfo();
    }

    public int getCopies() {
        return activePrintSettings().getCopies();
    }

    public boolean isDuplex() {
        return activePrintSettings().isDuplex();
    }

    public boolean isSettingsModified() {
        return getModifiedSettings().isPresent();
    }

    /** Simple comparison if the account was modified for the job (not specific account change, to avoid complexity
     * related to shared account types). */
    public boolean hasOriginalAccount() {
        // Compares the original account Optional with the active one. With no modified settings
        // both come from originalSettings, so the result is true; two empty Optionals also compare
        // equal.
        return originalSettings.getAccountInfo().equals(getAccountInfo());
    }

    public PrintSettings getOriginalSettings() {
        return originalSettings;
    }

    public Cost getOriginalCost() {
        return originalCost;
    }

    public PrintSettingsEditable getSettingsEditable() {
        return settingsEditable;
    }

    public PrintSettings activePrintSettings() {
        // Modified settings win whenever present; the paper size, grayscale, account, copies and
        // duplex getters all read through here.
        return getModifiedSettings().orElse(originalSettings);
    }

    private Cost activeCost() {
        return getModifiedCost().orElse(originalCost);
    }

    public Optional<PrintSettings> getModifiedSettings() {
        return Optional.ofNullable(modifiedSettings);
    }

    private Optional<Cost> getModifiedCost() {
        return Optional.ofNullable(modifiedCost);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("jobEventId", jobEventId)
                .add("documentName", documentName)
                .add("clientMachine", clientMachine)
                .add("printedByUser", printedByUser)
                .add("totalPages", totalPages)
                .add("printerName", printerName)
                .add("printedTime", printedTime)
                .add("originalSettings", originalSettings)
                .add("originalCost", originalCost)
                .add("settingsEditable", settingsEditable)
                .add("modifiedSettings", modifiedSettings)
                .add("modifiedCost", modifiedCost)
                .toString();
    }

    public PrintedTime getPrintedTime() {
        return printedTime;
    }
}
