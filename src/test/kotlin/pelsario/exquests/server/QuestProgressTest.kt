/*
 * Tests quest progress and rewards by sending client packets to one shared test game, then reading
 * back the server's quest state, the player's items and levels, and the reward ids synced to the
 * client. Each test builds its own category and quest, but all tests share the player, so its
 * items and levels carry over from test to test. That is why every count is taken just before the
 * action and checked as a difference.
 */
package pelsario.exquests.server

import net.minecraft.init.Items
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import pelsario.exquests.TestGame
import pelsario.exquests.addCategory
import pelsario.exquests.client.SyncData
import pelsario.exquests.client.gui.clickText
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.RequireType
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.data.quests.entries.rewards.RewardCmd
import pelsario.exquests.data.quests.entries.rewards.RewardExp
import pelsario.exquests.data.quests.entries.rewards.RewardExpLevel
import pelsario.exquests.data.quests.entries.rewards.RewardItem
import pelsario.exquests.data.quests.entries.tasks.TaskCheckmark
import pelsario.exquests.data.quests.entries.tasks.TaskFluid
import pelsario.exquests.data.quests.entries.tasks.TaskItem
import pelsario.exquests.networking.packets.CPacketCheckMark
import pelsario.exquests.networking.packets.CPacketConsume
import pelsario.exquests.networking.packets.CPacketTryGetReward
import pelsario.exquests.networking.packets.CPacketTrySendFluid
import pelsario.exquests.onServer
import pelsario.exquests.openBook
import pelsario.exquests.printed
import pelsario.exquests.quest
import pelsario.exquests.send
import pelsario.exquests.utils.WrappedStack

class QuestProgressTest {
    companion object {
        val game by lazy { TestGame.start().apply { run("tick") } }
    }

    /**
     * Reading game here starts the shared game and runs its first tick when the test class is
     * built, before any test calls quest or addCategory.
     */
    init {
        game
    }

    /**
     * Both checks run inside onServer, so they read the server's progress for the player.
     */
    private fun done(cat: Category, quest: Quest) = onServer { quest.isComplete(game.player, cat) }
    private fun started(cat: Category, quest: Quest) = onServer { quest.isStarted(game.player, cat) }
    /**
     * Sends the checkmark for the quest's first task; each quest this helper is used on has a
     * single checkmark task.
     */
    private fun check(cat: Category, quest: Quest) =
        game.send(CPacketCheckMark(quest.tasks.keys.first(), quest.id, cat.id))
    /**
     * Reward ids the client has been told it can claim; this fails with a null error if no sync
     * data has arrived yet.
     */
    private fun claimable() = SyncData.data!!.canGetReward
    /**
     * Sums the stack sizes of every stack findStacksIndexed returns for the item, so several
     * partial stacks count together.
     */
    private fun count(item: Item) = ServerUtils.findStacksIndexed(game.player.field_71071_by) { it.func_77973_b() == item }
        .sumOf { it.second.field_77994_a }

    @Test
    fun `handed-in items are taken`() {
        val consumed = quest("Hand in", TaskItem(WrappedStack(ItemStack(Items.field_151034_e)), 3).apply { consume = true })
        val cat = addCategory("Items", consumed)
        game.run("give apple 5")
        val apples = count(Items.field_151034_e)

        game.send(CPacketConsume(consumed.tasks.keys.first(), consumed.id, cat.id))

        assertTrue(done(cat, consumed))
        // From a start of 0, giving 5 and handing in 3 leaves 2: only the required amount is
        // taken, not the whole stack.
        assertEquals(apples - 3, count(Items.field_151034_e))
    }

    @Test
    fun `a fluid task takes whole buckets of its fluid`() {
        val quest = quest("Water", TaskFluid("water", 2000))
        val cat = addCategory("Fluids", quest)
        game.run("give water_bucket")
        game.run("give lava_bucket")
        val send = CPacketTrySendFluid(quest.tasks.keys.first(), quest.id, cat.id)

        game.send(send)
        assertFalse(done(cat, quest))
        // One bucket counts 1000 of the 2000 needed, and the lava bucket given alongside adds
        // nothing, so the quest stays open.
        assertEquals(1000, (quest.tasks.values.first() as TaskFluid).getProgression("Steve", cat, quest).alreadyAmount)
        game.run("give water_bucket")
        game.send(send)

        assertTrue(done(cat, quest))
        assertEquals(listOf(2, 0, 1), listOf(Items.field_151133_ar, Items.field_151131_as, Items.field_151129_at).map { count(it) })
    }

