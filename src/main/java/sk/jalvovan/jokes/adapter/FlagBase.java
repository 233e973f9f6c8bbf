/*
 * Immutable pair of a flag's string identifier and integer image resource, both set once by the
 * constructor, which rejects a null identifier.
 */
package sk.jalvovan.jokes.adapter;

import kotlin.jvm.internal.Intrinsics;

public class FlagBase {
   private final String identifier;
   private final int imageRes;

   public final String getIdentifier() {
      return this.identifier;
   }

   public final int getImageRes() {
      return this.imageRes;
   }

   public FlagBase(String identifier, int imageRes) {
      Intrinsics.checkNotNullParameter(identifier, "identifier");
      this.identifier = identifier;
      this.imageRes = imageRes;
   }
}
