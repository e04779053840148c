/*
 * Holds named properties as a list plus a lookup map, and construction fails if any two entries
 * share a name.
 */
package app.metadata

import app.metadata.names.Name
import app.metadata.values.ValueType

class PropertyList<Type : ValueType> (override val properties: MutableList<Pair<Name,Type>>): PropertyBase<Type>() {
    val propertyMap: Map<Name, Type>

    init {
        val map = properties.toMap()
        // toMap keeps only the last value for a repeated key, so three pairs with two named "a"
        // give a map of size 2 and throw here.
        if (map.size != properties.size)
            throw IllegalArgumentException("Some properties have the same names".toString())
        propertyMap = map
    }

}