    @Test
    fun `each reward type is given once when claimed, immediate ones at completion`() {
        val item = RewardItem().apply { stack = WrappedStack(ItemStack(Items.field_151045_i)); amount = 2 }
        val rewards = listOf(item, RewardExp(20), RewardExpLevel(3), RewardCmd("/say hi %player%"))
        val immediate = RewardItem().apply { stack = WrappedStack(ItemStack(Items.field_151034_e)); immediately = true }
        val quest = quest("Rewards", TaskCheckmark(), *rewards.toTypedArray(), immediate)
        val cat = addCategory("Rewards", quest)

        // Nothing is claimable before the quest is complete.
        val diamonds = count(Items.field_151045_i)
        val apples = count(Items.field_151034_e)
        val (level, exp) = game.player.run { field_71068_ca to field_71067_cb }
        game.send(CPacketTryGetReward(item.id, quest.id, cat.id))
        assertEquals(diamonds, count(Items.field_151045_i))
        check(cat, quest)
        // The four rewards not marked immediately must be listed as claimable, in order, and the
        // immediate one must not be, since it was already given at completion and raised its item
        // count by one.
        assertEquals(rewards.map { it.id }, (rewards + immediate).map { it.id }.filter { it in claimable() })
        assertEquals(apples + 1, count(Items.field_151034_e))

        // Every reward is claimed twice, yet the totals below match one claim each: 2 more of the
        // item, level up by 3, exp up by 20 and a single command line.
        val out = printed { (rewards + rewards).forEach { game.send(CPacketTryGetReward(it.id, quest.id, cat.id)) } }
        assertEquals(diamonds + 2, count(Items.field_151045_i))
        assertEquals(level + 3 to exp + 20, game.player.run { field_71068_ca to field_71067_cb })
        assertEquals(listOf("[server] command: say hi Steve"), out.lines().filter { it.isNotEmpty() })
        assertTrue(rewards.none { it.id in claimable() } && done(cat, quest))
    }

    @Test
    fun `a repeatable quest starts over once all its rewards are claimed`() {
        val reward = RewardExp(1)
        val quest = quest("Daily", TaskCheckmark(), reward, RewardExp(1).apply { immediately = true })
        quest.repeatable = true
        val cat = addCategory("Repeat", quest)

        check(cat, quest)
        assertTrue(done(cat, quest))
        game.send(CPacketTryGetReward(reward.id, quest.id, cat.id))

        // Claiming the last non-immediate reward resets the repeatable quest, so it is no longer
        // done, and ticking it again makes the reward claimable once more.
        assertFalse(done(cat, quest))
        assertFalse(reward.id in claimable())
        check(cat, quest)
        assertTrue(reward.id in claimable())
    }

    @Test
    fun `completing a quest makes its rewards claimable and starts the quests that need it`() {
        val a = quest("A", TaskCheckmark(), RewardExp(1))
        val b = quest("B", TaskCheckmark())
        val allDone = quest("All done", TaskCheckmark())
        val oneDone = quest("One done", TaskCheckmark()).apply { requireType = RequireType.ONE_COMPLETED }
        val allStarted = quest("All started").apply { requireType = RequireType.ALL_STARTED }
        val oneStarted = quest("One started").apply { requireType = RequireType.ONE_STARTED }
        // Dependencies are added in the block passed to addCategory; the two quests that only wait
        // on others have no tasks.
        val cat = addCategory("Rules", a, b, allDone, oneDone, allStarted, oneStarted) {
            listOf(allDone, oneDone).forEach { it.addDependency(a); it.addDependency(b) }
            listOf(allStarted, oneStarted).forEach { it.addDependency(allDone); it.addDependency(oneDone) }
        }
        val dependents = listOf(allDone, oneDone, allStarted, oneStarted)
        assertEquals(listOf(false, false, false, false), dependents.map { started(cat, it) })

        // A quest not started yet ignores its checkmark.
        check(cat, allDone)
        assertFalse(done(cat, allDone))
        check(cat, a)
        assertTrue(a.rewards.keys.first() in claimable())
        // After A alone, One done starts because one completed dependency is enough, and One
        // started follows because One done has started; All done still needs B, and All started
        // needs both.
        assertEquals(listOf(false, true, false, true), dependents.map { started(cat, it) })
        check(cat, b)
        // With B done too, All done starts, and All started follows because both of its
        // dependencies have now started.
        assertEquals(listOf(true, true, true, true), dependents.map { started(cat, it) })
    }

    @Test
    fun `all claimable rewards are claimed at once from the quest screen`() {
        val quest = quest("All", TaskCheckmark(), RewardExpLevel(2), RewardItem().apply { stack = WrappedStack(ItemStack(Items.field_151045_i)) })
        val cat = addCategory("All", quest)
        check(cat, quest)
        val level = game.player.field_71068_ca
        val diamonds = count(Items.field_151045_i)

        game.openBook()
        game.run("move 9 231")
        assertTrue(game.run("screen").contains("Collect all rewards"))
        game.run("click 9 231")
        assertTrue(game.run("screen").startsWith("screen: pelsario.exquests.client.gui.quests.GuiGetAll"))
        game.clickText("Claim all")
        game.run("tick 6")

        // The item reward sets no amount, and the count is expected to rise by exactly 1.
        assertEquals(level + 2 to diamonds + 1, game.player.field_71068_ca to count(Items.field_151045_i))
        assertTrue(claimable().isEmpty() && game.run("screen").startsWith("screen: pelsario.exquests.client.gui.quests.GuiQuestsMain"))
        // Key code 1 is Escape in LWJGL; it closes the quest screen so the shared game is left
        // with none open.
        game.run("key 1")
    }
}
