/*
 * Lists the actions the guide activity delegates: building pages, handling page changes and
 * handling the button.
 */
package com.jx.Activity.GuideActivity;

public interface GuideContract {
    void load();

    void onPageSelected(int position);

    void onClick();
}
