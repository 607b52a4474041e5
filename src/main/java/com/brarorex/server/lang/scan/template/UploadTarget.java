package com.brarorex.server.lang.scan.template;

/**
 * Upload destination, written with the JSON type "UPLOAD".
 */
public class UploadTarget extends Target {
}
