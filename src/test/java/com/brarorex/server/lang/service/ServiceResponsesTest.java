/*
 * Checks ApplicationLogLevelEnum lookup, including older spellings and an unknown code, plus the
 * text form and status description of CreateInternalUserResponse.
 */
package com.brarorex.server.lang.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brarorex.server.lang.service.CreateInternalUserResponse.CreateStatus;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class ServiceResponsesTest {

    // The server's log levels: the codes, plus WARNING and CRITICAL as older spellings.
    @ParameterizedTest
    @CsvSource({"WARN, WARN", "WARNING, WARN", "CRITICAL, ERROR", "DEBUG, "})
    void logLevelLookup(String code, String expected) {
        // An empty CSV cell reaches the test as null, so the DEBUG row expects getEnum to return
        // null for a code it doesn't know.
        ApplicationLogLevelEnum level = ApplicationLogLevelEnum.getEnum(code);
        assertEquals(expected, level == null ? null : level.getName());
    }

    // A refused user creation is logged with its status and the reason shown to the user.
    @Test
    void createUserResponse() {
        CreateInternalUserResponse response = new CreateInternalUserResponse(CreateStatus.CARD_NO_EXISTS, "bob", "1234");
        // toString lists status, user name and card number in that order; a change to it changes
        // the logged text.
        assertEquals("CreateInternalUserResponse[status=CARD_NO_EXISTS,userName=bob,cardIdNumber=1234]",
                response.toString());
        assertEquals("Card number already exists", response.getStatus().getDescription());
    }
}
