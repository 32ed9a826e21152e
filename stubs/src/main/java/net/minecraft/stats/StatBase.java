// Stand-in for Minecraft's statistic (host program not available from a registry): only what the mod calls.
package net.minecraft.stats;

import net.minecraft.util.IChatComponent;

public class StatBase {
    private final IChatComponent name;

    public StatBase(IChatComponent name) {
        this.name = name;
    }

    /** getStatName */
    public IChatComponent func_150951_e() {
        return name;
    }
}
