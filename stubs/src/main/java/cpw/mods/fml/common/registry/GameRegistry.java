// Stand-in for FML's GameRegistry (host program not available from a registry): only what the mod calls.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.Loader;
import net.minecraft.item.Item;

public class GameRegistry {
    /** Registers the item as "<modid>:<name>", the modid being the mod the Loader is running. */
    public static Item registerItem(Item item, String name) {
        Item.registerStandIn(Loader.instance().activeModId() + ":" + name, item);
        return item;
    }
}
