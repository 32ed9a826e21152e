// Stand-in for Minecraft's RenderItem (host program not available from a registry): only what the mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.item.ItemStack;

/** Item icons are not drawn (no GL context); the overlay text is, through the font renderer. */
public class RenderItem {

    /** renderItemAndEffectIntoGUI */
    public void func_82406_b(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y) {
    }

    /**
     * renderItemOverlayIntoGUI: the given text, or the stack size when there is no text and more
     * than one item, right-aligned at the icon's bottom right (icons are 16 x 16).
     */
    public void func_94148_a(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y, String text) {
        if (stack == null) {
            return;
        }
        String overlay = text;
        if (overlay == null && stack.field_77994_a > 1) {
            overlay = String.valueOf(stack.field_77994_a);
        }
        if (overlay != null) {
            font.func_78276_b(overlay, x + 17 - font.func_78256_a(overlay), y + 9, 0xFFFFFF);
        }
    }
}
