package com.brarorex.server.lang.ext.device;

import biz.brarorex.pcng.util.LocalizedEnum;

import java.util.List;

/**
 * <p>This attribute determines if the device supports selecting an account at the device when releasing a print
 *    job.</p>
 */
public class SupportsPrintReleaseAccountSelection extends LocalizedEnum {
    /**
     * TRUE and FALSE are the only instances because the constructor is private.
     */
    public static final SupportsPrintReleaseAccountSelection TRUE = new SupportsPrintReleaseAccountSelection("TRUE");
    public static final SupportsPrintReleaseAccountSelection FALSE = new SupportsPrintReleaseAccountSelection("FALSE");

    private static final long serialVersionUID = 2209995423318328741L;

    private SupportsPrintReleaseAccountSelection(String name) {
        super(name);
    }

    /**
     * Looks a value up by its constant name, either "TRUE" or "FALSE".
     */
    public static SupportsPrintReleaseAccountSelection getEnum(String name) {
        return (SupportsPrintReleaseAccountSelection) getEnum(SupportsPrintReleaseAccountSelection.class, name);
    }

    public static List<SupportsPrintReleaseAccountSelection> getEnumList() {
        return getEnumList(SupportsPrintReleaseAccountSelection.class);
    }

    /*
     * Return the mapping key for this attribute
     */
    public static String getMappingKey() {
        return "select-account-at-print-release";
    }
}
