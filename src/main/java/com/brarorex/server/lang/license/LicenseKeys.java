/*
 * Defines the string keys that name licensable features: payment gateway integrations, device
 * integrations, feature packs and other extras, plus one helper that decides whether a key is a
 * device key by its prefix. Every key is a compile-time constant string, so other code compares
 * against these exact values. Several device keys are built from a base key plus a suffix, so a
 * change to the base value changes the whole family with it. Nothing here checks whether a key is
 * licensed; the class only names keys.
 */
package com.brarorex.server.lang.license;

/**
 * Device keys are prefixed with ext-devices-.
 */
public final class LicenseKeys {
  // Payment gateways
  public static final String EXTRA_PAYMENT_GATEWAYS_AUTHORIZE_NET = "payment-gateways-authorize-net";
  /**
   * Every gateway key starts with "payment-gateways-", so isDeviceKey returns false for all of
   * them, even where the rest of the key repeats a device key. For example
   * "payment-gateways-cartadis-cpad" and "ext-devices-cartadis-cpad" are separate keys, and the
   * same pairing holds for copicode-ip, itc, jamex-netpad, selectec and vcc.
   */
  public static final String EXTRA_PAYMENT_GATEWAYS_BARCLAYCARD = "payment-gateways-barclaycard";
  public static final String EXTRA_PAYMENT_GATEWAYS_BLACKBOARD = "payment-gateways-blackboard";
  public static final String EXTRA_PAYMENT_GATEWAYS_CARDSMITH = "payment-gateways-cardsmith";
  public static final String EXTRA_PAYMENT_GATEWAYS_CASHNET = "payment-gateways-cashnet";
  public static final String EXTRA_PAYMENT_GATEWAYS_CBORD = "payment-gateways-cbord";
  public static final String EXTRA_PAYMENT_GATEWAYS_COMMWEB = "payment-gateways-commweb";
  public static final String EXTRA_PAYMENT_GATEWAYS_CARTADIS_CPAD = "payment-gateways-cartadis-cpad";
  public static final String EXTRA_PAYMENT_GATEWAYS_COPICODE_IP = "payment-gateways-copicode-ip";
  public static final String EXTRA_PAYMENT_GATEWAYS_CYBER_SOURCE = "payment-gateways-cybersource";
  /**
   * This value begins with the whole of the key above it, so a prefix match on
   * "payment-gateways-cybersource" would match both keys; an equality match keeps them apart.
   */
  public static final String EXTRA_PAYMENT_GATEWAYS_CYBER_SOURCE_SA = "payment-gateways-cybersource-sa";
  public static final String EXTRA_PAYMENT_GATEWAYS_HEARTLAND = "payment-gateways-heartland";
  /**
   * The key text is only "itc", shorter than the constant name, so code comparing against it must
   * use this constant or the exact value "payment-gateways-itc".
   */
  public static final String EXTRA_PAYMENT_GATEWAYS_ITC_VALUE_LOADER = "payment-gateways-itc";
  public static final String EXTRA_PAYMENT_GATEWAYS_ITS_GTS_02 = "payment-gateways-its-gts-02";
  public static final String EXTRA_PAYMENT_GATEWAYS_10_SQUARED_GTS = "payment-gateways-10-squared-gts";
  public static final String EXTRA_PAYMENT_GATEWAYS_JAMEX_NETPAD = "payment-gateways-jamex-netpad";
  public static final String EXTRA_PAYMENT_GATEWAYS_MY_STUDENT_ACCOUNT = "payment-gateways-my-student-account";
  public static final String EXTRA_PAYMENT_GATEWAYS_MONERIS = "payment-gateways-moneris";
  public static final String EXTRA_PAYMENT_GATEWAYS_NELNET = "payment-gateways-nelnet";
  public static final String EXTRA_PAYMENT_GATEWAYS_NUVISION = "payment-gateways-nuvision";
  public static final String EXTRA_PAYMENT_GATEWAYS_OFFICIAL_PAYMENTS = "payment-gateways-official-payments";
  public static final String EXTRA_PAYMENT_GATEWAYS_TOUCHNET_ONECARD = "payment-gateways-touchnet-onecard";
  public static final String EXTRA_PAYMENT_GATEWAYS_PAYEX = "payment-gateways-payex";
  public static final String EXTRA_PAYMENT_GATEWAYS_PAYPAL_PAYFLOW = "payment-gateways-paypal-payflow";
  public static final String EXTRA_PAYMENT_GATEWAYS_PAYPAL_WPS = "payment-gateways-paypal-wps";
  public static final String EXTRA_PAYMENT_GATEWAYS_PC_PAY = "payment-gateways-pc-pay";
  public static final String EXTRA_PAYMENT_GATEWAYS_RBS_WORLDPAY = "payment-gateways-rbs-worldpay";
  public static final String EXTRA_PAYMENT_GATEWAYS_REALEX_RR = "payment-gateways-realex-rr";
  public static final String EXTRA_PAYMENT_GATEWAYS_SELECTEC = "payment-gateways-selectec";
  public static final String EXTRA_PAYMENT_GATEWAYS_TOUCHMATE = "payment-gateways-touchmate";
  public static final String EXTRA_PAYMENT_GATEWAYS_TOUCHNET = "payment-gateways-touchnet";
  public static final String EXTRA_PAYMENT_GATEWAYS_TXN_FILE = "payment-gateways-txn-file";
  public static final String EXTRA_PAYMENT_GATEWAYS_MONWA = "payment-gateways-monwa";
  public static final String EXTRA_PAYMENT_GATEWAYS_VCC = "payment-gateways-vcc";
  public static final String EXTRA_PAYMENT_GATEWAYS_INTERCARD = "payment-gateways-intercard";
  public static final String EXTRA_PAYMENT_GATEWAYS_PAYTEC_EFTPOS = "payment-gateways-paytec-eftpos";
  public static final String EXTRA_PAYMENT_GATEWAYS_UNICARD_RELOAD = "payment-gateways-unicard-reload";

