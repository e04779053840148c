package app.callback;

/**
 * Maps an element to a new element of the same type.
 */
public interface Transform<E> {
    /**
     * Apply a transformation to an object of type E and return the result
     *
     * @param element Element to be transformed
     * @return the new transformed element
     */
    public E apply(E element);
}
