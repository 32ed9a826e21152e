/*
 * Drives one shared game through the mod's load, the quest screen opening and closing, and
 * browsing of the quest map. Results are checked through the mod's objects and through the text
 * that the screen command prints. All tests share the lazily started game, so a screen left open
 * by one test carries into the next. For that reason the second and third tests end by pressing
 * key 1, which returns the screen to none.
 */
package pelsario.exquests

import cpw.mods.fml.common.FMLCommonHandler
import net.minecraft.client.Minecraft
import net.minecraft.client.settings.KeyBinding
import net.minecraft.item.Item
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import pelsario.exquests.client.ClientTicker
import pelsario.exquests.client.gui.achievement.GuiAchievementPatched
import pelsario.exquests.client.gui.quests.PartLeftPane
import pelsario.exquests.client.gui.quests.PartQuestPane
import pelsario.exquests.client.gui.quests.QuestRenderer
import pelsario.exquests.data.quests.entries.tasks.TaskCheckmark
import pelsario.exquests.proxy.ClientProxy

class ModLoadTest {
    companion object {
        /**
         * Started by whichever test touches it first and then reused; the start deletes config and
         * worldDB first.
         */
        val game by lazy { TestGame.start() }
    }

    @Test
    fun `the mod loads its item, tab, key binding and toast window`() {
        assertTrue(EXQuests.proxy is ClientProxy)
        assertTrue(Item.field_150901_e.func_82594_a("exquests:quest_book") != null)
        assertTrue(References.TAB.func_78016_d() != null)
        // Key code 41 is the one the second test presses to open the quest screen without the
        // book.
        assertTrue(KeyBinding.standInRegistered().any { it.func_151463_i() == 41 })
        assertEquals(GuiAchievementPatched, Minecraft.func_71410_x().field_71458_u)
        assertTrue(game.inventory().contains("exquests:quest_book"))
        // A client task may queue another one: it runs on a later tick.
        var ran = false
        // The outer task runs on one tick and only then queues the inner one, so a single tick
        // would leave ran false.
        ClientTicker.executeLogic { ClientTicker.executeLogic { ran = true } }
        game.run("tick 2")
        assertTrue(ran)
    }

    @Test
    fun `using the book or its key opens the quest screen`() {
        assertTrue(game.run("screen").startsWith("screen: none"))
        game.run("use")
        assertTrue(game.run("screen").startsWith("screen: pelsario.exquests.client.gui.quests.GuiQuestsMain"))
        assertTrue(FMLCommonHandler.instance().effectiveSide.isClient)
        // The categories fit, so nothing scrolls and the thumb sits at the top.
        assertEquals(0f, PartLeftPane.scroll.mathYAndH().first)
        game.run("key 1")
        assertTrue(game.run("screen").startsWith("screen: none"))
        game.run("key 41")
        assertTrue(game.run("screen").startsWith("screen: pelsario.exquests.client.gui.quests.GuiQuestsMain"))
        game.run("key 1")
        assertTrue(game.run("screen").startsWith("screen: none"))
    }

    @Test
    fun `browsing picks a category, pans by dragging, zooms with the wheel and shows a quest's dependencies`() {
        game.run("tick")
        // Category One is added first, so Two's button is the second slot, at y 27 (9 + 18), which
        // the click below picks.
        addCategory("One", quest("Elsewhere", TaskCheckmark()))
        val first = quest("First", TaskCheckmark())
        // Next sits 4 units right of First and depends on it, so First has a dependent when its
        // dependencies are shown below.
        addCategory("Two", first, quest("Next", TaskCheckmark()).apply { pos = 4.0 to 0.0; addDependency(first) })
        game.openBook()
        game.run("click 9 27")
        // Looked up on each call because the pane rebuilds questsRects as it draws, and it is
        // matched by id because the sync replaces the quest objects.
        fun rect() = PartQuestPane.questsRects.entries.first { it.value.id == first.id }.key
        val start = rect()
        game.run("move 216 120")
        assertTrue(game.run("screen").contains("First"))

        game.run("press 300 200")
        game.run("move 340 200")
        game.run("release 340 200")
        // A 40 px drag right (300 to 340) should move First's rect about 40 px, within 8 px.
        assertEquals(40.0, rect().x - start.x, 8.0)
        game.run("wheel 340 200 1")
        game.run("tick")
        // One wheel step, applied after a tick, scales the rect by 20/16; for example, a 16 px
        // wide quest becomes 20 px.
        assertEquals(start.w * 20 / 16, rect().w, 0.1)

        // Right-click (button 1) at the centre of the zoomed rect.
        game.run("click ${(rect().x + rect().w / 2).toInt()} ${(rect().y + rect().h / 2).toInt()} 1")
        assertEquals(first.id, QuestRenderer.questFancyDeps?.id)
        game.run("key 1")
    }
}
