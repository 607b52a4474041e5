/*
 * Holds an immutable user's account selection options, two balances, a restriction flag, a cost
 * multiplier and a scan-actions flag. It adds these to the name, email and home directory kept by
 * BasicUserDetails.
 */
package com.brarorex.server.lang.ext.device;

import javax.annotation.Nullable;

public final class UserDetails extends BasicUserDetails {
    private final AccountSelectionOptions   _accountSelectionOptions;
    /**
     * Kept separate from _externalBalance; nothing here combines the two.
     */
    private final double                    _balance;
    private final double                    _externalBalance;
    private final boolean                   _restricted;
    /**
     * Stored as given, with no range check.
     */
    private final double                    _costMultiplier;
    private final boolean                   _hasScanActions;

    public UserDetails(String fullName,
            String emailAddress,
            AccountSelectionOptions accountSelectionOptions,
            double balance,
            double externalBalance,
            boolean restricted,
            double costMultiplier,
            @Nullable String homeDirectory,
            boolean hasScanActions) {
        // The full name, email and home directory (which may be null) go to BasicUserDetails; the
        // remaining values are stored here once and never change.
        super(fullName, emailAddress, homeDirectory);

        _accountSelectionOptions = accountSelectionOptions;
        _balance = balance;
        _externalBalance = externalBalance;
        _restricted = restricted;
        _costMultiplier = costMultiplier;
        _hasScanActions = hasScanActions;
    }

    /**
     * @return the _accountSelectionOptions
     */
    public AccountSelectionOptions getAccountSelectionOptions() {
        return _accountSelectionOptions;
    }

    /**
     * @return the _balance
     */
    public double getBalance() {
        return _balance;
    }

    /**
     * @return the externally sourced balance
     */
    public double getExternalBalance() {
        return _externalBalance;
    }

    /**
     * @return the _restricted
     */
    public boolean isRestricted() {
        return _restricted;
    }

    /**
     * @return the _costMultiplier
     */
    public double getCostMultiplier() {
        return _costMultiplier;
    }

    /**
     * @return the _hasScanActions
     */
    public boolean hasScanActions() {
        return _hasScanActions;
    }
}
