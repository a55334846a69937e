/*
 * Receives the built guide pages, and each element is expected to be a Fragment.
 */
package com.jx.Activity.GuideActivity;

import java.util.List;

public interface GuideFragmentsCallback {
    void onFragmentsLoaded(List fragments);
}
