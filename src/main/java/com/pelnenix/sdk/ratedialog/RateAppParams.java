/*
 * Supplies extra string attributes that are merged into every rate-dialog analytics event; a null
 * map is allowed.
 */
package com.pelnenix.sdk.ratedialog;

import java.util.Map;

public interface RateAppParams {

	Map<String, String> getParams();
}
