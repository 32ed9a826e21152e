// Stand-in for Minecraft's (integrated) server (host program not available from a registry): only what the mod calls.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommandManager;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public class MinecraftServer implements ICommandSender {
    private static MinecraftServer instance;

    private final ServerConfigurationManager players = new ServerConfigurationManager();
    private final CommandHandler commands = new CommandHandler();
    private final Map<Integer, World> worlds = new HashMap<Integer, World>();

    /** Stand-in only: the running server; becomes what func_71276_C() returns. */
    public MinecraftServer() {
        instance = this;
    }

    /** getServer */
    public static MinecraftServer func_71276_C() {
        return instance;
    }

    /** getConfigurationManager: the player list. */
    public ServerConfigurationManager func_71203_ab() {
        return players;
    }

    /** getCommandManager */
    public ICommandManager func_71187_D() {
        return commands;
    }

    /** worldServerForDimension: the server's world of that dimension, made on first use. */
    public World func_71218_a(int dimension) {
        World world = worlds.get(dimension);
        if (world == null) {
            world = new World(dimension);
            worlds.put(dimension, world);
        }
        return world;
    }

    @Override
    public String func_70005_c_() {
        return "Server";
    }

    /** addChatMessage: printed to the console. */
    @Override
    public void func_145747_a(IChatComponent message) {
        System.out.println("[server] " + EnumChatFormatting.func_110646_a(message.func_150254_d()));
    }

    /** The console may run every command. */
    @Override
    public boolean func_70003_b(int permissionLevel, String commandName) {
        return true;
    }
}