  // Devices
  public static final String EXTRA_EXT_DEVICES_BIOSTORE = "ext-devices-biostore";
  /**
   * Each key in this group starts with the exact text "ext-devices-" that isDeviceKey tests. A new
   * device key has to keep that prefix, hyphen included, to be classed as a device key.
   */
  public static final String EXTRA_EXT_DEVICES_BROTHER = "ext-devices-brother";
  public static final String EXTRA_EXT_DEVICES_CANON = "ext-devices-canon";
  public static final String EXTRA_EXT_DEVICES_CANON_ALP = "ext-devices-canon-alp";
  public static final String EXTRA_EXT_DEVICES_CARTADIS_CPAD = "ext-devices-cartadis-cpad";
  public static final String EXTRA_EXT_DEVICES_COPICODE_IP = "ext-devices-copicode-ip";

  public static final String EXTRA_EXT_DEVICES_DELL = "ext-devices-dell";
  /**
   * This is an alias rather than a separate key: it holds the same string as the base key.
   * Equality checks therefore cannot tell the MFD entitlement from the base one.
   */
  public static final String EXTRA_EXT_DEVICES_DELL_MFD = EXTRA_EXT_DEVICES_DELL;
  /**
   * Built as the base value plus "-prn", giving "ext-devices-dell-prn". It keeps the device
   * prefix, so isDeviceKey returns true for it.
   */
  public static final String EXTRA_EXT_DEVICES_DELL_PRINTER = EXTRA_EXT_DEVICES_DELL + "-prn";

  public static final String EXTRA_EXT_DEVICES_EPSON = "ext-devices-epson";

  /**
   * The AIP key below extends this value, so any prefix match on "ext-devices-fuji-xerox" would
   * also match "ext-devices-fuji-xerox-aip".
   */
  @Deprecated
  public static final String EXTRA_EXT_DEVICES_FUJI_XEROX_MYPRINTS = "ext-devices-fuji-xerox";

  /**
   * Fuji Xerox with Full AIP.
   */
  public static final String EXTRA_EXT_DEVICES_FUJI_XEROX_AIP = "ext-devices-fuji-xerox-aip";
  public static final String EXTRA_EXT_DEVICES_FUJIFILM = "ext-devices-fujifilm";
  /**
   * Derived in the same way as the other printer keys, so the value is "ext-devices-fujifilm-prn".
   */
  public static final String EXTRA_EXT_DEVICES_FUJIFILM_PRINTER = EXTRA_EXT_DEVICES_FUJIFILM + "-prn";

  public static final String EXTRA_EXT_DEVICES_GENERIC = "ext-devices-generic";

  public static final String EXTRA_EXT_DEVICES_HP_MFD = "ext-devices-hp";
  public static final String EXTRA_EXT_DEVICES_HP_PRINTER = EXTRA_EXT_DEVICES_HP_MFD + "-prn";
  /**
   * Both variants derive from the base key, giving "ext-devices-hp-prn" and
   * "ext-devices-hp-pro-fr". Changing the base value renames all three keys at once.
   */
  public static final String EXTRA_EXT_DEVICES_HP_PRO_FAST_RELEASE = EXTRA_EXT_DEVICES_HP_MFD + "-pro-fr";

  public static final String EXTRA_EXT_DEVICES_ITC_COPIER_TERM = "ext-devices-itc";
  public static final String EXTRA_EXT_DEVICES_JAMEX_NETPAD = "ext-devices-jamex-netpad";
  public static final String EXTRA_EXT_DEVICES_KATUN = "ext-devices-katun";
  public static final String EXTRA_EXT_DEVICES_KONICA_MINOLTA = "ext-devices-konica-minolta";
  public static final String EXTRA_EXT_DEVICES_KYOCERA_MITA = "ext-devices-kyocera-mita";

