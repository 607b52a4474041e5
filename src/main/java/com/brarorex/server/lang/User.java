package com.brarorex.server.lang;

import javax.annotation.Nullable;

/**
 * Details about a user.
 */
public interface User {

    /**
     * @return the user name.
     */
    String getUserName();

    /**
     * @return the full name of the user.
     */
    String getFullName();

    /**
     * @return the email address of the user.
     */
    String getEmail();

    /**
     * @return the user's card/PIN flag.
     */
    boolean isCardPin();

    /**
     * The user's card PIN number.
     *
     * @return a card PIN, or null.
     */
    @Nullable
    String getDecryptedCardPin();

    /**
     * The home directory path.
     *
     * @return the home directory, or null.
     */
    @Nullable
    String getHomeDirectory();

}
