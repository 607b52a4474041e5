/*
 * The immutable print settings for a job, created through Builder. createWithUpdates returns a
 * copy with the updated values overlaid. toUpdates converts the settings back into a full
 * PrintSettingUpdates, so s.createWithUpdates(s.toUpdates()) equals s.
 */
package com.brarorex.server.lang.ext.device.release;

import com.google.common.base.MoreObjects;

import java.io.Serializable;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

/**
 * The settings a job is to be printed with: colour mode, paper size, charged account, copies
 * and duplex.
 */
public final class PrintSettings implements Serializable {
  private static final long serialVersionUID = 7264757336881735275L;
  private final boolean grayscale;
  private final String paperSizeName;
  /**
   * Only the account can be absent, and getAccountInfo wraps it in an Optional.
   */
  @Nullable
  private final AccountInfo accountInfo;
  private final int copies;
  private final boolean duplex;

  private PrintSettings(final Builder builder) {
    grayscale = builder.grayscale;
    paperSizeName = builder.paperSizeName;
    accountInfo = builder.accountInfo;
    copies = builder.copies;
    duplex = builder.duplex;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Create a new Print Settings with the requested changes, any fields of 'updatedSettings' that
   * are 'empty', then the old values are used.
   */
  public PrintSettings createWithUpdates(final PrintSettingUpdates updatedSettings) {
    // Each field takes the update's value if present, or else this instance's value. Example: with
    // copies 2 and updates holding only DUPLEX=true, the result has copies 2 and duplex true.
    // Because get returns empty for null, a stored null cannot clear a field.
    return builder().grayscale(updatedSettings.get(PrintSettingType.GRAYSCALE).orElse(grayscale))
                    .duplex(updatedSettings.get(PrintSettingType.DUPLEX).orElse(duplex))
                    .paperSize(updatedSettings.get(PrintSettingType.PAPER_SIZE).orElse(paperSizeName))
                    .copies(updatedSettings.get(PrintSettingType.COPIES).orElse(copies))
                    .chargedAccount(updatedSettings.get(PrintSettingType.ACCOUNT_INFO).orElse(accountInfo))
                    .build();
  }

  /**
   * Creates updates that hold every one of the current settings.
   */
  public PrintSettingUpdates toUpdates() {
    // All five keys are always present, including ACCOUNT_INFO when the account is null.
    return PrintSettingUpdates.builder()
        .set(PrintSettingType.GRAYSCALE, grayscale)
        .set(PrintSettingType.DUPLEX, duplex)
        .set(PrintSettingType.PAPER_SIZE, paperSizeName)
        .set(PrintSettingType.COPIES, copies)
        .set(PrintSettingType.ACCOUNT_INFO, accountInfo)
        .build();
  }

  public boolean isGrayscale() {
    return grayscale;
  }

  public String getPaperSizeName() {
    return paperSizeName;
  }

  public int getCopies() {
    return copies;
  }

  public boolean isDuplex() {
    return duplex;
  }

  public Optional<AccountInfo> getAccountInfo() {
    return Optional.ofNullable(accountInfo);
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PrintSettings)) {
      return false;
    }
    final PrintSettings that = (PrintSettings) o;
    // The account is compared with its own equals, so any two personal accounts match.
    return grayscale == that.grayscale
        && copies == that.copies
        && duplex == that.duplex
        && Objects.equals(paperSizeName, that.paperSizeName)
        && Objects.equals(accountInfo, that.accountInfo);
  }

  @Override
  public int hashCode() {
    return Objects.hash(grayscale, paperSizeName, accountInfo, copies, duplex);
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this)
        .add("grayscale", grayscale)
        .add("paperSizeName", paperSizeName)
        .add("accountInfo", accountInfo)
        .add("copies", copies)
        .add("duplex", duplex)
        .toString();
  }

  public static final class Builder {

    /**
     * Defaults for unset fields are grayscale true, one copy, duplex false, and a null paper size
     * and account.
     */
    private boolean grayscale = true;
    private String paperSizeName;
    private AccountInfo accountInfo;
    private int copies = 1;
    private boolean duplex;

    private Builder() {
    }

    public Builder grayscale(final boolean val) {
      grayscale = val;
      return this;
    }

    public Builder paperSize(final String val) {
      paperSizeName = val;
      return this;
    }

    public Builder chargedAccount(final AccountInfo val) {
      accountInfo = val;
      return this;
    }

    /**
     * An id that is null or 0 gives the personal account, and the comment and invoiced flag are
     * then dropped. For example, (0L, "x", true) gives the personal account. Any other id is
     * passed to SharedAccountInfo.of.
     */
    public Builder chargedAccount(@Nullable final Long accountId, @Nullable final String comment, final boolean invoiced) {
      AccountInfo accountInfo;
      // The null check comes first, so the Long is unboxed for the 0 comparison only when it is
      // non-null.
      if (accountId != null && accountId != 0) {
        accountInfo = SharedAccountInfo.of(accountId, comment, invoiced);
      } else {
        accountInfo = AccountInfo.personalAccount();
      }
      return chargedAccount(accountInfo);
    }

    public Builder copies(final int val) {
      copies = val;
      return this;
    }

    public Builder duplex(final boolean val) {
      duplex = val;
      return this;
    }

    public PrintSettings build() {
      return new PrintSettings(this);
    }
  }
}
