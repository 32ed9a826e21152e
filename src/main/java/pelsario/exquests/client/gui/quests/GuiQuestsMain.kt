/*
 * Main quest screen: registers the context menu, progress, left pane and quest pane parts once,
 * and on each init clears watched data, hides transient parts and requests a position rebuild.
 */
package pelsario.exquests.client.gui.quests

import pelsario.exquests.client.SyncData
import pelsario.exquests.client.gui.base.PartContextMenu
import pelsario.exquests.client.gui.quests.abstract_.GuiQuestsAbs

object GuiQuestsMain : GuiQuestsAbs() {
	init {
		operator.addPart(PartContextMenu)
		operator.addPart(PartQuestProgress)
		operator.addPart(PartLeftPane)
		operator.addPart(PartQuestPane)
	}

	override fun func_73866_w_() {
		SyncData.setWatchedData(null)
		super.func_73866_w_()
		PartContextMenu.visible = false
		PartQuestProgress.visible = false
		PartQuestPane.pressed = false
		needRebuildPos = true
	}

	override val questPane: PartQuestPane
		get() = PartQuestPane
}
