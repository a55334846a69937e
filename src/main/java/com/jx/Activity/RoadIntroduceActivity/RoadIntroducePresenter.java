/*
 * Presenter type for the route introduction screen; it declares no methods.
 */
package com.jx.Activity.RoadIntroduceActivity;

public interface RoadIntroducePresenter {

}
