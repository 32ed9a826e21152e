/*
 * Carries a toast notification from server to client as three strings. On the client it is queued
 * onto the game thread through ClientTicker and shown as an AchievementPatched through
 * GuiAchievementPatched. Headline and subline pass through I18n on the receiving side, so the
 * server may send translation keys.
 */
package pelsario.exquests.networking.packets

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import cpw.mods.fml.relauncher.Side
import cpw.mods.fml.relauncher.SideOnly
import io.netty.buffer.ByteBuf
import net.minecraft.client.Minecraft
import net.minecraft.client.resources.I18n
import pelsario.exquests.client.ClientTicker
import pelsario.exquests.client.gui.achievement.AchievementPatched
import pelsario.exquests.client.gui.achievement.GuiAchievementPatched

class SPacketShowToast(var ico: String= "", var headline: String = "", var subline: String = "") : BasePacket<SPacketShowToast>() {

    @SideOnly(Side.CLIENT)
    override fun handle(ctx: MessageContext) = ClientTicker.executeLogic {
        val mc = Minecraft.func_71410_x()
        // Swap in the patched achievement GUI so custom toasts can be shown
        if (mc.field_71458_u != GuiAchievementPatched) mc.field_71458_u = GuiAchievementPatched
        val achievement = AchievementPatched(I18n.func_135052_a(headline), I18n.func_135052_a(subline), ico)
        mc.field_71458_u.func_146256_a(achievement)
    }

    /**
     * Reads the fields in the same order toBytes writes them (headline, subline, ico). This order
     * differs from the constructor's parameter order, so changing one side requires changing both.
     */
    override fun fromBytes(buf: ByteBuf) {
        headline = buf.readString()
        subline = buf.readString()
        ico = buf.readString()
    }

    override fun toBytes(buf: ByteBuf) {
        buf.writeString(headline)
        buf.writeString(subline)
        buf.writeString(ico)
    }
}
