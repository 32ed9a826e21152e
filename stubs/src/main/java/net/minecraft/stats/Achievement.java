// Stand-in for Minecraft's achievement (host program not available from a registry): only what the mod calls.
package net.minecraft.stats;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;

public class Achievement extends StatBase {
    /** theItemStack: the icon. */
    public final ItemStack field_75990_d;
    private final String name;

    public Achievement(String id, String name, int column, int row, ItemStack icon, Achievement parent) {
        super(new ChatComponentText("achievement." + name));
        this.name = name;
        this.field_75990_d = icon;
    }

    /** getDescription: the description's language key (no language file holds vanilla achievements here). */
    public String func_75989_e() {
        return "achievement." + name + ".desc";
    }
}
