// Stand-in for the Bukkit API, not the real Bukkit: registers listeners and hands each event to every handler of its type.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private record Handler(Listener listener, Method method) {
	}

	private final List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Handler(listener, method));
			}
		}
	}

	/** Runs, in the order they were registered, the handlers whose parameter type the event is an instance of. */
	public <T extends Event> T callEvent(T event) {
		for (Handler handler : handlers) {
			if (handler.method().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method().invoke(handler.listener(), event);
				} catch (ReflectiveOperationException e) {
					new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to "
							+ handler.listener().getClass().getName(), e).printStackTrace();
				}
			}
		}
		return event;
	}
}
