// Stand-in for Minecraft's player (host program not available from a registry): only what the mod calls.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase implements ICommandSender {
    /** inventory */
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    /** experienceLevel */
    public int field_71068_ca;
    /** experienceTotal */
    public int field_71067_cb;
    /** experience: progress towards the next level, 0 to 1. */
    public float field_71106_cc;
    /** Stand-in only: the permission level this player has (4: operator). */
    public int standInPermissionLevel = 4;
    /** Stand-in only: every chat line the player received, in order. */
    public final List<String> standInChat = new ArrayList<String>();
    /** Stand-in only: every stack the player dropped, in order. */
    public final List<ItemStack> standInDropped = new ArrayList<ItemStack>();
    private final GameProfile profile;

    public EntityPlayer(World world, GameProfile profile) {
        super(world);
        this.profile = profile;
    }

    /** getGameProfile */
    public GameProfile func_146103_bH() {
        return profile;
    }

    @Override
    public String func_70005_c_() {
        return profile.getName();
    }

    /** addChatMessage: kept in standInChat and printed. */
    @Override
    public void func_145747_a(IChatComponent message) {
        String text = message.func_150254_d();
        standInChat.add(text);
        System.out.println("[chat to " + func_70005_c_() + "] " + EnumChatFormatting.func_110646_a(text));
    }

    @Override
    public boolean func_70003_b(int permissionLevel, String commandName) {
        return permissionLevel <= standInPermissionLevel;
    }

    @Override
    public World func_130014_f_() {
        return field_70170_p;
    }

    /** Experience points needed to go from the current level to the next. */
    private int pointsForNextLevel() {
        if (field_71068_ca >= 30) return 62 + (field_71068_ca - 30) * 7;
        if (field_71068_ca >= 15) return 17 + (field_71068_ca - 15) * 3;
        return 17;
    }

    /** addExperience: adds points, going up as many levels as they fill. */
    public void func_71023_q(int points) {
        int room = Integer.MAX_VALUE - field_71067_cb;
        if (points > room) points = room;
        field_71106_cc += (float) points / pointsForNextLevel();
        field_71067_cb += points;
        while (field_71106_cc >= 1.0F) {
            field_71106_cc = (field_71106_cc - 1.0F) * pointsForNextLevel();
            func_82242_a(1);
            field_71106_cc /= pointsForNextLevel();
        }
    }

    /** addExperienceLevel: a negative result resets level, progress and total to zero. */
    public void func_82242_a(int levels) {
        field_71068_ca += levels;
        if (field_71068_ca < 0) {
            field_71068_ca = 0;
            field_71106_cc = 0.0F;
            field_71067_cb = 0;
        }
    }

    /** dropPlayerItemWithRandomChoice: the stack lands at the player's feet (kept in standInDropped). */
    public EntityItem func_71019_a(ItemStack stack, boolean randomDirection) {
        if (stack == null || stack.field_77994_a <= 0) return null;
        standInDropped.add(stack);
        System.out.println("[drop " + func_70005_c_() + "] " + stack.field_77994_a + " x " + stack.func_82833_r());
        return new EntityItem(field_70170_p, field_70165_t, field_70163_u, field_70161_v, stack);
    }
}
