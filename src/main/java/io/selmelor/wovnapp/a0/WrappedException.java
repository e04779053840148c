/*
 * Wraps any throwable, checked or not, in a checked exception that keeps it as its cause.
 */
package io.selmelor.wovnapp.a0;

/**
 * Checked exception that keeps the given exception as its cause.
 */
public class WrappedException extends Exception {
  public WrappedException(final Throwable exception) {
    super(exception);
  }
}
