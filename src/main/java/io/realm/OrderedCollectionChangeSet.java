/*
 * Describes changes to an ordered collection as three arrays of ranges, each a start index and
 * length.
 */
package io.realm;

public interface OrderedCollectionChangeSet {
  Range[] getDeletionRanges();

  Range[] getInsertionRanges();

  Range[] getChangeRanges();

  class Range {
    public final int startIndex, length;

    public Range(int startIndex, int length) {
      this.startIndex = startIndex;
      this.length = length;
    }
  }
}
