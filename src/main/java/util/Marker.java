/*
 * Marker interface with no methods; DEFAULT is one shared empty instance.
 */
package util;

public interface Marker {
 Marker DEFAULT =
        new Marker() {};
}
