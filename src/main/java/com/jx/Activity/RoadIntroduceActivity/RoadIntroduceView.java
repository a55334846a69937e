/*
 * Contract a presenter uses to obtain the route introduction activity it works with.
 */
package com.jx.Activity.RoadIntroduceActivity;

public interface RoadIntroduceView {

    RoadIntroduceActivity getActivity();
}
