package com.pelnenix.sdk.foundations;

/**
 * Base of the SDK's fragments; holds the injected EventBus.
 */
public abstract class BaseFragment extends EventBusHolder {
}
