// Stand-in for Minecraft's chat formatting codes (host program not available from a registry): only what the mod calls.
package net.minecraft.util;

public enum EnumChatFormatting {
    GOLD('6'), GRAY('7'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), WHITE('f'), BOLD('l'), UNDERLINE('n');

    private static final String CODES = "0123456789abcdefklmnor";
    private final char code;

    EnumChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    /** getTextWithoutFormattingCodes: removes every section sign followed by a known code (any case). */
    public static String func_110646_a(String text) {
        if (text == null) return null;
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length()
                    && CODES.indexOf(Character.toLowerCase(text.charAt(i + 1))) >= 0) {
                i++;
                continue;
            }
            out.append(c);
        }
        return out.toString();
    }
}
