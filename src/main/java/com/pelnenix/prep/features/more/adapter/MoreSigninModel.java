/*
 * Data for the account row: a required name, an imageUrl that may be null, and an isSignIn flag
 * that MoreSigninDelegate reads. Equality and hashing cover all three fields and handle a null
 * imageUrl.
 */
package com.pelnenix.prep.features.more.adapter;

import kotlin.jvm.internal.Intrinsics;

public final class MoreSigninModel extends MoreItem {
    private final String name;
    private final String imageUrl;
    private final boolean isSignIn;

    public MoreSigninModel(String name, String imageUrl, boolean isSignIn) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.name = name;
        // Unlike name, imageUrl is not null-checked; it goes to Glide's load as given.
        this.imageUrl = imageUrl;
        this.isSignIn = isSignIn;
    }

    // Default-argument constructor: bit 4 in mask makes isSignIn default to false.
    public MoreSigninModel(String name, String imageUrl, boolean isSignIn, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // For example, mask 4 with isSignIn true still yields false; name and imageUrl always pass
        // through as given.
        this(name, imageUrl, (mask & 4) != 0 ? false : isSignIn);
    }

    public final String getName() {
        return this.name;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final boolean isSignIn() {
        return this.isSignIn;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MoreSigninModel) {
                MoreSigninModel moreSigninModel = (MoreSigninModel) other;
                return Intrinsics.areEqual((Object) this.name, (Object) moreSigninModel.name) && Intrinsics.areEqual((Object) this.imageUrl, (Object) moreSigninModel.imageUrl) && this.isSignIn == moreSigninModel.isSignIn;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.name;
        int n = str != null ? str.hashCode() : 0;
        String string = this.imageUrl;
        int n2 = this.isSignIn ? 1 : 0;
        int n3 = n ;
        int n4 = 31 ;
        n3 *= n4;
        if (string != null) {
            n = string.hashCode();
        } else {
            n = 0;
        }
        // Gives (hash(name)*31 + hash(imageUrl))*31 + (isSignIn ? 1 : 0); for example, a signed-in
        // model with a null imageUrl hashes to hash(name)*961 + 1.
        return (n + n3) * n4 + n2;
    }

    @Override
    public String toString() {
        return "MoreSigninModel(name=" + this.name + ", imageUrl=" + this.imageUrl + ", isSignIn=" + this.isSignIn + ")";
    }
}
