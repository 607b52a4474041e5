/*
 * Lists the card types that an HP common USB card reader can be set to, each tied to a fixed
 * four-character card type bytes string. fromCardTypeBytes maps such a string back to its
 * constant, so the comma separated values built by HpCommonCardReaderConfig can be parsed one
 * entry at a time. getLocalizedMessage supplies a display name for each constant from message
 * resources.
 */
package com.brarorex.server.lang.cardreader;

import biz.brarorex.pcng.util.Messages;

import com.brarorex.server.lang.Localized;

import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Supported Card Types of HP Common USB card reader.
 */
public enum HpCommonCardType implements Localized {

    /**
     * Returned by fromCardTypeBytes for null or empty input, and written by
     * HpCommonCardReaderConfig for every empty slot.
     */
    NOT_CONFIGURED("0000"),
    ADVANT_CSN("7F31"),
    AWID("FA02"),
    CARDAX_UID("F602"),
    CASI_RUSCO("FC02"),
    CDVI("E912"),
    CEPAS("7A01"),
    COTAG("DF01"),
    DEISTER_UID("F401"),
    DESFIRE_CSN("7F01"),
    DIGITAG("FB11"),
    DIMPNA_UID("F101"),
    EM_410X("FB01"),
    EM_410X_ALTERNATE("FB02"),
    ETAG_CSN("7E31"),
    FARPOINTE_DATA_UID("EA21"),
    FARPOINTE_DATA_PYRAMID("EA22"),
    FELICA("7C02"),
    HID_ICLASS_CSN("7D01"),
    HID_ICLASS_ID("0100"),
    HID_PROX("EF04"),
    HID_PROX_UID("EF01"),
    HITAG_1_AND_S_RDR("F302"),
    HITAG_1_AND_S_ALTERNATE("F304"),
    HITAG_2_RDR("F201"),
    HITAG_2_ALTERNATE("F204"),
    GPROX_II_ID("F504"),
    GPROX_II_UID_HP("F503"),
    GPROX_II_UID_RDR("F502"),
    I_CODE_CSN("7E01"),
    I_TAG_CSN("7F11"),
    ICLASS_CSN("6F01"),
    ID_TECK_RDR("E401"),
    ID_TECK_ALTERNATE("E402"),
    INDALA_ASP_26_BIT("FD02"),
    INDALA_ASP_UID("FD01"),
    INDALA_ASP_CUSTOM("FD04"),
    INDALA_ASP_PLUS_UID("ED02"),
    INDALA_ASP_PLUS_CUSTOM("ED05"),
    INDALA_ECR_CUSTOM("FD05"),
    IOPROX("F902"),
    ISO_14443A_CSN("7F21"),
    ISO_14443B("7B01"),
    ISO_15693A_CSN("7E21"),
    ISONAS("FA03"),
    KERI_NXT_UID("EA01"),
    KERI_PSC_1_26_BIT("EA02"),
    KERI_UID_HP("F801"),
    KERI_UID_RDR("F802"),
    MIFARE_CSN("7F41"),
    MIFARE_ULTRALIGHT_CSN("7F51"),
    MY_D_CSN("7E11"),
    NEDAP("E301"),
    NEXKEY("F722"),
    NEXWATCH("F712"),
    PARADOX("E902"),
    POSTECH("E922"),
    PYRAMID("EA12"),
    PYRAMID_UID("EA11"),
    RADIO_KEY("EB02"),
    READYKEY_PRO_UID("F004"),
    ROSSLARE("FB21"),
    RUSSWIN_UID("F612"),
    SECURAKEY_01("EC01"),
    TAG_IT_CSN("7E41"),
    URMET("FC03");

    /**
     * Compared with String.equals in fromCardTypeBytes, so a lookup matches only the exact case
     * and spelling given here.
     */
    public final String cardTypeBytes;

    HpCommonCardType(@Nonnull final String cardTypeBytes) {
        this.cardTypeBytes = cardTypeBytes;
    }

    @Override
    public String getLocalizedMessage(@Nullable final Locale loc) {
        // The message key is the simple class name, a dot and the constant name, for example
        // HpCommonCardType.AWID.
        return Messages.getString(getClass(), loc, getClass().getSimpleName() + "." + name());
    }

    @Nonnull
    public static HpCommonCardType fromCardTypeBytes(@Nullable final String cardTypeBytes) {
        // Null and the empty string both count as no card type, not as an error.
        if (cardTypeBytes == null || cardTypeBytes.isEmpty()) {
            return NOT_CONFIGURED;
        }
        // Linear scan in declaration order, and the first constant with equal bytes is returned.
        for (final HpCommonCardType value : values()) {
            if (value.cardTypeBytes.equals(cardTypeBytes)) {
                return value;
            }
        }
        // Any other non-empty string, including one that differs only in letter case, is rejected
        // here.
        throw new IllegalArgumentException("Unkown card type bytes: " + cardTypeBytes);
    }
}
