/*
 * Handles the enrollment screen's clicks and its two request results, with one onEventMainThread
 * overload for each result type.
 */
package com.jx.Activity.TeamEnrollActivity;

import android.view.View;

import com.jx.estate.EnrollTeamCodeResult;
import com.jx.estate.EnrollTeamResult;

public interface TeamEnrollPresenter {

    void onClick(View view);

    void onEventMainThread(EnrollTeamCodeResult codeResult);

    void onEventMainThread(EnrollTeamResult enrollResult);
}
