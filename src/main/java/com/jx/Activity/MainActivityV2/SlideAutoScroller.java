/*
 * Background loop for the slide pager. Every five seconds it sends message 1 to the controller's
 * SlideHandler, even after an interrupt. The loop ends once the controller has no slide
 * thumbnails.
 */
package com.jx.Activity.MainActivityV2;

class SlideAutoScroller implements Runnable{
    final HomeController controller;
    SlideAutoScroller(HomeController controller){
        this.controller = controller;
    }

    @Override
    public void run() {

        while (HomeController.isRunning) {
            if (controller.slideThumbs.size() == 0) {
                return;
            }
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                controller.slideHandler.sendEmptyMessage(1);
            }
        }
    }
}
