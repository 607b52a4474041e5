/*
 * Carries a device's login configuration: which sign-in methods are enabled, PIN rules, the
 * auto-login user, offline behaviour and two card reader configs. An instance is filled by the
 * all-arguments constructor, by setters, or by the chainable allowing* methods that set a flag and
 * return this. The derived checks such as isAutoLoginValid, isEnableAutoLogin and
 * isEnableGuestAccess combine the auto-login flag and name with the other login flags, so their
 * answers change whenever any of those is set. No value is checked when stored.
 */
package com.brarorex.server.lang.ext.device;

import com.brarorex.server.lang.cardreader.HpCommonCardReaderConfig;

import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Authentication-related configuration details.
 */
public class AuthenticationOptions {
    private boolean _allowAutoLogin;
    private String  _autoLoginUserName;
    private boolean _allowLoginByUsernamePassword;
    private boolean _allowLoginById;
    private boolean _maskIdNumber;
    private boolean _allowLoginByCard;
    private boolean _pinRequiredForId;
    private boolean _pinRequiredForCard;
    private boolean _allowSelfRegistrationWithCard;
    private boolean _allowSelfAssociationWithCard;
    private boolean _allowSwipeLogout;
    private boolean _enableOfflineMode;
    private long    _offlineDelay;
    private boolean _requireOfflineUnlock;
    /**
     * May be null; getOfflineUnlockCode passes null through unchanged.
     */
    private @Nullable String  _offlineUnlockCode;

    /**
     * Either reader config may be null after the no-arg constructor; only
     * getHpCommonCardReaderConfigAsString guards against a null config.
     */
    private NetworkCardReaderConfig networkCardReaderConfig;
    private HpCommonCardReaderConfig hpCommonCardReaderConfig;

    /**
     * Leaves every flag false, the delay 0 and the strings and configs null, so all login methods
     * start off until enabled.
     */
    public AuthenticationOptions() {
    }

    /**
     * Whether a PIN is needed comes only from pinRequiredForId and pinRequiredForCard.
     */
    public AuthenticationOptions(final boolean allowAutoLogin, final String autoLoginUserName, final boolean allowLoginByUsernamePassword, final boolean allowLoginById,
            final boolean maskIdNumber, final boolean allowLoginByCard, final boolean pinRequiredForId, final boolean pinRequiredForCard,
            final boolean allowSelfRegistrationWithCard, final boolean allowSelfAssociationWithCard, final boolean allowSwipeLogout, final boolean enableOfflineMode,
            final long offlineDelay, final boolean requireOfflineUnlock, @Nullable final String offlineUnlockCode,
            final NetworkCardReaderConfig networkCardReaderConfig,
            final HpCommonCardReaderConfig hpCommonCardReaderConfig) {
        super();
        // Each argument is stored as given, so a blank autoLoginUserName is kept here and only
        // makes isAutoLoginValid return false later.
        _allowAutoLogin = allowAutoLogin;
        _autoLoginUserName = autoLoginUserName;
        _allowLoginByUsernamePassword = allowLoginByUsernamePassword;
        _allowLoginById = allowLoginById;
        _maskIdNumber = maskIdNumber;
        _allowLoginByCard = allowLoginByCard;
        _pinRequiredForId = pinRequiredForId;
        _pinRequiredForCard = pinRequiredForCard;
        _allowSelfRegistrationWithCard = allowSelfRegistrationWithCard;
        _allowSelfAssociationWithCard = allowSelfAssociationWithCard;
        _allowSwipeLogout = allowSwipeLogout;
        _enableOfflineMode = enableOfflineMode;
        _offlineDelay = offlineDelay;
        _requireOfflineUnlock = requireOfflineUnlock;
        _offlineUnlockCode = offlineUnlockCode;
        this.networkCardReaderConfig = networkCardReaderConfig;
        this.hpCommonCardReaderConfig = hpCommonCardReaderConfig;
    }

    public String getAutoLoginUserName() {
        return _autoLoginUserName;
    }

    public boolean isAllowLoginByUsernamePassword() {
        return _allowLoginByUsernamePassword;
    }

    public boolean isAllowLoginById() {
        return _allowLoginById;
    }

    public boolean isMaskIdNumber() {
        return _maskIdNumber;
    }

