// Stand-in for Minecraft's KeyBinding (host program not available from a registry): only what the mod calls.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

/**
 * A named key. Registered bindings (ClientRegistry.registerKeyBinding hands them to
 * registerStandIn) follow the keys that the game passes on with onTick / setKeyBindState.
 */
public class KeyBinding {
    private static final List<KeyBinding> registered = new ArrayList<KeyBinding>();

    private final String keyDescription;
    private final String keyCategory;
    private final int keyCode;
    private boolean pressed;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.keyDescription = description;
        this.keyCode = keyCode;
        this.keyCategory = category;
    }

    /** getKeyCode */
    public int func_151463_i() {
        return keyCode;
    }

    /** isPressed: true once for each press not yet asked about. */
    public boolean func_151468_f() {
        if (pressTime == 0) {
            return false;
        }
        pressTime--;
        return true;
    }

    /** getIsKeyPressed: the key is held now. */
    public boolean func_151470_d() {
        return pressed;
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

    /** A press of keyCode: counts one press on each binding of that key. */
    public static void onTick(int keyCode) {
        for (KeyBinding binding : registered) {
            if (keyCode != 0 && binding.keyCode == keyCode) {
                binding.pressTime++;
            }
        }
    }

    /** keyCode is now held (true) or let go (false). */
    public static void setKeyBindState(int keyCode, boolean held) {
        for (KeyBinding binding : registered) {
            if (keyCode != 0 && binding.keyCode == keyCode) {
                binding.pressed = held;
            }
        }
    }

    /** Every binding let go and its uncounted presses dropped (the game does this when a screen opens). */
    public static void unPressAllKeys() {
        for (KeyBinding binding : registered) {
            binding.pressed = false;
            binding.pressTime = 0;
        }
    }

    /** A key going down: held, and one press counted (onTick + setKeyBindState). */
    public static void onKeyPressed(int keyCode) {
        setKeyBindState(keyCode, true);
        onTick(keyCode);
    }
}
