/*
 * Immutable holder for a joke's text, a Serializable kind of StartData. Its equality, hashing and
 * toString all rest on that one string, which may be null.
 */
package sk.jalvovan.jokes.fragment;

import kotlin.jvm.internal.Intrinsics;

//@formatter:off
public final class TextStartData extends StartData {

  private final String jokeText;

  public TextStartData(String jokeText) {
    this.jokeText = jokeText;
  }

  public final String getJokeText() {
    return this.jokeText;
  }

  @Override
  public boolean equals(Object other) {
    // The same reference is equal at once. Otherwise only another TextStartData whose text is
    // equal passes, and Intrinsics.areEqual also treats two null texts as equal.
    if (this != other) {
      if (other instanceof TextStartData) {
        TextStartData otherData = (TextStartData) other;
        if (Intrinsics.areEqual(this.jokeText, otherData.jokeText)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Null text hashes to 0, which stays consistent with equals treating two null texts as equal.
    return this.jokeText != null ? this.jokeText.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "TextStartData(jokeText=" + this.jokeText + ")";
  }
}
