package pelsario.exquests

import cpw.mods.fml.common.FMLCommonHandler
import cpw.mods.fml.common.network.simpleimpl.IMessage
import cpw.mods.fml.relauncher.Side
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import net.minecraft.client.main.Main
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.data.quests.entries.rewards.Reward
import pelsario.exquests.data.quests.entries.tasks.Task
import pelsario.exquests.networking.PacketSystem

/**
 * Starts the game stand-in with the mod, as the README's start does, in a clean working directory.
 * Each test class runs in a JVM of its own, so one start per class.
 */
object TestGame {
    const val MOD = "pelsario.exquests.EXQuests"

    fun start(name: String = "Steve", clean: Boolean = true): Main {
        if (clean) {
            File("config").deleteRecursively()
            File("worldDB").deleteRecursively()
        }
        return Main(name, MOD)
    }

    /** Runs the start in a JVM of its own, feeding it the given console lines; returns what it printed. */
    fun startProcess(name: String, vararg lines: String): String {
        val java = File(System.getProperty("java.home"), "bin/java").path
        val classPath = System.getProperty("surefire.test.class.path") ?: System.getProperty("java.class.path")
        val process = ProcessBuilder(java, "-cp", classPath, Main::class.java.name, "--username", name, "--mod", MOD)
            .redirectErrorStream(true).start()
        process.outputStream.bufferedWriter().use { w -> lines.forEach { w.write(it); w.newLine() } }
        val out = process.inputStream.bufferedReader().readText()
        process.waitFor()
        return out
    }
}

/** Runs block with the effective side SERVER, as the server's own work runs. */
fun <T> onServer(block: () -> T): T {
    val side = FMLCommonHandler.instance().setEffectiveSide(Side.SERVER)
    try {
        return block()
    } finally {
        FMLCommonHandler.instance().setEffectiveSide(side)
    }
}

/** What block prints to standard output, where the stand-in's server prints the commands it runs. */
fun printed(block: () -> Unit): String {
    val out = ByteArrayOutputStream()
    val stdout = System.out
    System.setOut(PrintStream(out, true))
    try {
        block()
    } finally {
        System.setOut(stdout)
    }
    return out.toString()
}

/** Uses the book, then pauses as a player would: the quest screen ignores clicks for 250 ms after adding its parts. */
fun Main.openBook() {
    run("use")
    run("wait 300")
}

/** A client packet to the server, then one tick for its queued action and one for the client's sync. */
fun Main.send(packet: IMessage) {
    PacketSystem.sendServer(packet)
    run("tick 2")
}

fun quest(title: String, vararg entries: Any) = Quest(title = title).apply {
    entries.forEach { if (it is Task<*>) addTask(it) else addReward(it as Reward) }
}

/**
 * A category of the given quests, added by the server (saved and synced); ids are set as the editor sets them,
 * then setup runs. The sync replaces the quests in QuestsData with copies: look them up by id afterwards.
 */
fun addCategory(title: String, vararg quests: Quest, setup: () -> Unit = {}): Category = onServer {
    Category(title = title).apply {
        quests.forEach { q ->
            addQuest(q, false)
            q.tasks.values.forEach { it.questID = q.id; it.categoryID = id }
            q.rewards.values.forEach { it.questID = q.id; it.categoryID = id }
        }
        setup()
        QuestsData.INSTANCE.addCategory(this)
    }
}

