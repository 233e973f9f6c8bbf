/*
 * Value object for a tag: the constructor sets the id, the selection flag and the name once, and
 * only getters expose them. equals and hashCode cover all three fields, so two tags that differ
 * only in selection are not equal.
 */
package sk.jalvovan.jokes.activity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Model for tags
 */
public final class Tag {
    private int id;
    private boolean isSelected;
    private String name;

    public Tag(final int id, final boolean isSelected, final String name) {
        this.id = id;
        this.isSelected = isSelected;
        this.name = name;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Tag) {
                Tag tag = (Tag) other;
                // Intrinsics.areEqual compares the names in a null-safe way, so two tags whose
                // names are both null can still be equal.
                if (this.id == tag.id && this.isSelected == tag.isSelected && Intrinsics.areEqual(this.name, tag.name)) {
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
        // Each field is folded in with a factor of 31; for id 2, selected and a null name:
        // 2*31=62, plus 1 is 63, times 31 is 1953, plus 0 gives 1953.
        int result = this.id * 31;
        int selected = this.isSelected ? 1 : 0;
        if (selected != 0) {
            selected = 1;
        }

        int combined = (result + selected) * 31;
        String tagName = this.name;
        int nameHash;
        if (tagName != null) {
            nameHash = tagName.hashCode();
        } else {
            nameHash = 0;
        }

        return combined + nameHash;
    }

    @Override
    public String toString() {
        // The output looks like Tag(id=2, isSelected=true, name=Puns), and a null name prints as
        // null.
        StringBuilder builder = new StringBuilder();
        builder.append("Tag(id=");
        builder.append(this.id);
        builder.append(", isSelected=");
        builder.append(this.isSelected);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(")");
        return builder.toString();
    }
}
