package io.selmelor.wovnapp.a0;

/**
 * Checked exception that keeps the given exception as its cause.
 */
public class c_2 extends Exception {
  public c_2(final Exception exception) {
    super(exception);
  }
}
