/*
 * Callback with no arguments, run by Translator after each translation data load.
 */
package app.data;

@FunctionalInterface
public interface LoadListener { void run(); }
