// Stand-in for Minecraft's item (host program not available from a registry): only what the mod calls.
package net.minecraft.item;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.resources.I18n;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.world.World;

public class Item {
    /** itemRegistry: every item by "domain:name" and numeric id. */
    public static final RegistryNamespaced field_150901_e = new RegistryNamespaced(4096);
    private static final Map<Block, Item> BLOCK_ITEMS = new IdentityHashMap<Block, Item>();

    static {
        registerVanilla();
    }

    private CreativeTabs tab;
    private String unlocalizedName;
    private int maxStackSize = 64;
    /** English name shown when no language file translates the item (vanilla entries only). */
    String standInName;

    public Item() {
    }

    /** Stand-in only: registers a mod item under "modid:name" with the next free id (GameRegistry.registerItem). */
    public static void registerStandIn(String fullName, Item item) {
        field_150901_e.func_82595_a(fullName, item);
    }

    /** getItemById */
    public static Item func_150899_d(int id) {
        return (Item) field_150901_e.func_148754_a(id);
    }

    static Item itemForBlock(Block block) {
        return BLOCK_ITEMS.get(block);
    }

    static void linkBlock(Block block, Item item) {
        BLOCK_ITEMS.put(block, item);
    }

    /** onItemRightClick: by default the stack is left as it is. */
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        return stack;
    }

    /** setCreativeTab */
    public Item func_77637_a(CreativeTabs tab) {
        this.tab = tab;
        return this;
    }

    /** The tabs the item is listed in (one at most here). */
    public CreativeTabs[] getCreativeTabs() {
        return tab == null ? new CreativeTabs[0] : new CreativeTabs[] {tab};
    }

    /** setUnlocalizedName */
    public Item func_77655_b(String name) {
        this.unlocalizedName = name;
        return this;
    }

    /** getUnlocalizedName: "item." + the name given. */
    public String func_77658_a() {
        return "item." + unlocalizedName;
    }

    /** setTextureName (no textures here) */
    public Item func_111206_d(String name) {
        return this;
    }

    /** setMaxStackSize */
    public Item func_77625_d(int size) {
        this.maxStackSize = size;
        return this;
    }

    /** getItemStackLimit */
    public int func_77639_j() {
        return maxStackSize;
    }

    /** getSubItems: one stack of damage 0. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void func_150895_a(Item item, CreativeTabs tab, List list) {
        list.add(new ItemStack(item, 1, 0));
    }

    /** getItemStackDisplayName: the language file's "<unlocalized name>.name", else the English name, else the key. */
    public String func_77653_i(ItemStack stack) {
        String key = func_77658_a() + ".name";
        return I18n.standInTranslate(key, standInName != null ? standInName : key);
    }

    @Override
    public String toString() {
        String name = field_150901_e.func_148750_c(this);
        return name != null ? name : super.toString();
    }

    private static void registerVanilla() {
        vanilla(260, "apple", new Item(), "apple", "Apple", "food");
        vanilla(264, "diamond", new Item(), "diamond", "Diamond", "materials");
        vanilla(325, "bucket", new ItemBucket().func_77625_d(16), "bucket", "Bucket", "misc");
        vanilla(326, "water_bucket", new ItemBucket().func_77625_d(1), "bucketWater", "Water Bucket", "misc");
        vanilla(327, "lava_bucket", new ItemBucket().func_77625_d(1), "bucketLava", "Lava Bucket", "misc");
        vanilla(7, "bedrock", new ItemBlock(Blocks.field_150357_h), "bedrock", "Bedrock", "buildingBlocks");
        vanilla(58, "crafting_table", new ItemBlock(Blocks.field_150462_ai), "workbench", "Crafting Table", "decorations");
        vanilla(61, "furnace", new ItemBlock(Blocks.field_150460_al), "furnace", "Furnace", "decorations");
    }

    private static void vanilla(int id, String name, Item item, String unlocalized, String english, String tabLabel) {
        item.func_77655_b(unlocalized).func_111206_d(name);
        item.standInName = english;
        for (CreativeTabs tab : CreativeTabs.field_78032_a) {
            if (tab != null && tab.func_78013_b().equals(tabLabel)) item.func_77637_a(tab);
        }
        field_150901_e.func_148756_a(id, "minecraft:" + name, item);
    }
}
