/*
 * Immutable result of an internal-user creation request: a status from the nested enum paired with
 * a username and card ID number. Each enum constant carries a fixed human-readable description of
 * that outcome. toString renders all three fields for logging or display.
 */
package com.brarorex.server.lang.service;

import biz.brarorex.pcng.util.ObjectUtils;

public final class CreateInternalUserResponse {

    private final CreateStatus _status;
    private final String _username;
    private final String _cardIdNumber;

    /**
     * Every constant except SUCCESS describes a reason the creation did not go ahead, such as a
     * duplicate value, a value that is too short or creation being disabled.
     */
    public enum CreateStatus {
        SUCCESS("Success"),
        USERNAME_EXISTS("Username already exists"),
        PASSWORD_TOO_SHORT("Password is too short"),
        CARD_NO_EXISTS("Card number already exists"),
        CARD_NO_TOO_SHORT("Card number is too short"),
        INTERNAL_USERS_NOT_ENABLED("Internal user creation is not enabled"),
        INVALID_USERNAME("Invalid username (the username cannot contain '@')"),
        EMAIL_EXISTS("Email already exists");

        private final String _description;

        CreateStatus(String desc) {
            _description = desc;
        }

        public String getDescription() {
            return _description;
        }
    }

    /**
     * Stores the arguments exactly as given, with no null or consistency checks, so any getter may
     * return null.
     */
    public CreateInternalUserResponse(CreateStatus status, String userName, String cardIdNumber) {
        _status = status;
        _username = userName;
        _cardIdNumber = cardIdNumber;
    }

    public CreateStatus getStatus() {
        return _status;
    }

    public String getUsername() {
        return _username;
    }

    public String getCardIdNumber() {
        return _cardIdNumber;
    }

    @Override
    public String toString() {
        return ObjectUtils.createToStringBuilder(this).append("status", _status)
                                                      .append("userName", _username)
                                                      .append("cardIdNumber", _cardIdNumber).toString();
    }

}
