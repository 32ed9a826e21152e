// Stand-in for Minecraft's statistic (host program not available from a registry): only what the mod calls.
package net.minecraft.stats;

import net.minecraft.util.IChatComponent;

public class StatBase {
    /** statId */
    public final String field_75975_e;
    private final IChatComponent name;

    public StatBase(String id, IChatComponent name) {
        this.field_75975_e = id;
        this.name = name;
    }

    /** getStatName */
    public IChatComponent func_150951_e() {
        return name;
    }
}
