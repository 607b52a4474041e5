package biz.brarorex.pcng.common;

/** How a shared account asks for job comments. */
public enum AccountCommentOption {
}
