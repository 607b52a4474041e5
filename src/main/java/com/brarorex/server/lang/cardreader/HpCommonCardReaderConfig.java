/*
 * Holds a mutable HP common USB card reader setup: an enabled flag and four card slots, any of
 * which may be null. Slots are set through the constructor or the setters.
 * selectedCardTypesAsString reads the flag and the slots at call time and turns them into one
 * comma separated string of card type bytes.
 */
package com.brarorex.server.lang.cardreader;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Info of HP Common USB card reader config.
 */
public class HpCommonCardReaderConfig {

    private boolean enabled;
    private HpCommonCardType card1;
    private HpCommonCardType card2;
    private HpCommonCardType card3;
    private HpCommonCardType card4;

    /**
     * Any slot may be null, and a null slot is written out the same way as NOT_CONFIGURED.
     */
    public HpCommonCardReaderConfig(final boolean enabled,
                             @Nullable final HpCommonCardType card1,
                             @Nullable final HpCommonCardType card2,
                             @Nullable final HpCommonCardType card3,
                             @Nullable final HpCommonCardType card4) {

        this.enabled = enabled;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.card4 = card4;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    @Nullable
    public HpCommonCardType getCard1() {
        return card1;
    }

    @Nullable
    public HpCommonCardType getCard2() {
        return card2;
    }

    @Nullable
    public HpCommonCardType getCard3() {
        return card3;
    }

    @Nullable
    public HpCommonCardType getCard4() {
        return card4;
    }

    public void setCard1(final HpCommonCardType cardType) {
        card1 = cardType;
    }

    public void setCard2(final HpCommonCardType cardType) {
        card2 = cardType;
    }

    public void setCard3(final HpCommonCardType cardType) {
        card3 = cardType;
    }

    public void setCard4(final HpCommonCardType cardType) {
        card4 = cardType;
    }

    /**
     * Selected card types as a comma separated list of card type bytes.
     * <p>
     * Configured card types come first, in order card 1 to card 4; each unconfigured slot is appended at the end
     * as {@link HpCommonCardType#NOT_CONFIGURED}. Empty if the reader is disabled.
     */
    public String selectedCardTypesAsString() {
        // An enabled reader always yields exactly four entries, because each slot adds one.
        final List<String> cards = new ArrayList<>(4);

        if (isEnabled()) {
            // Slots are visited from card 4 down to card 1 so that addFirst leaves configured
            // types in card 1 to card 4 order. For example, card1 = HID_PROX, card3 = MIFARE_CSN
            // and the rest null give the lists [NC], [MIFARE, NC], [MIFARE, NC, NC] and finally
            // [HID_PROX, MIFARE, NC, NC].
            addCardTypeBytes(getCard4(), cards);
            addCardTypeBytes(getCard3(), cards);
            addCardTypeBytes(getCard2(), cards);
            addCardTypeBytes(getCard1(), cards);
        }
        // A disabled reader leaves the list empty, so the result is the empty string.
        return String.join(",", cards);
    }

    /**
     * Null and NOT_CONFIGURED are appended at the end, while any other type is inserted at index
     * 0, ahead of the entries added before it.
     */
    private void addCardTypeBytes(final HpCommonCardType cardType, final List<String> cards) {
        if (cardType == HpCommonCardType.NOT_CONFIGURED || cardType == null) {
            cards.add(HpCommonCardType.NOT_CONFIGURED.cardTypeBytes);
        } else {
            cards.addFirst(cardType.cardTypeBytes);
        }
    }
}
