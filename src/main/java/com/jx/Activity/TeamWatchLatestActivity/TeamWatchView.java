/*
 * Lets the presenter reach the concrete activity and its public view fields.
 */
package com.jx.Activity.TeamWatchLatestActivity;

/**
 * 最近一个看房团(详细信息)
 */
public interface TeamWatchView {
    TeamWatchActivity getActivity();
}
