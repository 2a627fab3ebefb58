/*
 * Registers four chat listeners when the plugin is enabled and answers commands through one
 * onCommand method, which picks a branch by comparing the command name case-insensitively. Each
 * branch checks a permission node and the argument count, then acts on the sender, another online
 * player or the sender's world, and replies with the Prefix text. Every matched branch returns
 * true, so only an unknown command name returns false. Console senders are turned away before any
 * branch runs.
 */
package me.jalvoNex;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	
	
	/**
	 * Registering each listener with this plugin ties its handlers to the plugin, so Bukkit
	 * removes them when the plugin is disabled.
	 */
	public void onEnable() {
		
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new PlayerJoinListener(), this);
		pm.registerEvents(new PlayerLeaveListener(), this);
		pm.registerEvents(new PlayerTodListener(), this);
		pm.registerEvents(new GameModeChangeListener(), this);

	
		
	}
	
	/**
	 * Chat prefix put before direct replies to players; the server-wide time and weather
	 * broadcasts do not use it.
	 */
	String Prefix = "§3[Helper] ";
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		// Every command below needs a Player, so a console sender gets only a line on standard
		// output rather than a reply, and the method still returns true.
		if(!(sender instanceof Player)) {
			System.out.println(ChatColor.RED + "Dazu musst du ein Spieler sein.");
			return true;
		}
		Player p = (Player) sender;
		
		// Heal with no arguments heals the sender, and with one argument heals the named online
		// player. The online check runs before the Helper.Heal.Other check, so for /heal Steve by
		// someone holding only Helper.Heal, an offline Steve yields the online message and an
		// online Steve yields the missing-permission message.
		if(command.getName().equalsIgnoreCase("heal")) {
			if(p.hasPermission("Helper.Heal")) {
				if(args.length == 0) {
					if (sender instanceof Player) {

						p.setHealth(20);
						p.setFoodLevel(30);
						p.sendMessage(Prefix + "§aDu wurdest geheilt!");
					}else {
						System.out.println(ChatColor.RED + "Dazu musst du ein Spieler sein.");
					}
				}else if(args.length	 == 1){
					if(Bukkit.getPlayer(args[0]) != null) {
						if(p.hasPermission("Helper.Heal.Other")) {
							Player target = Bukkit.getPlayer(args[0]);
							target.setHealth(20);
							target.setFoodLevel(30);
							p.sendMessage(Prefix + "§aDu hast " + "§8" + target.getDisplayName() + " geheilt.");
							target.sendMessage(Prefix + "§8" + p.getDisplayName() + " §ahat dich geheilt!");
							
						}else {
							p.sendMessage(Prefix + "§cDazu brauchst du das Recht: Helper.Heal.Other");
						}
					}else {
						p.sendMessage(Prefix + "§cDer Spieler muss Online sein!");
					}
				}else {
					p.sendMessage(Prefix + "§cBenutze: /Heal <Spieler>");
				}
			}else {
				p.sendMessage(Prefix + "§cDazu brauchst du das Recht: Helper.Heal");
			}
			return true;
		}
		
		// Eat accepts only zero arguments; any extra argument is refused rather than ignored.
		if(command.getName().equalsIgnoreCase("eat")) {
			if(p.hasPermission("Helper.Eat")) {
				if(args.length == 0) {
					
					p.setFoodLevel(30);
					p.sendMessage(Prefix + "§aDein Hunger wurde gestillt!");
				}else {
					p.sendMessage(Prefix + "§cZu viele Argumente!");
				}
			}else {
				p.sendMessage(Prefix + "§cDazu brauchst du das Recht: Helper.Eat");
			}
			return true;
		}
		if(command.getName().equalsIgnoreCase("clear")) {
			if(p.hasPermission("Helper.Clear")) {
				if(args.length == 0) {
					// Empties the sender's inventory at once; there is no form that targets
					// another player.
					p.getInventory().clear();
					p.sendMessage(Prefix + "§aDein Inventar wurde geleert!");
				}else {
					p.sendMessage(Prefix + "§cZu viele Argumente!");
				}
			}else {
				p.sendMessage(Prefix + "§cDazu brauchst du das Recht: Helper.Clear");
			}
			return true;
		}
		
		// Fly toggles only whether the sender may fly, comparing the argument case-insensitively
		// so that On and OFF also work; no form targets another player.
		if(command.getName().equalsIgnoreCase("fly")) {
			if(p.hasPermission("Helper.Fly")) {
				if(args.length == 1) {
					if(args[0].equalsIgnoreCase("on")) {
						p.setAllowFlight(true);
						p.sendMessage(Prefix + "§aDu kannst nun fliegen!");
					}else if(args[0].equalsIgnoreCase("off")) {
						p.setAllowFlight(false);
						p.sendMessage(Prefix + "§cDu kannst nun nicht mehr fliegen!");
					}else {
						p.sendMessage(Prefix + "§cBenutze: /Fly <on,off>");
					}
				}else {
					p.sendMessage(Prefix + "§cBenutze: /Fly <On,Off>");
				}
			}else {
				p.sendMessage(Prefix + "§cDazu brauchst du das Recht: Helper.Fly");
			}
			return true;
		}
		if(command.getName().equalsIgnoreCase("cc")) {
			if(p.hasPermission("Helper.CC")) {
				if(args.length == 0) {
					// Sends 100 empty lines to push earlier messages out of the sender's chat
					// view; only the sender's own chat is affected.
					for(int i = 0; i<100; i++) {
						p.sendMessage("");
					}
					p.sendMessage(Prefix + "§aDein Chat wurde geleert!");
					return true;
				}else {
					p.sendMessage(Prefix + "§cZu viele Argumente");	
				}
			}else {
				p.sendMessage(Prefix + "§cDazu brauchst du das Recht: Helper.CC");
				
			}
			return true;
		}
		// Game mode numbers map 0 to SURVIVAL, 1 to CREATIVE, 2 to ADVENTURE and 3 to SPECTATOR. A
		// real change fires PlayerGameModeChangeEvent, which GameModeChangeListener broadcasts, so
		// this branch sends no confirmation of its own.
		if(command.getName().equalsIgnoreCase("gm")) {
			if(p.hasPermission("Helper.Gm")) {
				if(args.length == 1) {
					if(args[0].equalsIgnoreCase("1")) {
						p.setGameMode(GameMode.CREATIVE);
					}else if(args[0].equalsIgnoreCase("2")) {
						p.setGameMode(GameMode.ADVENTURE);
					}else if(args[0].equalsIgnoreCase("3")) {
						p.setGameMode(GameMode.SPECTATOR);
					}else if(args[0].equalsIgnoreCase("0")) {
						p.setGameMode(GameMode.SURVIVAL);
					}else {
						p.sendMessage(Prefix + "Benutze: /gm <0,1,2,3>");
					}
				}else if(args.length == 2) {
					// The two-argument form needs Helper.GM.Other in addition to the outer
					// permission. The mode argument is checked before the target lookup, so /gm 5
					// Steve gets the usage line even if Steve is offline.
					if(p.hasPermission("Helper.GM.Other")) {
						if(args[0].equalsIgnoreCase("1")) {
							if(Bukkit.getPlayer(args[1]) != null) {
								Player target = Bukkit.getPlayer(args[1]);
								target.setGameMode(GameMode.CREATIVE);
								return true;
							}
								// Reached only when the mode is 1 and no player matches args[1];
								// control then falls through to the shared return true after this
								// branch.
								p.sendMessage(Prefix + "§cDer Zielspieler muss Online sein!");
							
							
						}else if(args[0].equalsIgnoreCase("2")) {
							Player target = Bukkit.getPlayer(args[1]);
							if(target == null) {
								p.sendMessage(Prefix + "§cDer Zielspieler muss Online sein!");
								return true;
							}
							target.setGameMode(GameMode.ADVENTURE);
						}else if(args[0].equalsIgnoreCase("3")) {
							Player target = Bukkit.getPlayer(args[1]);
							if(target == null) {
								p.sendMessage(Prefix + "§cDer Zielspieler muss Online sein!");
								return true;
							}
							target.setGameMode(GameMode.SPECTATOR);
						}else if(args[0].equalsIgnoreCase("0")) {
							Player target = Bukkit.getPlayer(args[1]);
							if(target == null) {
								p.sendMessage(Prefix + "§cDer Zielspieler muss Online sein!");
								return true;
							}
							target.setGameMode(GameMode.SURVIVAL);
						}else {
							p.sendMessage(Prefix + "Benutze: /gm <0,1,2,3> <Spieler>");
						}
					}else {
						p.sendMessage(Prefix + "§cDazu brauchst du das Recht: Helper.GM.Other");
					}
				}else {
					p.sendMessage(Prefix + "§cBenutze: /GM <Spieler>");
				}
			}else {
				p.sendMessage(Prefix + "§cDazu brauchst du das Recht: Helper.GM");
			}
			return true;
		}
		// Unlike the branches above, day and night test the argument count before the permission.
		// A player without Helper.Time.Day who types /day x is therefore told there are too many
		// arguments, not that the permission is missing.
		if(command.getName().equalsIgnoreCase("day")) {
			if(args.length == 0) {
				if(p.hasPermission("Helper.Time.Day")){
					World w = p.getWorld();
					// Changes only the sender's current world, while the broadcast below reaches
					// all online players.
					w.setTime(0);
					Bukkit.broadcastMessage("§6" + p.getDisplayName() + " " + "§6Hat die Zeit auf Tag gestellt.");
				}else {
					p.sendMessage(Prefix + "§cDazu brauchst du das Recht: Helper.Time.Day");
				}
			}else if(args.length != 0) {
				p.sendMessage(Prefix + "§cZu viele Argumente");
			}
			return true;
		}
		if(command.getName().equalsIgnoreCase("night")) {
			if(args.length == 0) {
				if(p.hasPermission("Helper.Time.Night")){
					World w = p.getWorld();
					// Sets only the sender's world to tick 13000, the value this branch announces
					// as night.
					w.setTime(13000);
					Bukkit.broadcastMessage("§6" + p.getDisplayName() + " " + "§6Hat die Zeit auf Nacht gestellt.");
				}else {
					p.sendMessage(Prefix + "§cDazu brauchst du das Recht: Helper.Time.Night");
				}
			}else if(args.length != 0) {
				p.sendMessage(Prefix + "§cZu viele Argumente");
			}
			return true;
		}
		
		if(command.getName().equalsIgnoreCase("sun")) {
			if(args.length == 0) {
				if(p.hasPermission("Helper.Weather.Sun")){
					World w = p.getWorld();
					// setStorm switches rain off for the sender's world only; sun and rain also
					// check the argument count before the permission.
					w.setStorm(false);
					Bukkit.broadcastMessage("§6" + p.getDisplayName() + " " + "§6hat das Wetter auf sonnig gestellt.");
				}else {
					p.sendMessage(Prefix + "§cDazu brauchst du das Recht: Helper.Weather.Sun");
				}
			}else if(args.length != 0) {
				p.sendMessage(Prefix + "§cZu viele Argumente");
			}
			return true;
		}
		if(command.getName().equalsIgnoreCase("rain")) {
			if(args.length == 0) {
				if(p.hasPermission("Helper.Weather.Rain")){
					World w = p.getWorld();
					w.setStorm(true);
					Bukkit.broadcastMessage("§6" + p.getDisplayName() + " " + "§6hat das Wetter auf regnerisch gestellt.");
				}else {
					p.sendMessage(Prefix + "§cDazu brauchst du das Recht: Helper.Weather.Rain");
				}
			}else if(args.length != 0) {
				p.sendMessage(Prefix + "§cZu viele Argumente");
			}
			return true;
		}
		
		if(command.getName().equalsIgnoreCase("tp")) {
			if(p.hasPermission("Helper.TP")) {
				if(args.length == 1) {
					if(Bukkit.getPlayerExact(args[0]) != null) {
						Player target = Bukkit.getPlayer(args[0]);
						// Moves the sender to the target's current location; the target receives
						// no message.
						p.teleport(target.getLocation());
						p.sendMessage(Prefix + "§aDu wurdest zu §8" + target.getName() + " §aTeleportiert!");
					}else {
						p.sendMessage(Prefix + "§cDer Zielspieler muss Online sein!");
					}
				}else {
					p.sendMessage(Prefix + "§cBenutze: /tp <Spieler>");
				}
			}else {
				p.sendMessage(Prefix + "§cDazu brauchst du das Recht: Helper.TP");
			}
			return true;
		}
		if(command.getName().equalsIgnoreCase("tphere")) {
			if(p.hasPermission("Helper.TPHere")) {
				if(args.length == 1) {
					if(Bukkit.getPlayerExact(args[0]) != null) {
						Player target = Bukkit.getPlayer(args[0]);
						// Compares the two Player references to refuse pulling oneself; otherwise
						// the target is moved to the sender's location and both players are told.
						if(target == p) {
							p.sendMessage(Prefix + "§cDu kannst dich nicht zu dir selbst teleportieren!");
						}else {
							target.teleport(p.getLocation());
							target.sendMessage(Prefix + "§8" + p.getName() + " §ahat dich zu sich teleportiert!");
							p.sendMessage(Prefix + "§8" + target.getName() + " §awurde zu dir teleportiert!");
						}
					}else {
						p.sendMessage(Prefix + "§cDer Zielspieler muss Online sein!");
					}
				}else {
					p.sendMessage(Prefix + "§cBenutze: /tp <Spieler>");
				}
			}else {
				p.sendMessage(Prefix + "§cDazu brauchst du das Recht: Helper.TPHere");
			}
			return true;
		}
		
		if(command.getName().equalsIgnoreCase("repair")) {
			if(p.hasPermission("Helper.Repair")) {
				if(args.length == 0) {
					// getDurability here counts damage taken, so any value above 0 is repaired by
					// resetting it to 0.
					if(p.getInventory().getItemInHand().getDurability() > 0) {
						p.getInventory().getItemInHand().setDurability((short)0);
						p.sendMessage(Prefix + "§aDas Item wurde repariert!");
					}else {
						p.sendMessage(Prefix + "§cDas Item ist bereits Repariert!");
					}
				}else if(args.length == 1) {
					if(args[0].equalsIgnoreCase("all")) {
						// Repairing every slot needs the Repair.* node on top of Helper.Repair,
						// and the success message is sent before the loop runs.
						if(p.hasPermission("Repair.*")) {
							p.sendMessage(Prefix + "§aDeine Items wurden repariert!");
							for(ItemStack item : p.getInventory()) {
								// Iterating the inventory yields null for empty slots, and these
								// must be skipped before any method is called on the item.
								if(item == null) {
									continue;
								}
								if(item.getDurability() > 0) {
								item.setDurability((short)0);
								}else {
									p.sendMessage(Prefix + "§cDas Item ist bereits Repariert!");
								}
							}
						}else {
							p.sendMessage(Prefix + "§cDazu hast du keine rechte!");
						}
					}else {
						p.sendMessage(Prefix + "§cBenutze: /repair <all>");
					}

				}else {
					p.sendMessage(Prefix + "§cBenutze: /repair <all>");
				}
			}else {
				p.sendMessage(Prefix + "§cDazu hast du keine rechte!");
			}
			return true;
		}
		if(command.getName().equalsIgnoreCase("workbench")) {
			if(p.hasPermission("Helper.Workbench")) {
				if(args.length == 0) {
						// Passing null with force set to true opens a crafting grid at the
						// player's own location without needing a crafting table block there.
						p.openWorkbench(null, true);
				}else{
					p.sendMessage(Prefix + "§aBenutze: /Workbench");
				}

			}else {
				p.sendMessage(Prefix + "§cDazu hast du keine Rechte!");
			}
			return true;
		}
		
		
		
		// Reached only for command names that none of the branches match; returning false makes
		// Bukkit reply with the command's usage text.
		return false;
	}
	
}
