/*
 * Answers whether the connection in use is allowed, given whether cellular is supported.
 */
package net.fendalix;

public interface ConnectivityCheck {
    boolean usingAllowedConnection(boolean supportCellular);
}
