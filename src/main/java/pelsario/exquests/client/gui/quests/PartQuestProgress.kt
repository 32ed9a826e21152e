/*
 * Draws a centered quest-progress panel over the quest pane that shows the current quest's title,
 * task and reward buttons side by side, and its subtitle and description. The quest is looked up
 * on every access from the pane's category by currentQuestID, so setting that id and visible is
 * enough to open it. Each draw clears the shared buttons map, refills it through drawTasks and
 * drawRewards with panel-relative rectangles, and then paints them. release later hit-tests
 * against the map left by the last draw, so clicks only reach buttons that were drawn in the
 * previous frame.
 */
package pelsario.exquests.client.gui.quests

import com.google.common.collect.Lists
import com.google.common.collect.Sets
import net.minecraft.client.resources.I18n
import net.minecraft.util.ResourceLocation
import org.lwjgl.input.Mouse
import org.lwjgl.opengl.GL11
import pelsario.exquests.client.SyncData
import pelsario.exquests.client.gui.base.PartContextMenu
import pelsario.exquests.client.gui.lib.IGui
import pelsario.exquests.client.gui.lib.IGuiPart
import pelsario.exquests.data.player.progression.TaskProgression
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.data.quests.entries.rewards.Reward
import pelsario.exquests.data.quests.entries.tasks.Task
import pelsario.exquests.data.quests.entries.tasks.TaskCheckmark
import pelsario.exquests.data.quests.entries.tasks.TaskFluid
import pelsario.exquests.data.quests.entries.tasks.TaskItem
import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.networking.packets.CPacketCheckMark
import pelsario.exquests.networking.packets.CPacketTryGetReward
import pelsario.exquests.networking.packets.CPacketTrySendFluid
import pelsario.exquests.utils.Rect
import pelsario.exquests.utils.client.CMCUtils
import pelsario.exquests.utils.client.ZGraphic
import kotlin.math.max
import kotlin.math.min

object PartQuestProgress : IGui, IGuiPart {

    /**
     * When false, draw paints nothing, and click and release pass through to the default handlers.
     */
    var visible = false

    /**
     * The quest id inside the pane's current category; -1 until a quest is chosen.
     */
    var currentQuestID = -1
    /**
     * Maps button rectangles, relative to the panel's top-left corner, to their buttons; rebuilt
     * on every draw.
     */
    val buttons = hashMapOf<Rect, Btn>()

    /**
     * One clickable icon: its tooltip lines, icon, overlay text for the icon and the action that
     * release runs.
     */
    class Btn(
            val hoveredLines: List<String>,
            val ico: String,
            val additionalText: String,
            val onClick: () -> Unit
    ) {

        // Optional marker texture drawn over the right half of the icon, such as a check or info
        // sign.
        var additionalIco: ResourceLocation? = null

        // mainRect is the panel rectangle; mx and my are screen coordinates and are shifted by its
        // origin before the hover test.
        fun draw(mainRect: Rect, btnRect: Rect, mx: Int, my: Int) {
            ZGraphic.enableBlend()

            // When hovered, draws a darker frame one pixel larger than the button and queues the
            // tooltip lines for the main GUI; the icon is opaque when hovered and translucent
            // otherwise.
            val color = if (btnRect.contains(mx - mainRect.x, my - mainRect.y)) {
                drawRectF(
                    btnRect.x - 1, btnRect.y - 1, btnRect.x + btnRect.w + 1, btnRect.y + btnRect.h + 1,
                    0x44333333
                )
                GuiQuestsMain.linesToDraw.addAll(hoveredLines)

                0xFFFFFFFF
            } else 0xAAFFFFFF

            glColor(color)

            ZGraphic.enableDepth()
            CMCUtils.drawStackedIco(PartQuestProgress, ico, btnRect.x, btnRect.y, btnRect.w, additionalText)

            ZGraphic.enableBlend()
            ZGraphic.disableDepth()
            // The marker is half the button's width and sits at its top-right; alpha test is
            // disabled so the texture's transparent pixels blend.
            if (additionalIco != null) pushAndDraw({
                GL11.glDisable(GL11.GL_ALPHA_TEST)
                glColor(0xFFFFFFFF)
                mc().func_110434_K().func_110577_a(additionalIco)
                drawTexture(btnRect.x + btnRect.w / 2, btnRect.y, btnRect.w / 2)
            }, 0, 0, 100)
        }

    }

