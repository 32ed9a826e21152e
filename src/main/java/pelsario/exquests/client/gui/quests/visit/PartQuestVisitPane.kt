/*
 * Singleton quest pane whose isEditor always returns true.
 */
package pelsario.exquests.client.gui.quests.visit

import pelsario.exquests.client.gui.quests.abstract_.AbsPartQuestPane

object PartQuestVisitPane : AbsPartQuestPane(){
    override fun isEditor(): Boolean = true
}
