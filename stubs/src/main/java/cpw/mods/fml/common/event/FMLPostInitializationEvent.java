// Stand-in for FML's post-init event (host program not available from a registry): only what the mod calls.
package cpw.mods.fml.common.event;

public class FMLPostInitializationEvent {
}