    /**
     * Height of the button area for the quest: 20 pixels per row of three, based on the larger of
     * the task and reward counts. For 4 tasks and 2 rewards: 4 / 3 = 1, plus 1 gives 2 rows, so
     * 40.
     */
    fun getBtnsRectH(quest: Quest): Float {
        val tasksAmount = quest.tasks.size
        val rewardsAmount = quest.rewards.size

        val btnsInRow = 3

        return (max(tasksAmount, rewardsAmount) / btnsInRow + 1) * 20f
    }

    /**
     * Recomputed on each access. Width is half the pane, capped at 300. Height is 26 for the
     * header, plus the button rows, plus 10 per wrapped line and 4 of padding for each non-blank
     * subtitle or description. The panel is centered in the pane, so with a 400-wide pane it is
     * 200 wide and starts 100 in.
     */
    val rect: Rect
        get() {
            val main = PartQuestPane.getRect()
            val w = min(300.0, main.w * 0.5f)

            var h = 26f

            quest?.apply {
                h += getBtnsRectH(this)

                if (subTitle.isNotBlank()) {
                    h += (splitLines(subTitle, w - 16).size * (10) + 4).toFloat()
                }
                if (description.isNotBlank()) {
                    h += (splitLines(description, w - 16).size * (10) + 4).toFloat()
                }
            }

            val x = main.x + (main.w - w) / 2f
            val y = main.y + (main.h - h) / 2f

            return Rect(x, y, w, h)
        }

    /**
     * Throws NullPointerException when no sync data is present or no progression comes back; it
     * also requires a current quest.
     */
    fun <T : TaskProgression> getProgression(category: Category, task: Task<T>): T {
        return SyncData.data?.getTaskProgression(category, quest!!, task)
                ?: throw NullPointerException()
    }

    fun drawTasks(mx: Int, my: Int, quest: Quest) {

        // Nothing is laid out without a selected category.
        val category = PartQuestPane.getCategory() ?: return

        val player = mc().field_71439_g
        val rect = rect
        val rw = rect.w

        val toAdd = arrayListOf<Btn>()

        // Copying the tasks into a set removes duplicate entries before they are ordered by
        // creation time.
        val set = Sets.newHashSet(quest.tasks.values)

        if (set.isNotEmpty()) {
            set.sortedBy { it.creationTime }.forEach { task: Task<*> ->
                val progression = task.getProgression(mc().field_71439_g.func_70005_c_(), category, quest)

                val btn = Btn(task.getHoveredText(player, category, quest),
                        task.getIcoForDisplay(player, category, quest),
                        task.getIcoOverlay(player, category, quest)) {
                    // LWJGL button 0 is the left button and 1 is the right button.
                    when (Mouse.getEventButton()) {
                        0 -> { //click
                            when (task) {
                                is TaskItem -> {
                                    // Only consuming item tasks open the hand-in screen, and only
                                    // while the task is unfinished.
                                    if (task.consume && !progression.isComplete) {
                                        mc().func_147108_a(GuiTaskItemConsume(task))
                                    }
                                }

                                is TaskCheckmark -> {
                                    if (!progression.isComplete) {
                                        PacketSystem.sendServer(
                                            CPacketCheckMark(
                                                task.id, task.questID, task.categoryID
                                            )
                                        )
                                    }
                                }

                                is TaskFluid -> {
                                    if (!progression.isComplete) {
                                        PacketSystem.sendServer(CPacketTrySendFluid(task.id, task.questID,
                                            task.categoryID))
                                    }
                                }
                            }
                        }
                        // The context menu is generated at the cursor position captured when the
                        // button was built.
                        1 -> { //right click for context menu if editor
                            SyncData.data?.apply {
                                if (isEditor) {
                                    task.genContext(mx, my, category, quest)
                                    PartContextMenu.visible = true
                                }
                            }
                        }
                    }
                }

                if (progression.isComplete) {
                    btn.additionalIco = ResourceLocation("exquests", "textures/gui/icons/check.png")
                }

                toAdd += btn
            }
        }



        // Editors get a trailing button that opens the menu for creating a quest, image or task.
        SyncData.data?.apply {
            if (isEditor) {
                toAdd += Btn(arrayListOf(I18n.func_135052_a("tasks_add_hovered.text")), CMCUtils.getBaseIco("add"), "") {
                    PartContextMenu.Realizations.createQuestsOrImageOrTask(mx, my, quest)
                    PartContextMenu.visible = true
                }
            }
        }

        var x = 0
        var y = 0

        val btnW = 16
        val btnH = 16

        val addY = 28

        var c = 0
        // Lays out buttons in rows of three, 16 pixels wide with a 4-pixel gap, starting 28 below
        // the panel top. The 60-pixel row is centered in the left half: for rw = 300, addX = (150
        // - 60) / 2 = 45, which gives x = 45, 65, 85.
        toAdd.forEach { btn ->
            val addX = (rw / 2f - 60) / 2f

            val btnRect = Rect(x + addX, y + addY, btnW)
            x += btnW + 4

            // After every third button, moves down one row of 20 and back to the left edge.
            if ((c + 1) % 3 == 0) {
                y += btnH + 4; x = 0
            }

            buttons[btnRect] = btn

            c++
        }
    }

