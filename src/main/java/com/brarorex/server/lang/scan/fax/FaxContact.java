package com.brarorex.server.lang.scan.fax;

/** An entry of a fax phone book. */
public class FaxContact {
}
