/*
 * Exercises the Exceptions helpers that search a cause chain for a network, login or certificate
 * error and return it in an Optional. Each lookup is tried once on a wrapped hit and once on a
 * miss. It also covers friendlier, which turns any throwable into an ApplicationException, and
 * rethrowIfNetworkError, which throws only the network error it finds.
 */
package com.brarorex.server.lang.ext.device;

import static org.junit.jupiter.api.Assertions.*;

import biz.brarorex.pcng.util.ApplicationException;

import com.brarorex.server.lang.Exceptions;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;

import javax.security.auth.login.LoginException;

import org.junit.jupiter.api.Test;

class ExceptionsTest {

  // Job: the root cause tells network, login and certificate errors apart; friendlier() prefers
  // a network error, then a login error, then the given message.
  @Test
  void findsCausesAndMakesFriendlierExceptions() {
    ConnectException refused = new ConnectException("refused");
    LoginException denied = new LoginException("denied");
    CertificateImportException untrusted = new CertificateImportException("untrusted");
    assertSame(refused, Exceptions.findNetworkError(new IOException(new RuntimeException(refused))).orElseThrow());
    // Here the SocketException is not the root; its IllegalStateException cause is, so no network
    // error is found.
    assertTrue(Exceptions.findNetworkError(new IOException(new SocketException("mid", new IllegalStateException()))).isEmpty());
    assertSame(denied, Exceptions.findLoginException(new RuntimeException(denied)).orElseThrow());
    // No LoginException is in this chain, yet the 403 text in the message is expected to yield one
    // with a fixed message.
    assertEquals("Incorrect username/password",
        Exceptions.findLoginException(new IOException("Server returned 403: Forbidden")).orElseThrow().getMessage());
    assertSame(untrusted, Exceptions.findInvalidCertificateException(new RuntimeException(untrusted)).orElseThrow());
    assertTrue(Exceptions.findInvalidCertificateException(new IOException("disk full")).isEmpty());

    ApplicationException network = Exceptions.friendlier(new IOException(refused), "Cannot send the job");
    assertSame(refused, network.getCause());
    // For a network error the message is the cause's toString, class name then text, rather than
    // the given message.
    assertEquals("java.net.ConnectException: refused", network.getMessage());
    assertSame(denied, Exceptions.friendlier(new RuntimeException(denied), "Cannot send the job").getCause());
    ApplicationException other = Exceptions.friendlier(new IllegalStateException("odd"), "Cannot send the job");
    assertEquals("Cannot send the job", other.getMessage());
    // When nothing is recognised, the wrapped throwable is not kept as the cause.
    assertNull(other.getCause());

    assertSame(refused, assertThrows(ConnectException.class, () -> Exceptions.rethrowIfNetworkError(new IOException(refused))));
    assertDoesNotThrow(() -> Exceptions.rethrowIfNetworkError(new IOException("disk full")));
  }
}
