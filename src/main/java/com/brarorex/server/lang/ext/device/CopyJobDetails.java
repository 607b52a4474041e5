package com.brarorex.server.lang.ext.device;

import biz.brarorex.pcng.util.ObjectUtils;

import com.google.common.base.Preconditions;

import java.util.Objects;

/**
 * Details about a Copy job at the device. A copy job supports, paper size,
 * duplexing, grayscale
 */
public final class CopyJobDetails extends JobDetails {

    public static final boolean DEFAULT_DUPLEX = false;
    public static final int DEFAULT_PAGES = 0;
    public static final boolean DEFAULT_GRAYSCALE = false;

    private final boolean grayScale;
    private final int pages;
    private final boolean duplex;

    /**
     * Default constructor, with other false and pages to 0.
     */
    public CopyJobDetails() {
        this.pages = DEFAULT_PAGES;
        this.grayScale = DEFAULT_GRAYSCALE;
        this.duplex = DEFAULT_DUPLEX;

    }

    /**
     * Copy Job constructor.
     *
     * @param paperSize
     * @param grayScale
     * @param duplex
     * @param pages
     */
    public CopyJobDetails(final String paperSize, final boolean grayScale, final boolean duplex, final int pages) {
        // paperSize is an inherited field, assigned here rather than through a super constructor.
        this.paperSize = paperSize;
        this.duplex = duplex;
        this.grayScale = grayScale;
        this.pages = pages;
    }

    /**
     * @return whether or not the job will be printed double sided.
     */
    public boolean isDuplex() {
        return duplex;
    }

    /**
     * @return whether or not the job will be printed in grayscale or not
     */
    public boolean isGrayScale() {
        return grayScale;
    }

    /**
     * @return number of pages in the job
     */
    @Override
    public int getPages() {
        return pages;
    }

    /**
     * @return paper size of the copy job.
     */
    public String getPaperSize() {
        return paperSize;
    }

    @Override
    public String toString() {
        return ObjectUtils.createToStringBuilder(this).appendSuper(super.toString()).append("grayscale", this.grayScale).append("duplex", this.duplex)
                .append("pages", this.pages).toString();
    }

    /**
     * Compares settings only, never page count; an empty paper size on either side matches any
     * size.
     */
    public boolean isComparable(final CopyJobDetails copyJobDetails) {
        return isComparablePaperSize(copyJobDetails.paperSize) && (copyJobDetails.duplex == this.duplex)
                && (copyJobDetails.grayScale == this.grayScale);
    }

    private boolean isComparablePaperSize(final String paperSize) {
        // An empty string stands for the default size and matches anything; null matches only
        // null.
        boolean isDefaultPaperSize = "".equals(this.paperSize) || "".equals(paperSize);
        return isDefaultPaperSize || Objects.equals(this.paperSize, paperSize);
    }

    /**
     * Page difference: 10 pages minus 4 gives 6, and the result can be negative. The settings are
     * taken from this object. Throws IllegalArgumentException when the two jobs are not
     * comparable.
     */
    public CopyJobDetails getDifference(final CopyJobDetails copyJobDetails) {
        Preconditions.checkArgument(isComparable(copyJobDetails), "CopyJobDetails input is not comparable with this object.");

        return new CopyJobDetails(this.paperSize, this.grayScale, this.duplex, this.pages - copyJobDetails.pages);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        // Inherited state is compared first, then the copy-specific fields.
        if (!super.equals(o)) {
            return false;
        }

        CopyJobDetails that = (CopyJobDetails) o;
        return grayScale == that.grayScale && pages == that.pages && duplex == that.duplex;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), grayScale, pages, duplex);
    }
}
