// Stand-in for Minecraft's plain text chat component (host program not available from a registry): only what the mod calls.
package net.minecraft.util;

public class ChatComponentText implements IChatComponent {
    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    /** The formatting codes travel inside the text itself. */
    @Override
    public String func_150254_d() {
        return text;
    }
}
