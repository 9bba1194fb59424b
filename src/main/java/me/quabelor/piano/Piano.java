/*
 * Builds one shared nine-slot piano menu, opens it on /piano, and plays a configured sound plus a
 * record particle effect when one of its keys is clicked. A static initializer fills the static
 * inventory once when the class loads, so every Piano instance and rpiano use the same menu;
 * loading the class therefore needs a running server. A click is matched to a key by the inventory
 * title and the item's display name, or by material for the white key. The sound comes from the
 * config key Sound.<Colour>Key.
 */
package me.quabelor.piano;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Piano
implements Listener,CommandExecutor {


	

	/**
	 * Per-instance reference used for config lookups; the static plugin field is overwritten on
	 * every construction.
	 */
	private Main main;
	static Main plugin;

	public Piano(Main main){
		this.main = main;
		Piano.plugin = main;
	}



	@EventHandler
	public void onInventoryClick(InventoryClickEvent e){

		// Returns early for empty slots and for items without meta, because every check below
		// calls getItemMeta().getDisplayName().
		if(e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null){return;}

		Inventory inv = e.getInventory();
		// The cast assumes the clicker is a Player.
		Player p = (Player) e.getWhoClicked();

		// The exact title is the only thing that identifies the menu, so any inventory with this
		// title is treated as the piano.
		if(inv.getTitle().equals("§bPlay Piano")){

			// The checks are independent ifs, and each display name matches at most one of them.
			// Sound.valueOf throws if the config string is not an exact Sound constant name.
			// Volume and pitch are both 20.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§c§lRed Key")){
				p.playSound(p.getLocation(), Sound.valueOf(main.getConfig().getString("Sound.RedKey")), 20, 20);
				p.getWorld().playEffect(p.getLocation().add(0,1.5,0), Effect.RECORD_PLAY, 2);
				// Cancelling keeps the player from taking the key item out of the menu.
				e.setCancelled(true);
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§b§lBlue Key")){
				p.playSound(p.getLocation(), Sound.valueOf(main.getConfig().getString("Sound.BlueKey")), 20, 20);
				p.getWorld().playEffect(p.getLocation().add(0,1.5,0), Effect.RECORD_PLAY, 2);
				e.setCancelled(true);
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§a§lGreen Key")){
				p.playSound(p.getLocation(), Sound.valueOf(main.getConfig().getString("Sound.GreenKey")), 20, 20);
				p.getWorld().playEffect(p.getLocation().add(0,1.5,0), Effect.RECORD_PLAY, 2);
				e.setCancelled(true);
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§7§lTransparent Key")){
				p.playSound(p.getLocation(), Sound.valueOf(main.getConfig().getString("Sound.TransparentKey")), 20, 20);
				p.getWorld().playEffect(p.getLocation().add(0,1.5,0), Effect.RECORD_PLAY, 2);
				e.setCancelled(true);
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§0§lBlack Key")){
				p.playSound(p.getLocation(), Sound.valueOf(main.getConfig().getString("Sound.BlackKey")), 20, 20);
				p.getWorld().playEffect(p.getLocation().add(0,1.5,0), Effect.RECORD_PLAY, 2);
				e.setCancelled(true);
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§e§lYellow Key")){
				p.playSound(p.getLocation(), Sound.valueOf(main.getConfig().getString("Sound.YellowKey")), 20, 20);
				p.getWorld().playEffect(p.getLocation().add(0,1.5,0), Effect.RECORD_PLAY, 2);
				e.setCancelled(true);
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§5§lPurple Key")){
				p.playSound(p.getLocation(), Sound.valueOf(main.getConfig().getString("Sound.PurpleKey")), 20, 20);
				p.getWorld().playEffect(p.getLocation().add(0,1.5,0), Effect.RECORD_PLAY, 2);
				e.setCancelled(true);
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§d§lPink Key")){
				p.playSound(p.getLocation(), Sound.valueOf(main.getConfig().getString("Sound.PinkKey")), 20, 20);
				p.getWorld().playEffect(p.getLocation().add(0,1.5,0), Effect.RECORD_PLAY, 2);
				e.setCancelled(true);
			}
			// The white key is matched by material rather than by name; slot 3 holds the only item
			// of this material in the menu.
			if (e.getCurrentItem().getType() == Material.WHITE_STAINED_GLASS_PANE) {
				p.playSound(p.getLocation(), Sound.valueOf(main.getConfig().getString("Sound.WhiteKey")), 20, 20);
				p.getWorld().playEffect(p.getLocation().add(0,1.5,0), Effect.RECORD_PLAY, 2);
				e.setCancelled(true);
			}
		}
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String[] args) {
		// Non-players are ignored, and returning true stops Bukkit from printing a usage message.
		if(!(sender instanceof Player))return true;
		Player p = (Player) sender;

		if(cmd.getName().equalsIgnoreCase("piano")){
			p.openInventory(piano);
		}
		// This effect and the sound below run for any command routed to this executor, not only
		// when the name is piano.
		p.getWorld().playEffect(p.getLocation().add(0,1.5,0), Effect.RECORD_PLAY, 12);
		p.playSound(p.getLocation(), Sound.valueOf(main.getConfig().getString("Sound.CommandExecute")), 20, 20);
		return true;
	}

	
	/**
	 * Created during class loading with no holder and nine slots, one row, which is filled by the
	 * static block below.
	 */
	public static Inventory piano = Bukkit.getServer().createInventory(null, 9, "§bPlay Piano");
	
	static {

		// Fills slots 0 to 8. Each name here has to equal the string compared in onInventoryClick
		// for that key to make a sound.
		createButton(Material.RED_STAINED_GLASS_PANE, piano, 0, "§c§lRed Key", "");
		createButton(Material.BLUE_STAINED_GLASS_PANE, piano, 1, "§b§lBlue Key", "");
		createButton(Material.GREEN_STAINED_GLASS_PANE, piano, 2, "§a§lGreen Key", "");
		createButton(Material.WHITE_STAINED_GLASS_PANE, piano, 3, "§f§lWhite Key", "");
		createButton(Material.GLASS_PANE, piano, 4, "§7§lTransparent Key", "");
		createButton(Material.BLACK_STAINED_GLASS_PANE, piano, 5, "§0§lBlack Key", "");
		createButton(Material.YELLOW_STAINED_GLASS_PANE, piano, 6, "§e§lYellow Key", "");
		createButton(Material.PURPLE_STAINED_GLASS_PANE, piano, 7, "§5§lPurple Key", "");
		createButton(Material.PINK_STAINED_GLASS_PANE, piano, 8, "§d§lPink Key", "");



	}
	
	/**
	 * Applies the display name and a lore list with a single entry. An empty lore string still
	 * produces one blank lore line, because Arrays.asList("") is a one-element list.
	 */
	private static void createButton(Material mat, Inventory inv, int Slot, String name, String lore){
		
		ItemStack item = new ItemStack(mat);
		ItemMeta meta= item.getItemMeta();
		
		meta.setDisplayName(name);
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		
		inv.setItem(Slot, item);
	}
	
}
