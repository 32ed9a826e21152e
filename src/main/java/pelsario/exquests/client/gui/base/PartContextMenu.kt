/*
 * Builds the quest editor's right-click menu as one shared singleton. Each Realizations method
 * turns a clicked category, quest, image, task, reward or empty pane spot into a list of rows and
 * hands it to fill, which replaces the previous list and anchor. The rect getter measures that
 * list afresh on every call, and draw, release and over all work from it. Row actions do one of
 * three things: change shared editor state, open a settings screen, or edit the client's model
 * object and send it to the server.
 */
package pelsario.exquests.client.gui.base

import kotlin.math.max
import kotlin.math.min
import net.minecraft.client.gui.GuiScreen
import net.minecraft.client.resources.I18n
import net.minecraft.util.EnumChatFormatting
import net.minecraft.util.ResourceLocation
import pelsario.exquests.client.gui.lib.IGui
import pelsario.exquests.client.gui.lib.IGuiPart
import pelsario.exquests.client.gui.quests.EditorVars
import pelsario.exquests.client.gui.quests.GuiQuestsMain
import pelsario.exquests.client.gui.quests.PartQuestPane
import pelsario.exquests.client.gui.settings.GuiCategorySettings
import pelsario.exquests.client.gui.settings.GuiImageSettings
import pelsario.exquests.client.gui.settings.GuiQuestSettings
import pelsario.exquests.data.Image
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.data.quests.entries.NBTType
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.data.quests.entries.rewards.Reward
import pelsario.exquests.data.quests.entries.rewards.RewardType
import pelsario.exquests.data.quests.entries.tasks.Task
import pelsario.exquests.data.quests.entries.tasks.TaskItem
import pelsario.exquests.data.quests.entries.tasks.TaskType
import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.networking.packets.editor.CPacketCategoryChange
import pelsario.exquests.networking.packets.editor.CPacketCategoryMove
import pelsario.exquests.networking.packets.editor.CPacketCategoryRemove
import pelsario.exquests.networking.packets.editor.CPacketFastComplete
import pelsario.exquests.networking.packets.editor.CPacketImageAdd
import pelsario.exquests.networking.packets.editor.CPacketImageRemove
import pelsario.exquests.networking.packets.editor.CPacketQuestAdd
import pelsario.exquests.networking.packets.editor.CPacketQuestChange
import pelsario.exquests.networking.packets.editor.CPacketQuestRemove
import pelsario.exquests.networking.packets.editor.CPacketResetData
import pelsario.exquests.utils.Rect
import pelsario.exquests.utils.client.CMCUtils
import pelsario.exquests.utils.client.ZGraphic

/**
 * The editor's right-click menu. A Realizations call fills it at the cursor, and the caller then
 * sets visible. Entries act on release; any release closes the menu.
 */
object PartContextMenu : IGui, IGuiPart {

    /**
     * Set by the caller after filling. While it is false, click, release and over fall through to
     * the defaults and draw does nothing. Release sets it back to false.
     */
    var visible = false

    /**
     * Row height in pixels. It is also the width reserved for an icon, so a row with an icon is
     * ENTRY_H wider than its text.
     */
    private const val ENTRY_H = 12
    /**
     * Horizontal padding before the icon or text, counted on both sides in the width.
     */
    private const val PAD = 4

    /**
     * Requested top-left corner; rect may move it so the menu stays on the screen.
     */
    private var x = 0
    private var y = 0
    /**
     * Shared by every menu, so only one list exists at a time and each fill discards the last.
     */
    private val entries = ArrayList<Entry>()

    /**
     * One row: its label, an optional icon drawn 8 px square, and the action run on release.
     */
    private class Entry(val text: String, val ico: ResourceLocation? = null, val onClick: () -> Unit)

    /**
     * Stores the anchor and swaps the rows but leaves visible as it is, so an open menu shows the
     * new rows at once.
     */
    private fun fill(x: Int, y: Int, list: List<Entry>) {
        this.x = x
        this.y = y
        entries.clear()
        entries.addAll(list)
    }

