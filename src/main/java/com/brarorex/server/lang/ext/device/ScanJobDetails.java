/*
 * Holds an immutable scan job's destination, total page count and colour page count on top of the
 * JobDetails state. Its equality, hashing and toString include the inherited state.
 */
package com.brarorex.server.lang.ext.device;

import biz.brarorex.pcng.util.ObjectUtils;

import java.util.Objects;

public final class ScanJobDetails extends JobDetails {
    private final String destination;
    private final int pages;
    private final int colorPages;

    public ScanJobDetails(final String destination, final int pages, final int colorPages) {
        this.destination = destination;
        this.pages = pages;
        this.colorPages = colorPages;
    }

    /**
     * Also sets the inherited paperSize field, which the other constructors leave untouched.
     */
    public ScanJobDetails(final String destination, final int pages, final int colorPages, final String paperSize) {
        this.destination = destination;
        this.pages = pages;
        this.colorPages = colorPages;
        this.paperSize = paperSize;
    }

    /**
     * Colour pages default to 0, so (dest, 5) describes 5 pages, none in colour.
     */
    public ScanJobDetails(String destination, int pages) {
        this(destination, pages, 0);
    }

    public String getDestination() {
        return destination;
    }

    @Override
    public int getPages() {
        return pages;
    }

    public int getColorPages() {
        return colorPages;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        // The exact class check plus super.equals means only another ScanJobDetails with equal
        // inherited state, destination and counts matches. hashCode mixes the same values.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        ScanJobDetails that = (ScanJobDetails) o;

        return pages == that.pages &&
               colorPages == that.colorPages &&
               Objects.equals(destination, that.destination);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), destination, pages, colorPages);
    }

    @Override
    public String toString() {
        return ObjectUtils.createToStringBuilder(this)
                .appendSuper(super.toString())
                .append("destination", destination)
                .append("pages", pages)
                .append("colorPages", colorPages)
                .toString();
    }
}
