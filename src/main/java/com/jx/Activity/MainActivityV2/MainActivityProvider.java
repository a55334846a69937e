/*
 * Hands callers the MainActivityV2 instance; the activity returns itself.
 */
package com.jx.Activity.MainActivityV2;

public interface MainActivityProvider {
    MainActivityV2 getActivity();
}
