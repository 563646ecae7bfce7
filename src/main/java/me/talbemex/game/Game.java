/*
 * Runs a capture-the-flag minigame as a Bukkit plugin. On enable it wires up the ctf command and
 * the event listeners, loads config.yml, builds a sidebar scoreboard with three teams, and spawns
 * kit armor stands, team-joining sheep and two flag stands at coordinates read from the config.
 * Round state lives in a string map (status, plus each flag's location and carrier) and in two
 * public capture counters. Listeners built with this plugin instance reach that state through the
 * getters. endGame resets a round by sending everyone to spawn, despawning the tracked entities,
 * rebuilding the scoreboard and respawning the entities, while onDisable detaches the scoreboard
 * and removes the entities.
 */
package me.talbemex.game;

import java.util.HashMap;
import java.util.Map;

import me.talbemex.game.commands.CTF;
import me.talbemex.game.events.BlockBreak;
import me.talbemex.game.events.ClearWeather;
import me.talbemex.game.events.DeliveringFlags;
import me.talbemex.game.events.HungerDecline;
import me.talbemex.game.events.ItemDrop;
import me.talbemex.game.events.KitSelection;
import me.talbemex.game.events.MapBounds;
import me.talbemex.game.events.ObtainingFlags;
import me.talbemex.game.events.PlayerHealth;
import me.talbemex.game.events.PlayerRelog;
import me.talbemex.game.events.ProtectingSheep;
import me.talbemex.game.events.PuppyGuard;
import me.talbemex.game.events.RearrangeItems;
import me.talbemex.game.events.StartingLockIn;
import me.talbemex.game.events.TeamSelection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * Bukkit creates the single instance of this JavaPlugin subclass and calls onEnable and onDisable
 * on it, so the fields below live for as long as the plugin stays enabled, across every round.
 */
public class Game extends JavaPlugin {

	// Variables
	private final String CTF = "" + ChatColor.DARK_RED + ChatColor.BOLD + "[" + ChatColor.RESET + "CTF" + ChatColor.DARK_RED + ChatColor.BOLD + "] " + ChatColor.RESET;
	
	/**
	 * Game state as string pairs: "status" takes "waiting", "finished" or "error" here, and the
	 * flag keys start at "home" and "none". getHM hands out this same object, so a listener that
	 * writes to it changes the state every other reader sees.
	 */
	private HashMap<String, String> hm = new HashMap<String, String>();
	public Map<String, String> getHM() {
	    return hm;
	}
	
	/**
	 * Returned directly by getHMArmor, so entries stored by callers persist for the plugin's
	 * lifetime; endGame does not clear this map.
	 */
	private HashMap<String, ItemStack> hmArmor = new HashMap<String, ItemStack>();
    public Map<String, ItemStack> getHMArmor() {
	    return hmArmor;
	}
    
    /**
     * Nested per-key counters created empty; endGame does not clear them.
     */
    private HashMap<String, Map<String, Integer>> playerStats = new HashMap<String, Map<String, Integer>>();
    /**
     * Public so listeners can increment them directly; endGame sets both back to 0 before
     * rebuilding the scoreboard.
     */
    public int blueFlagCaptures = 0;
    public int redFlagCaptures = 0;
	
    /**
     * Both are replaced by every registerScoreboard call, including the one inside endGame, so
     * callers should fetch them through getBoard and getTitle each time rather than keeping an
     * older reference.
     */
    private Scoreboard board;
    private Objective title;

    // Entity Variables
    private ArmorStand
    	archerStandBlue,
    	knightStandBlue,
    	spyStandBlue,
    	archerStandRed,
    	knightStandRed,
    	spyStandRed;
    
    /**
     * Three stationary sheep labelled as join prompts for the blue, red and spectator teams;
     * deregisterEntities removes them and registerTeamSheep replaces them.
     */
    private Sheep
		blueSheep,
		redSheep,
		specSheep;
    
