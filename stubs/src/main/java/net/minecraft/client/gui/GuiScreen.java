// Stand-in for Minecraft's GuiScreen (host program not available from a registry): only what the mod calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * A screen: its buttons, its size in GUI coordinates, and the dispatch of mouse and keyboard
 * events (taken from LWJGL's Mouse and Keyboard) to mouseClicked / mouseReleased /
 * mouseClickMove / keyTyped. A left click on a button calls actionPerformed; Esc closes the screen.
 */
public class GuiScreen extends Gui {
    /** mc */
    public Minecraft field_146297_k;
    /** width */
    public int field_146294_l;
    /** height */
    public int field_146295_m;
    /** buttonList */
    public List<GuiButton> field_146292_n = new ArrayList<GuiButton>();
    /** fontRendererObj */
    public FontRenderer field_146289_q;

    private int heldButton = -1;
    private long heldSince;

    /** setWorldAndResolution: takes the game and the GUI size, drops the buttons, then initGui. */
    public void func_146280_a(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146289_q = mc.field_71466_p;
        this.field_146294_l = width;
        this.field_146295_m = height;
        this.field_146292_n.clear();
        func_73866_w_();
    }

    /** initGui */
    public void func_73866_w_() {
    }

    /** drawScreen: draws the buttons. */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton button : new ArrayList<GuiButton>(field_146292_n)) {
            button.func_146112_a(field_146297_k, mouseX, mouseY);
        }
    }

    /** keyTyped: Esc (1) closes the screen. */
    public void func_73869_a(char typedChar, int keyCode) {
        if (keyCode == 1) {
            field_146297_k.func_147108_a(null);
        }
    }

    /** mouseClicked: a left click on a button calls actionPerformed with it. */
    public void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton != 0) {
            return;
        }
        for (GuiButton button : new ArrayList<GuiButton>(field_146292_n)) {
            if (button.func_146116_c(field_146297_k, mouseX, mouseY)) {
                func_146284_a(button);
                return;
            }
        }
    }

    /** mouseReleased */
    public void func_146286_b(int mouseX, int mouseY, int state) {
    }

    /** mouseClickMove: the pointer moved while a button is held. */
    public void func_146273_a(int mouseX, int mouseY, int clickedButton, long timeSinceLastClick) {
    }

    /** actionPerformed */
    public void func_146284_a(GuiButton button) {
    }

    /**
     * handleMouseInput: the current Mouse event, with its position turned into GUI coordinates,
     * goes to mouseClicked (press), mouseReleased (release) or mouseClickMove (move while held).
     */
    public void func_146274_d() {
        int x = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
        int y = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1;
        int button = Mouse.getEventButton();
        if (Mouse.getEventButtonState()) {
            heldButton = button;
            heldSince = Minecraft.func_71386_F();
            func_73864_a(x, y, button);
        } else if (button != -1) {
            heldButton = -1;
            func_146286_b(x, y, button);
        } else if (heldButton != -1) {
            func_146273_a(x, y, heldButton, Minecraft.func_71386_F() - heldSince);
        }
    }

    /** handleKeyboardInput: a key press in the current Keyboard event goes to keyTyped. */
    public void func_146282_l() {
        if (Keyboard.getEventKeyState()) {
            func_73869_a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
        }
    }

    /** updateScreen: once per game tick. */
    public void func_73876_c() {
    }

    /** onGuiClosed */
    public void func_146281_b() {
    }

    /** doesGuiPauseGame */
    public boolean func_73868_f() {
        return true;
    }

    /** drawDefaultBackground: the darkened backdrop (nothing to record). */
    public void func_146276_q_() {
    }

    /**
     * drawHoveringText: a tooltip beside the pointer, first line set apart; it is moved left of
     * the pointer or up when it would leave the screen.
     */
    public void func_146283_a(List<String> lines, int mouseX, int mouseY) {
        if (lines == null || lines.isEmpty()) {
            return;
        }
        FontRenderer font = field_146289_q != null ? field_146289_q : field_146297_k.field_71466_p;
        int width = 0;
        for (String line : lines) {
            width = Math.max(width, font.func_78256_a(line));
        }
        int height = 8 + (lines.size() > 1 ? 2 + (lines.size() - 1) * 10 : 0);
        int x = mouseX + 12;
        int y = mouseY - 12;
        if (x + width > field_146294_l) {
            x -= 28 + width;
        }
        if (y + height + 6 > field_146295_m) {
            y = field_146295_m - height - 6;
        }
        for (int i = 0; i < lines.size(); i++) {
            font.func_78276_b(lines.get(i), x, y, 0xFFFFFFFF);
            y += i == 0 ? 12 : 10;
        }
    }

    /** isCtrlKeyDown */
    public static boolean func_146271_m() {
        return Keyboard.isKeyDown(29) || Keyboard.isKeyDown(157);
    }

    /** isShiftKeyDown */
    public static boolean func_146272_n() {
        return Keyboard.isKeyDown(42) || Keyboard.isKeyDown(54);
    }
}