    public boolean isAllowLoginByCard() {
        return _allowLoginByCard;
    }

    public boolean isPinRequiredForId() {
        return _pinRequiredForId;
    }

    public boolean isPinRequiredForCard() {
        return _pinRequiredForCard;
    }

    public boolean isAllowSwipeLogout() {
        return _allowSwipeLogout;
    }

    public boolean isEnableOfflineMode() {
        return _enableOfflineMode;
    }

    public long getOfflineDelay() {
        return _offlineDelay;
    }

    public boolean isRequireOfflineUnlock() {
        return _requireOfflineUnlock;
    }

    public @Nullable String getOfflineUnlockCode() {
        return _offlineUnlockCode;
    }

    public void setAutoLoginUserName(final String autoLoginUserName) {
        _autoLoginUserName = autoLoginUserName;
    }

    public void setAllowLoginByUsernamePassword(final boolean allowLoginByUsernamePassword) {
        _allowLoginByUsernamePassword = allowLoginByUsernamePassword;
    }

    public void setAllowLoginById(final boolean allowLoginById) {
        _allowLoginById = allowLoginById;
    }

    public void setMaskIdNumber(final boolean maskIdNumber) {
        _maskIdNumber = maskIdNumber;
    }

    public void setAllowLoginByCard(final boolean allowLoginByCard) {
        _allowLoginByCard = allowLoginByCard;
    }

    public void setPinRequiredForId(final boolean pinRequiredForId) {
        _pinRequiredForId = pinRequiredForId;
    }

    public void setPinRequiredForCard(final boolean pinRequiredForCard) {
        _pinRequiredForCard = pinRequiredForCard;
    }

    public void setAllowSwipeLogout(final boolean allowSwipeLogout) {
        _allowSwipeLogout = allowSwipeLogout;
    }

    public void setEnableOfflineMode(final boolean enableOfflineMode) {
        _enableOfflineMode = enableOfflineMode;
    }

    public void setOfflineDelay(final long offlineDelay) {
        _offlineDelay = offlineDelay;
    }

    public void setRequireOfflineUnlock(final boolean requireOfflineUnlock) {
        _requireOfflineUnlock = requireOfflineUnlock;
    }

    public void setOfflineUnlockCode(final String offlineUnlockCode) {
        _offlineUnlockCode = offlineUnlockCode;
    }

    /**
     * True only when auto-login is valid and card, username/password and id login are all off, so
     * the device signs straight in as the auto-login user. Example: auto-login on with a name,
     * card login on, gives false.
     */
    public boolean isEnableAutoLogin() {
        return isAutoLoginValid() && !isAllowLoginByCard() && !isAllowLoginByUsernamePassword() && !isAllowLoginById();
    }

    /**
     * True when the auto-login flag is on but isEnableAutoLogin is false; with the flag on and a
     * blank name, isAutoLoginValid is false, so this still returns true.
     */
    public boolean isEnableGuestAccess() {
        return isAllowAutoLogin() && !isEnableAutoLogin();
    }

    /**
     * Unlike isEnableGuestAccess, card login plays no part: with a valid auto-login and only card
     * login on, this is false while isEnableGuestAccess is true.
     */
    public boolean isEnableGuestAccessIgnoreByCard() {
        return isAutoLoginValid() && (isAllowLoginByUsernamePassword() || isAllowLoginById()); 
    }

    /**
     * Card login may be on here; with valid auto-login plus card login only, this is true while
     * isEnableAutoLogin is false.
     */
    public boolean isEnableGuestAutoLogin() {
        return isAutoLoginValid() && !isAllowLoginByUsernamePassword() && !isAllowLoginById();
    }    
    
    /**
     * Needs both the flag and a name that StringUtils.isNotBlank accepts; a null, empty or
     * whitespace-only name such as " " gives false.
     */
    public boolean isAutoLoginValid() {
        return isAllowAutoLogin() && StringUtils.isNotBlank(getAutoLoginUserName());
    }

    public boolean isAllowAutoLogin() {
        return _allowAutoLogin;
    }

    public void setAllowAutoLogin(boolean allowAutoLogin) {
        _allowAutoLogin = allowAutoLogin;
    }

    public boolean isAllowSelfRegistrationWithCard() {
        return _allowSelfRegistrationWithCard;
    }