    // Flag Variables
    public ArmorStand
    	blueFlag,
    	redFlag;

	
    // Methods
    private void checkNull(String string) {
    	// FileConfiguration.get returns null when the key is in neither config.yml nor its
    	// defaults. In that case this broadcasts the missing key's name, sets status to "error"
    	// and adds an ERROR status entry at score 0. title must already exist, so this only works
    	// after registerScoreboard.
    	if (getConfig().get(string) == null) {
    		Bukkit.broadcastMessage(CTF + ChatColor.RED + ChatColor.BOLD + "ERROR: The " + ChatColor.WHITE + ChatColor.BOLD + string + ChatColor.RED + ChatColor.BOLD + " field is not filled in the config.yml.");
    		getHM().put("status", "error");
    		title.getScore(ChatColor.GRAY + "Status: " + ChatColor.RED + ChatColor.BOLD + "ERROR").setScore(0);
    	}
    }

	/**
	 * Order matters: registerConfig must run before registerKits, registerTeamSheep and
	 * registerFlags, which read coordinates and the world name from getConfig, and
	 * registerScoreboard must run before anything uses getTitle. registerHM writes the same
	 * "waiting" status that registerScoreboard already set.
	 */
	@Override
	public void onEnable() {
		// The name and version come from plugin.yml through the description file.
		PluginDescriptionFile pdfFile = this.getDescription();
		getLogger().info(pdfFile.getName() + " has been enabled. (V." + pdfFile.getVersion() + ")");


		// Register Commands
		registerCommands();
		// Register Events
		registerEvents();
		// Register Config
		registerConfig();
		// Register Scoreboard
		registerScoreboard();
		// Register Hashmap
		registerHM();
		// Register Kit Entities
		registerKits();
		// Register Sheep Entities
		registerTeamSheep();
		// Register Flags
		registerFlags();
	}

	/**
	 * Restores every online player's view to the server's main scoreboard, then removes the stands
	 * and sheep. Spawned entities otherwise stay in the world, and the next onEnable would spawn a
	 * second set beside them.
	 */
	@Override
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		getLogger().info(pdfFile.getName() + " has been disabled. (V." + pdfFile.getVersion() + ")");
		
