/*
 * Wraps an Avatar as a FlagBase item, handing the avatar's name() and resource id to the base
 * constructor. Equality, hash code and string form depend only on the wrapped avatar.
 */
package sk.jalvovan.jokes.adapter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import sk.jalvovan.jokes.network.model.Avatar;

public final class HorizontalAvatarItem extends FlagBase {
    private final Avatar avatar;

    public HorizontalAvatarItem(@NotNull Avatar avatar) {
        super(avatar.name(), avatar.getResId());
        Intrinsics.checkParameterIsNotNull(avatar, "avatar");
        this.avatar = avatar;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof HorizontalAvatarItem) {
                HorizontalAvatarItem other = (HorizontalAvatarItem) o;
                // Two items are equal when their avatars are equal according to
                // Intrinsics.areEqual. The name and resource id passed to the superclass play no
                // part in this comparison.
                if (Intrinsics.areEqual(avatar, other.avatar)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal avatars give equal hashes, and a null avatar hashes to 0.
        return this.avatar != null ? this.avatar.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "HorizontalAvatar(avatar=" + avatar + ")";
    }
}
