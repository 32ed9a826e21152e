/*
 * Draws and handles an 18-pixel-wide sidebar on the quest screens. It holds a column of category
 * buttons, an editor-only add-category button and a collect-rewards button placed near the bottom.
 * The buttons are rebuilt from the quest data on every draw and on every release over the pane, so
 * their positions come from lastCatY, which getCategoryButtons resets and then advances. draw
 * stores the last button's y in lastBtnY, and the scroll uses that value to size its content, so
 * the scroll range follows the previous frame's layout. Clicks and releases go to the scrollbar
 * first; a button's action fires on release.
 */
package pelsario.exquests.client.gui.quests

import kotlin.math.max
import net.minecraft.client.resources.I18n
import net.minecraft.util.EnumChatFormatting
import net.minecraft.util.ResourceLocation
import org.lwjgl.input.Mouse
import pelsario.exquests.client.SyncData
import pelsario.exquests.client.gui.base.GuiInput
import pelsario.exquests.client.gui.base.PartContextMenu
import pelsario.exquests.client.gui.lib.IGui
import pelsario.exquests.client.gui.lib.IGuiPart
import pelsario.exquests.client.gui.lib.Scroll
import pelsario.exquests.client.gui.quests.abstract_.GuiQuestsAbs
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.networking.packets.editor.CPacketCategoryAdd
import pelsario.exquests.utils.Rect
import pelsario.exquests.utils.client.CMCUtils
import pelsario.exquests.utils.client.ZGraphic

object PartLeftPane : IGuiPart, IGui {
    /**
     * Running y of the next category slot. getCategoryButtons resets it to 0 and adds the pane
     * width for each visible category, and getBtns places the add button at its final value.
     */
    var lastCatY = 0.0
    /**
     * y of the last button built during draw, or 0 when there are none.
     */
    var lastBtnY = 0.0

    fun getRect(): Rect {
        val screen = CMCUtils.getScreenRect()
        return Rect(0, 0, 18, screen.h)
    }

    val scroll = object : Scroll() {
        // Content length is the last button's y plus one button size; buttons at 0, 18 and 36 give
        // 54.
        override fun fullScrollingSize() = (lastBtnY + getRect().w).toFloat()

        override fun drawScroll(mx: Int, my: Int, scrollY: Float, scrollH: Float) {
            val r = clickedRect
            // The track is drawn only when the thumb is shorter than it, that is, when the content
            // overflows.
            if (scrollH < r.h) {
                drawRectRounded(r.x, r.y, r.w, r.h, 0xFF555555, 1)
                drawRectRounded(r.x, r.y + scrollY, r.w, scrollH, 0xFFAAAAAA, 1)
            }
        }

        override val wheelScrollingRect: Rect
            get() = getRect()
        override val clickedRect: Rect
            get() = getRect().let { Rect(it.w, it.y, 4, it.h) }
    }

    override fun draw(mx: Int, my: Int) {
        val rect = getRect()
        drawRectF(rect.x, rect.y, rect.x + rect.w, rect.y + rect.h, 0x33000000)
        // One-pixel dark separator along the pane's right edge.
        drawRectF(rect.x + rect.w, rect.y, rect.x + rect.w + 1, rect.y + rect.h, 0xAA000000)

        ZGraphic.enableBlend()
        val btns = getBtns(mx, my)
        btns.forEach { it.draw(mx, my) }
        lastBtnY = btns.lastOrNull()?.y ?: 0.0
        scroll.draw(mx, my)
    }

    override fun mouseInput(): Boolean {
        scroll.mouseInput()
        return super.mouseInput()
    }

    override fun click(mx: Int, my: Int) = scroll.click(mx, my) || super.click(mx, my)

    override fun release(mx: Int, my: Int): Boolean {
        if (scroll.release(mx, my)) return true
        if (over(mx, my)) {
            val mouseKey = Mouse.getEventButton()
            // The first button under the cursor runs its action with the event's mouse button
            // index; the result is true only if one did.
            return getBtns(mx, my).firstOrNull { it.release(mx, my, mouseKey) } != null
        }
        return super.release(mx, my)
    }

