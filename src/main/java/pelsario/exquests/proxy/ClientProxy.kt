package pelsario.exquests.proxy

import cpw.mods.fml.client.registry.ClientRegistry
import cpw.mods.fml.common.event.FMLInitializationEvent
import net.minecraft.client.Minecraft
import net.minecraft.client.settings.KeyBinding
import org.lwjgl.input.Keyboard
import pelsario.exquests.client.gui.achievement.GuiAchievementPatched

class ClientProxy : CommonProxy() {

    /**
     * Lazy, so the key binding is built only on first access, which is registration in init. It
     * keeps the name's key, which the game translates where it shows it.
     */
    companion object {
        val KEY_OPEN by lazy {KeyBinding("key.open_exquests", Keyboard.KEY_GRAVE, "key.category.exquests")}
    }

    override fun init(event: FMLInitializationEvent) {
        super.init(event)
        ClientRegistry.registerKeyBinding(KEY_OPEN)
        // Runs after super.init, replacing this client field with GuiAchievementPatched.
        Minecraft.func_71410_x().field_71458_u = GuiAchievementPatched
    }


}
