package com.dralatix.conference.polls;

/**
 * Names the Polls component that the surveys component depends on; polls are not a registered component here.
 */
public class QMPollsComponent {

    public static String getComponentName() {
        return "Polls";
    }

}
