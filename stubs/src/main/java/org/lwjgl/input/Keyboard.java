// Stand-in for LWJGL's Keyboard (host program not available from a registry): only what the mod calls.
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * No device: the console pushes key events and holds keys through the stand-in methods below.
 * next() takes the oldest queued event and, like a real keyboard, leaves its key down (pressed)
 * or up (released) from then on.
 */
public final class Keyboard {
    public static final int KEY_LCONTROL = 29;
    public static final int KEY_D = 32;
    public static final int KEY_GRAVE = 41;

    private static final int KEY_COUNT = 256;
    private static final boolean[] down = new boolean[KEY_COUNT];
    private static final Deque<Object[]> queue = new ArrayDeque<Object[]>();
    private static int eventKey;
    private static char eventCharacter;
    private static boolean eventKeyState;

    private Keyboard() {
    }

    public static boolean isKeyDown(int key) {
        return key >= 0 && key < KEY_COUNT && down[key];
    }

    public static boolean next() {
        Object[] event = queue.poll();
        if (event == null) {
            return false;
        }
        eventKey = (Integer) event[0];
        eventCharacter = (Character) event[1];
        eventKeyState = (Boolean) event[2];
        if (eventKey >= 0 && eventKey < KEY_COUNT) {
            down[eventKey] = eventKeyState;
        }
        return true;
    }

    public static int getEventKey() {
        return eventKey;
    }

    public static char getEventCharacter() {
        return eventCharacter;
    }

    public static boolean getEventKeyState() {
        return eventKeyState;
    }

    /** The console sends no held-key repeats, so there is nothing to switch. */
    public static void enableRepeatEvents(boolean enable) {
    }

    // ---- stand-in only ----

    /** Queues a key event: key code (LWJGL), typed character (0 for none), pressed or released. */
    public static void standInPushEvent(int key, char character, boolean pressed) {
        queue.add(new Object[] {key, character, pressed});
    }

    /** Holds a key down or lets it go at once, without an event (console `hold` / `unhold`). */
    public static void standInSetKeyDown(int key, boolean isDown) {
        if (key >= 0 && key < KEY_COUNT) {
            down[key] = isDown;
        }
    }
}
