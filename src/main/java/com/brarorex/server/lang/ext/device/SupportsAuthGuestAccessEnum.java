package com.brarorex.server.lang.ext.device;

import biz.brarorex.pcng.util.LocalizedEnum;

import java.util.List;

/**
 * <p>This attribute determines if the device supports allowing an unauthenticated guest user access to the printer.</p>
 */
public class SupportsAuthGuestAccessEnum extends LocalizedEnum {
    /**
     * TRUE and FALSE are the only instances because the constructor is private.
     */
    public static final SupportsAuthGuestAccessEnum TRUE = new SupportsAuthGuestAccessEnum("TRUE");
    public static final SupportsAuthGuestAccessEnum FALSE = new SupportsAuthGuestAccessEnum("FALSE");

    private static final long serialVersionUID = -7734503104827059221L;

    private SupportsAuthGuestAccessEnum(String name) {
        super(name);
    }

    /**
     * Looks a value up by its constant name, either "TRUE" or "FALSE".
     */
    public static SupportsAuthGuestAccessEnum getEnum(String name) {
        return (SupportsAuthGuestAccessEnum) getEnum(SupportsAuthGuestAccessEnum.class, name);
    }

    public static List<SupportsAuthGuestAccessEnum> getEnumList() {
        return getEnumList(SupportsAuthGuestAccessEnum.class);
    }

    /*
     * Return the mapping key for this attribute
     */
    public static String getMappingKey() {
        return "auth-guest-access";
    }
}
