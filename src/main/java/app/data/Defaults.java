package app.data;

/** Default values for SDK configuration. */
public final class Defaults {

  /** Default request timeout in milliseconds. */
  public static final Integer defaultTimeoutMs = 60000;

  /** Short timeout in milliseconds. */
  public static final Integer shortTimeoutMs = 5000;

  /** Default log level; an out-of-range level is replaced based on the app's build type. */
  public static final Integer defaultLogLevel = -1;
}
