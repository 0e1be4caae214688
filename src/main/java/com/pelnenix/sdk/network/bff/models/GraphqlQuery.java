package com.pelnenix.sdk.network.bff.models;

import java.util.Map;

/**
 * Body of a BFF request: the operation's name and its variables, sent as JSON
 * {"operationName": ..., "variables": {...}}.
 */
public class GraphqlQuery {
    private final String operationName;
    private final Map<String, Object> variables;

    public GraphqlQuery(String operationName, Map<String, Object> variables) {
        this.operationName = operationName;
        this.variables = variables;
    }

    public String getOperationName() {
        return operationName;
    }
}
