// Stand-in for Minecraft's GuiButton (host program not available from a registry): only what the mod calls.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/** A clickable button; drawing records its label, centred, through the font renderer. */
public class GuiButton extends Gui {
    /** xPosition */
    public int field_146128_h;
    /** yPosition */
    public int field_146129_i;
    /** width */
    public int field_146120_f;
    /** height */
    public int field_146121_g;
    /** displayString */
    public String field_146126_j;

    /** The id is not kept: actionPerformed gets the button itself. */
    public GuiButton(int id, int x, int y, int width, int height, String text) {
        this.field_146128_h = x;
        this.field_146129_i = y;
        this.field_146120_f = width;
        this.field_146121_g = height;
        this.field_146126_j = text;
    }

    /** drawButton */
    public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
        FontRenderer font = mc.field_71466_p;
        String text = field_146126_j == null ? "" : field_146126_j;
        font.func_78276_b(text, field_146128_h + (field_146120_f - font.func_78256_a(text)) / 2,
                field_146129_i + (field_146121_g - 8) / 2, 0xFFFFFF);
    }

    /** mousePressed: true when the button is under the pointer. */
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        return mouseX >= field_146128_h && mouseY >= field_146129_i
                && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;
    }
}
