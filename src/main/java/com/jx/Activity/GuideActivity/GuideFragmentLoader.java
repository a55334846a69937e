/*
 * Builds the guide pages and reports them through the given callback.
 */
package com.jx.Activity.GuideActivity;

public interface GuideFragmentLoader {
    void load(GuideFragmentsCallback callback);
}
