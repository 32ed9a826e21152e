// Stand-in for LWJGL's Mouse (host program not available from a registry): only what the mod calls.
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * No device: the console pushes mouse events (in display pixels, origin at the bottom left, as
 * LWJGL reports them) through the stand-in methods below. next() takes the oldest queued event
 * and moves the pointer to it.
 */
public final class Mouse {
    private static final Deque<int[]> queue = new ArrayDeque<int[]>();
    private static int x;
    private static int y;
    private static int eventButton = -1;
    private static boolean eventButtonState;
    private static int eventX;
    private static int eventY;
    private static int eventDWheel;

    private Mouse() {
    }

    public static boolean next() {
        int[] event = queue.poll();
        if (event == null) {
            return false;
        }
        eventButton = event[0];
        eventButtonState = event[1] != 0;
        eventX = event[2];
        eventY = event[3];
        eventDWheel = event[4];
        x = eventX;
        y = eventY;
        return true;
    }

    public static int getEventButton() {
        return eventButton;
    }

    public static boolean getEventButtonState() {
        return eventButtonState;
    }

    public static int getEventX() {
        return eventX;
    }

    public static int getEventY() {
        return eventY;
    }

    public static int getEventDWheel() {
        return eventDWheel;
    }

    public static int getX() {
        return x;
    }

    public static int getY() {
        return y;
    }

    // ---- stand-in only ----

    /**
     * Queues a mouse event at display pixel (displayX, displayY), origin bottom left: button 0
     * left, 1 right, 2 middle, -1 for a move or wheel event; pressed or released; wheel delta
     * (positive = away from the user; LWJGL reports 120 per notch).
     */
    public static void standInPushEvent(int button, boolean pressed, int displayX, int displayY, int wheel) {
        queue.add(new int[] {button, pressed ? 1 : 0, displayX, displayY, wheel});
    }

    /** Moves the pointer at once, without an event. */
    public static void standInSetPosition(int displayX, int displayY) {
        x = displayX;
        y = displayY;
    }
}
