/*
 * Lists seven scan destination choices spanning email, folder and cloud.
 */
package com.brarorex.server.lang.scan;

public enum ScanActionType
{
    email_to,
    email_cc,
    email_bcc,
    email_my,
    folder_any,
    folder_my,
    cloud;
}
