/*
 * Checks that each task type notices the player's actions. The kill, craft, give, dim and biome
 * commands act first; then the quest's panel is opened and its check mark is compared with the
 * server's isComplete. Each test adds a category of its own holding one quest with one task, so
 * categories from earlier tests remain, and openPanel finds the new one by hovering over the
 * buttons. The last test calls isGoodStack directly to cover how an item task matches stacks.
 */
package pelsario.exquests.data

import net.minecraft.init.Items
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.nbt.NBTTagCompound
import net.minecraftforge.oredict.OreDictionary
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import pelsario.exquests.TestGame
import pelsario.exquests.addCategory
import pelsario.exquests.client.gui.quests.PartQuestPane
import pelsario.exquests.client.gui.quests.PartQuestProgress
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.entries.NBTType
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.data.quests.entries.tasks.Task
import pelsario.exquests.data.quests.entries.tasks.TaskBiome
import pelsario.exquests.data.quests.entries.tasks.TaskDimension
import pelsario.exquests.data.quests.entries.tasks.TaskItem
import pelsario.exquests.data.quests.entries.tasks.TaskKills
import pelsario.exquests.onServer
import pelsario.exquests.openBook
import pelsario.exquests.quest
import pelsario.exquests.server.ServerUtils
import pelsario.exquests.utils.WrappedStack

class TaskDetectionTest {
    companion object {
        /**
         * One game for all tests, started with config and worldDB deleted, so the player and
         * inventory carry over between tests.
         */
        val game by lazy { TestGame.start() }
    }

    /** A category of its own with one started quest holding the task, added on the server. */
    private fun questWith(title: String, task: Task<*>): Pair<Category, Quest> =
        game.let { quest("Q-$title", task).let { addCategory(title, it) to it } }

    /** Opens the book, picks the category in the left pane, then the quest: its panel. */
    private fun openPanel(cat: Category, quest: Quest): String {
        // Closes any open screen so that use opens the book fresh.
        game.run("key 1")
        game.openBook()
        // The left pane's category buttons are 18 px squares, one under another, titled on hover.
        val y = (9 until 500 step 18).first {
            game.run("move 9 $it")
            game.run("screen").lines().any { line -> line.substringAfter(' ').startsWith("${cat.title} [") }
        }
        game.run("click 9 $y")
        // Read after the click, once the pane shows this category's quests.
        val r = PartQuestPane.questsRects.entries.first { it.value.id == quest.id }.key
        // A left-click at the quest's centre opens its panel.
        game.run("click ${(r.x + r.w / 2).toInt()} ${(r.y + r.h / 2).toInt()}")
        return game.run("screen")
    }

    /** The panel draws a check on a complete task's button; the server's data says the same. */
    private fun shownComplete(cat: Category, quest: Quest, task: Task<*>): Boolean {
        val screen = openPanel(cat, quest)
        assertTrue(screen.contains("${quest.title}"), screen)
        // single requires exactly one progress button, and a non-null additionalIco means a check
        // is drawn on it.
        val checked = PartQuestProgress.buttons.values.single().additionalIco != null
        // The drawn check and the server's data must agree in every case.
        assertEquals(checked, onServer { task.isComplete("Steve", cat, quest) })
        return checked
    }

    @Test
    fun `kills of the task's entity by the player count until the amount`() {
        val task = TaskKills("Zombie", 2)
        val (cat, quest) = questWith("Kills", task)
        // A skeleton kill must not count toward a Zombie task.
        game.run("kill Skeleton")
        game.run("kill Zombie")
        assertFalse(shownComplete(cat, quest, task))
        // One zombie of the two needed.
        assertEquals(1, onServer { task.getProgression("Steve", cat, quest).kills })
        game.run("kill Zombie")
        assertTrue(shownComplete(cat, quest, task))
    }

    @Test
    fun `crafting counts for a crafting-only item task, holding the items does not`() {
        val task = TaskItem(WrappedStack(Items.field_151045_i), 2).apply { onlyFromCrafting = true }
        val (cat, quest) = questWith("Craft", task)
        // Crafting apples is the wrong item, and receiving diamonds is holding rather than
        // crafting, so neither counts.
        game.run("craft minecraft:apple 2")
        game.run("give minecraft:diamond 2")
        assertFalse(shownComplete(cat, quest, task))
        // Crafting two diamonds reaches the amount of 2.
        game.run("craft minecraft:diamond 2")
        assertTrue(shownComplete(cat, quest, task))
    }

