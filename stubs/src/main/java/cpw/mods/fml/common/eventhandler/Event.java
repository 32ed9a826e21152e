// Stand-in for FML's event base class (host program not available from a registry): only what the mod calls.
package cpw.mods.fml.common.eventhandler;

public class Event {
}
