// Stand-in for a Minecraft server: loads the plug-in and reads players' lines.
package org.bukkit;

import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.TreeMap;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server{
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final Properties description = new Properties();
	private final JavaPlugin plugin;
	public Server() throws Exception{
		Bukkit.server = this;
		description.load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getProperty("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}
	public PluginManager getPluginManager(){
		return pluginManager;
	}
	/**
	 * This looks up whole names only, ignoring case; Bukkit's getPlayer also matches name
	 * prefixes.
	 */
	public Player getPlayer(String name){
		return players.get(name);
	}
	public void type(String line) throws Exception{
		String[] words = line.split(" ", 2);
		String name = words[0].replaceFirst("^op:", "");
		Player player = players.computeIfAbsent(name, key -> new Player(name, words[0].startsWith("op:")));
		String text = words.length > 1 ? words[1] : "";
		String[] args = text.replaceFirst("^/", "").split(" ");
		if(text.startsWith("/") && description.containsKey(args[0])){
			plugin.onCommand(player, new Command(args[0]), args[0], Arrays.copyOfRange(args, 1, args.length));
		}
		else{
			// Bukkit usually fires this event off the main thread; here it runs synchronously, so
			// listeners finish before the line prints.
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
			pluginManager.callEvent(event);
			System.out.println("<" + player.getName() + "> " + event.getMessage());
		}
	}
	public static void main(String[] args) throws Exception{
		Server server = new Server();
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()){
			server.type(in.nextLine());
		}
		server.plugin.onDisable();
	}
}
