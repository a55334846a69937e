/*
 * One-method contract through which every request reports a key and a result object.
 */
package com.jx.api;

public interface ResultCallback {
    void onResult(int key, Object result);
}
