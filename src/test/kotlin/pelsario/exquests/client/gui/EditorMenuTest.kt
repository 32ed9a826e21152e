/*
 * Drives the quest editor through its in-game menus as an editor player, checking both the
 * server's QuestsData and the file it saves. The helpers read the screen command's output, a
 * header line and then one "x,y text" line per drawn text, to find where to click. input erases
 * and types into input screens, and await polls for work done off the game thread. Each test
 * starts from no categories with the book just opened, so a category it adds takes the first
 * button, at 9,9. Menus open with a right-click (button 1) and an entry click, followed by two
 * ticks: one for the server's action and one for the client's sync.
 */
package pelsario.exquests.client.gui

import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import javax.swing.SwingUtilities
import net.minecraft.client.Minecraft
import net.minecraft.client.main.Main
import net.minecraft.nbt.CompressedStreamTools
import net.minecraft.nbt.NBTTagCompound
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import pelsario.exquests.TestGame
import pelsario.exquests.addCategory
import pelsario.exquests.client.gui.quests.PartQuestPane
import pelsario.exquests.client.gui.swing.SwingBigTextArea
import pelsario.exquests.client.gui.swing.SwingRunner
import pelsario.exquests.client.img.AsyncImageLoader
import pelsario.exquests.client.img.GLImageSolo
import pelsario.exquests.data.Image
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.data.quests.entries.tasks.TaskCheckmark
import pelsario.exquests.networking.packets.editor.CPacketCategoryAdd
import pelsario.exquests.networking.packets.editor.CPacketCategoryRemove
import pelsario.exquests.networking.packets.editor.CPacketFastComplete
import pelsario.exquests.networking.packets.editor.CPacketImageAdd
import pelsario.exquests.networking.packets.editor.CPacketQuestAdd
import pelsario.exquests.networking.packets.editor.CPacketQuestRemove
import pelsario.exquests.onServer
import pelsario.exquests.openBook
import pelsario.exquests.quest
import pelsario.exquests.send

/** Starts the game with its player made an editor by the editor command, as an operator does. */
fun startEditor(): Main = TestGame.start().also { it.run("/exquests editor") }

/** Where the open screen drew text, as `screen` lists it. */
fun Main.at(text: String): Pair<Int, Int> {
    val screen = run("screen")
    // A line matches only when everything after its first space equals text exactly, so "Title"
    // does not match a line reading "Title: x".
    val line = screen.lines().drop(1).firstOrNull { it.substringAfter(' ') == text } ?: throw AssertionError("no $text in $screen")
    // For example, "120,45 Accept" gives 120 to 45.
    return line.substringBefore(' ').split(',').let { it[0].toInt() to it[1].toInt() }
}

/** Clicks a drawn text; screens that just opened ignore clicks for a moment. */
fun Main.clickText(text: String) = at(text).let { (x, y) -> run("wait 300"); run("click ${x + 2} ${y + 2}") }

/** Types into the input screen that the clicked entry opens, after erasing what it held; accepts it. */
fun Main.input(text: String, erase: Int = 8) {
    // Each key 14 erases one character; callers pass 0 for a field they start typing into and 90
    // to clear the long FILE path.
    repeat(erase) { run("key 14") }
    run("type $text")
    clickText("Accept")
    // The screen returned to after Accept ignores clicks for a moment, so the next click must
    // wait.
    run("wait 300")
}

/** Ticks until value gives something (a background thread's or Swing's work). */
fun <T> Main.await(value: () -> T?): T {
    // Up to 200 tries, 20 ms apart (about four seconds plus tick time), before failing.
    repeat(200) { value()?.let { return it }; run("wait 20") }
    throw AssertionError("timed out")
}

class EditorMenuTest {
    companion object {
        /**
         * Shared by every test in the class; the editor command has already run once at start.
         */
        val game by lazy { startEditor() }
        /**
         * A getter, so each use reads the current INSTANCE.
         */
        val server get() = QuestsData.INSTANCE
    }

    @BeforeEach
    fun open() {
        // toList copies the values first because removeCategory changes the map being iterated.
        onServer { server.categories.values.toList().forEach { server.removeCategory(it) } }
        // Closes whatever screen the previous test left open, so openBook starts fresh.
        game.run("key 1")
        game.openBook()
    }

    private fun menu(x: Int, y: Int, entry: String) {
        game.run("click $x $y 1")
        game.clickText(entry)
        game.run("tick 2")
    }

    /** The quest data as saved in config/exquests/questsMain.dat. */
    private fun saved() = QuestsData().apply {
        // Loads the saved file into a new QuestsData, so assertions see what was written rather
        // than what is in memory.
        QuestsData.getPath().toFile().inputStream().use { fromNbt(CompressedStreamTools.func_74796_a(it)) }
    }
    private fun savedTitles() = saved().categories.values.map { it.title }

