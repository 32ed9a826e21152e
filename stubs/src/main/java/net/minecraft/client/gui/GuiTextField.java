// Stand-in for Minecraft's GuiTextField (host program not available from a registry): only what the mod calls.
package net.minecraft.client.gui;

/**
 * A one-line text box that edits its text: typed characters go in at the cursor (up to the
 * maximum length), Backspace (14) and Delete (211) remove, Left (203), Right (205), Home (199)
 * and End (207) move the cursor. Keys reach it only while focused; a click focuses it when inside
 * and unfocuses it when outside. Drawing records the visible part of the text.
 */
public class GuiTextField extends Gui {
    private static final int KEY_BACK = 14;
    private static final int KEY_HOME = 199;
    private static final int KEY_LEFT = 203;
    private static final int KEY_RIGHT = 205;
    private static final int KEY_END = 207;
    private static final int KEY_DELETE = 211;

    private final FontRenderer font;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    /** text (the mod also writes it directly) */
    public String field_146216_j = "";

    private int maxLength = 32;
    private int cursorPosition;
    private int scrollOffset;
    private boolean focused;

    public GuiTextField(FontRenderer font, int x, int y, int width, int height) {
        this.font = font;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** updateCursorCounter: one tick of the cursor's blink (no cursor is drawn here). */
    public void func_146178_a() {
    }

    /** getText */
    public String func_146179_b() {
        return text();
    }

    /** setCursorPosition (clamped to the text) */
    public void func_146190_e(int position) {
        cursorPosition = Math.max(0, Math.min(position, text().length()));
        updateScroll();
    }

    /** mouseClicked: focus follows the click; a left click inside moves the cursor under the pointer. */
    public void func_146192_a(int mouseX, int mouseY, int button) {
        boolean inside = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
        func_146195_b(inside);
        if (focused && inside && button == 0) {
            String text = text();
            updateScroll();
            int offset = mouseX - x - 4;
            int position = scrollOffset;
            while (position < text.length()
                    && font.func_78256_a(text.substring(scrollOffset, position + 1)) <= offset) {
                position++;
            }
            func_146190_e(position);
        }
    }

    /** drawTextBox: records the visible part of the text. */
    public void func_146194_f() {
        String text = text();
        updateScroll();
        String visible = visibleText(text);
        if (!visible.isEmpty()) {
            font.func_78276_b(visible, x + 4, y + (height - 8) / 2, 0xFFFFFF);
        }
    }

    /** setFocused */
    public void func_146195_b(boolean isFocused) {
        focused = isFocused;
    }

    /** textboxKeyTyped: true when the box used the key. */
    public boolean func_146201_a(char typedChar, int keyCode) {
        if (!focused) {
            return false;
        }
        String text = text();
        cursorPosition = Math.max(0, Math.min(cursorPosition, text.length()));
        switch (keyCode) {
            case KEY_BACK:
                if (cursorPosition > 0) {
                    field_146216_j = text.substring(0, cursorPosition - 1) + text.substring(cursorPosition);
                    func_146190_e(cursorPosition - 1);
                }
                return true;
            case KEY_DELETE:
                if (cursorPosition < text.length()) {
                    field_146216_j = text.substring(0, cursorPosition) + text.substring(cursorPosition + 1);
                    func_146190_e(cursorPosition);
                }
                return true;
            case KEY_LEFT:
                func_146190_e(cursorPosition - 1);
                return true;
            case KEY_RIGHT:
                func_146190_e(cursorPosition + 1);
                return true;
            case KEY_HOME:
                func_146190_e(0);
                return true;
            case KEY_END:
                func_146190_e(text.length());
                return true;
            default:
                if (!isAllowedCharacter(typedChar)) {
                    return false;
                }
                if (text.length() < maxLength) {
                    field_146216_j = text.substring(0, cursorPosition) + typedChar + text.substring(cursorPosition);
                    func_146190_e(cursorPosition + 1);
                }
                return true;
        }
    }

    /** setMaxStringLength: a longer text is cut to it. */
    public void func_146203_f(int length) {
        maxLength = length;
        String text = text();
        if (text.length() > length) {
            field_146216_j = text.substring(0, length);
            func_146190_e(cursorPosition);
        }
    }

    private String text() {
        if (field_146216_j == null) {
            field_146216_j = "";
        }
        return field_146216_j;
    }

    /** Printable characters only; the formatting sign is not typed. */
    private static boolean isAllowedCharacter(char c) {
        return c >= ' ' && c != 127 && c != '\u00a7';
    }

    /** Keeps the cursor inside the visible window of the text. */
    private void updateScroll() {
        String text = text();
        int inner = width - 8;
        cursorPosition = Math.max(0, Math.min(cursorPosition, text.length()));
        scrollOffset = Math.max(0, Math.min(scrollOffset, text.length()));
        if (cursorPosition < scrollOffset) {
            scrollOffset = cursorPosition;
        }
        while (scrollOffset < cursorPosition && font.func_78256_a(text.substring(scrollOffset, cursorPosition)) > inner) {
            scrollOffset++;
        }
    }

    private String visibleText(String text) {
        int inner = width - 8;
        int end = scrollOffset;
        while (end < text.length() && font.func_78256_a(text.substring(scrollOffset, end + 1)) <= inner) {
            end++;
        }
        return text.substring(scrollOffset, end);
    }
}