  public static final String EXTRA_EXT_DEVICES_LEXMARK_MFD = "ext-devices-lexmark";
  public static final String EXTRA_EXT_DEVICES_LEXMARK_PRINTER = EXTRA_EXT_DEVICES_LEXMARK_MFD + "-prn";

  public static final String EXTRA_EXT_DEVICES_MURATEC = "ext-devices-muratec";

  public static final String EXTRA_EXT_DEVICES_OKI_MFD = "ext-devices-oki";
  public static final String EXTRA_EXT_DEVICES_OKI_PRINTER = EXTRA_EXT_DEVICES_OKI_MFD + "-prn";

  public static final String EXTRA_EXT_DEVICES_PRINT_RELEASE_CARD = "ext-devices-print-release-card";

  public static final String EXTRA_EXT_DEVICES_RICOH = "ext-devices-ricoh";
  public static final String EXTRA_EXT_DEVICES_RICOH_PRINTER = EXTRA_EXT_DEVICES_RICOH + "-prn";
  public static final String EXTRA_EXT_DEVICES_RISO = "ext-devices-riso";

  public static final String EXTRA_EXT_DEVICES_SAMSUNG = "ext-devices-samsung";
  public static final String EXTRA_EXT_DEVICES_SELECTEC = "ext-devices-selectec";
  public static final String EXTRA_EXT_DEVICES_SHARP_OSA = "ext-devices-sharp-osa";
  /**
   * This is a literal and not derived from the key above it. Its value is "ext-devices-sharp-prn",
   * not "ext-devices-sharp-osa-prn".
   */
  public static final String EXTRA_EXT_DEVICES_SHARP_PRINTER = "ext-devices-sharp-prn";
  public static final String EXTRA_EXT_DEVICES_SINDOH = "ext-devices-sindoh";

  public static final String EXTRA_EXT_DEVICES_TOSHIBA = "ext-devices-toshiba";
  public static final String EXTRA_EXT_DEVICES_TOSHIBA_PRINTER = EXTRA_EXT_DEVICES_TOSHIBA + "-prn";

  public static final String EXTRA_EXT_DEVICES_VCC = "ext-devices-vcc";

  public static final String EXTRA_EXT_DEVICES_XEROX = "ext-devices-xerox";
  public static final String EXTRA_EXT_DEVICES_XEROX_PRINTER = EXTRA_EXT_DEVICES_XEROX + "-prn";

  /**
   * Although the constant name has EXT in it, the value starts with "extra-", so isDeviceKey
   * returns false. The fax connector key below behaves the same way.
   */
  public static final String EXTRA_EXT_PAPERLESS_WIDGET = "extra-paper-less-widget";

  // Fax Connector
  public static final String EXTRA_EXT_FAX_CONNECTOR = "extra-fax-connector";

  public static final String PACK_PRINT_ENABLEMENT = "pack-print-enablement";
  /**
   * This value is the print enablement key plus "-vdi". A prefix match on the plain pack key would
   * therefore also match this one.
   */
  public static final String VDI_PACK_PRINT_ENABLEMENT = "pack-print-enablement-vdi";
  public static final String PACK_OCR_PROCESSING = "pack-ocr-processing";

  public static final String EXTRA_INT_JOB_TICKETING_ROOMS = "extra-job-ticketing-rooms";
  public static final String EXTRA_INT_JOB_TICKETING_MINI_ROOMS = "extra-job-ticketing-mini-rooms";

  /**
   * This identifies a Fablab.
   */
  public static final String EXTRA_INT_JOB_TICKETING_FABLABS = "extra-job-ticketing-fablabs";

  public static final String EXTRA_INT_GROWS_TREES_PLANTED = "extra-grows-trees-planted";
  public static final String EXTRA_INT_CLOUD_DOC_PROC = "extra-cloud-doc-proc";

  /**
   * These two keys use underscores where every other key uses hyphens, so a match must keep the
   * underscores exactly as written.
   */
  public static final String FULL_EMBEDDED_APP = "full_embedded_app";
  public static final String LITE_RELEASE_APP = "lite_release_app";

  /**
   * The constructor is private, so no instances can be made and the class is used only for its
   * constants and static helper.
   */
  private LicenseKeys() {}

  /**
   * Example: "ext-devices-hp-prn" gives true, and "payment-gateways-vcc" or "extra-fax-connector"
   * give false. The test is case-sensitive. A null key throws NullPointerException because
   * startsWith is called on it.
   */
  public static boolean isDeviceKey(String key) {
    return key.startsWith("ext-devices-");
  }
}
