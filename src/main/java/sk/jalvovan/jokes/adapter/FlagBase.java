package sk.jalvovan.jokes.adapter;

import kotlin.jvm.internal.Intrinsics;

public class FlagBase {
   private final String identifier;
   private final int code;

   public final String getIdentifier() {
      return this.identifier;
   }

   public final int getCode() {
      return this.code;
   }

   /**
    * Identifier must be non-null; the check rejects null before any field is set.
    */
   public FlagBase(String identifier, int code) {
      Intrinsics.checkNotNullParameter(identifier, "identifier");
      this.identifier = identifier;
      this.code = code;
   }
}
