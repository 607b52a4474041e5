/*
 * Exception whose message is the caller-supplied description; it adds no fields or behaviour
 * beyond passing that text to ApplicationException.
 */
package com.brarorex.server.lang.ext.device;

import biz.brarorex.pcng.util.ApplicationException;

public class CertificateImportException extends ApplicationException {

    private static final long serialVersionUID = -5801440113616221360L;
    public CertificateImportException(String description) {
        super(description);
    }
    
    
}
