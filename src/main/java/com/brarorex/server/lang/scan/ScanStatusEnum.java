/*
 * Defines the five scan status constants as localized enum instances, registered by name through
 * the LocalizedEnum base. Callers look a status up with getEnum, list all of them with
 * getEnumList, and use isDone to tell terminal states from open ones.
 */
package com.brarorex.server.lang.scan;

import biz.brarorex.pcng.util.LocalizedEnum;

import java.util.List;

/**
 * Lifecycle status of a scan. Three of the constants are terminal.
 */
public class ScanStatusEnum extends LocalizedEnum {

    public static final ScanStatusEnum NEW = new ScanStatusEnum("NEW");
    public static final ScanStatusEnum IN_PROGRESS = new ScanStatusEnum("IN_PROGRESS");
    public static final ScanStatusEnum COMPLETED = new ScanStatusEnum("COMPLETED");
    public static final ScanStatusEnum FAILED = new ScanStatusEnum("FAILED");
    public static final ScanStatusEnum CANCELLED = new ScanStatusEnum("CANCELLED");

    private static final long serialVersionUID = 8855079052250299872L;

    public ScanStatusEnum(String name) {
        super(name);
    }

    public static ScanStatusEnum getEnum(String name) {
        // Hands the name lookup for this class to the base class and narrows the result with a
        // cast.
        return (ScanStatusEnum) getEnum(ScanStatusEnum.class, name);
    }

    public static List<ScanStatusEnum> getEnumList() {
        return getEnumList(ScanStatusEnum.class);
    }

    @Override
    public String toString() {
        // Returns the bare constant name, for example IN_PROGRESS, so the string form matches the
        // name that getEnum takes.
        return this.getName();
    }
    
    /**
     * True for COMPLETED, FAILED and CANCELLED. NEW and IN_PROGRESS are still open.
     */
    public boolean isDone() {
        return COMPLETED.equals(this) || FAILED.equals(this) || CANCELLED.equals(this);
    }
}