    override fun over(mx: Int, my: Int): Boolean = getRect().contains(mx, my)

    private fun getCategoryButtons(mx: Int, my: Int): ArrayList<Btn> {
        // The cast requires this value to be a GuiQuestsAbs and throws ClassCastException
        // otherwise.
        val curScreen = mc().field_71462_r as GuiQuestsAbs
        lastCatY = 0.0
        // Editor mode needs both the synced editor flag and the main quest screen; with no synced
        // data it is off.
        val isEditor = SyncData.data?.run { isEditor && curScreen == GuiQuestsMain } ?: false
        val rect = getRect()

        return ArrayList(QuestsData.INSTANCE.categories.values).mapNotNull { cat ->
            val player = mc().field_71439_g
            // Outside editor mode, a category is hidden if it is marked alwaysInvisible or if none
            // of its quests is started for the player. Editors see every category.
            val invisible = !isEditor && (cat.alwaysInvisible || !ArrayList(cat.quests.values).any { quest ->
                quest.isStarted(player, cat)
            })
            if (invisible) return@mapNotNull null
            // Each kept category takes the next square slot, so the third visible one sits at y =
            // 36.
            CatBtn(lastCatY, cat)
                .also { lastCatY += rect.w }
        }.let { ArrayList(it) }
    }

    private fun getBtns(mx: Int, my: Int): ArrayList<Btn> {
        val buttons = getCategoryButtons(mx, my)
        val rect = getRect()
        // The bottom slot is the lower of one slot past the categories and the last full slot of
        // the screen. With two categories and a height of 240, max(54, 222) gives 222.
        val fromDownY = max((lastCatY + rect.w), (rect.h - rect.w))
        val curScreen = mc().field_71462_r as GuiQuestsAbs
        val isEditor = SyncData.data?.run { isEditor && curScreen == GuiQuestsMain } ?: false

        if (isEditor) {
            val title = I18n.func_135052_a("add_category.text")
            val ico = "RES::exquests:textures/gui/icons/add.png"
            // The add button uses the slot right after the categories without advancing lastCatY.
            buttons.add(Btn(lastCatY, title, ico) { _, _, _ ->
                val input = GuiInput({
                    // Blank names are ignored. A non-blank name is sent to the server as a new
                    // category, and the previous quest screen is reopened.
                    if (it.isNotBlank()) {
                        val newCat = Category(title = it)
                        PacketSystem.sendServer(CPacketCategoryAdd(newCat))
                        mc().func_147108_a(curScreen)
                    }
                })
                mc().func_147108_a(input)
            })
        }

        // The collect-rewards button appears only when at least one reward can be claimed and only
        // on the main screen.
        if ((SyncData.data?.canGetReward?.size ?: 0) > 0 && curScreen == GuiQuestsMain) {
            val s = I18n.func_135052_a("get_all")
            buttons.add(Btn(fromDownY, s, "RES::" + ResourceLocation("exquests", "textures/gui/icons/collect_rewards.png")) { _, _, _ ->
                mc().func_147108_a(GuiGetAll)
            })
        }

        return buttons
    }

