package pelsario.exquests

import cpw.mods.fml.common.FMLCommonHandler
import net.minecraft.client.Minecraft
import net.minecraft.client.settings.KeyBinding
import net.minecraft.item.Item
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import pelsario.exquests.client.gui.achievement.GuiAchievementPatched
import pelsario.exquests.proxy.ClientProxy

class ModLoadTest {
    companion object {
        val game by lazy { TestGame.start() }
    }

    @Test
    fun `the mod loads its item, tab, key binding and toast window`() {
        assertTrue(EXQuests.proxy is ClientProxy)
        assertTrue(Item.field_150901_e.func_82594_a("exquests:quest_book") != null)
        assertTrue(References.TAB.func_78016_d() != null)
        assertTrue(KeyBinding.standInRegistered().any { it.func_151463_i() == 41 })
        assertEquals(GuiAchievementPatched, Minecraft.func_71410_x().field_71458_u)
        assertTrue(game.inventory().contains("exquests:quest_book"))
    }

    @Test
    fun `using the book or its key opens the quest screen`() {
        assertTrue(game.run("screen").startsWith("screen: none"))
        game.run("use")
        assertTrue(game.run("screen").startsWith("screen: pelsario.exquests.client.gui.quests.GuiQuestsMain"))
        assertTrue(FMLCommonHandler.instance().effectiveSide.isClient)
        game.run("key 1")
        assertTrue(game.run("screen").startsWith("screen: none"))
        game.run("key 41")
        assertTrue(game.run("screen").startsWith("screen: pelsario.exquests.client.gui.quests.GuiQuestsMain"))
        game.run("key 1")
        assertTrue(game.run("screen").startsWith("screen: none"))
    }
}