    @Test
    fun `the category menu adds, edits, hides, moves and removes categories, and the server saves them`() {
        // The add button sits under the last category.
        listOf("First", "Second").forEachIndexed { i, title ->
            game.run("click 9 ${9 + 18 * i}")
            game.input(title, 0)
        }
        // Relies on the map keeping insertion order, as the key-order assertion below also does.
        val (first, second) = server.categories.values.toList()
        assertEquals(listOf("First", "Second"), savedTitles())

        // An entry shows the flag's current value, and clicking it toggles the flag, so "false"
        // turns alwaysInvisible on.
        menu(9, 9, "Always invisible: false")
        assertTrue(server.getCategory(first.id)!!.alwaysInvisible)
        // After the move the order is Second, First, so First's button is now at y 27.
        menu(9, 9, "Move down")
        assertEquals(listOf(second.id, first.id), server.categories.keys.toList())

        menu(9, 27, "Edit")
        game.clickText("Title")
        // Leaves "Re" typed; the text "named" added after the resize must join it to make Renamed.
        repeat(8) { game.run("key 14") }
        game.run("type Re")
        // A resize sets the input screen up again; what was typed stays.
        Minecraft.func_71410_x().let { it.field_71462_r.func_146280_a(it, 427, 240) }
        game.input("named", 0)
        // at throws unless the screen draws Renamed, which proves the text typed before the resize
        // was kept.
        game.at("Renamed")
        // Leaving the edit screen at 415,10 sends the changes; the saved file changes only after
        // this click and two ticks.
        game.run("click 415 10")
        game.run("tick 2")
        // Second stays first because of the earlier move.
        assertEquals(listOf("Second", "Renamed"), savedTitles())

        menu(9, 27, "Remove")
        // Removal waits for this confirmation.
        game.clickText("Accept")
        game.run("tick 2")
        assertNull(server.getCategory(first.id))
        assertEquals(listOf("Second"), savedTitles())
    }

    @Test
    fun `a non-editor's editor packets change nothing`() {
        val quest = quest("Locked", TaskCheckmark())
        val cat = addCategory("Locked", quest)
        // Taken as NBT text, so any saved change anywhere shows up as a difference.
        val before = saved().toNbt(NBTTagCompound()).toString()
        // Run a second time, the editor command takes editor rights away, so the packets below
        // come from a non-editor; the run at 351 gives them back for the other tests.
        game.run("/exquests editor")

        game.send(CPacketCategoryAdd(Category(title = "Sneaky")))
        game.send(CPacketQuestAdd(cat.id, Quest(title = "Sneaky")))
        game.send(CPacketImageAdd(cat.id, Image()))
        game.send(CPacketQuestRemove(cat.id, quest.id))
        game.send(CPacketCategoryRemove(cat.id))
        // Fast-completing by packet must not complete the quest for the player either.
        game.send(CPacketFastComplete("quest", cat.id, quest.id))
        game.run("/exquests editor")

        assertEquals(before, saved().toNbt(NBTTagCompound()).toString())
        // Memory must match the file: no image added, still one quest, and no Sneaky category
        // saved.
        assertTrue(server.getCategory(cat.id)!!.run { images.isEmpty() && quests.size == 1 } && "Sneaky" !in savedTitles())
        assertFalse(onServer { quest.isComplete(game.player, cat) })
    }

    @Test
    fun `the pane and quest menus add, edit, flag, move and remove a quest`() {
        val cat = addCategory("Quests")
        game.run("tick 2")
        game.run("click 9 9")
        // The menu opens at 200,100, but the quest's pos equals convertMetric of 200,96, so the
        // click point is adjusted; later menus aim at 200,96 to hit the quest.
        menu(200, 100, "Add quest")
        val quest = cat.quests.values.single()
        assertEquals(PartQuestPane.convertMetric(200, 96), quest.pos)

        menu(200, 96, "Edit")
        game.clickText("Title")
        game.input("Hello")
        // The description's text window (Swing).
        game.clickText("Description")
        // The text window opens on Swing's thread, so await polls until SwingRunner reports it.
        val window = game.await { SwingRunner.currentApplet as? SwingBigTextArea }
        // The text sits above the buttons.
        SwingUtilities.invokeAndWait { assertTrue(window.save.parent.y >= window.scrollPane.run { y + height }) }
        // Sets the text and presses save as a user would.
        SwingUtilities.invokeAndWait { window.text.text = "One\nTwo"; window.save.doClick() }
        game.run("click 415 10")
        game.run("tick 2")
        // The title is checked only after leaving the edit screen and two ticks.
        assertEquals("Hello", server.getCategory(cat.id)!!.getQuest(quest.id)!!.title)
        // The description opens again as typed, and the quest's panel shows its two lines.
        menu(200, 96, "Edit")
        game.clickText("Description")
        val again = game.await { SwingRunner.currentApplet as? SwingBigTextArea }
        var shown = ""
        // Reads the reopened text and then saves it unchanged, which closes the window.
        SwingUtilities.invokeAndWait { shown = again.text.text; again.save.doClick() }
        assertEquals("One\nTwo", shown)
        game.run("click 415 10")
        // A left-click on the quest opens its panel; its drawn lines should include both
        // description lines.
        game.run("click 200 96")
        val panel = game.run("screen").lines().map { it.substringAfter(' ').trim() }
        assertTrue("One" in panel && "Two" in panel, panel.toString())
        game.run("key 1")
        // Reopens the book so the following menus act on the quest map rather than the panel.
        game.openBook()

        menu(200, 96, "Repeatable: false")
        menu(200, 96, "Hide until started: false")
        // Both toggles reached the server.
        server.getCategory(cat.id)!!.getQuest(quest.id)!!.let { assertTrue(it.repeatable && it.hideNotStarted) }

        menu(200, 96, "Move")
        // 264 is 64 px right of 200, which is 4 units at 16 px each.
        game.run("click 264 96")
        game.run("tick 2")
        assertEquals(PartQuestPane.convertMetric(264, 96), server.getCategory(cat.id)!!.getQuest(quest.id)!!.pos)

        menu(264, 96, "Remove")
        game.clickText("Accept")
        game.run("tick 2")
        assertTrue(server.getCategory(cat.id)!!.quests.isEmpty())
    }

