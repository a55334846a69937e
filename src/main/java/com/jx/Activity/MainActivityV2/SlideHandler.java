/*
 * Moves the home pager one page on from the current one, wrapping at the slide count; with three
 * slides, page 2 goes to page 0. Other message codes do nothing.
 */
package com.jx.Activity.MainActivityV2;

import android.os.Handler;
import android.os.Message;

class SlideHandler extends Handler{
    final HomeController controller;
    SlideHandler(HomeController controller){
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // advance the slide pager, wrapping to the first page
            case 1:
                controller.currentSlide = controller.activity.viewpager.getCurrentItem();
                controller.currentSlide++;
                if (controller.currentSlide == controller.slideThumbs.size()) {
                    controller.currentSlide = 0;
                }
                controller.activity.viewpager.setCurrentItem(controller.currentSlide);
                break;
        }
    }
}