    fun drawRewards(mx: Int, my: Int, quest: Quest) {

        val category = PartQuestPane.getCategory() ?: return

        val player = mc().field_71439_g
        val data = SyncData.data
        val rect = rect
        val rw = rect.w

        val toAdd = arrayListOf<Btn>()

        var rewards: List<Reward> = Lists.newArrayList(quest.rewards.values)

        // Players who are not editors see hidden rewards only once the quest is complete.
        if (!(data?.isEditor ?: false)) {
            if (!quest.isComplete(player, category)) {
                rewards = rewards.filter { !it.hidden }
            }
        }

        rewards.sortedBy { it.creationTime }.forEach {
            val btn = Btn(
                it.getHoveredText(player, category, quest),
                it.ico,
                it.getIcoOverlay(player, category, quest)
            ) {
                // An editor's right click opens the reward's context menu. Any other click asks
                // the server for the reward, but only if sync data lists it as claimable.
                if ((Mouse.getEventButton() == 1 && (SyncData.data?.isEditor ?: false))) {
                    it.genContext(mx, my, category, quest)
                    PartContextMenu.visible = true
                } else data?.apply {
                    if (canGetReward.contains(it.id)) {
                        PacketSystem.sendServer(CPacketTryGetReward(it.id, it.questID, it.categoryID))
                    }
                }
            }

            // A claimable reward gets the info marker. Otherwise the check marker is shown when
            // the current quest, in its own category, is both started and complete.
            if (data?.canGetReward?.contains(it.id) ?: false) {
                btn.additionalIco = ResourceLocation("exquests", "textures/gui/icons/info.png")
            } else {
                this.quest?.let { quest ->
                    val category = quest.category
                    if (category != null && quest.isStarted(player, category) && quest.isComplete(player, category)) {
                        btn.additionalIco = ResourceLocation("exquests", "textures/gui/icons/check.png")
                    }
                }
            }

            toAdd += btn
        }

        // Editors get a trailing button that opens the reward-creation menu.
        SyncData.data?.apply {
            if (isEditor) {
                toAdd += Btn(arrayListOf(I18n.func_135052_a("rewards_add_hovered.text")), CMCUtils.getBaseIco("add"), "") {
                    PartContextMenu.Realizations.createReward(mx, my, quest)
                    PartContextMenu.visible = true
                }
            }
        }

        var x = 0
        var y = 0

        val btnW = 16
        val btnH = 16

        val addY = 28

        var c = 0
        // Same grid as the tasks, but centered in the right half: addX = (3rw/2 - 60) / 2 = 3rw/4
        // - 30. For rw = 300 that is 195, so the row's midpoint lands at 225, the middle of the
        // right half.
        toAdd.forEach { btn ->
            val addX = (rw * 3 / 2f - 60) / 2f

            val btnRect = Rect(x + addX, y + addY, btnW)
            x += btnW + 4

            if ((c + 1) % 3 == 0) {
                y += btnH + 4; x = 0
            }

            buttons[btnRect] = btn

            c++
        }
    }

