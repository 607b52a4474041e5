package com.brarorex.server.snmp;

import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import snmp.SNMPv1CommunicationInterface;

/**
 * Community-string SNMP interface that also records the resolved address, community and retry
 * count so callers can read them back.
 */
public class SNMPCommunicationInterface extends SNMPv1CommunicationInterface {

	/** The Constant logger. */
	private static final Logger logger = LoggerFactory.getLogger(SNMPCommunicationInterface.class);

	/* SNMP state variables. */

	private final InetAddress resolvedAddress;
	private final String community;
	private final int retries;

	/**
	 * Instantiates a new SNMP communication interface.
	 *
	 * @param resolvedAddress
	 *            the resolved address
	 * @param community
	 *            the community string
	 * @param retries
	 *            the retries
	 * @throws SocketException
	 *             the socket exception
	 */
	public SNMPCommunicationInterface(final InetAddress resolvedAddress, final String community, final int retries)
			throws SocketException {

		// The retry count is not passed to the superclass. It is only stored and exposed through
		// getRetries().
		super(0, resolvedAddress, community);

		this.resolvedAddress = resolvedAddress;
		this.community = community;
		this.retries = retries;
	}

	/**
	 * Instantiates a new SNMP communication interface object.
	 *
	 * @param networkAddress
	 *            the network address
	 * @param community
	 *            the community string
	 * @param timeoutMillis
	 *            the timeout (milliseconds)
	 * @param retries
	 *            the retries
	 * @throws UnknownHostException
	 *             thrown if address cannot be resolved
	 * @throws SocketException
	 *             thrown if connection fails
	 */
	public static SNMPCommunicationInterface open(final String networkAddress, final String community,
			final int timeoutMillis, final int retries) throws UnknownHostException, SocketException {

		logger.debug("Opening SNMP connection to: {} (community = {}, timeout-millis = {}, retries = {})",
				networkAddress, community, timeoutMillis, retries);

		// Accepts a host name or an IP literal. An unresolvable name throws UnknownHostException
		// before any socket is created.
		final InetAddress address = InetAddress.getByName(networkAddress);
		return open(address, community, timeoutMillis, retries);
	}

	/**
	 * Instantiates a new SNMP communication interface object.
	 *
	 * @param address
	 *            the address
	 * @param community
	 *            the community string
	 * @param retries
	 *            the retries
	 * @param timeoutMillis
	 *            the timeout (milliseconds)
	 * @throws SocketException
	 *             thrown if connection fails
	 */
	private static SNMPCommunicationInterface open(final InetAddress address, final String community,
			final int timeoutMillis, final int retries) throws SocketException {

		// Buffer size and timeout are applied after construction, so an instance built directly
		// with the constructor has neither setting.
		final SNMPCommunicationInterface conn = new SNMPCommunicationInterface(address, community, retries);
		// Sets a 1024-byte receive buffer.
		conn.setReceiveBufferSize(1024);
		conn.setSocketTimeout(timeoutMillis);
		return conn;
	}

	/**
	 * Gets the resolved address.
	 *
	 * @return the resolved address
	 */
	InetAddress getResolvedAddress() {

		return resolvedAddress;
	}

	/**
	 * Gets the community.
	 *
	 * @return the community
	 */
	String getCommunity() {

		return community;
	}

	/**
	 * Gets the retries.
	 *
	 * @return the retries
	 */
	int getRetries() {

		return retries;
	}
}
