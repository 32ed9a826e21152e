// Stand-in for Minecraft's plain text chat component (host program not available from a registry): only what the mod calls.
package net.minecraft.util;

public class ChatComponentText implements IChatComponent {
    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    /** getChatComponentText_TextValue */
    public String func_150265_g() {
        return text;
    }

    @Override
    public String func_150260_c() {
        return text;
    }

    /** The formatting codes travel inside the text itself. */
    @Override
    public String func_150254_d() {
        return text;
    }

    @Override
    public String toString() {
        return "TextComponent{text='" + text + "'}";
    }
}