    @Test
    fun `holding the items completes an item task when its quest opens, partial amounts kept`() {
        val task = TaskItem(WrappedStack(Items.field_151045_i), 5)
        val (cat, quest) = questWith("Hold", task)
        val inventory = game.player.field_71071_by
        // Clears diamonds left over from earlier tests by the shared player, so the count starts
        // at 0.
        ServerUtils.findStacksIndexed(inventory) { it.func_77973_b() == Items.field_151045_i }
            .forEach { inventory.func_70299_a(it.first, null) }
        game.run("give minecraft:apple 5")
        game.run("give minecraft:diamond 3")
        assertFalse(shownComplete(cat, quest, task))
        // Holding 3 of 5 is stored as progress rather than discarded.
        assertEquals(3, onServer { task.getProgression("Steve", cat, quest).amount })
        game.run("give minecraft:diamond 2")
        // Two more diamonds bring the total to 5.
        assertTrue(shownComplete(cat, quest, task))
        // A task just added in the editor has no item yet.
        val unset = TaskItem()
        val (unsetCat, unsetQuest) = questWith("Unset", unset)
        // A TaskItem made with no arguments must never show complete.
        assertFalse(shownComplete(unsetCat, unsetQuest, unset))
    }

    @Test
    fun `changing to the task's dimension completes it`() {
        val task = TaskDimension(-1)
        val (cat, quest) = questWith("Dim", task)
        game.run("dim 1")
        assertFalse(shownComplete(cat, quest, task))
        game.run("dim -1")
        assertTrue(shownComplete(cat, quest, task))
        // Returns to dimension 0 so later tests run where they began.
        game.run("dim 0")
    }

    @Test
    fun `standing in the task's biome completes it within a second`() {
        val task = TaskBiome("Desert")
        val (cat, quest) = questWith("Biome", task)
        game.run("biome Forest")
        // Twenty ticks make one second of game time.
        game.run("tick 20")
        assertFalse(shownComplete(cat, quest, task))
        game.run("biome Desert")
        game.run("tick 20")
        assertTrue(shownComplete(cat, quest, task))
    }

    @Test
    fun `an item task takes its item, damage unless ignored, tag by NBT mode and ore names`() {
        val diamond = Items.field_151045_i
        val apple = Items.field_151034_e
        val tag = NBTTagCompound().apply { func_74778_a("a", "x"); func_74768_a("b", 2) }
        val more = tag.func_74737_b().apply { func_74757_a("c", true) }
        fun stack(item: Item = diamond, damage: Int = 0, nbt: NBTTagCompound? = tag.func_74737_b()) =
            ItemStack(item, 1, damage).apply { field_77990_d = nbt }
        // Requires a diamond with damage 0, the tag a="x", b=2, and an amount of 1.
        val task = TaskItem(WrappedStack(diamond, 0, tag), 1)

        // An exact copy passes under the default NBT mode.
        assertTrue(task.isGoodStack(stack()))
        assertFalse(task.isGoodStack(stack(apple)))
        assertFalse(task.isGoodStack(stack(damage = 3)))
        task.ignoreDamage = true
        assertTrue(task.isGoodStack(stack(damage = 3)))

        // Under the default mode, an extra key c fails, and so does a stack with no tag.
        assertFalse(task.isGoodStack(stack(nbt = more)))
        assertFalse(task.isGoodStack(stack(nbt = null)))
        task.nbtMode = NBTType.CONTAINS
        // CONTAINS accepts extra keys but not b changed to 3 or a missing tag.
        assertTrue(task.isGoodStack(stack(nbt = more)))
        assertFalse(task.isGoodStack(stack(nbt = more.func_74737_b().apply { func_74768_a("b", 3) })))
        assertFalse(task.isGoodStack(stack(nbt = null)))
        task.nbtMode = NBTType.IGNORE
        // IGNORE accepts a stack with no tag at all.
        assertTrue(task.isGoodStack(stack(nbt = null)))

        OreDictionary.registerOre("gemDiamond", ItemStack(apple))
        // Registering the apple under gemDiamond changes nothing while oreDictionary is off.
        assertFalse(task.isGoodStack(stack(apple)))
        task.oreDictionary = true
        assertTrue(task.isGoodStack(stack(apple)))
        // With ore matching on, a stack of another item still fails.
        assertFalse(task.isGoodStack(ItemStack(Items.field_151133_ar)))
    }
}
