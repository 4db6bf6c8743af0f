// Stand-in for Minecraft's MinecraftServer: lets the mod's code run on this machine; not the game.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/**
 * The in-process server: one overworld, a task queue and a tick counter. Single-threaded: tasks
 * run inside tickServer().
 */
public class MinecraftServer implements Executor {
    private final ServerLevel overworld;
    private final List<TickTask> tasks = new ArrayList<>();
    private int tickCount;

    public MinecraftServer() {
        // Only the overworld exists here, unlike Minecraft, which also loads the Nether and the
        // End.
        this.overworld = new ServerLevel(this, Level.OVERWORLD);
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public RegistryAccess registryAccess() {
        return BuiltInRegistries.ACCESS;
    }

    public int getTickCount() {
        return tickCount;
    }

    /** Queues the task for the next tickServer(). */
    @Override
    public void execute(Runnable task) {
        tasks.add(new TickTask(tickCount, task));
    }

    /** Queues the task to run once the tick count reaches its tick. */
    public void schedule(TickTask task) {
        tasks.add(task);
    }

    /** One tick: count it, run the due tasks (also ones they queue), then tick the level. */
    public void tickServer() {
        tickCount++;
        boolean ran = true;
        while (ran) {
            ran = false;
            for (Iterator<TickTask> it = new ArrayList<>(tasks).iterator(); it.hasNext(); ) {
                TickTask task = it.next();
                if (task.getTick() <= tickCount) {
                    tasks.remove(task);
                    task.run();
                    ran = true;
                }
            }
        }
        overworld.tick();
    }

    /** The players in the world: the overworld's live view (see ServerLevel.players()). */
    public List<ServerPlayer> players() {
        return overworld.players();
    }

    public ServerPlayer getPlayer(UUID id) {
        for (ServerPlayer player : players()) {
            if (player.getUUID().equals(id)) {
                return player;
            }
        }
        return null;
    }
}
