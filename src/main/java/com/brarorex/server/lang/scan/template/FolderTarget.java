/*
 * Describes a folder destination as a plain holder of a folder string and an archive flag, which
 * defaults to false.
 */
package com.brarorex.server.lang.scan.template;

public class FolderTarget extends Target {

    public static final String TYPE = "FOLDER";

    private String folder;

    private boolean archive;

    public String getFolder() {
        return folder;
    }

    public void setFolder(final String folder) {
        this.folder = folder;
    }

    public boolean isArchive() {
        return archive;
    }

    public void setArchive(final boolean archive) {
        this.archive = archive;
    }
}
