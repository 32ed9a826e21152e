/*
 * Carries one int id, and its handler, which is client-only, switches the current screen to
 * GuiQuestsMain for id 0 or GuiQuestsVisitOther for id 1. The screen change is queued through
 * ClientTicker.executeLogic rather than run inline. Each screen object is compared by reference
 * with the open screen, so a repeated packet while it is showing does nothing.
 */
package pelsario.exquests.networking.packets

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import cpw.mods.fml.relauncher.Side
import cpw.mods.fml.relauncher.SideOnly

import io.netty.buffer.ByteBuf

import net.minecraft.client.Minecraft

import pelsario.exquests.client.ClientEvents
import pelsario.exquests.client.ClientTicker
import pelsario.exquests.client.gui.quests.GuiQuestsMain
import pelsario.exquests.client.gui.quests.PartQuestPane
import pelsario.exquests.client.gui.quests.visit.GuiQuestsVisitOther
import pelsario.exquests.client.gui.quests.visit.PartQuestVisitPane
import pelsario.exquests.utils.client.CMCUtils

class SPacketOpenGui(var id: Int = 0) : BasePacket<SPacketOpenGui>() {
    /**
     * Opens the quest screen (id 0) or the screen for visiting another player's quests (id 1).
     */
    @SideOnly(Side.CLIENT)
    override fun handle(ctx: MessageContext) {
        ClientTicker.executeLogic {
            val mc = Minecraft.func_71410_x()
            // Any id other than 0 or 1 opens nothing.
            if (id == 0) {
                if (mc.field_71462_r != GuiQuestsMain) {
                    CMCUtils.updateResolution()
                    // The resolution refresh and the zeroed pane offsets happen only when the
                    // screen is newly opened, not when it is already showing.
                    PartQuestPane.addX = 0.0
                    PartQuestPane.addY = 0.0
                    ClientEvents.mc.func_147108_a(GuiQuestsMain)
                }
            } else if (id == 1) {
                if (mc.field_71462_r != GuiQuestsVisitOther) {
                    CMCUtils.updateResolution()
                    PartQuestVisitPane.addX = 0.0
                    PartQuestVisitPane.addY = 0.0
                    ClientEvents.mc.func_147108_a(GuiQuestsVisitOther)
                }
            }
        }
    }

    /**
     * Convert from the supplied buffer into your specific message type
     */
    override fun fromBytes(buf: ByteBuf) {
        // Reads one int, matching the single int that toBytes writes.
        this.id = buf.readInt()
    }

    /**
     * Deconstruct your message into the supplied byte buffer
     */
    override fun toBytes(buf: ByteBuf) {
        buf.writeInt(this.id)
    }
}
