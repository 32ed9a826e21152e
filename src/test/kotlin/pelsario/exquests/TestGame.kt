package pelsario.exquests

import java.io.File
import net.minecraft.client.main.Main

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
