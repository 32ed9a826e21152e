/*
 * Lists every quest reward whose id the synced data marks as claimable, draws them as a centred
 * icon grid of up to 16 per row, and claims them all on confirm. Each frame draws the title, then
 * the grid, which also moves the confirm button under the last row, then the buttons.
 */
package pelsario.exquests.client.gui.quests

import cpw.mods.fml.relauncher.Side

import net.minecraft.client.gui.GuiButton
import net.minecraft.client.gui.GuiScreen
import net.minecraft.client.resources.I18n

import kotlin.math.min

import pelsario.exquests.client.SyncData
import pelsario.exquests.client.gui.lib.IGui
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.data.quests.entries.rewards.Reward
import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.networking.packets.CPacketTryGetReward
import pelsario.exquests.utils.Rect
import pelsario.exquests.utils.SheduledTasks
import pelsario.exquests.utils.TimerTask
import pelsario.exquests.utils.client.CMCUtils

object GuiGetAll : GuiScreen(), IGui {

	val rewards = ArrayList<Reward>()
	val confirm = GuiButton(0, 0, 0, 0, 0, I18n.func_135052_a("all_confirm"))

	override fun func_73866_w_() {
		super.func_73866_w_()
		val s = I18n.func_135052_a("all_confirm")
		confirm.field_146120_f = strW(s) + 8
		confirm.field_146121_g = 20
		confirm.field_146128_h = (field_146294_l - confirm.field_146120_f) / 2
		confirm.field_146129_i = field_146295_m - confirm.field_146121_g - 5
		// Cleared before refilling so reopening the screen does not duplicate entries; without
		// synced data the list stays empty.
		rewards.clear()
		SyncData.data?.apply {
			for (cat in QuestsData.INSTANCE.categories.values) for (quest in cat.quests.values) for (r in quest.rewards.values) {
				if (canGetReward.contains(r.id)) {
					rewards.add(r)
				}
			}
		}
		field_146292_n.add(confirm)
	}

	override fun func_73863_a(mX: Int, mY: Int, ticks: Float) {
		func_146276_q_()
		drawStringF("НАГРАДЫ", (field_146294_l - strW("НАГРАДЫ") * 4) / 2f, 8, 0xFFFFFF, 4)
		drawRewards(mX, mY)
		super.func_73863_a(mX, mY, ticks)
	}

	fun drawRewards(mX: Int, mY: Int) {
		val s = 24.0
		val w = min(rewards.size, 16) * s
		// With 20 rewards, w = 16 * 24 = 384 and h = (20 / 16 + 1) * 24 = 48, so 16 icons fill the
		// first row and 4 wrap to a second.
		val h = (rewards.size / 16 + 1) * s
		var x = 0
		var y = 0
		rewards.forEach { r ->
			if (x + s > w) {
				x = 0
				y += s.toInt()
			}
			val rect = Rect(x + (field_146294_l - w) / 2f, y + (field_146295_m - h) / 2f, 20, 20)
			// Icons inside the title band or the button area are skipped, but they still advance
			// x.
			if (rect.y > 44 && rect.y < field_146295_m - 54) {
				val ico = r.ico
				val color = if (rect.contains(mX, mY)) 0x88BAB2FF.toInt() else 0x55BAB2FF
				drawRectRounded(rect.x, rect.y, rect.w, rect.h, color, 4)
				glColor(0xFFFFFFFF)
				CMCUtils.drawStackedIco(this, ico, rect.x + 2, rect.y + 2, 16)
			}
			x += s.toInt()
		}
		// Puts the button 30 pixels below the last row's top, but never lower than 30 pixels above
		// the screen bottom.
		confirm.field_146129_i = Math.min(field_146295_m - 30.0, y + (field_146295_m - h) / 2f + 30).toInt()
	}

	override fun func_146284_a(button: GuiButton?) {
		super.func_146284_a(button)
		if (button == confirm) {
			rewards.forEach {
				PacketSystem.sendServer(CPacketTryGetReward(it.id, it.questID, it.categoryID))
			}
			// Returns to the main quest screen through a scheduled client task rather than
			// immediately.
			SheduledTasks.addTask(TimerTask(5, arrayOf(Side.CLIENT)) { field_146297_k.func_147108_a(GuiQuestsMain) })
		}
	}
}
