/*
 * Models a device type as four printer constants plus an open family of external types whose names
 * start with "EXT_". Strings become types through fromString, and equality on the name lets
 * freshly built external instances sit in sets and maps beside the shared constants. Static
 * helpers return fixed groups, and toPhysical and toVirtual map between physical and virtual
 * printer variants.
 */
package com.brarorex.server.lang;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

public class DeviceType {
    /**
     * These must stay compile-time constants, since fromString uses them as switch case labels.
     */
    private static final String DEVICE_TYPE_PRINTER = "PRINTER";
    private static final String DEVICE_TYPE_VIRTUAL_QUEUE = "VIRTUAL_QUEUE";
    private static final String DEVICE_TYPE_PRINTER_WITH_QUEUES = "PRINTER_WITH_QUEUES";
    private static final String DEVICE_TYPE_VIRTUAL_PRINTER_WITH_QUEUES = "VIRTUAL_PRINTER_WITH_QUEUES";

    public static final DeviceType PRINTER = new DeviceType(DEVICE_TYPE_PRINTER);
    public static final DeviceType VIRTUAL_QUEUE = new DeviceType(DEVICE_TYPE_VIRTUAL_QUEUE);
    public static final DeviceType PRINTER_WITH_QUEUES = new DeviceType(DEVICE_TYPE_PRINTER_WITH_QUEUES);
    public static final DeviceType VIRTUAL_PRINTER_WITH_QUEUES = new DeviceType(DEVICE_TYPE_VIRTUAL_PRINTER_WITH_QUEUES);
    /**
     * Its name is the bare prefix, so a parsed "EXT_scanner" is not equal to it, though
     * isExternalDevice is true for both.
     */
    public static final DeviceType DEVICE = new DeviceType("EXT_");
    private final String type;

    private DeviceType(final String type) {
        this.type = type;
    }

    /**
     * Null or blank input throws IllegalArgumentException. The four known names match exactly and
     * case-sensitively; anything else becomes a new external type if it starts with "EXT_" in any
     * case, keeping its spelling, and otherwise falls back to PRINTER, so even "printer" or "foo"
     * gives PRINTER.
     */
    public static DeviceType fromString(String type) {
        Preconditions.checkArgument(StringUtils.isNotBlank(type), "A device type must be specified.");
        return switch (type) {
            case DEVICE_TYPE_PRINTER -> DeviceType.PRINTER;
            case DEVICE_TYPE_PRINTER_WITH_QUEUES -> PRINTER_WITH_QUEUES;
            case DEVICE_TYPE_VIRTUAL_QUEUE -> VIRTUAL_QUEUE;
            case DEVICE_TYPE_VIRTUAL_PRINTER_WITH_QUEUES -> VIRTUAL_PRINTER_WITH_QUEUES;
            default -> getExternalDeviceType(type).orElse(PRINTER);
        };
    }

    public static Set<DeviceType> any() {
        return Collections.emptySet();
    }

    public static Set<DeviceType> anyPrinter() {
        return ImmutableSet.of(
                PRINTER,
                PRINTER_WITH_QUEUES,
                VIRTUAL_QUEUE,
                VIRTUAL_PRINTER_WITH_QUEUES
        );
    }

    public static Set<DeviceType> anyPhysicalPrinter() {
        return ImmutableSet.of(
                PRINTER,
                PRINTER_WITH_QUEUES
        );
    }

    public static Set<DeviceType> anyVirtualPrinter() {
        return ImmutableSet.of(
                VIRTUAL_QUEUE,
                VIRTUAL_PRINTER_WITH_QUEUES
        );
    }

    /**
     * Holds only the bare "EXT_" constant, so contains() is false for a specific external type
     * such as "EXT_scanner".
     */
    public static Set<DeviceType> anyExternalDevice() {
        return ImmutableSet.of(
                DEVICE
        );
    }

    /**
     * One blank name throws for the whole call, and names that map to the same type collapse into
     * one entry.
     */
    public static Set<DeviceType> namedDeviceTypes(final String... types) {
        return Arrays.stream(types)
                .map(DeviceType::fromString)
                .collect(Collectors.toSet());
    }

    private static Optional<DeviceType> getExternalDeviceType(final String type) {
        if (StringUtils.startsWithIgnoreCase(type, "EXT_")) {
            return Optional.of(new DeviceType(type));
        }
        return Optional.empty();
    }

    /**
     * Keeps the input's order and duplicates, unlike namedDeviceTypes.
     */
    public static Collection<String> asNames(final Collection<DeviceType> deviceTypes) {
        return deviceTypes.stream()
                .map(DeviceType::getName)
                .collect(Collectors.toList());
    }

    public boolean isExternalDevice() {
        // Case-insensitive, like the prefix test in getExternalDeviceType.
        return StringUtils.startsWithIgnoreCase(type, "EXT_");
    }

    public boolean isPrinter() {
        return this.equals(PRINTER);
    }

    public boolean isVirtualQueue() {
        return this.equals(VIRTUAL_QUEUE);
    }

    public boolean isPrinterWithQueues() {
        return this.equals(PRINTER_WITH_QUEUES);
    }

    public boolean isVirtualPrinterWithQueues() {
        return this.equals(VIRTUAL_PRINTER_WITH_QUEUES);
    }

    public String getName() {
        return type;
    }

    /**
     * Only the two virtual types change; physical and external types come back as they are. With
     * toVirtual as its inverse, PRINTER.toVirtual() gives VIRTUAL_QUEUE and toPhysical() on that
     * gives PRINTER again.
     */
    public DeviceType toPhysical() {
        if (isVirtualPrinterWithQueues()) {
            return DeviceType.PRINTER_WITH_QUEUES;
        }
        if (isVirtualQueue()) {
            return DeviceType.PRINTER;
        }
        return this;
    }

    public DeviceType toVirtual() {
        if (isPrinterWithQueues()) {
            return DeviceType.VIRTUAL_PRINTER_WITH_QUEUES;
        }
        if (isPrinter()) {
            return DeviceType.VIRTUAL_QUEUE;
        }
        return this;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof DeviceType) {
            final DeviceType that = (DeviceType) o;
            // Case-sensitive, so "EXT_a" and "ext_a" are different types.
            return Objects.equals(type, that.type);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type);
    }

    @Override
    public String toString() {
        return "DeviceType{" +
                "type=" + type + '}';
    }
}
