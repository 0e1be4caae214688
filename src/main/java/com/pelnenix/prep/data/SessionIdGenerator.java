/*
 * Produces string ids for records created on the device by joining a clock reading with a counter
 * shared across the process.
 */
package com.pelnenix.prep.data;

import java.util.concurrent.atomic.AtomicInteger;

public final class SessionIdGenerator {
	private static final AtomicInteger counter = new AtomicInteger();

	// Id for locally created records: "local:<time millis>:<sequence number>".
	public static final String newLocalId() {
		StringBuilder builder = (new StringBuilder()).append("local:");
		long currentTimeMillis = System.currentTimeMillis();
		AtomicInteger idCounter = counter;
		// The atomic increment gives concurrent callers distinct numbers; for example, the third
		// call at 5000 ms yields "local:5000:3".
		int id = idCounter.incrementAndGet();
		return builder.append(currentTimeMillis).append(':').append(id).toString();
	}
}