    public void setAllowSelfRegistrationWithCard(final boolean allowSelfRegistrationWithCard) {
        _allowSelfRegistrationWithCard = allowSelfRegistrationWithCard;
    }

    public boolean isAllowSelfAssociationWithCard() {
        return _allowSelfAssociationWithCard;
    }

    public void setAllowSelfAssociationWithCard(final boolean allowSelfAssociationWithCard) {
        _allowSelfAssociationWithCard = allowSelfAssociationWithCard;
    }

    /**
     * Returns string representation of this object.
     * 
     * @return Non-null {@link String}
     */
    @Override
    public String toString() {
        // Lists only the names of enabled options, plus the auto-login user name; the offline
        // delay, unlock code and card reader configs are never included.
        ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);

        if (_allowAutoLogin) {
            // anonymousLogin is added, ahead of allowAutoLogin, only when auto-login is the sole
            // login method.
            if (isEnableAutoLogin()) {
                toStringBuilder.append("anonymousLogin");
            }

            toStringBuilder.append("allowAutoLogin");
            toStringBuilder.append("autoLoginUserName", _autoLoginUserName);
        }
        if (_allowLoginByUsernamePassword) {
            toStringBuilder.append("allowLoginByUserNamePassword");
        }
        if (_allowLoginByCard) {
            toStringBuilder.append("allowLoginByCard");
        }
        if (_allowLoginById) {
            toStringBuilder.append("allowingLoginById");
        }
        if (_maskIdNumber) {
            toStringBuilder.append("maskIdNumber");
        }
        if (_pinRequiredForCard) {
            toStringBuilder.append("pinRequiredForCard");
        }
        if (_pinRequiredForId) {
            toStringBuilder.append("pinRequiredForId");
        }
        if (_allowSelfAssociationWithCard) {
            toStringBuilder.append("allowSelfAssociationWithCard");
        }
        if (_allowSelfRegistrationWithCard) {
            toStringBuilder.append("allowSelfRegistrationWithCard");
        }
        if (_allowSwipeLogout) {
            toStringBuilder.append("allowSwipeLogout");
        }
        if (_enableOfflineMode) {
            toStringBuilder.append("enableOfflineMode");
        }

        return toStringBuilder.toString();
    }

    
    
    /**
     * Each allowing* method sets its flag through the setter and returns this, so calls chain,
     * e.g. new AuthenticationOptions().allowingLoginByCard().allowingAutoLoginWith(name).
     */
    public AuthenticationOptions allowingLoginByUsernamePassword() {
        setAllowLoginByUsernamePassword(true);
        return this;
    }

    public AuthenticationOptions allowingLoginById() {
        setAllowLoginById(true);
        return this;
    }

    public AuthenticationOptions allowingLoginByCard() {
        setAllowLoginByCard(true);
        return this;
    }

    /**
     * Sets the flag and the name together because isAutoLoginValid needs both; passing a blank
     * name still leaves auto-login invalid.
     */
    public AuthenticationOptions allowingAutoLoginWith(final String autoLoginUserName) {
        setAllowAutoLogin(true);
        setAutoLoginUserName(autoLoginUserName);
        return this;
    }

    public HpCommonCardReaderConfig getHpCommonCardReaderConfig() {
        return hpCommonCardReaderConfig;
    }

    /**
     * Returns the config's selected card types text only when card login is on and a config from
     * getHpCommonCardReaderConfig is present; otherwise returns an empty string, never null.
     */
    public String getHpCommonCardReaderConfigAsString() {
        StringBuilder selectedCardTypes = new StringBuilder();
        HpCommonCardReaderConfig cardConfig = getHpCommonCardReaderConfig();
        if (isAllowLoginByCard() && cardConfig != null) {
            selectedCardTypes.append(cardConfig.selectedCardTypesAsString());
        }
        return selectedCardTypes.toString();
    }

    public void setHpCommonCardReaderConfig(final HpCommonCardReaderConfig config) {
        hpCommonCardReaderConfig = config;
    }


    public NetworkCardReaderConfig getNetworkCardReaderConfig() {
        return networkCardReaderConfig;
    }

    public void setNetworkCardReaderConfig(final NetworkCardReaderConfig networkCardReaderConfig) {
        this.networkCardReaderConfig = networkCardReaderConfig;
    }
}
