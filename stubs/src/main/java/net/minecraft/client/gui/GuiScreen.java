// Stand-in for Minecraft's GuiScreen (host program not available from a registry): only what the mod calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * A screen: its buttons, its size in GUI coordinates, and the dispatch of mouse and keyboard
 * events (taken from LWJGL's Mouse and Keyboard) to mouseClicked / mouseReleased / keyTyped.
 * A left click on a button calls actionPerformed; Esc closes the screen.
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
    /** setWorldAndResolution: takes the game and the GUI size, drops the buttons, then initGui. */
    public void func_146280_a(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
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

    /** actionPerformed */
    public void func_146284_a(GuiButton button) {
    }

    /**
     * handleMouseInput: the current Mouse event, with its position turned into GUI coordinates,
     * goes to mouseClicked (press) or mouseReleased (release).
     */
    public void func_146274_d() {
        int x = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
        int y = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1;
        int button = Mouse.getEventButton();
        if (Mouse.getEventButtonState()) {
            func_73864_a(x, y, button);
        } else if (button != -1) {
            func_146286_b(x, y, button);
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

    /** drawHoveringText: the lines one under another, just right of and below the pointer. */
    public void func_146283_a(List<String> lines, int mouseX, int mouseY) {
        FontRenderer font = field_146297_k.field_71466_p;
        int y = mouseY + 8;
        for (String line : lines) {
            font.func_78276_b(line, mouseX + 8, y, 0xFFFFFF);
            y += font.field_78288_b;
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
