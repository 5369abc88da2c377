/*
 * Keeps an in-memory list of player names, lets permitted players add or remove online players
 * with /gimp and /ungimp, and rewrites the chat of any listed player into one of nine random
 * canned lines. onEnable creates the list and registers the listener and permissions, so commands
 * and chat events rely on it having run first. onCommand writes to the list and onPlayerChat reads
 * it. A new empty list is built on each enable.
 */
package me.DralaDex.Gimp;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	
	/**
	 * Holds names as returned by target.getName(); /gimp checks contains first, so a name is never
	 * stored twice.
	 */
	private List<String> names;
	
	/**
	 * These nodes are registered in onEnable, while onCommand checks the same node strings
	 * directly, so a rename must change both places.
	 */
	private Permission gimpPerm = new Permission("Gimp.gimp");
	private Permission ungimpPerm = new Permission("Gimp.ungimp");
	private Permission allPerm = new Permission("Gimp.*");
	
	@Override
	public void onEnable(){
		getLogger().info("Plugin Enabled");
		getServer().getPluginManager().registerEvents(this, this);
		
		// Created here rather than at declaration, so names is null until the plugin is enabled.
		names = new ArrayList<String>();
		
		PluginManager pm = getServer().getPluginManager();
		
		pm.addPermission(gimpPerm);
		pm.addPermission(ungimpPerm);
		pm.addPermission(allPerm);
	}
	
	@Override
	public void onDisable(){
		getLogger().info("Plugin Disabled");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// Senders that are not players, such as the console, get no message and fall through to
		// false.
		if (sender instanceof Player){
			Player player = (Player) sender;

			if (cmd.getName().equalsIgnoreCase("gimp")){// If the player typed /gimp then do the following...
				if(player.hasPermission("Gimp.gimp") || player.hasPermission("Gimp.*")){
					if(args.length != 1){
						player.sendMessage("Usage: /gimp <player>");
					}
					else{
						String name = args[0];
						Player target = Bukkit.getPlayer(name);
						// Names shorter than four characters are refused with the same
						// not-on-server message even if such a player is online; for example
						// "/gimp Bob" replies "Bob is currently not on the server!".
						if((target == null) || (name.length() < 4)){
							player.sendMessage(ChatColor.RED + name + " is currently not on the server!");
							return false;
						}
						// The resolved name, not the typed argument, is stored, so lookups in
						// onPlayerChat match player.getName().
						String targetName = target.getName();
						if(names.contains(targetName)){
							player.sendMessage(ChatColor.RED + targetName + " is already gimped!");
							return false;
						}
						names.add(targetName);
						player.sendMessage(ChatColor.BLUE + targetName + " has been gimped!");
						}
					}
				else{
					player.sendMessage(ChatColor.RED + "You don't have permission to use this command!");//If the player doesn't have permission (Gimp.gimp), give them the error message
				}
				return false; //If this has happened the function will return false. 
			}
			
			if (cmd.getName().equalsIgnoreCase("ungimp")){// If the player typed /ungimp then do the following...
				if(player.hasPermission("Gimp.ungimp") || player.hasPermission("Gimp.*")){
					if(args.length != 1){
						player.sendMessage("Usage: /ungimp <player>");
					}
					else {
						String name = args[0];
						Player target = Bukkit.getPlayer(name);
						if((target == null) || (name.length() < 4)){
							player.sendMessage(ChatColor.RED + name + " is currently not on the server!");
							return false;
						}
						String targetName = target.getName();
						if(!names.contains(targetName)){
							player.sendMessage(ChatColor.RED + targetName + " is not currently gimped!");
							return false;
						}
						// remove(Object) drops the first equal entry, which is the only one given
						// the duplicate check in /gimp.
						names.remove(targetName);
						player.sendMessage(ChatColor.BLUE + targetName + " has been ungimped!");
						}
					}
				else{
					player.sendMessage(ChatColor.RED + "You don't have permission to use this command!");//If the player doesn't have permission (Gimp.ungimp), give them the error message
				}
				return false; // If this has happened the function will return false.
			}
		}
		return false;
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event){
		Player player = event.getPlayer();
		if(names.contains(player.getName())){
			// Math.random() is in [0,1), so times 9 and truncated gives 0 to 8, one per branch;
			// for example 0.5 gives 4.5, then 4, so "Llama power!".
			int x = (int)(Math.random() * 9);
			if(x == 0){
				event.setMessage("Llamas are the coolest!");
			}
			else if(x == 1){
				event.setMessage("Hold on guys, the Power Puff Girls in on");
			}
			else if(x == 2){
				event.setMessage("Why are the trees not falling?");
			}
			else if(x == 3){
				event.setMessage("How do I mine stone?");
			}
			else if(x == 4){
				event.setMessage("Llama power!");
			}
			else if(x == 5){
				event.setMessage("My mom says I'm to young to play Minecraft");
			}
			else if(x == 6){
				event.setMessage("How do I place blocks?");
			}
			else if(x == 7){
				event.setMessage("How do I eat food?");
			}
			else if(x == 8){
				event.setMessage("Can I get OP? I'm a good builder and stuff");
			}
		}
	}
}