		// Deregister Scoreboard
		deregisterScoreboard();
		// Deregister Entities
		deregisterEntities();
	}
	
	/**
	 * Returns whichever sidebar objective the latest registerScoreboard created.
	 */
	public Objective getTitle() {
		return title;
	}
	
	public Scoreboard getBoard() {
		return board;
	}
	
	// Register Commands
	private void registerCommands() {
		// getCommand returns null when plugin.yml declares no "ctf" command, so that declaration
		// is a precondition for this line.
		getCommand("ctf").setExecutor(new CTF(this));
	}

	// Register Events
	private void registerEvents() {
		// Each listener is registered with this plugin as its owner, so Bukkit drops all of them
		// when the plugin is disabled. Some listeners receive the plugin so they can reach the
		// shared map, counters, board and flag fields.
		final PluginManager pm = this.getServer().getPluginManager();
		
		pm.registerEvents(new StartingLockIn(this), this);
		pm.registerEvents(new KitSelection(), this);
		pm.registerEvents(new ItemDrop(), this);
		pm.registerEvents(new TeamSelection(this), this);
		pm.registerEvents(new HungerDecline(), this);
		pm.registerEvents(new PlayerHealth(this), this);
		pm.registerEvents(new BlockBreak(this), this);
		pm.registerEvents(new ClearWeather(), this);
		pm.registerEvents(new ObtainingFlags(this), this);
		pm.registerEvents(new RearrangeItems(), this);
		pm.registerEvents(new DeliveringFlags(this), this);
		pm.registerEvents(new PuppyGuard(this), this);
		pm.registerEvents(new ProtectingSheep(), this);
		pm.registerEvents(new MapBounds(this), this);
		pm.registerEvents(new PlayerRelog(this), this);
	}
	
	// Register Config
	private void registerConfig() {
		// copyDefaults(true) merges the bundled config.yml defaults into the loaded config.
		// saveDefaultConfig writes the bundled file only when none exists yet, and saveConfig then
		// writes the merged result, so an existing file gains any newly added default keys.
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
        saveConfig();
	}
	
	// Register Scoreboard
	public void registerScoreboard() {
		// A fresh board is made on every call. Registering an objective or team under a name
		// already used on the same board throws, so reusing the old board would fail when endGame
		// calls this again.
		board = Bukkit.getScoreboardManager().getNewScoreboard();
		title = getBoard().registerNewObjective("Title", "dummy");
		title.setDisplaySlot(DisplaySlot.SIDEBAR);
		title.setDisplayName("" + ChatColor.DARK_RED + ChatColor.BOLD + "[" + ChatColor.RESET + ChatColor.BOLD + "Capture the Flag" + ChatColor.DARK_RED + ChatColor.BOLD + "]");
		// The sidebar shows the whole colored string as one entry. To change the status later,
		// that exact string, color codes included, must be passed to resetScores, as endGame does.
		title.getScore(ChatColor.GRAY + "Status: " + ChatColor.WHITE + "Waiting...").setScore(0);
		getHM().put("status", "waiting");
		
		// Team prefixes color members' names; the team names themselves are what other code must
		// look up on this board.
		Team blueTeam = board.registerNewTeam("Blue Team");
		blueTeam.setPrefix(ChatColor.BLUE + "");
		Team redTeam = board.registerNewTeam("Red Team");
		redTeam.setPrefix(ChatColor.RED + "");
		Team specTeam = board.registerNewTeam("Spectator Team");
		specTeam.setPrefix(ChatColor.DARK_GRAY + "");
		
		// Only players online at this moment are switched to the new board, and each later call
		// moves them onto a newer board.
		for (Player allPlayers : Bukkit.getOnlinePlayers()) {
			allPlayers.setScoreboard(getBoard());
		}
	}
	
	// Deregister Scoreboard
	public void deregisterScoreboard() {
		// Hides the sidebar on the current board before moving every online player back to the
		// server's main scoreboard.
		board.clearSlot(DisplaySlot.SIDEBAR);
		for (Player allPlayers : Bukkit.getOnlinePlayers()) {
			allPlayers.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
		}
	}
	
	// Register Hashmap
	private void registerHM() {
		// Setting HM value for status
		getHM().put("status", "waiting");
	}
	
	// Register Kit Entities
	public void registerKits() {
		// Retrieve World
		World world = Bukkit.getWorld(getConfig().getString("world"));
		
		// Blue Archer Kit
		double blueArcherKitX = getConfig().getDouble("blueArcherKitX");
		// getDouble returns 0.0 for a missing key, so an unset coordinate places the stand at that
		// axis's origin without any error.
		double blueArcherKitY = getConfig().getDouble("blueArcherKitY");
		double blueArcherKitZ = getConfig().getDouble("blueArcherKitZ");
		double blueArcherKitYaw = getConfig().getDouble("blueArcherKitYaw");
		double blueArcherKitPitch = getConfig().getDouble("blueArcherKitPitch");
		// Yaw and pitch are stored as doubles in the config but Location takes floats, hence the
		// casts; for example a yaw of 90.0 becomes 90.0f and sets the stand's facing.
		Location blueArcherKitLocation = new Location(world, blueArcherKitX, blueArcherKitY, blueArcherKitZ, (float) blueArcherKitYaw, (float) blueArcherKitPitch);
		// Bukkit.getWorld returns null when no loaded world has the configured name, and this line
		// then throws. The cast holds because the entity type requested is ARMOR_STAND.
		archerStandBlue = (ArmorStand) world.spawnEntity(blueArcherKitLocation, EntityType.ARMOR_STAND);
		archerStandBlue.setCustomName(ChatColor.BLUE + "Archer Kit");
		archerStandBlue.setCustomNameVisible(true);
		archerStandBlue.setArms(true);
		archerStandBlue.setBasePlate(false);
		// setArms lets the held item show, no base plate keeps the display bare, and
		// invulnerability stops players from breaking the stand.
		archerStandBlue.setInvulnerable(true);

		// Blue Leather Gear
		ItemStack leatherBlueHelmet = new ItemStack(Material.LEATHER_HELMET);
		// The color takes effect only once the modified meta is written back with setItemMeta;
		// this pattern repeats for every dyed piece below.
		LeatherArmorMeta leatherBlueHelmetMeta = (LeatherArmorMeta) leatherBlueHelmet.getItemMeta();
		leatherBlueHelmetMeta.setColor(Color.BLUE);
		leatherBlueHelmet.setItemMeta(leatherBlueHelmetMeta);
		
		ItemStack leatherBlueBoots = new ItemStack(Material.LEATHER_BOOTS);
		LeatherArmorMeta leatherBlueBootsMeta = (LeatherArmorMeta) leatherBlueBoots.getItemMeta();
		leatherBlueBootsMeta.setColor(Color.BLUE);
		leatherBlueBoots.setItemMeta(leatherBlueBootsMeta);
		
		// Archer Equipment
		archerStandBlue.setHelmet(leatherBlueHelmet);
		archerStandBlue.setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE));
		archerStandBlue.setLeggings(new ItemStack(Material.CHAINMAIL_LEGGINGS));
		archerStandBlue.setBoots(leatherBlueBoots);
		archerStandBlue.setItemInHand(new ItemStack(Material.BOW));
		
		// Blue Knight Kit
		double blueKnightKitX = getConfig().getDouble("blueKnightKitX");
		double blueKnightKitY = getConfig().getDouble("blueKnightKitY");
		double blueKnightKitZ = getConfig().getDouble("blueKnightKitZ");
		double blueKnightKitYaw = getConfig().getDouble("blueKnightKitYaw");
		double blueKnightKitPitch = getConfig().getDouble("blueKnightKitPitch");
		Location blueKnightKitLocation = new Location(world, blueKnightKitX, blueKnightKitY, blueKnightKitZ, (float) blueKnightKitYaw, (float) blueKnightKitPitch);
		knightStandBlue = (ArmorStand) world.spawnEntity(blueKnightKitLocation, EntityType.ARMOR_STAND);
		knightStandBlue.setCustomName(ChatColor.BLUE + "Knight Kit");
		knightStandBlue.setCustomNameVisible(true);
		knightStandBlue.setArms(true);
		knightStandBlue.setBasePlate(false);
		knightStandBlue.setInvulnerable(true);
		
		// Knight Equipment
		knightStandBlue.setHelmet(leatherBlueHelmet);
		knightStandBlue.setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
		knightStandBlue.setLeggings(new ItemStack(Material.IRON_LEGGINGS));
		knightStandBlue.setBoots(leatherBlueBoots);
		knightStandBlue.setItemInHand(new ItemStack(Material.IRON_SWORD));
		
		// Blue Spy Kit
		double blueSpyKitX = getConfig().getDouble("blueSpyKitX");
		double blueSpyKitY = getConfig().getDouble("blueSpyKitY");
		double blueSpyKitZ = getConfig().getDouble("blueSpyKitZ");
		double blueSpyKitYaw = getConfig().getDouble("blueSpyKitYaw");
		double blueSpyKitPitch = getConfig().getDouble("blueSpyKitPitch");
		Location blueSpyKitLocation = new Location(world, blueSpyKitX, blueSpyKitY, blueSpyKitZ, (float) blueSpyKitYaw, (float) blueSpyKitPitch);
		spyStandBlue = (ArmorStand) world.spawnEntity(blueSpyKitLocation, EntityType.ARMOR_STAND);
		// Both spy stands use the same dark gray name on either team, so only their configured
		// positions tell them apart.
		spyStandBlue.setCustomName(ChatColor.DARK_GRAY + "Spy Kit");
		spyStandBlue.setCustomNameVisible(true);
		spyStandBlue.setArms(true);
		spyStandBlue.setBasePlate(false);
		spyStandBlue.setInvulnerable(true);
		
		// Spy Equipment
		ItemStack leatherGreyHelmet = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leatherGreyHelmetMeta = (LeatherArmorMeta) leatherGreyHelmet.getItemMeta();
		leatherGreyHelmetMeta.setColor(Color.GRAY);
		leatherGreyHelmet.setItemMeta(leatherGreyHelmetMeta);
		
		ItemStack leatherGreyChestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
		LeatherArmorMeta leatherGreyChestplateMeta = (LeatherArmorMeta) leatherGreyChestplate.getItemMeta();
		leatherGreyChestplateMeta.setColor(Color.GRAY);
		leatherGreyChestplate.setItemMeta(leatherGreyChestplateMeta);
		
		ItemStack leatherGreyLeggings = new ItemStack(Material.LEATHER_LEGGINGS);
		LeatherArmorMeta leatherGreyLeggingsMeta = (LeatherArmorMeta) leatherGreyLeggings.getItemMeta();
		leatherGreyLeggingsMeta.setColor(Color.GRAY);
		leatherGreyLeggings.setItemMeta(leatherGreyLeggingsMeta);
		
		ItemStack leatherGreyBoots = new ItemStack(Material.LEATHER_BOOTS);
		LeatherArmorMeta leatherGreyBootsMeta = (LeatherArmorMeta) leatherGreyBoots.getItemMeta();
		leatherGreyBootsMeta.setColor(Color.GRAY);
		leatherGreyBoots.setItemMeta(leatherGreyBootsMeta);
		
		// These four grey leather pieces are built once and reused for the red spy stand further
		// down.
		spyStandBlue.setHelmet(leatherGreyHelmet);
		spyStandBlue.setChestplate(leatherGreyChestplate);
		spyStandBlue.setLeggings(leatherGreyLeggings);
		spyStandBlue.setBoots(leatherGreyBoots);
		spyStandBlue.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
		
		// Red Archer Kit
		double redArcherKitX = getConfig().getDouble("redArcherKitX");
		double redArcherKitY = getConfig().getDouble("redArcherKitY");
		double redArcherKitZ = getConfig().getDouble("redArcherKitZ");
		double redArcherKitYaw = getConfig().getDouble("redArcherKitYaw");
		double redArcherKitPitch = getConfig().getDouble("redArcherKitPitch");
		// The red stands repeat the blue steps with their own config keys and red-dyed helmet and
		// boots.
		Location redArcherKitLocation = new Location(world, redArcherKitX, redArcherKitY, redArcherKitZ, (float) redArcherKitYaw, (float) redArcherKitPitch);
		archerStandRed = (ArmorStand) world.spawnEntity(redArcherKitLocation, EntityType.ARMOR_STAND);
		archerStandRed.setCustomName(ChatColor.RED + "Archer Kit");
		archerStandRed.setCustomNameVisible(true);
		archerStandRed.setArms(true);
		archerStandRed.setBasePlate(false);
		archerStandRed.setInvulnerable(true);

		// Red Leather Gear
		ItemStack leatherRedHelmet = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leatherRedHelmetMeta = (LeatherArmorMeta) leatherRedHelmet.getItemMeta();
		leatherRedHelmetMeta.setColor(Color.RED);
		leatherRedHelmet.setItemMeta(leatherRedHelmetMeta);
		
		ItemStack leatherRedBoots = new ItemStack(Material.LEATHER_BOOTS);
		LeatherArmorMeta leatherRedBootsMeta = (LeatherArmorMeta) leatherRedBoots.getItemMeta();
		leatherRedBootsMeta.setColor(Color.RED);
		leatherRedBoots.setItemMeta(leatherRedBootsMeta);
		
		// Archer Equipment
		archerStandRed.setHelmet(leatherRedHelmet);
		archerStandRed.setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE));
		archerStandRed.setLeggings(new ItemStack(Material.CHAINMAIL_LEGGINGS));
		archerStandRed.setBoots(leatherRedBoots);
		archerStandRed.setItemInHand(new ItemStack(Material.BOW));
		
		// Red Knight Kit
		double redKnightKitX = getConfig().getDouble("redKnightKitX");
		double redKnightKitY = getConfig().getDouble("redKnightKitY");
		double redKnightKitZ = getConfig().getDouble("redKnightKitZ");
		double redKnightKitYaw = getConfig().getDouble("redKnightKitYaw");
		double redKnightKitPitch = getConfig().getDouble("redKnightKitPitch");
		Location redKnightKitLocation = new Location(world, redKnightKitX, redKnightKitY, redKnightKitZ, (float) redKnightKitYaw, (float) redKnightKitPitch);
		// Same world lookup and cast as the blue stands; an unknown world name fails at the first
		// spawn, before any red stand appears.
		knightStandRed = (ArmorStand) world.spawnEntity(redKnightKitLocation, EntityType.ARMOR_STAND);
		knightStandRed.setCustomName(ChatColor.RED + "Knight Kit");
		knightStandRed.setCustomNameVisible(true);
		knightStandRed.setArms(true);
		knightStandRed.setBasePlate(false);
		knightStandRed.setInvulnerable(true);
		
		// Knight Equipment
		knightStandRed.setHelmet(leatherRedHelmet);
		knightStandRed.setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
		knightStandRed.setLeggings(new ItemStack(Material.IRON_LEGGINGS));
		knightStandRed.setBoots(leatherRedBoots);
		knightStandRed.setItemInHand(new ItemStack(Material.IRON_SWORD));
		
		// Red Spy Kit
		double redSpyKitX = getConfig().getDouble("redSpyKitX");
		double redSpyKitY = getConfig().getDouble("redSpyKitY");
		double redSpyKitZ = getConfig().getDouble("redSpyKitZ");
		double redSpyKitYaw = getConfig().getDouble("redSpyKitYaw");
		double redSpyKitPitch = getConfig().getDouble("redSpyKitPitch");
		Location redSpyKitLocation = new Location(world, redSpyKitX, redSpyKitY, redSpyKitZ, (float) redSpyKitYaw, (float) redSpyKitPitch);
		spyStandRed = (ArmorStand) world.spawnEntity(redSpyKitLocation, EntityType.ARMOR_STAND);
		spyStandRed.setCustomName(ChatColor.DARK_GRAY + "Spy Kit");
		spyStandRed.setCustomNameVisible(true);
		spyStandRed.setArms(true);
		spyStandRed.setBasePlate(false);
		spyStandRed.setInvulnerable(true);
		
		// Spy Equipment
		spyStandRed.setHelmet(leatherGreyHelmet);
		spyStandRed.setChestplate(leatherGreyChestplate);
		spyStandRed.setLeggings(leatherGreyLeggings);
		spyStandRed.setBoots(leatherGreyBoots);
		spyStandRed.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
	}

	// Register Sheep Entities
	public void registerTeamSheep() {
		// Each sheep reads its own coordinate keys but the shared "world" key, looked up again for
		// each sheep.
		double blueTeamX = getConfig().getDouble("blueTeamX");
		double blueTeamY = getConfig().getDouble("blueTeamY");
		double blueTeamZ = getConfig().getDouble("blueTeamZ");
		double blueTeamYaw = getConfig().getDouble("blueTeamYaw");
		double blueTeamPitch = getConfig().getDouble("blueTeamPitch");
		World blueTeamWorld = Bukkit.getWorld(getConfig().getString("world"));
		Location blueTeamLocation = new Location(blueTeamWorld, blueTeamX, blueTeamY, blueTeamZ, (float) blueTeamYaw, (float) blueTeamPitch);
		blueSheep = (Sheep) blueTeamWorld.spawnEntity(blueTeamLocation, EntityType.SHEEP);
		blueSheep.setColor(DyeColor.BLUE);
		blueSheep.setCustomName(ChatColor.BOLD + "Join " + ChatColor.BLUE + "" + ChatColor.BOLD + "Blue Team");
		blueSheep.setCustomNameVisible(true);
		// Without AI the sheep neither wanders nor turns. Turning off collision lets players walk
		// through it, and silence and age lock keep it quiet and unchanged.
		blueSheep.setAI(false);
		blueSheep.setCollidable(false);
		blueSheep.setSilent(true);
		blueSheep.setAgeLock(true);
		// getAttribute can return null, hence the checks. A knockback resistance of 1.0 cancels
		// knockback from hits, and a movement speed of 0.0 keeps the sheep in place even if
		// something pushes it.
		AttributeInstance blueKnockbackResistance = blueSheep.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE);
		AttributeInstance blueMovementSpeed = blueSheep.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED);
		
		if (blueKnockbackResistance != null) {
			blueKnockbackResistance.setBaseValue(1.0D);
		}
		if (blueMovementSpeed != null) {
			blueMovementSpeed.setBaseValue(0.0D);
		}
		
		double redTeamX = getConfig().getDouble("redTeamX");
		double redTeamY = getConfig().getDouble("redTeamY");
		double redTeamZ = getConfig().getDouble("redTeamZ");
		double redTeamYaw = getConfig().getDouble("redTeamYaw");
		double redTeamPitch = getConfig().getDouble("redTeamPitch");
		World redTeamWorld = Bukkit.getWorld(getConfig().getString("world"));
		Location redTeamLocation = new Location(redTeamWorld, redTeamX, redTeamY, redTeamZ, (float) redTeamYaw, (float) redTeamPitch);
		// Same setup as the blue sheep with the red keys and dye; the name is what players see as
		// the join prompt.
		redSheep = (Sheep) redTeamWorld.spawnEntity(redTeamLocation, EntityType.SHEEP);
		redSheep.setColor(DyeColor.RED);
		redSheep.setCustomName(ChatColor.BOLD + "Join " + ChatColor.RED + "" + ChatColor.BOLD + "Red Team");
		redSheep.setCustomNameVisible(true);
		redSheep.setAI(false);
		redSheep.setCollidable(false);
		redSheep.setSilent(true);
		redSheep.setAgeLock(true);
		AttributeInstance redKnockbackResistance = redSheep.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE);
		AttributeInstance redMovementSpeed = redSheep.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED);
		
		if (redKnockbackResistance != null) {
			redKnockbackResistance.setBaseValue(1.0D);
		}
		if (redMovementSpeed != null) {
			redMovementSpeed.setBaseValue(0.0D);
		}
		
		double specTeamX = getConfig().getDouble("specTeamX");
		double specTeamY = getConfig().getDouble("specTeamY");
		double specTeamZ = getConfig().getDouble("specTeamZ");
		double specTeamYaw = getConfig().getDouble("specTeamYaw");
		double specTeamPitch = getConfig().getDouble("specTeamPitch");
		World world = Bukkit.getWorld(getConfig().getString("world"));
		Location specTeamLocation = new Location(world, specTeamX, specTeamY, specTeamZ, (float) specTeamYaw, (float) specTeamPitch);
		// The spectator sheep follows the same pattern, with gray dye and its own spec coordinate
		// keys.
		specSheep = (Sheep) world.spawnEntity(specTeamLocation, EntityType.SHEEP);
		specSheep.setColor(DyeColor.GRAY);
		specSheep.setCustomName(ChatColor.BOLD + "Become a " + ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Spectator");
		specSheep.setCustomNameVisible(true);
		specSheep.setAI(false);
		specSheep.setCollidable(false);
		specSheep.setSilent(true);
		specSheep.setAgeLock(true);
		AttributeInstance specKnockbackResistance = specSheep.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE);
		AttributeInstance specMovementSpeed = specSheep.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED);
		
		if (specKnockbackResistance != null) {
			specKnockbackResistance.setBaseValue(1.0D);
		}
		if (specMovementSpeed != null) {
			specMovementSpeed.setBaseValue(0.0D);
		}
	}
	
	// Register Flags
	public void registerFlags() {
		// Flag locations carry no yaw or pitch, so both flag stands face the default direction of
		// 0.
		double blueFlagHomeX = getConfig().getDouble("blueFlagHomeX");
		double blueFlagHomeY = getConfig().getDouble("blueFlagHomeY");
		double blueFlagHomeZ = getConfig().getDouble("blueFlagHomeZ");
		World world = Bukkit.getWorld(getConfig().getString("world"));
		Location blueFlagHome = new Location(world, blueFlagHomeX, blueFlagHomeY, blueFlagHomeZ);
		blueFlag = (ArmorStand) world.spawnEntity(blueFlagHome, EntityType.ARMOR_STAND);
		blueFlag.setCustomName(ChatColor.BLUE + "" + ChatColor.BOLD + "Blue Flag");
		blueFlag.setCustomNameVisible(true);
		blueFlag.setBasePlate(false);
		blueFlag.setInvulnerable(true);
		// The stand body is hidden, leaving only the floating name and the wool helmet visible.
		// The damage value passed to the wool stack is the only difference between the two flag
		// helmets.
		blueFlag.setVisible(false);
		blueFlag.setHelmet(new ItemStack(Material.WOOL, 1, (short) 11));
		
		double redFlagHomeX = getConfig().getDouble("redFlagHomeX");
		double redFlagHomeY = getConfig().getDouble("redFlagHomeY");
		double redFlagHomeZ = getConfig().getDouble("redFlagHomeZ");
		Location redFlagHome = new Location(world, redFlagHomeX, redFlagHomeY, redFlagHomeZ);
		redFlag = (ArmorStand) world.spawnEntity(redFlagHome, EntityType.ARMOR_STAND);
		redFlag.setCustomName(ChatColor.RED + "" + ChatColor.BOLD + "Red Flag");
		redFlag.setCustomNameVisible(true);
		redFlag.setBasePlate(false);
		redFlag.setInvulnerable(true);
		redFlag.setVisible(false);
		redFlag.setHelmet(new ItemStack(Material.WOOL, 1, (short) 14));
		
		// Registering Flag Location Into Hashmap
		getHM().put("blueFlagLocation", "home");
		// Both flags start at home with no carrier. Because endGame calls this method, these four
		// entries are reset each round, along with the flag entity fields.
		getHM().put("blueFlagCarrier", "none");
		getHM().put("redFlagLocation", "home");
		getHM().put("redFlagCarrier", "none");
	}
	
	// Deregister Entities
	public void deregisterEntities() {
		// Every entity field must already be set by the register methods, or the first remove
		// throws. After removal the fields still point at the dead entities until the register
		// methods assign new ones.
		blueSheep.remove();
		redSheep.remove();
		specSheep.remove();
		archerStandBlue.remove();
		knightStandBlue.remove();
		spyStandBlue.remove();
		archerStandRed.remove();
		knightStandRed.remove();
		spyStandRed.remove();
		blueFlag.remove();
		redFlag.remove();
	}
	
	public void endGame() {
		// Teleporting and changing game mode fire Bukkit events synchronously, so any listener
		// that checks status during the loop below sees "finished".
		getHM().put("status", "finished");
		
		// Get Spawn Location
		World world = Bukkit.getWorld(getConfig().getString("world"));
		double spawnX = getConfig().getDouble("spawnX");
		double spawnY = getConfig().getDouble("spawnY");
		double spawnZ = getConfig().getDouble("spawnZ");
		// The spawn Location has no yaw or pitch, so players arrive facing the default direction.
		Location spawnLocation = new Location(world, spawnX, spawnY, spawnZ);
		
		for (Player allPlayers : Bukkit.getOnlinePlayers()) {
			// The inventory is cleared before the teleport and game mode change, so no kit items
			// carry into the waiting phase.
			allPlayers.getInventory().clear();
			allPlayers.teleport(spawnLocation);
			allPlayers.setGameMode(GameMode.ADVENTURE);
		}
		
		// The counters are zeroed before the scoreboard is rebuilt and before the resetScores
		// calls, whose entry strings embed the counter values.
		blueFlagCaptures = 0;
		redFlagCaptures = 0;
		
		// Removing the old entities before respawning keeps a single set in the world.
		// deregisterScoreboard clears the old sidebar, then registerScoreboard builds a new board,
		// moves players onto it and sets status back to "waiting".
		deregisterEntities();
		deregisterScoreboard();
		registerScoreboard();
		registerKits();
		registerTeamSheep();
		registerFlags();
		
		// Confirms "waiting" as the final status; the board rebuild has already written the same
		// value.
		getHM().put("status", "waiting");
		// resetScores only removes an entry whose text matches exactly, including color codes and
		// spacing; with both counters just set to 0, these strings name the entries that end in 0.
		getBoard().resetScores(ChatColor.BLUE + "Blue Captures  : " + ChatColor.WHITE + blueFlagCaptures);
		getBoard().resetScores(ChatColor.RED + "Red Captures : " + ChatColor.WHITE + redFlagCaptures);
		getBoard().resetScores(ChatColor.GRAY + "Status: " + ChatColor.WHITE + "In-Game...");
		// Adds the Waiting status line at score 0 on the current board, the same entry
		// registerScoreboard created.
		getTitle().getScore(ChatColor.GRAY + "Status: " + ChatColor.WHITE + "Waiting...").setScore(0);
	}
}
