// Stand-in for Minecraft's bucket item (host program not available from a registry): only what the mod calls.
package net.minecraft.item;

/** Empty, water and lava buckets; what each holds is known to FluidContainerRegistry. */
public class ItemBucket extends Item {
    public ItemBucket() {
    }
}
