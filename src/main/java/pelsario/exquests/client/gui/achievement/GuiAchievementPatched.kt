/*
 * Renders the achievement pop-up banner as a singleton that overrides GuiAchievement's drawing
 * method. func_146254_a needs field_146266_k, a nonzero start time in field_146263_l and a
 * non-null field_71439_g, turns elapsed time into a vertical slide offset, and calls
 * updateAchievementWindowScale before drawing the 160×32 background at the right screen edge.
 * AchievementPatched values supply their own title, subtitle and ico through CMCUtils, while any
 * other value falls back to the stock text and item-icon drawing.
 */
package pelsario.exquests.client.gui.achievement

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.ScaledResolution
import net.minecraft.client.gui.achievement.GuiAchievement
import net.minecraft.client.renderer.RenderHelper
import org.lwjgl.opengl.GL11
import org.lwjgl.opengl.GL12
import pelsario.exquests.client.gui.lib.IGui
import pelsario.exquests.utils.client.CMCUtils
import pelsario.exquests.utils.client.ZGraphic

object GuiAchievementPatched : GuiAchievement(Minecraft.field_71432_P), IGui {

    override fun func_146254_a() {
        if (this.field_146266_k != null && this.field_146263_l != 0L && Minecraft.func_71410_x().field_71439_g != null) {
            // Elapsed time as a fraction of 3000 ms; for example, 1500 ms gives 0.5.
            var elapsed = (Minecraft.func_71386_F() - this.field_146263_l).toDouble() / 3000.0
            // With field_146262_n unset, elapsed before the start or past 3000 ms zeroes the start
            // time, so later calls fail the first check and draw nothing.
            if (!this.field_146262_n) {
                if (elapsed < 0.0 || elapsed > 1.0) {
                    this.field_146263_l = 0L
                    return
                }
            } else if (elapsed > 0.5) {
                elapsed = 0.5
            }

            this.updateAchievementWindowScale()
            ZGraphic.disableDepth()
            GL11.glDepthMask(false)
            // Slide curve: slide reaches 1 at elapsed = 0.125, where 1 - 4·slide clamps to 0 and the
            // banner sits at top = 0. At elapsed = 0 the fourth power gives top = -36, fully above the
            // screen. The same happens mirrored past 0.5.
            var slide = elapsed * 2.0
            if (slide > 1.0) {
                slide = 2.0 - slide
            }

            slide *= 4.0
            slide = 1.0 - slide
            if (slide < 0.0) {
                slide = 0.0
            }

            // Two squarings give the fourth power; for elapsed 0.0625, slide is 0.5 here, 0.0625
            // after, and top is -(2.25).toInt() = -2.
            slide *= slide
            slide *= slide
            // Starting 160 left of the scaled width makes the 160-wide region end at the right
            // screen edge.
            val left = this.field_146260_g - 160
            val top = 0 - (slide * 36.0).toInt()
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f)
            GL11.glEnable(GL11.GL_TEXTURE_2D)
            this.field_146259_f.func_110434_K().func_110577_a(field_146261_a)
            GL11.glDisable(GL11.GL_LIGHTING)
            this.func_73729_b(left, top, 96, 202, 160, 32)
            if (this.field_146266_k is AchievementPatched) {
                // Custom achievements draw their own title, subtitle and icon
                val patched: AchievementPatched = field_146266_k as AchievementPatched
                // Text begins at left + 30, to the right of the 16-pixel icon drawn at left + 8.
                this.field_146259_f.field_71466_p.func_78276_b(patched.title, left + 30, top + 7, -256)
                this.field_146259_f.field_71466_p.func_78276_b(patched.subtitle, left + 30, top + 18, -1)
                CMCUtils.drawStackedIco(this, patched.ico, left + 8, top + 8, 16)
            } else {

                if (this.field_146262_n) {
                    this.field_146259_f.field_71466_p.func_78279_b(this.field_146265_j, left + 30, top + 7, 120, -1)
                } else {
                    this.field_146259_f.field_71466_p.func_78276_b(this.field_146268_i, left + 30, top + 7, -256)
                    this.field_146259_f.field_71466_p.func_78276_b(this.field_146265_j, left + 30, top + 18, -1)
                }

                // Lighting is turned on only around the item draw and off again after it, matching
                // the custom branch, which leaves it off.
                RenderHelper.func_74520_c()
                GL11.glDisable(GL11.GL_LIGHTING)
                GL11.glEnable(GL12.GL_RESCALE_NORMAL)
                GL11.glEnable(GL11.GL_COLOR_MATERIAL)
                GL11.glEnable(GL11.GL_LIGHTING)
                this.field_146264_m.func_82406_b(
                    this.field_146259_f.field_71466_p, this.field_146259_f.func_110434_K(),
                    field_146266_k.field_75990_d, left + 8, top + 8
                )
                GL11.glDisable(GL11.GL_LIGHTING)
            }
            GL11.glDepthMask(true)
            ZGraphic.enableDepth()
        }
    }

    /**
     * Resets the viewport to the full display and replaces field_146260_g and field_146267_h with
     * the ScaledResolution values.
     */
    private fun updateAchievementWindowScale() {
        GL11.glViewport(0, 0, field_146259_f.field_71443_c, field_146259_f.field_71440_d)
        GL11.glMatrixMode(GL11.GL_PROJECTION)
        GL11.glLoadIdentity()
        GL11.glMatrixMode(GL11.GL_MODELVIEW)
        GL11.glLoadIdentity()
        field_146260_g = field_146259_f.field_71443_c
        field_146267_h = field_146259_f.field_71440_d
        val scaledresolution = ScaledResolution(
            field_146259_f, field_146259_f.field_71443_c,
            field_146259_f.field_71440_d
        )
        field_146260_g = scaledresolution.func_78326_a()
        field_146267_h = scaledresolution.func_78328_b()
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT)
        GL11.glMatrixMode(GL11.GL_PROJECTION)
        GL11.glLoadIdentity()
        GL11.glOrtho(0.0, field_146260_g.toDouble(), field_146267_h.toDouble(), 0.0, 1000.0, 3000.0)
        GL11.glMatrixMode(GL11.GL_MODELVIEW)
        GL11.glLoadIdentity()
        GL11.glTranslatef(0.0f, 0.0f, -2000.0f)
    }
}
