/*
 * Signals that a server session id is not accepted, with a message that embeds the id and says the
 * session must be re-initiated.
 */
package com.brarorex.server.lang.device.session;

import biz.brarorex.pcng.util.ApplicationException;

public class InvalidSessionException extends ApplicationException {

    private static final long serialVersionUID = 1163957843492340814L;


    public InvalidSessionException(String sessionId) {
        super("Invalid server session " + sessionId + ". Session must be re-initiated.");
    }

}