    /**
     * Kept inside the screen, so a menu opened near the right or bottom edge is shifted back.
     */
    private val rect: Rect
        get() {
            val screen = CMCUtils.getScreenRect()
            // Width is the widest label plus ENTRY_H if it has an icon, plus PAD twice. For
            // example, a 40 px label with an icon gives 40 + 12 + 8 = 60. An empty list gives 8.
            val w = (entries.maxOfOrNull { strW(it.text) + if (it.ico != null) ENTRY_H else 0 } ?: 0) + PAD * 2
            // Height is 12 px per row, so five rows make 60.
            val h = entries.size * ENTRY_H
            // Each corner coordinate is clamped to [0, screen size minus menu size]. With a 300 px
            // wide screen and w of 60, a click at x 280 moves to 240. The outer max keeps the menu
            // at 0 when it is wider than the screen.
            return Rect(max(0.0, min(x.toDouble(), screen.w - w)), max(0.0, min(y.toDouble(), screen.h - h)), w, h)
        }

    override fun draw(mx: Int, my: Int) {
        if (!visible) return

        // Read once per frame, since the getter rebuilds the Rect and measures every label.
        val rect = rect

        ZGraphic.disableDepth()
        // Positions in the block are offsets from rect's corner, so row i spans i*ENTRY_H to
        // (i+1)*ENTRY_H.
        pushAndDraw({
            drawRectRounded(0, 0, rect.w, rect.h, 0xEE080808, 2)
            drawOutline(0, 0, rect.w, rect.h, 0xFF050505, 2)
            entries.forEachIndexed { i, entry ->
                if (rect.subRect(0, i * ENTRY_H, rect.w, ENTRY_H).contains(mx, my)) {
                    // Highlights the row under the cursor, testing each row in turn.
                    drawRectF(0, i * ENTRY_H, rect.w, (i + 1) * ENTRY_H, 0x44FFFFFF)
                }
                // An entry with an icon draws it first and its text after it.
                entry.ico?.let {
                    // Opaque white, so the icon texture is drawn without a tint.
                    glColor(0xFFFFFFFF)
                    mc().func_110434_K().func_110577_a(it)
                    drawTexture(PAD, i * ENTRY_H + 2, 8)
                }
                // The text is shifted right by ENTRY_H when there is an icon, matching the width
                // added in rect.
                drawStringF(entry.text, PAD + if (entry.ico != null) ENTRY_H else 0, i * ENTRY_H + 2, 0xFFFFFF)
            }
        }, rect.x, rect.y, 250)
        ZGraphic.enableDepth()
    }

    /**
     * Swallows presses while open, like the progress panel.
     */
    override fun click(mx: Int, my: Int) = if (visible) true else super.click(mx, my)

    /**
     * Any release while the menu is open is consumed and closes it; only a release inside rect
     * runs a row.
     */
    override fun release(mx: Int, my: Int): Boolean {
        if (!visible) return super.release(mx, my)

        // Closed first, so an action may open another screen or menu.
        visible = false
        val rect = rect
        if (rect.contains(mx, my)) {
            // The row index comes from the offset into rect. With rect.y 100, a release at y 130
            // gives (130 - 100) / 12 = 2, the third row. getOrNull turns an index past the last
            // row into no action.
            entries.getOrNull(((my - rect.y) / ENTRY_H).toInt())?.onClick?.invoke()
        }
        return true
    }

    /**
     * Reports the cursor as over the menu only while it is shown.
     */
    override fun over(mx: Int, my: Int) = visible && rect.contains(mx, my)

    private fun text(key: String) = I18n.func_135052_a(key)

    /**
     * Label for a toggle, with the value read when the menu is filled. It therefore does not
     * change until the menu is filled again.
     */
    private fun flag(key: String, value: Any) = "${text(key)}: ${EnumChatFormatting.GOLD}$value"

    /**
     * Only a GuiScreen is opened; null or any other value is ignored, which lets getSettingGUI
     * results pass straight in.
     */
    private fun show(screen: Any?) {
        (screen as? GuiScreen)?.let { mc().func_147108_a(it) }
    }

    /**
     * Asks first; on accept the action runs and the quest screen comes back.
     */
    private fun confirmed(action: () -> Unit) = show(GuiConfirm(text("context_remove_confirm.text"), {
        // Runs the action, then reopens GuiQuestsMain, because the confirm screen had replaced it.
        action()
        mc().func_147108_a(GuiQuestsMain)
    }))