    private open class Btn(
        var y: Double,
        val hoverText: String,
        val icoPath: String,
        val runnable: (mx: Int, my: Int, mouseKey: Int) -> Unit
    ) {
        open fun draw(mx: Int, my: Int) {
            val rect = getBtnRect()
            pushAndDraw({
                if (rect.contains(mx, my)) {
                    // The hover box extends right past the pane to fit the text plus a 4-pixel
                    // margin.
                    val strW = strW(hoverText)
                    //draw hover container rect
                    drawRectRounded(0, 0, rect.w + strW + 4, rect.h, 0xAA000000, 2)
                    drawOutline(0, 0, rect.w + strW + 4, rect.h, 0xFF000000, 2)
                    //draw hover text
                    drawStringF(
                        hoverText,
                        rect.w + 2,
                        (rect.h - mc().field_71466_p.field_78288_b) / 2 + 1,
                        0xFFFFFF
                    )
                }
                //draw icon
                val icoSize = 16
                // Centers the 16-pixel icon; a width of 18 gives an offset of 1.
                val icoOffset = (rect.w - icoSize) / 2F
                ZGraphic.enableBlend()
                CMCUtils.drawStackedIco(PartLeftPane, icoPath, icoOffset, icoOffset, icoSize)
            }, rect.x, rect.y, 200)
        }

        fun release(mx: Int, my: Int, mouseKey: Int): Boolean {
            val contains: Boolean = getBtnRect().contains(mx, my)
            if (contains) runnable(mx, my, mouseKey)
            return contains
        }

        fun getBtnRect(): Rect {
            val rect = getRect()
            // Subtracting the scroll offset moves the buttons up as the scroll grows.
            return Rect(rect.x, y - scroll.scroll, rect.w, rect.w)
        }
    }

    /**
     * The label is the title plus a green completion percentage, computed once when the button is
     * built. 3 of 4 complete quests gives 75%, and a category with no quests gives 0/0 = NaN,
     * which toInt turns into 0%.
     */
    private class CatBtn(y: Double, val cat: Category) : Btn(
        y,
        "${cat.title} ${EnumChatFormatting.GREEN}[${
            (cat.quests.values.count {
                it.isComplete(mc().field_71439_g, cat)
            }.toDouble() / cat.quests.size * 100).toInt()
        }%]",
        cat.ico,
        { mx, my, mouse ->
            val curScreen = mc().field_71462_r as GuiQuestsAbs
            val isEditor = SyncData.data?.run { isEditor && curScreen == GuiQuestsMain } ?: false

            //category open by left click
            if (mouse == 0) {
                // A left click resets the quest pane offsets and selects this category.
                PartQuestPane.addX = 0.0
                PartQuestPane.addY = 0.0
                curScreen.questPane.currentCategory = cat.id
            }
            //category context menu by right click
            else if (mouse == 1) {
                if (isEditor) {
                    // A right click opens the category context menu at the cursor, in editor mode
                    // only.
                    PartContextMenu.Realizations.editCategory(mx, my, cat)
                    PartContextMenu.visible = true
                }
            }
            //category move by middle
            else if (mouse == 2) {
                if (isEditor) {
                    // A middle click toggles this category's membership in the move selection.
                    if (EditorVars.currentCategoriesMoving.contains(cat)) {
                        EditorVars.currentCategoriesMoving.remove(cat)
                    } else {
                        EditorVars.currentCategoriesMoving.add(cat)
                    }
                }
            }
        }
    ) {
        // Draws outlines over the icon: cyan for the selected category and purple for categories
        // marked for moving. Both can appear on the same button.
        override fun draw(mx: Int, my: Int) {
            super.draw(mx, my)
            val rect = getBtnRect()
            pushAndDraw({
                //draw pressed cat outline
                if (cat == PartQuestPane.getCategory()) {
                    //horizontal lines
                    drawRectF(0, 0, rect.w, 2, 0xFF00AAAA)
                    drawRectF(0, rect.h - 2, rect.w, rect.h, 0xFF00AAAA)
                    //vertical lines
                    drawRectF(0, 0, 2, rect.h, 0xFF00AAAA)
                    drawRectF(rect.w - 2, 0, rect.w, rect.h, 0xFF00AAAA)
                }
                if (EditorVars.currentCategoriesMoving.contains(cat)) {
                    //horizontal lines
                    drawRectF(0, 0, rect.w, 2, 0xFF800080)
                    drawRectF(0, rect.h - 2, rect.w, rect.h, 0xFF800080)
                    //vertical lines
                    drawRectF(0, 0, 2, rect.h, 0xFF800080)
                    drawRectF(rect.w - 2, 0, rect.w, rect.h, 0xFF800080)
                }
            }, rect.x, rect.y, 200)
        }
    }
}
