/*
 * Checks derived authentication and account-selection flags: when auto-login falls back to guest
 * access, how the card reader config string is built and gated, and which way of choosing a shared
 * account the options imply.
 */
package com.brarorex.server.lang.ext.device;

import static org.junit.jupiter.api.Assertions.*;

import biz.brarorex.pcng.common.AccountInvoiceOption;

import com.brarorex.server.lang.cardreader.HpCommonCardReaderConfig;
import com.brarorex.server.lang.cardreader.HpCommonCardType;

import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class AuthenticationOptionsTest {

  // Job: auto-login runs unattended only with a valid user and no other login method; otherwise
  // it becomes guest access.
  @ParameterizedTest
  @CsvSource(delimiter = '|', textBlock = """
      # user | username | id   | card  | autoLogin | guest | guestAutoLogin | guestIgnoringCard
      guest  | false    | false | false | true      | false | true           | false
      guest  | false    | false | true  | false     | true  | true           | false
      guest  | true     | false | false | false     | true  | false          | true
      guest  | false    | true  | true  | false     | true  | false          | true
      ' '    | false    | false | false | false     | true  | false          | false
      """)
  void autoLoginOrGuestAccess(String user, boolean byUsername, boolean byId, boolean byCard, boolean autoLogin,
      boolean guest, boolean guestAutoLogin, boolean guestIgnoringCard) {
    // The getters are read only after all three login methods are set, so each row shows their
    // combined effect.
    AuthenticationOptions options = new AuthenticationOptions().allowingAutoLoginWith(user);
    options.setAllowLoginByUsernamePassword(byUsername);
    options.setAllowLoginById(byId);
    options.setAllowLoginByCard(byCard);
    // A user with no other method gives auto-login. Any method switched on turns it into guest
    // access. Guest auto-login stays only when card alone is on, and the card is ignored when
    // username or id is on. A blank user gives plain guest access.
    assertEquals(autoLogin, options.isEnableAutoLogin());
    assertEquals(guest, options.isEnableGuestAccess());
    assertEquals(guestAutoLogin, options.isEnableGuestAutoLogin());
    assertEquals(guestIgnoringCard, options.isEnableGuestAccessIgnoreByCard());
  }

  // The HP card reader string lists configured card types first, only while card login is on.
  @Test
  void hpCardReaderStringAndCardNames() {
    HpCommonCardReaderConfig reader = new HpCommonCardReaderConfig(true, HpCommonCardType.AWID, null,
        HpCommonCardType.FELICA, HpCommonCardType.NOT_CONFIGURED);
    AuthenticationOptions options = new AuthenticationOptions();
    options.setHpCommonCardReaderConfig(reader);
    // Card login is off, so the string is empty even with a reader configured.
    assertEquals("", options.getHpCommonCardReaderConfigAsString());
    options.allowingLoginByCard();
    // Four slots of one code each; the unset and NOT_CONFIGURED slots come out as zeros.
    assertEquals("FA02,7C02,0000,0000", options.getHpCommonCardReaderConfigAsString());
    // Disabling the reader empties the string too, so both card login and the reader's enabled
    // flag are needed.
    reader.setEnabled(false);
    assertEquals("", options.getHpCommonCardReaderConfigAsString());

    assertEquals("HID Prox", HpCommonCardType.fromCardTypeBytes("EF04").getLocalizedMessage(Locale.ENGLISH));
    for (HpCommonCardType type : HpCommonCardType.values()) {
      // Every card type has a non-blank name, even with a null locale.
      assertFalse(type.getLocalizedMessage(null).isBlank());
    }
  }

  @ParameterizedTest
  @CsvSource(textBlock = """
      # list, code, auto-charged, personal only, selection required, fixed or personal, way to select
      true,  false, false, false, true,  false, list
      false, true,  false, false, true,  false, code
      true,  true,  false, false, true,  false, both
      true,  true,  true,  false, false, true,  both
      true,  false, false, true,  true,  true,  list
      false, false, false, false, false, true,  none
      """)
  void accountSelection(boolean list, boolean code, boolean autoCharged, boolean personalOnly, boolean required,
      boolean fixedOrPersonal, String way) {
    AccountSelectionOptions options = new AccountSelectionOptions();
    options.setSharedAccountFromListAllowed(list);
    options.setSharedAccountWithCodeAllowed(code);
    options.setCanOnlyChargeToPersonal(personalOnly);
    if (autoCharged) {
      // Only the presence of an auto-charged account matters here, not its details.
      options.setAutoChargedSharedAccount(new SharedAccount(1, "Engineering", "Engineering", null, "100", null,
          AccountInvoiceOption.USER_CHOICE_ON, null, true, 0));
    }
    // An auto-charged account removes the need to choose and counts as fixed or personal.
    // Personal-only charging still requires selection, and with no option at all nothing is
    // required.
    assertEquals(required, options.isAccountSelectionRequired());
    assertEquals(fixedOrPersonal, options.isChargeToFixedAccountOrPersonal());
    assertEquals(way, options.isSelectAccountFromListOnly() ? "list" : options.isSelectAccountWithCodeOnly() ? "code"
        : options.isSelectAccountFromListAndCode() ? "both" : "none");
  }
}
