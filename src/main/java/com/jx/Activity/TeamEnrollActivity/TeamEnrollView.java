/*
 * Gives the enrollment presenter the TeamEnrollActivity whose fields it reads and which it uses as
 * context.
 */
package com.jx.Activity.TeamEnrollActivity;

public interface TeamEnrollView {

    TeamEnrollActivity getActivity();
}
