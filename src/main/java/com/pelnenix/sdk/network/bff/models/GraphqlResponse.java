/*
 * Neither field has a setter, so both are filled only by reflection; either stays null when the
 * reply lacks that member.
 */
package com.pelnenix.sdk.network.bff.models;

import java.util.List;

/**
 * The GraphQL envelope: {"data": {"<operationName>": {...}}, "errors": [...]}.
 */
public class GraphqlResponse<T> {
    private GraphqlData<T> data;
    private List<GraphqlError> errors;

    public GraphqlData<T> getData() {
        return data;
    }

    public List<GraphqlError> getErrors() {
        return errors;
    }
}
