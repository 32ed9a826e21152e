/*
 * Shows a centered, scrollable grid of item stack icons that can be filtered by search text, and
 * remembers the stack last clicked. Each frame, drawStacks lays out the stacks from getStacks,
 * draws only the rows in view and rebuilds itemRects, which release then uses to find the clicked
 * stack. The final stackY from that layout sets the scroll length through fullScrollingSize. The
 * filtered list is cached and is rebuilt only after onAdded or after a key press changes the
 * search field.
 */
package pelsario.exquests.client.gui.base.chooseItem

import cpw.mods.fml.relauncher.Side
import cpw.mods.fml.relauncher.SideOnly
import net.minecraft.client.gui.GuiTextField
import net.minecraft.client.renderer.RenderHelper
import net.minecraft.client.renderer.entity.RenderItem
import net.minecraft.creativetab.CreativeTabs
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import org.lwjgl.input.Mouse
import org.lwjgl.opengl.GL11
import org.lwjgl.opengl.GL12
import pelsario.exquests.client.gui.lib.IGui
import pelsario.exquests.client.gui.lib.IGuiPart
import pelsario.exquests.client.gui.lib.Scroll
import pelsario.exquests.utils.Rect
import pelsario.exquests.utils.client.CMCUtils
import pelsario.exquests.utils.client.ZGraphic

object PartScrollItems: IGuiPart, IGui {

    val render = RenderItem();
    /**
     * The bar is a strip 5 wide at the panel's right edge, and the wheel scrolls anywhere over the
     * panel.
     */
    val scroll = object : Scroll() {
        override val wheelScrollingRect: Rect get() {
            return getRect()
        }

        override val clickedRect: Rect get() {
            val rect = getRect()
            return rect.subRect(rect.w-5,0, 5, rect.h)
        }

        override fun fullScrollingSize(): Float {
            val rect = getRect()
            // stackY holds the top of the last laid-out row, so adding 18 and subtracting the
            // panel top gives the content height.
            return (stackY + 18 - rect.y).toFloat()
        }

        override fun drawScroll(mx: Int, my: Int, scrollY: Float, scrollH: Float) {
            val rect = this.clickedRect

            drawRectRounded(rect.x, rect.y, rect.w, rect.h, 0xff555555, 3)
            drawRectRounded(rect.x, rect.y+scrollY, rect.w, scrollH, 0xffAAAAAA, 3)
        }
    }
    lateinit var search : GuiTextField;
    val itemRects = HashMap<Rect, ItemStack>()
    var lastChosen : ItemStack? = null;
    var stackY = 0.0;

    var cache : Collection<ItemStack>? = null;

    override fun onAdded() {
        super.onAdded()
        cache = null;
    }

    override fun draw(mx: Int, my: Int) {
        super.draw(mx, my)
        val rect = getRect()
        drawRectRounded(rect.x, rect.y, rect.w, rect.h, 0xffAAAAAA, 4)

        drawStacks(mx,my)
        scroll.draw(mx,my)
        search.func_146194_f()
    }

