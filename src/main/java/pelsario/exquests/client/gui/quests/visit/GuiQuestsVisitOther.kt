/*
 * Singleton quest screen that adds PartLeftPane and PartQuestVisitPane to the inherited operator,
 * uses PartQuestVisitPane as its quest pane, and clears SyncData's watched data after the
 * superclass's func_146281_b.
 */
package pelsario.exquests.client.gui.quests.visit

import pelsario.exquests.client.SyncData
import pelsario.exquests.client.gui.quests.PartLeftPane
import pelsario.exquests.client.gui.quests.abstract_.GuiQuestsAbs

object GuiQuestsVisitOther : GuiQuestsAbs(){
    init {
        operator.addPart(PartLeftPane)
        operator.addPart(PartQuestVisitPane)
    }

    override fun func_146281_b() {
        super.func_146281_b()
        SyncData.setWatchedData(null)
    }

    override val questPane: PartQuestVisitPane
        get() = PartQuestVisitPane
}
