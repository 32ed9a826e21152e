/*
 * Client-side handlers: a key press opens the quest screen, and the start of each client tick
 * drives SwingRunner.
 */
package pelsario.exquests.client

import cpw.mods.fml.common.eventhandler.SubscribeEvent
import cpw.mods.fml.common.gameevent.InputEvent.KeyInputEvent
import cpw.mods.fml.common.gameevent.TickEvent
import net.minecraft.client.Minecraft
import net.minecraftforge.client.event.GuiOpenEvent
import org.lwjgl.input.Keyboard
import pelsario.exquests.client.gui.quests.GuiQuestsMain
import pelsario.exquests.client.gui.swing.SwingRunner
import pelsario.exquests.proxy.ClientProxy
import pelsario.exquests.utils.client.CMCUtils

object ClientEvents {

    val mc = Minecraft.func_71410_x()

    @SubscribeEvent
    fun keyEvent(event: KeyInputEvent) {
        if(mc.field_71439_g == null) return
        if (mc.field_71462_r != null) return
        // isKeyDown reads the live key state, so any key event that arrives while the bound key is
        // held opens the screen.
        if (Keyboard.isKeyDown(ClientProxy.KEY_OPEN.func_151463_i())
        ) {
            CMCUtils.updateResolution()
            // GuiQuestsMain is passed without a constructor call, so the same screen instance is
            // shown every time.
            mc.func_147108_a(GuiQuestsMain)
        }
    }

    @SubscribeEvent
    fun guiOpen(event: GuiOpenEvent) {
    }

    @SubscribeEvent
    fun tick(event: TickEvent.ClientTickEvent) {
        // Limited to START, so mcTick runs once per tick and not once for each phase.
        if (event.phase == TickEvent.Phase.START) SwingRunner.mcTick()
    }

}
