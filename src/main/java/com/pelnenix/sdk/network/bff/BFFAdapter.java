/*
 * Sends a GraphQL query as a JSON POST through the shared API client and turns the GraphQL
 * envelope into a PelnenixApiResponse. createAPIRequest builds a request whose parseResponse reads
 * the reply with a Gson instance that finds the operation's own object inside the data, maps that
 * object and any GraphQL errors onto a PelnenixApiResponse, and then passes it to
 * validateResponse. execQuery builds that request and hands it to the client's Single form, so the
 * caller gets one result or one error.
 */
package com.pelnenix.sdk.network.bff;

import com.pelnenix.sdk.network.apiclient.Method;
import com.pelnenix.sdk.network.bff.models.GraphqlData;
import com.pelnenix.sdk.network.bff.models.GraphqlError;
import com.pelnenix.sdk.network.bff.models.GraphqlQuery;
import com.pelnenix.sdk.network.bff.models.GraphqlResponse;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIClient;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIRequest;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixApiResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs GraphQL queries as POST requests through PelnenixAPIClient and unwraps the GraphQL envelope
 * into a PelnenixApiResponse.
 */
public class BFFAdapter {

    /**
     * Every query goes through this one client, so its header, token and resolver handling also
     * applies to GraphQL calls.
     */
    private final PelnenixAPIClient apiClient;

    public BFFAdapter(PelnenixAPIClient apiClient){
        this.apiClient = apiClient;
    }

    public PelnenixAPIClient getApiClient() {
        return apiClient;
    }

    /**
     * Queries sent this way are unauthenticated, so the client adds no access_token header for
     * them.
     */
    public <T> Single<PelnenixApiResponse<T>> execQuery(GraphqlQuery query, String url, Class<T> responseClassType){
        return execQuery(query, url, responseClassType, false);
    }

    /**
     * The request is built by the public createAPIRequest, which can also be called on its own,
     * and is then submitted as a Single.
     */
    public <T> Single<PelnenixApiResponse<T>> execQuery(GraphqlQuery query, String url, Class<T> responseClassType, boolean authenticated){
        PelnenixAPIRequest<T> apiRequest = createAPIRequest(query, url, responseClassType, authenticated);
        return apiClient.submitRequestSingle(apiRequest);
    }

    @SuppressWarnings("unchecked")
    public <T> PelnenixAPIRequest<T> createAPIRequest(GraphqlQuery query, String url, Class<T> responseClassType, boolean authenticated) {
        // T is a type variable here, so the body type that validateResponse reads from this token
        // is never Void.class, and GraphQL errors are checked for every request this adapter
        // builds.
        TypeToken<PelnenixApiResponse<T>> tClass = new TypeToken<PelnenixApiResponse<T>>() {
        };
        PelnenixAPIRequest<T> pelnenixAPIRequest =
                new PelnenixAPIRequest<T>(Method.POST, url, tClass, authenticated) {

                    @Override
                    public PelnenixApiResponse<T> parseResponse(int responseCode, byte[] responseBytes, String responseString,
                                                             String eTag) throws Exception {
                        GsonBuilder gsonBuilder = new GsonBuilder();

                        // The adapter runs for GraphqlData values and reads the field named after
                        // the query's operation. For example, with operation name getUser and data
                        // {"getUser":{"id":1}}, it works on {"id":1}.
                        gsonBuilder.registerTypeAdapter(GraphqlData.class, (JsonDeserializer<GraphqlData>) (jsonElement, type, deserializationContext) -> {
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            JsonElement schema = jsonObject.get(query.getOperationName());
                            // A missing or JSON-null operation field gives no GraphqlData, so the
                            // mapped response has no result and only the GraphQL errors, if any,
                            // decide the outcome.
                            if (schema == null || schema.isJsonNull()) {
                                return null;
                            }
                            // A plain Gson is used here because the deserialization context would
                            // send GraphqlData back into this same adapter.
                            GraphqlData graphqlData = new Gson().fromJson(schema, GraphqlData.class);
                            T data;
                            // T is known only through responseClassType, so the same JSON object
                            // is read a second time into that class through the context, which
                            // uses localGson's adapters.
                            Type parameterizedType = TypeToken.getParameterized(responseClassType).getType();
                            data = deserializationContext.deserialize(schema.getAsJsonObject(), parameterizedType);
                            graphqlData.setData(data);
                            return graphqlData;
                        });

                        TypeToken<GraphqlResponse<T>> responseTypeToken = new TypeToken<GraphqlResponse<T>>() {
                        };
                        // A new Gson is built for each parse because the adapter captures this
                        // request's query and response class.
                        Gson localGson = gsonBuilder.create();
                        Type gqlType = responseTypeToken.getType();
                        GraphqlResponse<T> response = localGson.fromJson(responseString, gqlType);
                        PelnenixApiResponse<T> result = mapGraphToPelnenixApiResponse(response, responseCode);
                        // Throws PelnenixAPIError when the mapped response carries any GraphQL
                        // errors.
                        return validateResponse(result);
                    }

                    private PelnenixApiResponse<T> mapGraphToPelnenixApiResponse(GraphqlResponse<T> graphqlResponse, int statusCode) {
                        PelnenixApiResponse<T> chegResponse = new PelnenixApiResponse<>();

                        // If there is no data, the result stays unset, and validateResponse then
                        // returns null unless errors are present.
                        if (graphqlResponse.getData() != null) {
                            chegResponse.setResult(graphqlResponse.getData().getData());
                        }

                        if (graphqlResponse.getErrors() != null){
                            List<PelnenixApiResponse.ResponseError> errorList = new ArrayList<>();
                            for (GraphqlError gqlError : graphqlResponse.getErrors()) {
                                PelnenixApiResponse.ResponseError pelnenixReponseError = new PelnenixApiResponse.ResponseError();
                                pelnenixReponseError.setMessage(gqlError.getMessage());
                                pelnenixReponseError.setReason(gqlError.getErrorType());
                                // GraphQL errors carry no status code here, so each one gets the
                                // HTTP status. A 200 reply with two GraphQL errors yields two
                                // entries, both with code "200".
                                pelnenixReponseError.setCode(String.valueOf(statusCode));
                                errorList.add(pelnenixReponseError);
                            }
                            chegResponse.setErrors(errorList.toArray(new PelnenixApiResponse.ResponseError[errorList.size()]));
                        }

                        return chegResponse;
                    }

                };

        // The GraphqlQuery object itself is the POST body, sent with a JSON content type.
        pelnenixAPIRequest.setBody(query);
        pelnenixAPIRequest.setBodyContentType("application/json");
        return pelnenixAPIRequest;
    }

}
