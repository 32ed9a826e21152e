// Stand-in for Minecraft's FontRenderer (host program not available from a registry): only what the mod calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.lwjgl.opengl.GL11;

/**
 * Measures text with a fixed width per character and, instead of drawing, records every string
 * drawn in the current frame with its position in GUI coordinates (after the GL11 translate and
 * scale in force), so the console can show what the screen holds.
 *
 * Widths: every character is CHAR_WIDTH wide; a formatting code ('\u00a7' and the character after
 * it) is 0 wide; bold text ('\u00a7l', until a colour code or '\u00a7r') is one wider per
 * character.
 */
public class FontRenderer {
    public static final int CHAR_WIDTH = 6;
    private static final char SECTION = '\u00a7';

    /** FONT_HEIGHT */
    public int field_78288_b = 9;

    private final List<DrawnText> frame = new ArrayList<DrawnText>();

    /** getStringWidth */
    public int func_78256_a(String text) {
        if (text == null) {
            return 0;
        }
        int width = 0;
        boolean bold = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == SECTION && i + 1 < text.length()) {
                char code = Character.toLowerCase(text.charAt(i + 1));
                if (code == 'l') {
                    bold = true;
                } else if (code == 'r' || (code >= '0' && code <= '9') || (code >= 'a' && code <= 'f')) {
                    bold = false;
                }
                i++;
                continue;
            }
            int w = func_78263_a(c);
            width += w;
            if (bold && w > 0) {
                width++;
            }
        }
        return width;
    }

    /** getCharWidth */
    public int func_78263_a(char c) {
        return c == SECTION ? 0 : CHAR_WIDTH;
    }

    /** drawString: records text at (x, y); returns the x just past its end. */
    public int func_78276_b(String text, int x, int y, int color) {
        if (text == null) {
            return 0;
        }
        record(text, x, y);
        return x + func_78256_a(text);
    }

    /** drawSplitString: text wrapped to wrapWidth, one line every FONT_HEIGHT. */
    public void func_78279_b(String text, int x, int y, int wrapWidth, int color) {
        if (text == null) {
            return;
        }
        int lineY = y;
        for (String line : wrap(text, wrapWidth)) {
            record(line, x, lineY);
            lineY += field_78288_b;
        }
    }

    /** Splits at '\n', then between words so each line fits wrapWidth (a longer word is cut). */
    private List<String> wrap(String text, int wrapWidth) {
        List<String> lines = new ArrayList<String>();
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ", -1)) {
                String candidate = line.length() == 0 ? word : line + " " + word;
                if (func_78256_a(candidate) <= wrapWidth) {
                    line.setLength(0);
                    line.append(candidate);
                    continue;
                }
                if (line.length() > 0) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                String rest = word;
                while (func_78256_a(rest) > wrapWidth && rest.length() > 1) {
                    int cut = 1;
                    while (cut < rest.length() && func_78256_a(rest.substring(0, cut + 1)) <= wrapWidth) {
                        cut++;
                    }
                    lines.add(rest.substring(0, cut));
                    rest = rest.substring(cut);
                }
                line.append(rest);
            }
            lines.add(line.toString());
        }
        return lines;
    }

    private void record(String text, int x, int y) {
        int guiX = (int) Math.round(GL11.standInToGuiX(x));
        int guiY = (int) Math.round(GL11.standInToGuiY(y));
        frame.add(new DrawnText(text, guiX, guiY));
    }

    // ---- stand-in only ----

    /** One recorded string: its text (formatting codes kept) and GUI position. */
    public static final class DrawnText {
        public final String text;
        public final int x;
        public final int y;

        public DrawnText(String text, int x, int y) {
            this.text = text;
            this.x = x;
            this.y = y;
        }

        /** The text without formatting codes. */
        public String plainText() {
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                if (text.charAt(i) == SECTION) {
                    i++;
                } else {
                    out.append(text.charAt(i));
                }
            }
            return out.toString();
        }
    }

    /** Everything drawn since the last clearFrame, in drawing order. */
    public List<DrawnText> frameTexts() {
        return Collections.unmodifiableList(new ArrayList<DrawnText>(frame));
    }

    /** Starts a new frame's record. */
    public void clearFrame() {
        frame.clear();
    }
}