    override fun draw(mx: Int, my: Int) {
        if (!visible) return

        val rect = rect
        val rx = rect.x
        val ry = rect.y
        val rw = rect.w
        val rh = rect.h

        val screen = CMCUtils.getScreenRect()

        // Clears the buttons so that stale rectangles from the previous frame, or from another
        // quest, cannot be clicked.
        buttons.clear()

        ZGraphic.disableDepth()
        // Drawing is relative to the panel origin, so the dimmed backdrop starts at -rx, -ry to
        // cover the whole screen.
        pushAndDraw({
            val bgcolor = 0x66000000
            drawRectF(-rx, -ry, screen.w, screen.h, bgcolor)

            quest?.apply {
                val rectH = getBtnsRectH(this)
                drawRectRounded(0, 0, rw, rh, 0xAA080808, rh / 16f)
                drawOutline(0, 0, rw, rh, 0xFF050505, rh / 16f)
                // A line under the title, a vertical divider between tasks and rewards down to the
                // bottom of the button area, and a line under that area only when there is text
                // below it.
                drawRectF(0, 12, rw, 13, 0xFF000000)
                drawRectF(rw / 2 - 0.5f, 12, rw / 2 + 0.5f, 26 + rectH, 0xFF000000)
                if (description.isNotBlank() || subTitle.isNotBlank()) {
                    drawRectF(0, 26 + rectH, rw, 27 + rectH, 0xFF000000)
                }

                val tasksStr = I18n.func_135052_a("quest_tasks.text")
                val rewardsStr = I18n.func_135052_a("quest_rewards.text")

                // The column headers are centered at one quarter and three quarters of the panel
                // width, matching the task and reward grids.
                drawStringF(tasksStr, rw / 4 - strW(tasksStr) / 2, 15, 0xFFFFFF)
                drawStringF(rewardsStr, rw * 3 / 4 - strW(rewardsStr) / 2, 15, 0xFFFFFF)

                drawStringF(title, (rw - strW(title)) / 2f, 2, 0xFFAAAAAA)

                drawTasks(mx, my, this)
                drawRewards(mx, my, this)

                val lH = mc().field_71466_p.field_78288_b + 1

                // Blank texts become null and are skipped; & is turned into the § formatting
                // prefix.
                val subTitle = subTitle.ifBlank { null }?.replace("&", "§")
                val description = description.ifBlank { null }?.replace("&", "§")

                var addH = 0

                if (subTitle != null) {
                    val lines = splitLines(subTitle, rect.w - 16)

                    lines.forEachIndexed { i, str ->
                        drawStringF(str, (rw - strW(str)) / 2f, 30 + rectH + i * lH, 0xEEEEAA)
                    }

                    // The description starts below the subtitle's wrapped lines.
                    addH = lines.size * lH
                }

                if (description != null) {
                    val lines = splitLines(description, rect.w - 16)

                    lines.forEachIndexed { i, str ->
                        drawStringF(str, (rw - strW(str)) / 2f, 30 + rectH + i * lH + addH, 0xAAAAAA)
                    }
                }
            }

            // Runs after both grids are filled, so each button draws at the rectangle just
            // computed.
            buttons.forEach { (btnRect, btn) ->
               btn.draw(rect, btnRect, mx, my)
            }
        }, rx, ry, 155)
        ZGraphic.enableDepth()
    }

    /**
     * While visible, the panel takes every press so that the panes underneath ignore it; the
     * action itself happens on release.
     */
    override fun click(mx: Int, my: Int) = if (visible) true else super.click(mx, my)

    override fun release(mx: Int, my: Int) : Boolean {
        if (visible) {
            if (over(mx, my)) {
                val rect = rect
                // The release point is made panel-relative and matched against the rectangles from
                // the last draw; the first match runs its action.
                buttons.keys.firstOrNull { it.contains(mx - rect.x, my - rect.y) }?.run {
                    buttons[this]!!.onClick.invoke()
                }

                return true
            } else {
                // Releasing outside the panel closes it and still consumes the event.
                visible = false
                return true
            }
        }

        return super.release(mx, my)
    }

    override fun over(mx: Int, my: Int) = rect.contains(mx, my)

    /**
     * Nullable: it is null when no category is selected or no quest matches currentQuestID.
     */
    val quest
        get() = PartQuestPane.getCategory()?.getQuest(currentQuestID)
}
