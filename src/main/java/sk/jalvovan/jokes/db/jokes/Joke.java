/*
 * Holds one stored joke: its numeric and string ids, language and category codes, text and two
 * position counters. The eight constructor fields mirror the JOKE table columns and drive equals,
 * hashCode and toString, while note is an extra in-memory string that starts empty and is left out
 * of all three.
 */
package sk.jalvovan.jokes.db.jokes;

import kotlin.jvm.internal.Intrinsics;

public final class Joke {
   private int id;
   private String oldId;
   private String shareId;
   private int language;
   private int category;
   private String text;
   private int randomPosition;
   private int categoryPosition;
   private String note;

   public final int getId() {
      return this.id;
   }

   public final String getOldId() {
      return this.oldId;
   }

   public final String getShareId() {
      return this.shareId;
   }

   public final int getLanguage() {
      return this.language;
   }

   public final int getCategory() {
      return this.category;
   }

   public final String getText() {
      return this.text;
   }

   public final int getRandomPosition() {
      return this.randomPosition;
   }

   /**
    * Changing a position changes equals and hashCode, so a Joke used as a hash key or set member
    * must be removed before calling this and re-added after.
    */
   public final void setRandomPosition(int randomPosition) {
      this.randomPosition = randomPosition;
   }

   public final int getCategoryPosition() {
      return this.categoryPosition;
   }

   public final void setCategoryPosition(int categoryPosition) {
      this.categoryPosition = categoryPosition;
   }

   public final String getNote() {
      return this.note;
   }

   public final void setNote(String note) {
      // The generated check rejects null with an exception instead of storing it.
      Intrinsics.checkNotNullParameter(note, "<set-?>");
      this.note = note;
   }

   /**
    * oldId, shareId and text must be non-null; the int arguments are stored as given, with no
    * range checks.
    */
   public Joke(int id, String oldId, String shareId, int language, int category, String text, int randomPosition, int categoryPosition) {
      Intrinsics.checkNotNullParameter(oldId, "oldId");
      Intrinsics.checkNotNullParameter(shareId, "shareId");
      Intrinsics.checkNotNullParameter(text, "text");
      this.id = id;
      this.oldId = oldId;
      this.shareId = shareId;
      this.language = language;
      this.category = category;
      this.text = text;
      this.randomPosition = randomPosition;
      this.categoryPosition = categoryPosition;
      this.note = "";
   }

   @Override
   public boolean equals(Object o) {
      boolean result;
      if(this != o) {
         // The labelled block exits to the true result only when o is a Joke whose eight
         // constructor fields all match; every other path falls through to false, so note never
         // affects equality.
         fieldsEqual: {
            if(o instanceof Joke) {
               Joke other = (Joke)o;
               if(this.id == other.id && Intrinsics.areEqual(this.oldId, other.oldId) && Intrinsics.areEqual(this.shareId, other.shareId) && this.language == other.language && this.category == other.category && Intrinsics.areEqual(this.text, other.text) && this.randomPosition == other.randomPosition && this.categoryPosition == other.categoryPosition) {
                  break fieldsEqual;
               }
            }

            result = false;
            return result;
         }
      }

      result = true;
      return result;
   }

   @Override
   public int hashCode() {
      // Folds the eight fields in declaration order with multiplier 31, using 0 for a null string;
      // for example, with every string empty, every int 0 and categoryPosition 5, each product
      // stays 0 and the hash is 5.
      int result = this.id * 31;
      int textHash = 0;
      int fieldHash;
      if(this.oldId != null) {
         fieldHash = this.oldId.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      fieldHash = 0;
      if(this.shareId != null) {
         fieldHash = this.shareId.hashCode();
      }

      result = ((result + fieldHash) * 31 + this.language) * 31 + this.category;
      if(this.text != null) {
         textHash = this.text.hashCode();
      }

      return ((result * 31 + textHash) * 31 + this.randomPosition) * 31 + this.categoryPosition;
   }

   @Override
   public String toString() {
      // Lists the same eight fields as equals, leaving out note.
      StringBuilder builder = new StringBuilder("Joke(id=");
      builder.append(this.id);
      builder.append(", oldId=");
      builder.append(this.oldId);
      builder.append(", shareId=");
      builder.append(this.shareId);
      builder.append(", language=");
      builder.append(this.language);
      builder.append(", category=");
      builder.append(this.category);
      builder.append(", text=");
      builder.append(this.text);
      builder.append(", randomPosition=");
      builder.append(this.randomPosition);
      builder.append(", categoryPosition=");
      builder.append(this.categoryPosition);
      builder.append(")");
      return builder.toString();
   }
}
