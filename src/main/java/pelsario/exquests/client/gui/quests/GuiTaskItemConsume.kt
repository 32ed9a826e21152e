/*
 * Shows a centred confirmation panel for a TaskItem, with a headline naming the required stack, a
 * framed area holding the stack icon and its count, and accept and exit buttons. Each draw
 * recomputes both button rectangles in screen space and stores them in acceptRect and exitRect.
 * The mouse handler then hit-tests those rectangles, so clicks do nothing until a draw has reached
 * the button code. Accepting sends a consume packet to the server and schedules a return to the
 * quests screen, while exiting returns at once.
 */
package pelsario.exquests.client.gui.quests

import cpw.mods.fml.relauncher.Side
import net.minecraft.client.gui.GuiScreen
import net.minecraft.client.resources.I18n
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.ResourceLocation
import pelsario.exquests.client.gui.lib.IGui
import pelsario.exquests.data.quests.entries.tasks.TaskItem
import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.networking.packets.CPacketConsume
import pelsario.exquests.utils.McUsedStack
import pelsario.exquests.utils.Rect
import pelsario.exquests.utils.SheduledTasks
import pelsario.exquests.utils.TimerTask
import pelsario.exquests.utils.client.CMCUtils
import kotlin.math.min

class GuiTaskItemConsume(val task: TaskItem): GuiScreen(), IGui {
    companion object {
        const val W = 200
        const val H = 120
    }
    /**
     * Holds the screen-space bounds of the accept button. It is rewritten on every draw that gets
     * past the stack check and is null before the first such draw.
     */
    var acceptRect: Rect? = null
    var exitRect: Rect? = null
    override fun func_73863_a(mouseX: Int, mouseY: Int, partialTicks: Float) {
        func_146276_q_()
        field_146297_k.func_110434_K().func_110577_a(ResourceLocation("exquests", "textures/gui/background.png"))
        val x = (field_146294_l - W) / 2f
        val y = (field_146295_m - H) / 2f
        drawTexture(x, y,0, 0,W,H,W,H + 5,64,64)
        // If the required stack cannot be built, only the background is drawn, and the button
        // rectangles keep whatever values they had before.
        val stack = task.reqStack.toStack(task.amount) ?: return
        val headline = "${I18n.func_135052_a("valid_for")} ${stack.func_82833_r()}"
        val strHeadlineW = strW(headline)
        // Scales the headline to fit 150 pixels, capped at double size. A 100-pixel headline gets
        // min(2, 1.5) = 1.5, and a 300-pixel one gets 0.5.
        val sizeHeadline = min(2f, 150f / strHeadlineW)
        drawStringF(headline, x + (W - strHeadlineW * sizeHeadline) / 2f, y + 3, 0xFFFFFF, sizeHeadline)
        val lX = 20.0
        val lW = 160.0
        pushAndDraw({
            // Inside this block, coordinates are relative to (x + lX, y). With scale 1.5 the frame
            // top is 1.5 * 9 + 6 = 19.5 and its bottom is 112 - 19.5 = 92.5, so the buttons start
            // at 97.5.
            var lY = sizeHeadline * 9 + 6
            func_73730_a(0, lW.toInt(), lY.toInt(),0xFF000000.toInt()) // H top
            func_73730_a(0, lW.toInt(), (112 - lY).toInt(),0xFF000000.toInt())// H bot
            func_73728_b(0, lY.toInt(), (112 - lY).toInt(),0xFF000000.toInt()) // W left
            func_73728_b(lW.toInt(), lY.toInt(), (112 - lY).toInt(),0xFF000000.toInt()) // W right
            lY = 112 - lY + 5
            // Draw texts
            val rect = Rect(0, lY, lW * 0.4, 20)
            var color = 0xFFFFFF
            // Hover checks run in local coordinates. The stored copy adds the panel offset so the
            // click handler can compare raw mouse positions directly.
            acceptRect = rect.copy(x = rect.x + lX + x, y = rect.y + y)
            if(rect.contains(mouseX - lX - x, mouseY - y)) {
                drawRectF(rect.x, rect.y, rect.x + rect.w, rect.y + rect.h, 0x42FFFFFF)
                color = 0xFFFF33
            }
            val acceptText = I18n.func_135052_a("consume_accept")
            if(acceptText != null) drawStringF(acceptText, rect.x + (rect.w - strW(acceptText)) / 2f, rect.y + (rect.h - 8) / 2f, color)
            // The exit button mirrors the accept one but starts at 60% of the width, which leaves
            // an empty gap between 40% and 60%.
            val rect1 = Rect(lW * 0.6, lY, lW * 0.4, 20)
            var color1 = 0xFFFFFF
            exitRect = rect1.copy(x = rect1.x + lX + x, y = rect1.y + y)
            if(rect1.contains(mouseX - lX - x, mouseY - y)) {
                drawRectF(rect1.x, rect1.y, rect1.x + rect1.w, rect1.y + rect1.h, 0x42FFFFFF)
                color1 = 0xFFFF33
            }
            val exitText = I18n.func_135052_a("consume_exit")
            if(exitText != null) drawStringF(exitText, rect1.x + (rect1.w - strW(exitText)) / 2f, rect1.y + (rect1.h - 8) / 2f, color1)
            // Draw button borders
            func_73730_a(0, (lW * 0.4).toInt(), lY.toInt(),0xFF000000.toInt()) // Top 1
            func_73730_a((lW * 0.6).toInt(), lW.toInt(), lY.toInt(),0xFF000000.toInt()) // Top 2
            func_73730_a(0, (lW * 0.4).toInt(), lY.toInt() + 20,0xFF000000.toInt()) // Bot 1
            func_73730_a((lW * 0.6).toInt(), lW.toInt(), lY.toInt() + 20,0xFF000000.toInt()) // Bot 2
            func_73728_b(0, lY.toInt(), lY.toInt() + 20,0xFF000000.toInt()) // L 1
            func_73728_b((lW * 0.4).toInt(), lY.toInt(), lY.toInt() + 20,0xFF000000.toInt()) // R 1
            func_73728_b((lW * 0.6).toInt(), lY.toInt(), lY.toInt() + 20,0xFF000000.toInt()) // L 2
            func_73728_b(lW.toInt(), lY.toInt(), lY.toInt() + 20,0xFF000000.toInt()) // R 2
            // Draw stack
            CMCUtils.drawStackedIco(this, "STACK::${McUsedStack(stack).writeToNBT(NBTTagCompound())}", ((lW - 32) / 2f), 40f, 32, "x${stack.field_77994_a}")
        }, x + lX, y)
    }

    override fun func_146286_b(mouseX: Int, mouseY: Int, state: Int) {
        super.func_146286_b(mouseX, mouseY, state)
        acceptRect?.apply {
            if(contains(mouseX, mouseY)) {
                  PacketSystem.sendServer(CPacketConsume(task.id, task.questID, task.categoryID))
                  // Here the screen switch is scheduled on the client side with a delay of 5,
                  // instead of happening immediately as it does in the exit branch.
                  SheduledTasks.addTask(TimerTask(5, side = arrayOf(Side.CLIENT)) {
                      field_146297_k.func_147108_a(GuiQuestsMain)
                  })
            }
        }
        exitRect?.apply {
            if(contains(mouseX, mouseY)) {
                field_146297_k.func_147108_a(GuiQuestsMain)
            }
        }
    }
}
