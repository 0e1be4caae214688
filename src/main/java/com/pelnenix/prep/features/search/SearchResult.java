/*
 * Closed set of search outcomes: Idle before any search, Result holding the query and the matching
 * decks, EmptyResult for a query with no matches, and ErrorResult wrapping an exception. The
 * private constructor limits subclasses to these nested ones, so consumers can branch on exactly
 * these four. Result, EmptyResult and ErrorResult compare by the values of their fields, while
 * Idle is one shared instance compared by identity.
 */
package com.pelnenix.prep.features.search;

import com.pelnenix.prep.data.model.DeckMetadataContract;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Represents actual search result
 */
public abstract class SearchResult {
    /**
     * Private, so only the nested classes can extend SearchResult.
     */
    private SearchResult() {
    }

    /**
     * Represents empty result
     */
    public static final class EmptyResult extends SearchResult {
        private final String query;

        public final String getQuery() {
            return this.query;
        }

        public EmptyResult(String query) {
            super();
            Intrinsics.checkParameterIsNotNull(query, "query");
            this.query = query;
        }

        public String toString() {
            return "EmptyResult(query=" + this.query + ")";
        }

        public int hashCode() {
            String query = this.query;
            // The hash depends only on the query, matching equals, which compares the query alone.
            return query != null ? query.hashCode() : 0;
        }

        /**
         * Equal when the other object is the same reference or another EmptyResult with an equal
         * query; two EmptyResult("cats") objects are equal.
         */
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof SearchResult.EmptyResult) {
                    SearchResult.EmptyResult that = (SearchResult.EmptyResult) other;
                    if (Intrinsics.areEqual(this.query, that.query)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     *  Represents error result
     */
    public static final class ErrorResult extends SearchResult {
        private final Exception error;

        public ErrorResult(Exception error) {
            super();
            Intrinsics.checkParameterIsNotNull(error, "error");
            this.error = error;
        }

        public String toString() {
            return "Error(error=" + this.error + ")";
        }

        public int hashCode() {
            Exception error = this.error;
            return error != null ? error.hashCode() : 0;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof SearchResult.ErrorResult) {
                    SearchResult.ErrorResult that = (SearchResult.ErrorResult) other;
                    // Throwable does not override equals, so two ErrorResults are equal only when
                    // they wrap the same exception object.
                    if (Intrinsics.areEqual(this.error, that.error)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     *  Represents success result
     */
    public static final class Result extends SearchResult {
        private final String query;
        private final List<DeckMetadataContract> decks;

        public final String getQuery() {
            return this.query;
        }

        public final List<DeckMetadataContract> getDecks() {
            return this.decks;
        }

        public Result(String query, List<? extends DeckMetadataContract> decks) {
            super();
            Intrinsics.checkParameterIsNotNull(query, "query");
            Intrinsics.checkParameterIsNotNull(decks, "decks");
            this.query = query;
            // The cast only narrows the wildcard type; the field keeps the caller's list
            // reference.
            this.decks = (List<DeckMetadataContract>) decks;
        }

        public String toString() {
            return "Result(query=" + this.query + ", decks=" + this.decks + ")";
        }

        public int hashCode() {
            String query = this.query;
            // Combined as 31 times the query hash plus the decks hash; for example, a query hash
            // of 5 and a decks hash of 2 give 157.
            int result = (query != null ? query.hashCode() : 0) * 31;
            List decks = this.decks;
            return result + (decks != null ? decks.hashCode() : 0);
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof SearchResult.Result) {
                    SearchResult.Result that = (SearchResult.Result) other;
                    // Both fields must match; List.equals compares the elements in order, so the
                    // same decks in a different order are not equal.
                    if (Intrinsics.areEqual(this.query, that.query) && Intrinsics.areEqual(this.decks, that.decks)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     *  Represents initial state
     */
    public static final class Idle extends SearchResult {
        /**
         * Idle does not override equals, so comparisons depend on this one instance, created once
         * in the static block.
         */
        public static final SearchResult.Idle INSTANCE;

        private Idle() {
            super();
        }

        static {
            SearchResult.Idle idle = new SearchResult.Idle();
            INSTANCE = idle;
        }
    }
}
