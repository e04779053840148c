/*
 * Wraps a canonical generic Type together with its raw class and a cached hash, so tokens built
 * from equal types compare equal and hash alike.
 */
package typetoken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.$Gson$Types;

/**
 * Holds a generic {@link Type}. It is either taken from the type argument of an
 * anonymous subclass or given directly.
 */
public class TypeToken<T> {

    public final Class<? super T> rawType;
    public final Type type;
    public final int typeHash;

    /**
     * Meant for an anonymous subclass such as new TypeToken<List<String>>(){}; a subclass without
     * a type argument has a plain Class superclass and is rejected.
     */
    public TypeToken() {
        Type superClass = getClass().getGenericSuperclass();
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        type = $Gson$Types.canonicalize(((ParameterizedType) superClass).getActualTypeArguments()[0]);
        rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        typeHash = type.hashCode();
    }

    public TypeToken(Type type) {
        this.type = $Gson$Types.canonicalize(Objects.requireNonNull(type));
        rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        typeHash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        // Compares only the canonical types; rawType follows from type, and the hash is cached at
        // construction.
        return o instanceof TypeToken && $Gson$Types.equals(type, ((TypeToken) o).type);
    }

    @Override
    public final int hashCode() {
        return typeHash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }

}
