/*
 * Handles mouse releases on the quest pane, turning clicks into quest selection, group moves and
 * context menus. Each release snaps the cursor down to a half-scale grid and finds the quest or
 * image rectangle under it. The action then depends on the mouse button, and editing actions need
 * editor rights from the synced data. The shared EditorVars sets carry the selection and the
 * entries being moved from one release to the next.
 */
package pelsario.exquests.client.gui.quests

import org.lwjgl.input.Keyboard
import org.lwjgl.input.Mouse
import pelsario.exquests.client.SyncData
import pelsario.exquests.client.gui.base.PartContextMenu
import pelsario.exquests.client.gui.quests.abstract_.AbsPartQuestPane
import pelsario.exquests.data.ICategoryEntry
import pelsario.exquests.data.Image
import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.networking.packets.CPacketCheckDetectItems

object PartQuestPane : AbsPartQuestPane() {
    /**
     * True only when synced data exists and marks the player as an editor, so missing data counts
     * as non-editor.
     */
    override fun isEditor(): Boolean
        = SyncData.data?.isEditor == true

    override fun release(mx: Int, my: Int): Boolean {
        super.release(mx, my)

        // Snaps down to a multiple of scale / 2; with scale 32, mx 37 becomes 37 - 37 % 16 = 32.
        val mxp = mx - mx % (scale / 2)
        val myp = my - my % (scale / 2)

        val button = Mouse.getEventButton()

        if (over(mx, my)) {
            // Takes the first rectangle that contains the cursor, so overlapping quests resolve to
            // whichever the key set yields first.
            val overRectQuest = questsRects.keys.find { it.contains(mx, my) }
            val overQuest = overRectQuest?.let { questsRects[overRectQuest]!! }

            val overRectImage = imagesRects.keys.find { it.contains(mx, my) }
            val overImage = overRectImage?.let { imagesRects[overRectImage]!! }

            // Without a current category the release does nothing beyond the superclass handling.
            getCategory()?.let { category ->
                when (button) {
                    0 -> {
                        if (overQuest != null) {
                            // Holding left Control adds to the selection instead of opening the
                            // quest, which builds a multi-selection.
                            if (Keyboard.isKeyDown(Keyboard.KEY_LCONTROL)) {
                                EditorVars.selected.add(overQuest)
                            } else {
                                PartQuestProgress.currentQuestID = overQuest.id
                                PartQuestProgress.visible = true
                                PartContextMenu.visible = false
                                EditorVars.selected.clear()
                                // Asks the server to re-check the detected items for the opened
                                // quest in its category.
                                PacketSystem.sendServer(CPacketCheckDetectItems(overQuest.id, overQuest.categoryID))
                            }
                        } else {
                            // Works on a copy so the moving set itself stays untouched
                            val currentMoving = EditorVars.currentMoving.clone() as MutableCollection<ICategoryEntry>
                            // The last entry added to the moving set is the anchor placed at the
                            // cursor, and the others keep their offsets to it. If the anchor goes
                            // from (10,10) to (14,12), an entry at (3,5) moves to (7,7).
                            currentMoving.lastOrNull()?.also {
                                val prev = it.panePos
                                val next = convertMetric(mxp, myp)
                                // Removed from the copy so the anchor is not shifted a second time
                                // by the loop; before the move, as an image's hash follows its
                                // position.
                                currentMoving.remove(it)
                                it.onMove(next.first, next.second)

                                val dx = next.first - prev.first
                                val dy = next.second - prev.second
                                currentMoving.forEach {
                                    val already = it.panePos
                                    val to = already.first + dx to already.second + dy
                                    it.onMove(to.first, to.second)
                                }
                            }
                        }
                    }
                    1 -> {
                        // Any right click ends a pending move.
                        EditorVars.currentMoving.clear()

                        if (overQuest == null) {
                            QuestRenderer.questFancyDeps = null

                            if (SyncData.data?.isEditor == true) {
                                if (overImage != null) {
                                    PartContextMenu.Realizations.editImage(mxp, myp, overImage)
                                    PartContextMenu.visible = true
                                    EditorVars.selected.clear()
                                } else {
                                    PartContextMenu.Realizations.createQuestsOrImageOrTask(mxp, myp)
                                    PartContextMenu.visible = true
                                    EditorVars.selected.clear()
                                    // Resets the pressed state when the create menu opens on empty
                                    // space.
                                    pressed = false
                                }
                            }
                        } else {
                            if (EditorVars.selected.isNotEmpty()) {
                                // A dependency menu opens only when the clicked quest is not
                                // already among the selected quests.
                                if (SyncData.data?.isEditor == true && !EditorVars.selected.contains(overQuest)) {
                                    PartContextMenu.Realizations.createDependency(mxp, myp, overQuest)
                                    PartContextMenu.visible = true
                                }
                            } else {
                                if (SyncData.data?.isEditor == true) {
                                    PartContextMenu.Realizations.editQuest(mxp, myp, overQuest)
                                    PartContextMenu.visible = true
                                } else {
                                    // Non-editors get the clicked quest's dependencies highlighted
                                    // instead of a menu.
                                    QuestRenderer.questFancyDeps = overQuest
                                }
                            }
                        }
                    }
                    2 -> {
                        if (SyncData.data?.isEditor == true) {
                            (overQuest as ICategoryEntry? ?: overImage)?.let {
                                if (it is Image)
                                    // An image replaces whatever was queued, so it moves alone,
                                    // while quests are added to the moving set.
                                    EditorVars.currentMoving.clear()
                                EditorVars.currentMoving.add(it)
                            }
                        }
                    }
                }
            }
        }

        // The result comes from the superclass release.
        return super.release(mx, my)
    }
}
