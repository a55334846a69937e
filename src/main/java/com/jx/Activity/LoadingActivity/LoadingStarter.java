package com.jx.Activity.LoadingActivity;

/**
 * Entry point that LoadingActivity calls once from onCreate; stop, from onDestroy, drops the move
 * to the next screen if it has not run yet.
 */
public interface LoadingStarter {
    void start();

    void stop();
}
