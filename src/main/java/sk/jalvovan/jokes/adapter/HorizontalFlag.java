/*
 * Presents a Country as a FlagBase: the identifier is the country id as text and the image is its
 * flag resource, while equality, hashing and toString depend only on the wrapped country.
 */
package sk.jalvovan.jokes.adapter;

import kotlin.jvm.internal.Intrinsics;

import sk.jalvovan.jokes.network.model.Country;

public final class HorizontalFlag extends FlagBase {
   private final Country country;

   public HorizontalFlag(Country country) {
      super(String.valueOf(country.getId()), country.getFlagRes());
      this.country = country;
   }

   @Override
   public boolean equals(Object o) {
      // Another FlagBase subclass with the same identifier never counts as equal here.
      if (this != o) {
         if (o instanceof HorizontalFlag) {
            HorizontalFlag other = (HorizontalFlag) o;
            if (Intrinsics.areEqual(country, other.country)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      return this.country != null ? this.country.hashCode() : 0;
   }

   @Override
   public String toString() {
      return "HorizontalFlag(country=" + country + ")";
   }
}
