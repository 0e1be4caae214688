/*
 * An immutable pair of a rich-text format name and its value, with value equality. equals and
 * hashCode both use the two fields, so equal Formats hash alike.
 */
package com.pelnenix.prep.features.richeditor;

import kotlin.jvm.internal.Intrinsics;

public final class Format {
    private final RichTextFormat name;
    private final Object value;

    public final RichTextFormat getName() {
        return this.name;
    }

    public final Object getValue() {
        return this.value;
    }

    public Format(RichTextFormat name, Object value) {
        super();
        Intrinsics.checkParameterIsNotNull(name, "name");
        // The value must be non-null; isSelected later reads it through String.valueOf.
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        // An identity match returns true without comparing the fields.
        if(this != other) {
            if(other instanceof Format) {
                Format format = (Format)other;
                if(Intrinsics.areEqual(this.name, format.name) && Intrinsics.areEqual(this.value, format.value)) {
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
        RichTextFormat formatName = this.name;
        // For example, the hash is name.hashCode() * 31 + value.hashCode(); the null branches
        // never apply because the constructor rejects nulls.
        int result = (formatName != null?formatName.hashCode():0) * 31;
        Object formatValue = this.value;
        return result + (formatValue != null?formatValue.hashCode():0);
    }

    @Override
    public String toString() {
        return "Format(name=" + this.name + ", value=" + this.value + ")";
    }
}
