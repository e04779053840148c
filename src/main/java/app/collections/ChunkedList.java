package app.collections;

/**
 * Elements are stored in fixed chunks of four slots, and slot 4 of each chunk links to the next
 * chunk. Filled slots are contiguous from the head.
 */
public final class ChunkedList<T> {

  /**
   * The first chunk. The last slot of every chunk links to the next chunk.
   */
  public final Object[] head = new Object[4 + 1];

  /**
   * The chunk to write to next.
   */
  public Object[] tail = head;

  /**
   * The number of elements in the tail chunk.
   */
  public int size;

  /**
   * Appends the specified element to this list.
   */
  public final void add(T item) {
    // the chunk slot to use for further modification
    int slot = size;
    // When the tail chunk is full, a new chunk is hung off its link slot. Since size counts only
    // the tail chunk, it restarts at 0.
    if (slot == 4) {
      Object[] newChunk = new Object[4 + 1];
      tail[4] = newChunk;
      tail = newChunk;

      // reset the slot
      slot = 0;
    }

    tail[slot] = item;

    ++slot;

    size = slot;
  }

  /**
   * An interface representing a predicate. A predicate is a function that returns `true` or `false`
   * when passed an input.
   */
  public interface Predicate<T> extends io.reactivex.functions.Predicate<T> {

    @Override boolean test(T value);
  }

  /**
   * Passes the elements in order to the predicate until it returns {@code true}.
   */
  public final void anyMatch(Predicate<? super T> predicate) {
    // Follows the link slots. The last chunk's link is still null, so the walk ends there.
    for (Object[] chunk = head; chunk != null; chunk = (Object[]) chunk[4]) {
      for (int i = 0; i < 4; i++) {
        T old = (T) chunk[i];

        if (old != null) {
          if (predicate.test(old)) {
            return;
          }
        } else {
          // A null slot marks the end of filled slots in this chunk, so the scan moves on.
          break;
        }
      }
    }
  }
}
