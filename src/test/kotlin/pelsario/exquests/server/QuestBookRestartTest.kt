/*
 * Plays a checkmark quest through the book's GUI, moving the cursor and clicking at fixed screen
 * coordinates and reading the screen dump after each step. It then quits and starts a fresh game
 * process to check that the completion was saved.
 */
package pelsario.exquests.server

import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import pelsario.exquests.TestGame
import pelsario.exquests.addCategory
import pelsario.exquests.openBook
import pelsario.exquests.printed
import pelsario.exquests.quest
import pelsario.exquests.data.quests.entries.rewards.RewardCmd
import pelsario.exquests.data.quests.entries.tasks.TaskCheckmark

class QuestBookRestartTest {
    companion object {
        val game by lazy { TestGame.start() }
    }

    private fun assertShows(text: String, screen: String) = assertTrue(screen.contains(text), screen)

    @Test
    fun `a checkmark quest is done on the quest screen, its reward claimed, and it stays done after a restart`() {
        game.run("tick")
        addCategory("Basics", quest("First steps", TaskCheckmark(), RewardCmd("/say hi %player%")))

        // The quest sits at the pane's centre; the pane lines its grid up with the cursor when it opens.
        game.run("move 216 120")
        game.openBook()
        game.run("move 8 8")
        assertShows("Basics [0%]", game.run("screen"))
        game.run("click 8 8")
        game.run("move 216 120")
        assertShows("First steps", game.run("screen"))
        game.run("click 216 120")
        val panel = game.run("screen")
        listOf("Tasks", "Rewards", "First steps").forEach { assertShows(it, panel) }

        // The panel's first task and first reward buttons.
        game.run("click 149 133")
        game.run("tick")
        assertShows("Quest complete", game.run("screen"))
        // printed captures what the click's reward writes; %player% in the command must come out
        // as Steve.
        assertShows("[server] command: say hi Steve", printed { game.run("click 251 133") })

        game.run("quit")
        // The new process runs its arguments as commands: use opens the book and the cursor goes
        // onto the category, whose 100% can only come from data the first game saved.
        val restarted = TestGame.startProcess("Steve", "use", "move 8 8", "screen", "quit")
        assertShows("Basics [100%]", restarted)
    }
}