    @Test
    fun `a quest becomes the dependency of the quests selected with ctrl, and stops being it`() {
        val cat = addCategory("Deps", Quest(pos = 0.0 to 0.0), Quest(pos = 4.0 to 0.0))
        // Sorted by x, so a is the quest at 0 and b the one at 4, whatever the map order.
        val (a, b) = cat.quests.values.sortedBy { it.pos.first }
        game.run("tick 2")
        game.run("click 9 9")
        // The pane's centre and 4 units (16 px each) right of it.
        val (ax, bx) = 216 to 280
        // Holding key 29 around the click selects a, as the test's title describes.
        game.run("hold 29")
        game.run("click $ax 120")
        game.run("unhold 29")
        // Adding b as a dependency affects only the selected quest: a's list gains (cat, b), and
        // b's list stays empty.
        menu(bx, 120, "Add dependency")
        assertEquals(setOf(cat.id to b.id), server.getCategory(cat.id)!!.getQuest(a.id)!!.dependenciesID.toSet())
        assertTrue(server.getCategory(cat.id)!!.getQuest(b.id)!!.dependenciesID.isEmpty())

        game.run("hold 29")
        // a is selected again in the same way before the removal.
        game.run("click $ax 120")
        game.run("unhold 29")
        menu(bx, 120, "Remove dependency")
        assertTrue(server.getCategory(cat.id)!!.getQuest(a.id)!!.dependenciesID.isEmpty())
    }

    @Test
    fun `the image menu adds an image, loads its FILE and RES sources, moves and removes it`() {
        val cat = addCategory("Images")
        game.run("tick 2")
        game.run("click 9 9")
        menu(200, 100, "Add image")
        // A lambda, so each call reads the current server data after a sync.
        val image = { server.getCategory(cat.id)!!.images.values.single() }
        assertEquals(PartQuestPane.convertMetric(200, 96), image().pos)
        // The saved file already holds the new position.
        assertEquals(image().pos, saved().getCategory(cat.id)!!.images.values.single().pos)

        // A 5 by 4 PNG written to the working directory; its absolute path forms the FILE::
        // source.
        val file = File("image.png").absoluteFile.also { ImageIO.write(BufferedImage(5, 4, BufferedImage.TYPE_INT_ARGB), "png", it) }
        val res = "RES::exquests:textures/gui/icons/add.png"
        menu(200, 96, "Edit")
        game.clickText("Image source")
        game.input("FILE::$file")
        game.clickText("Width")
        game.input("2")
        game.run("click 415 10")
        game.run("tick 2")
        // Only the width was typed; the asserted size pairs it with height 1.
        assertEquals("FILE::$file" to (2.0 to 1.0), image().imageURL to image().size)
        // Loaded in the background; its width of 5 matches the written PNG.
        assertEquals(5, game.await { AsyncImageLoader.images["FILE::$file"] as? GLImageSolo }.w)
        menu(200, 96, "Edit")
        game.clickText("Image source")
        // 90 erasures clear the long FILE path typed before.
        game.input(res, 90)
        game.run("click 415 10")
        game.run("tick 2")
        // The mod's own add icon loads 16 px wide.
        assertEquals(16, game.await { AsyncImageLoader.images[res] as? GLImageSolo }.w)

        menu(200, 96, "Move")
        game.run("click 264 96")
        game.run("tick 2")
        assertEquals(PartQuestPane.convertMetric(264, 96), image().pos)
        // After the move the image is hit at 264,96.
        menu(264, 96, "Remove")
        game.clickText("Accept")
        game.run("tick 2")
        assertTrue(server.getCategory(cat.id)!!.images.isEmpty())
    }
}
