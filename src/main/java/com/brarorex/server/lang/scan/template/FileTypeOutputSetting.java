/*
 * A file-type setting with no default value that holds a set of at most three allowed file types.
 */
package com.brarorex.server.lang.scan.template;

import com.google.common.base.Preconditions;
import com.brarorex.server.lang.scan.FileTypeEnum;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FileTypeOutputSetting extends ScanSetting<FileTypeEnum> {

    public static final int MAX_OPTIONS = 3;

    private final Set<FileTypeEnum> options = new HashSet<>();

    public FileTypeOutputSetting() {
        super(null);
    }

    public Collection<FileTypeEnum> getOptions() {
        return Collections.unmodifiableSet(options);
    }

    public void setOptions(final Set<FileTypeEnum> options) {
        // A set larger than MAX_OPTIONS throws IllegalArgumentException before clear runs, so the
        // previous options survive a rejected call.
        Preconditions.checkArgument(options.size() <= MAX_OPTIONS, "Number of options exceeds maximum");

        this.options.clear();
        this.options.addAll(options);
    }
}
