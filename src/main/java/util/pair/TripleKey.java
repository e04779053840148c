/*
 * An immutable value key made of two PageIds and a PageState, for use in hash-based maps and sets.
 * Equality is field by field, and a null field matches only another null field.
 */
package util.pair;

import pages.PageId;
import pages.PageState;

/** 
 * An immutable key made of two {@link PageId}s and a {@link PageState}.
 * */
public final class TripleKey {
	
	public final PageId first;
	public final PageId second;
	public final PageState third;
	
	public TripleKey(PageId f, PageId s, PageState t) {
		this.first = f; this.second = s; this.third = t;
	}
	
	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof TripleKey)) { return false; }
		
		TripleKey binKey = (TripleKey) o;
		// A null field equals only null; otherwise the field's own equals decides.
		if ( (this.first == null ? binKey.first != null
				: !(this.first.equals(binKey.first))) ) { return false; }
		
		if ( (this.second == null ? binKey.second != null
				: !(this.second.equals(binKey.second))) ) { return false; }
		
		if ( (this.third == null ? binKey.third != null
				: !(this.third.equals(binKey.third))) ) { return false; }
		
		return true;
	}
	
	@Override
	public final int hashCode() {
		int result = 0;
		// XOR combines the hashes without regard to order, so swapping first and second gives the
		// same hash, and equal hashes in first and second cancel to 0.
		result ^= 	this.first == null ? 0 : this.first.hashCode();
		result ^= 	this.second == null ? 0 : this.second.hashCode();
		result ^= 	this.third == null ? 0 : this.third.hashCode();
		return result;
	}
	
	@Override
	public final String toString() {
		// The third part is printed by its value field, or "null" when absent.
		return "[ "+this.first+" , "+this.second+" : "+(third == null ? "null" : third.value)+" ]";
	}
}
