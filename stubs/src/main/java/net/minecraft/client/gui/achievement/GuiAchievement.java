// Stand-in for Minecraft's GuiAchievement (host program not available from a registry): only what the mod calls.
package net.minecraft.client.gui.achievement;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.resources.I18n;
import net.minecraft.stats.Achievement;
import net.minecraft.util.ResourceLocation;

/**
 * The toast window at the top right. displayAchievement starts a 3-second toast;
 * updateAchievementWindow, called by the game after every frame, draws it (its title and
 * description through the font renderer) while it lasts. The mod puts a subclass in its place.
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

    /** updateAchievementWindow: draws the toast while its 3 seconds last. */
    public void func_146254_a() {
        if (field_146266_k == null || field_146263_l == 0L) {
            return;
        }
        double elapsed = (Minecraft.func_71386_F() - field_146263_l) / 3000.0;
        if (!field_146262_n && (elapsed < 0.0 || elapsed > 1.0)) {
            field_146263_l = 0L;
            return;
        }
        ScaledResolution resolution = new ScaledResolution(field_146259_f, field_146259_f.field_71443_c,
                field_146259_f.field_71440_d);
        field_146260_g = resolution.func_78326_a();
        field_146267_h = resolution.func_78328_b();
        int x = field_146260_g - 160;
        field_146259_f.func_110434_K().func_110577_a(field_146261_a);
        func_73729_b(x, 0, 96, 202, 160, 32);
        field_146259_f.field_71466_p.func_78276_b(field_146268_i, x + 30, 7, 0xFFFFFF00);
        field_146259_f.field_71466_p.func_78276_b(field_146265_j, x + 30, 18, 0xFFFFFFFF);
    }
}
