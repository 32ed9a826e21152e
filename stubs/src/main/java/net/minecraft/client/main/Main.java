// Stand-in for the game's launcher (host program not available from a registry): starts the client with an
// integrated server, loads one mod the way FML does, logs one player in and drives the game from console commands.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.Callable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Unlike the game's launcher, which parses its options and then hands control to the game's own
 * loop, this class drives client and server from console commands on standard input, with one tick
 * after each command. It also loads the single named mod itself through the loader's phases, in
 * order, before the player logs in.
 */
public final class Main {
    public final Minecraft mc;
    public final MinecraftServer server;
    public final EntityPlayerMP player;
    private boolean stopped;

    /** Usage: Main [--username NAME] --mod MOD_CLASS; then one console command a line on standard input. */
    public static void main(String[] args) throws Exception {
        String name = "Player";
        String mod = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--username")) name = args[i + 1];
            else if (args[i].equals("--mod")) mod = args[i + 1];
        }
        if (mod == null) {
            System.err.println("usage: Main [--username NAME] --mod MOD_CLASS");
            System.exit(2);
        }
        Main game = new Main(name, mod);
        System.out.println("Started: " + name + " holds " + game.inventory());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!game.stopped && (line = in.readLine()) != null) {
            if (line.trim().isEmpty()) continue;
            String out = game.run(line.trim());
            if (!out.isEmpty()) System.out.println(out);
        }
        game.quit();
        System.exit(0);
    }

    /** Creates the game and its integrated server, loads the mod, starts the server and logs the player in. */
    public Main(String name, String modClass) {
        mc = new Minecraft(854, 480);
        server = new MinecraftServer();
        FMLCommonHandler.instance().setMinecraftServerInstance(server);
        Loader loader = Loader.instance();
        loader.loadMod(modClass, Side.CLIENT);
        loader.preInit();
        loader.init();
        loader.postInit();
        loader.serverStarting(server);

        GameProfile profile = new GameProfile(
                UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name);
        player = new EntityPlayerMP(server, server.func_71218_a(0), profile);
        server.func_71203_ab().field_72404_b.add(player);
        mc.field_71441_e = new World(0);
        mc.field_71439_g = new EntityClientPlayerMP(mc.field_71441_e, player);
        postServer(new PlayerEvent.PlayerLoggedInEvent(player), false);
        // The mod's own items (the quest book) are handed to the player.
        for (Object item : Item.field_150901_e) {
            if (!Item.field_150901_e.func_148750_c(item).startsWith("minecraft:")) {
                player.field_71071_by.func_70441_a(new ItemStack((Item) item));
            }
        }
        tick(1);
    }

    /** Runs one console command, then one game tick; returns what the command prints. */
    public String run(String line) {
        String out = command(line);
        if (!stopped) tick(1);
        if (line.equals("screen")) out = screen();
        return out;
    }

    private String command(String line) {
        String[] a = line.split(" ");
        switch (a[0]) {
            case "screen":
            case "tick":
                if (a.length > 1) tick(Integer.parseInt(a[1]) - 1);
                return "";
            case "click":
                mouse(a, true);
                mouse(a, false);
                return "";
            case "press":
                mouse(a, true);
                return "";
            case "release":
                mouse(a, false);
                return "";
            case "move":
                Mouse.standInSetPosition(mc.toDisplayX(num(a, 1, 0)), mc.toDisplayY(num(a, 2, 0)));
                return "";
            case "wheel":
                Mouse.standInPushEvent(-1, false, mc.toDisplayX(num(a, 1, 0)), mc.toDisplayY(num(a, 2, 0)), num(a, 3, 0));
                return "";
            case "key":
                char c = a.length > 2 ? a[2].charAt(0) : (char) 0;
                Keyboard.standInPushEvent(num(a, 1, 0), c, true);
                Keyboard.standInPushEvent(num(a, 1, 0), c, false);
                return "";
            case "type":
                for (char ch : line.substring(Math.min(line.length(), 5)).toCharArray()) {
                    Keyboard.standInPushEvent(0, ch, true);
                    Keyboard.standInPushEvent(0, ch, false);
                }
                return "";
            case "hold":
            case "unhold":
                Keyboard.standInSetKeyDown(num(a, 1, 0), a[0].equals("hold"));
                return "";
            case "use":
                return use();
            case "give":
                return give(a);
            case "inv":
                return inventory();
            case "kill":
                return kill(a);
            case "craft":
                return craft(a);
            case "dim":
                return dimension(num(a, 1, 0));
            case "biome":
                return biome(line.substring(Math.min(line.length(), 6)));
            case "wait":
                try {
                    Thread.sleep(num(a, 1, 0));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return "";
            case "quit":
                quit();
                return "";
            default:
                if (line.startsWith("/")) {
                    onServer(() -> server.func_71187_D().func_71556_a(player, line));
                    return "";
                }
                return "unknown command: " + a[0];
        }
    }

    /** One game tick: client, server and render, as the game runs them on one thread. */
    public void tick(int n) {
        // Here the client tick, the server tick events and the frame run one after another on the
        // calling thread. In the game the integrated server ticks on a thread of its own, so this
        // fixed order between client and server does not hold there.
        for (int i = 0; i < n; i++) {
            mc.runTick();
            postServer(new TickEvent.ServerTickEvent(TickEvent.Phase.START), false);
            postServer(new TickEvent.ServerTickEvent(TickEvent.Phase.END), false);
            mc.renderFrame(0f);
        }
    }

    /** The open screen's class and every text the last frame drew, with its GUI position. */
    public String screen() {
        StringBuilder out = new StringBuilder("screen: ");
        out.append(mc.field_71462_r == null ? "none" : mc.field_71462_r.getClass().getName());
        for (FontRenderer.DrawnText t : mc.field_71466_p.frameTexts()) {
            out.append('\n').append(t.x).append(',').append(t.y).append(' ').append(t.plainText());
        }
        return out.toString();
    }

    private String use() {
        ItemStack held = player.field_71071_by.func_70448_g();
        if (held == null) return "nothing held";
        held.func_77973_b().func_77659_a(held, mc.field_71441_e, mc.field_71439_g);
        ItemStack result = onServer(() -> held.func_77973_b().func_77659_a(held, player.field_70170_p, player));
        player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c,
                result == null || result.field_77994_a <= 0 ? null : result);
        return "";
    }

    private String give(String[] a) {
        ItemStack stack = stack(a);
        if (stack == null) return "unknown item: " + a[1];
        onServer(() -> player.field_71071_by.func_70441_a(stack));
        return "";
    }

    private String craft(String[] a) {
        ItemStack stack = stack(a);
        if (stack == null) return "unknown item: " + a[1];
        postServer(new PlayerEvent.ItemCraftedEvent(player, stack), false);
        onServer(() -> player.field_71071_by.func_70441_a(stack.func_77946_l()));
        return "";
    }

    private ItemStack stack(String[] a) {
        if (a.length < 2) return null;
        Object item = Item.field_150901_e.func_82594_a(a[1]);
        return item == null ? null : new ItemStack((Item) item, num(a, 2, 1), num(a, 3, 0));
    }

    public String inventory() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            ItemStack s = player.field_71071_by.func_70301_a(i);
            if (s == null) continue;
            if (out.length() > 0) out.append(", ");
            out.append(i).append(": ").append(Item.field_150901_e.func_148750_c(s.func_77973_b()))
                    .append(" x").append(s.field_77994_a).append(" (").append(s.func_82833_r()).append(')');
        }
        if (out.length() == 0) out.append("inventory empty");
        return out.append("; level ").append(player.field_71068_ca)
                .append(", experience ").append(player.field_71067_cb).toString();
    }

    private String kill(String[] a) {
        if (a.length < 2) return "usage: kill ENTITY";
        Object entity = EntityList.func_75620_a(a[1], player.field_70170_p);
        if (!(entity instanceof EntityLivingBase)) return "unknown entity: " + a[1];
        postServer(new LivingDeathEvent((EntityLivingBase) entity, DamageSource.func_76365_a(player)), true);
        return "";
    }

    private String dimension(int to) {
        player.field_71093_bK = to;
        player.field_70170_p = server.func_71218_a(to);
        mc.field_71441_e = new World(to);
        mc.field_71439_g.field_71093_bK = to;
        mc.field_71439_g.field_70170_p = mc.field_71441_e;
        postServer(new PlayerEvent.PlayerChangedDimensionEvent(player), false);
        return "";
    }

    private String biome(String name) {
        for (BiomeGenBase biome : BiomeGenBase.func_150565_n()) {
            if (biome != null && biome.field_76791_y.equalsIgnoreCase(name.trim())) {
                player.field_70170_p.standInSetBiome(biome);
                mc.field_71441_e.standInSetBiome(biome);
                return "";
            }
        }
        return "unknown biome: " + name;
    }

    /** A button event at X Y. When the pointer moves there, a frame is drawn first, as in the game. */
    private void mouse(String[] a, boolean pressed) {
        int x = mc.toDisplayX(num(a, 1, 0));
        int y = mc.toDisplayY(num(a, 2, 0));
        if (x != Mouse.getX() || y != Mouse.getY()) {
            Mouse.standInSetPosition(x, y);
            mc.renderFrame(0f);
        }
        Mouse.standInPushEvent(num(a, 3, 0), pressed, x, y, 0);
    }

    /** Leaves the game, saving as it does: the server stops, then the player logs out. */
    public void quit() {
        if (stopped) return;
        stopped = true;
        Loader.instance().serverStopping();
        postServer(new PlayerEvent.PlayerLoggedOutEvent(player), false);
        server.func_71203_ab().field_72404_b.remove(player);
    }

    private void postServer(Event event, boolean forgeBus) {
        onServer(() -> {
            (forgeBus ? MinecraftForge.EVENT_BUS : FMLCommonHandler.instance().bus()).post(event);
            return null;
        });
    }

    private static <T> T onServer(Callable<T> work) {
        // FML reports the effective side from the current thread. Since everything here shares one
        // thread, the side is set to server by hand for the call and restored afterwards, even
        // when the work throws.
        Side previous = FMLCommonHandler.instance().setEffectiveSide(Side.SERVER);
        try {
            return work.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            FMLCommonHandler.instance().setEffectiveSide(previous);
        }
    }

    private static int num(String[] a, int index, int fallback) {
        return a.length > index ? Integer.parseInt(a[index]) : fallback;
    }
}
