package pelsario.exquests.client.gui

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import pelsario.exquests.addCategory
import pelsario.exquests.data.player.PlayerData
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.data.quests.entries.NBTType
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.data.quests.entries.rewards.RewardItem
import pelsario.exquests.data.quests.entries.tasks.TaskBiome
import pelsario.exquests.data.quests.entries.tasks.TaskCheckmark
import pelsario.exquests.data.quests.entries.tasks.TaskItem
import pelsario.exquests.onServer
import pelsario.exquests.openBook

/** The quest panel's menus: tasks and rewards added, flagged, edited in their screens and removed. */
class PanelMenuTest {
    companion object {
        val game by lazy { startEditor() }
    }

    private var catID = -1
    private val quest: Quest get() = QuestsData.INSTANCE.getCategory(catID)!!.quests.values.single()

    /** A category of one quest at the pane's centre, its panel open: the first task at 149,133, the first reward at 251,133. */
    @BeforeEach
    fun open() {
        game.run("key 1")
        onServer { QuestsData.INSTANCE.categories.values.toList().forEach { QuestsData.INSTANCE.removeCategory(it) } }
        catID = addCategory("Panel", Quest()).id
        game.openBook()
        game.run("click 9 9")
        game.run("click 216 120")
    }

    /** Opens the menu of the panel's button at x in its first row and clicks its entry. */
    private fun menu(x: Int, entry: String, button: Int = 1) {
        game.run("click $x 133 $button")
        game.clickText(entry)
        game.run("tick 2")
    }

    @Test
    fun `task menus add tasks, set item task flags, edit, complete, reset and remove them`() {
        menu(149, "Checkmark task", 0)
        assertTrue(quest.tasks.values.single() is TaskCheckmark)
        game.run("click 149 133 1")
        assertFalse(game.run("screen").contains("Edit"))
        game.clickText("Remove")
        game.clickText("Accept")
        game.run("tick 2")
        assertTrue(quest.tasks.isEmpty())

        game.run("click 216 120")
        menu(149, "Item task", 0)
        menu(149, "Consume: false")
        menu(149, "NBT mode: MATCH")
        (quest.tasks.values.single() as TaskItem).let { assertTrue(it.consume && it.nbtMode == NBTType.IGNORE && !it.oreDictionary) }

        // The item chooser: search in the creative items, pick the one shown first.
        menu(149, "Edit")
        game.clickText("Item")
        game.run("wait 300")
        game.run("click 100 45")
        game.run("type diam")
        game.run("move 76 72")
        game.at("Diamond")
        game.run("click 76 72")
        game.clickText("Accept")
        // A new chooser starts with nothing picked, so its Accept does nothing.
        game.clickText("Item")
        game.clickText("Accept")
        assertTrue(game.run("screen").startsWith("screen: pelsario.exquests.client.gui.base.chooseItem.GuiChooseItem"))
        game.clickText("Exit")
        game.clickText("Amount")
        game.input("2")
        game.run("click 415 10")
        game.run("tick 2")
        assertEquals("Diamond", (quest.tasks.values.single() as TaskItem).reqStack.toStack(1)!!.func_82833_r())
        game.at("Tasks")

        // Completed at once as if done: the counter is full.
        menu(149, "Complete now")
        val task = quest.tasks.values.single()
        assertTrue(onServer { task.isComplete("Steve", QuestsData.INSTANCE.getCategory(catID)!!, quest) })
        game.run("move 149 133")
        assertTrue(game.run("screen").contains("2 / 2"))
        menu(149, "Reset progress")
        assertFalse(onServer { task.isComplete("Steve", QuestsData.INSTANCE.getCategory(catID)!!, quest) })
    }

    @Test
    fun `a biome task's list screen searches and picks a biome`() {
        menu(149, "Biome task", 0)
        menu(149, "Edit")
        game.clickText("Biome")
        game.run("wait 300")
        game.run("click 100 30")
        game.run("type de")
        game.clickText("Desert")
        game.clickText("Accept")
        game.run("wait 300")
        game.run("click 415 10")
        game.run("tick 2")
        assertEquals("Desert", (quest.tasks.values.single() as TaskBiome).biomeName)
    }

    @Test
    fun `reward menus add an item reward, flag it, pick its item from the inventory, reset and remove it`() {
        menu(251, "Item reward", 0)
        menu(251, "Immediately: false")
        assertTrue(quest.rewards.values.single().immediately)

        menu(251, "Edit")
        game.clickText("Amount")
        game.input("3")
        game.clickText("Item")
        game.run("wait 300")
        // The chooser's switch to the inventory, left of the list.
        game.run("click 50 70")
        game.run("move 76 72")
        game.at("Quest book")
        game.run("click 76 72")
        game.run("click 50 70")
        game.clickText("Accept")
        game.run("wait 300")
        game.run("click 415 10")
        game.run("tick 2")
        (quest.rewards.values.single() as RewardItem).let {
            assertEquals("Quest book", it.stack.toStack(1)!!.func_82833_r())
            assertEquals(3, it.amount)
        }

        // A quest without tasks is complete, so a reset reward is claimable again.
        val reward = quest.rewards.values.single()
        menu(251, "Reset progress")
        assertTrue(onServer { PlayerData.getOrLoad(game.player).canGetReward.contains(reward.id) })
        menu(251, "Remove")
        game.clickText("Accept")
        game.run("tick 2")
        assertTrue(quest.rewards.isEmpty())
    }
}
