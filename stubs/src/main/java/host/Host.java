// Server stand-in; not served here. Loads the plug-in from plugin.yml, fires its events and runs
// the lines read from standard input.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Host implements Server, PluginManager {
	private final List<HostPlayer> players = new ArrayList<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private final Map<String, String> usages = new HashMap<>();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		Host host = new Host();
		Bukkit.setServer(host);
		String main = null, command = null;
		BufferedReader yml = new BufferedReader(new InputStreamReader(Host.class.getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8));
		for(String line; (line = yml.readLine()) != null; ) {
			String value = line.substring(line.indexOf(':') + 1).trim();
			if(line.startsWith("main:")) {
				main = value;
			}else if(line.matches("  \\w+:\\s*")) {
				command = line.trim().replace(":", "").toLowerCase();
				host.usages.put(command, "");
			}else if(line.trim().startsWith("usage:")) {
				host.usages.put(command, value);
			}
		}
		host.plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		host.plugin.setEnabled(true);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line; (line = in.readLine()) != null; ) {
			String[] w = line.trim().split(" +");
			if(w[0].startsWith("/")) {
				host.dispatch(host.console, w, 0);
			}else if(w.length > 1 && w[1].startsWith("/")) {
				host.dispatch(host.getPlayerExact(w[0]), w, 1);
			}else if(w[0].equals("join")) {
				HostPlayer p = new HostPlayer(host, w[1], Arrays.copyOfRange(w, 2, w.length), new Location(host.world("world"), 0, 64, 0));
				host.players.add(p);
				PlayerJoinEvent e = new PlayerJoinEvent(p, "§e" + w[1] + " joined the game");
				host.call(e);
				host.announce(e.getJoinMessage());
			}else if(!w[0].isEmpty()) {
				host.act(w, (HostPlayer) host.getPlayerExact(w[1]));
			}
		}
	}

	private void act(String[] w, HostPlayer p) {
		switch(w[0]) {
		case "quit":
			PlayerQuitEvent quit = new PlayerQuitEvent(p, "§e" + p.getName() + " left the game");
			call(quit);
			announce(quit.getQuitMessage());
			players.remove(p);
			break;
		case "die":
			p.health = 0;
			PlayerDeathEvent death = new PlayerDeathEvent(p, p.getName() + " died");
			call(death);
			announce(death.getDeathMessage());
			break;
		case "hurt":
			p.health = Double.parseDouble(w[2]);
			p.food = Integer.parseInt(w[3]);
			break;
		case "give":
			ItemStack item = new ItemStack();
			item.setDurability(Short.parseShort(w[2]));
			p.slots[Arrays.asList(p.slots).indexOf(null)] = item;
			break;
		case "goto":
			p.teleport(new Location(world(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5])));
			break;
		case "info":
			System.out.println(p.info());
			break;
		default:
			System.out.println("Unknown action: " + w[0]);
		}
	}

	// A command that plugin.yml lists goes to the plug-in; when it returns false the sender gets the usage.
	private void dispatch(CommandSender sender, String[] w, int at) {
		String label = w[at].substring(1);
		String usage = usages.get(label.toLowerCase());
		if(usage == null) {
			sender.sendMessage("Unknown command");
		}else if(!plugin.onCommand(sender, new Command(label.toLowerCase()) {}, label, Arrays.copyOfRange(w, at + 1, w.length))) {
			// Unlike Bukkit, which puts the label in place of <command> and sends nothing when the
			// usage is empty, this sends the usage exactly as plugin.yml gives it, even when it is
			// empty.
			sender.sendMessage(usage);
		}
	}

	private void announce(String message) {
		if(message != null) {
			broadcastMessage(message);
		}
	}

	/**
	 * Handlers run in registration order, with no priorities and no cancellation, unlike Bukkit.
	 */
	void call(Object event) {
		for(Map.Entry<Method, Listener> handler : handlers.entrySet()) {
			if(handler.getKey().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getKey().invoke(handler.getValue(), event);
				}catch(ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	private World world(String name) {
		return worlds.computeIfAbsent(name, HostWorld::new);
	}

	public PluginManager getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored, and only public methods are scanned; Bukkit also registers
	 * the listener's declared non-public handlers.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for(Method m : listener.getClass().getMethods()) {
			if(m.isAnnotationPresent(EventHandler.class)) {
				handlers.put(m, listener);
			}
		}
	}

	// The player with exactly this name, else the first whose name starts with it, ignoring case.
	public Player getPlayer(String name) {
		Player exact = getPlayerExact(name);
		if(exact != null) {
			return exact;
		}
		for(HostPlayer p : players) {
			if(p.getName().toLowerCase().startsWith(name.toLowerCase())) {
				return p;
			}
		}
		return null;
	}

	public Player getPlayerExact(String name) {
		for(HostPlayer p : players) {
			if(p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	/**
	 * Prints a single "[broadcast]" line instead of sending the message to each player and the
	 * console as Bukkit does, and it counts every joined player.
	 */
	public int broadcastMessage(String message) {
		System.out.println("[broadcast] " + message);
		return players.size();
	}

	private static class HostWorld implements World {
		private final String name;
		private long time;
		private boolean storm;

		HostWorld(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public long getTime() {
			return time;
		}

		public void setTime(long time) {
			this.time = time;
		}

		public boolean hasStorm() {
			return storm;
		}

		public void setStorm(boolean storm) {
			this.storm = storm;
		}
	}
}
