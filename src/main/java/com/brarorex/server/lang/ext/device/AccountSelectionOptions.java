package com.brarorex.server.lang.ext.device;

import biz.brarorex.pcng.util.ObjectUtils;

import java.io.Serializable;

import javax.annotation.Nullable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * Serializable account-selection settings for the release screen. A new instance has every flag
 * false and both shared accounts null.
 */
public class AccountSelectionOptions implements Serializable {

    private static final long serialVersionUID = -1166261192836897022L;

    //determines if "do not charge / personal" option appears in the account list on release screen
    private boolean personalAccountAllowed;

    //determines if shared account list button appears on the release screen
    private boolean sharedAccountFromListAllowed;

    //determines if ability to enter a shared account code appears on the release screen
    private boolean sharedAccountWithCodeAllowed;

    //determines if the user should not be prompted for shared account selection at release time
    //and the job is to be automatically charged to shared account specified
    private @Nullable SharedAccount autoChargedSharedAccount;

    //determines if the user can change client options
    private boolean advancedAccountOptions;

    //determines if a shared account or personal account (null) is to be preselected on the account list
    private @Nullable SharedAccount defaultSharedAccount;

    //determines if the personal account has to be charged for jobs that are selected to be charged to
    //shared account
    private boolean chargePersonalWhenSharedSelected;

    //determines if the user can only charge a job to her personal account on the release screen
    private boolean canOnlyChargeToPersonal;

    public AccountSelectionOptions() {
    }

    public boolean isPersonalAccountAllowed() {
        return personalAccountAllowed;
    }

    public void setPersonalAccountAllowed(final boolean personalAccountAllowed) {
        this.personalAccountAllowed = personalAccountAllowed;
    }

    public boolean isSharedAccountFromListAllowed() {
        return sharedAccountFromListAllowed;
    }

    public boolean canOnlyChargeToPersonal() {
        return canOnlyChargeToPersonal;
    }

    public void setCanOnlyChargeToPersonal(final boolean canOnlyChargeToPersonal) {
        this.canOnlyChargeToPersonal = canOnlyChargeToPersonal;
    }

    private boolean canSelectSharedAccount() {
        return isSharedAccountFromListAllowed() || isSharedAccountWithCodeAllowed();
    }

    /**
     * Selection is needed only when no shared account is auto-charged and at least one way to pick
     * a shared account is enabled. For example, list selection allowed with an auto-charged
     * account set gives false.
     */
    public boolean isAccountSelectionRequired() {
        return (getAutoChargedSharedAccount() == null) && canSelectSharedAccount();
    }

    /**
     * True when the user cannot freely choose a shared account to charge; any one condition is
     * enough. With every flag false and no auto-charged account this is true, because no shared
     * account can be picked.
     */
    public boolean isChargeToFixedAccountOrPersonal() {
        return isChargePersonalWhenSharedSelected() || canOnlyChargeToPersonal() || (getAutoChargedSharedAccount() != null) || !canSelectSharedAccount();
    }

    /**
     * The user will be able to select to charge to a shared account from a list
     * @param sharedAccountFromListAllowed
     */
    public void setSharedAccountFromListAllowed(final boolean sharedAccountFromListAllowed) {
        this.sharedAccountFromListAllowed = sharedAccountFromListAllowed;
    }

    public boolean isSharedAccountWithCodeAllowed() {
        return sharedAccountWithCodeAllowed;
    }

    public void setSharedAccountWithCodeAllowed(final boolean sharedAccountWithCodeAllowed) {
        this.sharedAccountWithCodeAllowed = sharedAccountWithCodeAllowed;
    }

    public boolean hasAdvancedAccountOptions() {
        return advancedAccountOptions;
    }

    public void setAdvancedAccountOptions(final boolean advancedAccountOptions) {
        this.advancedAccountOptions = advancedAccountOptions;
    }

    @Nullable public SharedAccount getAutoChargedSharedAccount() {
        return autoChargedSharedAccount;
    }

    public void setAutoChargedSharedAccount(@Nullable final SharedAccount autoChargedSharedAccount) {
        this.autoChargedSharedAccount = autoChargedSharedAccount;
    }

    @Nullable public SharedAccount getDefaultSharedAccount() {
        return defaultSharedAccount;
    }

    public void setDefaultSharedAccount(@Nullable final SharedAccount defaultSharedAccount) {
        this.defaultSharedAccount = defaultSharedAccount;
    }

    public boolean isChargePersonalWhenSharedSelected() {
        return chargePersonalWhenSharedSelected;
    }

    public void setChargePersonalWhenSharedSelected(final boolean chargePersonalWhenSharedSelected) {
        this.chargePersonalWhenSharedSelected = chargePersonalWhenSharedSelected;
    }

    /**
     * These three checks are mutually exclusive. With both list and code selection off, all three
     * return false.
     */
    public boolean isSelectAccountFromListOnly() {
        return isSharedAccountFromListAllowed() && !isSharedAccountWithCodeAllowed();
    }

    public boolean isSelectAccountWithCodeOnly() {
        return !isSharedAccountFromListAllowed() && isSharedAccountWithCodeAllowed();
    }

    public boolean isSelectAccountFromListAndCode() {
        return (isSharedAccountFromListAllowed() && isSharedAccountWithCodeAllowed());
    }

    @Override
    public String toString() {
        // Reflection-based, so fields added later are included without changes here.
        return ReflectionToStringBuilder.toString(this, ObjectUtils.TO_STRING_STYLE);
    }
}
