/*
 * Pairs a load status with optional data in an immutable value object that compares by both
 * fields.
 */
package com.pelnenix.prep.resource;

import kotlin.jvm.internal.Intrinsics;

public final class Resource<T> {

    private final ResourceStatus.Status status;


    private final T data;

    public Resource(ResourceStatus.Status status, T data) {
        // Status must not be null and throws if it is; data may be null.
        Intrinsics.checkParameterIsNotNull(status, "status");
        this.status = status;
        this.data = data;
    }

    public final ResourceStatus.Status getStatus() {
        return this.status;
    }

    public final T getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object obj) {
        // Two resources are equal when both status and data are equal, and two null data values
        // count as equal.
        if (this != obj) {
            if (obj instanceof Resource) {
                Resource resource = (Resource) obj;
                if (Intrinsics.areEqual((Object) this.status, (Object) resource.status) && Intrinsics.areEqual(this.data, resource.data)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        ResourceStatus.Status status2 = this.status;
        int i = 0;
        // The hash is the status hash times 31 plus the data hash, with null counting as 0. For
        // example, a status hash of 5 with null data gives 155.
        int hashCode = (status2 != null ? status2.hashCode() : 0) * 31;
        T t = this.data;
        if (t != null) {
            i = t.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "Resource(status=" + this.status + ", data=" + this.data + ")";
    }
}
