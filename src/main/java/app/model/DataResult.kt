package app.model

/** A loaded value handed to a screen. */
class DataResult<T>(val data: T)
