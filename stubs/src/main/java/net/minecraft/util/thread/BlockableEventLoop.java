// Stand-in for Minecraft's BlockableEventLoop: tasks queued for the owning thread, run on its next tick.
package net.minecraft.util.thread;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public abstract class BlockableEventLoop implements Executor {
	private final Queue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();

	@Override
	public void execute(Runnable task) {
		pendingTasks.add(task);
	}

	protected void runAllTasks() {
		for (Runnable task; (task = pendingTasks.poll()) != null; ) {
			task.run();
		}
	}
}
