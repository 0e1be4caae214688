package com.pelnenix.prep.resource

/**
 * The states a [Resource] goes through: loading, loaded, or failed with the error.
 */
class ResourceStatus {

    sealed class Status {
        object InProgress : Status()

        object Success : Status()

        data class Error(val error: Throwable) : Status()
    }
}
