package pelsario.exquests.server

import net.minecraft.nbt.CompressedStreamTools
import net.minecraft.nbt.NBTTagCompound
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import pelsario.exquests.TestGame
import pelsario.exquests.data.Image
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.data.quests.entries.rewards.RewardExp
import pelsario.exquests.data.quests.entries.tasks.TaskCheckmark
import pelsario.exquests.networking.packets.editor.CPacketCategoryAdd
import pelsario.exquests.networking.packets.editor.CPacketCategoryChange
import pelsario.exquests.networking.packets.editor.CPacketCategoryMove
import pelsario.exquests.networking.packets.editor.CPacketCategoryRemove
import pelsario.exquests.networking.packets.editor.CPacketFastComplete
import pelsario.exquests.networking.packets.editor.CPacketImageAdd
import pelsario.exquests.networking.packets.editor.CPacketImageChange
import pelsario.exquests.networking.packets.editor.CPacketImageRemove
import pelsario.exquests.networking.packets.editor.CPacketQuestAdd
import pelsario.exquests.networking.packets.editor.CPacketQuestChange
import pelsario.exquests.networking.packets.editor.CPacketQuestRemove
import pelsario.exquests.networking.packets.editor.CPacketResetData

class QuestEditorTest {
    companion object {
        val game by lazy { TestGame.start().apply { run("tick") } }
    }

    init {
        game.data().isEditor = true
    }

    private fun titles(data: QuestsData = QuestsData.INSTANCE) = data.categories.values.map { it.title }

    /** The quest data as saved in config/exquests/questsMain.dat. */
    private fun saved() = QuestsData().apply {
        QuestsData.getPath().toFile().inputStream().use { fromNbt(CompressedStreamTools.func_74796_a(it)) }
    }

    private fun category(title: String) = QuestsData.INSTANCE.categories.values.first { it.title == title }

    @Test
    fun `categories are added, changed, moved and removed, and saved`() {
        listOf("A", "B", "C").forEach { game.send(CPacketCategoryAdd(Category(title = it))) }
        game.send(CPacketCategoryChange(Category(category("B").id, "B2")))
        assertEquals(listOf("A", "B2", "C"), titles(saved()).takeLast(3))
        game.send(CPacketCategoryMove(mutableListOf(category("C").id), true))
        assertEquals(listOf("A", "C", "B2"), titles(saved()).takeLast(3))
        assertEquals(listOf("A", "C", "B2"), titles().takeLast(3))
        game.send(CPacketCategoryRemove(category("A").id))
        assertFalse("A" in titles() || "A" in titles(saved()))
    }

    @Test
    fun `quests and images are added, changed and removed, and saved`() {
        game.send(CPacketCategoryAdd(Category(title = "Q")))
        val cat = category("Q")
        val quest = Quest(title = "Quest")
        val image = Image(imageURL = "RES::exquests:textures/a.png")
        game.send(CPacketQuestAdd(cat.id, quest))
        game.send(CPacketImageAdd(cat.id, image))
        assertEquals(cat.id, cat.getQuest(quest.id)?.categoryID)
        assertEquals("Quest", saved().getCategory(cat.id)?.getQuest(quest.id)?.title)

        game.send(CPacketQuestChange(cat.id, Quest(quest.id, "Quest 2").apply { addTask(TaskCheckmark()) }))
        game.send(CPacketImageChange(cat.id, image.copy(imageURL = "RES::exquests:textures/b.png")))
        val changed = saved().getCategory(cat.id)!!
        assertEquals(1, changed.getQuest(quest.id)?.tasks?.size)
        assertEquals("Quest 2", cat.getQuest(quest.id)?.title)
        assertEquals("RES::exquests:textures/b.png", changed.getImage(image.id)?.imageURL)

        game.send(CPacketQuestRemove(cat.id, quest.id))
        game.send(CPacketImageRemove(cat.id, image.id))
        assertTrue(saved().getCategory(cat.id)!!.run { quests.isEmpty() && images.isEmpty() })
        assertTrue(cat.quests.isEmpty() && cat.images.isEmpty())
    }

    @Test
    fun `fast complete and reset change the player's progress`() {
        val quest = quest("Fast", TaskCheckmark(), RewardExp(1))
        val cat = addCategory("Fast", quest)
        game.send(CPacketFastComplete("quest", cat.id, quest.id))
        assertTrue(onServer { quest.isComplete(game.player, cat) } && game.data().canGetReward.containsAll(quest.rewards.keys))
        game.send(CPacketResetData("task", cat.id, quest.id, quest.tasks.keys.first()))
        assertFalse(onServer { quest.isComplete(game.player, cat) } || game.data().canGetReward.any { it in quest.rewards.keys })
    }

    @Test
    fun `a non-editor's editor packets change nothing`() {
        val quest = quest("Locked", TaskCheckmark())
        val cat = addCategory("Locked", quest)
        val before = saved().toNbt(NBTTagCompound()).toString()
        game.data().isEditor = false

        game.send(CPacketCategoryAdd(Category(title = "Sneaky")))
        game.send(CPacketQuestAdd(cat.id, Quest(title = "Sneaky")))
        game.send(CPacketImageAdd(cat.id, Image()))
        game.send(CPacketQuestRemove(cat.id, quest.id))
        game.send(CPacketCategoryRemove(cat.id))
        game.send(CPacketFastComplete("quest", cat.id, quest.id))

        assertEquals(before, saved().toNbt(NBTTagCompound()).toString())
        assertTrue(cat.images.isEmpty() && cat.quests.size == 1 && "Sneaky" !in titles())
        assertFalse(onServer { quest.isComplete(game.player, cat) })
    }
}
