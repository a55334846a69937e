package com.jx.Activity.LoadingActivity;

/**
 * Entry point that LoadingActivity calls once from onCreate.
 */
public interface LoadingStarter {
    void start();
}
