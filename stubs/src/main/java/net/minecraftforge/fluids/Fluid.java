// Stand-in for Forge's fluid (host program not available from a registry): only what the mod calls.
package net.minecraftforge.fluids;

import net.minecraft.client.resources.I18n;

public class Fluid {
    private final String name;
    private String unlocalizedName;
    /** English name shown when no language file translates the fluid (vanilla fluids only). */
    String standInName;

    public Fluid(String name) {
        this.name = name.toLowerCase(java.util.Locale.ENGLISH);
        this.unlocalizedName = this.name;
    }

    public String getName() {
        return name;
    }

    /** The registry id. */
    public int getID() {
        return FluidRegistry.getFluidID(name);
    }

    public Fluid setUnlocalizedName(String unlocalizedName) {
        this.unlocalizedName = unlocalizedName;
        return this;
    }

    /** "fluid." + the unlocalized name. */
    public String getUnlocalizedName() {
        return "fluid." + unlocalizedName;
    }

    /** The language file's text for getUnlocalizedName(), else the English name, else the key. */
    public String getLocalizedName() {
        String key = getUnlocalizedName();
        return I18n.standInTranslate(key, standInName != null ? standInName : key);
    }

    @Override
    public String toString() {
        return name;
    }
}