    /**
     * Sends the whole quest with its category id. Each toggle below first flips the client's own
     * object, then calls this.
     */
    private fun send(quest: Quest) = PacketSystem.sendServer(CPacketQuestChange(quest.categoryID, quest))

    object Realizations {

        fun editCategory(x: Int, y: Int, category: Category) {
            // Moves take every category marked by a middle click, or else this one.
            fun move(up: Boolean) = PacketSystem.sendServer(
                CPacketCategoryMove(EditorVars.currentCategoriesMoving.ifEmpty { setOf(category) }.map { it.id }.toMutableList(), up)
            )

            fill(x, y, listOf(
                Entry(text("context_edit.text")) { show(GuiCategorySettings(category)) },
                Entry(flag("context_always_invisible.text", category.alwaysInvisible)) {
                    category.alwaysInvisible = !category.alwaysInvisible
                    PacketSystem.sendServer(CPacketCategoryChange(category))
                },
                Entry(text("context_move_up.text")) { move(true) },
                Entry(text("context_move_down.text")) { move(false) },
                Entry(text("context_remove.text")) { confirmed { PacketSystem.sendServer(CPacketCategoryRemove(category.id)) } }
            ))
        }

        fun editQuest(x: Int, y: Int, quest: Quest) {
            // With no category the method returns before fill, so the rows from the previous menu
            // stay.
            val category = quest.category ?: return

            // Move adds to currentMoving without clearing it, so the quest joins anything already
            // being moved.
            fill(x, y, listOf(
                Entry(text("context_edit.text")) { show(GuiQuestSettings(category, quest)) },
                Entry(text("context_move.text")) { EditorVars.currentMoving.add(quest) },
                Entry(flag("context_repeatable.text", quest.repeatable)) { quest.repeatable = !quest.repeatable; send(quest) },
                Entry(flag("context_optional.text", quest.optional)) { quest.optional = !quest.optional; send(quest) },
                Entry(flag("context_hide_deps.text", quest.hideDeps)) { quest.hideDeps = !quest.hideDeps; send(quest) },
                Entry(flag("context_hide_not_started.text", quest.hideNotStarted)) { quest.hideNotStarted = !quest.hideNotStarted; send(quest) },
                Entry(text("context_fast_complete.text")) { PacketSystem.sendServer(CPacketFastComplete("quest", category.id, quest.id)) },
                Entry(text("context_reset_progress.text")) { PacketSystem.sendServer(CPacketResetData("quest", category.id, quest.id)) },
                Entry(text("context_remove.text")) { confirmed { PacketSystem.sendServer(CPacketQuestRemove(category.id, quest.id)) } }
            ))
        }

        fun editImage(x: Int, y: Int, image: Image) {
            // Image carries only categoryID, so the category is looked up; an unknown id skips
            // fill.
            val category = QuestsData.INSTANCE.getCategory(image.categoryID) ?: return

            fill(x, y, listOf(
                Entry(text("context_edit.text")) { show(GuiImageSettings(category, image)) },
                // An image always moves alone, as with a middle click.
                Entry(text("context_move.text")) {
                    EditorVars.currentMoving.clear()
                    EditorVars.currentMoving.add(image)
                },
                Entry(text("context_remove.text")) { confirmed { PacketSystem.sendServer(CPacketImageRemove(category.id, image.id)) } }
            ))
        }

        // For task types with no flags of their own.
        fun editTaskBase(x: Int, y: Int, quest: Quest, task: Task<*>) = fill(x, y, taskEntries(quest, task))

        /**
         * The base entries plus the item task's own flags.
         */
        fun editTaskItem(x: Int, y: Int, quest: Quest, task: TaskItem) = fill(x, y, taskEntries(quest, task, listOf(
            Entry(flag("context_consume.text", task.consume)) { task.consume = !task.consume; send(quest) },
            Entry(flag("context_only_from_crafting.text", task.onlyFromCrafting)) { task.onlyFromCrafting = !task.onlyFromCrafting; send(quest) },
            Entry(flag("context_ignore_damage.text", task.ignoreDamage)) { task.ignoreDamage = !task.ignoreDamage; send(quest) },
            Entry(flag("context_ore_dictionary.text", task.oreDictionary)) { task.oreDictionary = !task.oreDictionary; send(quest) },
            // Cycles through the modes and wraps around.
            Entry(flag("context_nbt_mode.text", task.nbtMode)) {
                // Next mode by ordinal, wrapping at the end. For example, with three modes,
                // ordinal 2 gives (2 + 1) % 3 = 0.
                task.nbtMode = NBTType.values()[(task.nbtMode.ordinal + 1) % NBTType.values().size]
                send(quest)
            }
        )))

