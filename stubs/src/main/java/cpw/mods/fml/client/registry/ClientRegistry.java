// Stand-in for FML's ClientRegistry (host program not available from a registry): only what the mod calls.
package cpw.mods.fml.client.registry;

import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {
    public static void registerKeyBinding(KeyBinding key) {
        KeyBinding.registerStandIn(key);
    }
}
