/*
 * Hands LoadingPresenter the LoadingActivity it reads and later finishes.
 */
package com.jx.Activity.LoadingActivity;

public interface LoadingActivityProvider {
    LoadingActivity getActivity();
}
