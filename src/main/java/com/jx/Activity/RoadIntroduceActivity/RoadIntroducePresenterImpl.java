/*
 * Presenter for the route introduction screen that stores the activity it gets from its view when
 * constructed and does nothing else.
 */
package com.jx.Activity.RoadIntroduceActivity;

public class RoadIntroducePresenterImpl implements RoadIntroducePresenter
{
    public RoadIntroduceActivity activity;

    public RoadIntroducePresenterImpl(RoadIntroduceView view){
        activity = view.getActivity();
    }
}
