// Stand-in for Minecraft's GuiAchievement (host program not available from a registry): only what the mod calls.
package net.minecraft.client.gui.achievement;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.resources.I18n;
import net.minecraft.stats.Achievement;
import net.minecraft.util.ResourceLocation;

/**
 * The toast window. displayAchievement starts a toast; updateAchievementWindow, called by the
 * game after every frame, is where a subclass draws it (the mod puts its own in this place).
 */
public class GuiAchievement extends Gui {
    /** achievementBg */
    public static final ResourceLocation field_146261_a =
            new ResourceLocation("textures/gui/achievement/achievement_background.png");

    /** mc */
    public Minecraft field_146259_f;
    /** width (GUI coordinates) */
    public int field_146260_g;
    /** height (GUI coordinates) */
    public int field_146267_h;
    /** achievementTitle */
    public String field_146268_i;
    /** achievementDescription */
    public String field_146265_j;
    /** theAchievement */
    public Achievement field_146266_k;
    /** notificationTime: when the toast started (Minecraft.getSystemTime), 0 when none */
    public long field_146263_l;
    /** renderItem */
    public RenderItem field_146264_m;
    /** permanentNotification */
    public boolean field_146262_n;

    public GuiAchievement(Minecraft mc) {
        this.field_146259_f = mc;
        this.field_146264_m = new RenderItem();
    }

    /** displayAchievement: starts a toast for the achievement. */
    public void func_146256_a(Achievement achievement) {
        this.field_146268_i = I18n.func_135052_a("achievement.get");
        this.field_146265_j = achievement.func_75989_e();
        this.field_146263_l = Minecraft.func_71386_F();
        this.field_146266_k = achievement;
        this.field_146262_n = false;
    }

    /** updateAchievementWindow: called by the game after every frame; the mod's subclass draws the toast. */
    public void func_146254_a() {
    }
}
