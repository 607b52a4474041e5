/*
 * Holds a user's full name, email address and optional home directory, all fixed at construction;
 * only the home directory is marked nullable.
 */
package com.brarorex.server.lang.ext.device;

import javax.annotation.Nullable;

/**
 * Basic user details: full name, email address and home directory.
 */
public class BasicUserDetails {
    private final String _fullName;
    private final String _emailAddress;
    @Nullable
    private final String _homeDirectory;

    public BasicUserDetails(String fullName, String emailAddress, @Nullable String homeDirectory) {
        _fullName = fullName;
        _emailAddress = emailAddress;
        _homeDirectory = homeDirectory;
    }
}
