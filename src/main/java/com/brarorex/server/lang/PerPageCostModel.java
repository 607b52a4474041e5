package com.brarorex.server.lang;

/** The server's per-page cost model of a job. */
public class PerPageCostModel {
}
