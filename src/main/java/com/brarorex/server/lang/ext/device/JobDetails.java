/*
 * Base for job details that compares, hashes and prints jobs by paper size and leaves the page
 * count to subclasses.
 */
package com.brarorex.server.lang.ext.device;

import biz.brarorex.pcng.util.ObjectUtils;

import java.util.Objects;

/**
 * Details of a job done at a device. Subclasses set the paper size and add their own state to
 * equals, hashCode and toString.
 */
public abstract class JobDetails {

    protected String paperSize;

    /**
     * @return number of pages in the job
     */
    public abstract int getPages();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // getClass rather than instanceof, so two different subclasses with the same paper size
        // are never equal, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        JobDetails that = (JobDetails) o;
        return Objects.equals(paperSize, that.paperSize);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null paper size, in line with equals, which treats two
        // nulls as equal.
        return Objects.hashCode(paperSize);
    }

    @Override
    public String toString() {
        return ObjectUtils.createToStringBuilder(this).append("paperSize", paperSize).toString();
    }
}
