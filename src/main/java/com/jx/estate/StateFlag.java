/*
 * Holds one flag; no method here sets it, so it reads false.
 */
package com.jx.estate;

public class StateFlag {
    private boolean enabled;

    public boolean isEnabled(){
        return enabled;
    }
}