        // Rows in order: edit (if the task has a screen), then flags, then fast complete, reset
        // and remove. A quest without a category yields an empty menu.
        private fun taskEntries(quest: Quest, task: Task<*>, flags: List<Entry> = emptyList()): List<Entry> {
            val category = quest.category ?: return emptyList()

            // No edit entry for a task without a settings screen (checkmarks).
            return listOfNotNull(task.getSettingGUI(category, quest)?.let { Entry(text("context_edit.text")) { show(it) } }) + flags + listOf(
                Entry(text("context_fast_complete.text")) { PacketSystem.sendServer(CPacketFastComplete("task", category.id, quest.id, task.id)) },
                Entry(text("context_reset_progress.text")) { PacketSystem.sendServer(CPacketResetData("task", category.id, quest.id, task.id)) },
                Entry(text("context_remove.text")) { confirmed { quest.removeTask(task); send(quest) } }
            )
        }

        fun editReward(x: Int, y: Int, quest: Quest, reward: Reward) {
            // The edit row is always shown here; show ignores a missing screen.
            val category = quest.category ?: return

            fill(x, y, listOf(
                Entry(text("context_edit.text")) { show(reward.getSettingGUI(category, quest)) },
                Entry(flag("context_immediately.text", reward.immediately)) { reward.immediately = !reward.immediately; send(quest) },
                Entry(text("context_reset_progress.text")) { PacketSystem.sendServer(CPacketResetData("reward", category.id, quest.id, rewardID = reward.id)) },
                Entry(text("context_remove.text")) { confirmed { quest.removeReward(reward); send(quest) } }
            ))
        }

        /**
         * On the empty pane: a new quest or image at the cursor's pane position.
         */
        fun createQuestsOrImageOrTask(x: Int, y: Int) {
            val category = PartQuestPane.getCategory() ?: return
            // Converted when the menu opens, so the new quest or image lands where the user
            // right-clicked, not where the row was later clicked.
            val pos = PartQuestPane.convertMetric(x, y)

            fill(x, y, listOf(
                Entry(text("context_add_quest.text")) { PacketSystem.sendServer(CPacketQuestAdd(category.id, Quest(pos = pos, categoryID = category.id))) },
                Entry(text("context_add_image.text")) { PacketSystem.sendServer(CPacketImageAdd(category.id, Image(categoryID = category.id, pos = pos))) }
            ))
        }

        /**
         * In a quest's panel: a new task of the chosen type.
         */
        fun createQuestsOrImageOrTask(x: Int, y: Int, quest: Quest) = fill(x, y, TaskType.values().map { type ->
            Entry(text(type.title), type.icoPath) {
                // The new task gets the quest's ids and a creation time before it is added, and
                // then the whole quest is sent.
                quest.addTask(type.createTask().apply {
                    questID = quest.id
                    categoryID = quest.categoryID
                    creationTime = System.currentTimeMillis()
                })
                send(quest)
            }
        })

        fun createReward(x: Int, y: Int, quest: Quest) = fill(x, y, RewardType.values().map { type ->
            Entry(text(type.title), type.icoPath) {
                // Same steps as for tasks, for the chosen reward type.
                quest.addReward(type.createReward().apply {
                    questID = quest.id
                    categoryID = quest.categoryID
                    creationTime = System.currentTimeMillis()
                })
                send(quest)
            }
        })

        /**
         * This quest becomes a dependency of each quest selected with Ctrl, or stops being one.
         */
        fun createDependency(x: Int, y: Int, quest: Quest) {
            // Each selected quest is changed and sent on its own. The selection is then cleared,
            // whichever row was chosen.
            fun change(add: Boolean) {
                EditorVars.selected.forEach { if (add) it.addDependency(quest) else it.removeDependency(quest); send(it) }
                EditorVars.selected.clear()
            }

            fill(x, y, listOf(
                Entry(text("context_add_dependency.text")) { change(true) },
                Entry(text("context_remove_dependency.text")) { change(false) }
            ))
        }
    }
}
