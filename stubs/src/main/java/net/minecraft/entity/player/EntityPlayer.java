// Stand-in for Minecraft's player (host program not available from a registry): only what the mod calls.
package net.minecraft.entity.player;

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
    public InventoryPlayer field_71071_by = new InventoryPlayer();
    /** experienceLevel */
    public int field_71068_ca;
    /** experienceTotal */
    public int field_71067_cb;
    /** Stand-in only: the permission level this player has (4: operator). */
    public int standInPermissionLevel = 4;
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

    /** addChatMessage: printed. */
    @Override
    public void func_145747_a(IChatComponent message) {
        String text = message.func_150254_d();
        System.out.println("[chat to " + func_70005_c_() + "] " + EnumChatFormatting.func_110646_a(text));
    }

    @Override
    public boolean func_70003_b(int permissionLevel, String commandName) {
        return permissionLevel <= standInPermissionLevel;
    }

    /** addExperience: adds points to the total (the stand-in keeps levels apart from points). */
    public void func_71023_q(int points) {
        field_71067_cb += points;
    }

    /** addExperienceLevel: the level never goes below zero. */
    public void func_82242_a(int levels) {
        field_71068_ca = Math.max(0, field_71068_ca + levels);
    }

    /** dropPlayerItemWithRandomChoice: the stack lands at the player's feet (printed). */
    public EntityItem func_71019_a(ItemStack stack, boolean randomDirection) {
        if (stack == null || stack.field_77994_a <= 0) return null;
        System.out.println("[drop " + func_70005_c_() + "] " + stack.field_77994_a + " x " + stack.func_82833_r());
        return new EntityItem(field_70170_p, field_70165_t, field_70163_u, field_70161_v);
    }
}
