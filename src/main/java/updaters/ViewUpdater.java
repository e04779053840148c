/*
 * Base for runnables that carry a value of type T; each subclass supplies run().
 */
package updaters;

/** Writes value into one attribute of a view or menu item when run. */
public abstract class ViewUpdater<T> implements Runnable {
    public T value;
}
