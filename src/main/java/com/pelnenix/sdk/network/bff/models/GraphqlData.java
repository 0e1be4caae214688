package com.pelnenix.sdk.network.bff.models;

/**
 * The "data" member of a GraphQL response; BFFAdapter sets the operation's result in it.
 */
public class GraphqlData<T> {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
