/*
 * Single-method callback through which background requests and ordering screens deliver their
 * result, which may be null.
 */
package com.cmsc.cmmusic.common;

public interface CMMusicCallback<T> {
	void operationResult(T result);
}
