// Stand-in for Minecraft's KeyBinding (host program not available from a registry): only what the mod calls.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

/** A named key. ClientRegistry.registerKeyBinding hands registered bindings to registerStandIn. */
public class KeyBinding {
    private static final List<KeyBinding> registered = new ArrayList<KeyBinding>();

    private final int keyCode;

    public KeyBinding(String description, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    /** getKeyCode */
    public int func_151463_i() {
        return keyCode;
    }

    // ---- stand-in only ----

    /** Called by ClientRegistry.registerKeyBinding. */
    public static void registerStandIn(KeyBinding binding) {
        if (!registered.contains(binding)) {
            registered.add(binding);
        }
    }

    public static List<KeyBinding> standInRegistered() {
        return registered;
    }
}