    fun drawStacks(mx: Int, my: Int) {
        // The previous frame's height is kept so the scroll is only adjusted when the layout grows
        // or shrinks.
        val prevStackY = stackY;
        itemRects.clear()
        val rect = getRect()
        ZGraphic.enableScissor()
        scissorTest(rect.x, rect.y + 2, rect.w, rect.h-4)


        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        RenderHelper.func_74520_c();

        val scrollRect = scroll.clickedRect;

        var stackX = rect.x + 4;
        stackY = rect.y + 4.0;
        for(item : ItemStack in getStacks()) {
            // Stacks more than 16 pixels outside the panel are not drawn or made clickable, but
            // they still move the layout forward so the later rows stay in place.
            if(!(stackY - scroll.scroll < rect.y + rect.h + 16 && stackY - scroll.scroll + 16 > rect.y)) {
                stackX += 18
                // On a 400x300 screen, x is 60 and w is 280, so the limit is 309; stackX runs 64,
                // 82, … 298, and then 316 wraps, which gives 14 icons per row.
                if(stackX > rect.x+rect.w-18-8-scrollRect.w) {
                    stackX = rect.x + 4
                    stackY += 18.0
                }
                continue;
            }

            val stackRect = Rect(stackX, stackY - scroll.scroll, 16.0, 16.0);
            itemRects[stackRect] = item;

            // && binds tighter than ||, so a stack is highlighted when the mouse is over it inside
            // the panel's vertical bounds, or when it is the chosen stack; the name is added only
            // for a hovered stack that is not the chosen one.
            if(rect.y <= my && rect.y + rect.h >= my && stackRect.contains(mx,my) || lastChosen == item) {
                drawCircle(stackRect.x+8,stackRect.y+8, 9, 0xEEFFFFFF)
                if(lastChosen != item)
                    getScreen()?.linesToDraw?.add(item.func_82833_r());
            }
            render.func_82406_b(mc().field_71466_p, mc().func_110434_K(),
                    item,
                    stackRect.x.toInt(), stackRect.y.toInt())

            stackX += 18
            if(stackX > rect.x+rect.w-18-8-scrollRect.w) {
                stackX = rect.x + 4
                stackY += 18.0
            }
        }
        RenderHelper.func_74518_a();
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);

        if(prevStackY != stackY)
            scroll.addScroll(0f);

        ZGraphic.disableScissor()
    }
    override fun click(mx: Int, my: Int): Boolean {
        search.func_146192_a(mx,my, Mouse.getEventButton())
        return scroll.click(mx,my)
    }

    override fun release(mx: Int, my: Int): Boolean {
        val rect = getRect()
        // Partly clipped icons still have entries in itemRects, so the mouse must also be within
        // the panel's vertical range.
        if(rect.y <= my && rect.y + rect.h >= my)
            itemRects.keys.firstOrNull { it.contains(mx,my) }?.let { key -> lastChosen = itemRects[key] }

        return scroll.release(mx,my)
    }

    override fun mouseInput(): Boolean {
        return scroll.mouseInput()
    }

    override fun typed(c: Char, key: Int): Boolean {
        // The cache is dropped only when the text field reports that it handled the key.
        if(search.func_146201_a(c,key))
            cache = null;
        return super.typed(c, key)
    }
    override fun over(mx: Int, my: Int) = getRect().contains(mx,my)

    fun getRect() : Rect {
        val screenRect = CMCUtils.getScreenRect();

        val w = screenRect.w * 0.7
        val h = screenRect.h * 0.5

        // A box 70% of the screen wide and 50% tall, centered; for a 400x300 screen that is x 60,
        // y 75, w 280, h 150.
        return Rect((screenRect.w - w) / 2, (screenRect.h - h) / 2, w, h);
    }
    fun getStacks(): Collection<ItemStack> {
        if(cache != null)
            return cache!!

        // The list must be mutable because removeIf filters it in place before it is cached.
        val list = PartSwitchInvType.genStacks();

        // keep only stacks whose display name or registry name contains the search text
        if(!search.func_146179_b().isBlank())
            list.removeIf { !it.func_82833_r().contains(search.func_146179_b(),true) &&
                    !Item.field_150901_e.func_148750_c(it.func_77973_b()).contains(search.func_146179_b(),true) }

        cache = list;


        return list
    }



    @SideOnly(Side.CLIENT)
    fun displayAllReleventItems(tabCheck: CreativeTabs, target: MutableList<*>) {
        val iterable = Item.field_150901_e
        val iterator = iterable.iterator();

        while(iterator.hasNext()) {
            val item = iterator.next() as? Item? ?: continue

            for(tab in item.getCreativeTabs()) {
                if (tab == tabCheck) {
                    try {
                        item.func_150895_a(item, tabCheck, target)
                    } catch (e: Exception) {

                    }
                }
            }
        }


    }
    fun getScreen() : GuiChooseItem? {
        // Returns null when the open screen is not a GuiChooseItem, so no hover names are queued
        // then.
        return mc().field_71462_r as? GuiChooseItem;
    }

}
