/*
 * Lists the ways a shared account's jobs can be invoiced.
 */
package biz.brarorex.pcng.common;

/** How a shared account's jobs are invoiced. */
public enum AccountInvoiceOption {
    USER_CHOICE_ON,
    ALWAYS_INVOICE
}
