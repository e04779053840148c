package app.collections;

public final class ObjectHashSet<T> {

  /**
   * A mask for narrowing the keys to the capacity.
   */
  public int mask;

  /**
   * The number of elements at which the table grows.
   */
  public int threshold;

  /**
   * The backing table.
   */
  public T[] table;

  /**
   * The number of elements.
   */
  public int size;

  public ObjectHashSet() {
    // With 15 this gives 1 << 4 = 16 slots, mask 15 and threshold 12. The capacity stays a power
    // of two, so masking replaces a modulo.
    int capacity = 1 << (32 - Integer.numberOfLeadingZeros(15));
    mask = capacity - 1;

    // compute the next size
    threshold = (int) (capacity * 0.75f);

    // the backing array
    table = (T[]) new Object[capacity];
  }

  /**
   * Adds the specified element.
   */
  public final void add(Object item) {
    // The item must not be null, since its hashCode is called.
    T[] table = this.table;
    int mask = this.mask;

    // the slot computation (golden-ratio multiplicative hash)
    int hash = item.hashCode();
    // Multiplying spreads clustered hash codes, and folding in the high half lets the mask use
    // bits from the whole product.
    hash *= -1640531527;
    hash ^= hash >>> 16;
    hash &= mask;

    // try to place the item, once it finds a null slot or the item itself, we are done
    T placed = table[hash];

    if (placed != null) {
      // the item is already present
      if (placed.equals(item)) {
        return;
      }

      // put the item on the first free (null) slot greedily
      while (true) {
        // wrap around
        hash += 1;
        // This is linear probing. Growth keeps at least one slot null, so this loop always ends.
        hash &= mask;

        // put the element once it hits a null slot or the item itself
        placed = table[hash];

        // if hits a null slot, we are sure we won't find any item-clash, otherwise try again
        if (placed == null) {
          break;
        }

        // the item is already present
        if (placed.equals(item)) {
          return;
        }
      }
    }

    // place the item after finding an empty slot
    table[hash] = (T) item;

    // try to expand if necessary
    int newSize = size + 1;
    size = newSize;
    // The table grows as soon as size reaches three quarters of capacity, which keeps free slots
    // for every probe loop.
    if (newSize >= threshold) {
      // grow everything
      T[] oldTable = this.table;
      int oldLength = oldTable.length;
      int capacity = oldLength << 1;
      int newMask = capacity - 1;

      // The scan below walks old slots from the top down and stops once newSize items are moved,
      // so trailing low empty slots are never read.
      T[] newArray = (T[]) new Object[capacity];

      // re-hash
      for (int oldRemaining = newSize, oldSlot = oldLength - 1; oldRemaining-- > 0; oldSlot--) {
        // find the old item
        Object old = oldTable[oldSlot];

        // empty slots are skipped and do not count towards the remaining elements
        if (old == null) {
          // This undoes the loop's decrement, because only items count towards the remaining
          // total.
          oldRemaining++;

          continue;
        }

        // the slot computation (golden-ratio multiplicative hash)
        hash = old.hashCode();
        hash *= -1640531527;
        hash ^= hash >>> 16;
        hash &= newMask;

        placed = newArray[hash];

        // we do not need null checks nor item equality checks as we assume the hash table state
        // correct in respect to the capacity
        if (placed != null) {
          // No equality check is needed here, because the old table holds each item once.
          while (true) {
            // wrap around
            hash += 1;
            hash &= newMask;

            // put the element once it hits a null slot
            placed = newArray[hash];

            // if hits a null slot, we are done, otherwise try again
            if (placed == null) {
              break;
            }
          }
        }

        // set the value
        newArray[hash] = oldTable[oldSlot];
      }

      // the new backing table
      this.mask = newMask;

      // compute the next size
      threshold = (int) (capacity * 0.75f);

      // the backing array
      this.table = newArray;
    }
  }

  /**
   * Removes the element at the given slot and shifts the following cluster back.
   */
  public final void backwardShift(int hash, int mask, Object[] collided) {
    // The caller passes the slot holding the element to remove and the mask of the collided table.
    // Size drops before the shift.
    size--;

    int delete = hash;
    // wrap around
    hash += 1;
    hash &= mask;

    while (true) {
      // the collided array is the current backing image
      Object item = collided[hash];

      // if drop on the first free (null) slot, we are done!
      if (item == null) {
        break;
      }

      // the slot computation
      int slot = item.hashCode();
      slot *= -1640531527;
      slot ^= slot >>> 16;
      slot &= mask;

      // an item may move back only when its home slot is not in (delete, hash]
      boolean shift;
      // Wrapped example with mask 15, delete 14 and hash 1: home slot 15 lies in (14, 1] and stays
      // put, while home slot 13 does not and moves into slot 14.
      if (delete <= hash) {
        // we are on the same interval
        shift = slot <= delete || slot > hash;
      } else {
        // we are around the interval
        shift = slot <= delete && slot > hash;
      }

      if (shift) {
        // shift backwards so we have a contiguous hash block (cluster)
        collided[delete] = item;

        // the slot has been freed, delete on this one
        delete = hash;
      }

      // wrap around
      hash += 1;
      hash &= mask;
    }

    // drop the last occurrence of the collision
    collided[delete] = null;
  }
}
