package com.dralatix.conference.events;

/**
 * Names the Events component that the surveys component depends on; events are not a registered component here.
 */
public class QMEventsComponent {

    public static String getComponentName() {
        return "Events";
    }

}
