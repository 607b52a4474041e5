/*
 * Carries a device user's username plus an optional escrow transaction id, shared account id and
 * charged account ids. builder(username) starts a Builder, chained with-methods set the optional
 * fields, and build() copies them into the final fields of a new instance.
 */
package com.brarorex.server.lang.ext.device;

import java.util.List;

import javax.annotation.Nullable;

/**
 * User and related information used by devices.
 * 
 */
public class DeviceUserInfo {
	private final String escrowTransactionId;
	private final String username;
	private final Long sharedAccountId;
	private final List<Long> chargedAccountIds;

	/**
	 * Only Builder.build calls this, so any optional field never set on the builder stays null,
	 * which is why those getters are marked Nullable.
	 */
	private DeviceUserInfo(final Builder builder) {
		username = builder.username;
		// The list reference is kept as given, so later changes to the caller's list show through
		// here.
		chargedAccountIds = builder.chargedAccountIds;
		escrowTransactionId = builder.escrowTransactionId;
		sharedAccountId = builder.sharedAccountId;
	}

	public static Builder builder(String username) {
		return new Builder(username);
	}

	public static final class Builder {
		// required parameters
		private final String username;

		// optional parameters
		private List<Long> chargedAccountIds;
		private String escrowTransactionId;
		private Long sharedAccountId;

		private Builder(final String username) {
			this.username = username;
		}

		public Builder withEscrowTransactionId(final String escrowTransactionId) {
			this.escrowTransactionId = escrowTransactionId;
			return this;
		}

		public Builder withSharedAccountId(final Long sharedAccountId) {
			this.sharedAccountId = sharedAccountId;
			return this;
		}

		/**
		 * Calling a with-method again overwrites the earlier value, so the last call wins.
		 */
		public Builder withChargedAccountIds(final List<Long> chargedAccountIds) {
			this.chargedAccountIds = chargedAccountIds;
			return this;
		}

		public DeviceUserInfo build() {
			return new DeviceUserInfo(this);
		}
	}

	public String getUsername() {
		return username;
	}

	@Nullable
	public Long getSharedAccountId() {
		return sharedAccountId;
	}

	@Nullable
	public List<Long> getChargedAccountIds() {
		return chargedAccountIds;
	}

	@Nullable
	public String getEscrowTransactionId() {
		return escrowTransactionId;
	}

	@Override
	public String toString() {
		return "DeviceUserInfo{" + "escrowTransactionId=" + escrowTransactionId + ", username="
				+ username + ", sharedAccountId=" + sharedAccountId + ", chargedAccountIds="
				+ chargedAccountIds + '}';
	}

}
