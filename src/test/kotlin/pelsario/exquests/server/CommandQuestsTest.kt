/*
 * Runs /exquests commands in one shared test game and checks the client's synced data and the dump
 * of the open screen. The game starts lazily on first use, and all three tests share it, so the
 * player's permission level carries over from one test to the next.
 */
package pelsario.exquests.server

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import pelsario.exquests.TestGame
import pelsario.exquests.addCategory
import pelsario.exquests.client.SyncData
import pelsario.exquests.data.player.PlayerData
import pelsario.exquests.data.quests.entries.tasks.TaskCheckmark
import pelsario.exquests.onServer
import pelsario.exquests.quest

class CommandQuestsTest {
    companion object {
        val game by lazy { TestGame.start() }
    }

    @Test
    fun `exquests editor toggles editor mode on the client`() {
        // Operators are level 2.
        game.player.standInPermissionLevel = 2
        game.run("/exquests editor")
        assertEquals(true, SyncData.data?.isEditor)
        // Naming the game's own player, Steve, toggles the same flag again, so it goes from true
        // back to false.
        game.run("/exquests editor Steve")
        assertEquals(false, SyncData.data?.isEditor)
    }

    @Test
    fun `exquests visit shows the other player's progress and leaves the visitor's alone`() {
        game.run("tick")
        val task = TaskCheckmark()
        val quest = quest("Q", task)
        val cat = addCategory("Cat", quest)
        // Alex's progress is saved directly on the server with the checkmark already complete, so
        // the visited book should read 100%.
        onServer { PlayerData.save("Alex", PlayerData("alex").apply { getTaskProgression(cat, quest, task).isComplete = true }) }

        game.run("/exquests visit alex")
        game.run("move 5 5")
        val screen = game.run("screen")
        assertTrue(screen.startsWith("screen: pelsario.exquests.client.gui.quests.visit.GuiQuestsVisitOther"), screen)
        assertTrue(screen.contains("Cat [100%]"), screen)
        game.run("move 216 120")
        assertTrue(game.run("screen").contains(" Q [100%]"))
        // Key code 1 is Escape in LWJGL and closes the visit screen; use then opens Steve's own
        // book, which must still show 0% because the visit changed none of his progress.
        game.run("key 1")
        game.run("use")
        game.run("move 5 5")
        val own = game.run("screen")
        assertTrue(own.contains("Cat [0%]"), own)
    }

    @Test
    fun `an unknown name or a non-operator opens nothing`() {
        game.run("/exquests visit Nobody")
        assertTrue(game.run("screen").startsWith("screen: none"))
        val editor = SyncData.data?.isEditor
        // Level 1 is below the operator level 2, so the command must be refused and the editor
        // flag must stay as recorded; the level is then set to 4.
        game.player.standInPermissionLevel = 1
        game.run("/exquests editor")
        game.player.standInPermissionLevel = 4
        assertEquals(editor, SyncData.data?.isEditor)
    }
}
